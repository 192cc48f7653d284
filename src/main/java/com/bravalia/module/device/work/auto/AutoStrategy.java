/*
 * Throttles auto-connect attempts when enabled, with a growing back-off. Each granted attempt
 * stores its time and adds 10 s to the required gap, up to 60 s. While disabled, every attempt is
 * allowed and nothing is recorded.
 */
package com.bravalia.module.device.work.auto;

/**
 * 自动连接策略，按照时间间隔启动连接
 */
public class AutoStrategy {

    private final static long MAX_INTERVAL_TIME = 1000 * 60;
    private long lastTryTime = 0;
    private long intervalTime = 1000 * 10;
    private boolean isOpenStrategy = false;

    private void setLastTryTime(long lastTryTime) {
        this.lastTryTime = lastTryTime;
        // Example: the interval starts at 10 s. Granted tries raise it to 20, 30, 40, 50 and then
        // 60 s, where it stays; nothing here lowers it again.
        intervalTime += 1000 * 10;
        if (intervalTime >= MAX_INTERVAL_TIME) {
            intervalTime = MAX_INTERVAL_TIME;
        }
    }

    public boolean canStartConnect() {
        if (!isOpenStrategy) {
            return true;
        }
        long currTime = System.currentTimeMillis();
        // lastTryTime starts at 0, so the first check after enabling passes at once.
        if ((currTime - lastTryTime) >= intervalTime) {
            setLastTryTime(currTime);
            return true;
        } else {
            return false;
        }
    }

    public void setOpenStrategy(boolean open) {
        this.isOpenStrategy = open;
    }
}
