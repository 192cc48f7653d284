/*
 * Mutable holder for a name and mac; both are null until set, and nothing here checks their
 * format.
 */
package com.bravalia.common.temp.model;

/**
 * 设备二维码：蓝牙名与mac
 */
public class DeviceQrModel {

    private String name;
    private String mac;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
