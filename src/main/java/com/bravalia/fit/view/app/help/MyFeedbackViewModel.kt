/*
 * Requests one page of the user's feedback history, ten records per page, and publishes it through
 * feedBackListData for MyFeedbackActivity to observe.
 */
package com.bravalia.fit.view.app.help

import androidx.lifecycle.MutableLiveData

import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse

class MyFeedbackViewModel : BaseViewModel() {

    /**
     * This holds only the latest fetched page, not the accumulated list. The activity does the
     * appending.
     */
    val feedBackListData = MutableLiveData<List<BasicResponse.FeedBackRecord>>()

    fun getHistoryFeedback(pageNum: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiUser.getHistoryFeedback(pageNum, 10)
            },
            success = {
                feedBackListData.value = it
            })
    }
}
