package com.bravalia.common.network.entity.health

import java.io.Serializable

/**
 * 好友最近的健康统计数据
 */
class HealthUserCalculateDataBean : Serializable
