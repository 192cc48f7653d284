/*
 * Keeps per-watch chip details in CacheManager under a fixed prefix plus the mac; saves overwrite,
 * and reads fall back to zero or empty when nothing was saved.
 */
package com.bravalia.common.utils;

import com.bravalia.common.storage.CacheManager;

/**
 * 手表芯片信息（按 mac 保存）：配对类型、功能标志位、屏幕尺寸
 */
public class ChipHelp {

    /**
     * A bit within the saved support mask.
     */
    private static final int DOUBLE_CONNECT = 0x01;

    /**
     * 功能标志位：支持双连接
     */
    public static int getDOUBLE_CONNECT() {
        return DOUBLE_CONNECT;
    }

    /**
     * 设备回报的功能标志位
     */
    public static class DeviceLocal {
        public final int support;

        public DeviceLocal(int support) {
            this.support = support;
        }
    }

    public static void save(String mac, DeviceLocal local) {
        CacheManager.INSTANCE.saveInt("chip_support_" + mac, local.support);
    }

    public static void saveType(String mac, int type) {
        CacheManager.INSTANCE.saveInt("chip_type_" + mac, type);
    }

    public static int getType(String mac) {
        return CacheManager.INSTANCE.getInt("chip_type_" + mac, 0);
    }

    public static boolean isSupport(String mac, int flag) {
        // Bitwise test: a saved mask 0x05 with flag 0x01 is true, with 0x02 false; an unsaved mask
        // is 0, so always false.
        return (CacheManager.INSTANCE.getInt("chip_support_" + mac, 0) & flag) != 0;
    }

    public static void saveScreen(String mac, int width, int height, int type) {
        // Stored as one text such as 240x280:1 that getScreen splits back apart.
        CacheManager.INSTANCE.saveString("chip_screen_" + mac, width + "x" + height + ":" + type);
    }

    /**
     * The screen the device reported, as {width, height, type}; {0, 0, 0} until it reports one.
     */
    public static int[] getScreen(String mac) {
        // Splitting on x or colon gives three parts; an empty string yields one part and the zero
        // result.
        String[] parts = CacheManager.INSTANCE.getString("chip_screen_" + mac, "").split("[x:]");
        if (parts.length < 3) {
            return new int[]{0, 0, 0};
        }
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /**
     * One line of text with type, mask in hex and the raw screen string.
     */
    public static String printSupport(String mac) {
        return "chip " + mac + " type=" + getType(mac) + " support=0x"
                + Integer.toHexString(CacheManager.INSTANCE.getInt("chip_support_" + mac, 0))
                + " screen=" + CacheManager.INSTANCE.getString("chip_screen_" + mac, "");
    }
}
