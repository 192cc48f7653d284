/*
 * Stores one HeadsetSettings per headset MAC in CacheManager as Gson JSON, under the fixed prefix
 * plus the MAC. clearCache deletes that entry.
 */
package com.bravalia.commponent.module.device.headset

import android.text.TextUtils
import com.google.gson.Gson
import com.bravalia.common.storage.CacheManager

class HeadsetCacheMgr {
    companion object {
        private const val SETTING_CACHE_KEY = "bt_headset_settings_cache_"
        fun saveHeadsetSetting(mac: String, setting: HeadsetSettings) {
            CacheManager.saveString(SETTING_CACHE_KEY + mac, Gson().toJson(setting))
        }

        fun getHeadsetSetting(mac: String): HeadsetSettings {
            val data: String? = CacheManager.getString(SETTING_CACHE_KEY + mac)
            // If nothing is stored or the stored text is empty, the method returns fresh defaults
            // instead of null.
            if (TextUtils.isEmpty(data)) {
                return HeadsetSettings()
            }
            return Gson().fromJson(data, HeadsetSettings::class.java)
        }

        fun clearCache(mac: String) {
            CacheManager.remove(SETTING_CACHE_KEY + mac)
        }
    }
}
