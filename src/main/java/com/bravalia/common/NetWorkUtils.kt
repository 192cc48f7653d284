/*
 * Reports the device's network conditions: a text label for the connection type, the local IP
 * address, and the Wi-Fi or cellular signal strength. The IP lookup prefers the mobile connection
 * and scans network interfaces for it, gated on privacy consent. For Wi-Fi it converts the integer
 * address from WifiManager. When no value is available, the lookups return an empty string or
 * null.
 */
package com.bravalia.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.NetworkUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.storage.AppConfigManager
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object NetWorkUtils {

    /**
     * 获取网络类型
     */
    fun getNetWorkType() : String {
        // Any other type, such as none or unknown, maps to an empty string.
        return when(NetworkUtils.getNetworkType()){
            NetworkUtils.NetworkType.NETWORK_WIFI -> "wifi"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            else -> ""
        }
    }


    /**
     * 获取设备ip
     */
    fun getDeviceIp(): String {
        val connectivityManager =
            BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        // Mobile is tested first, so when both are reported connected, the interface scan is used
        // instead of the Wi-Fi address.
        return when {
            networkInfoMobile?.isConnected == true -> getLocalIpAddress()
            networkInfoWifi?.isConnected == true -> {
                val wifiManager =
                    BaseApplication.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                intToIp(wifiInfo.ipAddress)
            }
            else -> ""
        }
    }

    /**
     * 获取本地ip
     */
    private fun getLocalIpAddress(): String {
        // Without privacy consent, no interface is read at all and the result is empty.
        if (!AppConfigManager.getConfig().isAgreePrivacy) return ""
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    // Returns the first non-loopback address in enumeration order, which may be
                    // IPv6 or may belong to an interface other than mobile.
                    if (!addr.isLoopbackAddress) {
                        return addr.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {

        }

        return ""
    }

    /**
     * 整型 ipAddress 的低字节在前，按字节依次取出拼成点分形式
     */
    private fun intToIp(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 24 and 0xFF)
        return sb.toString()
    }


    fun getWifiSignalStrength(context: Context): Int? {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        if (wm is WifiManager) {
            val wifiInfo = wm.connectionInfo
            return wifiInfo?.rssi
        }
        return null
    }

    fun getCellSignalStrength(context: Context): Int? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE)
        // cellSignalStrengths needs API level 29, so older devices get null.
        if (tm is TelephonyManager && Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            val ss = tm.signalStrength
            if (ss != null) {
                val signalList = ss.cellSignalStrengths
                // Picks the entry with the highest level and returns its dBm; an empty list gives
                // null.
                return signalList?.maxByOrNull { it.level }?.dbm
            }
        }
        return null
    }
}
