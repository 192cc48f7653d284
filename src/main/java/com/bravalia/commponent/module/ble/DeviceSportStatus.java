/*
 * Gives each sport state a fixed integer code from 1 to 5, returned by getStatus.
 */
package com.bravalia.commponent.module.ble;

public enum DeviceSportStatus {
    START_SPORT(1),STOP_SPORT(2),PAUSE_SPORT(3),CONTINUE_SPORT(4),APP_ANSWER(5);

    private final int status;
    DeviceSportStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
