package com.bravalia.common.network.entity.friend

import java.io.Serializable

/**
 * 家人/好友成员，relationship为关注状态
 */
data class FamilyMemberModel(
    var userId: Long = 0,
    var nickname: String? = null,
    var avatar: String? = null,
    var relationship: Int = 0,
    var dataFunctionIds: String? = null
) : Serializable
