/*
 * Menu page whose four rows each open a separate watch setting page; it keeps no state of its own.
 */
package com.bravalia.feature.device.setting

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.Navigator
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivityDeviceOtherSettingBinding

/**
 * 其他设置：心率预警、体能训练开关、手表语言、洗手提醒
 */
class DeviceOtherSettingActivity : BaseActivity<BaseViewModel, ActivityDeviceOtherSettingBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.mTopBar.setTitle(getString(R.string.device_other_title))
        // Nothing is passed to the opened pages and no result is awaited.
        mBinding.tvHrEarlyWarning.setOnClickListener { Navigator.start(this, HrEarlyWarningActivity::class.java) }
        mBinding.tvPhyOnOff.setOnClickListener { Navigator.start(this, PhyOnOffActivity::class.java) }
        mBinding.tvLanguage.setOnClickListener { Navigator.start(this, SetLanguageActivity::class.java) }
        mBinding.tvWashHand.setOnClickListener { Navigator.start(this, WashHandTiemActivity::class.java) }
    }
}
