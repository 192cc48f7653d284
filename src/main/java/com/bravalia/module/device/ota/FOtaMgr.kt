/*
 * Runs a firmware update through the ABOta library over the BLE link and reports progress to one
 * BaseCallback on the main thread. start records the file and callback, registers for device
 * write, state and push-response events, and sends the OTA-entry order. A later connected-state
 * event may resend that order, and a successful push response leads to enabling notifications.
 * Once notifications are on, the file is loaded and ABOta starts. Incoming characteristic data
 * goes to handleData, ABOta's outgoing bytes go out through sendCallback, and each write event
 * calls nextRun to continue. Success and failure both clear installing and unregister the
 * listener.
 */
package com.bravalia.module.device.ota

import android.os.Handler
import android.os.Looper
import com.bluetrum.fota.abota.ABOta
import com.bluetrum.fota.log.Logger
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.device.lib.BleManager
import com.bravalia.module.device.lib.callback.BleNotifyCallback
import com.bravalia.module.device.lib.exception.BleException
import com.bravalia.module.device.work.auto.AutoConnect

object FOtaMgr {

    private const val TAG = ""

    /**
     * Codes passed as the callback's first argument: started (with 0), progress (with ABOta's
     * value), success (with 100) and failure (with -1).
     */
    private const val TIP_P = 0
    private const val TIP_S = 1
    private const val TIP_SUCCESS = 2
    private const val TIP_FAIL = -1

    /**
     * Every mCallback call is posted here, so the callback runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var filePath = ""

    private var abOta: ABOta? = null

    /**
     * Holds the last progress value from ABOta, and only a rise above it is reported. start does
     * not reset it between runs.
     */
    private var progress = 0

    /**
     * Set true by start and set false on success or on any fail call.
     */
    @JvmStatic
    var installing = false
    var mCallback: BaseCallback<Int>? = null

    init {
        // Sends ABOta's log output to LogUtils at info level, whatever level it came with, and
        // drops the throwable.
        Logger.setLogger { level, tag, msg, t -> LogUtils.i(TAG, "$tag $msg") }
    }

    @JvmStatic
    fun clearListener() {
        ServiceManager.getDeviceService().unregisterListener(deviceEventListener)
    }

    /**
     * 启动ota
     */
    @JvmStatic
    fun start(file: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "")
        mCallback = callback
        filePath = file
        installing = true

        ServiceManager.getDeviceService().registerListener(
            deviceEventListener, EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_PUSH_RESP
        )

        // A new ABOta is created for each run, and both listeners are attached before any data
        // flows.
        abOta = ABOta()
        abOta?.setEventListener(eventListener)
        abOta?.setSendCallback(sendCallback)

        mHandler.post {
            mCallback?.callback(TIP_P, 0)
        }

        preStart()
    }

    private fun preStart() {
        //1.先进入ota模式
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().startZkOta())
        AutoConnect.getInstance().addScanCount()
    }

    private fun reallyStart() {
        LogUtils.i(TAG, "")
        // The file is read into a byte array. If reading throws, fail reports it and startOTA is
        // skipped.
        abOta?.prepareToUpdate()
        try {
            abOta?.setOtaData(FileUtils.fileToByte(filePath))
        } catch (e: Exception) {
            fail(e.message.toString())
            return
        }
        abOta?.startOTA()
    }

    private val mNotify = object : BleNotifyCallback() {
        override fun onNotifySuccess(macAddress: String) {
            LogUtils.i(TAG, "")
            // Notifications are enabled before the update starts, so the headset's replies reach
            // handleData.
            reallyStart()
        }

        override fun onNotifyFailure(macAddress: String, exception: BleException) {
            LogUtils.i(TAG, "")
            fail("")
        }

        override fun onCharacteristicChanged(data: ByteArray) {
            abOta?.handleData(data)
        }
    }

    private val deviceEventListener = OnEventListener { type, code, data ->
        when (type) {
            EventType.TYPE_DEVICE_WRITE -> {
                if ("" == data) {
                    //写成功的时候调用一下，继续发送(ota的回复)
                    abOta?.nextRun()
                }
            }
            EventType.TYPE_DEVICE_STATE -> {
                //没有连接
                if (code == DeviceState.STATE_NO_CONNECTION) AutoConnect.getInstance().addScanCount()
                if (code == DeviceState.STATE_CONNECTED) {
                    val mac = DeviceDao.getLastDeviceMac()
                    // Only devices with OTA type 2 go further. For any other type the event is
                    // ignored and no failure is reported.
                    if (DeviceLocalSupports.getOtaType(mac) != 2) return@OnEventListener
                    //根据Byte11判定是否有新版本可以升级
                    //注意这里是获取数据库里面的DeviceInfo，不是在event里面返回的
                    val info = DeviceInfoDao.getDeviceInfoModel(mac) ?: return@OnEventListener
                    if (info.analyzeByte11().isOta) {
                        //2.发送指令给耳机回复厂商ota
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().startZkOta())
                    } else {
                        // A connection without the update flag ends the run as failed.
                        fail("")
                    }
                }
            }
            EventType.TYPE_PUSH_RESP -> {
                // A nonzero response code fails the run, and the code appears in the log message.
                if (code != 0) {
                    fail("" + code)
                    return@OnEventListener
                }

                val info = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getLastDeviceMac())
                // With no stored info or no update flag, the response is only logged and no
                // failure is reported.
                if (info == null || !info.analyzeByte11().isOta) {
                    LogUtils.i(TAG, "")
                    return@OnEventListener
                }
                startNotify()
            }
            else -> {}
        }
    }

    private fun startNotify() {
        LogUtils.i(TAG, "")
        val device = BleManager.getInstance().connectedDevice
        // Enabling notifications needs the currently connected device. Without one, the run fails.
        if (device == null) {
            fail("")
            return
        }
        BleManager.getInstance()
            .notify(device, "", "", mNotify)
    }

    /**
     * Common failure path: logs msg, posts TIP_FAIL with -1, clears installing and unregisters the
     * device listener. abOta is left in place.
     */
    private fun fail(msg: String) {
        LogUtils.w(TAG, msg)
        mHandler.post {
            mCallback?.callback(TIP_FAIL, -1)
        }
        installing = false
        clearListener()
    }


    private val eventListener = object : ABOta.EventListener {
        // Status 2 carries progress in v, 5 ends the run as successful and 7 fails it with v in
        // the message. The other statuses are only logged.
        override fun onStatusChanged(status: Int, v: Int) {
            when (status) {
                0 -> LogUtils.i(TAG, "")
                1 -> LogUtils.i(TAG, "")
                // 升级进度
                2 -> {

                    // Only increases are forwarded, so a repeated or lower value is not reported
                    // again.
                    if (v > progress) {
                        LogUtils.i(TAG, "$v")
                        mHandler.post { mCallback?.callback(TIP_S, v) }
                    }
                    progress = v
                }
                3 -> LogUtils.i(TAG, "")
                4 -> LogUtils.i(TAG, "")
                // 升级成功
                5 -> {
                    LogUtils.i(TAG, "")
                    // Mirrors fail: the flag is cleared, the callback is posted with 100 and the
                    // listener is removed.
                    installing = false
                    mHandler.post {
                        mCallback?.callback(TIP_SUCCESS, 100)
                    }
                    clearListener()
                    AutoConnect.getInstance().addScanCount()
                }
                6 -> LogUtils.i(TAG, "")
                // 升级失败
                7 -> fail("$v")
                else -> {
                }
            }
        }

        override fun onReceiveVersion(version: Int) {
            LogUtils.i(TAG, "$version")
        }

        override fun onReceiveTwsInfo(isTws: Boolean, isTwsConnected: Boolean) {

        }

        override fun onReceiveChannel(isLeftChannel: Boolean) {}
    }

    /**
     * ABOta's outgoing packets are wrapped in a BleOrderModel and sent through the device service.
     * The write event that follows drives nextRun.
     */
    private val sendCallback = ABOta.SendCallback { value ->
        ServiceManager.getDeviceService().sendData(BleOrderModel("", value, false))
    }
}
