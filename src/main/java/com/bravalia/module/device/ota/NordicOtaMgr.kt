/*
 * Runs a Nordic DFU firmware update from a zip file and reports its course to one BaseCallback on
 * the main thread, with code 0 at start, 1 with a rising percent, 2 with 100 on completion and -1
 * on abort or error. start registers the progress and log listeners, configures and launches
 * DfuService, then sets installing. A terminal listener event clears installing and calls
 * cancelNotification, which drops the callback and, after a delay, unregisters the listeners.
 * While installing is true, another start does nothing.
 */
package com.bravalia.module.device.ota

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils

import java.io.File

import no.nordicsemi.android.dfu.DfuLogListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import com.bravalia.module.device.work.nordicsemi.DfuService

object NordicOtaMgr {

    private const val TAG = "NordicOtaMgr"
    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread the DFU
     * library reports from.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    @JvmStatic
    var installing = false
    var mCallback: BaseCallback<Int>? = null
    /**
     * Last percent seen; only a strictly higher percent is forwarded.
     */
    private var progress = 0

    private val logListener = DfuLogListener { deviceAddress, level, message ->
        LogUtils.i(TAG, "$deviceAddress $message")
    }
    @JvmStatic
    fun start(address: String, name: String, filePath: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "start")
        if (installing) {
            LogUtils.w(TAG, "start installing")
            return
        }
        mCallback = callback
        // Each run forwards its own rising progress, from 0.
        progress = 0
        // With no application context, start returns after storing the callback: nothing is
        // started, installing stays false and no event follows.
        val context = BaseApplication.getContext() ?: return

        DfuServiceListenerHelper.registerProgressListener(context, listener)
        DfuServiceListenerHelper.registerLogListener(context, logListener)

        val starter = DfuServiceInitiator(address)
            .setDeviceName(name)
            .setKeepBond(true)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(true)
            .setPacketsReceiptNotificationsValue(12)
            .setPrepareDataObjectDelay(400L)
            .setCurrentMtu(512)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)

        // 兼容安卓8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a notification channel before the DFU service can post its
            // notification.
            DfuServiceInitiator.createDfuNotificationChannel(context)
        }

        // 设置文件
        starter.setZip(Uri.fromFile(File(filePath)), filePath)

        // 开始
        starter.start(context, DfuService::class.java)

        // Set only after starter.start returns, so an exception from the launch leaves installing
        // false.
        installing = true

        mHandler.post {
            mCallback?.callback(0, 0)
        }
    }

    private val listener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // For reports of 10, 10, 25 only 10 and 25 are posted. progress is assigned even when
            // lower, so a falling value lowers the bar for the next report.
            if (percent > progress) {
                LogUtils.i(TAG, "progress = $percent")
                mHandler.post {
                    mCallback?.callback(1, percent)
                }
            }
            progress = percent
        }

        override fun onDfuCompleted(deviceAddress: String) {
            LogUtils.i(TAG, "onDfuCompleted")
            // Cleared before posting, so cancelNotification sees no update in progress and drops
            // the callback.
            installing = false
            mHandler.post {
                mCallback?.callback(2, 100)
                cancelNotification()
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            LogUtils.i(TAG, "onDfuAborted")
            installing = false
            mHandler.post {
                mCallback?.callback(-1, 0)
                cancelNotification()
            }
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            LogUtils.i(TAG, "onError $deviceAddress, error: $error, errorType: $errorType, message: $message")
            installing = false
            mHandler.post {
                mCallback?.callback(-1, 0)
                cancelNotification()
            }
        }

    }

    /**
     * Unless a new update has started, later events reach no callback. Unregistering and
     * cancelling the notification wait 200 ms on the main thread.
     */
    private fun cancelNotification() {
        if (!installing) mCallback = null
        mHandler.postDelayed(Runnable {
            val context = BaseApplication.getContext()

            //注销监听
            if (!installing) {
                // Checked again when the delayed task runs: if a new start set installing within
                // the 200 ms, the listeners stay registered for it.
                DfuServiceListenerHelper.unregisterProgressListener(context, listener)
                DfuServiceListenerHelper.unregisterLogListener(context, logListener)
            }

            // 取消通知
            val manager: NotificationManager?
            manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(283)
        }, 200)
    }
}
