package com.bravalia.common.temp.event;

/**
 * 积分有变化，需要刷新（EventBus）
 */
public class RefreshIntegralEvent {
}
