/*
 * Stores the settings of one device as flat fields. Most switches and values are ints, time
 * windows are hour and minute pairs, the warn timestamps are longs, repeat rules and lists are
 * strings, and a few flags are booleans. Each setter only assigns and each getter only returns, so
 * a new instance holds 0, false or null until set, and no field is checked or kept in step with
 * another. The one method with logic, isSupportNot, parses noticeJson on every call and looks up
 * an app by package name.
 */
package com.bravalia.common.storage.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 一台设备的设置，按mac保存（见DeviceSettingDao）
 */
public class DeviceSettingModel implements java.io.Serializable {

    /**
     * 整点测量开关
     */
    public boolean hourMeasuringControl;

    /**
     * Like the other ...Control ints here, this holds whatever int the caller sets; the class
     * gives no value a meaning and a new instance starts at 0. Its paired value is kept separately
     * in aerobicFitnessNotificationVal and changes only through its own setter.
     */
    private int aerobicFitnessNotificationControl;
    private int aerobicFitnessNotificationVal;
    /**
     * This and the other single ints below are stored as given, with no range check; a negative or
     * very large value goes in and comes back unchanged.
     */
    private int autoOpenSleepMode;
    private int autoPauseResume;
    private int backToHome;
    /**
     * Book, eat, sport and walk reminders each use the same three fields: a Repeat string, a
     * WarnControl int and a WarnTimestamp long, each with its own accessors. The Repeat strings
     * are opaque here, since no method parses or validates them.
     */
    private String bookRepeat;
    private int bookWarnControl;
    /**
     * The warn timestamps are longs, unlike the int fields, so they can hold values past the int
     * range; this class fixes no unit for them.
     */
    private long bookWarnTimestamp;
    private int chargeRemind;
    /**
     * clockJson and contactJson hold JSON as plain text. Unlike noticeJson, nothing in this class
     * parses them, so they pass through unchecked.
     */
    private String clockJson;
    private String contactJson;
    /**
     * disturbanceModelControl and disturbanceModelOpen are two separate ints, each set on its own;
     * nothing here ties one to the other.
     */
    private int disturbanceModelControl;
    /**
     * The window's end is stored as separate hour and minute ints, and nothing checks that the
     * start comes first. A window past midnight, such as 22:30 to 07:00, is stored as start 22, 30
     * and end 7, 0, and treating it as overnight is left to whoever reads it.
     */
    private int disturbanceModelEndHour;
    private int disturbanceModelEndMinute;
    private int disturbanceModelOpen;
    private int disturbanceModelStartHour;
    private int disturbanceModelStartMinute;
    /**
     * Uses the same layout as the disturbance window: a control int and hour and minute ints for
     * each end. It adds drinkWaterInterval, whose unit this class does not set.
     */
    private int drinkWaterControl;
    private int drinkWaterEndHour;
    private int drinkWaterEndMinute;
    private int drinkWaterInterval;
    private int drinkWaterStartHour;
    private int drinkWaterStartMinute;
    private String eatRepeat;
    private int eatWarnControl;
    private long eatWarnTimestamp;
    /**
     * handWashTime and handWashTimeSwitch are independent, so changing the switch leaves the
     * stored time as it was.
     */
    private int handWashTime;
    private int handWashTimeSwitch;
    private int hideNotificationContentControl;
    /**
     * hrWarn holds the value and hrWarnControl the switch; both start at 0 in a new instance.
     */
    private int hrWarn;
    private int hrWarnControl;
    /**
     * This is an int despite the is-prefix, so its accessors are getIs12H and setIs12H rather than
     * a boolean isX.
     */
    private int is12H;
    private int keyPauseResume;
    private int knobTwiddleUp;
    /**
     * language and languageAbbreviation are set separately, so nothing keeps the two matching.
     */
    private String language;
    private String languageAbbreviation;
    private int lightScreenControl;
    private int lookInterval;
    private int lookWarnControl;
    /**
     * This is the key the class comment ties to storage. Nothing here checks that it is set, so a
     * new instance has a null mac until setMac is called.
     */
    private String mac;
    private int motionRecognitionSwitch;
    /**
     * This boolean flag is separate from noticeJson, and isSupportNot does not read it, so a
     * caller that needs both must check both.
     */
    private boolean noticeControl;
    /**
     * Expected to be a JSON array that Gson can map to AppMessageModel objects. It is only parsed
     * inside isSupportNot.
     */
    private String noticeJson;
    private int notificationRemindControl;
    private int redPointShowControl;
    private int restingHrNotificationControl;
    /**
     * The resting heart-rate max and min are stored independently, and nothing enforces min ≤ max;
     * the sleep heart-rate pair below works the same way.
     */
    private int restingHrNotificationMaxVal;
    private int restingHrNotificationMinVal;
    private int sedentarinessWarnControl;
    private int sedentarinessWarnEndHour;
    private int sedentarinessWarnEndMinute;
    private int sedentarinessWarnInterval;
    private int sedentarinessWarnStartHour;
    private int sedentarinessWarnStartMinute;
    private int sleepHrNotificationControl;
    private int sleepHrNotificationMaxVal;
    private int sleepHrNotificationMinVal;
    private int sleepModeShowTime;
    /**
     * The sleep window is split into hour and minute the same way as the disturbance window, with
     * no check on range or order.
     */
    private int sleepModelEndHour;
    private int sleepModelEndMinute;
    private int sleepModelStartHour;
    private int sleepModelStartMinute;
    private int sleepRangeSwitchControl;
    private int sleepTracking;
    private int sportNotDisturbControl;
    private String sportRepeat;
    private int sportWarnControl;
    private long sportWarnTimestamp;
    /**
     * startPrompt and stopPrompt are separate ints with their own accessors, each stored as given.
     */
    private int startPrompt;
    private int stopPrompt;
    private String walkRepeat;
    private int walkWarnControl;
    private long walkWarnTimestamp;
    /**
     * This is one of three boolean fields, with noticeControl and hourMeasuringControl; every
     * other switch here is an int.
     */
    private boolean weatherControl;

    /**
     * hourMeasuringControl is the only public field, so code can also read or change it directly.
     * This getter and its setter only read and write it.
     */
    public boolean isHourMeasuringControl() {
        return hourMeasuringControl;
    }

    public void setHourMeasuringControl(boolean hourMeasuringControl) {
        this.hourMeasuringControl = hourMeasuringControl;
    }

    /**
     * 通知列表（noticeJson）里该包名的应用是否开启提醒；没有该应用时为false
     */
    public boolean isSupportNot(String packageName) {
        // noticeJson is parsed again on each call, so a value stored by setNoticeJson is seen
        // immediately but the parse is repeated every time. Malformed JSON makes Gson throw out of
        // this method.
        List<AppMessageModel> list = new Gson().fromJson(noticeJson, new TypeToken<List<AppMessageModel>>() {
        }.getType());
        // Gson gives null for a null or empty noticeJson, and that case falls through to false.
        if (list != null) {
            for (AppMessageModel app : list) {
                // packageName must not be null, because equals is called on it; an entry with a
                // null package name just doesn't match. The first match decides, so if the same
                // package appears twice, the later entries are never read.
                if (packageName.equals(app.getPackageName())) {
                    return app.isOpen();
                }
            }
        }
        // A missing app, an absent list and an empty list all give false, so false does not tell a
        // closed app from an unknown one.
        return false;
    }

    public int getAerobicFitnessNotificationControl() {
        return aerobicFitnessNotificationControl;
    }

    public void setAerobicFitnessNotificationControl(int aerobicFitnessNotificationControl) {
        this.aerobicFitnessNotificationControl = aerobicFitnessNotificationControl;
    }

    public int getAerobicFitnessNotificationVal() {
        return aerobicFitnessNotificationVal;
    }

    public void setAerobicFitnessNotificationVal(int aerobicFitnessNotificationVal) {
        this.aerobicFitnessNotificationVal = aerobicFitnessNotificationVal;
    }

    public int getAutoOpenSleepMode() {
        return autoOpenSleepMode;
    }

    public void setAutoOpenSleepMode(int autoOpenSleepMode) {
        this.autoOpenSleepMode = autoOpenSleepMode;
    }

    public int getAutoPauseResume() {
        return autoPauseResume;
    }

    public void setAutoPauseResume(int autoPauseResume) {
        this.autoPauseResume = autoPauseResume;
    }

    public int getBackToHome() {
        return backToHome;
    }

    public void setBackToHome(int backToHome) {
        this.backToHome = backToHome;
    }

    public String getBookRepeat() {
        return bookRepeat;
    }

    public void setBookRepeat(String bookRepeat) {
        this.bookRepeat = bookRepeat;
    }

    public int getBookWarnControl() {
        return bookWarnControl;
    }

    public void setBookWarnControl(int bookWarnControl) {
        this.bookWarnControl = bookWarnControl;
    }

    public long getBookWarnTimestamp() {
        return bookWarnTimestamp;
    }

    public void setBookWarnTimestamp(long bookWarnTimestamp) {
        this.bookWarnTimestamp = bookWarnTimestamp;
    }

    public int getChargeRemind() {
        return chargeRemind;
    }

    public void setChargeRemind(int chargeRemind) {
        this.chargeRemind = chargeRemind;
    }

    public String getClockJson() {
        return clockJson;
    }

    public void setClockJson(String clockJson) {
        this.clockJson = clockJson;
    }

    public String getContactJson() {
        return contactJson;
    }

    public void setContactJson(String contactJson) {
        this.contactJson = contactJson;
    }

    public int getDisturbanceModelControl() {
        return disturbanceModelControl;
    }

    public void setDisturbanceModelControl(int disturbanceModelControl) {
        this.disturbanceModelControl = disturbanceModelControl;
    }

    public int getDisturbanceModelEndHour() {
        return disturbanceModelEndHour;
    }

    public void setDisturbanceModelEndHour(int disturbanceModelEndHour) {
        this.disturbanceModelEndHour = disturbanceModelEndHour;
    }

    public int getDisturbanceModelEndMinute() {
        return disturbanceModelEndMinute;
    }

    public void setDisturbanceModelEndMinute(int disturbanceModelEndMinute) {
        this.disturbanceModelEndMinute = disturbanceModelEndMinute;
    }

    public int getDisturbanceModelOpen() {
        return disturbanceModelOpen;
    }

    public void setDisturbanceModelOpen(int disturbanceModelOpen) {
        this.disturbanceModelOpen = disturbanceModelOpen;
    }

    public int getDisturbanceModelStartHour() {
        return disturbanceModelStartHour;
    }

    public void setDisturbanceModelStartHour(int disturbanceModelStartHour) {
        this.disturbanceModelStartHour = disturbanceModelStartHour;
    }

    public int getDisturbanceModelStartMinute() {
        return disturbanceModelStartMinute;
    }

    public void setDisturbanceModelStartMinute(int disturbanceModelStartMinute) {
        this.disturbanceModelStartMinute = disturbanceModelStartMinute;
    }

    public int getDrinkWaterControl() {
        return drinkWaterControl;
    }

    public void setDrinkWaterControl(int drinkWaterControl) {
        this.drinkWaterControl = drinkWaterControl;
    }

    public int getDrinkWaterEndHour() {
        return drinkWaterEndHour;
    }

    public void setDrinkWaterEndHour(int drinkWaterEndHour) {
        this.drinkWaterEndHour = drinkWaterEndHour;
    }

    public int getDrinkWaterEndMinute() {
        return drinkWaterEndMinute;
    }

    public void setDrinkWaterEndMinute(int drinkWaterEndMinute) {
        this.drinkWaterEndMinute = drinkWaterEndMinute;
    }

    public int getDrinkWaterInterval() {
        return drinkWaterInterval;
    }

    public void setDrinkWaterInterval(int drinkWaterInterval) {
        this.drinkWaterInterval = drinkWaterInterval;
    }

    public int getDrinkWaterStartHour() {
        return drinkWaterStartHour;
    }

    public void setDrinkWaterStartHour(int drinkWaterStartHour) {
        this.drinkWaterStartHour = drinkWaterStartHour;
    }

    public int getDrinkWaterStartMinute() {
        return drinkWaterStartMinute;
    }

    public void setDrinkWaterStartMinute(int drinkWaterStartMinute) {
        this.drinkWaterStartMinute = drinkWaterStartMinute;
    }

    public String getEatRepeat() {
        return eatRepeat;
    }

    public void setEatRepeat(String eatRepeat) {
        this.eatRepeat = eatRepeat;
    }

    public int getEatWarnControl() {
        return eatWarnControl;
    }

    public void setEatWarnControl(int eatWarnControl) {
        this.eatWarnControl = eatWarnControl;
    }

    public long getEatWarnTimestamp() {
        return eatWarnTimestamp;
    }

    public void setEatWarnTimestamp(long eatWarnTimestamp) {
        this.eatWarnTimestamp = eatWarnTimestamp;
    }

    public int getHandWashTime() {
        return handWashTime;
    }

    public void setHandWashTime(int handWashTime) {
        this.handWashTime = handWashTime;
    }

    public int getHandWashTimeSwitch() {
        return handWashTimeSwitch;
    }

    public void setHandWashTimeSwitch(int handWashTimeSwitch) {
        this.handWashTimeSwitch = handWashTimeSwitch;
    }

    public int getHideNotificationContentControl() {
        return hideNotificationContentControl;
    }

    public void setHideNotificationContentControl(int hideNotificationContentControl) {
        this.hideNotificationContentControl = hideNotificationContentControl;
    }

    public int getHrWarn() {
        return hrWarn;
    }

    public void setHrWarn(int hrWarn) {
        this.hrWarn = hrWarn;
    }

    public int getHrWarnControl() {
        return hrWarnControl;
    }

    public void setHrWarnControl(int hrWarnControl) {
        this.hrWarnControl = hrWarnControl;
    }

    public int getIs12H() {
        return is12H;
    }

    public void setIs12H(int is12H) {
        this.is12H = is12H;
    }

    public int getKeyPauseResume() {
        return keyPauseResume;
    }

    public void setKeyPauseResume(int keyPauseResume) {
        this.keyPauseResume = keyPauseResume;
    }

    public int getKnobTwiddleUp() {
        return knobTwiddleUp;
    }

    public void setKnobTwiddleUp(int knobTwiddleUp) {
        this.knobTwiddleUp = knobTwiddleUp;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageAbbreviation() {
        return languageAbbreviation;
    }

    public void setLanguageAbbreviation(String languageAbbreviation) {
        this.languageAbbreviation = languageAbbreviation;
    }

    public int getLightScreenControl() {
        return lightScreenControl;
    }

    public void setLightScreenControl(int lightScreenControl) {
        this.lightScreenControl = lightScreenControl;
    }

    public int getLookInterval() {
        return lookInterval;
    }

    public void setLookInterval(int lookInterval) {
        this.lookInterval = lookInterval;
    }

    public int getLookWarnControl() {
        return lookWarnControl;
    }

    public void setLookWarnControl(int lookWarnControl) {
        this.lookWarnControl = lookWarnControl;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMotionRecognitionSwitch() {
        return motionRecognitionSwitch;
    }

    public void setMotionRecognitionSwitch(int motionRecognitionSwitch) {
        this.motionRecognitionSwitch = motionRecognitionSwitch;
    }

    public boolean isNoticeControl() {
        return noticeControl;
    }

    public void setNoticeControl(boolean noticeControl) {
        this.noticeControl = noticeControl;
    }

    public String getNoticeJson() {
        return noticeJson;
    }

    /**
     * Stores the text as given; it is only parsed later, by isSupportNot.
     */
    public void setNoticeJson(String noticeJson) {
        this.noticeJson = noticeJson;
    }

    public int getNotificationRemindControl() {
        return notificationRemindControl;
    }

    public void setNotificationRemindControl(int notificationRemindControl) {
        this.notificationRemindControl = notificationRemindControl;
    }

    public int getRedPointShowControl() {
        return redPointShowControl;
    }

    public void setRedPointShowControl(int redPointShowControl) {
        this.redPointShowControl = redPointShowControl;
    }

    public int getRestingHrNotificationControl() {
        return restingHrNotificationControl;
    }

    public void setRestingHrNotificationControl(int restingHrNotificationControl) {
        this.restingHrNotificationControl = restingHrNotificationControl;
    }

    public int getRestingHrNotificationMaxVal() {
        return restingHrNotificationMaxVal;
    }

    public void setRestingHrNotificationMaxVal(int restingHrNotificationMaxVal) {
        this.restingHrNotificationMaxVal = restingHrNotificationMaxVal;
    }

    public int getRestingHrNotificationMinVal() {
        return restingHrNotificationMinVal;
    }

    public void setRestingHrNotificationMinVal(int restingHrNotificationMinVal) {
        this.restingHrNotificationMinVal = restingHrNotificationMinVal;
    }

    public int getSedentarinessWarnControl() {
        return sedentarinessWarnControl;
    }

    public void setSedentarinessWarnControl(int sedentarinessWarnControl) {
        this.sedentarinessWarnControl = sedentarinessWarnControl;
    }

    public int getSedentarinessWarnEndHour() {
        return sedentarinessWarnEndHour;
    }

    public void setSedentarinessWarnEndHour(int sedentarinessWarnEndHour) {
        this.sedentarinessWarnEndHour = sedentarinessWarnEndHour;
    }

    public int getSedentarinessWarnEndMinute() {
        return sedentarinessWarnEndMinute;
    }

    public void setSedentarinessWarnEndMinute(int sedentarinessWarnEndMinute) {
        this.sedentarinessWarnEndMinute = sedentarinessWarnEndMinute;
    }

    public int getSedentarinessWarnInterval() {
        return sedentarinessWarnInterval;
    }

    public void setSedentarinessWarnInterval(int sedentarinessWarnInterval) {
        this.sedentarinessWarnInterval = sedentarinessWarnInterval;
    }

    public int getSedentarinessWarnStartHour() {
        return sedentarinessWarnStartHour;
    }

    public void setSedentarinessWarnStartHour(int sedentarinessWarnStartHour) {
        this.sedentarinessWarnStartHour = sedentarinessWarnStartHour;
    }

    public int getSedentarinessWarnStartMinute() {
        return sedentarinessWarnStartMinute;
    }

    public void setSedentarinessWarnStartMinute(int sedentarinessWarnStartMinute) {
        this.sedentarinessWarnStartMinute = sedentarinessWarnStartMinute;
    }

    public int getSleepHrNotificationControl() {
        return sleepHrNotificationControl;
    }

    public void setSleepHrNotificationControl(int sleepHrNotificationControl) {
        this.sleepHrNotificationControl = sleepHrNotificationControl;
    }

    public int getSleepHrNotificationMaxVal() {
        return sleepHrNotificationMaxVal;
    }

    public void setSleepHrNotificationMaxVal(int sleepHrNotificationMaxVal) {
        this.sleepHrNotificationMaxVal = sleepHrNotificationMaxVal;
    }

    public int getSleepHrNotificationMinVal() {
        return sleepHrNotificationMinVal;
    }

    public void setSleepHrNotificationMinVal(int sleepHrNotificationMinVal) {
        this.sleepHrNotificationMinVal = sleepHrNotificationMinVal;
    }

    public int getSleepModeShowTime() {
        return sleepModeShowTime;
    }

    public void setSleepModeShowTime(int sleepModeShowTime) {
        this.sleepModeShowTime = sleepModeShowTime;
    }

    public int getSleepModelEndHour() {
        return sleepModelEndHour;
    }

    public void setSleepModelEndHour(int sleepModelEndHour) {
        this.sleepModelEndHour = sleepModelEndHour;
    }

    public int getSleepModelEndMinute() {
        return sleepModelEndMinute;
    }

    public void setSleepModelEndMinute(int sleepModelEndMinute) {
        this.sleepModelEndMinute = sleepModelEndMinute;
    }

    public int getSleepModelStartHour() {
        return sleepModelStartHour;
    }

    public void setSleepModelStartHour(int sleepModelStartHour) {
        this.sleepModelStartHour = sleepModelStartHour;
    }

    public int getSleepModelStartMinute() {
        return sleepModelStartMinute;
    }

    public void setSleepModelStartMinute(int sleepModelStartMinute) {
        this.sleepModelStartMinute = sleepModelStartMinute;
    }

    public int getSleepRangeSwitchControl() {
        return sleepRangeSwitchControl;
    }

    public void setSleepRangeSwitchControl(int sleepRangeSwitchControl) {
        this.sleepRangeSwitchControl = sleepRangeSwitchControl;
    }

    public int getSleepTracking() {
        return sleepTracking;
    }

    public void setSleepTracking(int sleepTracking) {
        this.sleepTracking = sleepTracking;
    }

    public int getSportNotDisturbControl() {
        return sportNotDisturbControl;
    }

    public void setSportNotDisturbControl(int sportNotDisturbControl) {
        this.sportNotDisturbControl = sportNotDisturbControl;
    }

    public String getSportRepeat() {
        return sportRepeat;
    }

    public void setSportRepeat(String sportRepeat) {
        this.sportRepeat = sportRepeat;
    }

    public int getSportWarnControl() {
        return sportWarnControl;
    }

    public void setSportWarnControl(int sportWarnControl) {
        this.sportWarnControl = sportWarnControl;
    }

    public long getSportWarnTimestamp() {
        return sportWarnTimestamp;
    }

    public void setSportWarnTimestamp(long sportWarnTimestamp) {
        this.sportWarnTimestamp = sportWarnTimestamp;
    }

    public int getStartPrompt() {
        return startPrompt;
    }

    public void setStartPrompt(int startPrompt) {
        this.startPrompt = startPrompt;
    }

    public int getStopPrompt() {
        return stopPrompt;
    }

    public void setStopPrompt(int stopPrompt) {
        this.stopPrompt = stopPrompt;
    }

    public String getWalkRepeat() {
        return walkRepeat;
    }

    public void setWalkRepeat(String walkRepeat) {
        this.walkRepeat = walkRepeat;
    }

    public int getWalkWarnControl() {
        return walkWarnControl;
    }

    public void setWalkWarnControl(int walkWarnControl) {
        this.walkWarnControl = walkWarnControl;
    }

    public long getWalkWarnTimestamp() {
        return walkWarnTimestamp;
    }

    public void setWalkWarnTimestamp(long walkWarnTimestamp) {
        this.walkWarnTimestamp = walkWarnTimestamp;
    }

    public boolean isWeatherControl() {
        return weatherControl;
    }

    public void setWeatherControl(boolean weatherControl) {
        this.weatherControl = weatherControl;
    }
}
