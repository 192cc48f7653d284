/*
 * Builds the home-screen data for jacket devices and checks for their firmware updates.
 * getDeviceList moves the connecting or last-used device to the front of the stored models, keeps
 * only jacket entries, and falls back to a single add entry. featureJackList supplies the fixed
 * feature tiles. checkUpdate reads cached device info and picks one of two server requests; both
 * report through updateLiveData, posting the response on success or null on failure.
 */
package com.bravalia.fit.view.home.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.storage.model.HeadsetFunBean
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.fit.R
import com.bravalia.fit.view.device.home.HomeDeviceItem
import java.util.Collections

class JacketViewModel : BaseViewModel() {

    /**
     * Reused by every getDeviceList call: it is cleared, refilled and returned as the same
     * instance, so a list handed out earlier changes on the next call.
     */
    private val deviceList: MutableList<HomeDeviceItem> = mutableListOf()

    /**
     * Carries the result of the latest update check; null means the request failed, while the
     * early returns in checkUpdate post nothing at all.
     */
    val updateLiveData = MutableLiveData<DeviceUpdataModel>()

    fun getDeviceList(deviceModelList: List<DeviceModel>): List<HomeDeviceItem> {
        deviceList.clear()
        if (CollectionUtils.isNotEmpty(deviceModelList)) {
            // Prefer the device currently being connected; when that MAC is empty, fall back to
            // the last stored device MAC so it is still ordered first.
            var connectingMac = ServiceManager.getDeviceService().connectingMac
            if (TextUtils.isEmpty(connectingMac)) {
                connectingMac = DeviceDao.getLastDeviceMac()
            }
            // Reorders deviceModelList itself before filtering, so the priority device becomes the
            // first item whenever it is a jacket.
            sortList(connectingMac, deviceModelList)

            for (deviceModel in deviceModelList) {
                // only jacket devices (product id 4) are listed here
                if (deviceModel.productId == ProductId.JACKET) {
                    deviceList.add(
                        HomeDeviceItem.createDevice(
                            deviceModel.mac,
                            deviceModel.name,
                            deviceModel.url
                        )
                    )
                }

            }
        }
        // With an empty input or no jacket devices, the result is a single add item, so the
        // returned list is never empty.
        if (deviceList.isEmpty()) {
            deviceList.add(HomeDeviceItem.createAdd())
        }
        return deviceList
    }

    /**
     * Swaps, rather than moves, the first model whose MAC equals priorityMac with index 0, so [A,
     * B, C] with C matching becomes [C, B, A]. Nothing changes when priorityMac is empty or no MAC
     * matches, and the list passed in must allow elements to be replaced.
     */
    private fun sortList(priorityMac: String, deviceModelList: List<DeviceModel?>) {
        if (TextUtils.isEmpty(priorityMac)) return
        var deviceModel: DeviceModel? = null
        for (deviceModel1 in deviceModelList) {
            if (priorityMac == deviceModel1!!.mac) {
                deviceModel = deviceModel1
                break
            }
        }
        if (deviceModel != null) {
            val index = deviceModelList.indexOf(deviceModel)
            Collections.swap(deviceModelList, index, 0)
        }
    }

    /**
     * Returns six entries in the order they are added, which is not id order (1, 2, 9, 10, 11, 3);
     * each pairs an id with a localized title from context and an icon.
     */
    fun featureJackList(context: Context): List<HeadsetFunBean> {
        val list: MutableList<HeadsetFunBean> = ArrayList()

        var strTitle = context.getString(R.string.string_one_trans)
        list.add(HeadsetFunBean(1, strTitle, R.drawable.icon_headset_transtran))


        strTitle = context.getString(R.string.sound_sim_inter)
        list.add(
            HeadsetFunBean(
                2,
                strTitle,
                R.drawable.icon_headset_siminter
            )
        )

        strTitle = context.getString(R.string.jacket_m_title)
        list.add(HeadsetFunBean(9, strTitle, R.drawable.icon_comm_hysq))

        strTitle = context.getString(R.string.language_speak_photo)
        list.add(HeadsetFunBean(10, strTitle, R.drawable.icon_comm_pzfy))


        strTitle = context.getString(R.string.string_face_trans)
        list.add(HeadsetFunBean(11, strTitle, R.drawable.icon_comm_p2p))



        strTitle = context.getString(R.string.real_time_communication)
        list.add(HeadsetFunBean(3, strTitle, R.drawable.icon_headset_phone))


        return list
    }

    fun checkUpdate(model: DeviceModel) {
        LogUtils.i(TAG, "checkUpBleDevice start")
        val mac = model.mac
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // Without cached info for this MAC no request is made and updateLiveData is not posted.
        if (deviceInfoModel == null) {
            LogUtils.w(TAG, "checkUpBleDevice deviceInfoModel is null")
            return
        }
        // Models passing this isSupport check use the request carrying the BLE name and OTA flag;
        // all others use the firmware request built from equipmentCode.
        if (DeviceDao.isSupport(model, 123)) {
            // While an install is in progress the check is skipped and nothing is posted.
            if (ServiceManager.getOtaService().isInstalling) return
            val isOta = deviceInfoModel.analyzeByte11().isOta
            val bandVersionCode = deviceInfoModel.bandVersionCode //蓝牙版本
            val version = deviceInfoModel.otaVersionCode //OTA版本
            val bleName = deviceInfoModel.bleName
            // The first attempt always sends otaFlag 0.
            sicheUpdate(mac, bandVersionCode, version, bleName, isOta, 0)
        } else {
            val equipmentCode = deviceInfoModel.equipmentCode
            val bandVersionCode = deviceInfoModel.bandVersionCode //蓝牙版本
            val version = deviceInfoModel.otaVersionCode //OTA版本
            normalUpdate(mac, equipmentCode, bandVersionCode, version)
        }
    }

    private fun sicheUpdate(
        mac: String,
        code: Int,
        version: String,
        bleName: String,
        isOta: Boolean,
        otaFlag: Int
    ) {
        val update = BasicRequest.UpdateSiche(code.toString(), version, bleName, mac)
        val language = SystemUtils.getLanguage().language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice.sicheDeviceUpdate(
                    update,
                    language,
                    otaFlag
                )
            },
            {
                updateLiveData.postValue(it)
            },
            {
                LogUtils.w(TAG, "sicheUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
                // on failure of an OTA check, retry once with otaFlag = 1
                if (isOta) {
                    sicheUpdate(mac, code, version, bleName, false, 1)
                } else {
                    updateLiveData.postValue(null)
                }
            }
        )
    }

    private fun normalUpdate(
        mac: String,
        equipmentCode: String?,
        code: Int,
        version: String
    ) {
        val firmware = BasicRequest.NewUpdateFirmware()
        firmware.equipmentCode = equipmentCode
        // The same band version code fills both projectType and code.
        firmware.projectType = code.toString()
        firmware.code = code.toString()
        firmware.equipmentVersion = version
        firmware.mac = mac
        val language = SystemUtils.getLanguage().language
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiDevice.normalDeviceUpdate(
                    firmware,
                    language
                )
            },
            {
                updateLiveData.postValue(it)
            },
            {
                LogUtils.w(TAG, "normalUpdate fail code: ${it.code} ,msg: ${it.errMsg}")
                // Failure posts null, matching sicheUpdate once its retry has also failed.
                updateLiveData.postValue(null)
            }
        )
    }
}
