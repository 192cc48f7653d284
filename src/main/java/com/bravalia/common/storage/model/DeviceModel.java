package com.bravalia.common.storage.model;

import java.io.Serializable;

/**
 * 绑定设备的记录
 */
public class DeviceModel implements Serializable {

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
