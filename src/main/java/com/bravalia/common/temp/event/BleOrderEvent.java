/*
 * Immutable bus event pairing an arbitrary payload with a type label.
 */
package com.bravalia.common.temp.event;

/**
 * 耳机指令的结果（EventBus）：type为指令头，data为应答的十六进制串、结果说明或解析出的对象
 */
public class BleOrderEvent {

    private final Object data;
    private final String type;

    /**
     * The one-argument form leaves type empty; getValue turns a null payload into the text "null".
     */
    public BleOrderEvent(String value) {
        this(value, "");
    }

    public BleOrderEvent(Object data, String type) {
        this.data = data;
        this.type = type;
    }

    public String getValue() {
        return String.valueOf(data);
    }

    public Object getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
