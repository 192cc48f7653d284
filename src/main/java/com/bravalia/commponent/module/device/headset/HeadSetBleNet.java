/*
 * Declares only a log tag; the class holds no other state or behavior.
 */
package com.bravalia.commponent.module.device.headset;

public class HeadSetBleNet {
    private static final String TAG = "HeadSetBleNet";
}
