/*
 * Defines string constants for action names in three groups: audio, general play and headline.
 * Each value is one of the private prefixes joined to a suffix.
 */
package com.bravalia.module.play.helps

/**
 * Separate prefixes keep the groups distinct where suffixes match, e.g. AUDIO_PLAY_ACTION_STOP is
 * "com.bravalia.module.play.audio.action.STOP", while PLAY_ACTION_STOP is
 * "com.bravalia.module.play.action.STOP".
 */
private const val AUDIO_ACTION_PRE = "com.bravalia.module.play.audio.action."
/**
 * All three prefixes are private, so other code sees only the joined constants.
 */
private const val ACTION_PRE = "com.bravalia.module.play.action."
private const val HEAD_LINE_ACTION_PRE = "com.bravalia.module.play.headline.action."



/**
 * These are compile-time constants, because the templates join only other const strings.
 */
const val AUDIO_PLAY_ACTION_STOP = "${AUDIO_ACTION_PRE}STOP"
const val AUDIO_PLAY_ACTION_START = "${AUDIO_ACTION_PRE}START"
const val AUDIO_PLAY_ACTION_NEXT = "${AUDIO_ACTION_PRE}NEXT"
const val AUDIO_PLAY_ACTION_PRE = "${AUDIO_ACTION_PRE}PRE"
const val AUDIO_PLAY_ACTION_PAUSE = "${AUDIO_ACTION_PRE}PAUSE"
const val AUDIO_PLAY_ACTION_SET_MODE = "${AUDIO_ACTION_PRE}SET_MODE"
const val AUDIO_PLAY_ACTION_SET_PROGRESS = "${AUDIO_ACTION_PRE}SET_PROGRESS"
/**
 * The name breaks the ACTION_ pattern, but the value still carries the audio prefix.
 */
const val AUDIO_PLAY_ADD_LIST = "${AUDIO_ACTION_PRE}ADD_LIST"

/**
 * This group has no SET_MODE action but adds STOP_NO_FINISH, PLAY_PAUSE and CONTINUE.
 */
const val PLAY_ACTION_START = "${ACTION_PRE}START"
/**
 * This shares the STOP stem but has its own suffix, so it never equals PLAY_ACTION_STOP.
 */
const val PLAY_ACTION_STOP_NO_FINISH = "${ACTION_PRE}STOP_NO_FINISH"
const val PLAY_ACTION_STOP = "${ACTION_PRE}STOP"
const val PLAY_ACTION_NEXT = "${ACTION_PRE}NEXT"
const val PLAY_ACTION_PRE = "${ACTION_PRE}PRE"
const val PLAY_ACTION_PAUSE = "${ACTION_PRE}PAUSE"
const val PLAY_ACTION_PLAY_PAUSE = "${ACTION_PRE}PLAY_PAUSE"
const val PLAY_ACTION_CONTINUE = "${ACTION_PRE}CONTINUE"

const val PLAY_ACTION_SET_PROGRESS = "${ACTION_PRE}SET_PROGRESS"

/**
 * The headline group repeats the audio group's suffixes apart from ADD_LIST, so only the prefix
 * tells the two groups apart.
 */
const val HEAD_LINE_PLAY_ACTION_STOP = "${HEAD_LINE_ACTION_PRE}STOP"
const val HEAD_LINE_PLAY_ACTION_START = "${HEAD_LINE_ACTION_PRE}START"
const val HEAD_LINE_PLAY_ACTION_NEXT = "${HEAD_LINE_ACTION_PRE}NEXT"
const val HEAD_LINE_PLAY_ACTION_PRE = "${HEAD_LINE_ACTION_PRE}PRE"
const val HEAD_LINE_PLAY_ACTION_PAUSE = "${HEAD_LINE_ACTION_PRE}PAUSE"
const val HEAD_LINE_PLAY_ACTION_SET_MODE = "${HEAD_LINE_ACTION_PRE}SET_MODE"
const val HEAD_LINE_PLAY_ACTION_SET_PROGRESS = "${HEAD_LINE_ACTION_PRE}SET_PROGRESS"
