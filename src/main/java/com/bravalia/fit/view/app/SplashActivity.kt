/*
 * Chooses the first screen at cold start. initViews first requires privacy consent through a
 * dialog. Accepting saves the flag and runs the launch steps. Declining closes the task. The
 * launch steps end in loadUserData. With no stored user, it asks SplashViewModel to register a
 * guest. The observer on userAllInfoUpdateResult then calls loadUserData again after a successful
 * chain, so the second pass finds the saved user and navigates.
 */
package com.bravalia.fit.view.app

import androidx.lifecycle.Observer
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.AppConfig
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.fit.AppLauncher
import com.bravalia.fit.databinding.ActivitySplashBinding
import com.bravalia.fit.util.RandomNumberGenerator
import com.bravalia.fit.view.MainActivity
import com.bravalia.fit.view.SelectBindDeviceActivity
import java.util.UUID

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    /**
     * Read once when the activity is built; the same instance is changed and written back when
     * consent is given.
     */
    private val appConfig: AppConfig = AppConfigManager.getConfig()

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun initViews() {
        // When this is not the task's root, activities already sit beneath it, so it closes
        // instead of running the launch flow again.
        if (!isTaskRoot) {
            finish()
            return
        }

        if (!appConfig.isAgreePrivacy) {
            showPrivacyDialog()
        } else {
            performLaunchApp()
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.userAllInfoUpdateResult.observe(this, Observer {
            // Only a successful update re-enters loadUserData; a failed result triggers nothing
            // here and the splash stays on screen.
            if (it.requestResult) {
                loadUserData()
            }
        })
    }

    private fun showPrivacyDialog() {
        val dialog = PrivacyAgreementTipDialog(this)
        // Not cancellable, so the dialog can only end through one of its two callbacks.
        dialog.setCancelable(false)
        dialog.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {
                appConfig.isAgreePrivacy = true
                AppConfigManager.edit(appConfig)
                performLaunchApp()
            }

            override fun onFail() {
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so declining leaves the app.
                finishAffinity()
            }
        })
        dialog.show()
    }

    /**
     * 执行应用启动
     */
    private fun performLaunchApp() {
        LogUtils.i(TAG, "performLaunchApp")
        AppLauncher.onAgreeStart()
        AppLauncher.configInit()
        AppLauncher.userInit()
        loadUserData()
    }

    /**
     * 加载用户信息
     */
    private fun loadUserData() {
        val user = UserDao.getUser()
        if (user == null) {
            // No local user yet: register a generated account. Nothing logs in with its password
            // again, so each guest gets a random one rather than one that all guests share.
            var account = RandomNumberGenerator.generateNumber2()
            account += "guest@mail.example"
            mViewModel.register(account, "150706", UUID.randomUUID().toString(), 22)
            return
        }
        HiDataManager.setUid(user.uid)
        // -1 is the default returned when "lastHomeType" has never been stored, so a missing value
        // leads to device selection and any stored value leads to MainActivity. Both branches
        // finish the splash so Back does not return to it.
        if (CacheManager.getInt("lastHomeType", -1) == -1) {
            // 第一次安装
            Navigator.start(this, SelectBindDeviceActivity::class.java)
            finish()
        } else {
            Navigator.start(this, MainActivity::class.java)
            finish()
        }
    }

}
