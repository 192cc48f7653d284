/*
 * Immutable progress event; both values are fixed at construction.
 */
package com.bravalia.common.temp.event;

/**
 * 表盘安装进度（EventBus）：type 0 开始，1 进行中（progress为百分比），2 成功，-1 失败
 */
public class DialEvent {

    private final int type;
    private final int progress;

    /**
     * Used for states without a percentage; progress is then 0.
     */
    public DialEvent(int type) {
        this(type, 0);
    }

    public DialEvent(int type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
