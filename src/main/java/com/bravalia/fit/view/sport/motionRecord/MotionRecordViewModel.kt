package com.bravalia.fit.view.sport.motionRecord

import androidx.lifecycle.MutableLiveData

import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.MovementModel

class MotionRecordViewModel:BaseViewModel()  {
    val motionData = MutableLiveData<List<MovementModel>>()

    /**
     * createTime goes out as its decimal string, e.g. 1234 is sent as "1234".
     */
    fun getMotion(createTime:Long){
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake.movementRecord("0",createTime.toString())
        }, {
            motionData.value = it
        })
    }
}
