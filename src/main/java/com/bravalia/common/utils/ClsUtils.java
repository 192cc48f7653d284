/*
 * Finds a public no-argument method by name on the given class, invokes it on the device and
 * returns its Boolean; errors propagate to the caller.
 */
package com.bravalia.common.utils;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙配对：经反射调用设备类的 createBond / removeBond
 */
public class ClsUtils {

    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        return (Boolean) btClass.getMethod("createBond").invoke(device);
    }

    public static boolean removeBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        return (Boolean) btClass.getMethod("removeBond").invoke(device);
    }
}
