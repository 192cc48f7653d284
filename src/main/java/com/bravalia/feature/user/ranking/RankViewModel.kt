/*
 * Loads pages of the step ranking and sends praise toggles, posting each server reply to a
 * LiveData the ranking screen observes, with no loading dialog.
 */
package com.bravalia.feature.user.ranking

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.RankingModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RankViewModel : BaseViewModel() {

    val rankResult = MutableLiveData<RankingModel>()
    val rankPraiseResult = MutableLiveData<String>()

    fun rank(pageNum: Int) {
        // The page number is sent as a string.
        launchOnlyResult({ RetrofitManager.getInstance().apiWake.rank(pageNum.toString()) },
            { rankResult.value = it }, isShowDialog = false)
    }

    /** isPraise "1" praises the user's entry, "0" takes the praise back. */
    fun rankPraise(isPraise: String, userId: String) {
        launchOnlyResult({
            // Both values go into the JSON as strings, so the body reads like
            // {"isPraise":"1","userId":"42"}.
            val body = JSONObject().put("isPraise", isPraise).put("userId", userId).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.getInstance().apiWake.rankPraise(body)
        }, { rankPraiseResult.value = it }, isShowDialog = false)
    }
}
