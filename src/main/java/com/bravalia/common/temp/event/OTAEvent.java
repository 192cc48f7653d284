/*
 * Immutable update event holding a sender reference, a state string and a percentage, all fixed at
 * construction.
 */
package com.bravalia.common.temp.event;

/**
 * Nordic 固件升级进度（EventBus）：发起方对象、状态文字与百分比
 */
public class OTAEvent {

    private final Object object;
    private final String state;
    private final int progress;

    /**
     * For state-only updates; progress is reported as 0.
     */
    public OTAEvent(Object object, String state) {
        this(object, state, 0);
    }

    public OTAEvent(Object object, String state, int progress) {
        this.object = object;
        this.state = state;
        this.progress = progress;
    }

    public Object getObject() {
        return object;
    }

    public String getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
