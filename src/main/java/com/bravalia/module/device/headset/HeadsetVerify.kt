/*
 * Runs a two-step handshake with a headset after connecting. startVerify waits 100 ms on the main
 * looper, sends the MTU order and arms an 8-second timeout. Incoming packets go through
 * handlerReceive, which first accepts the MTU reply, then sends the device-code order and accepts
 * the code reply. On success the timeout is cleared, a battery order is sent and callback resumes
 * with the code. On timeout the device is disconnected and callback resumes with -1.
 */
package com.bravalia.module.device.headset

import android.os.Handler
import android.os.Looper
import com.bravalia.common.log.LogUtils.i
import com.bravalia.common.temp.BleUtil
import kotlin.Result
import kotlin.coroutines.Continuation

class HeadsetVerify(val device: HeadsetBtDevice) {

    private val TAG = "HeadsetConnectMgr"

    private var isVerified = false

    private var isCode = false

    var callback: Continuation<Int>? = null

    private var handler: Handler = Handler(Looper.getMainLooper())

    fun startVerify() {
        handler.postDelayed({
            verify()
        }, 100)
    }

    /**
     * Returns true only once both steps have passed. Example: the MTU reply passes
     * checkAuthentication, but checkCode sees array[5] as 0xff, not 0xfd, and returns false; a
     * later code reply skips the first step because isVerified is set, and returns true.
     */
    fun handlerReceive(data: ByteArray, array: List<Int>): Boolean {
        if (!checkAuthentication(data, array)) {
            return false
        }

        if (!checkCode(data, array)) {
            return false
        }

        return true
    }

    private fun verify() {
        i(TAG, "startVerify")
        isVerified = false
        device.sendOrder(Order.getMtu())
        startTimeout()
    }

    private fun checkAuthentication(data: ByteArray, array: List<Int>): Boolean {
        if (isVerified) {
            return true
        }

        // Indexes 1 and 5 are read below, so shorter packets are rejected.
        if (array.size < 6) {
            return false
        }

        if (array[1] == 0x27 && array[5] == 0xff) {
            // The TLV list is parsed from byte 5 on, the same offset as the marker byte checked
            // above.
            val list = Order.analysisTlv(data.copyOfRange(5, data.size))

            val tlv = list.firstOrNull {
                it.type == 0xFF
            }

            if (tlv == null) {
                return false
            }

            val value = tlv.value
            if (value == null || value.isEmpty()) {
                return false
            } else {
                i(TAG, "设备返回mtu: ${value[0].toUByte()}")
            }

            authenticationSuccess()
            return true
        } else {
            isVerified = false
        }

        return false
    }

    private fun authenticationSuccess() {
        isVerified = true
        isCode = false

        device.sendOrder(Order.getDeviceCode())
    }

    private fun checkCode(data: ByteArray, array: List<Int>): Boolean {
        if (isCode) {
            return true
        }

        if (array.size < 6) {
            return false
        }

        if (array[1] == 0x27 && array[5] == 0xfd) {
            val list = Order.analysisTlv(data.copyOfRange(5, data.size))

            val info = list.firstOrNull {
                it.type == 0xFD
            }

            if (info == null) {
                return false
            }

            val value = info.value
            if (value == null || value.isEmpty()) {
                return false
            } else {
                val code = BleUtil.bytesToInt(value)
                i(TAG, "设备code: $code")

                codeSuccess(code)
                return true
            }

        } else {
            isCode = false
        }

        return false
    }

    private fun codeSuccess(code: Int) {
        i(TAG, "verify success: $code")

        clearTimeout()

        isCode = true

        device.sendOrder(Order.getBattery())


        callback?.resumeWith(Result.success(code))
    }

    private fun startTimeout() {
        handler.postDelayed({
            i(TAG, "verify timeout")

            device.disconnect()

            callback?.resumeWith(Result.success(-1))

        }, 8 * 1000)
    }

    private fun clearTimeout() {
        // Passing null removes every pending callback on this handler, including a verify still
        // waiting on its 100 ms delay.
        handler.removeCallbacksAndMessages(null)
    }
}
