/*
 * Routes firmware upgrade requests to one of three upgrade managers and treats their installing
 * flags as one combined busy state. setInstalling writes the same value into all three flags, and
 * isInstalling is true while any one of them is set. Each start method passes its arguments
 * straight to its manager.
 */
package com.bravalia.module.device

import android.content.Context
import com.bravalia.common.base.BaseCallback
import com.bravalia.commponent.module.device.DeviceOtaService
import com.bravalia.module.device.ota.FOtaMgr
import com.bravalia.module.device.ota.NordicOtaMgr
import com.bravalia.module.device.ota.SicheOtaMgr

/**
 * 固件升级服务（/device/ota/api）：按芯片交给中科（FOta）、Nordic 或思澈的升级管理
 */
class DeviceOtaServiceImpl : DeviceOtaService {

    override fun init(context: Context?) {
    }

    override fun setInstalling(installing: Boolean) {
        FOtaMgr.installing = installing
        NordicOtaMgr.installing = installing
        SicheOtaMgr.installing = installing
    }

    override fun isInstalling(): Boolean {
        // If one manager's flag is still true, the result is true even after another manager has
        // finished.
        return FOtaMgr.installing || NordicOtaMgr.installing || SicheOtaMgr.installing
    }

    override fun startFOta(mac: String, callback: BaseCallback<Int>) {
        FOtaMgr.start(mac, callback)
    }

    override fun startNordic(filePath: String, mac: String, type: String, callback: BaseCallback<Int>) {
        NordicOtaMgr.start(filePath, mac, type, callback)
    }

    override fun startSiChe(context: Context, filePath: String, type: String, callback: BaseCallback<Int>) {
        SicheOtaMgr.startSiChe(context, filePath, type, callback)
    }

    override fun clearListener() {
        // Only FOtaMgr's listener is cleared here; the Nordic and SiChe managers keep theirs.
        FOtaMgr.clearListener()
    }
}
