/*
 * Repeats the four methods of the same-named aliiot interface and adds three for the pay code; the
 * two are unrelated types.
 */
package com.bravalia.commponent.module.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.storage.model.DeviceModel

interface AliIotService : IProvider {
    fun initAliiot()

    fun parseDeviceData(bytes: ByteArray)

    fun getTernaryInfo(
        deviceModel: DeviceModel,
        deviceVersion: String
    )

    fun disConnectIot()

    fun beginAliPayCode()

    fun aliCodeUpData(bytes: ByteArray)

    fun aliCodeDisconnect()
}
