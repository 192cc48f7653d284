/*
 * Shows the stored name of the device whose MAC comes in the "mac" extra, and the MAC itself.
 */
package com.bravalia.feature.device

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.feature.device.databinding.ActivityDeviceInfoBinding

/**
 * 设备信息：显示传入 "mac" 的设备名称与 MAC 地址
 */
class DeviceInfoActivity : BaseActivity<BaseViewModel, ActivityDeviceInfoBinding>() {

    override fun initViews() {
        mBinding.titleBar.setCallBack { finish() }
        val mac = intent.getStringExtra("mac")
        val deviceModel = DeviceDao.getDevice(mac)
        // An unknown device shows an empty name; a missing extra shows an empty MAC.
        mBinding.tvDeviceName.text = deviceModel?.name ?: ""
        mBinding.tvDeviceMac.text = mac ?: ""
    }
}
