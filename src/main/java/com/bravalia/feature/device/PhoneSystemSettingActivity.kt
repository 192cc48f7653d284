/*
 * Guides the user to the phone's keep-alive settings. The settings button opens that page through
 * KeepAliveUtils, and the complete button shows PhoneSystemTipDialog, whose bt_setting button
 * leads to the same page.
 */
package com.bravalia.feature.device

import android.view.View
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.module.h5.KeepAliveUtils
import com.bravalia.feature.device.databinding.ActivityPhoneSystemSettingsBinding
import com.bravalia.feature.device.dialog.PhoneSystemTipDialog

class PhoneSystemSettingActivity : BaseActivity<BaseViewModel, ActivityPhoneSystemSettingsBinding>() {


    override fun initViews() {
        mBinding.titleBar.setCallBack { finish() }

        mBinding.btComplete.setOnClickListener { showPhoneSystemTipDialog() }
        mBinding.btSetting.setOnClickListener { startKeepPage() }
    }

    private fun showPhoneSystemTipDialog() {
      val dialog=  PhoneSystemTipDialog(context) { v: View ->
            if (v.id == R.id.bt_setting) {
                startKeepPage()
            }
        }
        dialog.show()
    }

    private fun startKeepPage() {
        KeepAliveUtils.jumpPage(context)
    }
}
