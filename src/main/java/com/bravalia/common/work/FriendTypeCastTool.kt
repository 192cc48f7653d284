/*
 * Keeps a cache of friend data for the whole process in two mutable fields of a singleton: a home
 * snapshot with user infos and locations, and a list of full data for each user. Callers fill or
 * replace these fields; the lookup methods find the first entry whose userId matches, and the
 * add-or-change methods replace that entry in place or append a new one. Methods that read
 * friendHomeBean return null or do nothing until it is set. It also converts between
 * FriendUserInfo and FamilyMemberModel, and it does not synchronize access.
 */
package com.bravalia.common.work

import com.bravalia.common.network.entity.friend.FamilyMemberModel
import com.bravalia.common.network.entity.friend.FriendHomeBean
import com.bravalia.common.network.entity.friend.FriendLocationStampBean
import com.bravalia.common.network.entity.friend.FriendUserAllDataBean
import com.bravalia.common.network.entity.health.HealthUserCalculateDataBean

object FriendTypeCastTool {


    /**
     * Null until a caller assigns it; location updates edit its locationList in place.
     */
    var friendHomeBean: FriendHomeBean? = null
    var friendAllDataArray = arrayListOf<FriendUserAllDataBean>()

    /**
     * dataFunctionIds must be non-null on the input, or the !! throws NullPointerException.
     */
    fun friendInfo2MemberModel(
        friendUserInfo: FriendHomeBean.FriendUserInfo,
        userState: Int
    ): FamilyMemberModel {
        friendUserInfo.userId
        return FamilyMemberModel(
            userId = friendUserInfo.userId,
            nickname = friendUserInfo.userName,
            avatar = friendUserInfo.userAvatar,
            relationship = userState,
            dataFunctionIds = friendUserInfo.dataFunctionIds!!
        )
    }

    fun memberModel2FriendInfo(memberModel: FamilyMemberModel): FriendHomeBean.FriendUserInfo {
        // createTime is stamped with the current time in seconds, not taken from the model.
        return FriendHomeBean.FriendUserInfo(
            createTime = System.currentTimeMillis() / 1000,
            dataFunctionIds = memberModel.dataFunctionIds,
            userAvatar = memberModel.avatar,
            userId = memberModel.userId,
            userName = memberModel.nickname
        )

    }

    fun idFindHomeBeanBasicInfo(findUserId: Long): FriendHomeBean.FriendUserInfo? {
        return friendHomeBean?.userInfos?.firstOrNull {
            it.userId == findUserId
        }
    }

    fun idFindAllDataBasicInfo(findUserId: Long): FriendHomeBean.FriendUserInfo? {
        return friendAllDataArray.firstOrNull {
            it.userId == findUserId
        }?.friendUserBasicData
    }

    fun idFindAllDataCalculateData(findUserId: Long): HealthUserCalculateDataBean? {
        return friendAllDataArray.firstOrNull {
            it.userId == findUserId
        }?.userRecentlyInfoVo
    }

    fun idFindHomeBeanLocationVo(findUserId: Long): FriendHomeBean.FriendLocationBean? {
        return friendHomeBean?.locationList?.firstOrNull {
            it.userId == findUserId
        }
    }

    fun idFindMemberModel(dataList: List<FamilyMemberModel>?, findUserId: Long): FamilyMemberModel? {
        return dataList?.firstOrNull {
            it.userId == findUserId
        }
    }

    /**
     * Same first-match search, run on a list the caller supplies instead of the cached one.
     */
    fun idFindHomeBeanLocationVo(
        dataList: List<FriendHomeBean.FriendLocationBean>,
        findUserId: Long
    ): FriendHomeBean.FriendLocationBean? {
        return dataList.firstOrNull {
            it.userId == findUserId
        }
    }

    /**
     * Returns the stored bean only when an existing entry was replaced; it returns null when it
     * appends a new entry and also when there is no cached list.
     */
    fun idChangeLocationVo(
        findUserId: Long,
        newLocationBean: FriendHomeBean.FriendLocationBean
    ): FriendHomeBean.FriendLocationBean? {
        val locationList = friendHomeBean?.locationList ?: return null
        val findBean = locationList.firstOrNull {
            it.userId == findUserId
        }
        if (findBean == null) {
            locationList.add(newLocationBean)
            return null
        }
        for (i in locationList.indices) {
            if (locationList[i].userId == newLocationBean.userId) {
                locationList[i] = newLocationBean
                return locationList[i]
            }
        }
        return null
    }

    // 先检测一下是否已经存在这个数据，存在就变更，否则就增加
    fun addOrChangeFriendUserAllData(newData: FriendUserAllDataBean) {
        // Replacing at the found index keeps list order, and new users go to the end, so adding
        // only through this method keeps one entry per userId.
        val index = friendAllDataArray.indexOfFirst { it.userId == newData.userId }
        if (index >= 0) {
            friendAllDataArray[index] = newData
        } else {
            friendAllDataArray.add(newData)
        }
    }

    // 先检测一下是否已经存在这个数据，存在就变更，否则就增加
    fun addOrChangeFriendHomeBean(newData: FriendUserAllDataBean) {
        val locationList = friendHomeBean?.locationList ?: return
        for (i in locationList.indices) {
            if (locationList[i].userId == newData.userId) {
                val locationVo = newData.locationVo
                if (locationVo != null) {
                    newData.friendUserBasicData?.locationTimestamp = locationVo.locationTimestamp
                    locationList[i] = locationVo
                    return
                }
            }
        }

        // Appends the location, then requires its userId to be non-null, or the !! throws, and
        // copies the timestamp onto the matching home user info.
        newData.locationVo?.let { locationVo ->
            friendHomeBean?.locationList?.add(locationVo)
            val userId = locationVo.userId!!
            idFindHomeBeanBasicInfo(userId)?.locationTimestamp = locationVo.locationTimestamp
        }
    }

    fun updateLocationStamp(locationStamp: FriendLocationStampBean) {
        // Each stamp updates the first user info with the same userId; stamps with no match are
        // skipped, and nothing happens while friendHomeBean is null.
        locationStamp.userLocationDates?.forEach { dates ->
            friendHomeBean?.userInfos?.firstOrNull {
                it.userId == dates.userId
            }?.locationTimestamp = dates.timestamp
        }
    }

    /**
     * Same search as idFindAllDataBasicInfo, but returns the whole entry rather than one part of
     * it.
     */
    fun idFindFriendUserAllData(userId: Long): FriendUserAllDataBean? {
        return friendAllDataArray.firstOrNull {
            it.userId == userId
        }
    }
}
