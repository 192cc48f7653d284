/*
 * Pushes the app's stored device settings, user profile and a few queries to a connected band as
 * BLE orders. Every method is static and builds its orders from BleOrderManager.getWatchService(),
 * then hands them to ServiceManager.getDeviceService().sendData, mostly through the private
 * sendData wrapper, so orders go out in the order the calls are made. connectSend runs on
 * connection, deviceInfoBiz and updateDeviceConfiguration run once the band's info model is known,
 * and deviceExpandSynchronize and unnecessaryCRCVerify resend groups of the same setters. Which
 * orders are sent depends on DeviceDao.isSupport feature checks and on the OTA and feature bits
 * parsed from DeviceInfoModel. Settings come from DeviceSettingModel, whose clock, notice and
 * contact lists are stored as JSON and parsed with Gson at send time.
 */
package com.bravalia.commponent.module.device.work;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.AppMessageModel;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.storage.model.MessageAppEntity;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.common.temp.model.ClockModel;
import com.bravalia.common.temp.model.ContactModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.HexUtils;
import com.bravalia.common.utils.SystemUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.ble.BleOrderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 连接手环后同步设备数据与设置
 */
public class GetDeviceDataBiz {

    private static final String TAG = "GetDeviceDataBiz";
    /**
     * Main-looper handler shared by the class; its only use is delaying the classic-Bluetooth MAC
     * request in updateDeviceConfiguration by 2000 ms.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * 连接后发送初始指令
     * 正在OTA时不发送
     */
    public static void connectSend(DeviceInfoModel deviceInfoModel) {
        // Unlike updateDeviceConfiguration, an OTA in progress stops this method before any order
        // is sent, whatever features the device supports.
        boolean otaing = deviceInfoModel.analyzeByte11().isOta();
        if (otaing) {
            LogUtils.d(TAG, " 正在OTA 不进行设备同步设置");
            return;
        }
        //连接音频
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAudioBleMac());
        //亮屏
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getScreen());
        //手环时间同步
        sendData(BleOrderManager.getWatchService().setTimeSync());
        //设置时区
        sendData(BleOrderManager.getWatchService().setTimeZoneSync());
        //获取手环序列号
        sendData(BleOrderManager.getWatchService().getDeviceSN());
        //获取MTU
        sendData(BleOrderManager.getWatchService().getMtu(0));
    }


    /**
     * Logs the info model and then runs updateDeviceConfiguration with it; it adds no checks of
     * its own.
     */
    public static void deviceInfoBiz(DeviceInfoModel model) {
        LogUtils.i(TAG, "手环版本信息:" + model.toString());
        updateDeviceConfiguration(model);
    }


    /**
     * 更新手环配置
     * 发送时间、课表数据、整点测量、序列号、消息推送等设置
     */
    public static void updateDeviceConfiguration(DeviceInfoModel deviceInfoModel) {

        //正在OTA且设备支持时，不进行设置
        boolean otaing = deviceInfoModel.analyzeByte11().isOta();
        // The OTA check only returns early when the device also supports IS_SICHE; a device
        // without that feature is still configured mid-OTA.
        if (otaing) {
            boolean b = DeviceDao.isSupport(DeviceFeatures.IS_SICHE);
            if (b) {
                LogUtils.d(TAG, " 正在OTA 不进行设备同步设置");
                return;
            }
        }
        // Looked up by the band's MAC. The model is dereferenced by wholePointMeasurement and
        // messagePush below without a null check, so a setting record must exist for this MAC
        // before the call.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceInfoModel.getMac());
        //时间同步
        sendData(BleOrderManager.getWatchService().setTimeSync());
        //课表数据
        sendData(BleOrderManager.getWatchService().getCourseDeviceData());
        //准点测量
        wholePointMeasurement(deviceSettingModel);
        //设备序列号
        sendData(BleOrderManager.getWatchService().getDeviceSN());
        //消息推送
        messagePush(deviceSettingModel);

        // The thumbnail version is requested for DIAL_THUMB devices before the branch on feature
        // 117, so both branches get it.
        if (DeviceDao.isSupport(DeviceFeatures.DIAL_THUMB)){
            //设备缩略图版本号
            sendData(BleOrderManager.getWatchService().getDeviceThumbInfo());
        }

        // Devices without feature 117 are sent each setting directly (reminders, 12-hour mode,
        // wrist raise, language, clocks, and user info without any CRC request); devices with it
        // only get the like count, the delayed classic MAC request and synchronizeUserInfo, which
        // adds the CRC-based sync request.
        boolean b = DeviceDao.isSupport(117);
        if (!b) {
            //设置设备提醒
            setRemind(deviceSettingModel);
            //设置12小时
            isTwelveTimeSystem(deviceSettingModel);
            //获取MTU
            getMtu();
            //获取安装应用数
            getMarketInstall();
            //短视频点赞设置
            shortVideoLikesNumSet();
            //抬手亮屏
            raiseWristBrightenScreen(deviceSettingModel);
            //设置语言
            setLanguage();
            //设置闹钟
            setClock(new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
            }.getType()));
            //同步用户信息
            syncUserInfo();
        } else {
            //短视频点赞
            if (DeviceDao.getCurrentDevice() != null) {
                //如果有 短视频：
                boolean support = DeviceDao.isSupport(DeviceFeatures.SHORT_VIDEO_NUM);
                if (support) {
                    // Same steps as shortVideoLikesNumSet: the count comes from SPUtils key
                    // short_video_num_like_key and is 1 when that key was never saved.
                    int short_video_num_like_key = SPUtils.getInstance().getInt("short_video_num_like_key", 1);
                    //发送短视频点赞指令给到手环
                    sendData(BleOrderManager.getWatchService().getShortVideoLikeNumOrder(short_video_num_like_key));
                }
            }

            //判断是否支持经典蓝牙
            boolean hasConverse = deviceInfoModel.analyzeByte17().isHasConverse();
            // The classic MAC order is built and sent 2000 ms after the calls below have run, on
            // the main looper, and only when analyzeByte17 reports isHasConverse.
            if (hasConverse) {
                //请求经典蓝牙的Mac地址
                mHandler.postDelayed(() -> sendData(BleOrderManager.getWatchService().getClassicMac()), 2000);
            }
            //同步用户信息
            synchronizeUserInfo();
        }
    }

    /**
     * 不需要进行CRC校验的方法
     */
    public static void unnecessaryCRCVerify(DeviceSettingModel deviceSettingModel) {
        //设置12小时
        isTwelveTimeSystem(deviceSettingModel);
        //消息推送
        messagePush(deviceSettingModel);
        //准点测量开关
        wholePointMeasurement(deviceSettingModel);
        //获取MTU
        getMtu();
        //获取安装应用数
        getMarketInstall();

    }

    /**
     * 扩展设置同步
     */
    public static void deviceExpandSynchronize(DeviceSettingModel deviceSettingModel) {
        // The whole body is gated on IS_SICHE, so other devices get nothing from this method. Each
        // step reuses a public setter of this class and reads the same DeviceSettingModel fields
        // as when that setter is called alone.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            //设置设备提醒
            setRemind(deviceSettingModel);
            //抬手亮屏
            raiseWristBrightenScreen(deviceSettingModel);
            //消息通知同步
            synchronizedMesNotification(deviceSettingModel);
            //心率预警
            heartWarning(deviceSettingModel);
            //勿扰模式
            doNotDisturbMode(deviceSettingModel);
            //智能睡眠设置
            sleepSettings(deviceSettingModel);
            //运动训练
            physicalTraining(deviceSettingModel);
            //设置语言
            setLanguage();
            //设置闹钟
            setClock(new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
            }.getType()));
            //常用联系人
            frequentContacts(deviceSettingModel);
            //运动时间目标
            exerciseDuration();
            //运动次数目标
            numberOfActivities();
            //短视频点赞
            shortVideoLikesNumSet();
        }
    }

    /**
     * Maps the system locale to the band's language code and sends it; a language not in the
     * switch sends 0xFF.
     */
    private static void setLanguage() {
        Locale locale = SystemUtils.getLanguage();
        String lang = locale.getLanguage();

        // Locale.toString gives language_country plus "_#script" when a script is set, so
        // traditional Chinese in Taiwan, Hong Kong or Macau, and zh_CN with the Hant script, all
        // collapse to the key "zh_TW". Example: zh_HK becomes "zh_TW" and code 7, while zh_CN or
        // zh_SG keep getLanguage "zh" and get 0.
        if ("zh_TW".equals(locale.toString()) || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString()) || "zh_CN_#Hant".equals(locale.toString())
                || "zh_HK_#Hant".equals(locale.toString()) || "zh_TW_#Hant".equals(locale.toString())
                || "zh_MO_#Hant".equals(locale.toString())) {
            //蓝牙协议中 语言指令繁体中文这边共用，香港、台彎、澳门
            lang = "zh_TW";
        }
        // The initial 0 is always overwritten by the switch. The "zh_TW" case is only reachable
        // through the rewrite above, because a value from getLanguage never contains an
        // underscore.
        int langType = 0;
        switch (lang) {
            case "zh":
                langType = 0;//简体中文
                break;
            case "en":
                langType = 1;//英语
                break;
            case "it":
                langType = 2;//意大利语
                break;
            case "es":
                langType = 3;//西班牙语
                break;
            case "pt":
                langType = 4;//葡萄牙
                break;
            case "ru":
                langType = 5;//俄罗斯语
                break;
            case "ja":
                langType = 6;//日语
                break;
            case "zh_TW":
                langType = 7;//繁体中文
                break;
            case "de":
                langType = 8;//德语
                break;
            case "ko":
                langType = 9;//朝鲜语
                break;
            case "th":
                langType = 10;//泰语
                break;
            case "ar":
                langType = 11;//阿拉伯
                break;
            case "tr":
                langType = 12;//土耳其
                break;
            case "fr":
                langType = 13;//法语
                break;
            case "pl":
                langType = 14;//波兰语
                break;
            // Indonesian and Hebrew are matched only by the codes "in" and "iw"; a locale whose
            // getLanguage returns any other code for them falls to 0xFF.
            case "in":
                langType = 15;//印尼
                break;
            case "ms":
                langType = 16;//马来
                break;
            case "fa":
                langType = 17;//波斯语
                break;
            case "iw":
                langType = 19;//希伯来语
                break;
            default:
                langType = 0xFF;//不支持的语言
                break;
        }
        sendData(BleOrderManager.getWatchService().setBandLanguage(langType));
    }

    /**
     * 设置提醒
     */
    public static void setRemind(DeviceSettingModel deviceSettingModel) {
        // A null model sends nothing; among the methods here that take a DeviceSettingModel, this
        // is the only one that checks it for null.
        if (deviceSettingModel == null) {
            return;
        }

        // One try covers all eight orders, so an exception at any step, for example a time string
        // that does not split into two numbers, logs the message and skips every reminder after
        // it, while those already sent stay sent.
        try {
            //久坐提醒
            sendData(BleOrderManager.getWatchService()
                    .setSedentaryWarn(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(),
                            deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(),
                            deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval()));
            //喝水提醒
            sendData(BleOrderManager.getWatchService()
                    .setDrinkWater(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            deviceSettingModel.getDrinkWaterControl(), deviceSettingModel.getDrinkWaterStartHour(),
                            deviceSettingModel.getDrinkWaterStartMinute(), deviceSettingModel.getDrinkWaterEndHour(),
                            deviceSettingModel.getDrinkWaterEndMinute(), deviceSettingModel.getDrinkWaterInterval()));
            //心率预警
            sendData(BleOrderManager.getWatchService()
                    .heartReminder(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            1, deviceSettingModel.getHrWarn()));

            // Both heart orders use heartReminder and differ only in the third argument: 1 carries
            // getHrWarn, 2 carries getLookInterval.
            sendData(BleOrderManager.getWatchService()
                    .heartReminder(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            2, deviceSettingModel.getLookInterval()));
            //运动提醒
            String sportMinuteHour = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
            // Each reminder time is stored as a timestamp. Formatting it as "HH:mm" and splitting
            // on ":" yields hour and minute: a timestamp that DateUtil formats as "07:05" gives
            // hour 7 and minute 5 after parseInt.
            String[] sportMinuteHourList = sportMinuteHour.split(":");
            int sportHour = Integer.parseInt(sportMinuteHourList[0]);
            int sportMinute = Integer.parseInt(sportMinuteHourList[1]);

            // The third argument picks the reminder slot (0 sport, 1 medicine, 2 timed, 3 walk, as
            // in the calls below), and BleUtil.bit2Byte packs the repeat string into one byte.
            sendData(BleOrderManager.getWatchService()
                    .setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            0, 0, deviceSettingModel.getSportWarnControl(),
                            sportHour, sportMinute, BleUtil.bit2Byte(deviceSettingModel.getSportRepeat())));
            //吃药提醒
            String eatMinuteHour = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
            String[] eatMinuteHourList = eatMinuteHour.split(":");
            int eatHour = Integer.parseInt(eatMinuteHourList[0]);
            int eatMinute = Integer.parseInt(eatMinuteHourList[1]);

            sendData(BleOrderManager.getWatchService()
                    .setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            1, 0, deviceSettingModel.getEatWarnControl(),
                            eatHour, eatMinute, BleUtil.bit2Byte(deviceSettingModel.getEatRepeat())));
            //定时提醒
            String bookMinuteHour = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
            String[] bookMinuteHourList = bookMinuteHour.split(":");
            int bookHour = Integer.parseInt(bookMinuteHourList[0]);
            int bookMinute = Integer.parseInt(bookMinuteHourList[1]);

            sendData(BleOrderManager.getWatchService()
                    .setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            2, 0, deviceSettingModel.getBookWarnControl(),
                            bookHour, bookMinute, BleUtil.bit2Byte(deviceSettingModel.getBookRepeat())));
            //散步提醒
            String walkMinuteHour = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
            String[] walkMinuteHourList = walkMinuteHour.split(":");
            int walkHour = Integer.parseInt(walkMinuteHourList[0]);
            int walkMinute = Integer.parseInt(walkMinuteHourList[1]);

            sendData(BleOrderManager.getWatchService()
                    .setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel),
                            3, 0, deviceSettingModel.getWalkWarnControl(),
                            walkHour, walkMinute, BleUtil.bit2Byte(deviceSettingModel.getWalkRepeat())));

        } catch (Exception e) {
            LogUtils.e(TAG, "设置提醒错误：" + e.getMessage());
        }
    }

    /**
     * 设置闹钟
     */
    public static void setClock(List<ClockModel> clockModelList) {

        // Logs the incoming list as JSON under the "Ble_Order" tag, before any padding.
        LogUtils.i("Ble_Order", GsonUtils.toJson(clockModelList));

        // Copied so that the padding below does not grow the caller's list; the argument must not
        // be null, since the ArrayList copy constructor dereferences it.
        List<ClockModel> clockModels = new ArrayList<>(clockModelList);

        int alarmNumber = clockModels.size();

        // IS_SICHE devices always receive at least eight slots. For example, three saved alarms
        // get five placeholder ClockModels appended and slots 0 to 7 are all sent; with eight or
        // more saved alarms nothing is added.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            //空的填充数组
            for (; alarmNumber < 8; alarmNumber++) {
                ClockModel clockModel = new ClockModel(false, 0, 0, "", "10000000", 0, true);
                clockModels.add(clockModel);
            }
            for (int alarmIndex = 0; alarmIndex < clockModels.size(); alarmIndex++) {
                // An alarm flagged invalid is sent at its own index with state 2 instead of the
                // open flag's 1 or 0. In both cases the remind flag is sent as 1 only when it is
                // exactly 1, otherwise as 0.
                if (clockModels.get(alarmIndex).isInvalidAlarm()) {
                    //无效闹钟
                    sendData(BleOrderManager.getWatchService().setAlertClock(alarmIndex, 2,
                            clockModels.get(alarmIndex).getHour(), clockModels.get(alarmIndex).getMin(),
                            BleUtil.bit2Byte(clockModels.get(alarmIndex).getRepeat()),
                            clockModels.get(alarmIndex).getRemindFlags() == 1 ? 1 : 0));
                } else {
                    sendData(BleOrderManager.getWatchService().setAlertClock(alarmIndex,
                            clockModels.get(alarmIndex).isOpen() ? 1 : 0,
                            clockModels.get(alarmIndex).getHour(), clockModels.get(alarmIndex).getMin(),
                            BleUtil.bit2Byte(clockModels.get(alarmIndex).getRepeat()),
                            clockModels.get(alarmIndex).getRemindFlags() == 1 ? 1 : 0));
                }
            }
        } else {
            // Other devices get exactly the saved alarms at indexes 0 to n-1, with no padding and
            // no invalid state, so an empty list sends nothing.
            for (int i = 0; i < clockModels.size(); i++) {
                sendData(BleOrderManager.getWatchService().setAlertClock(i,
                        clockModels.get(i).isOpen() ? 1 : 0,
                        clockModels.get(i).getHour(), clockModels.get(i).getMin(),
                        BleUtil.bit2Byte(clockModels.get(i).getRepeat()),
                        clockModels.get(i).getRemindFlags() == 1 ? 1 : 0));
            }
        }

    }

    /**
     * 设置12小时
     */
    public static void isTwelveTimeSystem(DeviceSettingModel deviceSettingModel) {
        // The stored value is passed through unchanged; the model must not be null.
        int is12H = deviceSettingModel.getIs12H();
        sendData(BleOrderManager.getWatchService().set12HourSystem(is12H));
    }


    /**
     * 同步天气
     */
    public static void weatherOrder(DeviceInfoModel model) {
        // A null model, a null byte-17 result or a missing weather bit only logs a warning.
        // Weather goes through the device service's own sendWeather, not through a watch order.
        if (model != null && model.analyzeByte17() != null && model.analyzeByte17().isHasWeather()) {
            ServiceManager.getDeviceService().sendWeather();
        } else {
            LogUtils.w(TAG, "device no support weather");
        }
    }

    /**
     * Sends one smartWarnNoContent per saved app entry, with 1 for open and 0 for closed; an empty
     * JSON array sends no per-app order. For IS_SICHE devices it then sends the same
     * notification-view order as synchronizedMesNotification.
     */
    public static void messagePush(DeviceSettingModel deviceSettingModel) {
        //APP消息推送
        List<AppMessageModel> appMessageModelList = new Gson().fromJson(deviceSettingModel.getNoticeJson(),
                new TypeToken<ArrayList<AppMessageModel>>() {
                }.getType());
        for (AppMessageModel appMessageModel : appMessageModelList) {
            sendData(BleOrderManager.getWatchService()
                    .smartWarnNoContent(appMessageModel.getMessageId(), appMessageModel.isOpen() ? 1 : 0));
        }

        //设置查看消息通知
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            sendData(BleOrderManager.getWatchService()
                    .mesNotifyPush(deviceSettingModel.getRedPointShowControl(),
                            deviceSettingModel.getNotificationRemindControl(),
                            deviceSettingModel.getHideNotificationContentControl()));
        }

    }

    /**
     * 整点测量
     */
    public static void wholePointMeasurement(DeviceSettingModel deviceSettingModel) {
        // The hourly measurement switch is sent as 1 when on and 0 when off.
        sendData(BleOrderManager.getWatchService()
                .setOnTimeMeasure(deviceSettingModel.isHourMeasuringControl() ? 1 : 0));
    }

    /**
     * 抬手亮屏
     */
    public static void raiseWristBrightenScreen(DeviceSettingModel deviceSettingModel) {
        // The wrist-raise control goes to every device; the knob and back-to-home switches go only
        // to IS_SICHE devices.
        sendData(BleOrderManager.getWatchService()
                .setUpHandLightScreen(deviceSettingModel.getLightScreenControl()));

        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            //旋钮开关与自动回主页开关
            sendData(BleOrderManager.getWatchService()
                    .setWakeUpScreenSettings(deviceSettingModel.getKnobTwiddleUp(),
                            deviceSettingModel.getBackToHome()));
        }

    }

    /**
     * 常用联系人
     */
    public static void frequentContacts(DeviceSettingModel mModel) {
        // Contacts are parsed here but not sent by this class: the list is handed to
        // SetContactUtil's singleton start.
        List<ContactModel> contactModelList = new Gson().fromJson(mModel.getContactJson(),
                new TypeToken<ArrayList<ContactModel>>() {
                }.getType());
        SetContactUtil.getInstance().start(contactModelList);
    }


    /**
     * 同步用户信息
     */
    public static void synchronizeUserInfo() {
        // Unlike syncUserInfo, this sends the profile order followed by a CRC sync request; with
        // no stored user nothing is sent.
        UserModel currentUser = UserDao.getUser();
        if (null != currentUser) {

            //1.发送基础数据
            sendData(BleOrderManager.getWatchService()
                    .sendUserInfo(currentUser.getUnit(), currentUser.getTemperatureUnit(), (currentUser.getBirthday() * 1000L),
                            currentUser.getHeight(), currentUser.getWeight(), currentUser.getGoalNum(), currentUser.getGender(),
                            SPUtils.getInstance().getInt("select_energy_unit", 1)));

            int userCrc = getUserCrc(currentUser);

            // RttUserCrcCheck works as a one-shot flag: when it is set, the request goes out with
            // second argument 0 and the flag is cleared, so later calls use 2 until the flag is
            // set again.
            boolean rtt_user_crc_check = CacheManager.INSTANCE.getBoolean("RttUserCrcCheck");
            String sos = "RttUserCrcCheck is" + rtt_user_crc_check;
            LogUtils.i(TAG, sos);
            if (rtt_user_crc_check) {
                sendData(BleOrderManager.getWatchService().synchronousRequest(0, 0, userCrc));
                //只校验一次，清除标记
                CacheManager.INSTANCE.saveBoolean("RttUserCrcCheck", false);
            } else {
                //2不同CRC则同步
                sendData(BleOrderManager.getWatchService().synchronousRequest(0, 2, userCrc));
            }
        }
    }

    /**
     * 同步消息通知
     */
    public static void synchronizedMesNotification(DeviceSettingModel mModel) {
        sendData(BleOrderManager.getWatchService()
                .mesNotifyPush(mModel.getRedPointShowControl(), mModel.getNotificationRemindControl(),
                        mModel.getHideNotificationContentControl()));
    }

    /**
     * 心率预警
     */
    public static void heartWarning(DeviceSettingModel mModel) {
        sendData(BleOrderManager.getWatchService()
                .setHrEarlyWarning(mModel.getAerobicFitnessNotificationControl(),
                        mModel.getAerobicFitnessNotificationVal(),
                        mModel.getRestingHrNotificationControl(),
                        mModel.getRestingHrNotificationMinVal(),
                        mModel.getRestingHrNotificationMaxVal(),
                        mModel.getSleepHrNotificationControl(),
                        mModel.getSleepHrNotificationMinVal(),
                        mModel.getSleepHrNotificationMaxVal()));
    }

    /**
     * 勿扰模式
     */
    public static void doNotDisturbMode(DeviceSettingModel mModel) {
        sendData(BleOrderManager.getWatchService()
                .notDisturbMode(mModel.getDisturbanceModelOpen(), mModel.getDisturbanceModelOpen()));
        // The disturbance schedule is a separate order sent after the switch order, with start and
        // end as hour and minute.
        sendData(BleOrderManager.getWatchService()
                .setDisturbanceModel(mModel.getDisturbanceModelControl(),
                        mModel.getDisturbanceModelStartHour(),
                        mModel.getDisturbanceModelStartMinute(),
                        mModel.getDisturbanceModelEndHour(),
                        mModel.getDisturbanceModelEndMinute()));
    }

    /**
     * 智能睡眠设置
     */
    public static void sleepSettings(DeviceSettingModel mModel) {
        sendData(BleOrderManager.getWatchService()
                .setSleepMode(mModel.getAutoOpenSleepMode(),
                        mModel.getSleepModeShowTime(),
                        mModel.getSleepTracking(),
                        mModel.getChargeRemind()));
    }

    /**
     * 运动训练
     */
    public static void physicalTraining(DeviceSettingModel mModel) {
        sendData(BleOrderManager.getWatchService()
                .setPhysicalTraining(mModel.getAutoPauseResume(),
                        mModel.getStartPrompt(),
                        mModel.getStopPrompt(),
                        mModel.getKeyPauseResume()));
    }

    /**
     * 运动时间目标
     */
    public static void exerciseDuration() {
        // With no stored user no goal is sent.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            sendData(BleOrderManager.getWatchService().exerciseDuration(userModel.getGoalExerciseTime()));
        }

    }

    /**
     * 运动次数目标
     */
    public static void numberOfActivities() {
        // With no stored user no goal is sent.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {

            sendData(BleOrderManager.getWatchService().numberOfActivities((userModel.getGoalExerciseCount())));
        }

    }

    /**
     * Sends the saved like count only when there is a current device that supports
     * SHORT_VIDEO_NUM; the count is 1 when short_video_num_like_key was never saved.
     */
    public static void shortVideoLikesNumSet() {
        //短视频点赞数量同步给固件
        if (DeviceDao.getCurrentDevice() != null) {
            //如果有 短视频：
            boolean support = DeviceDao.isSupport(DeviceFeatures.SHORT_VIDEO_NUM);
            if (support) {
                int short_video_num_like_key = SPUtils.getInstance().getInt("short_video_num_like_key", 1);
                //发送短视频点赞指令给到手环
                sendData(BleOrderManager.getWatchService().getShortVideoLikeNumOrder(short_video_num_like_key));
            }
        }
    }

    /**
     * 获取用户CRC
     */
    public static int getUserCrc(UserModel user) {
        // Concatenates nickname, birthday, gender, weight, height and goal number with no
        // separators, converts the text with HexUtils.toByteArray and runs BleUtil.crcTable over
        // the bytes. A null nickname is appended as the text "null". Changing the fields or their
        // order changes the CRC produced for the same profile.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(user.getNickname())
                .append(user.getBirthday())
                .append(user.getGender())
                .append(user.getWeight())
                .append(user.getHeight())
                .append(user.getGoalNum());
        return BleUtil.crcTable(HexUtils.toByteArray(stringBuffer.toString()));
    }

    /**
     * 获取MTU
     */
    public static void getMtu() {
        // Same MTU query with argument 0 that connectSend ends with.
        sendData(BleOrderManager.getWatchService().getMtu(0));
    }

    /**
     * 获取安装应用数
     */
    public static void getMarketInstall() {
        sendData(BleOrderManager.getWatchService().marketInstall(3, 0, 0));
    }


    /**
     * Varargs wrapper: several orders passed together reach the device service in a single
     * sendData call. Every method here sends through it, except connectSend's first two orders and
     * openAllMessage.
     */
    private static void sendData(BleOrderModel... orderModels) {
        ServiceManager.getDeviceService().sendData(orderModels);
    }

    /**
     * 同步用户信息
     */
    private static void syncUserInfo() {
        // Sends only the profile order, built the same way as in synchronizeUserInfo, with no CRC
        // request afterwards.
        UserModel user = UserDao.getUser();
        if (null != user) {
            sendData(BleOrderManager.getWatchService().
                    sendUserInfo(user.getUnit(), user.getTemperatureUnit(),
                            (user.getBirthday() * 1000L), user.getHeight(), user.getWeight(),
                            user.getGoalNum(), user.getGender(),
                            SPUtils.getInstance().getInt("select_energy_unit", 1)));
        }
    }

    /**
     * Turns on notification for every app in the device model's list, translating each ID through
     * idConvert first. A null or empty list only logs a warning, since CollectionUtils.isEmpty
     * treats null as empty.
     */
    public static void openAllMessage(DeviceModel model) {
        LogUtils.i(TAG, "openAllMessage");
        List<MessageAppEntity> messageAppList = model.getMessageAppList();
        if (CollectionUtils.isEmpty(messageAppList)) {
            LogUtils.w(TAG, "openAllMessage list is empty");
            return;
        }
        for (MessageAppEntity messageAppEntity : messageAppList) {
            int messageId = idConvert(messageAppEntity.getMessageId());
            ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().smartWarnNoContent(messageId, 1)
            );
        }
    }

    /**
     * Only three IDs change: 25 becomes 26, and 29 and 30 swap, so 30 is sent as 29. An incoming
     * 26 stays 26, so 25 and 26 both end up as 26.
     */
    private static int idConvert(int messageId) {
        //消息id转换
        if (messageId == 25) {
            return 26;
        } else if (messageId == 29) {
            return 30;
        } else if (messageId == 30) {
            return 29;
        }
        return messageId;
    }


}
