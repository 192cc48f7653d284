/*
 * Holds one location fix as an immutable, serializable value: coordinates and time are required,
 * while place names, codes, accuracy, altitude and speed may be null.
 */
package com.bravalia.common.location

import java.io.Serializable

/**
 * Serializable, so LocationManager can read a stored fix back whole as its cached last location.
 */
data class LocationBean(
    val lat: Double,
    val lon: Double,
    /* 通讯时间 */
    val time: Long,
    val countryCode: String? = null,
    val countryName: String? = null,
    val provinceCode: String? = null,
    val province: String? = null,
    val cityCode: String? = null,
    /* 区/县 */
    val city: String? = null,
    val address: String? = null,
    /* 精确度,m */
    val accuracy: Float? = null,
    val altitude: Double? = null,
    val speed: Float? = null,
) : Serializable
