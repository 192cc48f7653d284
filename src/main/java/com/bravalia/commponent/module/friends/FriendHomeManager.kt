/*
 * Serves the friends screen's data from an in-memory cache held in FriendTypeCastTool, falling
 * back to the friend API and storing each fetched result back into that cache. The followed-users
 * list gets the locally stored user prepended at index 0. Per-user detail data is merged with the
 * passed FriendUserInfo before it is cached. For the current user, location comes from the
 * AMapLocationService point rather than from the server response. startLocation chains the list
 * lookup into starting GPS, so GPS starts only after the list has been obtained.
 */
package com.bravalia.commponent.module.friends

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.friend.FriendHomeBean
import com.bravalia.common.network.entity.friend.FriendHomeBean.FriendLocationBean
import com.bravalia.common.network.entity.friend.FriendHomeBean.FriendUserInfo
import com.bravalia.common.network.entity.friend.FriendUserAllDataBean
import com.bravalia.common.utils.TimeUtils
import com.bravalia.common.work.FriendTypeCastTool
import com.bravalia.common.storage.UserDao
import java.util.Date

class FriendHomeManager {

    companion object {
        fun getInstance(): FriendHomeManager {
            return SingletonHolder.instance
        }
    }

    /**
     * The holder object is initialised on first access, so the single instance is created lazily
     * when getInstance first runs, and JVM class initialisation makes that happen once.
     */
    private object SingletonHolder {
        val instance = FriendHomeManager()
    }

    /**
     * 获取关注人列表，带本地列表
     */
    fun getFriendHomeBean(callback: BaseCallback<FriendHomeBean>) {
        val list =
            FriendTypeCastTool.friendHomeBean
        // A cache hit answers synchronously with code 200 and skips the request; callback is only
        // called here or in onSuccess below.
        if (list != null) {
            callback.callback(200, list)
        } else {
            val api = RetrofitManager.getInstance().apiFriend
            api.getFriendBasicInfo()
                .compose(NetworkScheduler.compose())
                .subscribe(object : BaseObserver<FriendHomeBean>() {
                    override fun onSuccess(data: FriendHomeBean) {
                        super.onSuccess(data)
                        // Prepending at index 0 keeps the current user first in the list; when no
                        // user is stored, initLocalUserBasic returns null and the server list is
                        // kept as is.
                        val friendUserInfo = initLocalUserBasic()
                        if (friendUserInfo != null) {
                            if (data.userInfos != null) {
                                data.userInfos?.add(0, friendUserInfo)
                            } else {
                                // When the server sends no list, a new one is created so the local
                                // user still appears.
                                val userInfos: ArrayList<FriendUserInfo> =
                                    ArrayList()
                                userInfos.add(0, friendUserInfo)
                                data.userInfos = userInfos
                            }
                        }
                        // The result is cached before the callback, so any later call returns this
                        // same object without a request.
                        FriendTypeCastTool.friendHomeBean = data
                        callback.callback(200, data)
                    }
                })
        }
    }

    /**
     * 获取详细数据
     */
    fun getFriendUserAllData(
        userInfo: FriendUserInfo,
        callback: BaseCallback<FriendUserAllDataBean>
    ) {
        val allDataBean =
            FriendTypeCastTool.idFindFriendUserAllData(userInfo.userId)
        // The cache is looked up by userId, and a hit returns synchronously with code 200.
        if (allDataBean != null) {
            callback.callback(200, allDataBean)
        } else {
            val api = RetrofitManager.getInstance().apiFriend
            // The first argument is today's date formatted as yyyyMMdd and parsed to an
            // eight-digit Int.
            api.getFamilyHealthDetailInfo(
                TimeUtils.toString(Date(System.currentTimeMillis()), "yyyyMMdd").toInt(),
                userInfo.userId.toString()
            )
                .compose(NetworkScheduler.compose())
                .subscribe(object : BaseObserver<FriendUserAllDataBean>() {
                    override fun onSuccess(data: FriendUserAllDataBean) {
                        super.onSuccess(data)
                        val friendUserId = userInfo.userId
                        //my
                        val me = UserDao.getUser().uid == userInfo.userId.toInt()
                        if (me) {
                            // For the current user, the server location is replaced by one built
                            // from the local location point.
                            data.friendUserBasicData = userInfo
                            val myLocationInfo =
                                this@FriendHomeManager.myLocationInfo
                            data.locationVo = myLocationInfo
                        } else {
                            // The passed userInfo object itself is changed, so the caller's
                            // instance gets the server's dataFunctionIds.
                            userInfo.dataFunctionIds = data.dataFunctionIds
                            data.friendUserBasicData = userInfo
                            val locationVo = data.locationVo
                            if (locationVo != null) {
                                // When FriendTypeCastTool hands back a location for this id, its
                                // coordinates and address are overwritten with the fresh server
                                // values.
                                val changedLocation =
                                    FriendTypeCastTool.idChangeLocationVo(friendUserId, locationVo)
                                //保存上次经纬度
                                if (changedLocation != null) {
                                    changedLocation.locationData =
                                        locationVo.locationData
                                    changedLocation.address = locationVo.address
                                }
                            }
                        }
                        // userId is set in both branches; only other users also get the location's
                        // userId set and go through addOrChangeFriendHomeBean, so the current user
                        // is never added to the followed-users cache here.
                        if (me) {
                            data.userId = friendUserId
                        } else {
                            data.userId = friendUserId
                            if (data.locationVo != null) {
                                data.locationVo?.userId = friendUserId
                            }
                            FriendTypeCastTool.addOrChangeFriendHomeBean(data)
                        }
                        FriendTypeCastTool.addOrChangeFriendUserAllData(data)
                        callback.callback(200, data)
                    }
                })
        }
    }

    /**
     * 获取本地的关注用户基础信息
     */
    fun initLocalUserBasic(): FriendUserInfo? {
        // Despite its name, uid holds the whole stored user; when none is stored the method
        // returns null.
        val uid = UserDao.getUser()
        val time = System.currentTimeMillis()
        return if (uid != null) {
            // The same current time fills the first and last constructor arguments, and the second
            // is a fixed literal passed through unchanged.
            FriendUserInfo(
                time,
                "27,5,4,3,7,64,48,66,67",
                uid.avatar,
                uid.uid.toLong(),
                uid.nickname,
                time
            )
        } else {
            null
        }
    }

    /**
     * 获取本地位置
     */
    val myLocationInfo: FriendLocationBean
        get() {
            // Location is read from AMapLocationService on each access. Coordinates are joined as
            // "lat,lon", and the millisecond time is divided by 1000 to give seconds, the unit
            // getAgoString multiplies back.
            val localLat = AMapLocationService.locationPoint
            return FriendLocationBean(
                localLat.address,
                localLat.latData.toString() + "," + localLat.lonData,
                "",
                localLat.time / 1000,
                UserDao.getUser().avatar,
                UserDao.getUser().uid.toLong(),
                UserDao.getUser().nickname,
                null
            )
        }

    /**
     * 开始获取位置
     */
    fun startLocation() {
        getFriendHomeBean(object : BaseCallback<FriendHomeBean>() {
            override fun callback(code: Int, t: FriendHomeBean) {
                // GPS starts only when the list has entries; on the network path the list contains
                // the local user whenever one is stored.
                if (t.userInfos.isNullOrEmpty()) {
                    return
                }
                AMapLocationService.getInstance().startGpsLocation()
            }
        })
    }
}
