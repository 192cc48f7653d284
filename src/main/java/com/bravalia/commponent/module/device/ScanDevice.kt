/*
 * Value type for one scan result; equality and hashing compare all four fields.
 */
package com.bravalia.commponent.module.device

data class ScanDevice(
    val mac: String,
    val bleName: String,
    val rssi: Int,
    val deviceType: Int
)
