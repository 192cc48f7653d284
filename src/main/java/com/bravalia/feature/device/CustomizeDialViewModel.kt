/*
 * Loads the dial style choices for a device looked up by MAC and posts them to LiveData for the
 * screens to observe. getCustomizeDialList goes through BleNet with a callback. getCustomModule
 * runs a request through launchOnlyResult and also needs the stored device info. Either one
 * returns at once, with no request and no value, when the stored records are absent, and a failed
 * request is only logged.
 */
package com.bravalia.feature.device

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.device.DialStyleModel
import com.bravalia.common.network.entity.device.dial.DialGalleryModule
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.commponent.module.temp.BleNet

/**
 * The photo dial's choices from the backend for the device at mac: the styles of the first
 * screen (customizeList) and the styles and colours of the new one (newCustomizeModule).
 */
class CustomizeDialViewModel : BaseViewModel() {

    private val customizeData = MutableLiveData<List<DialStyleModel>>()
    private val newCustomizeModule = MutableLiveData<DialGalleryModule>()

    val customizeList: MutableLiveData<List<DialStyleModel>>
        @JvmName("customizeListData") get() = customizeData

    fun getCustomizeList(): MutableLiveData<List<DialStyleModel>> = customizeData

    fun getNewCustomizeModule(): MutableLiveData<DialGalleryModule> = newCustomizeModule

    fun getCustomizeDialList(mac: String) {
        val device = DeviceDao.getDevice(mac) ?: return
        BleNet().getCustomizeDialList(device.code, device.bluetoothName, mac, object : BaseObserver<List<DialStyleModel>>() {
            override fun onSuccess(data: List<DialStyleModel>) {
                // postValue works from any thread, so the callback need not run on the main
                // thread.
                customizeData.postValue(data)
            }

            override fun onFail(code: Int, msg: String?) {
                LogUtils.e(TAG, "getCustomizeDialList fail: $code $msg")
            }
        })
    }

    fun getCustomModule(mac: String) {
        val device = DeviceDao.getDevice(mac) ?: return
        val info = DeviceInfoDao.getDeviceInfoModel(mac) ?: return
        // The mother Bluetooth name, where the device has one, names its kind.
        val bluetoothName = device.motherBluetoothName?.takeIf { it.isNotEmpty() } ?: device.bluetoothName
        launchOnlyResult({
            // The band version code is sent as its string form.
            RetrofitManager.getInstance().apiDevice.getDialStyleNew(device.code.orEmpty(), bluetoothName, "${info.bandVersionCode}")
        }, {
            newCustomizeModule.postValue(it)
        }, {
            LogUtils.e(TAG, "getCustomModule fail: ${it.errMsg}")
        }, isShowDialog = false)
    }
}
