/*
 * Integer codes for device connection states; failure is -1 and no connection is 0.
 */
package com.bravalia.commponent.module.device;

public class DeviceState {
    public static int STATE_SEARCHING = 1;
    public static int STATE_CONNECTING = 2;
    public static int STATE_CONNECTED = 3;
    public static int STATE_CONNECT_FAIL = -1;
    public static int STATE_NO_CONNECTION = 0;
}
