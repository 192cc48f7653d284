/*
 * Pairs an id with fromTxt and a changeable translateTxt; generateId passes BleUtil the current
 * time in whole seconds.
 */
package com.bravalia.module.sound.bean

import com.bravalia.common.temp.BleUtil

class VoiceBean(
    val id: Int,
    val fromTxt: String,
    var translateTxt: String,
) {
    companion object {
        @JvmStatic
        fun generateId(): Int {
            return BleUtil.crcTable(BleUtil.longToBytes(System.currentTimeMillis() / 1000))
        }
    }


}
