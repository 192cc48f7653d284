package com.bravalia.common.network.entity.user

/**
 * 更新用户信息的结果
 */
class UpdateUserResult(
    val requestResult: Boolean,
    val requestType: Int // 操作的类型
)
