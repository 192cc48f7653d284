/*
 * Holds one AI dial history entry: its style, icon and display name.
 */
package com.bravalia.feature.device.aigc

data class AiDialHistoryBean(
    val style: String,
    val icon: String,
    val name: String
)
