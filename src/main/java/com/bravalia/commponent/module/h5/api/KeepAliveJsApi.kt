/*
 * Script-callable bridge under the name android that opens the system settings screen when the
 * page asks.
 */
package com.bravalia.commponent.module.h5.api

import android.content.Intent
import android.webkit.JavascriptInterface

import com.bravalia.commponent.module.h5.JsApi

class KeepAliveJsApi : JsApi() {

    @JavascriptInterface
    fun handlerClickSetting() {
        val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
        mContext.startActivity(intent)
    }

    override fun getName(): String = "android"
}
