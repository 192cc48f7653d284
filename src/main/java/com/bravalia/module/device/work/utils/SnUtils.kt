/*
 * Gives each MAC a serial number, generated once with a random three-digit suffix and then cached
 * under CACHE_KEY plus the MAC.
 */
package com.bravalia.module.device.work.utils

import android.text.TextUtils
import com.bravalia.common.storage.CacheManager
import kotlin.random.Random

class SnUtils {

    companion object{
        const val CACHE_KEY = "GEN_DEVICE_SN_"
        /**
         * A missing or empty cached value triggers generation and storage.
         */
        @JvmStatic
        fun getSn(mac: String): String {
            var sn = CacheManager.getString(CACHE_KEY+mac)
            if (TextUtils.isEmpty(sn)) {
                sn = genSn()
                CacheManager.saveString(CACHE_KEY+mac, sn)
            }
            return sn
        }

        @JvmStatic
        fun genSn(): String {
            // The upper bound is exclusive, so rand is 1 to 999, zero-padded: 7 becomes 007.
            val rand = Random.nextInt(1, 1000)
            //如果个位数，需要拼接 00，如005
            //如果十位数，需要拼接 0，如 012
            var r: String
            when {
                rand < 10 -> r = "00$rand"
                rand < 100 -> r = "0$rand"
                else -> {
                    r = "$rand"
                }
            }
            return "testapp0000000$r"
        }
    }
}
