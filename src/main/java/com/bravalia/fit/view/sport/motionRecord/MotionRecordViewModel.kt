package com.bravalia.fit.view.sport.motionRecord

import androidx.lifecycle.MutableLiveData

import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.MovementModel

class MotionRecordViewModel:BaseViewModel()  {
    val motionData = MutableLiveData<Pair<Int, List<MovementModel>>>()

    /**
     * createTime goes out as its decimal string, e.g. 1234 is sent as "1234". The result is
     * posted with the row that asked for it.
     */
    fun getMotion(row: Int, createTime:Long){
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake.movementRecord("0",createTime.toString())
        }, {
            motionData.value = row to it
        })
    }
}
