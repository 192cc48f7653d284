package com.bravalia.feature.health.bean

/**
 * A row of the all-data list: a day (or a reading) at timeStamp (epoch seconds) from the device
 * mac, with its time and value shown as text.
 */
class HealthTotalContentBean(
    val timeStamp: Long,
    val mac: String,
    val timeContent: String,
    val value: String,
    val valueDesc: String? = null
)
