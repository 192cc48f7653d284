/*
 * Decodes settings frames from a watch and keeps the app's stored copy in step with them.
 * analyzeOrder picks a handler from byte 0 (0xEA or 0xAB) and the command code at byte 4. Each
 * handler reads fixed byte positions, usually from byte 6 onward, and writes them into the
 * DeviceSettingModel or UserModel before saving it. The user and device CRC check answers the
 * watch with a synchronous-request order or starts a resync. Once a frame is handled, a
 * TYPE_SICHE_SETTING_CHANGE event is sent, unless the OTA guard returned early.
 */
package com.bravalia.module.device.work.analyzer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.common.temp.model.ClockModel;
import com.bravalia.common.temp.model.ContactModel;
import com.bravalia.common.utils.HexUtils;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.BleOrderAnalyzer;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz;
import com.bravalia.module.device.work.DeviceEventMgr;
import com.bravalia.module.device.work.transfer.siche.SicheUserInfoHandler;

import java.util.ArrayList;
import java.util.List;

public class SicheSettingAnalyzer implements BleOrderAnalyzer {

    private static final String TAG = "RttSettingAnalyzer";

    @Override
    public void analyzeOrder(String mac, byte[] orderByte, List<Integer> listData) {

        // The OTA guard only runs when the IS_SICHE feature is supported. While the stored device
        // info reports an OTA in progress, the frame is dropped whole, including the change event
        // at the end.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)){
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel != null && deviceInfoModel.analyzeByte11().isOta()){
                LogUtils.d(TAG," 正在OTA 不进行设备同步设置");
                return;
            }
        }
        //进行用户同步，心血管提醒，运动功能
        if (listData.get(0) == 0xEA) {

            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

            switch (listData.get(4)) {

                case 0x01: //运动功能
                    getPhysicalTraining(listData,deviceSettingModel);
                    break;

                case 0x7F:
                    getSleepMode(listData,deviceSettingModel); // 睡眠模式
                    break;

                case 0xA0:
                    getHeartWarningNotification(listData,deviceSettingModel); // 心血管提醒
                    break;

                case 0x74:  // 同步用户信息数据
                    sendUserInfo(listData);
                    break;
                case 0x72: // 推送设置
                    getPushSettings(listData,deviceSettingModel);
                    break;

                     // 唤醒屏幕
                case 0x77:
                    getWakeScreen(listData,deviceSettingModel);
                    break;
                    // 勿扰模式
                case 0x76:
                    getNotDisturbMode(listData,deviceSettingModel);
                    break;
                    // 用户、设备 CRC 校验
                case 0x02:

                    getUserAndDevCrcCheck(listData);
                    break;
            }
            
        }
        
        // For every 0xAB frame, getContact runs before the switch. It acts only on command codes
        // 0xA2 and 0xA3, which the switch below does not list.
        if (listData.get(0) == 0xAB) {
            //获取同步设置返回数据

            getContact(listData,mac);
            switch (listData.get(4)) {

                case 0x7B: // 语言设置
                    getTheLanguage(listData,mac);
                    break;

                case 0x73:
                    getAlarmClock(listData,mac); // 同步闹钟
                    break;

                case 0x74:
                    getUserInfo(listData);
                    break;
                //勿扰模式时间段
                case 0x76:

                    getNotDisturbModeTime(listData,mac);
                    break;
                //抬腕亮屏
                case 0x77:

                    getRaiseHandScreen(listData,mac);
                    break;

                case 0x7F:

                    getSleepRangeSettings(listData,mac);
                    break;
            }
        }
        // This event is sent for every frame that gets past the OTA guard, even when no header or
        // command matched.
        DeviceEventMgr.send(EventType.TYPE_SICHE_SETTING_CHANGE);
    }


    /**
     * 恢复设备闹钟数据 并 保存到数据库
     *
     * @param listData 接收闹钟设置命令
     */
    private void getAlarmClock(List<Integer> listData, String mac) {
        // Parsing the stored clock JSON gives the current alarm list. This instance is only read,
        // and a second fetch into settingModel is the one that gets updated and saved.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        List<ClockModel> alarmClocks = (new Gson()).fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType());
        //原有的数据+新增的=最终数据，名称信息无法传递

        //字符串解析
        DeviceSettingModel settingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // Byte 7 is the action. 0x02 deletes, 0x01 stores the alarm as open, and any other value
        // stores it as closed. parseInt over toString gives the same result as the plain int
        // value.
        boolean delete = Integer.parseInt(listData.get(7).toString()) == 0x02;//删除
        boolean isOpen = Integer.parseInt(listData.get(7).toString()) == 0x01;//打开
        int hour = Integer.parseInt(listData.get(8).toString());
        int min = Integer.parseInt(listData.get(9).toString());
        // The cast keeps only the low 8 bits of the repeat byte before HexUtils.byteToBit turns it
        // into the stored string.
        String repeatStr = HexUtils.byteToBit((byte) listData.get(10).intValue());
        int remindType = Integer.parseInt(listData.get(11).toString());

        // Byte 6 is the alarm's index in the stored list.
        final int num = Integer.parseInt(listData.get(6).toString());
        if (!delete) {
            // An index past the end is appended rather than placed at that index. With two stored
            // alarms, num = 5 gives a new alarm at index 2, with an empty name, because names do
            // not travel in the frame.
            if (num > alarmClocks.size() - 1) {//新增闹钟数据
                ClockModel clockModel = new ClockModel(isOpen, hour, min, "", repeatStr , remindType,false);
                alarmClocks.add(clockModel);
            } else {//已有闹钟数据

                ClockModel clockModel = alarmClocks.get(num);
                clockModel.setOpen(isOpen);
                clockModel.setHour(hour);
                clockModel.setMin(min);
                clockModel.setRepeat(repeatStr);
                clockModel.setRemindFlags(remindType);
            }
        } else {
            // A delete whose index is out of range changes nothing, but the list is still saved
            // again.
            if (num < alarmClocks.size()) {
                //数据删除
                alarmClocks.remove(num);
            }
        }
        String json = (new Gson()).toJson(alarmClocks);
        settingModel.setClockJson(json);
        DeviceSettingDao.save(settingModel);
    }

    private void getContact(List<Integer> listData, String mac) {

        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        String json = deviceSettingModel.getContactJson();
        List<ContactModel> contactModels = (new Gson()).fromJson(json, new TypeToken<ArrayList<ContactModel>>() {}.getType());

        //新增联系人
        if (listData.get(4) == 0xA2) {

            // The length byte is read here, and nothing else is done for command 0xA2.
            int contactLen = listData.get(5);//联系人长度值

        }

        //删除联系人

        if (listData.get(4) == 0xA3 && listData.get(5) == 0xFF) {

            StringBuffer contactPhoneStringBuffer = new StringBuffer();

            int phoneLengh = Integer.parseInt(listData.get(6).toString());

            // The number of bytes read is the digit count halved and rounded up: 3 digits read 2
            // bytes, 4 digits read 2 bytes.
            int j = phoneLengh % 2 == 0 ? 0 : 1;

            for (int i = 0; i < phoneLengh / 2 + j; i++) {

                Integer value =listData.get(i + 7) ;
                // Two digits are packed per byte, low nibble first. For a length of 3 with bytes
                // 0x21, 0x03, this decodes to "1", "2", then "3". The high nibble of 0x03 is
                // skipped because the length has been reached.
                int left = value & 0xF;
                int right = (value >> 4) & 0xF;

                if (contactPhoneStringBuffer.toString().length() < phoneLengh) {
                    contactPhoneStringBuffer.append(left);
                }
                if (contactPhoneStringBuffer.toString().length() < phoneLengh) {
                    contactPhoneStringBuffer.append(right);
                }
         }

            String contactPhoneNum = contactPhoneStringBuffer.toString();

            LogUtils.d(TAG, "del contactPhoneNum is :  " + contactPhoneNum);

            // The loop walks backwards so a removal does not shift a later unchecked entry. Every
            // contact whose phone number, without spaces, equals the decoded number is removed, so
            // duplicates go too.
            for (int i = contactModels.size() - 1; i >= 0; i--) {

                if (contactModels.get(i).getPhone().trim().replace(" ", "").equals(contactPhoneNum)) {
                    contactModels.remove(contactModels.get(i));
                }

            }
            deviceSettingModel.setContactJson((new Gson().toJson(contactModels)));
            DeviceSettingDao.save(deviceSettingModel);
        }

    }
    private void getSleepRangeSettings(List<Integer> listData,String mac) {
        // Bytes 6 to 10 hold the on/off control, then the start hour and minute, then the end hour
        // and minute.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setSleepRangeSwitchControl(listData.get(6));
        deviceSettingModel.setSleepModelStartHour(listData.get(7));
        deviceSettingModel.setSleepModelStartMinute(listData.get(8));
        deviceSettingModel.setSleepModelEndHour(listData.get(9));
        deviceSettingModel.setSleepModelEndMinute(listData.get(10));
        DeviceSettingDao.save(deviceSettingModel);
    }
    private void getRaiseHandScreen(List<Integer> listData,String mac) {
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setLightScreenControl(listData.get(6));
        DeviceSettingDao.save(deviceSettingModel);
    }
    private void getNotDisturbModeTime(List<Integer> listData,String mac) {
        // The layout matches the sleep range: control at byte 6, start hour and minute at bytes 7
        // and 8, end hour and minute at bytes 9 and 10.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        deviceSettingModel.setDisturbanceModelControl(listData.get(6));
        deviceSettingModel.setDisturbanceModelStartHour(listData.get(7));
        deviceSettingModel.setDisturbanceModelStartMinute(listData.get(8));
        deviceSettingModel.setDisturbanceModelEndHour(listData.get(9));
        deviceSettingModel.setDisturbanceModelEndMinute(listData.get(10));
        DeviceSettingDao.save(deviceSettingModel);
    }
    private void getTheLanguage(List<Integer> listData,String mac) {
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        // The raw language byte is stored as its decimal string, so 0x0A becomes "10".
        deviceSettingModel.setLanguage(String.valueOf(listData.get(6)));
        DeviceSettingDao.save(deviceSettingModel);
    }
    private void getUserInfo(List<Integer> listData) {
        int heightCm = listData.get(8);
        int weightKg = listData.get(9);
        // A nonzero byte 10 maps to unit 1 and zero maps to unit 2.
        int unit =  listData.get(10) != 0 ? 1 : 2;
        // The goal is sent in thousands of steps, so 8 becomes 8000.
        int stepWalkGoal = listData.get(11) * 1000;
        int unitInt = listData.get(12);
        int energy = listData.get(13);
        // The energy unit from byte 13 is written to preferences even when there is no stored
        // user. The other values are applied only to an existing user.
        SPUtils.getInstance().put("select_energy_unit", energy);
        UserModel user = UserDao.getUser();
        if (user != null){
            user.setHeight(heightCm);
            user.setWeight(weightKg);
            user.setGoalNum(stepWalkGoal);
            user.setUnit(unit);
            user.setTemperatureUnit(unitInt);
            UserDao.editUser(user);
        }
    }
    private void sendUserInfo(List<Integer> listData) {
        UserModel model = UserDao.getUser();
        if (model != null) {
            // The push runs on the CPU thread pool, not the caller's thread. It gets the same
            // listData reference, so that list must not be reused or changed afterwards.
            ThreadUtils.getCpuPool().execute(() -> SicheUserInfoHandler.getInstance().pushClient(model, listData));
        }
    }

    private void getHeartWarningNotification(List<Integer> listData,DeviceSettingModel model) {
        // The alert fields come in byte order: aerobic alert control and value at bytes 6 and 7,
        // resting heart rate control, min and max at bytes 8 to 10, and sleep heart rate control,
        // min and max at bytes 11 to 13.
        model.setAerobicFitnessNotificationControl(listData.get(6));
        model.setAerobicFitnessNotificationVal(listData.get(7));
        model.setRestingHrNotificationControl(listData.get(8));
        model.setRestingHrNotificationMinVal(listData.get(9));
        model.setRestingHrNotificationMaxVal(listData.get(10));
        model.setSleepHrNotificationControl(listData.get(11));
        model.setSleepHrNotificationMinVal(listData.get(12));
        model.setSleepHrNotificationMaxVal(listData.get(13));
        DeviceSettingDao.save(model);
    }

    private void getSleepMode(List<Integer> listData,DeviceSettingModel model) {
        // Bytes 6 to 9 map in order to auto sleep mode, sleep mode time display, sleep tracking
        // and charge reminder.
        model.setAutoOpenSleepMode(listData.get(6));
        model.setSleepModeShowTime(listData.get(7));
        model.setSleepTracking(listData.get(8));
        model.setChargeRemind(listData.get(9));
        DeviceSettingDao.save(model);
    }

    private void getPhysicalTraining(List<Integer> listData,DeviceSettingModel model) {
            // Bytes 6 to 9 map in order to auto pause/resume, start prompt, stop prompt and key
            // pause/resume.
            model.setAutoPauseResume(listData.get(6));
            model.setStartPrompt(listData.get(7));
            model.setStopPrompt(listData.get(8));
            model.setKeyPauseResume(listData.get(9));
        DeviceSettingDao.save(model);
    }

    private void getPushSettings(List<Integer> listData,DeviceSettingModel model) {
            // Bytes 6 to 8 map to the red dot control, notification reminder and hiding
            // notification content.
            model.setRedPointShowControl(listData.get(6));
            model.setNotificationRemindControl(listData.get(7));
            model.setHideNotificationContentControl(listData.get(8));
        DeviceSettingDao.save(model);
    }

    private void getWakeScreen(List<Integer> listData,DeviceSettingModel model) {
            // Byte 6 sets the knob action and byte 7 sets back-to-home.
            model.setKnobTwiddleUp(listData.get(6));
            model.setBackToHome(listData.get(7));
        DeviceSettingDao.save(model);
    }

    private void getNotDisturbMode(List<Integer> listData,DeviceSettingModel model) {
            // Byte 6 sets the do-not-disturb switch and byte 7 sets the sport do-not-disturb
            // control.
            model.setDisturbanceModelOpen(listData.get(6));
            model.setSportNotDisturbControl(listData.get(7));

        DeviceSettingDao.save(model);
    }

    private void getUserAndDevCrcCheck(List<Integer> listData) {
        // The cached flag is set before any comparison, so it is true even when a resync follows.
        CacheManager.INSTANCE.saveBoolean("RttUserCrcCheck", true);
        int userCodeOne = listData.get(6);
        int userCodeTwo = listData.get(7);
        // The CRC is big-endian: byte 6 is the high byte and byte 7 the low byte. For example,
        // 0x12 and 0x34 give 0x1234, which is 4660.
        int syncCrc = userCodeOne * 256 + userCodeTwo;
        UserModel userModel = UserDao.getUser();
        int userCrc = 0;
        int deviceCrc  = 0;
        // With no stored user, both local CRCs stay 0. A watch CRC of 0 then counts as a match.
        if (userModel != null) {
            userCrc =GetDeviceDataBiz.getUserCrc(userModel);
            // The value compared with the device CRC is worked out from the user's uid: it is
            // converted with toUnicode and hexTobytes, then run through crcTable.
            deviceCrc = CommonUtil.crcTable(BleUtil.hexTobytes(BleUtil.toUnicode(String.valueOf(userModel.getUid()))));
        }
        // When the user CRC matches, the watch gets synchronousRequest(0, 1, userCrc). Otherwise
        // the user info is synchronized instead, and no reply order is sent here.
        if (syncCrc == userCrc) {
            //无需同步
            com.bravalia.commponent.module.ble.BleOrderModel orders = BleOrderManager.getWatchService().synchronousRequest(0, 1, userCrc);
            ServiceManager.getDeviceService().sendData(orders);
        } else {
            GetDeviceDataBiz.synchronizeUserInfo();
        }

        //校验设备参数 CRC，一致则回复确认，否则同步设备设置
        int deviceCodeOne = listData.get(8);
        int deviceCodeTwo = listData.get(9);
        // The device CRC is read from bytes 8 and 9 the same way, high byte first.
        int deviceSyncCrc = deviceCodeOne * 256 + deviceCodeTwo;

        // The device settings come from the currently connecting MAC, because this method is not
        // given the frame's MAC. unnecessaryCRCVerify runs on them before the comparison, whatever
        // the outcome.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getConnectingMac());
        GetDeviceDataBiz.unnecessaryCRCVerify(deviceSettingModel);
        // Both outcomes send synchronousRequest with type 1 and the local deviceCrc. The second
        // argument is 1 on a match and 0 on a mismatch, and a mismatch first pushes the expanded
        // device settings.
        if (deviceSyncCrc == deviceCrc) {
            com.bravalia.commponent.module.ble.BleOrderModel orders = BleOrderManager.getWatchService().synchronousRequest(1, 1, deviceCrc);
            ServiceManager.getDeviceService().sendData(orders);
        } else {
            GetDeviceDataBiz.deviceExpandSynchronize(deviceSettingModel);
            com.bravalia.commponent.module.ble.BleOrderModel orders = BleOrderManager.getWatchService().synchronousRequest(1, 0, deviceCrc);
            ServiceManager.getDeviceService().sendData(orders);
        }
    }
}
