/*
 * Immutable record of one word with its begin time, end time and channel.
 */
package com.bravalia.common.network.entity.ai

data class Words(val word: String, val beginTime:Int, val endTime:Int, val channelId:Int)
