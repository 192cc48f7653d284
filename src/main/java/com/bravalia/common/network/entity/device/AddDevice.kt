package com.bravalia.common.network.entity.device

/**
 * 绑定设备的请求体
 */
data class AddDevice(
    val bluetoothName: String?,
    val code: String?,
    val language: String?,
    val mac: String?,
    val sn: String?,
    val version: String?,
    val supports: String?
)
