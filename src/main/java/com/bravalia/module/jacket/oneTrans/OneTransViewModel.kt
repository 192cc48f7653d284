/*
 * Loads the languages supported for a given product id into languageListLiveData, showing the
 * loading dialog while the request is pending.
 */
package com.bravalia.module.jacket.oneTrans

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager

class OneTransViewModel : BaseViewModel() {

    val languageListLiveData: MutableLiveData<List<AiLanguage>> = MutableLiveData()

    fun requestLangList(productId: Int) {
        defUI.showDialog.call()
        ServiceManager.aiService.requestSupportLan(
            productId,
            object : BaseCallback<List<AiLanguage>>() {
                // The list is posted whatever the code is. The dialog closes only after posting.
                override fun callback(code: Int, t: List<AiLanguage>) {
                    languageListLiveData.postValue(t)

                    defUI.dismissDialog.call()
                }
            }
        )
    }
}
