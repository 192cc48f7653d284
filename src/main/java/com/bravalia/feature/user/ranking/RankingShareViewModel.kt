package com.bravalia.feature.user.ranking

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager

class RankingShareViewModel : BaseViewModel() {
    val qrCodeUrlResult = MutableLiveData<String>()

    /** The app's download address for the system language, put on the shared picture as a QR code. */
    fun qrCodeUrl() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
        }, { qrCodeUrlResult.value = it })
    }
}
