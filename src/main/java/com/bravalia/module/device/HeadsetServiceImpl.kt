/*
 * Serves headset requests by turning each one into an Order packet sent through HeadsetConnectMgr,
 * or by reading values that HeadsetAnalyzer cached. Connecting first checks that the DeviceManager
 * binder exists. Battery levels come from CacheManager keys that HeadsetAnalyzer writes when the
 * headset reports them.
 */
package com.bravalia.module.device

import android.content.Context

import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.module.device.HeadsetService
import com.bravalia.commponent.module.device.headset.HeadsetEQ
import com.bravalia.module.device.features.HeadsetFind
import com.bravalia.module.device.headset.HeadsetConnectMgr
import com.bravalia.module.device.headset.Order
import com.bravalia.module.device.work.DeviceManager

class HeadsetServiceImpl : HeadsetService {
    override fun init(context: Context) {
    }

    override fun connectDevice(mac: String) {
        // When no binder is held yet, the connect call is handed to binderService as a block
        // instead of running now.
        if (DeviceManager.getInstance().mBinder == null) {
            DeviceManager.getInstance().binderService {
                HeadsetConnectMgr.connect(mac)
            }
        } else {
            HeadsetConnectMgr.connect(mac)
        }
    }

    override fun disconnectDevice(mac: String) {
        HeadsetConnectMgr.disconnectDevice(mac)
    }

    override fun findDevice(isOpen: Boolean) {
        if (isOpen) HeadsetFind.find() else HeadsetFind.stopFind()
    }

    override fun sendEQSettings(eq: HeadsetEQ) {
        // Mode 7 sends the full custom band settings; any other mode sends just the mode number.
        if (eq.mode == 7) {
            HeadsetConnectMgr.sendData(Order.setCustomEQ(eq))
        } else {
            HeadsetConnectMgr.sendData(Order.setEQMode(eq.mode))
        }
    }

    /**
     * Maps the press type and side to a slot from 1 to 8, left odd and right even: type 2 on the
     * right gives slot 4. A type outside 1 to 4 keeps the starting slot 1.
     */
    override fun sendKeySettings(isLeft: Boolean, type: Int, function: Int) {
        var keySlot = 1
        when (type) {
            1 -> {
                keySlot = if (isLeft) 1 else 2
            }

            2 -> {
                keySlot = if (isLeft) 3 else 4
            }

            3 -> {
                keySlot = if (isLeft) 5 else 6
            }

            4 -> {
                keySlot = if (isLeft) 7 else 8
            }
        }
        HeadsetConnectMgr.sendData(Order.setKey(keySlot, function))
    }

    override fun sendAutoAnswerSwitch(isOpen: Boolean) {
        HeadsetConnectMgr.sendData(Order.setAutoAnswer(isOpen))
    }

    override fun sendReset() {
        HeadsetConnectMgr.sendData(Order.reset())
    }

    override fun isConnected(mac: String): Boolean {
        return HeadsetConnectMgr.isConnected(mac)
    }

    override fun setPageFlag(pageFlag: Int) {
        HeadsetConnectMgr.setPageFlag(pageFlag)
    }

    override fun getCurrentConnectMac(): String {
        return HeadsetConnectMgr.getCurrentConnect();
    }

    override fun getBattery(mac: String): Pair<Int, Int> {
        // These keys match the ones saved by HeadsetAnalyzer.getBattery, so the pair reflects the
        // last battery report received for this MAC.
        var left = CacheManager.getInt("headset_left_$mac")
        var right = CacheManager.getInt("headset_right_$mac")
        return Pair(left, right)
    }
}
