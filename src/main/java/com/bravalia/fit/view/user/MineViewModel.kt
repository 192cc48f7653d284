/*
 * Loads the medal list on the IO dispatcher inside viewModelScope, so the request is cancelled
 * when the view model is cleared, and publishes result.data.list through mineMedal.
 */
package com.bravalia.fit.view.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.user.OldMedalModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    val mineMedal = MutableLiveData<List<OldMedalModel>>()

    fun getMineMedalList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.getInstance().apiMedal.getMeMedal()

                if (result.isSuccess) {
                    // postValue is used because this runs off the main thread; a failed result or
                    // an exception leaves mineMedal unchanged.
                    mineMedal.postValue(result.data.list)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getMineMedalList error " + e.message)
            }
        }
    }
}
