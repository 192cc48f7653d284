/*
 * init ignores its context and does nothing, so creating the service has no effect.
 */
package com.bravalia.module.ble

import android.content.Context
import com.bravalia.commponent.module.ble.BleHeadsetService

/**
 * 耳机蓝牙命令服务（/ble/headset/api）：接口没有方法，只供按路径找到
 */
class BleHeadsetServiceImpl : BleHeadsetService {
    override fun init(context: Context?) {
    }
}
