/*
 * Describes a registered user; phone is required and every other field has a default.
 */
package com.bravalia.common.network.entity.friend

data class RegisterUserEntity(
    val userId: Long = 0L,
    val avatar: String? = null,
    var localName: String? = null,//本地保存的好友名称
    val nickname: String? = null,//注册的名称
    val imUserName: String? = null,
    val phone: String,
    val status: Int = 0,
)
