/*
 * Holds a description prompt and business id, with the instrumental and wait-audio flags both
 * defaulting to false.
 */
package com.bravalia.common.network.entity.ai

data class CreateMusicBean(
    val gpt_description_prompt: String,
    val businessId: String,
    val make_instrumental: Boolean = false,
    val wait_audio: Boolean = false
)
