/*
 * Asks the server for the downloadable dials of the currently selected device and posts the
 * returned list into downloadData for observers. The request carries the device code, system
 * language, a Bluetooth name, the MAC and a major version read from preferences.
 */
package com.bravalia.feature.device.dial

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.SystemUtils

/**
 * 我的表盘数据
 */
class MyDialsViewModel : BaseViewModel() {

    val downloadData = MutableLiveData<List<DialModel>>()

    fun getDownloadList(){
        // Without a current device nothing is requested, and downloadData keeps its previous
        // value.
        val currentDevice = DeviceDao.getCurrentDevice()?:return
        val deviceCode = currentDevice.code
        val mac = currentDevice.mac
        var bluetoothName = currentDevice.bluetoothName
        // A non-empty motherBluetoothName replaces the device's own bluetoothName in the request.
        if (!TextUtils.isEmpty(currentDevice.motherBluetoothName)) {
            bluetoothName = currentDevice.motherBluetoothName
        }
        LogUtils.i(TAG, "getDownloadDial: bluetoothName = $bluetoothName")
        // The major version is saved per device under "<mac>_majorVersion" and defaults to 6; a
        // stored 0 or negative value is also sent as "6".
        val majoeVersion =
            PreferencesUtils.getInt(BaseApplication.getContext(), "${mac}_majorVersion", 6)
        launchOnlyResult({
            RetrofitManager.getInstance().apiDevice.getDownloadDialList(
                deviceCode,
                SystemUtils.getLanguage().language,
                bluetoothName,
                mac,
                "1",
                if (majoeVersion > 0) "$majoeVersion" else "6"
            )
        }, {
                // postValue can be called off the main thread, and observers receive the list on
                // the main thread.
                downloadData.postValue(it)
        }, {
            // On failure the error is only logged, and downloadData is left unchanged.
            LogUtils.e(TAG, "getDownloadList error")
        })
    }
}
