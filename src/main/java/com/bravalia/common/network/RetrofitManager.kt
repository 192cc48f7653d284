/*
 * Builds Retrofit proxies for the app's backend APIs and hands them out through one shared
 * RetrofitManager. Each service property is created lazily on first read by calling createRetrofit
 * with a base URL, mostly taken from Host. createRetrofit sends that URL through Host.backend,
 * gives it a newly built OkHttpClient from getOkHttpClient, and adds Gson conversion and RxJava2
 * call adapters. Constructing the manager also registers a Gson callback that logs JSON type
 * mismatches.
 */
package com.bravalia.common.network

import com.hjq.gson.factory.GsonFactory
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.api.AccountService
import com.bravalia.common.network.api.AigcService
import com.bravalia.common.network.api.AliService
import com.bravalia.common.network.api.BreathService
import com.bravalia.common.network.api.CourseService
import com.bravalia.common.network.api.DeviceService
import com.bravalia.common.network.api.FriendService
import com.bravalia.common.network.api.GptService
import com.bravalia.common.network.api.GuardService
import com.bravalia.common.network.api.HealthService
import com.bravalia.common.network.api.LiveService
import com.bravalia.common.network.api.MedalService
import com.bravalia.common.network.api.OtherService
import com.bravalia.common.network.api.ReligionService
import com.bravalia.common.network.api.SportService
import com.bravalia.common.network.api.SystemService
import com.bravalia.common.network.api.UserService
import com.bravalia.common.network.api.WKAiSignService
import com.bravalia.common.network.api.WearFitService
import com.bravalia.common.network.interceptor.InterceptorUtil
import com.bravalia.common.network.watch.OkHttpEventListener
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager {
    init {
        // Registered on the GsonFactory singleton Gson, which createRetrofit also uses. It runs on
        // each construction, and the holder makes that happen once. It logs the expected type, the
        // JSON and the token the server actually sent.
        GsonFactory.setJsonCallback { type, json, jsonToken ->
            LogUtils.e("OKHTTP", "类型解析异常：$type#$json，后台返回的类型为：$jsonToken")
        }

    }
    companion object {
        @JvmStatic
        fun getInstance(): RetrofitManager {
            return SingletonHolder.instance
        }

        /** The property form that the view models call. */
        val instance: RetrofitManager
            @JvmName("instance") get() = SingletonHolder.instance

        /**
         * Nested objects are initialized on first access under JVM class-initialization locking.
         * So concurrent first calls still see a single RetrofitManager.
         */
        private object SingletonHolder {
            val instance = RetrofitManager()
        }
    }

    //WeatherService
    val apiWeather: WearFitService by lazy {
        // The base URL here and in apiFriend is written inline rather than read from Host, but it
        // still goes through Host.backend in createRetrofit.
        createRetrofit("https://weather.example/api/").create(WearFitService::class.java)
    }
    //AliService
    val apiAli: AliService by lazy {
        createRetrofit(Host.getServiceUrl()).create(AliService::class.java)
    }
    //获取系统的相关配置信息
    val apiSystem: SystemService by lazy {
        createRetrofit(Host.getServiceUrl()).create(SystemService::class.java)
    }
    //apiWakeEvent
    val apiWakeEvent: WearFitService by lazy {
        // apiWeather, apiWakeEvent, apiAlpBind and apiWake all use WearFitService but with
        // different base URLs. The same relative endpoint therefore reaches a different host
        // depending on which property is used.
        createRetrofit(Host.getEventUrl()).create(WearFitService::class.java)
    }
    //设备
    val apiDevice: DeviceService by lazy {
        createRetrofit(Host.getServiceUrl()).create(DeviceService::class.java)
    }

    val apiAccount: AccountService  by lazy {
        createRetrofit(Host.getServiceUrl()).create(AccountService::class.java)
    }

    val apiUser: UserService by lazy {
        createRetrofit(Host.getServiceUrl()).create(UserService::class.java)
    }

    val apiAlpBind: WearFitService by lazy {
        createRetrofit(Host.getAlpBindUrl()).create(WearFitService::class.java)
    }

    //训练课程
    val apiWakeTrain: CourseService by lazy {
        createRetrofit(Host.getCourseUrl()).create(CourseService::class.java)
    }

    //好友
    val apiFriend: FriendService by lazy {
        createRetrofit("https://api.fitness.example/fh/").create(FriendService::class.java)
    }
    //运动
    val apiSport: SportService by lazy {
        createRetrofit(UrlConstants.SPORT_URL).create(SportService::class.java)
    }

    // 宗教
    val apiReligion: ReligionService by lazy {
        createRetrofit(Host.getHealthDataUrl()).create(ReligionService::class.java)
    }
    // 勋章
    val apiMedal: MedalService by lazy {
        createRetrofit(Host.getMedal()).create(MedalService::class.java)
    }

    //健康服务
    val apiHealth: HealthService by lazy {
        createRetrofit(Host.getHealthDataUrl()).create(HealthService::class.java)
    }
    // 关怀服务
    val apiGuard: GuardService by lazy {
        createRetrofit(Host.getServiceUrl()).create(GuardService::class.java)
    }
    // 直播
    val apiLive: LiveService by lazy {
        createRetrofit(Host.getAiHost()).create(LiveService::class.java)
    }

    //百度GPT AI
    val apiBaiduGpt: GptService by lazy {
        createRetrofit(Host.getHealthDataUrl()).create(GptService::class.java)
    }

    val apiWkAiSign: WKAiSignService by lazy {
        createRetrofit(Host.getServiceUrl()).create(WKAiSignService::class.java)
    }

    val apiBreath: BreathService by lazy {
        createRetrofit(Host.getBreath()).create(BreathService::class.java)
    }
    // 百度AIGC
    val apiBaiduAiGc: AigcService by lazy {
        createRetrofit(Host.getAigcUrl()).create(AigcService::class.java)
    }

    val apiOther: OtherService by lazy {
        createRetrofit(Host.getOtherUrl()).create(OtherService::class.java)
    }

    //获取手表对应的接口服务
    val apiWake: WearFitService by lazy {
        createRetrofit(Host.getServiceUrl()).create(WearFitService::class.java)
    }

    /**
     * Each call builds a separate client with its own pool, which keeps up to 3 idle connections
     * for 2 minutes, so services never share connections. Connect, read and write each get the
     * full timeout independently. Application interceptors run in the order added on requests and
     * in reverse on responses. The header interceptor therefore acts before logging on the way
     * out, and the error handler sees responses first.
     */
    private fun getOkHttpClient(timeOutLong: Long = 60): OkHttpClient {
        return OkHttpClient.Builder().run {
            connectTimeout(timeOutLong, TimeUnit.SECONDS)
            readTimeout(timeOutLong, TimeUnit.SECONDS)
            writeTimeout(timeOutLong, TimeUnit.SECONDS)
            connectionPool(ConnectionPool(3, 2, TimeUnit.MINUTES))
            eventListenerFactory(OkHttpEventListener.FACTORY)
            addInterceptor(InterceptorUtil.getHeadWakeInterceptor())
            addInterceptor(InterceptorUtil.getLoggerInterceptor())
            addInterceptor(InterceptorUtil.getHandleErrorInterceptor())
            build()
        }
    }

    /**
     * Every caller in this class uses the default 60-second timeout. Retrofit rejects a base URL
     * that doesn't end in "/", so whatever Host.backend returns must keep that trailing slash or
     * the lazy property throws on first access.
     */
    private fun createRetrofit(baseUrl: String, timeOutLong: Long = 60): Retrofit {
        return Retrofit.Builder().run {
            client(getOkHttpClient(timeOutLong))
            baseUrl(Host.backend(baseUrl))
            addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            build()
        }
    }

}
