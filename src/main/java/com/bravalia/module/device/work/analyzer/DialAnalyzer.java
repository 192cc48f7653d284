/*
 * Handles watch-face transfer replies and MTU reports from the device and turns each into a
 * DeviceEventMgr event. Frames are chosen first by value 0, where 173 is album-dial and 176 is
 * dial transfer progress. Any other frame is checked for value 4 equal to 167, which carries a
 * packet size and major version used to derive and store the MTU.
 */
package com.bravalia.module.device.work.analyzer;

import com.blankj.utilcode.util.SPUtils;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.ByteUtils;
import com.bravalia.commponent.module.device.BleOrderAnalyzer;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.module.device.work.DeviceEventMgr;

import java.util.List;

public class DialAnalyzer implements BleOrderAnalyzer {

    private final static String TAG = "DialAnalyzer";

    @Override
    public void analyzeOrder(String mac, byte[] data, List<Integer> datas) {
        // Unlike the other branches, these commands are keyed on value 0. The 173 and 176 branches
        // read up to index 4, so frames with fewer than 5 values are skipped.
        if (datas.size() < 5) {
            return;
        }
        switch (datas.get(0)) {
            case 173:
                int plen1 = datas.get(1);
                // The index joins the decimal forms of values 2 and 3, so 1 and 5 give 15 and 1
                // and 23 give 123.
                int index1 = Integer.parseInt(new StringBuffer().append(datas.get(2)).append(datas.get(3)).toString());
                LogUtils.i(TAG, "analyzeOrder image dial length = " + plen1 + "    index = " + index1 + "    status = " + datas.get(4));
                // 相册表盘传输广播
                DeviceEventMgr.send(EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER, 0, index1);
                break;
            case 176:
                int plen2 = datas.get(1);
                // Here the index is a two-byte number from bytes 2 and 3, decoded by byte2Short.
                byte[] indexbytes = ByteUtils.subBytes(data, 2, 2);
                LogUtils.i(TAG, "bytes = " + ByteUtils.bytesToHexStr(data) + "    b = " + ByteUtils.bytesToHexStr(indexbytes));
                int index2 = ByteUtils.byte2Short(indexbytes);
                LogUtils.i(TAG, "analyzeOrder dial length = " + plen2 + "    index = " + index2 + "    status = " + datas.get(4));
                // 表盘传输广播
                DeviceEventMgr.send(EventType.TYPE_DEVICE_DIAL_TRANSFER, 0, index2);
                break;
            default:
                if (datas.size() < 5) {
                    return;
                }
                if (datas.get(4) == 167 && datas.size() > 8) {
                    // The packet size is read from bytes 6 and 7.
                    int mptSize = ByteUtils.byte2Short(ByteUtils.subBytes(data, 6, 2));
                    int majorVersion = datas.get(8);
                    int mtu;
                    // Sizes above 512 are capped at 512 without subtracting. Otherwise 247 becomes
                    // 244.
                    if (mptSize > 512) {
                        mtu = 512;
                    }else {
                        // 减去1字节命令位和2字节句柄
                        mtu  =  mptSize-3;
                    }
                    // Major version 6 or below limits the MTU to 253, e.g. a size of 512 ends at
                    // 253.
                    if (majorVersion <= 6) {
                        if (mtu >= 256){
                            mtu = 253;
                        }
                    }
                    LogUtils.i(TAG, "device mtu = " + mtu);
                    // 保存设备的MTU
                    PreferencesUtils.putInt(mac + "_majorVersion", majorVersion);
                    SPUtils.getInstance().put("device_mtu", mtu);
                    DeviceEventMgr.send(EventType.TYPE_DEVICE_MTU, 0, mtu);
                }
                break;
        }
    }
}
