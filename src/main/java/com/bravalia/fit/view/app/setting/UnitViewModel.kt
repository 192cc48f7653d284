/*
 * Sends a user info update as a JSON string body and reports the outcome as a Boolean through
 * userAllInfoUpdateResult.
 */
package com.bravalia.fit.view.app.setting

import androidx.lifecycle.MutableLiveData

import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UnitViewModel : BaseViewModel() {

    /**
     * Set to true from the success callback and to false from the error callback.
     */
    val userAllInfoUpdateResult = MutableLiveData<Boolean>()

    /**
     * param must already be serialized JSON. It is wrapped unchanged as a UTF-8 JSON request body,
     * and isShowDialog = true is passed to launchOnlyResult.
     */
    fun userAllInfoUpdate(param: String) {
        launchOnlyResult(
            block = {
                val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                RetrofitManager.getInstance().apiUser.userAllInfoUpdate(body)
            },
            success = {
                userAllInfoUpdateResult.value = true
            }, error = { userAllInfoUpdateResult.value = false },
            isShowDialog = true,
        )
    }
}
