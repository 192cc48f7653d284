/*
 * Immutable event whose only content is an int telling listeners who raised it.
 */
package com.bravalia.common.temp.event;

/**
 * 用户信息有变化（EventBus），type说明由谁发出
 */
public class RefreshUserInfoEvent {

    private final int type;

    public RefreshUserInfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
