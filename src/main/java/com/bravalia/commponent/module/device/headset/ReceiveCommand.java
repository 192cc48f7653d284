/*
 * Decodes notification packets from the headset and turns each into an event for the rest of the
 * app. receiveData chooses a path by the byte at index 4: f0 and f1 mark success and failure
 * replies, whose command id at index 6 selects a handler, while serial number and OTA packets have
 * their own paths. Most handlers check the packet length, read fields from index 7 on and post a
 * BleOrderEvent or BleResultEvent on the default EventBus. OTA data, OTA status and firmware
 * version replies go to HeadSetOtaUtil.handCommand instead. The class keeps no state except its
 * single instance.
 */
package com.bravalia.commponent.module.device.headset;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.headset.HeadSetDeviceInfo;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.common.temp.event.BleOrderEvent;
import com.bravalia.common.temp.event.BleResultEvent;
import com.bravalia.common.temp.model.GestureInfo;
import com.bravalia.common.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiveCommand {

    private static final String TAG = "ReceiveCommand";
    /**
     * Single instance, created on first use; getInstance locks on the SendCommand class object,
     * not on this class.
     */
    private static ReceiveCommand receiveCommand;
    /**
     * Same prefix as the failure text posted for command 0x47.
     */
    public static final String FAIL_ORDER = "FAIL_";

    public static ReceiveCommand getInstance() {
        if (receiveCommand == null) {
            synchronized (SendCommand.class) {
                if (receiveCommand == null) {
                    receiveCommand = new ReceiveCommand();
                }
            }
        }
        return receiveCommand;
    }

    /**
     * value needs at least 5 bytes for index 4, and reply packets need 7 for index 6, or List.get
     * throws. string is the same packet in hex at two characters per byte, so character 12 starts
     * byte 6. A packet with a type byte not listed here is dropped.
     */
    public void receiveData(String key, byte[] value) {
        List<Integer> integers = BleUtil.bytesToArrayList(value);
        String string = ByteUtils.bytesToHexStr(value);
        int head = integers.get(4);
        switch (head) {
            case 0xf1:   //固定为f1，表示应答失败
                returnFailHandle(string, integers);
                break;
            case 0xf0:   //固定为f0，表示应答成功
                returnSuccessHandle(string, integers, value);
                break;
            case 0x13:   //获取耳机SN
                getHeadSetSn(string);
                break;
            case 0xa1:   //OTA文件传输
                LogUtils.i(TAG, "OTA", "data:" + string);
                // The whole packet goes on as hex; handCommand maps this type to its command 1
                // branch, which skips 12 characters and so reads address, block size and flag from
                // bytes 6 to 14.
                HeadSetOtaUtil.getInstance().handCommand(new BleOrderEvent(string, "55aa4142a00c"));
                break;
            case 0xa4:   //OTA升级状态返回
                // Byte 6 is the transfer status; sent as a decimal string, a 0 makes handCommand
                // send the next chunk.
                int i = integers.get(6);
                HeadSetOtaUtil.getInstance().handCommand(new BleOrderEvent(""+i, "55aa4142a4"));
                break;
        }


    }
    //returnSuccess
    public void returnSuccessHandle(String string, List<Integer> integers, byte[] value) {
        // Dispatches on the command id in byte 6. All twelve ids from 0x30 to 0x3b post the same
        // gesture success message without reading any payload, and ids not listed are ignored.
        switch (integers.get(6)) {
            case 0x51:
                getFirmwareV(string,integers);
                break; //R0:固件版本号
            case 0x52:  // Set命令“BLE Name”、Get命令”R2:BLEName“
                getBleName(string,integers,value);
                break;
            case 0x53:  // CMD_FW_DEVBOARD_GET_LEFT_EAR_KEY
                getLeftEarKey(string, integers);
                break;
            case 0x54:  // CMD_FW_DEVBOARD_GET_RIGHT_EAR_KEY
                getRightEarKey(string, integers);
                break;
            case 0x55:  // CMD_FW_DEVBOARD_GET_EQ_SETTING
                getEQSetting(string, integers);
                break;
            case 0x30:  //CMD_HEADSET_LEFT_MMI_SETTING
            case 0x31:  //CMD_HEADSET_RIGHT_MMI_SETTING
            case 0x32:  //CMD_HEADSET_LEFT_EQ_SETTING
            case 0x33:  //CMD_HEADSET_RIGHT_EQ_SETTING
            case 0x34:  //CMD_HEADSET_NOIZE_SETTING
            case 0x35:  //CMD_HEADSET_LEFT_VOL_SETTING
            case 0x36:  //CMD_HEADSET_RIGHT_VOL_SETTING
            case 0x37:  //CMD_HEADSET_LEFT_SHUTDOWN_SETTING
            case 0x38:  //CMD_HEADSET_RIGHT_SHUTDOWN_SETTING
            case 0x39:  //CMD_HEADSET_LEFT_DEFAULT_MMI_KEY_SETTING
            case 0x3a:  //CMD_HEADSET_RIGHT_DEFAULT_MMI_KEY_SETTING
            case 0x3b:  // CMD_HEADSET_LEFT_RIGHT_VOICE_SETTING
                currentGestureSetSuccess();
                break;
            case 0x5C://A\获取TWS连接状态
                getTWSConnectState(string, integers);
                break;
            case 0x5D://R\获取MTU值
                getMtuVal(string, integers);
                break;
            case 0x5F://A\CMD_HEADSET_AUTO_SHUTDOWN_GET
                getShutDownTime(string, integers);
                break;
            case 0x5B: //NC降噪
                getNoiseReductionMode(string, integers);
                break;
            case 0x59://获取入耳检测
                getInEarDetection(string, integers);
                break;
            case 0x45://耳机播报语言设置成功
                stateLanguageSUCCESS();
                break;
            case 0x5A://RandA/耳机播报语言设置、语言获取
                getLanguage(string, integers);
                break;
            case 0x5E://A\CMD_HEADSET_LED_GET
                getLED(string, integers);
                break;
            case 0x49: //edit BLE name success
                edBleNameSuccess();
                break;
            case 0x50: //A\ 耳机电量返回
                getHeadsetBattery(string, integers);
                break;
            case 0x41:  //耳机恢复出厂重置成功
                factoryResetSuccess();
                break;
            case 0x40: //关机时间设置成功
                stateShutDownTimeSettingSUCCESS();
                break;
            case 0x43: //CMD_HEADSET_INEAR_DETECT_SET
                stateInEarDetectionSettingSuccess();
                break;
        }
    }

    // 各种失败情况处理
    public void returnFailHandle(String string, List<Integer> integers) {
        LogUtils.i(TAG, "指令：" + integers.get(6));
        // 0x48 is matched but posts nothing, and ids not listed are ignored.
        switch (integers.get(6)) {
            case 0x48: //NC降噪
                break;
            case 0x30:  //CMD_HEADSET_LEFT_MMI_SETTING
            case 0x31:  //CMD_HEADSET_RIGHT_MMI_SETTING
            case 0x3b:  //CMD_HEADSET_LEFT_RIGHT_VOICE_SETTING
            case 0x32:  //CMD_HEADSET_LEFT_EQ_SETTING
            case 0x33:  //CMD_HEADSET_RIGHT_EQ_SETTING
            case 0x34:  //CMD_HEADSET_NOIZE_SETTING
            case 0x35:  //CMD_HEADSET_LEFT_VOL_SETTING
            case 0x36:  //CMD_HEADSET_RIGHT_VOL_SETTING
            case 0x37:  //CMD_HEADSET_LEFT_SHUTDOWN_SETTING
            case 0x38:  //CMD_HEADSET_RIGHT_SHUTDOWN_SETTING
            case 0x39:  //CMD_HEADSET_LEFT_DEFAULT_MMI_KEY_SETTING
            case 0x3a:  //CMD_HEADSET_RIGHT_DEFAULT_MMI_KEY_SETTING
                currentGestureSetFail();
                break;
            case 0x5C://A\获取TWS连接状态
                stateGetTWSConnectFail();
                break;
            case 0x40://关机时间设置
                stateShutDownTimeSettingFail();
                break;
            case 0x47:  //CMD_HEADSET_RESET_DEFAULT_SETTING
                // Unlike the other failures, this posts a BleResultEvent, and its text starts with
                // the FAIL_ORDER prefix.
                EventBus.getDefault().post(new BleResultEvent("FAIL_55aa4142470101"));
                break;
            case 0x46:  //CMD_HEADSET_LED_SETTING
                stateLEDSettingFail();
                break;
            case 0x45:  //耳机播报语言设置、语言获取
                stateLanguageFail();
                break;
            case 0x44:  //CMD_HEADSET_EQ_SETTING
                eqSetFail();
                break;
            case 0x43:  //CMD_HEADSET_INEAR_DETECT_SET
                stateInEarDetectionSettingFail();
                break;
            case 0x49:  //CMD_HEADSET_BLE_NAME_SET
                edBleNameFail();
                break;
        }
    }


    /**
     * This and the short methods below each post a BleOrderEvent built only from a fixed message,
     * with no data taken from the packet.
     */
    public void stateInEarDetectionSettingSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("入耳检测设置成功"));
    }

    public void stateInEarDetectionSettingFail() {
        EventBus.getDefault().post(new BleOrderEvent("入耳检测设置失败"));
    }

    public void stateLEDSettingFail() {
        EventBus.getDefault().post(new BleOrderEvent("LED设置失败"));
    }

    /**
     * All twelve success ids from 0x30 to 0x3b post this, so the event does not say which setting
     * succeeded.
     */
    public void currentGestureSetSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("当前手势功能设置成功"));
    }

    /**
     * The same twelve ids post this on failure, again without saying which one failed.
     */
    public void currentGestureSetFail() {
        EventBus.getDefault().post(new BleOrderEvent("当前手势功能设置失败"));
    }


    public void stateLanguageFail() {
        EventBus.getDefault().post(new BleOrderEvent("播报语言设置失败"));
    }

    public void stateLanguageSUCCESS() {
        EventBus.getDefault().post(new BleOrderEvent("播报语言设置成功"));
    }

    public void eqSetFail() {
        EventBus.getDefault().post(new BleOrderEvent("EQ功能设置失败"));
    }

    public void stateShutDownTimeSettingFail() {
        EventBus.getDefault().post(new BleOrderEvent("关机时间设置失败"));
    }
    public void stateShutDownTimeSettingSUCCESS() {
        EventBus.getDefault().post(new BleOrderEvent("关机时间设置成功"));
    }

    public void factoryResetSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("恢复出厂设置成功"));
    }

    public void edBleNameSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功"));
    }

    public void edBleNameFail() {
        EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称失败"));
    }

    public void stateGetTWSConnectFail() {
        EventBus.getDefault().post(new BleOrderEvent("获取tws连接状态失败"));
    }


    /**
     * 获取TWS连接状态
     */
    public void getTWSConnectState(String string, List<Integer> integers) {
        if (integers.size() < 9) {
            LogUtils.w(TAG, "getTWSConnectState 数据长度错误");
            return;
        }
        // The state is the last 4 hex characters, meaning the last 2 bytes of the packet whatever
        // its length; a 9-byte packet gives bytes 7 and 8.
        String value = string.substring(string.length() - 4);
        LogUtils.i(TAG, "getTWSConnectState val = " + value);
        EventBus.getDefault().post(new BleOrderEvent(value, "55aa41425c00"));

    }

    /**
     * 获取MTU值
     *
     */
    public void getMtuVal(String string, List<Integer> integers) {
        // Byte 7 is posted as a decimal string; there is no length check here, so a 7-byte packet
        // throws.
        String s = "" + String.valueOf(integers.get(7));
        EventBus.getDefault().post(new BleOrderEvent(s, "55aa41425d00"));
    }

    /**
     * 7 Byte 左耳短按的设置
     * 8 Byte 左耳双击的设置
     * 9 Byte 左耳三击的设置
     * 10 Byte 左耳四击的设置
     * 11 Byte 左耳五击的设置
     * 12 Byte 左耳长按的设置
     */
    public void getLeftEarKey(String string, List<Integer> integers) {
        if (integers.size() < 13) {
            LogUtils.w(TAG, "getLeftEarKey 数据长度错误");
            return;
        }
        // values runs from character 14, which is byte 7 onward, and is only logged.
        String values = string.substring(14);
        LogUtils.i(TAG, "values = " + values);
        // Bytes 7 to 12 are six gesture codes, and only the left-ear fields of the GestureInfo are
        // filled.
        GestureInfo leftEarKey = new GestureInfo();
        leftEarKey.setLeft_short_press(integers.get(7));
        leftEarKey.setLeft_double_click(integers.get(8));
        leftEarKey.setLeft_three_click(integers.get(9));
        leftEarKey.setLeft_four_click(integers.get(10));
        leftEarKey.setLeft_five_click(integers.get(11));
        leftEarKey.setLeft_long_press(integers.get(12));

        EventBus.getDefault().post(new BleOrderEvent(leftEarKey, "55aa41425300"));
    }

    /**
     * 获取关机时间
     *
     */
    public void getShutDownTime(String string, List<Integer> integers) {
        if (integers.size() < 8) {
            LogUtils.w(TAG, "getShutDownTime 数据长度错误");
            return;
        }
        // Byte 7 is posted as a decimal string, so 0x1e becomes "30".
        int shutdowntime = integers.get(7);
        EventBus.getDefault().post(new BleOrderEvent(""+shutdowntime, "55aa41425f00"));

    }

    /**
     * 获取入耳检测
     *
     */
    public void getInEarDetection(String string, List<Integer> integers) {
        if (integers.size() < 8) {
            LogUtils.w(TAG, "getInEarDetection 数据长度错误");
            return;
        }
        // Same pattern: byte 7 as a decimal string under this handler's type.
        int InEarDetection = integers.get(7);
        EventBus.getDefault().post(new BleOrderEvent(""+InEarDetection, "55aa41425900"));

    }

    /**
     * 获取 CMD_HEADSET_PLAY_LANGUAGE_GET
     *
     */
    public void getLanguage(String string, List<Integer> integers) {
        if (integers.size() < 8) {
            LogUtils.w(TAG,"getLanguage 数据长度错误");
            return;
        }
        int isPlayLanguage = integers.get(7);
        EventBus.getDefault().post(new BleOrderEvent(""+isPlayLanguage,"55aa41425a00"));

    }

    /**
     * 获取固件版本
     *
     */
    public void getFirmwareV(String string, List<Integer> integers) {
        if (integers.size() < 11) {
            LogUtils.w(TAG, "getFirmwareV 数据长度错误");
            return;
        }
        String v = String.valueOf(integers.get(7)) + "."
                + String.valueOf(integers.get(8)) + "."
                + String.valueOf(integers.get(9)) + "."
                + String.valueOf(integers.get(10));
        LogUtils.i(TAG, "耳机固件版本啊：" + v);
        // Passed to the OTA helper with the type it maps to its command 0 branch, instead of being
        // posted on the bus.
        HeadSetOtaUtil.getInstance().handCommand(new BleOrderEvent(v, "55aa41425100"));
    }

    /**
     * 获取蓝牙名称
     *
     */
    public void getBleName(String string, List<Integer> integers, byte[] value) {

        // Every byte from index 7 to the end is the name, decoded as UTF-8; receiveData has
        // already read index 6, so len is at least 0, and a 7-byte packet gives an empty name.
        int len = value.length - 7;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = value[i + 7];
        }
        String s = new String(bytes, StandardCharsets.UTF_8);

        EventBus.getDefault().post(new BleOrderEvent(s,"55aa41425200"));

    }

    /**
     * 获取LED灯
     *
     */
    public void getLED(String string, List<Integer> integers) {
        if (integers.size() < 8) {
            LogUtils.w(TAG, "getLED 数据长度错误");
            return;
        }
        int getLED = integers.get(7);
        EventBus.getDefault().post(new BleOrderEvent(""+getLED, "55aa41425e00"));

    }

    /**
     * 获取EQ设置
     *
     */
    public void getEQSetting(String string, List<Integer> integers) {
        if (integers.size() < 8) {
            LogUtils.w(TAG, "getEQSetting 数据长度错误");
            return;
        }
        int EQ = integers.get(7);
        EventBus.getDefault().post(new BleOrderEvent(""+EQ,"55aa41425500"));

    }
    /**
     * 获取噪音消除设置
     *
     */
    public void getNoiseReductionMode(String string, List<Integer> integers) {
        if (integers.size() < 8) {
            LogUtils.w(TAG, "getNoiseReductionMode 数据长度错误");
            return;
        }
        // The reply arrives with id 0x5B, but the event is posted under a type ending in 4800.
        int EQ = integers.get(7);
        EventBus.getDefault().post(new BleOrderEvent(""+EQ,"55aa41424800"));
    }


    /**
     * 7 Byte 右耳短按的设置
     * 8 Byte 右耳双击的设置
     * 9 Byte 右耳三击的设置
     * 10 Byte 右耳四击的设置
     * 11 Byte 右耳五击的设置
     * 12 Byte 右耳长按的设置
     */
    public void getRightEarKey(String string, List<Integer> integers) {
        LogUtils.i(TAG, "getLeftEarKey list l=" + integers.size());

        // Unlike the left-ear handler, a short packet returns here without logging a warning.
        if (integers.size() < 13) {
            return;
        }
        String values = string.substring(14);
        LogUtils.i(TAG, "getLeftEarKey values = " + values);
        // Fills only the right-ear fields, from bytes 7 to 12.
        GestureInfo rightEarKey = new GestureInfo();
        rightEarKey.setRight_short_press(integers.get(7));
        rightEarKey.setRight_double_click(integers.get(8));
        rightEarKey.setRight_three_click(integers.get(9));
        rightEarKey.setRight_four_click(integers.get(10));
        rightEarKey.setRight_five_click(integers.get(11));
        rightEarKey.setRight_long_press(integers.get(12));
        EventBus.getDefault().post(new BleOrderEvent(rightEarKey, "55aa41425400"));
    }


    /**
     * 获取耳机电量
     *
     */
    public void getHeadsetBattery(String string, List<Integer> integers) {
        LogUtils.i(TAG, "getHeadsetBattery");
        HeadSetDeviceInfo headSetDeviceInfo = new HeadSetDeviceInfo();
        // Needs bytes 7, 8 and 9, which become left_dl, right_dl and box_dl as decimal strings.
        if (integers.size() < 10) {
            LogUtils.w(TAG, "getHeadsetBattery 长度不正确。。。");
            return;
        }
        headSetDeviceInfo.setLeft_dl(String.valueOf(integers.get(7)));
        headSetDeviceInfo.setRight_dl(String.valueOf(integers.get(8)));
        headSetDeviceInfo.setBox_dl(String.valueOf(integers.get(9)));
        // Posted as a BleResultEvent with a fixed label, not as a BleOrderEvent.
        EventBus.getDefault().post(new BleResultEvent(headSetDeviceInfo, "获取耳机电量"));
    }



    /**
     * 获取耳机设备sn
     *
     */
    public void getHeadSetSn(String string) {
        LogUtils.i(TAG, "getHeadSetSn");
        try {
            HeadSetDeviceInfo headSetDeviceInfo = new HeadSetDeviceInfo();
            // The serial text starts at byte 6 (character 12), one byte earlier than the payloads
            // read by the reply handlers, and ByteUtils.hexStringToString turns it into
            // characters.
            String s = ByteUtils.hexStringToString(string.substring(12));
            LogUtils.i(TAG, "sn:" + string.substring(12));
            LogUtils.i(TAG, "s:" + s);

            // The first 12 characters are the left serial and the rest the right. Text shorter
            // than 12 characters throws, the catch below only prints the stack trace, and no event
            // is posted.
            String leftSn = s.substring(0, 12);
            String rightSn = s.substring(12);
            headSetDeviceInfo.setSn(s);
            headSetDeviceInfo.setLeft_Sn(leftSn);
            headSetDeviceInfo.setRight_Sn(rightSn);
            EventBus.getDefault().post(new BleResultEvent(headSetDeviceInfo, "获取耳机设备sn"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
