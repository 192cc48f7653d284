/*
 * Loads the AI style list from the network for AiDialPlateActivity, posting the list on success or
 * null on failure.
 */
package com.bravalia.feature.device.aigc

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.net.entity.aigc.AiDialBean
import com.bravalia.common.network.RetrofitManager

class AiDialPlateViewModel : BaseViewModel() {

    /**
     * null means the last request failed.
     */
    val styleData: MutableLiveData<List<AiDialBean>?> = MutableLiveData<List<AiDialBean>?>()

    fun getAiGcStyle() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiBaiduAiGc.getAiGcStyle()
        }, {
            styleData.value = it
        }, {
            styleData.value = null
        })
    }

}
