/*
 * Integer codes for which feature is using the recorder, stored in RecordAudioUtil.mRecordType,
 * where -1 means none.
 */
package com.bravalia.commponent.module.tts

object RecordType {
    const val AIGC_DIAL: Int = 0
    const val BAIDU_TRANS: Int = 1

    const val AI_AUDIO: Int = 2

    /**  聊天机器人  */
    const val AI_ROBOT: Int = 3

    /**  打歌AI  */
    const val AI_MUSIC: Int = 4

    /**  同声传译  */
    const val SIMINTER: Int = 5

    /**  AI一对一翻译  */
    const val ONE_TRANS: Int = 6

    /**  健康管家  */
    const val HEALTH_CHAT: Int = 7

    /**  聊天GPT  */
    const val CHAT_GPT: Int = 8
    /**
     * The codes run 0 to 11 with no gaps, and none of them uses -1.
     */
    const val BAIDU_TRANS_APP: Int = 9
    const val FACE_TRANS: Int = 10
    const val MEETING: Int = 11
}
