/*
 * Keeps per-device settings records keyed by MAC in a JSON list. getDeviceSettingModel returns the
 * stored record or builds a default through init, which saves it before returning, so the first
 * read for a MAC also writes to the cache. save inserts or replaces by MAC. The two string helpers
 * pack on/off flags into eight-character strings of '0' and '1'.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.storage.model.DeviceSettingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceSettingDao {

    private static final String CACHE_DEVICE_SETTING_LIST = "CACHE_DEVICE_SETTING_LIST";

    private static final Gson GSON = new Gson();

    /**
     * Defaults mostly use 1 for on and 0 for off, matching how getControlStr reads them.
     * Sedentariness and drinking-water reminders start on from 9:00 to 22:00 with interval 45,
     * while the look, heart-rate, sport, eat, book and walk reminders start off.
     */
    private static DeviceSettingModel init(String mac){
        DeviceSettingModel appDeviceSettingModel = new DeviceSettingModel();
        appDeviceSettingModel.setMac(mac);
        appDeviceSettingModel.setSedentarinessWarnControl(1);
        appDeviceSettingModel.setSedentarinessWarnStartHour(9);
        appDeviceSettingModel.setSedentarinessWarnStartMinute(0);
        appDeviceSettingModel.setSedentarinessWarnEndHour(22);
        appDeviceSettingModel.setSedentarinessWarnEndMinute(0);
        appDeviceSettingModel.setSedentarinessWarnInterval(45);

        appDeviceSettingModel.setLightScreenControl(1);
        appDeviceSettingModel.setClockJson("[]");
        appDeviceSettingModel.setWeatherControl(true);
        // This flag is set on the field directly, not through a setter.
        appDeviceSettingModel.hourMeasuringControl = true;
        appDeviceSettingModel.setContactJson("[]");
        appDeviceSettingModel.setNoticeControl(true);
        appDeviceSettingModel.setNoticeJson("[]");
        appDeviceSettingModel.setIs12H(0);
        appDeviceSettingModel.setDrinkWaterControl(1);
        appDeviceSettingModel.setDrinkWaterStartHour(9);
        appDeviceSettingModel.setDrinkWaterStartMinute(0);
        appDeviceSettingModel.setDrinkWaterEndHour(22);
        appDeviceSettingModel.setDrinkWaterEndMinute(0);
        appDeviceSettingModel.setDrinkWaterInterval(45);
        appDeviceSettingModel.setLookWarnControl(0);
        appDeviceSettingModel.setLookInterval(45);
        appDeviceSettingModel.setHrWarnControl(0);
        appDeviceSettingModel.setHrWarn(100);

        appDeviceSettingModel.setSportWarnControl(0);
        appDeviceSettingModel.setSportWarnTimestamp(0L);
        // The sport, eat, book and walk reminders each start with control 0, timestamp 0 and a
        // repeat string of eight zeros.
        appDeviceSettingModel.setSportRepeat("00000000");

        appDeviceSettingModel.setEatWarnControl(0);
        appDeviceSettingModel.setEatWarnTimestamp(0L);
        appDeviceSettingModel.setEatRepeat("00000000");

        appDeviceSettingModel.setBookWarnControl(0);
        appDeviceSettingModel.setBookWarnTimestamp(0L);
        appDeviceSettingModel.setBookRepeat("00000000");

        appDeviceSettingModel.setWalkWarnControl(0);
        appDeviceSettingModel.setWalkWarnTimestamp(0L);
        appDeviceSettingModel.setWalkRepeat("00000000");

        appDeviceSettingModel.setRedPointShowControl(1);
        appDeviceSettingModel.setNotificationRemindControl(1);
        appDeviceSettingModel.setHideNotificationContentControl(0);

        appDeviceSettingModel.setAerobicFitnessNotificationControl(1);
        appDeviceSettingModel.setAerobicFitnessNotificationVal(150);

        appDeviceSettingModel.setRestingHrNotificationControl(0);
        appDeviceSettingModel.setRestingHrNotificationMinVal(40);
        appDeviceSettingModel.setRestingHrNotificationMaxVal(150);

        appDeviceSettingModel.setSleepHrNotificationControl(0);
        appDeviceSettingModel.setSleepHrNotificationMinVal(40);
        appDeviceSettingModel.setSleepHrNotificationMaxVal(150);

        // 免打扰模式
        appDeviceSettingModel.setDisturbanceModelControl(0);
        appDeviceSettingModel.setDisturbanceModelStartHour(8);
        appDeviceSettingModel.setDisturbanceModelStartMinute(0);
        appDeviceSettingModel.setDisturbanceModelEndHour(22);
        appDeviceSettingModel.setDisturbanceModelEndMinute(0);

        // 睡眠模式相关设置
        appDeviceSettingModel.setAutoOpenSleepMode(0);
        // The sleep window below runs from 22:00 to 8:00 and crosses midnight, while
        // do-not-disturb runs from 8:00 to 22:00 within one day.
        appDeviceSettingModel.setSleepModeShowTime(0);
        appDeviceSettingModel.setSleepTracking(0);
        appDeviceSettingModel.setChargeRemind(0);

        // 睡眠模式
        appDeviceSettingModel.setSleepModelStartHour(22);
        appDeviceSettingModel.setSleepModelStartMinute(0);
        appDeviceSettingModel.setSleepModelEndHour(8);
        appDeviceSettingModel.setSleepModelEndMinute(0);

        appDeviceSettingModel.setAutoPauseResume(1);
        appDeviceSettingModel.setStartPrompt(1);
        appDeviceSettingModel.setStopPrompt(1);

        appDeviceSettingModel.setKeyPauseResume(0);
        appDeviceSettingModel.setKnobTwiddleUp(1);
        appDeviceSettingModel.setBackToHome(15);
        // Saving here persists the default. Since save is an upsert, a repeat call for the same
        // MAC does not create a duplicate.
        save(appDeviceSettingModel);
        return  appDeviceSettingModel;
    }

    public static void save(DeviceSettingModel deviceSettingModel){
        List<DeviceSettingModel> list = getList();
        boolean contains = false;
        Iterator<DeviceSettingModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceSettingModel next = iterator.next();
            // A matching MAC is replaced at its index; a new MAC is inserted at the front.
            if (next.getMac().equals(deviceSettingModel.getMac())) {
                contains = true;
                list.set(list.indexOf(next),deviceSettingModel);
                break;
            }
        }
        if (!contains) {
            list.add( 0, deviceSettingModel);
        }

        saveList(list);
    }

    public static DeviceSettingModel getDeviceSettingModel(String mac) {
        if(mac==null){
            // A null MAC is treated as the empty string, so its default record is stored under
            // that key.
            mac = "";
        }
        List<DeviceSettingModel> list = getList();
        for(DeviceSettingModel deviceSettingModel:list){
            if(deviceSettingModel.getMac().equals(mac)){
                return deviceSettingModel;
            }
        }
        return init(mac);
    }

    private static List<DeviceSettingModel> getList(){
        String json = CacheManager.INSTANCE.getString(CACHE_DEVICE_SETTING_LIST);
        // Without a stored string the list is empty and every lookup falls through to init.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<DeviceSettingModel> list = GSON.fromJson(json, new TypeToken<List<DeviceSettingModel>>() {
        }.getType());
        return list;
    }

    private static void saveList(List<DeviceSettingModel> list){
        String json = GSON.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_SETTING_LIST, json);
    }

    /**
     * A null model gives all zeros.
     */
    public static String getControlStr(DeviceSettingModel deviceSettingModel){
        if(deviceSettingModel==null){
            return "00000000";
        }
        String walk = deviceSettingModel.getWalkWarnControl() == 1 ? "1" : "0";
        String book = deviceSettingModel.getBookWarnControl() == 1 ? "1" : "0";
        String eat = deviceSettingModel.getEatWarnControl() == 1 ? "1" : "0";
        String sport = deviceSettingModel.getSportWarnControl() == 1 ? "1" : "0";
        String look = deviceSettingModel.getLookWarnControl() == 1 ? "1" : "0";
        String hr = deviceSettingModel.getHrWarnControl() == 1 ? "1" : "0";
        String  water = deviceSettingModel.getDrinkWaterControl() == 1 ? "1" : "0";
        String sedentariness = deviceSettingModel.getSedentarinessWarnControl() == 1 ? "1" : "0";
        // The order is walk, book, eat, sport, look, hr, water, sedentariness, with '1' only for a
        // control equal to 1. The init defaults give "00000011".
        return walk+book+eat+sport+look+hr+water+sedentariness;
    }

    public static String getOtherStr(DeviceSettingModel deviceSettingModel){
        if(deviceSettingModel==null){
            return "00000000";
        }
        // Only the fourth character reflects the motion recognition switch, so a switch of 1 gives
        // "00010000". Every other position is always '0'.
        return "0" + "0" + "0" + (deviceSettingModel.getMotionRecognitionSwitch() == 1 ? "1" : "0") + "0" + "0" + "0" + "0";
    }
}
