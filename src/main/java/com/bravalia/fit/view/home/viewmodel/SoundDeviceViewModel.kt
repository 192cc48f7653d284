/*
 * Asks the AI service for the languages a product supports, shows the loading dialog until the
 * callback arrives, then posts the list to languageListLiveData.
 */
package com.bravalia.fit.view.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager

class SoundDeviceViewModel : BaseDeviceViewModel() {


    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    fun requestLangList(productId: Int) {
        defUI.showDialog.call()
        ServiceManager.getAiService()
            .requestSupportLan(productId, object : BaseCallback<List<AiLanguage>>() {
                // The code argument is not checked; the list is posted either way.
                override fun callback(code: Int, t: List<AiLanguage>) {
                    languageListLiveData.postValue(t)
                    defUI.dismissDialog.call()
                }

            })
    }
}
