/*
 * Script-callable bridge, registered under the name android_common, that lets a page open the
 * system Bluetooth settings screen and read the system language.
 */
package com.bravalia.commponent.module.h5.api

import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.LanguageUtils
import com.bravalia.commponent.module.h5.JsApi

class CommonJsApi : JsApi() {

    @JavascriptInterface
    fun gotoSystemBluetooth() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        mContext.startActivity(intent)
    }

    @JavascriptInterface
    fun getLanguage(): String {
        // Returns only the language part of the system locale, such as en, without the region.
        return LanguageUtils.getSystemLanguage().language
    }

    override fun getName(): String = "android_common"

}
