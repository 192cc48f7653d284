/*
 * Requests the device list from the device API, passing the current language code, and returns the
 * raw BaseResult for the caller to check.
 */
package com.bravalia.fit.view.user

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.utils.SystemUtils

class LoginDataSource {
    suspend fun getUserDeviceList(): BaseResult<List<DeviceModel>> {
        return RetrofitManager.getInstance().apiDevice
            .getUserDeviceList(SystemUtils.getLanguage().language)
    }
}
