/*
 * Sends pictures one at a time to the current watch through a bound SifliWFService. The first
 * startTransfer only binds and starts the service. onServiceConnected then installs a listener and
 * connects to the device MAC, and a successful connection runs sendTransferState. Later
 * startTransfer calls, made once connected, convert the file on an IO coroutine and call sendFile;
 * onFileSend then routes to onSuccess or onFail. All state lives in this object and is touched
 * from the main thread, service callbacks and IO coroutines, while caller callbacks go through the
 * main Handler with codes 0 (send started), 2 (success), -1 (failure) and 3 (after each finish or
 * reset).
 */
package com.bravalia.module.device.trans

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.sifli.watchfacelibrary.OnWFListener
import com.sifli.watchfacelibrary.SifliWFService

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *描述: 图片推送服务类
 * 传输图片是串行传输，在没有返回成功或者失败的情况下，不再推送下一张照片
 */
object SichePictureTransfer {
    private val TAG = "SichePictureTransfer"

    private val STATE_TRANSFER_NONE = 0
    private val STATE_TRANSFERRING = 1
    private val STATE_TRANSFER_STATE_ING = 2

    /**
     * Only STATE_TRANSFER_NONE lets startSendFile begin a file; it becomes STATE_TRANSFERRING
     * before the IO send and returns to NONE on success, reset or service teardown.
     */
    internal var transferState = STATE_TRANSFER_NONE       //传输状态：表示当前图片是否正在传输或者等待传输
    private var isTransferPause = false             //暂停传输标志
    /**
     * When set while a file is in flight, teardown is deferred until onClear sees it after the
     * send result.
     */
    internal var isTransferStop = false             //停止传输标志

    /**
     * Null means the service is not bound, so startTransfer binds instead of sending; stopService
     * clears it so the next call rebinds.
     */
    internal var mBinder: SifliWFService.WFBinder? = null

    /**
     * Set to 1 by startConnectDevice and to 2 or 0 by onConnectionState.
     */
    internal var connectState = 0    //连接状态：0未连接，1连接中，2已连接
    internal var mCallback: BaseCallback<Int>? = null

    internal var transferType = TYPE_CAMERA
    const val TYPE_CAMERA = 1001            //类型：拍照模式
    const val TYPE_NAVI = 1002            //类型：导航模式

    /**
     * Empty means the preview has not been started yet, so startSendFile starts it instead of
     * sending.
     */
    internal var transferFilePath = ""      //地址：目标文件名前缀
    internal var covertFilePath = ""        //地址：本地存库地址

    /**
     * Posts caller callbacks onto the main thread, since results arrive on service and IO threads.
     */
    internal val mHandler = Handler(Looper.getMainLooper())      //回调Handler
    internal val mListener = SichePictureTransferListener()

    /**
     * @param type          传输类型
     * @param index         图片序号
     * @param path          本地文件地址
     * @param callback      进度回调
     */
    fun startTransfer(type: Int, index: Int, path: String, callback: BaseCallback<Int>) {
        mCallback = callback

        //记录传输方式
        transferType = type
        // A stale stop flag is cleared so that onClear does not tear down the new session after
        // its first success.
        if (isTransferStop) {
            LogUtils.d(TAG, "isTransferStop")
            isTransferStop = false
        }

        //启动图片移植服务
        if (mBinder == null) {
            // The index and path of this call are not sent; the caller must call again after the
            // connection completes, which is signalled by code 3 from initImgParams.
            LogUtils.d(TAG, "start SifliWFService")
            val application = BaseApplication.getContext()
            val intent = Intent(application, SifliWFService::class.java)
            application.startService(intent)
            application.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            return
        }

        // When connecting (1) the request is dropped; when disconnected (0) a new connection
        // starts and the path is also dropped.
        when (connectState) {
            1 -> {
                LogUtils.d(TAG, "device isDeviceConnecting...")
                return
            }
            2 -> {
                covertFilePath = path

                //开始传输
                startSendFile(index)
            }
            else -> startConnectDevice()
        }
    }

    /**
     * 停止照片传输
     */
    fun onStopTransfer() {
        LogUtils.d(TAG, "onStopTransfer transferState = $transferState")

        // If a file is in flight, stopTransfer is left to onClear once onFileSend reports, so the
        // send is not cut off.
        isTransferStop = true
        if (transferState != STATE_TRANSFERRING) {
            stopTransfer()
        }
    }

    /**
     * 暂停照片传输
     */
    fun onPauseTransfer() {
        LogUtils.d(TAG, "onPauseTransfer")
        isTransferPause = true
    }

    /**
     * 初始化数据
     */
    fun initImgParams(filePath: String) {
        LogUtils.d(TAG, "initImgParams = $transferState")

        isTransferPause = false
        //移除无用的任务
        mHandler.removeCallbacks(mTransferStateRunnable)

        //记录文件地址
        transferFilePath = filePath
        // While a file is in flight only the prefix changes; the state and callback are left for
        // the pending result.
        if (transferState == STATE_TRANSFERRING) {
            return
        }

        //重置其他状态
        transferState = STATE_TRANSFER_NONE
        // Code 3 tells the caller it may send the next picture.
        mCallback?.callback(3, 0)
    }

    /**
     * 关闭图片传输服务
     */
    private fun stopService() {
        LogUtils.d(TAG, "stopService")
        // Once the binder is cleared, repeated stops do nothing here.
        if (mBinder != null) {
            LogUtils.d(TAG, "disconnectDevice")
            // Failures are caught so that the state reset below still runs.
            try {
                mBinder?.disconnectDevice()

                BaseApplication.getContext().run {
                    this.unbindService(mConnection)
                    val intent = Intent(this, SifliWFService::class.java)
                    this.stopService(intent)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "unbind error = " + e.message)
            }

            // Clearing these makes the next startTransfer bind a fresh service.
            connectState = 0
            mBinder = null
            onWFListener = null
            transferState = STATE_TRANSFER_NONE
            mCallback = null

            ServiceManager.getDeviceService().unregisterListener(mListener)
        }
    }

    internal fun stopTransfer() {
        LogUtils.d(TAG, "stopTransfer = $isTransferStop")
        // While a connection is pending the service stays bound; onConnectionState later sees
        // isTransferStop and calls stopTransfer again.
        if (connectState != 1) {
            stopService()
        }
        //移除无用的任务
        mHandler.removeCallbacksAndMessages(null)

        isTransferPause = false
        covertFilePath = ""
        transferFilePath = ""

        // The preview-off command is sent only for an explicit stop, not for a failure cleanup.
        if (!isTransferStop) return

        if (transferType == TYPE_CAMERA) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPreviewState(false))
        }
    }

    /*******************************推送伺服监听******************************/
    /**
     * 图片移植服务器接口
     */
    private var mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.e(TAG, "onServiceConnected")
            mBinder = service as SifliWFService.WFBinder

            val mService = mBinder?.service ?: return

            onWFListener = object : OnWFListener {
                /**
                 * 连接状态回调
                 * @param state	连接状态，0表示连接成功
                 */
                override fun onConnectionState(state: Int) {
                    LogUtils.e(TAG, "onConnectionState = $state")
                    // If the binder is gone or dead, the session is torn down instead of trusting
                    // the reported state.
                    if (mBinder == null || mBinder?.isBinderAlive == false) {
                        LogUtils.i(TAG, "mBinder is ${mBinder == null} or isBinderAlive = ${mBinder?.isBinderAlive}")
                        stopTransfer()
                        return
                    }

                    // A repeated success notice while already connected is ignored, so the preview
                    // is not restarted.
                    if (state == 0 && connectState == 2) {
                        LogUtils.d(TAG, "device is connected")
                        return
                    }

                    LogUtils.d(TAG, "transferState = $transferState ; isTransferStop = $isTransferStop")
                    // Any nonzero state counts as disconnected.
                    connectState = if (state == 0) 2 else 0
                    if (isTransferStop) {
                        LogUtils.d(TAG, "start stop transfer")
                        stopTransfer()
                    } else {
                        // Device state events are registered so that a watch disconnect reaches
                        // onStopTransfer.
                        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
                        if (connectState == 2) {
                            sendTransferState()
                        } else {
                            // On a failed connection the caller gets code 3 and the state is
                            // reset, so a later startTransfer reconnects.
                            mHandler.post { mCallback?.callback(3, 0) }
                            transferState = STATE_TRANSFER_NONE
                        }
                    }
                }

                /**
                 * 图片传递结果回调
                 * @param state 0表示传输成功
                 */
                override fun onFileSend(state: Int) {
                    LogUtils.d(TAG, "onFileSend = " + (state == 0))
                    if (mBinder == null || mBinder?.isBinderAlive == false) {
                        LogUtils.i(TAG, "mBinder is null or isBinderAlive")
                        stopTransfer()
                        return
                    }

                    if (state == 0) onSuccess()
                    else onFail()
                }
            }

            mService.setOnWFListener(onWFListener)
            startConnectDevice()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.e(TAG, "onServiceDisconnected")
            stopTransfer()
        }

        override fun onBindingDied(name: ComponentName) {
            super.onBindingDied(name)
            LogUtils.e(TAG, "onBindingDied")
        }

        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            LogUtils.e(TAG, "onNullBinding")
        }
    }

    private var onWFListener: OnWFListener? = null

    private fun startConnectDevice() {
        val deviceMac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        LogUtils.d(TAG, "mBinder connectDevice = $deviceMac")
        // Without a MAC, connectState is left unchanged and nothing is attempted.
        if (TextUtils.isEmpty(deviceMac)) return

        connectState = 1
        // The connection runs off the main thread; its result arrives through onConnectionState.
        GlobalScope.launch(Dispatchers.IO) {
            mBinder?.connectDevice(deviceMac)
        }
    }

    private fun startSendFile(position: Int) {
        //文件地址未初始化时先开启预览
        if (TextUtils.isEmpty(transferFilePath)) {
            LogUtils.i(TAG, "transferFilePath = $transferFilePath")
            sendTransferState()
            return
        } else if (transferState != STATE_TRANSFER_NONE || isTransferPause || TextUtils.isEmpty(covertFilePath)) {
            LogUtils.i(TAG, "transferArray is null or transferState = $transferState ; isPause = $isTransferPause")
            return
        }
        transferState = STATE_TRANSFERRING

        //开始传输图片
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Example: position 2 in camera mode converts using take_pic_2 and pic_cache_2; in
                // navi mode with prefix nav_ it targets nav_2.jpg.
                val covertPath = when (transferType) {
                    TYPE_CAMERA -> ServiceManager.getTransferService().covertCameraPath(covertFilePath, "take_pic_$position", "pic_cache_$position")
                    TYPE_NAVI -> ServiceManager.getTransferService().startPushPicture(covertFilePath, transferFilePath + position + ".jpg")
                    else -> ""
                }

                if (TextUtils.isEmpty(covertPath)) {
                    onFail()
                    return@launch
                }
                LogUtils.i(TAG, "data length = ${File(covertPath).length()} ; transferType = $transferType")

                //通知开始传输
                mHandler.post { mCallback?.callback(0, 0) }

                // The result comes back asynchronously through onFileSend.
                mBinder?.sendFile(covertPath, null, 3, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "send file error = ${e.message}")

                // Setting the stop flag makes onClear tear the service down and, in camera mode,
                // switch the preview off.
                isTransferStop = true
                onFail()
            }
        }
    }

    internal fun sendTransferState() {
        when (transferType) {
            TYPE_CAMERA -> {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPreviewState(true))

                // Turns on the camera preview, then resets with prefix take_pic_, which posts code
                // 3 unless a file is in flight.
                initImgParams("take_pic_")
            }
        }
    }

    /****************文件操作****************/
    /**
     * 传输成功
     */
    internal fun onSuccess() {
        // These are posted before onClear.
        mHandler.post {
            mCallback?.callback(2, 0)
            mCallback?.callback(3, 0)
        }

        onClear(false)
    }

    /**
     * 传输失败
     */
    internal fun onFail() {
        // The callback is captured first because onClear can reach stopService, which nulls
        // mCallback; without the copy the caller would never hear of the failure.
        val callback = mCallback
        onClear(true)

        mHandler.post {
            callback?.callback(-1, 0)
            callback?.callback(3, 0)
        }
    }

    /**
     * 清理缓存文件并重置传输状态
     */
    private fun onClear(isFail: Boolean) {
        // Removes the conversion cache whether the send succeeded or failed.
        FileUtils.delete(AppPath.getAppOTACache() + "ex")

        // A failure or a deferred stop ends the session; a plain success only frees the slot for
        // the next picture.
        if (isTransferStop || isFail) {
            stopTransfer()
        } else {
            transferState = STATE_TRANSFER_NONE
        }
    }

    /**
     * Resets the state and posts code 3; initImgParams cancels it if it is still pending.
     */
    private val mTransferStateRunnable = Runnable {
        LogUtils.d(TAG, "transferState timeout")
        transferState = STATE_TRANSFER_NONE
        mHandler.post { mCallback?.callback(3, 0) }
    }
}
