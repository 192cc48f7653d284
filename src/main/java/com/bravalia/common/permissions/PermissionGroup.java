/*
 * Defines runtime permission sets by feature and picks the Bluetooth and file sets once, at class
 * load, from the running API level; MultipleBuild merges several sets without duplicates.
 */
package com.bravalia.common.permissions;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按功能分组的运行时权限
 */
public class PermissionGroup {

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Below Android 12, BLE_PERMISSIONS is this very array rather than a copy, so both names refer
     * to one object.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Android 12起蓝牙扫描、连接有单独的权限，之前的系统扫描需要定位权限
     */
    public static final String[] BLE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : LOCATION_PERMISSIONS;

    public static final String[] CALL_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS};

    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    public static final String[] SMS_PERMISSIONS = {
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS};

    /**
     * From API 33 the three media read permissions replace the storage read and write pair.
     */
    public static final String[] FILE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 把几组权限合成一组，重复的只保留一个
     */
    public static class MultipleBuild {
        private final List<String> list = new ArrayList<>();

        /**
         * Adds each permission not yet seen and returns this for chaining. For example,
         * append(LOCATION_PERMISSIONS).append(BLE_PERMISSIONS) gives two entries below API 31,
         * because both arrays hold the same pair, and four from API 31 on.
         */
        public MultipleBuild append(String[] permissions) {
            for (String permission : permissions) {
                if (!list.contains(permission)) {
                    list.add(permission);
                }
            }
            return this;
        }

        /**
         * Returns a new array on each call while the builder keeps its list, so later appends
         * extend what the next build returns.
         */
        public String[] build() {
            return list.toArray(new String[0]);
        }
    }
}
