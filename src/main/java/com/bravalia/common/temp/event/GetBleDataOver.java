/*
 * Immutable event carrying only the mac of the device whose transfer finished.
 */
package com.bravalia.common.temp.event;

/**
 * 设备数据回传结束（EventBus）
 */
public class GetBleDataOver {

    private final String mac;

    public GetBleDataOver(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
