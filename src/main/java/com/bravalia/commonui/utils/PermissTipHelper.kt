/*
 * Builds a text explaining why requested permissions are needed and shows it in a Snackbar pinned
 * near the top of the screen. showDesc first reads the current grant state of camera, location,
 * background location, file and activity permissions through PermissionsManager. It then walks the
 * caller's flags in order, adds an entry for each flag that applies, and hands the text to
 * showSnackBar. The returned Snackbar stays up until dismissed.
 */
package com.bravalia.commonui.utils

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.bravalia.common.permissions.PermissionsManager

object PermissTipHelper {
    /**
     * 相机
     */
    const val PERMISSIONS_FLAG_CAMERA = "CAMERA"

    /**
     * 文件读取
     */
    const val PERMISSIONS_FLAG_FILE = "FILE"

    /**
     * 定位
     */
    const val PERMISSIONS_FLAG_LOCATION = "LOCATION"

    /**
     * 后台定位
     */
    const val PERMISSIONS_FLAG_BACK_LOCATION = "BACK_LOCATION"

    /**
     * 健身运动
     */
    const val PERMISSIONS_FLAG_HEALTH = "HEALTH"

    /**
     * 日历
     */
    const val PERMISSIONS_FLAG_CALENDAR = "CALENDAR"

    /**
     * Main-thread handler held by this object.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 以Snackbar形式展示权限描述
     */
    @JvmStatic
    fun showDesc(view: View, vararg list: String?): Snackbar {
        val isCameraGranted: Boolean = PermissionsManager.checkPermission(Manifest.permission.CAMERA)
        val isLocationGranted: Boolean = PermissionsManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // Before Android Q, background location has no separate runtime permission, so it counts
        // as granted.
        val isBackLocationGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else {
            PermissionsManager.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        PermissionsManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // From Android 13 (TIRAMISU), image access is checked through READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        val isFileGranted: Boolean = PermissionsManager.checkPermission(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_IMAGES
        )
        // ACTIVITY_RECOGNITION became a runtime permission in Android Q, so older versions count
        // as granted.
        val isHealthGranted =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) true else {
                PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)
            }
        val message = StringBuilder()
        var isFirst = true
        // Each entry is a heading line followed by a description. Entries are appended only when
        // the flag matches and its permission is not yet granted.
        for (permissionType: String? in list) {
            // The blank-line separator is added before every element after the first, whether or
            // not that element produces text. For ("CAMERA", "FILE") with camera already granted,
            // the text starts with the separator.
            if (!isFirst) {
                message.append("\r\n" + "\r\n")
            }
            if (isFirst) {
                isFirst = false
            }
            if (permissionType == PERMISSIONS_FLAG_CAMERA && !isCameraGranted) {
                message.append("\u76f8\u673a\u6743\u9650\uff1a\r\n")
                message.append("\u7528\u4e8e\u901a\u8fc7\u626b\u63cf\u4e8c\u7ef4\u7801\u7684\u65b9\u5f0f\u8fde\u63a5\u8bbe\u5907,\u6216\u62cd\u7167")
            }
            if (permissionType == PERMISSIONS_FLAG_FILE && !isFileGranted) {
                message.append("\u6587\u4ef6\u6743\u9650\uff1a\r\n")
                message.append("\u7528\u4e8e\u8bfb\u53d6\u672c\u5730\u56fe\u7247\uff0c\u7528\u4e8e\u8bc6\u522b\u4e8c\u7ef4\u7801\u6216\u7f16\u8f91\u56fe\u7247")
            }
            if (permissionType == PERMISSIONS_FLAG_LOCATION && !isLocationGranted) {
                message.append("\u5b9a\u4f4d\u6743\u9650\uff1a\r\n")
                message.append("\u7528\u4e8e\u5173\u8054\u8bbe\u5907\u8fdb\u884c\u914d\u5bf9\u3001\u5730\u56fe\u67e5\u770b\u7b49")
            }
            if (permissionType == PERMISSIONS_FLAG_BACK_LOCATION && !isBackLocationGranted) {
                message.append("\u540e\u53f0\u5b9a\u4f4d\u6743\u9650\uff1a\r\n")
                message.append("\u7528\u4e8e\u540e\u53f0\u8fd0\u884c\u8fd0\u52a8\u8ba1\u7b97")
            }
            if (permissionType == PERMISSIONS_FLAG_HEALTH && !isHealthGranted) {
                message.append("\u5065\u8eab\u8fd0\u52a8\u6743\u9650\uff1a\r\n")
                message.append("\u7528\u4e8e\u7528\u6237\u8fd0\u52a8\u4e2d\u83b7\u53d6\u7528\u6237\u8fd0\u52a8\u6b65\u6570")
            }
            // This entry has no grant check, so it is appended whenever the flag is passed.
            if (permissionType == PERMISSIONS_FLAG_CALENDAR) {
                message.append("\u65e5\u5386\u6743\u9650\uff1a\r\n")
                message.append("\u7528\u4e8e\u65e5\u7a0b\u7ba1\u7406\u548c\u63d0\u9192")
            }
        }
        // The Snackbar is shown even when the message is empty.
        return showSnackBar(view, message.toString())
    }

    private fun showSnackBar(view: View, text: String): Snackbar {
        // LENGTH_INDEFINITE keeps the bar visible until the returned Snackbar is dismissed, so the
        // caller must keep a reference and dismiss it.
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
        snackbar.setBackgroundTint(Color.WHITE)
        snackbar.setTextColor(Color.BLACK)
        // Raising maxLines lets a multi-entry message show in full instead of being cut to the
        // default line limit.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 100 //设置最大行数
        val snackbarView = snackbar.view

        // The cast requires the Snackbar view's layout params to be FrameLayout.LayoutParams; any
        // other type throws ClassCastException here.
        val param = snackbarView.layoutParams as FrameLayout.LayoutParams
        param.gravity = Gravity.TOP
        // Places the bar 12dp below the status bar, with 24dp side margins, all converted to
        // pixels through UIHelper.
        param.topMargin = UIHelper.getStatusBarHeight() + UIHelper.dp2px(12f)
        param.leftMargin = UIHelper.dp2px(24f)
        param.rightMargin = UIHelper.dp2px(24f)
        // The params are assigned back so the changed gravity and margins take effect before
        // show().
        snackbarView.layoutParams = param

        snackbar.show()
        return snackbar
    }
}
