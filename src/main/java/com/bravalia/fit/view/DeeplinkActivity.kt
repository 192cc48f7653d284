/*
 * Handles external deep links. It accepts a link only if its path is whitelisted and no OTA
 * install or dial transfer is running. It then opens the main screen or does nothing, and finishes
 * itself on every path.
 */
package com.bravalia.fit.view

import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.work.DialUtil
import com.bravalia.fit.databinding.ActivityDeeplinkBinding
import com.bravalia.module.device.work.nordicsemi.OTAUtil

class DeeplinkActivity : BaseActivity<BaseViewModel, ActivityDeeplinkBinding>() {

    /**
     * 页面白名单
     */
    private val pathWhiteList = listOf<String>(
        "/main",
        "/health",
        "/sport",
        "def",
        )

    override fun initData() {
        super.initData()
        val uri = intent.data
        if (!verifyUri(uri)) {
            val activityList = ActivityUtils.getActivityList()
            LogUtils.i(getTAG(), "activity size: ${activityList.size}")
            // This activity is the only one alive, so it tries to open the main screen before
            // finishing rather than leave the user with nothing.
            if (activityList.size == 1) {
                jump("/main")
            }
            finish()
            return
        }
        if (!pageVerify()) {
            finish()
            return
        }
        // Both !! hold because verifyUri rejected a null uri, and a null path is never in the
        // whitelist.
        val page = uri!!.path!!
        jump(page)
        finish()
    }


    private fun jump(page: String) {
        // Only "/main" leads anywhere, and only for a logged-in user.
        if ("/main" == page) {
            if (!UserDao.hasLogin()) {
                return
            }
            AppConfigManager.isHeadset()
            Navigator.start(this, MainActivity::class.java)
        }
    }


    /**
     * 参数检查
     */
    private fun verifyUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        val path = uri.path
        if ("def" == path) {
            return false
        }
        if (!pathWhiteList.contains(path)) {
            return false
        }
        return true
    }

    /**
     * 页面状态检查
     */
    private fun pageVerify(): Boolean {
        // A link arriving during either transfer is dropped without navigating.
        return if(OTAUtil.getInstance().isInstalling()) { //正在OTA升级中
            false
        }else if (DialUtil.getInstance().isStart()) {  //正在表盘传输中
            false
        } else true
    }

}
