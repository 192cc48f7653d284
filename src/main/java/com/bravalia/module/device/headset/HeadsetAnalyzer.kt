/*
 * Parses packets from the headset and stores what they report. analyzeOrder reads the command from
 * the second entry of datas. For 0x27 and 0x28 it passes the raw bytes to getDeviceInfo, which
 * splits everything after the first five bytes into TLVs and dispatches each by type. Battery
 * levels and the serial number go to CacheManager under MAC-based keys. EQ and key settings are
 * written into the HeadsetSettings taken from HeadsetCacheMgr and then saved back.
 */
package com.bravalia.module.device.headset

import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.headset.HeadsetCacheMgr
import com.bravalia.commponent.module.device.headset.HeadsetEQ
import com.bravalia.commponent.module.device.headset.HeadsetKey
import com.bravalia.commponent.module.device.headset.HeadsetSettings
import com.bravalia.module.device.work.DeviceEventMgr

import kotlin.text.Charsets

import okhttp3.internal.and

class HeadsetAnalyzer {


    private val TAG = "headset_order"
    fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Packets with fewer than five entries are dropped before datas[1] is read.
        if (datas.size < 5) {
            return
        }
        val cmd = datas[1] // 指令值
        when (cmd) {
            0x27, 0x28 -> getDeviceInfo(mac, bytes, datas)
        }
    }

    /**
     * Only the raw orderData is used here: its first five bytes are skipped before TLV parsing,
     * and TLV types not listed below are ignored.
     */
    private fun getDeviceInfo(mac: String, orderData: ByteArray, datas: MutableList<Int>) {
        // 获取 TLV 数据
        val tlvBytes = orderData.copyOfRange(5, orderData.size)
        // 解析 TLV 数据
        val tlvs = Order.analysisTlv(tlvBytes)
        tlvs.forEach { tlv ->
            when (tlv.type) {
                0x01 -> getBattery(mac, tlv)
                0x04 -> getEQ(mac, tlv)
                0x05 -> getKey(mac, tlv)
                0xFB -> getSN(mac, tlv)
            }
        }

    }

    private fun getBattery(mac: String, tlv: TLV) {
        if (tlv.value == null || tlv.value!!.size < 2) return
        // The mask keeps the low seven bits, so a byte of 0xE4 gives 100. The battery event is
        // sent only after both values are cached, for readers such as
        // HeadsetServiceImpl.getBattery.
        val left: Int = tlv.value!![0] and 0x7F
        val right: Int = tlv.value!![1] and 0x7F
        LogUtils.i(TAG, "设备返回当前电量 left: $left, right: $right")
        CacheManager.saveInt("headset_left_$mac", left)
        CacheManager.saveInt("headset_right_$mac", right)
        DeviceEventMgr.send(EventType.TYPE_DEVICE_BATTERY, 0, mac)
    }

    // 音效
    private fun getEQ(mac: String, tlv: TLV) {
        // Needs twelve bytes: byte 0 is not read, byte 1 is the mode and bytes 2 to 11 are the ten
        // bands. Bytes convert as signed, so 0xFE is stored as -2.
        if (tlv.value == null || tlv.value!!.size < 12) return
        LogUtils.i(TAG, "设备返回当前EQ: $tlv")
        val setting: HeadsetSettings =
            HeadsetCacheMgr.getHeadsetSetting(mac)
        val eqSettings: HeadsetEQ = setting.eqSettings
        eqSettings.mode = tlv.value!![1].toInt()
        eqSettings.eq_up_1 = tlv.value!![2].toInt()
        eqSettings.eq_up_2 = tlv.value!![3].toInt()
        eqSettings.eq_up_3 = tlv.value!![4].toInt()
        eqSettings.eq_up_4 = tlv.value!![5].toInt()
        eqSettings.eq_up_5 = tlv.value!![6].toInt()
        eqSettings.eq_up_6 = tlv.value!![7].toInt()
        eqSettings.eq_up_7 = tlv.value!![8].toInt()
        eqSettings.eq_up_8 = tlv.value!![9].toInt()
        eqSettings.eq_up_9 = tlv.value!![10].toInt()
        eqSettings.eq_up_10 = tlv.value!![11].toInt()
        HeadsetCacheMgr.saveHeadsetSetting(mac, setting)
    }

    private fun getKey(mac: String, tlv: TLV) {
        if (tlv.value == null) return
        // The value holds nested TLVs, one per key, and a nested entry without a value stores 0.
        // Types 1 to 8 use the same left-odd, right-even numbering that sendKeySettings builds.
        val keyTlvs: List<TLV>  = Order.analysisTlv(tlv.value!!)
        LogUtils.i(TAG, "设备返回当前按键定义: $keyTlvs")

        val setting: HeadsetSettings =
            HeadsetCacheMgr.getHeadsetSetting(mac)
        val keySettings: HeadsetKey = setting.keySettings
        keyTlvs.forEach { t ->
            val value: Int = if (t.value != null) t.value!![0].toInt() else 0
            when (t.type) {
                0x1 -> keySettings.leftOneKey = value
                0x02 -> keySettings.rightOneKey = value
                0x03 -> keySettings.leftDoubleKey = value
                0x04 -> keySettings.rightDoubleKey = value
                0x05 -> keySettings.leftThreeKey = value;
                0x06 -> keySettings.rightThreeKey = value
                0x07 -> keySettings.leftLongKey = value
                0x08 -> keySettings.rightLongKey = value
            }
        }
        HeadsetCacheMgr.saveHeadsetSetting(mac, setting)
    }

    private fun getSN(mac: String, tlv: TLV) {
        if (tlv.value == null) return
        // The whole value is decoded as UTF-8 and cached under "device_sn" followed by the MAC.
        var sn: String = String(tlv.value!!, Charsets.UTF_8)
        LogUtils.i(TAG, "设备SN: $sn")
        CacheManager.saveString("device_sn" + mac, sn)
    }
}
