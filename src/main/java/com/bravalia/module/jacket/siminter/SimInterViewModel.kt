/*
 * Loads a project's supported languages through the AI service and reads two stored text files
 * into paired lists of SimInterTextBean, exposing both through LiveData. Language loading shows
 * the shared loading dialog and hides it when the callback delivers the list. File reading runs on
 * the IO dispatcher, which is why results are published with postValue.
 */
package com.bravalia.module.jacket.siminter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.simInter.SimInterJacketHelp
import com.bravalia.module.ai.simInter.SimInterTextBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimInterViewModel : BaseViewModel() {
    val languageListLiveData  = MutableLiveData<List<AiLanguage>>()
    /**
     * first holds entries read from beforeTextPath and second those from afterTextPath; null means
     * at least one file gave no entries.
     */
    var dataMap = MutableLiveData<Pair<MutableList<SimInterTextBean>,MutableList<SimInterTextBean>>>()
    fun requestLangList(projectId: Int) {
        defUI.showDialog.call()
        ServiceManager.aiService.requestSupportLan(projectId, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, list: List<AiLanguage>) {
                // postValue is safe from any thread, so this works whichever thread runs the
                // callback; the code value is not checked.
                languageListLiveData.postValue(list)
                defUI.dismissDialog.call()
            }
        })
    }

    fun getSoundFileToData() {
        viewModelScope.launch(Dispatchers.IO) {
            val before = FileUtils.getSoundFileToData(SimInterJacketHelp.beforeTextPath)
            val after = FileUtils.getSoundFileToData(SimInterJacketHelp.afterTextPath)
            // Both files must yield entries; if either is empty nothing is parsed and observers
            // get null rather than a half-filled pair.
            if (CollectionUtils.isEmpty(before) || CollectionUtils.isEmpty(after)){
                dataMap.postValue(null)
            } else{
                // Each raw entry is parsed with TxtStorage.analysis and wrapped one-to-one, so
                // each list keeps its file's entry count and order.
                val listBefore = before.map {
                    val first = TxtStorage.analysis(it)
                    SimInterTextBean(first)
                }
                val listAfter = after.map {
                    val first = TxtStorage.analysis(it)
                    SimInterTextBean(first)
                }
                dataMap.postValue(listBefore.toMutableList() to listAfter.toMutableList())
            }
        }
    }

}
