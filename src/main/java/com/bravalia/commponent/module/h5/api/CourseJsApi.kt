/*
 * Script-callable bridge under the name android: when a page starts a course, it asks the main
 * screen to select tab 1, flags the course click and closes the hosting activity.
 */
package com.bravalia.commponent.module.h5.api

import android.app.Activity
import android.webkit.JavascriptInterface

import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.module.h5.JsApi

class CourseJsApi : JsApi() {
    private val TAG = "H5CommonJsApi"

    @JavascriptInterface
    fun course_StartCourse() {
        LogUtils.i(TAG, "启动课程-有计划跳计划详情界，无计划跳创建计划界面")
        GlobalLiveDataManager.getInstance().mainNavigationLiveData
            .postValue(MainNavigationEvent.createSelectTab(1))
        GlobalLiveDataManager.getInstance().courseH5ClickLiveData.postValue(1)
        // The page is closed only when the context is an Activity; otherwise it stays open after
        // the events are posted.
        if (mContext is Activity) {
            (mContext as Activity).finish()
        }
    }

    override fun getName(): String = "android"
}
