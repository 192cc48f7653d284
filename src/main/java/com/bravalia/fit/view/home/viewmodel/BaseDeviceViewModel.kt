/*
 * Asks the server whether a stored device has a firmware update and publishes the answer through
 * updateLiveData. checkUpdate loads the device info saved for the device's mac. A DeviceDao
 * feature check then picks sicheUpdate, which may retry once with a different flag, or
 * normalUpdate. Each path posts the server result on success and null once its last attempt fails.
 * Nothing is posted when the device info is missing or an install is already running.
 */
package com.bravalia.fit.view.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commponent.ServiceManager

abstract class BaseDeviceViewModel() : BaseViewModel() {

    /**
     * Holds the latest check result, and null marks a failed request; postValue lets the request
     * callbacks publish from any thread.
     */
    val updateLiveData = MutableLiveData<DeviceUpdataModel>()

    /**
     * Returns without posting anything when no device info is stored for the mac, so observers see
     * no new value in that case.
     */
    fun checkUpdate(model: DeviceModel) {
        LogUtils.i(getTAG(), "checkUpBleDevice start")
        val mac = model.mac
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null) {
            LogUtils.w(getTAG(), "checkUpBleDevice deviceInfoModel is null")
            return
        }
        // 123: feature flag for the siche update service
        if (DeviceDao.isSupport(model, 123)) {
            // Skips the check while an OTA install is in progress, again posting nothing.
            if (ServiceManager.getOtaService().isInstalling) {
                return
            }
            val isOTA = deviceInfoModel.analyzeByte11().isOta
            val code = deviceInfoModel.bandVersionCode
            val version = deviceInfoModel.otaVersionCode
            val bleName = deviceInfoModel.bleName
            // The first attempt always uses otaFlag 0, and only the failure handler repeats the
            // request with 1.
            sicheUpdate(mac, code, version, bleName, isOTA, 0)
        } else {
            val equipmentCode = deviceInfoModel.equipmentCode
            val bandVersionCode = deviceInfoModel.bandVersionCode
            val otaVersionCode = deviceInfoModel.otaVersionCode
            normalUpdate(mac, equipmentCode, bandVersionCode, otaVersionCode)
        }
    }

    private fun sicheUpdate(
        mac: String,
        code: Int,
        version: String,
        bleName: String,
        ota: Boolean,
        otaFlag: Int
    ) {
        // The numeric band version code is sent as text.
        val update = BasicRequest.UpdateSiche(code.toString(), version, bleName, mac)
        val language = SystemUtils.getLanguage().language
        launchOnlyResult({
            RetrofitManager.getInstance().apiDevice.sicheDeviceUpdate(
                update,
                language, otaFlag
            )
        }, {
            updateLiveData.postValue(it)
        }, {
            LogUtils.w(
                getTAG(),
                "sicheUpdate fail code: " + it.code + " ,msg: " + it.errMsg
            )
            // on OTA failure, retry once with the OTA flag set
            if (ota) {
                // Passing ota = false makes this retry the last attempt, so a second failure takes
                // the else branch and posts null. Example: a first call with ota true and flag 0
                // fails, the retry with flag 1 fails, and observers get null.
                sicheUpdate(mac, code, version, bleName, false, 1)
            } else {
                updateLiveData.postValue(null)
            }
        })
    }

    /**
     * equipmentCode may be null and is placed in the request as is.
     */
    private fun normalUpdate(mac: String, equipmentCode: String?, code: Int, version: String) {
        val checkUpdate = BasicRequest.NewUpdateFirmware()
        checkUpdate.equipmentCode = equipmentCode
        // projectType and code both carry the band version code as text.
        checkUpdate.projectType = code.toString()
        checkUpdate.code = code.toString()
        checkUpdate.equipmentVersion = version
        checkUpdate.mac = mac
        val appLanguage = SystemUtils.getLanguage().language
        launchOnlyResult({
            RetrofitManager.getInstance().apiDevice.normalDeviceUpdate(
                checkUpdate, appLanguage
            )
        }, {

            updateLiveData.postValue(it)
        }, {
            LogUtils.w(
                getTAG(),
                "normalUpdate fail code: " + it.code + " ,msg: " + it.errMsg
            )
            updateLiveData.postValue(null)
        })
    }
}
