/*
 * Immutable bus event with a type label and an optional payload.
 */
package com.bravalia.common.temp.event;

/**
 * 耳机查询的结果（EventBus）：type说明是哪项查询，data为结果
 */
public class BleResultEvent {

    private final Object data;
    private final String type;

    /**
     * Type-only form: the payload is null, for results that carry no data.
     */
    public BleResultEvent(String type) {
        this(null, type);
    }

    public BleResultEvent(Object data, String type) {
        this.data = data;
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
