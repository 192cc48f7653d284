/*
 * Builds on BaseVideoController and returns 0 as its layout id, adding no other behaviour.
 */
package com.bravalia.feature.course.widget

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * 课程视频的控制器：自身不带界面，播放状态与进度交给 addControlComponent 加入的组件。
 */
class VideoController(context: Context) : BaseVideoController(context) {

    override fun getLayoutId(): Int = 0
}
