/*
 * Immutable record of one sentence: text, timing, speaker, channel, speech rate and emotion.
 */
package com.bravalia.common.network.entity.ai

data class Sentences(val emotionValue:Float, val beginTime:Int, val silenceDuration:Int, val speakerId:Int, val endTime:Int, val text:String, val speechRate:Int, val channelId:Int)
