/*
 * Bundles two nullable lists, the followed users and their location records, which both carry
 * userId and can be matched on it; every class here is a plain mutable, serializable holder.
 */
package com.bravalia.common.network.entity.friend

import com.amap.api.maps.model.LatLng
import java.io.Serializable

/**
 * 好友首页：关注的用户与他们最近的位置
 */
data class FriendHomeBean(
    var userInfos: MutableList<FriendUserInfo>? = null,
    var locationList: MutableList<FriendLocationBean>? = null
) : Serializable {

    /**
     * Every field defaults to 0 or null, so a record missing any field still builds.
     */
    data class FriendUserInfo(
        var createTime: Long = 0,
        var dataFunctionIds: String? = null,
        var userAvatar: String? = null,
        var userId: Long = 0,
        var userName: String? = null,
        /**
         * 最近一次位置的时间，秒
         */
        var locationTimestamp: Long? = null
    ) : Serializable

    data class FriendLocationBean(
        var address: String? = null,
        /**
         * "纬度,经度"
         */
        var locationData: String? = null,
        var region: String? = null,
        /**
         * 秒
         */
        var locationTimestamp: Long? = null,
        var userAvatar: String? = null,
        var userId: Long? = null,
        var userName: String? = null,
        /** the point of locationData, for distances */
        @Transient var latLng: LatLng? = null
    ) : Serializable
}
