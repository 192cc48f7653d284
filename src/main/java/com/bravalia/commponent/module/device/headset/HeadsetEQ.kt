/*
 * Holds an equalizer setting: a mode code that starts at MODEL_TYPE_MODEL1, and ten band values
 * that all start at 8. It is cached as part of HeadsetSettings.
 */
package com.bravalia.commponent.module.device.headset

class HeadsetEQ {
    // 10band
    var mode = MODEL_TYPE_MODEL1

    var eq_up_1 = 8
    var eq_up_2 = 8
    var eq_up_3 = 8
    var eq_up_4 = 8
    var eq_up_5 = 8
    var eq_up_6 = 8
    var eq_up_7 = 8
    var eq_up_8 = 8
    var eq_up_9 = 8
    var eq_up_10 = 8

    companion object {
        const val MODEL_TYPE_MODEL1 = 0x01
        const val MODEL_TYPE_MODEL2 = 0x02
        const val MODEL_TYPE_MODEL3 = 0x03
        const val MODEL_TYPE_MODEL4 = 0x04
        const val MODEL_TYPE_MODEL5 = 0x05
        const val MODEL_TYPE_MODEL6 = 0x06
        const val MODEL_TYPE_CUSTOM = 0x07
    }
}
