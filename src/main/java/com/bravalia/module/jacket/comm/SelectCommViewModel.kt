/*
 * Holds the language list for the selection screen. It fetches the list from the AI service for a
 * product id and wraps the request in the default show/dismiss dialog events.
 */
package com.bravalia.module.jacket.comm

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager

class SelectCommViewModel : BaseViewModel() {

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    fun requestLangList(productId: Int) {
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(productId, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                // postValue can be called from any thread. Whatever list arrives, even an empty
                // one, replaces the cached value.
                languageListLiveData.postValue(t)
                defUI.dismissDialog.call()
            }
        })
    }

}
