/*
 * Loads the stored translation records and posts them to listLiveData, newest first and capped at
 * fifty. Observers get an update on every queryList call.
 */
package com.bravalia.module.jacket.ocr.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.module.jacket.bean.TransBean
import com.bravalia.module.jacket.msg.TransRecordMgr

class CameraHistoryViewModel : BaseViewModel() {

    val listLiveData = MutableLiveData<List<TransBean>>()

    fun queryList() {
        val allList = TransRecordMgr.getList()
        if (CollectionUtils.isEmpty(allList)) {
            // An empty list is posted instead of returning silently, so observers still see the
            // cleared state.
            listLiveData.postValue(ArrayList())
            return
        }

        // newest records first, at most 50
        val reversedList = allList.reversed()
        val takeSize = 50
        // Example: with 120 stored records, this keeps the last 50 that were stored, in reverse
        // order. With 10 records, it keeps all 10.
        val finalList = reversedList.take(takeSize).toMutableList()
        listLiveData.postValue(finalList)
    }
}
