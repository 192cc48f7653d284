package com.bravalia.common.temp.event;

/**
 * 耳机指令的结果（EventBus）：type为指令头，value为数据或结果说明
 */
public class BleOrderEvent {

    private final String value;
    private final String type;

    public BleOrderEvent(String value) {
        this(value, "");
    }

    public BleOrderEvent(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
