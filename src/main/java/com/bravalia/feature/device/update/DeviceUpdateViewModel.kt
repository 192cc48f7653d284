/*
 * Looks up the current watch's stored info and asks BleNet whether a firmware update exists,
 * posting the outcome to updateLiveData.
 */
package com.bravalia.feature.device.update

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.temp.BleNet

/**
 * 固件升级检查：有新版本时 updateLiveData 给出升级信息，没有或请求失败时给出 null
 */
class DeviceUpdateViewModel : BaseViewModel() {

    val updateLiveData = MutableLiveData<DeviceUpdataModel?>()

    fun checkUpdate() {
        val infoModel = DeviceInfoDao.getDeviceInfoModel(ServiceManager.getDeviceService().getCurrentDeviceMac())
        // With no stored info for the connected mac no request is made, and observers get null at
        // once.
        if (infoModel == null) {
            updateLiveData.postValue(null)
            return
        }
        // postValue is used in both callbacks because it may be called from any thread.
        BleNet().getDeviceUpdate(infoModel, false, object : BleNet.OnGetDeviceUpdataCallBack {
            override fun onSuccess(deviceUpdataModel: DeviceUpdataModel) {
                updateLiveData.postValue(deviceUpdataModel)
            }

            override fun onFail(code: Int, error: String) {
                updateLiveData.postValue(null)
            }
        })
    }
}
