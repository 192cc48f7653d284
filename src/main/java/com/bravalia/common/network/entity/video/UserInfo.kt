package com.bravalia.common.network.entity.video

/**
 * A/B分流请求里的用户
 */
data class UserInfo(val userId: String)
