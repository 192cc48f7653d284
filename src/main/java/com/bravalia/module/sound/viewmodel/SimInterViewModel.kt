/*
 * Supplies the simultaneous-interpretation screen with two kinds of data. The supported-language
 * list comes from aiService through a callback, with the shared loading dialog shown for the
 * length of the request. The before and after text files are read and parsed on the IO dispatcher,
 * and published together as one pair.
 */
package com.bravalia.module.sound.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.simInter.SimInterTextBean
import com.bravalia.module.ai.simInter.SoundPlayHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimInterViewModel : BaseViewModel() {

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    var dataMap: MutableLiveData<Pair<MutableList<SimInterTextBean>, MutableList<SimInterTextBean>>?> =
        MutableLiveData<Pair<MutableList<SimInterTextBean>, MutableList<SimInterTextBean>>?>()

    fun requestLangList(projectId: Int) {
        // The dialog opens before the asynchronous request and closes inside the callback,
        // whatever result code arrives.
        defUI.showDialog.call()
        ServiceManager.aiService.requestSupportLan(projectId, object : BaseCallback<List<AiLanguage>>() {

            override fun callback(code: Int, list: List<AiLanguage>) {
                languageListLiveData.postValue(list)
                defUI.dismissDialog.call()
            }

        })


    }

    fun getSoundFileToData() {

        viewModelScope.launch(Dispatchers.IO) {
            val beforeList =
                FileUtils.getSoundFileToData(SoundPlayHelp.beforeTextPath)
            val afterList = FileUtils.getSoundFileToData(SoundPlayHelp.afterTextPath)
            // If either file yields no entries, null is posted instead of a partial pair. For
            // example, three before entries and zero after entries produce null, so observers see
            // both lists or neither.
            if (CollectionUtils.isEmpty(beforeList) || CollectionUtils.isEmpty(afterList)) {
                dataMap.postValue(null)
            } else {
                // Each stored entry is parsed by TxtStorage.analysis into a bean, and the mapping
                // keeps the file order.
                val beforeData = beforeList.map {
                    SimInterTextBean(TxtStorage.analysis(it))
                }
                val afterData = afterList.map {
                    SimInterTextBean(TxtStorage.analysis(it))
                }
                val before = beforeData.toMutableList()
                val after = afterData.toMutableList()
                dataMap.postValue(Pair(before, after))
            }

        }
    }

}
