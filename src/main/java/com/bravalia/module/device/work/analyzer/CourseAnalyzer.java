/*
 * Interprets BLE frames whose fifth value is 0x8B and dispatches on the sixth. One sub-command
 * publishes a training status and replies, one decodes a training payload from the raw bytes, and
 * one forwards course start/stop behind a 500 ms debounce stored in SharedPreferences. A training
 * payload is either a 20-byte heart-rate frame or a summary frame of 29 or more bytes. The summary
 * is saved and uploaded only when its trailing field matches a value derived from the current user
 * id.
 */
package com.bravalia.module.device.work.analyzer;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseCallback;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.commponent.module.course.CourseBizManager;
import com.bravalia.commponent.module.data.HiDataManager;
import com.bravalia.commponent.module.data.SportData;
import com.bravalia.commponent.module.device.BleOrderAnalyzer;

import java.util.List;
import java.util.Locale;

public class CourseAnalyzer implements BleOrderAnalyzer {

    private static final String TAG = "CourseAnalyzer";

    @Override
    public void analyzeOrder(String address , byte[] defaultData, List<Integer> byteArray) {
        // Indices 4 and 5 are read below, so shorter frames are ignored.
        if (byteArray.size() < 6) return;
        int flag = byteArray.get(4);
        // The value is compared as an int, so the list must carry bytes as unsigned 0–255 for 0x8B
        // (139) to match.
        if (flag != 0x8B) {
            return;
        }
        int dataFlag = byteArray.get(5);
        switch (dataFlag) {
            case 2:
                if (byteArray.size() < 7) {
                    break;
                }
                Integer command = byteArray.get(6);
                // LiveData.setValue must run on the main thread; the status is published before
                // the response is sent.
                CourseBizManager.Companion.getInstance().getTrainDeviceStatus().setValue(command);
                CourseBizManager.Companion.getInstance().sendTrainResponseStatus();
                break;
            case 4:
                dealDeviceTrainData(address, defaultData);
                break;
            case 5:  //进入训练模式 / 退出
                long timeCurrent = System.currentTimeMillis();
                // Defaults to now, so with no stored time the interval is 0 and the frame is
                // handled. Frames at 1000, 1300 and 1900 ms give intervals of 300 (dropped) and
                // 600 (handled). A negative interval after a clock change is also dropped.
                long lastTime = SPUtils.getInstance().getLong("time",timeCurrent);
                long interval = timeCurrent - lastTime;
                if(interval == 0 || interval > 500){
                    CourseBizManager.Companion.getInstance().handCourseStart(byteArray);
                }
                // Stored on every frame, dropped ones included, so frames arriving steadily less
                // than 500 ms apart stay suppressed.
                SPUtils.getInstance().put("time",System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    private void dealDeviceTrainData(String address, byte[] bs) {
        // A 20-byte frame carries only the heart rate in byte 13, which is posted with postValue
        // and so works from any thread.
        if (bs.length == 20) {
            int index = 13;
            int heartRate = bs[index] & 0xFF;
            CourseBizManager.Companion.getInstance().getTrainDeviceHeartData().postValue(heartRate);
        } else if (bs.length >= 29) {
            int index = 6;
            int type = bs[index] & 0xff;
            index = 7;
            // Bytes 7–10 form a little-endian 32-bit count: 10 27 00 00 hex gives 16 + 9984 =
            // 10000. A set top bit in byte 10 makes it negative.
            int countSum = bs[index] & 0xff;
            index = 8;
            countSum |= ((bs[index] & 0xFF) << 8);
            index = 9;
            countSum |= ((bs[index] & 0xFF) << 16);
            index = 10;
            countSum |= ((bs[index] & 0xFF) << 24);
            index = 11;
            int seconds = bs[index] & 0xFF;
            index = 12;
            // Bytes 11–12 are a little-endian duration, at most 65535 seconds.
            seconds |= ((bs[index] & 0xff) << 8);
            index = 13;
            int courseId = bs[index] & 0xff;
            index = 14;
            int sportType = bs[index] & 0xff;
            index = 15;
            int sportCost = bs[index] & 0xff;
            index = 16;
            float decimals = bs[index] & 0xff;
            // Whole part plus hundredths, then the int cast truncates: bytes 10 and 50 give 10.5,
            // which is stored as 10.
            sportCost = (int) (sportCost + decimals / 100f);
            index = 17;
            float sportKM = bs[index] & 0xff;
            index = 18;
            decimals = bs[index] & 0xff;
            // Same whole-plus-hundredths scheme, kept as a float: bytes 3 and 25 give 3.25.
            sportKM = sportKM + decimals / 100f;
            index = 19;
            int startYear = bs[index] & 0xff;
            // The year byte is an offset added to 2000.
            startYear += 2000;
            index = 20;
            int startMonth = bs[index] & 0xff;
            index = 21;
            int startDay = bs[index] & 0xff;
            index = 22;
            int startHour = bs[index] & 0xff;
            index = 23;
            int startMinute = bs[index] & 0xff;
            index = 24;
            int startSecond = bs[index] & 0xff;
            index = 25;
            int stepsNumber = bs[index] & 0xff;
            index = 26;
            // Steps in bytes 25–26 are little-endian (0x10, 0x02 gives 528), while bytes 27–28
            // below are big-endian.
            stepsNumber += (bs[index] & 0xff) * 256;
            index = 27;
            int totalNumber = (bs[index] & 0xff) * 256;
            index = 28;
            totalNumber += bs[index] & 0xff;

            String sportDate = startYear + "-" + String.format(Locale.ENGLISH, "%02d", startMonth)
                    + "-" + String.format(Locale.ENGLISH, "%02d", startDay);
            String sportStartTime = sportDate + " " + String.format(Locale.ENGLISH, "%02d", startHour)
                    + ":" + String.format(Locale.ENGLISH, "%02d", startMinute)
                    + ":" + String.format(Locale.ENGLISH, "%02d", startSecond);
            // string2Millis parses the default yyyy-MM-dd HH:mm:ss pattern in the device time zone
            // and returns -1 on failure. Dividing that by 1000 gives 0, which fails the
            // startTimeSeconds > 0 check below.
            long startTimeSeconds = TimeUtils.string2Millis(sportStartTime) / 1000;
            // A summary is kept only when bytes 27–28 equal this value, computed from the current
            // user id's bytes; otherwise the frame is dropped without notice.
            int crc = BleUtil.crcTable(UserDao.getUid().getBytes());
            if (type == 0xC) {   //type == 12   运动数据数据类型


                //校验验证，安全策略
                if (totalNumber == crc) {


                    DeviceModel model = DeviceDao.getDevice(address);
                    String deviceName = "";
                    // Falls back to an empty name when the device is not stored or its stored name
                    // is empty.
                    if (model != null && !TextUtils.isEmpty(model.getName())) {
                        deviceName = model.getName();
                    }
                    //创建对象
                    SportData sportData = new SportData().createCourseSport(address, deviceName, stepsNumber, countSum, startTimeSeconds, seconds, sportKM, courseId, sportCost);
                    // Records with zero steps or an unparsed start time are built but neither
                    // saved nor uploaded.
                    if (stepsNumber > 0 && startTimeSeconds > 0) {
                        //存储运动数据
                        HiDataManager.INSTANCE.saveSportData(sportData);
                        //上传运动数据
                        HiDataManager.INSTANCE.uploadSportDataNoResponse(sportData, new BaseCallback<Boolean>() {
                            // The callback ignores code and data, so both refresh signals are
                            // posted whatever the upload result.
                            @Override
                            public void callback(int code, Boolean data) {
                                GlobalLiveDataManager.Companion.getInstance().getCourseUpdateLiveData().postValue(true);
                                GlobalLiveDataManager.Companion.getInstance().getMotionRecordLiveData().postValue(16);
                            }
                        });
                    }

                }
            }
        }
    }

}
