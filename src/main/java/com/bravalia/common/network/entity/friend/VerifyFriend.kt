/*
 * Pairs the requesting user's id with the operate field saying whether to agree.
 */
package com.bravalia.common.network.entity.friend

data class VerifyFriend(
    val operate: String,//同不同意
    val requestUserId: String,
)
