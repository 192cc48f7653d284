package com.bravalia.common.temp.event;

/**
 * 用户信息有变化，需要刷新（EventBus）; type 1 refreshes the profile header.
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
