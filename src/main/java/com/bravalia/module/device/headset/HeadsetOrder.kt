/*
 * Pairs a tag string with the raw bytes sent as one headset order.
 */
package com.bravalia.module.device.headset

data class HeadsetOrder(
    val tag: String,
    val data: ByteArray,
)
