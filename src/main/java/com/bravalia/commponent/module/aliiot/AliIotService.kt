/*
 * Four-method ARouter provider contract; a same-named interface in the api package adds three
 * methods, so the import decides which one applies.
 */
package com.bravalia.commponent.module.aliiot

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.storage.model.DeviceModel

interface AliIotService : IProvider {
    fun initAliiot()
    fun disConnectIot()

    fun parseDeviceData(bytes: ByteArray)

    fun getTernaryInfo(
        deviceModel: DeviceModel,
        deviceVersion: String
    )
}
