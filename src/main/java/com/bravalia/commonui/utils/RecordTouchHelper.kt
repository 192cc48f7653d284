/*
 * Turns raw touch events on a recording control into (group, state) pairs passed to callback, and
 * gates the start on the RECORD_AUDIO permission. ACTION_DOWN either requests the permission and
 * stops there, or reports (0,0). Later events report (1,x), where x depends on whether the finger
 * is inside the width-by-height box passed with each event. UP, CANCEL and OUTSIDE also cancel the
 * shared timerUtil.
 */
package com.bravalia.commonui.utils

import android.Manifest
import android.content.Context
import android.view.MotionEvent
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commonui.dialog.CommonTipDialog

class RecordTouchHelper(val context: Context, private val callback: (Int, Int) -> Unit) {

    private val TAG = "RecordUiHelper"

    private val timerUtil = RxTimerUtil()

    private var havePermissions = false


    fun handlerInput(event: MotionEvent,width:Int,height:Int){
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                LogUtils.i(TAG, "speakTouch ACTION_DOWN")
                val checkPermission = PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)
                havePermissions = checkPermission
                // When the permission is missing, no (0,0) is sent. A denial shows the permissions
                // tip and a grant does nothing, so the user has to press again.
                if (!checkPermission) {
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback {
                        override fun onDenied() {
                            CommonTipDialog.showPermissionsTip(context, null)
                        }
                        override fun onGranted() {}
                    }, Manifest.permission.RECORD_AUDIO)
                    return
                }

                callback(0,0)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // Bounds are inclusive and in the view's own coordinates. With width 200, x = 200
                // is inside and gives (1,1), while x = 200.5 is outside and gives (1,2).
                if (x < 0 || x > width || y < 0 || y > height) {
                    callback(1,2)
                } else {
                    callback(1,1)
                }
            }
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y
                if (x < 0 || x > width || y < 0 || y > height) {
                    callback(1,3)
                } else {
                    callback(1,0)
                }
                clearTimer()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                callback(1,0)
                clearTimer()
            }
            else -> { }
        }
    }


    private fun starTimer() {
        timerUtil.interval(1, 61, { number: Long ->
            if (number <= 1) {
                callback(1,4)
            }
        })
    }

    private fun clearTimer(){
        timerUtil.cancel()
    }





}
