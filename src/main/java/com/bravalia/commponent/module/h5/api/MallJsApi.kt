/*
 * Script-callable bridge under the name live for mall pages. The close, back and mini-program
 * calls only log their arguments. pubrep returns a JSON string describing the user, the app and
 * the last cached location.
 */
package com.bravalia.commponent.module.h5.api

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.GsonUtils
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.R
import com.bravalia.commponent.module.h5.JsApi

import org.json.JSONObject

class MallJsApi : JsApi() {
    val TAG = "MallJsApi"

    @JavascriptInterface
    fun isClose() {
        LogUtils.d(TAG, "商城 isClose接口")
    }


    @JavascriptInterface
    fun isBack() {
        LogUtils.d(TAG, "商城 isBack接口")
    }

    @JavascriptInterface
    fun wakeUpWechatMiniProgram(path: String?, s: String?) {
        LogUtils.d(TAG, "商城 wakeUpWechatMiniProgram接口 $path $s")
    }

    @JavascriptInterface
    fun pubrep(): String {
        // Each value may be null when there is no stored user or no cached location.
        // JSONObject.put with a null value leaves the key out, so the page must treat every key as
        // optional.
        val userIdEncrypt = UserDao.getUser()?.userIdEncrypt
        val phone = UserDao.getUser()?.phone
        val city = LocationManager.Builder().build().getLastLocationByCache()?.city
        val lat = LocationManager.Builder().build().getLastLocationByCache()?.lat
        val lon = LocationManager.Builder().build().getLastLocationByCache()?.lon
        val appname = mContext.getString(R.string.app_name)
        val local = JSONObject()
        try {
            local.put("userId", userIdEncrypt)
            local.put("mobile", phone)
            local.put("appversion", "4.0.0")
            local.put("appname", appname)
            local.put("longitude", lon)
            local.put("latitude", lat)
            local.put("locality", city)
            LogUtils.d(TAG, "商城 pubrep接口 ${GsonUtils.toJson(local)}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "报错啦 - $e")
        }
        // If a put throws, the keys added before it are still returned.
        return local.toString()
    }

    override fun getName(): String = "live"

}
