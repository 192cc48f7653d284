/*
 * Fetches the user's QR code model from the user API and posts it to qrCode, which QrActivity
 * observes to draw the code.
 */
package com.bravalia.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.QrCodeModel

class QrViewModel : BaseViewModel() {
    val qrCode = MutableLiveData<QrCodeModel>()

    fun userQrCode() {
        launchOnlyResult({ RetrofitManager.getInstance().apiUser.userQrCode() }, { qrCode.value = it })
    }
}
