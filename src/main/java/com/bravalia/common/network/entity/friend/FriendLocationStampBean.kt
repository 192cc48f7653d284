/*
 * Wraps a nullable list of userId and timestamp pairs, where userId defaults to 0 and the
 * timestamp to null.
 */
package com.bravalia.common.network.entity.friend

/**
 * 好友最近一次位置的时间
 */
data class FriendLocationStampBean(
    var userLocationDates: List<UserLocationDate>? = null
) {
    data class UserLocationDate(
        var userId: Long = 0,
        /**
         * 秒
         */
        var timestamp: Long? = null
    )
}
