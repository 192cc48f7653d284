package com.bravalia.common.temp.event;

/**
 * 耳机应答失败等结果（EventBus）
 */
public class BleResultEvent {

    private final String result;

    public BleResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
