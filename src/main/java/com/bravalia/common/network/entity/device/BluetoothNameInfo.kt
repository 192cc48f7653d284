package com.bravalia.common.network.entity.device

/**
 * 可连接设备的蓝牙名与产品类型（0 手表、4 夹克、7 耳机……）
 */
class BluetoothNameInfo(
    var bluetoothName: String = "",
    var productId: Int = 0
)
