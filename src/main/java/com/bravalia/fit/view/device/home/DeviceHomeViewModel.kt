package com.bravalia.fit.view.device.home

import com.bravalia.fit.view.home.viewmodel.BaseDeviceViewModel

/**
 * 设备页：升级检查结果由 updateLiveData 给出
 */
class DeviceHomeViewModel : BaseDeviceViewModel()
