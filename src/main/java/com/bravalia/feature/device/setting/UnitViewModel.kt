/*
 * Sends the given JSON string as the body of the user-info update request through
 * RetrofitManager's apiUser, and publishes the outcome in userAllInfoUpdateResult: true on
 * success, false on failure. The call runs through launchOnlyResult with isShowDialog set to true.
 */
package com.bravalia.feature.device.setting

import androidx.lifecycle.MutableLiveData

import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UnitViewModel : BaseViewModel() {

    val userAllInfoUpdateResult = MutableLiveData<Boolean>()

    fun userAllInfoUpdate(param: String) {
        launchOnlyResult(
            {
                val requestBody = param.toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull())
                RetrofitManager.getInstance().apiUser.userAllInfoUpdate(requestBody)
            },
            {
                userAllInfoUpdateResult.value = true
            }, {
                userAllInfoUpdateResult.value = false
            },
            isShowDialog = true
        )
    }

}
