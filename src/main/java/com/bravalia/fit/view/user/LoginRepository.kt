/*
 * Keeps one shared repository whose initUserInfo fetches the device list off the main thread and
 * stores it locally. The coroutine calls LoginDataSource, and on success hands the list to
 * DeviceDao. It saves the first device's mac as the last device only when no mac is saved yet.
 */
package com.bravalia.fit.view.user

import android.text.TextUtils

import com.bravalia.common.base.BaseModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginRepository : BaseModel() {
    private val TAG = "LoginRepository"
    val dataSource = LoginDataSource()

    companion object {
        
        @Volatile
        private var instance: LoginRepository? = null


        // The volatile field lets the second null check under the lock see another thread's write,
        // so only one instance is created.
        fun getInstance(): LoginRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LoginRepository()
                    }
                }
            }
            return instance!!
        }


        const val REQ_CODE_SIGN_LOGIN_GOOGLE = 10003

    }

    fun initUserInfo() {
        LogUtils.i(TAG, "initUserInfo")
        // GlobalScope is not tied to any caller's lifecycle, so the fetch keeps running after the
        // caller is gone; any exception is caught here and only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                getUserDeviceList()
            } catch (e: Exception) {
                LogUtils.e(TAG, "initUserInfo  getUserDeviceList error:" + e.message)
            }
        }
    }

    private suspend fun getUserDeviceList() {
        LogUtils.i(TAG, "getUserDeviceList start")
        val result = dataSource.getUserDeviceList()
        if (result.isSuccess) {
            LogUtils.i(TAG, "getUserDeviceList success")
            DeviceDao.syncBindDevices(result.data)
            // Example: with two devices returned and no saved mac, the first device's mac is
            // stored; an already saved mac is kept.
            if(!result.data.isEmpty() && TextUtils.isEmpty(DeviceDao.getLastDeviceMac()) ){
                DeviceDao.saveLastDeviceMac(result.data[0].mac);
            }
        } else {
            LogUtils.i(
                TAG, "getUserDeviceList fail code: "
                        + result.code + " , msg: " + result.msg
            )
        }
    }

}
