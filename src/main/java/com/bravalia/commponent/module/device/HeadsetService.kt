/*
 * Declares the ARouter provider for headset control. It connects and disconnects by MAC and reads
 * battery. It sends EQ, key and auto-answer settings, a reset and a find-device toggle.
 */
package com.bravalia.commponent.module.device

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.commponent.module.device.headset.HeadsetEQ

interface HeadsetService : IProvider {

    fun getCurrentConnectMac(): String?

    fun findDevice(isOpen: Boolean)

    fun setPageFlag(pageFlag: Int)

    /**
     * Returns two Int battery readings for the given MAC as a Pair.
     */
    fun getBattery(mac : String) : Pair<Int ,Int>

    fun sendEQSettings(eq: HeadsetEQ)

    fun sendReset()

    fun connectDevice(mac: String)

    fun disconnectDevice(mac: String)

    fun isConnected(mac: String) : Boolean

    fun sendAutoAnswerSwitch(isOpen : Boolean)

    fun sendKeySettings(isLeft: Boolean, type: Int, function: Int)

}
