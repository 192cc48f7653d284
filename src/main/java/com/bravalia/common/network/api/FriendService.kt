/*
 * Declares the Retrofit endpoints behind the family and friends features: listing and searching
 * members, adding, editing, verifying and deleting friends, counting pending requests, uploading
 * location and reading location timestamps, and loading family health data. Most calls return cold
 * RxJava Observables that send nothing until subscribed. Only findUserInformation2 and
 * queryRegisteredUserList are suspend functions, and findUserInformation2 hits the same path as
 * findUserInformation, differing only in call style.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.friend.AddOrEditFriend
import com.bravalia.common.network.entity.friend.DeleteFriend
import com.bravalia.common.network.entity.friend.FamilyMemberModel
import com.bravalia.common.network.entity.friend.FriendHomeBean
import com.bravalia.common.network.entity.friend.FriendLocationStampBean
import com.bravalia.common.network.entity.friend.FriendUserAllDataBean
import com.bravalia.common.network.entity.friend.LocationGps
import com.bravalia.common.network.entity.friend.MemberMangerResponse
import com.bravalia.common.network.entity.friend.RegisterUserEntity
import com.bravalia.common.network.entity.friend.VerifyFriend
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * queryRegisteredUserList posts the phone numbers as the list itself, with no wrapping object.
 * getFriendLocationTimestamp takes all ids as a single string under userIds, so the caller joins
 * them. getFamilyHealthDetailInfo sends dayNo as an integer query value next to the friend's user
 * id. No method here shares state with another, so the calls can be made in any order.
 */
interface FriendService {
    /**
     * 获取家庭好友列表
     */
    @GET("relativesFriends/memberManage")
    fun memberManage(): Observable<BaseResult<MemberMangerResponse>>

    /**
     * 搜索用户信息
     */
    @GET("relativesFriends/userInfo")
    fun findUserInformation(@Query("userMark") userMark: String): Observable<BaseResult<FamilyMemberModel>>

    /**
     * 搜索用户信息
     */
    @GET("relativesFriends/userInfo")
    suspend fun findUserInformation2(@Query("userMark") userMark: String): BaseResult<FamilyMemberModel>

    /**
     * 提交添加好友请求
     */
    @POST("relativesFriends/add")
    fun addNewFriend(@Body newFriendInfo: AddOrEditFriend): Observable<BaseResult<String>>

    /**
     * 编辑好友信息
     */
    @POST("relativesFriends/edit")
    fun editFriend(@Body newFriendInfo: AddOrEditFriend): Observable<BaseResult<String>>

    /**
     * 验证好友请求
     */
    @POST("relativesFriends/verify")
    fun verifyFriend(@Body newFriendInfo: VerifyFriend): Observable<BaseResult<String>>

    /**
     * 删除好友
     */
    @POST("relativesFriends/delete")
    fun deleteFriend(@Body deleteFriend: DeleteFriend): Observable<BaseResult<String>>

    /**
     * 获取未处理的好友申请数量
     */
    @GET("relativesFriends/handleNumber")
    fun getHandleNumber(): Observable<BaseResult<Int>>


    /**
     * 获取好友的位置时间戳
     */
    @GET("location/userLocationDate")
    fun getFriendLocationTimestamp(@Query("userIds") ids: String): Observable<BaseResult<FriendLocationStampBean>>


    /**
     * 上传位置
     */
    @POST("location/save")
    fun postLocationGps(@Body gps: LocationGps): Observable<BaseResult<String>>

    /**
     *  查询手机号是否是注册用户
     */
    @POST("familyHealth/addFriendsByContacts")
    suspend fun queryRegisteredUserList(@Body phoneList: List<String>): BaseResult<List<RegisterUserEntity>>


    /**
     * 获取家庭页面基础信息
     */
    @GET("relativesFriends/home")
    fun getFriendBasicInfo(): Observable<BaseResult<FriendHomeBean>>


    /**
     * 获取家庭成员详细健康数据信息
     */
    @GET("relativesFriends/healthy")
    fun getFamilyHealthDetailInfo(
        @Query("dayNo") dayNo: Int,
        @Query("friendsUserId") friendsUserId: String
    ): Observable<BaseResult<FriendUserAllDataBean>>
}
