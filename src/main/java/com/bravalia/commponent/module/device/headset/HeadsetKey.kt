/*
 * Holds the function id assigned to each left and right gesture, all starting at FUNCTION_ID_NOT
 * (0). getKeyDes turns a function id into display text.
 */
package com.bravalia.commponent.module.device.headset

import com.bravalia.common.utils.StringUtils
import com.bravalia.commponent.R

class HeadsetKey {
    var leftOneKey = 0
    var leftDoubleKey = 0
    var leftThreeKey = 0
    var leftLongKey = 0

    var rightOneKey = 0
    var rightDoubleKey = 0
    var rightThreeKey = 0
    var rightLongKey = 0

    companion object {
        fun getKeyDes(key: Int): String {
            // Each known function id has its own string resource. Any other id, such as 9 or -1,
            // gets the same text as FUNCTION_ID_NOT.
            val des = when (key) {
                FUNCTION_ID_NOT -> StringUtils.getString(R.string.headphone_no_effect)
                FUNCTION_ID_CALLBACK -> StringUtils.getString(R.string.headphone_call_back)
                FUNCTION_ID_ASSISTANT -> StringUtils.getString(R.string.headphone_voice_assistant)
                FUNCTION_ID_PRE_MUSIC -> StringUtils.getString(R.string.headphone_previous_piece)
                FUNCTION_ID_NEXT_MUSIC -> StringUtils.getString(R.string.headphone_next_track)
                FUNCTION_ID_VOLUME_UP -> StringUtils.getString(R.string.hs_control_volume_up)
                FUNCTION_ID_VOLUME_DOWN -> StringUtils.getString(R.string.hs_control_volume_down)
                FUNCTION_ID_PAUSE -> StringUtils.getString(R.string.hs_control_play_pause)
                FUNCTION_ID_GAME_MODEL -> StringUtils.getString(R.string.headphone_game_mode)
                else -> StringUtils.getString(R.string.headphone_no_effect)
            }
            return des
        }

        /**
         * Gesture type codes 1 to 4. The fields above are named per gesture and do not hold these
         * codes.
         */
        const val KEY_TYPE_ONE_KEY = 0x01
        const val KEY_TYPE_DOUBLE_KEY = 0x02
        const val KEY_TYPE_THREE_KEY = 0x03
        const val KEY_TYPE_LONG_KEY = 0x04

        /**
         * Function ids 0 to 8: the values the key fields hold and getKeyDes reads.
         */
        const val FUNCTION_ID_NOT = 0x00
        const val FUNCTION_ID_CALLBACK = 0x01
        const val FUNCTION_ID_ASSISTANT = 0x02
        const val FUNCTION_ID_PRE_MUSIC = 0x03
        const val FUNCTION_ID_NEXT_MUSIC = 0x04
        const val FUNCTION_ID_VOLUME_UP = 0x05
        const val FUNCTION_ID_VOLUME_DOWN = 0x06
        const val FUNCTION_ID_PAUSE = 0x07
        const val FUNCTION_ID_GAME_MODEL = 0x08
    }
}
