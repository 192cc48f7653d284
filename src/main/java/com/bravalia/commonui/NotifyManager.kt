/*
 * Posts the single ongoing notification that keeps a service in the foreground.
 * createForegroundNotification fills the shared builder field, first registering a quiet,
 * low-importance channel on API 26+. It then attaches the custom layout from createRemoteView on
 * API 24+ and the tap action from getClickPendingIntent, before calling startForeground and
 * stamping notifyUpdateTime. createRemoteView chooses the layout's padding from the device ROM,
 * and cancelNotification clears the app's notifications.
 */
package com.bravalia.commonui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseApplication
import com.bravalia.commonui.utils.UIHelper

object NotifyManager {
    /**
     * Holds the builder made by the last createForegroundNotification call and stays null until
     * that method runs.
     */
    private var builder: Notification.Builder?=null
    private const val channelId: String = "101"
    private val channelName: String by lazy {
        Utils.getApp().getString(R.string.message_notify)
    }
    private const val notificationId: Int = 101
    private var notifyUpdateTime = 0L
    fun createForegroundNotification(service: Service) {
        val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            // This setter overrides the IMPORTANCE_HIGH passed to the constructor, so the channel
            // is registered at low importance, in line with the silenced lights, vibration and
            // sound.
            channel.setImportance(NotificationManager.IMPORTANCE_LOW)
            manager.createNotificationChannel(channel)
            val bundle = Bundle()
            bundle.putBoolean("isClear", true)

            builder = Notification.Builder(Utils.getApp(), channelId)
                .setExtras(bundle)
                .setSmallIcon(R.mipmap.ic_notify)
                .setPriority(Notification.PRIORITY_LOW)
                .setOngoing(true)
                .setContentText(StringUtils.getString(R.string.app_name))
        } else {
            val bundle = Bundle()
            bundle.putBoolean("isClear", true)
            builder = Notification.Builder(Utils.getApp())
                .setExtras(bundle)
                .setSmallIcon(R.mipmap.ic_notify)
                .setPriority(Notification.PRIORITY_LOW)
                .setOngoing(true)
                .setContentText(StringUtils.getString(R.string.app_name))
        }
        // Custom content views need API 24; older devices show the default layout with the app
        // name as text.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            builder?.setCustomContentView(createRemoteView())
        }

        // builder is non-null here because both branches above assign it, and the content intent
        // is attached just before building so that a tap opens the view intent.
        service.startForeground(notificationId, builder!!.setContentIntent(getClickPendingIntent(Utils.getApp())).build())
        // Records when the foreground notification was last posted.
        notifyUpdateTime=System.currentTimeMillis()
    }

    fun cancelNotification(){
        val notificationManager=Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only notificationId.
        notificationManager.cancelAll()
    }
    private fun createRemoteView(): RemoteViews {
        val rom=RomUtils.getRomInfo()
        val remoteViews=
            RemoteViews(BaseApplication.getContext().
            packageName,R.layout.step_notify_layout)
        when{
            // ROM names are compared lowercased, and either matching name gets 16dp horizontal and
            // 12dp vertical padding on the root view.
            rom.name.lowercase()=="huawei"||rom.name.lowercase()=="honor"->{
                remoteViews.setViewPadding(com.bravalia.commonui.R.id.rl_step_notify_root, UIHelper.dp2px(16f),UIHelper.dp2px(12f),UIHelper.dp2px(16f),UIHelper.dp2px(12f))
            }
            else->{
                val isXiaomi= RomUtils.isXiaomi()
                val xiaomiTop= if (isXiaomi) UIHelper.dp2px(6f) else UIHelper.dp2px(12f)
                val other= UIHelper.dp2px(16f)
                val top= UIHelper.dp2px(16f)
                // Only Xiaomi ROMs get a top inset; everything else has no padding
                remoteViews.setViewPadding(R.id.rl_step_notify_root,0,if (isXiaomi) UIHelper.dp2px(16f) else 0,0,0)
            }
        }
        return remoteViews
    }

    private fun getClickPendingIntent(context: Context): PendingIntent {
        // 定义意图
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://vendor.example/def"))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_IMMUTABLE stops the receiver from altering the intent and is required when
        // targeting API 31 and above.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
