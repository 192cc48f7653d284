/*
 * Builds cache keys by appending the mac to a fixed prefix, giving each device separate entries.
 */
package com.bravalia.common.temp.model;

/**
 * 按设备 mac 保存的缓存键
 */
public class DeviceKeyInfo {

    /**
     * 设备电量
     */
    public static String getBatteryKey(String mac) {
        return "battery_" + mac;
    }

    /**
     * 上次从设备同步数据的时间
     */
    public static String getLastRefreshBandTimestampKey(String mac) {
        return "last_refresh_band_timestamp_" + mac;
    }
}
