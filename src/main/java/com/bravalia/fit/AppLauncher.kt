/*
 * Runs the app's startup work once the user accepts the privacy policy. It starts the device
 * service if a device MAC is stored, and registers a foreground/background listener that restarts
 * that service on return. It also installs default pull-to-refresh header and footer factories,
 * and on an IO coroutine sets the map privacy flags and the video player factory. configInit
 * refreshes a cached list of notification package names at most once per day, and userInit loads
 * user info only when a user is stored.
 */
package com.bravalia.fit

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.amap.api.location.AMapLocationClient
import com.google.gson.Gson
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.fit.view.user.LoginRepository
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

object AppLauncher {
    const val TAG = "AppLauncher"
    const val DEVICE_SERVICE_NAME = "com.bravalia.module.device.work.DeviceService"
    /**
     * Set before any startup work in onAgreeStart, so repeated calls return at once; nothing shown
     * resets it.
     */
    private var isInit = false
    /**
     * Written with the current time in milliseconds each time the app moves to the background.
     */
    private var timestamp: Long = 0

    // 用户同意隐私政策后执行
    fun onAgreeStart() {
        if (isInit) return
        isInit = true

        //开启设备服务
        startDeviceService()
        //app前后台切换
        initBackgroundCallBack()

        AppConfigManager.getConfig()

        val mContext = BaseApplication.getContext()
        initSmartRefreshLayout()

        //地图隐私合规及视频播放器配置
        GlobalScope.launch(Dispatchers.IO) {
            // Every flag is passed as true because this path runs only after the user has agreed.
            AMapLocationClient.updatePrivacyShow(mContext, true, true)
            AMapLocationClient.updatePrivacyAgree(mContext, true)
            //创建视频播放器
            VideoViewManager.setConfig(
                    VideoViewConfig.newBuilder()
                            //使用IjkPlayer解码
                            .setPlayerFactory(IjkPlayerFactory.create())
                            .build()
            )
        }
    }

    // 非紧急的配置
    fun configInit() {
        GlobalScope.launch(Dispatchers.IO) {
            getNotifyOther()
        }
    }

    // 每天拉取一次通知包名列表并缓存
    private suspend fun getNotifyOther() {
        // The stored value is a day-start timestamp. For example, a fetch at 09:00 stores today's
        // start, so a call at 18:00 returns early, while a call after midnight gets a new day
        // start and fetches again.
        val notifyOtherTime = CacheManager.getLong("notify_other_package_name_time")
        val today = DateUtil.getDayStartTime()
        if (notifyOtherTime == today) {
            LogUtils.i(TAG, "getNotifyOther in time")
            return
        }
        try {
            val apiSystem = RetrofitManager.getInstance().apiSystem
            val result = apiSystem.getPushOtherList()
            LogUtils.i(TAG, "getNotifyOther result: $result")
            // A failed result, empty data or an exception leaves both cache keys unchanged, so the
            // next call retries the fetch.
            if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                val list = ArrayList<String>()
                for (op in result.data) {
                    list.add(op.packageName)
                }
                // Names are stored as a JSON string array, and the time is saved after the list,
                // so a saved time means the list for that day was written first.
                CacheManager.saveString("notify_other_package_name_list", Gson().toJson(list))
                CacheManager.saveLong("notify_other_package_name_time", today)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getNotifyOther error: " + e.message)
        }

    }

    fun userInit() {
        // Returns early when UserDao has no user, so initUserInfo runs only with a stored user.
        UserDao.getUser() ?: return
        LoginRepository.getInstance().initUserInfo()
    }

    /**
     * 注册app前后台切换监听
     */
    private fun initBackgroundCallBack() {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                LogUtils.i(TAG, "应用进入前台:" + activity.localClassName)
                // Each return to the foreground re-checks the device service, restarting it if it
                // is no longer running.
                back2App()
            }

            override fun onBackground(activity: Activity) {
                LogUtils.i(TAG, "应用进入后台:" + activity.localClassName)
                timestamp = System.currentTimeMillis()
            }
        })
    }

    /**
     * 后台唤起app执行相应动作
     */
    private fun back2App() {
        LogUtils.i(TAG, "返回前台")

        // 后台唤起杀掉的服务
        startDeviceService()
    }

    /**
     * 检查Device Service状态，未开启则开启
     */
    private fun startDeviceService() {
        // Skips a second init while the service is running, and skips entirely when no last device
        // MAC is stored.
        if (ServiceUtils.isServiceRunning(DEVICE_SERVICE_NAME)) {
            return
        }
        if (TextUtils.isEmpty(DeviceDao.getLastDeviceMac())) {
            return
        }
        LogUtils.i(TAG, "startDeviceService")
        ServiceManager.getDeviceService().init()
    }

    private fun initSmartRefreshLayout() {
        // These are static fields, so the texts apply to every ClassicsHeader created afterwards.
        ClassicsHeader.REFRESH_HEADER_PULLING = BaseApplication.getContext().getString(R.string.tip65)
        ClassicsHeader.REFRESH_HEADER_RELEASE = BaseApplication.getContext().getString(R.string.tip64)
        //generate Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            val header = ClassicsHeader(context)
            // The creator runs once per refresh layout, and the last expression returns the
            // configured header.
            header.setEnableLastTime(false)
                .setProgressResource(R.drawable.animation_loading)
                .setDrawableSize(30F)
                .setArrowResource(R.mipmap.ic_arrow_down)
            header
        }
        //generate Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //指定为经典Footer
            val footer = ClassicsFooter(context)
            // A plain ClassicsFooter with default settings is returned for each layout.
            footer
        }
    }
}
