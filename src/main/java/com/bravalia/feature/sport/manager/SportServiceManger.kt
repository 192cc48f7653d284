/*
 * Binds to SportService through AIDL and relays its callbacks to any number of in-process
 * listeners. bindSportService starts the binding. Once onServiceConnected runs, the binder is kept
 * in mBinder, the service is asked to go foreground, and two relay stubs are registered that loop
 * over sportListenerList and sportStatusListenerList. Until that callback arrives, serviceBinder
 * and cacheSportData return null and isSportRunning returns false. unBindSportService unbinds,
 * stops the service and drops the binder, while sportData reads the last cached workout from
 * CacheManager and needs no connection.
 */
package com.bravalia.feature.sport.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportCacheData
import com.bravalia.module.step.ISportInterface
import com.bravalia.module.step.ISportListener
import com.bravalia.module.step.ISportStatusListener
import com.bravalia.module.step.SportService
import java.util.concurrent.CopyOnWriteArrayList

/**
 *运动服务
 */
class SportServiceManger {

    val TAG = "SportServiceManger"
    /**
     * Non-null only from onServiceConnected until onServiceDisconnected or unBindSportService.
     */
    private var mBinder: ISportInterface? = null
    /**
     * Taken from bindService's return value, so it can be true before the connection callback has
     * run.
     */
    private var mBound = false

    companion object {
        @get:JvmName("lazyInstance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SportServiceManger()
        }

        fun getInstance() = instance
    }

    //////////运动信息回调///////
    private val sportListenerList = CopyOnWriteArrayList<ISportListener>()

    ///////运动状态回调///////
    private val sportStatusListenerList = CopyOnWriteArrayList<ISportStatusListener>()

    /**
     * 绑定运动服务
     * 需要注意：连接后会前台运行Notification
     */
    fun bindSportService() {
        LogUtils.i(TAG, "bindSportService")
        try {
            // A live binder means the service is already connected, so no second binding is
            // started.
            if (mBinder != null) {
                LogUtils.i(TAG, "bindSportService mBinder != null")
                return
            }
            val intent =
                Intent(BaseApplication.getContext(), SportService::class.java)
            // BIND_AUTO_CREATE creates the service if needed. The return value only says whether
            // binding started; the binder arrives later in onServiceConnected.
            mBound = BaseApplication.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            LogUtils.e(TAG, "bind error: " + e.message)
        }
    }

    /**
     * 注册 数据回调
     */
    fun registerSportListener(sportListener: ISportListener) {
        // Adding the same listener twice has no effect. The copy-on-write list lets the relay
        // stubs iterate a snapshot while listeners are added or removed.
        if (!sportListenerList.contains(sportListener)) {
            sportListenerList.add(sportListener)
        }
    }

    /**
     * 反注册 数据回调
     */
    fun unregisterSportListener(sportListener: ISportListener) {
        if (sportListenerList.contains(sportListener)) {
            sportListenerList.remove(sportListener)
        }
    }

    /**
     * 注册 状态事件回调
     */
    fun registerSportStatusListener(sportStatusListener: ISportStatusListener) {
        if (!sportStatusListenerList.contains(sportStatusListener)) {
            sportStatusListenerList.add(sportStatusListener)
        }
    }

    /**
     * 反注册 状态事件回调
     */
    fun unregisterSportStatusListener(sportStatusListener: ISportStatusListener) {
        if (sportStatusListenerList.contains(sportStatusListener)) {
            sportStatusListenerList.remove(sportStatusListener)
        }
    }

    /**
     * 解绑并停止服务
     */
    fun unBindSportService() {
        LogUtils.i(TAG, "unBindSportService")
        // Does nothing if not bound.
        if (!mBound) {
            return
        }
        // mBound stays true after onServiceDisconnected, so the unbind below still runs in that
        // case.
        mBound = false
        BaseApplication.getContext().unbindService(connection)
        // Unbinding alone leaves a started service running, so stopService is also called.
        BaseApplication.getContext()
            .stopService(Intent(BaseApplication.getContext(), SportService::class.java))
        mBinder = null
    }

    val serviceBinder get() = mBinder

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogUtils.i(TAG, "onServiceConnected")
            // asInterface returns the local object when the service runs in-process and a proxy
            // otherwise.
            mBinder = ISportInterface.Stub.asInterface(service)
            try {
                // If one of these remote calls throws, the calls after it are skipped but mBinder
                // stays set.
                mBinder?.forceForeground()
                mBinder?.registerSport(mSportListener)
                mBinder?.registerSportStatus(mSportStatusListener)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.i(TAG, "onServiceDisconnected")
            // Only the binder is cleared; the listener lists remain, and nothing here binds again.
            mBinder = null

        }
    }

    /**
     * The service calls this single stub, which passes each event to every local listener in
     * registration order.
     */
    private val mSportListener: ISportListener = object : ISportListener.Stub() {

        override fun onSportDataChange(sportCacheData: SportCacheData) {
            for (item in sportListenerList) {
                item.onSportDataChange(sportCacheData)
            }
        }

        override fun onSportGps(locationEntity: LocationEntity?, locationGroupIndex: Int, locationIndex: Int) {
            for (item in sportListenerList) {
                item.onSportGps(locationEntity, locationGroupIndex, locationIndex)
            }
        }

    }

    private val mSportStatusListener: ISportStatusListener = object : ISportStatusListener.Stub() {
        override fun onSportCreate() {
            for (item in sportStatusListenerList) {
                item.onSportCreate()
            }
        }

        override fun onSportDataCreate(sportData: SportData) {
            for (item in sportStatusListenerList) {
                item.onSportDataCreate(sportData)
            }
        }

        override fun onUnreasonableData() {
            for (item in sportStatusListenerList) {
                item.onUnreasonableData()
            }

        }

        override fun onFinishData(sportData: SportData?) {
            for (item in sportStatusListenerList) {
                item.onFinishData(sportData)
            }

        }

        //继续运动
        override fun onSportContinue() {
            for (item in sportStatusListenerList) {
                item.onSportContinue()
            }

        }

        //运动暂停
        override fun onSportPause() {
            for (item in sportStatusListenerList) {
                item.onSportPause()
            }

        }

    }

    /**
     * 获取最后一次缓存的运动数据
     */
    val sportData get() = CacheManager.getData("CACHE_SPORT_DATA", SportData::class.java)

    /**
     * 是否在运动中
     */
    val isSportRunning get() = try {
        // False when no binder is held, and also when the remote call fails.
        mBinder?.isRunning ?: false
    } catch (e: RemoteException) {
        false
    }

    /**
     * 获取当前运动缓存的运动数据
     */
    val cacheSportData get() = mBinder?.sportCacheData
}
