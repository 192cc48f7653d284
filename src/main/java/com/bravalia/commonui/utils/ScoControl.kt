/*
 * Switches audio routing to Bluetooth SCO and back through the system AudioManager.
 * stopBluetoothSco reverses each setting that startBluetoothSco makes. Any exception is logged and
 * swallowed, so callers never see a failure.
 */
package com.bravalia.commonui.utils

import android.content.Context
import android.media.AudioManager
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao

object ScoControl {

    private const val TAG = "ScoControl"

    /**
     * 蓝牙sco start
     */
    @JvmStatic
    fun startBluetoothSco() {
        // When DeviceDao.isSupport(193) is true, the method returns at once and leaves the audio
        // state unchanged. stopBluetoothSco has the same guard.
        if(DeviceDao.isSupport(193)) return
        try {
            val am = BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // Solo on STREAM_RING, call mode and SCO are set together before startBluetoothSco.
            // stopBluetoothSco undoes the solo and the mode.
            am.setStreamSolo(AudioManager.STREAM_RING, true)
            am.isBluetoothScoOn = true
            am.mode = AudioManager.MODE_IN_CALL
            am.startBluetoothSco()

            LogUtils.i(TAG, "isBluetoothScoOn: " + am.isBluetoothScoOn)

        } catch (e: Exception) {
            LogUtils.e(TAG, "startRecordAudio AudioManager exception: " + e.message)
        }
    }

    /**
     * 蓝牙sco stop
     */
    @JvmStatic
    fun stopBluetoothSco() {
        if(DeviceDao.isSupport(193)) return
        try {

            val am = BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.isBluetoothScoOn = false
            am.stopBluetoothSco()
            // The mode returns to MODE_NORMAL only after SCO is stopped, the reverse of the start
            // order.
            am.mode = AudioManager.MODE_NORMAL
            am.setStreamSolo(AudioManager.STREAM_RING, false)

        } catch (e: Exception) {
            LogUtils.e(TAG, "stopRecord AudioManager exception: " + e.message)
        }
    }
}
