/*
 * Registers the AIGC dial analyzer with the device service when the device page service is
 * initialized.
 */
package com.bravalia.feature.device

import android.content.Context
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.devicePage.DevicePageService
import com.bravalia.feature.device.aigc.order.AigcDialAnalyzer

class DevicePageServiceImpl: DevicePageService {

    override fun init(context: Context?) {
        // 设备分析器
        ServiceManager.getDeviceService().addAnalyzer(AigcDialAnalyzer())
    }

}
