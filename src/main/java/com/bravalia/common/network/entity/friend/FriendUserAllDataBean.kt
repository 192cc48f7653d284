/*
 * Bundles a friend's basic info, location and recent health data into one Serializable record.
 */
package com.bravalia.common.network.entity.friend

import com.bravalia.common.network.entity.health.HealthUserCalculateDataBean
import java.io.Serializable

/**
 * userId is read from friendUserBasicData only when the object is built, so replacing that field
 * later does not update it; time likewise records the construction moment.
 */
data class FriendUserAllDataBean(
    //基本信息
    var friendUserBasicData: FriendHomeBean.FriendUserInfo? = null,

    var dataFunctionIds: String? = "3,4,5",

    //用户location数据
    var locationVo: FriendHomeBean.FriendLocationBean? = null,


    var userRecentlyInfoVo: HealthUserCalculateDataBean? = null,

    var userId: Long? = friendUserBasicData?.userId,
    var time: Long = System.currentTimeMillis()
) : Serializable
