/*
 * Manages binding and unbinding of devices against the server, local storage and the Bluetooth
 * stack, as a singleton holding one coroutine scope. Binding starts in startBind: non-temporary
 * devices go straight to the post-bind steps, while temporary ones are first registered with the
 * server, after a license activation when one is required. A successful bind saves the server's
 * model and updates the last-device and connection state. Unbinding deletes the device on the
 * server for non-temporary devices, then removes it locally and removes the Bluetooth pairings.
 * For the currently connecting device, the final removal waits for a write event, so init must
 * have registered the listener.
 */
package com.bravalia.module.device.work

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.bravalia.common.EventMgr
import com.bravalia.common.ProductId
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.device.AddDevice
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.DeviceInfoModel
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.ClsUtils
import com.bravalia.common.utils.StringUtils
import com.bravalia.common.utils.SystemUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.device.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeviceBindMgr {

    private val TAG = "DeviceBindMgr"
    /**
     * MainScope runs launched coroutines on the main thread unless a dispatcher is given; network
     * calls are moved to IO with withContext or Dispatchers.IO.
     */
    private val scope = MainScope()

    /**
     * Set by startUnbind and read by mCallback when the device's write event arrives; only the
     * most recent unbind target is kept, so a second startUnbind before that event replaces it.
     */
    private var deleteMac = ""

    //-------------------------------------------------------------------------------------
    // 设备绑定、解绑相关
    //-------------------------------------------------------------------------------------

    fun init() {
        // Without this registration the same-device unbind path in disconnect sends its command,
        // but the local removal in onDeleteDevice is never triggered.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_WRITE)
    }

    //----------------------------------------------------------------------
    // 设备绑定，耳机直接调绑定
    //----------------------------------------------------------------------

    /**
     * 临时设备需向服务端绑定，非临时设备直接走绑定后流程
     */
    fun startBind(model: DeviceModel) {
        LogUtils.i(TAG, "start bind")
        // A device that is already non-temporary is treated as bound, so the server is not
        // contacted.
        if (!model.isTemp) {
            LogUtils.i(TAG, "bindDevice is not temp")
            bindAfter(model)
            return
        }
        // Headsets are bound directly, with no device-info lookup and no license check.
        val isHeadset = model.productId == 7
        LogUtils.i(TAG, "bindDevice is isHeadset${model.productId}")
        if (isHeadset) {
            scope.launch(Dispatchers.Main) {
                bindingDevice(model)
            }
        } else {
            // If no DeviceInfoModel is stored for this mac, binding stops silently, with no
            // failure cleanup.
            val infoModel = DeviceInfoDao.getDeviceInfoModel(model.mac) ?: return
            scope.launch(Dispatchers.Main) {
                realBind(model, infoModel)
            }
        }
    }

    //license为空或为1时直接绑定，否则先激活license，激活失败则不绑定
    private suspend fun realBind(model: DeviceModel, infoModel: DeviceInfoModel) {
        // An empty license or the literal "1" means no activation is needed; any other value must
        // be activated first, and binding is abandoned if activation fails.
        if (TextUtils.isEmpty(infoModel.license) || "1" == infoModel.license) {
            bindingDevice(model)
        } else {
            val b = matchLicense(model, infoModel)
            if (!b) return
            bindingDevice(model)
        }
    }

    /**
     * Returns true only when the activation response code is 200; any other code or an exception
     * runs matchFail and returns false.
     */
    private suspend fun matchLicense(model: DeviceModel, infoModel: DeviceInfoModel): Boolean {
        val btMac: String = model.mac
        val license: String = infoModel.mac
        LogUtils.i(TAG, "matchLicense: ${model.mac}")
        val request = BasicRequest.ActivateLicense(
                license,
                model.name,
                btMac,
                ""
        )
        var isSuccess = false
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiWake.activateLicenseSync(request)
            }
            if (response.code == 200) {
                isSuccess = true
                LogUtils.i(TAG, "matchLicense success")
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "matchLicense erroe: ${ThrowableUtils.getFullStackTrace(e)}")
        }
        if (isSuccess) return true
        LogUtils.i(TAG, "matchLicense fail")
        matchFail(btMac, license)
        return false
    }

    private fun matchFail(btMac: String, license: String) {
        // Passes null to disconnectDevice rather than the mac, then drops the stored record and
        // shows the license message formatted with the value it was given.
        ServiceManager.getDeviceService().disconnectDevice(null)
        DeviceDao.removeDevice(btMac)
        ToastUtils.showToast(StringUtils.getString(R.string.license_is_not_msg, license))
    }

    private suspend fun bindingDevice(model: DeviceModel) {
        LogUtils.i(TAG, "bindingDevice start")
        val lang: String = SystemUtils.getLanguage().language
        // The serial number is read from a cache keyed by "device_sn" plus the mac.
        val deviceSn = CacheManager.getString("device_sn" + model.mac)
        val addDevice = AddDevice(
                model.bluetoothName,
                model.code,
                lang,
                model.mac,
                deviceSn,
                model.version,
                model.supports)
        try {
            val response =
                    withContext(Dispatchers.IO) {
                        RetrofitManager.getInstance().apiDevice.addDeviceSync(addDevice)
                    }
            // On success the server's returned model is stored, not the local one; a failed
            // response and a thrown exception both take the same bindFail cleanup.
            if (response.isSuccess) {
                LogUtils.i(TAG, "bindingDevice success")
                bindSuccess(response.data)
            } else {
                val msg = "bindingDevice fail code: ${response.code}, msg: ${response.msg}"
                LogUtils.i(TAG, msg)
                bindFail(model)
            }
        } catch (e: Exception) {
            val err = "bindingDevice error: ${ThrowableUtils.getFullStackTrace(e)}"
            LogUtils.i(TAG, err)
            bindFail(model)
        }
    }

    private fun bindSuccess(model: DeviceModel) {
        // Cleared before saving, so that the stored record goes straight to bindAfter the next
        // time startBind sees it.
        model.isTemp = false
        DeviceDao.addDevice(model)
        bindAfter(model)
        LogUtils.i(TAG, "---> bindSuccess")
        //更新界面
        EventMgr.getDeviceListChange().post(true)
        querySettings(model)
    }

    /**
     * Launches the two follow-up requests as independent IO coroutines, so a failure in one does
     * not affect the other or the bind result.
     */
    private fun querySettings(model: DeviceModel) {
        scope.launch(Dispatchers.IO) {
            setShortVideoControl(model)
        }
        scope.launch(Dispatchers.IO) {
            addBindRecord(model.mac)
        }
        DeviceDao.isSupport(126)
    }

    /**
     * Undoes a failed bind by removing the stored record, removing the pairings, and disconnecting
     * the mac from both the device service and the headset service.
     */
    private fun bindFail(model: DeviceModel) {
        DeviceDao.removeDevice(model.mac)
        unbindBt(model.mac)
        ServiceManager.getDeviceService().disconnectDevice(model.mac)
        ServiceManager.getHeadsetService().disconnectDevice(model.mac)
    }

    //查询短视频控制开关，开启时与已连接设备建立蓝牙配对
    private suspend fun setShortVideoControl(deviceModel: DeviceModel) {
        // Runs on the IO dispatcher from querySettings and calls the API synchronously; it needs a
        // currently connected device to pair with.
        val bluetoothDevice = ServiceManager.getDeviceService().connectedDevice
        if (bluetoothDevice == null) {
            LogUtils.e(TAG, "shortVideoControl device is null")
            return
        }
        val btMac = deviceModel.mac
        // Devices with double-connect support skip this step.
        if (DeviceLocalSupports.isSupportDouble(btMac)) {
            LogUtils.e(TAG, "setShortVideoControl is support double_connect")
            return
        }
        // The watch code is motherBluetoothName when it is non-empty, otherwise name.
        val watchCode = if (deviceModel.motherBluetoothName.isNullOrEmpty()) {
            deviceModel.name
        } else {
            deviceModel.motherBluetoothName
        }
        LogUtils.i(TAG, "check shortVideoControl start")
        var response: BaseResult<BasicResponse.ControlData>? = null
        // A network exception leaves response null, so the check below fails and no pairing is
        // attempted.
        try {
            response = RetrofitManager.getInstance().apiWake.shortVideoControlSync(watchCode, deviceModel.code)
        } catch (e: Exception) {
            // 忽略处理
        }
        try {
            if (response?.isSuccess == true) {
                LogUtils.i(TAG, "check shortVideoControl onSuccess")
                // Pairing is requested only when the server reports shortSwitch as 1.
                if (response.data?.shortSwitch == 1) {
                    ClsUtils.createBond(bluetoothDevice.device.javaClass, bluetoothDevice.device)
                }
            }
        } catch (e: Exception) {
            // 忽略处理
        }
    }

    // Alp 添加绑定记录
    private suspend fun addBindRecord(btMac: String) {
        val infoModel = DeviceInfoDao.getDeviceInfoModel(btMac)
        if (infoModel == null) {
            LogUtils.e(TAG, "addBindRecord infoModel is null")
            return
        }
        val analyzeByte = infoModel.analyzeByte12()
        // Only devices whose parsed info reports isAlp get a bind record; request errors are
        // ignored.
        if (!analyzeByte.isAlp) return
        LogUtils.i(TAG, "添加支付宝出货量统计")
        try {
            val apiAlpBind = RetrofitManager.getInstance().apiAlpBind
            val record = BasicRequest.AddBindRecord(UserDao.getUser().uid, btMac)
            apiAlpBind.addBindRecordSync(record)
        } catch (e: Exception) {
            // 忽略处理
        }
    }

    private suspend fun checkFree(deviceModel: DeviceModel) {
    }

    /**
     * Order matters: the settings sync and data sync start first, then connectSuccess saves the
     * last-device mac and broadcasts the connected state.
     */
    private fun bindAfter(device: DeviceModel) {
        val btMac = device.mac
        //同步数据,数据库保存MAC地址 改变连接状态变量状态
        DeviceSettingSync.bindAfterSync(btMac)
        ServiceManager.getDeviceService().syncData()
        connectSuccess(btMac)
    }

    private fun connectSuccess(mac: String) {
        DeviceDao.saveLastDeviceMac(mac)
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTED, mac)
    }

    //----------------------------------------------------------------------
    // 设备解绑
    //----------------------------------------------------------------------

    @JvmStatic
    fun startUnbind(model: DeviceModel) {
        LogUtils.i("test", "startUnbind ${model.name} ${model.mac} ${model.isTemp}")
        deleteMac = model.mac
        // A temporary device was never registered with the server, so it goes straight to local
        // disconnection.
        if (model.isTemp) {
            disconnect(model)
            return
        }
        scope.launch {
            serviceUnbind(model)
        }
    }

    private suspend fun serviceUnbind(model: DeviceModel) {
        val btVersion = model.version
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiDevice.deleteDeviceSync(
                        btVersion, model.bluetoothName, model.code, model.mac)
            }
            // Code 30104 is handled the same as success. On any other result, or a network
            // exception, the device is kept, but an unbind event is still posted so listeners stop
            // waiting.
            if (response.isSuccess || response.code == 30104) {
                LogUtils.i(TAG, "unbind success")
                disconnect(model)
            } else {
                ToastUtils.showToast(response.msg)
                EventMgr.getDeviceUnBindEvent().post("")
            }
        } catch (e: Exception) {
            ToastUtils.showToast("网络异常")
            EventMgr.getDeviceUnBindEvent().post("")
        }
    }

    private fun disconnect(model: DeviceModel) {
        val mac = model.mac
        // Headsets take a shorter path with no unbind command and no pairing removal.
        if (model.productId == ProductId.HEADSET) {
            onDeleteHeadset(mac)
            return
        }
        //判断如果当前连接的是解绑的设备，走手动解绑流程，发解绑指令
        if (ServiceManager.getDeviceService().connectingMac.equals(mac)) {
            LogUtils.i(TAG, "发送相同解绑指令")
            val deviceModelPlus = DeviceUtils.getModel()
            ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().sendConnectRequestType(
                            2, deviceModelPlus))
        } else {
            LogUtils.i(TAG, "发送不同解绑指令")
            onDeleteDevice(mac)
        }
    }

    //耳机省略解绑指令，直接移除并断开连接
    private fun onDeleteHeadset(mac: String) {
        // Removes the record before reading the list, so the deleted headset cannot be chosen as
        // the new last device; the first remaining device becomes last, or the last mac is cleared
        // when none remain.
        DeviceDao.removeDevice(mac)
        ServiceManager.getHeadsetService().disconnectDevice(mac)
        val deviceList = DeviceDao.getDeviceList()
        if (CollectionUtils.isEmpty(deviceList)) {
            DeviceDao.clearLastMac()
        } else {
            DeviceDao.saveLastDeviceMac(deviceList[0].mac)
        }
        EventMgr.getDeviceUnBindEvent().post("")
        EventMgr.getDeviceListChange().post(false)
    }

    /**
     * 移除设备，断开连接并解除蓝牙配对
     */
    private fun onDeleteDevice(mac: String) {
        // Same sequence as onDeleteHeadset, plus removal of the Bluetooth pairings; the unbind and
        // list-change events fire after the last-device mac has been updated.
        DeviceDao.removeDevice(mac)
        ServiceManager.getDeviceService().disconnectDevice(mac)
        unbindBt(mac)
        val deviceList = DeviceDao.getDeviceList()
        if (CollectionUtils.isEmpty(deviceList)) {
            DeviceDao.clearLastMac()
        } else {
            DeviceDao.saveLastDeviceMac(deviceList[0].mac)
        }
        EventMgr.getDeviceUnBindEvent().post("")
        EventMgr.getDeviceListChange().post(false)
    }

    //解除设备及其关联蓝牙地址（双连接、音频）的配对
    private fun unbindBt(mac: String) {
        // Each of the up to three pairings is removed in its own try block, so a missing device,
        // thrown by the !! on a null lookup, or a failure on one address does not stop the others.
        try {
            val bluetoothDevice = BleUtils.getBluetoothDevice(mac)
            ServiceManager.getDeviceService().refreshBle(bluetoothDevice)
            ClsUtils.removeBond(bluetoothDevice!!.javaClass, bluetoothDevice)
        } catch (e: Exception) {
            LogUtils.e(TAG, "clearBle error")
        }
        if (DeviceLocalSupports.isSupportDouble(mac)) {
            try {
                // For double-connect devices, the second address comes from BleUtil.computeBtMac
                // applied to the device mac.
                val phoneMac = BleUtil.computeBtMac(mac)
                val bluetoothDevice = BleUtils.getBluetoothDevice(phoneMac)
                ServiceManager.getDeviceService().refreshBle(bluetoothDevice)
                ClsUtils.removeBond(bluetoothDevice!!.javaClass, bluetoothDevice)
            } catch (e: Exception) {
                LogUtils.e(TAG, "clear double Bt error")
            }
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // A separate audio address, when the device info stores one, is unpaired as well.
        if (deviceInfoModel != null && !TextUtils.isEmpty(deviceInfoModel.audioMac)) {
            try {
                val bluetoothDevice = BleUtils.getBluetoothDevice(deviceInfoModel.audioMac)
                ServiceManager.getDeviceService().refreshBle(bluetoothDevice)
                ClsUtils.removeBond(bluetoothDevice!!.javaClass, bluetoothDevice)
            } catch (e: Exception) {
                LogUtils.e(TAG, "clear audioMac Bt error")
            }
        }
    }

    //----------------------------------------------------------------------
    // 设备解绑
    //----------------------------------------------------------------------

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_WRITE) {
                // Only a TYPE_DEVICE_WRITE event carrying exactly this string completes the
                // deferred unbind, using the mac saved in deleteMac.
                if ("断开连接" == data) {
                    onDeleteDevice(deleteMac)
                }
            }
        }
    }
}
