/*
 * Read-only holder of one device MAC; nothing in this class assigns it.
 */
package com.bravalia.common.storage.model;

/**
 * 绑定的耳机
 */
public class HeadSetDeviceModel {

    private String deviceMac;

    public String getDeviceMac() {
        return deviceMac;
    }
}
