package com.bravalia.common.network.entity.device.dial

import com.bravalia.common.network.entity.device.DialModel

/**
 * 表盘市场的一组（专区）：专区id、名称和它的表盘
 */
data class DialMarketGroupModel(
    val id: Int = 0,
    val name: String = "",
    val dialList: List<DialModel> = emptyList()
)
