package com.bravalia.common.network.entity.device

/**
 * 上报已安装的表盘：时间（秒）、设备端表盘id、壁纸id、文件名、版本、表盘库版本、服务端表盘id
 */
data class InstallDial(
    val appTime: Long,
    val bluetoothDialId: Int,
    val wallpaperId: Int,
    val fileName: String?,
    val version: Float,
    val dialDbVersion: Int,
    val equipmentDialId: Int
)
