/*
 * Pushes stored settings to the watch after a device is bound. bindAfterSync first syncs stored
 * device info and sends the audio BLE address. It then sends service switches, the temperature
 * unit and the audio search switch as separate BLE commands, in that order. It schedules
 * openAliCode five seconds later on the main looper, and finally syncs sleep and message
 * notification settings for the connected device.
 */
package com.bravalia.module.device.work

import android.os.Handler
import android.os.Looper
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz

/**
 *  description ：设备配置同步
 */
object DeviceSettingSync {
    private const val TAG = "DeviceSettingSync"
    private val handler = Handler(Looper.getMainLooper())

    fun bindAfterSync(mac: String) {
        // This step is skipped when no device info is stored for this mac.
        DeviceInfoDao.getDeviceInfoModel(mac)?.let {
            GetDeviceDataBiz.deviceInfoBiz(it)
        }
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().getAudioBleMac()
        )

        //解析服务开关设备接收
        sendServiceSwitch()
        //发送体温单位
        sendTemperatureUnit()
        //发送唤醒开关
        sendAudioSearchSwitch()

        // The runnable is delayed by 5000 ms and keeps the mac argument until it runs.
        handler.postDelayed({
            openAliCode(mac)
        }, 5000L)

        // This uses the connected device's mac, not the mac argument, and sends nothing when no
        // device is connected.
        ServiceManager.getDeviceService().getConnectedDevice()?.let {
            val settingModel = DeviceSettingDao.getDeviceSettingModel(it.mac)
            GetDeviceDataBiz.sleepSettings(settingModel)
            GetDeviceDataBiz.synchronizedMesNotification(settingModel)
        }

    }

    private fun sendServiceSwitch() {
        // Builds one bitmask from the supported features: WECHAT_PAY sets 0x01, CHAT_GPT with the
        // cached switch on sets 0x02 and 0x04, and ALI_PAY sets 0x08. For example, WeChat pay plus
        // Alipay gives 0x09. The mask is sent even when it is 0.
        var i = 0
        if (DeviceDao.isSupport(DeviceFeatures.WECHAT_PAY)) {
            i = i or 0x01
        }
        if (DeviceDao.isSupport(DeviceFeatures.CHAT_GPT)) {
            val value = CacheManager.getBoolean("chat_gpt_switch")
            if (value) {
                i = i or 0x02
                i = i or 0x04
            }
        }
        if (DeviceDao.isSupport(DeviceFeatures.ALI_PAY)) {
            i = i or 0x08
        }
        val dataBle = BleOrderManager.getWatchService().marketInstall(0, 0, i)
        ServiceManager.getDeviceService().sendData(dataBle)
    }

    private fun sendTemperatureUnit() {
        if (!DeviceDao.isSupport(DeviceFeatures.TEMPERATURE_UNIT)) {
            return
        }
        //发送体温单位
        val key = "temperature_unit_key_" + DeviceDao.getCurrentDeviceMac()
        // The unit defaults to 1 when none is cached for this device.
        val value = CacheManager.getInt(key, 1)
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendTemperatureUnit(value))
    }

    private fun sendAudioSearchSwitch() {
        // The support flag itself is sent, so a command goes out either way and carries false when
        // the feature is unsupported.
        val isSupport = DeviceDao.isSupport(DeviceFeatures.AI_AUDIO_SEARCH)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendAudioSearchSwitch(isSupport)
        )
    }

    private fun openAliCode(mac: String) {
        LogUtils.i(TAG, "start openAliCode")
    }
}
