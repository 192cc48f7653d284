/*
 * Receives a device MAC, a raw byte array and a list of integer types.
 */
package com.bravalia.commponent.module.device;

import java.util.List;

public interface BleOrderAnalyzer {
    void analyzeOrder(String mac, byte[] datas, List<Integer> types);
}
