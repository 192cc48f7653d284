/*
 * Asks the server for a download URL using the system language code. Once the request succeeds, it
 * publishes that URL through qrCodeUrlResult.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager

class PlanShareViewModel: BaseViewModel() {
    val qrCodeUrlResult = MutableLiveData<String>()

    fun qrCodeUrl() {
        launchOnlyResult({
            // language gives only the language code, such as "en", with no region part.
            RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
        }, {
            qrCodeUrlResult.value = it
        })
    }
}
