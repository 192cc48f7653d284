/*
 * Declares the Retrofit endpoints for watch devices: binding and unbinding a device, firmware
 * update queries, bluetooth name lists, and browsing, buying, downloading and customizing dials.
 * Retrofit generates the implementation, placing each annotated argument in the query string or
 * the request body and parsing the reply into a BaseResult wrapper. Many endpoints appear twice on
 * the same server path, once returning an RxJava Observable and once as a suspend function, so
 * callers can use either style. No state is kept between calls.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.FreeModel
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.device.AddDevice
import com.bravalia.common.network.entity.device.BluetoothNameInfo
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.network.entity.device.DialStyleModel
import com.bravalia.common.network.entity.device.InstallDial
import com.bravalia.common.network.entity.device.dial.DialDefModule
import com.bravalia.common.network.entity.device.dial.DialGalleryModule
import com.bravalia.common.network.entity.device.dial.DialMarketGroupModel
import com.bravalia.common.network.entity.device.dial.DialModuleList
import com.bravalia.common.network.entity.device.dial.DialRecommendedModel
import com.bravalia.common.network.entity.device.dial.DialTypeModel
import com.bravalia.common.network.entity.mine.ApplicationModel
import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.storage.model.DeviceModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Method paths have no leading slash, so each one resolves against the base URL of the Retrofit
 * instance that creates this service and not against the host root.
 */
interface DeviceService {
    /**
     * Observable twin of getUserDeviceList; the Observable is cold, so no request is sent until it
     * is subscribed, and HTTP or network failures arrive through onError.
     */
    @GET("user/auth/device/list")
    fun getDeviceList(@Query("locale") language: String): Observable<BaseResult<List<DeviceModel>>>

    /**
     * Under Retrofit's suspend rules this returns the parsed body directly and throws for a
     * non-2xx status or a network failure, so callers must catch around it.
     */
    @GET("user/auth/device/list")
    suspend fun getUserDeviceList(@Query("locale") language: String): BaseResult<List<DeviceModel>>

    @POST("user/auth/device/connect")
    fun addDevice(@Body addDevice: AddDevice): Observable<BaseResult<DeviceModel>>

    /**
     * Coroutine twin of addDevice with the same body and reply; the Sync suffix marks the suspend
     * variant, which suspends rather than blocking a thread.
     */
    @POST("user/auth/device/connect")
    suspend fun addDeviceSync(@Body addDevice: AddDevice): BaseResult<DeviceModel>

    /**
     * Every argument goes into the query string even though this is a POST, so the request body is
     * empty; the argument named language is sent under the version key.
     */
    @POST("user/auth/device/untie")
    fun deleteDevice(
        @Query("version") language: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("mac") mac: String
    ): Observable<BaseResult<String>>

    /**
     * Sends the same four query keys to the same path as deleteDevice, so a change to one usually
     * belongs in both.
     */
    @POST("user/auth/device/untie")
    suspend fun deleteDeviceSync(
        @Query("version") language: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("code") code: String,
        @Query("mac") mac: String
    ): BaseResult<String>

    /**
     * Dial check by mac and dialId; appNewVersion is sent under the appTime key, and the reply is
     * a plain string inside BaseResult.
     */
    @GET("auth/dialMarketScreen/dialCheck")
    suspend fun getDialUrl(
        @Query("mac")
        mac: String,
        @Query("dialId")
        dialId: String,
        @Query("isNewType")
        isNewType: String,
        @Query("locale")
        locale: String,
        @Query("appTime")
        appNewVersion: String
    ): BaseResult<String>

    /**
     * Paging values are strings that Retrofit writes as given, e.g. "1" and "20" become
     * pageNum=1&pageSize=20; this list sends no locale key, unlike its neighbours.
     */
    @GET("auth/dialMarketScreen/getFreeTypeDialList")
    suspend fun getFreeTypeDialList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac")
        mac: String,
        @Query("pageNum")
        pageNum: String,
        @Query("pageSize")
        pageSize: String,
        @Query("isNewType")
        isNewType: String,
        @Query("majorVersion")
        majorVersion: String
    ): BaseResult<List<DialModel>>

    /**
     * Posts an InstallDial body and gets back only a string; it is the only dial call here that
     * combines an Observable with a request body.
     */
    @POST("auth/dialMarketScreen/downDial")
    fun installDial(@Body installDial: InstallDial): Observable<BaseResult<String>>

    /**
     * Sends the same six keys as getBuyDialList, so the two requests differ only in their path.
     */
    @GET("auth/dialMarketScreen/getDownloadDial")
    suspend fun getDownloadDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac")
        mac: String,
        @Query("isNewType")
        isNewType: String,
        @Query("majorVersion")
        majorVersion: String
    ): BaseResult<List<DialModel>>

    @GET("auth/dialMarketScreen/getDialPurchasedByUseid")
    suspend fun getBuyDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac")
        mac: String,
        @Query("isNewType")
        isNewType: String,
        @Query("majorVersion")
        majorVersion: String
    ): BaseResult<List<DialModel>>

    /**
     * Sends eight keys, with appNewVersion under appTime and both majorVersion and version, and
     * returns grouped DialMarketGroupModel entries rather than a flat dial list.
     */
    @GET("auth/dialMarketScreen/getDialMarketShowListV2")
    suspend fun getDialMarkerList2(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac")
        mac: String,
        @Query("isNewType")
        isNewType: String,
        @Query("appTime")
        appNewVersion: String,
        @Query("majorVersion")
        majorVersion: String,
        @Query("version")
        version: String
    ): BaseResult<List<DialMarketGroupModel>>

    /**
     * Sends no mac key; the trailing comma after majorVersion is legal Kotlin and does not change
     * the request.
     */
    @GET("auth/dialMarketScreen/getdialshow")
    fun getDialShow(
        @Query("locale") locale: String,
        @Query("code") code: String,
        @Query("isNewType")
        isNewType: String,
        @Query("bluetoothName")
        bluetoothName: String,
        @Query("majorVersion")
        majorVersion: String,
    ): Observable<BaseResult<List<DialModel>>>

    /**
     * 获取定制表盘列表 Observable<BaseResult<List<DialStyleModel>>>
     */
    @GET("auth/dialMarketScreen/getdeafultdials")
    fun getCustomizeDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("isNewType")
        isNewType: String,
        @Query("bluetoothName")
        bluetoothName: String,
        @Query("mac")
        mac: String,
    ): Observable<BaseResult<List<DialStyleModel>>>

    /**
     * 获取定制表盘列表 Observable<BaseResult<List<DialStyleModel>>>
     */
    @GET("auth/dialMarketScreen/getdeafultdials")
    suspend fun getCustomizeDialListSync(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("isNewType")
        isNewType: String,
        @Query("bluetoothName")
        bluetoothName: String,
        @Query("mac")
        mac: String,
    ): BaseResult<List<DialStyleModel>>

    /**
     * 获取设备蓝牙名称列表
     * locale=zh-CN
     */
    @GET("sys/device/bluetoothNameList")
    suspend fun getBluetoothNameList(
        @Query("locale") locale: String
    ): BaseResult<List<String>>

    /**
     * 获取蓝牙名称详细信息列表
     * locale=zh-CN
     */
    @GET("sys/device/infoList")
    suspend fun getBleNameInfoList(
        @Query("locale") locale: String
    ): BaseResult<List<BluetoothNameInfo>>

    /**
     * Siche 固件升级查询
     */
    @POST("sys/firmwaresiche/update")
    suspend fun sicheDeviceUpdate(
        @Body updateFirmware: BasicRequest.UpdateSiche,
        @Query("locale") locale: String,
        @Query("otaFlag") otaFlag: Int
    ): BaseResult<DeviceUpdataModel>

    /**
     * Siche 固件升级查询
     */
    @POST("sys/firmwaresiche/update")
    fun updateSiche(
        @Query("locale") locale: String,
        @Query("otaFlag") otaFlag: Int,
        @Body updateFirmware: BasicRequest.UpdateSiche
    ): Observable<BaseResult<DeviceUpdataModel>>

    /**
     * Sends only code and bluetoothName, with no locale key.
     */
    @GET("sys/getApplicationMarketList")
    fun getApplicationMarketList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): Observable<BaseResult<List<ApplicationModel>>>

    @GET("sys/getFunctionFreeList")
    fun getFunctionFreeList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String
    ): Observable<BaseResult<List<FreeModel>>>

    /**
     * A second firmware query path, separate from the Siche one; the NewUpdateFirmware body and
     * the locale query go out in the same POST.
     */
    @POST("sys/v2/firmware/update")
    suspend fun normalDeviceUpdate(
        @Body updateFirmware: BasicRequest.NewUpdateFirmware,
        @Query("locale") locale: String
    ): BaseResult<DeviceUpdataModel>


    /**
     * type is sent as a decimal integer under isBonusType, e.g. 1 becomes isBonusType=1;
     * appNewVersion again goes under appTime.
     */
    @GET("auth/dialMarketScreen/getRecommendList")
    suspend fun getRecommendList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("appTime") appNewVersion: String,
        @Query("majorVersion") majorVersion: String,
        @Query("isBonusType") type: Int
    ): BaseResult<List<DialRecommendedModel>>


    /**
     * 查询所有表盘类型
     * 返回所有的表盘类型
     */
    @GET("dialTypeScreen/listEquipmentType")
    suspend fun getAllTypeList(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("isNewType") isNewType: Int,
        @Query("majorVersion") majorVersion: Int,
        @Query("version") version: String
    ): BaseResult<List<DialTypeModel>>


    /**
     * 获取定义表盘类型版本下的表盘类型
     */
    @GET("customDial/listFunction")
    suspend fun getListFunction(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DialModuleList>


    /**
     * 获取定义表盘类型版本下的表盘子类型
     */
    @GET("customDial/getDefaultModule")
    suspend fun getDefaultModule(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DialDefModule>


    /**
     * 获取相册表盘的样式列表
     */
    @GET("galleryDial/listStyle")
    suspend fun getDialStyleNew(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): BaseResult<DialGalleryModule>


    @GET("auth/dialMarketScreen/getdialdescbyids")
    suspend fun getDialDescById(
        @Query(value = "mac") mac: String,
        @Query(value = "dialId") dialId: String,
        @Query(value = "isNewType") isNewType: String,
        @Query(value = "locale") locale: String,
        @Query(value = "appTime") appNewVersion: String
    ): BaseResult<DialModel>


    /**
     * 获取表盘列表
     */
    @GET("auth/dialMarketScreen/getAllDialList")
    suspend fun getDialList(
        @Query("code") code: String,
        @Query("locale") locale: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("mac")
        mac: String,
        @Query("pageNum")
        pageNum: String,
        @Query("pageSize")
        pageSize: String,
        @Query("isNewType")
        isNewType: String,
        @Query("dailType")
        dailType: String,
        @Query("majorVersion")
        majorVersion: String,
        @Query("appTime") appNewVersion: String
    ): BaseResult<List<DialModel>>


}
