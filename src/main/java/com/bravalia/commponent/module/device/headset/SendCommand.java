/*
 * Builds headset command frames as hex strings and pushes them to the device service as byte
 * orders. Each SEND_ORDER constant is BASE_ORDER followed by a command-specific hex suffix.
 * Callers pass one of them, as is or extended, to sendCommand or sendCommand2 on the shared
 * instance. Both methods decode the text to bytes and wrap it in a BleOrderModel, differing only
 * in tag, flag and log level.
 */
package com.bravalia.commponent.module.device.headset;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.ByteUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderModel;

public class SendCommand {
    /**
     * Common prefix of every SEND_ORDER constant; each one is built by concatenation when the
     * class initialises, so changing this changes them all.
     */
    public static final String BASE_ORDER = "55aa4142";

    //耳机功能指令
    //12 获取SN
    public static final String SEND_ORDER_SN = BASE_ORDER + "1200";
    public static final String SEND_ORDER_20 = BASE_ORDER + "2000";
    public static final String SEND_ORDER_21 = BASE_ORDER + "2100";
    public static final String SEND_ORDER_22 = BASE_ORDER + "2200";
    public static final String SEND_ORDER_23 = BASE_ORDER + "2300";
    public static final String SEND_ORDER_24 = BASE_ORDER + "2401";
    public static final String SEND_ORDER_30 = BASE_ORDER + "3001";
    public static final String SEND_ORDER_31 = BASE_ORDER + "3101";
    public static final String SEND_ORDER_32 = BASE_ORDER + "3201";
    public static final String SEND_ORDER_33 = BASE_ORDER + "3301";
    public static final String SEND_ORDER_34 = BASE_ORDER + "3401";
    public static final String SEND_ORDER_35 = BASE_ORDER + "3501";
    public static final String SEND_ORDER_36 = BASE_ORDER + "3601";
    public static final String SEND_ORDER_37 = BASE_ORDER + "3701";
    public static final String SEND_ORDER_38 = BASE_ORDER + "3801";
    public static final String SEND_ORDER_39 = BASE_ORDER + "3901";
    public static final String SEND_ORDER_3a = BASE_ORDER + "3a01";
    public static final String SEND_ORDER_3b = BASE_ORDER + "3b01";
    public static final String SEND_ORDER_40 = BASE_ORDER + "4001";
    public static final String SEND_ORDER_41 = BASE_ORDER + "4100";
    public static final String SEND_ORDER_42 = BASE_ORDER + "4200";
    public static final String SEND_ORDER_43 = BASE_ORDER + "4300";
    public static final String SEND_ORDER_44 = BASE_ORDER + "4401";
    public static final String SEND_ORDER_45 = BASE_ORDER + "4500";
    public static final String SEND_ORDER_46 = BASE_ORDER + "4600";
    public static final String SEND_ORDER_47_00 = BASE_ORDER + "470100";
    public static final String SEND_ORDER_47_01 = BASE_ORDER + "470101";
    public static final String SEND_ORDER_48 = BASE_ORDER + "4800";
    /**
     * Ends after a single suffix byte, like SEND_ORDER_a3 and SEND_ORDER_a4, while most neighbours
     * carry two; being a String it can be extended with more hex pairs before sending.
     */
    public static final String SEND_ORDER_49 = BASE_ORDER + "49";
    public static final String SEND_ORDER_50 = BASE_ORDER + "5000";
    public static final String SEND_ORDER_51 = BASE_ORDER + "5100";
    public static final String SEND_ORDER_52 = BASE_ORDER + "5200";
    public static final String SEND_ORDER_53 = BASE_ORDER + "5300";
    public static final String SEND_ORDER_54 = BASE_ORDER + "5400";
    public static final String SEND_ORDER_55 = BASE_ORDER + "5500";
    public static final String SEND_ORDER_56 = BASE_ORDER + "5600";
    public static final String SEND_ORDER_57 = BASE_ORDER + "5700";
    public static final String SEND_ORDER_58 = BASE_ORDER + "5800";
    public static final String SEND_ORDER_59 = BASE_ORDER + "5900";
    public static final String SEND_ORDER_5a = BASE_ORDER + "5a00";
    public static final String SEND_ORDER_5b = BASE_ORDER + "5b00";
    public static final String SEND_ORDER_5c = BASE_ORDER + "5c00";
    public static final String SEND_ORDER_5d = BASE_ORDER + "5d00";
    public static final String SEND_ORDER_5e = BASE_ORDER + "5e00";
    public static final String SEND_ORDER_5f = BASE_ORDER + "5f00";
    public static final String SEND_ORDER_a0 = BASE_ORDER + "a00c";
    public static final String SEND_ORDER_a2 = BASE_ORDER + "a209";
    public static final String SEND_ORDER_a3 = BASE_ORDER + "a3";
    public static final String SEND_ORDER_a4 = BASE_ORDER + "a4";
    private static SendCommand sendCommand;

    /**
     * Lazily creates the shared instance; the null check is repeated inside the class lock so two
     * threads racing past the first check still create only one object.
     */
    public static SendCommand getInstance() {
        if (sendCommand == null) {
            synchronized (SendCommand.class) {
                if (sendCommand == null) {
                    sendCommand = new SendCommand();
                }
            }
        }
        return sendCommand;
    }

    public static final String SEND_ORDER_OTA = "current_progress";
    //ota升级指令
    public static final String OTA_UP = "OTA升级";

    //发送蓝牙指令
    public void sendCommand(String command) {
        // Decodes the hex text into the bytes sent over the link; the log re-encodes those bytes,
        // so it shows what was actually decoded rather than the input string.
        byte[] output = ByteUtils.hexStringToBytes(command);

        LogUtils.d("SendCommand", ByteUtils.bytesToHexStr(output));

        // Every frame sent here carries the GET_SN_ORDER tag, whatever the command; referring to
        // that constant before its declaration is legal because it is a static field.
        ServiceManager.getDeviceService().sendData(new BleOrderModel(GET_SN_ORDER,
                output, true, 0));
    }

    //发送蓝牙指令
    public void sendCommand2(String command) {
        byte[] output = ByteUtils.hexStringToBytes(command);
        LogUtils.e("SendCommand", "command:" + command);

        // Same decoding as sendCommand, but tagged OTA_UP with the flag false, and the raw input
        // string is logged at error level instead.
        ServiceManager.getDeviceService().sendData(new BleOrderModel(OTA_UP, output, false, 0));
    }

    //获取SN
    public static final String GET_SN_ORDER = "获取sn";

}
