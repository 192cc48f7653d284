/*
 * Immutable entry pairing a headset function type with its name and icon.
 */
package com.bravalia.common.storage.model

data class HeadsetFunBean(
    val type: Int,
    val name: String,
    val icon: Int
)
