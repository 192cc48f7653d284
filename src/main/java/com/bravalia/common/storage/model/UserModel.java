/*
 * Holds a signed-in user's account, profile, goal and summary values, and turns them into JSON
 * text for three different payloads. toString writes the full profile with three current-time
 * stamps. toChangeString writes a profile change tagged with an update type.
 * changeRainbowTargetString writes only the two active and intensity time goals. Times written
 * from the clock are in whole seconds, computed as currentTimeMillis() / 1000L. Many fields exist
 * only to be read back through their accessors and appear in none of the payloads.
 */
package com.bravalia.common.storage.model;

import android.text.TextUtils;

import com.bravalia.common.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel {

    /**
     * These are plain int codes, not an enum, and the values are not contiguous (2 to 8, then 14
     * and 13). Nothing here stops another int from being passed as an update type.
     */
    public static class UserInfoUpdateType {
        public static final int NICNAME = 2;
        public static final int AVATAR = 3;
        public static final int GENDER = 4;
        public static final int BIRTHDAY = 5;
        public static final int HEIGHT = 6;
        public static final int WEIGHT = 7;
        public static final int GOALNUM = 8;
        public static final int NUM_ACTIVITY = 14;
        public static final int EXERCISE_DURATION = 13;
    }

    /**
     * 用户id
     */
    private int uid;

    /**
     * accessToken
     */
    private String token;

    /**
     * Of the area fields, only areaId is written by toString and toChangeString. areaCid and
     * areaCname are reached only through their accessors.
     */
    private int areaCid;

    private String areaCname;

    /**
     * 区县ID
     */
    private int areaId;

    /**
     * 省份ID
     */
    private int areaPid;

    /**
     * 省份名字
     */
    private String areaPname;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 生日，秒
     */
    private long birthday;

    /**
     * toString writes the current time in seconds under "createTime", not this field.
     */
    private long createTime;

    /**
     * 签名
     */
    private String descInfo;

    /**
     * 性别
     */
    private int gender;

    /**
     * 每天步数目标
     */
    private int goalNum;

    /**
     * 身高
     */
    private int height;

    private int info;

    /**
     * 等级
     */
    private int levelNum;

    private int listType;

    /**
     * 最后一次上传的每日活动数据的日期
     */
    private long lastDate;

    /**
     * intervals and len are written only by toString, not by either change payload.
     */
    private int intervals;

    private int len;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 电子邮箱
     */
    private String email;

    /**
     * 健康类型
     */
    private int healthType;

    /**
     * 用户体重
     */
    private float weight;

    /**
     * Both change payloads write the current time in seconds under "appTime", not this field.
     */
    private int appTime;

    /**
     * 运动时间
     */
    private int goalExerciseTime;

    /**
     * 运动次数
     */
    private int goalExerciseCount;

    /**
     * 第三方用户id
     */
    private String openId;

    /**
     * 第三方平台
     */
    private int platform;

    /**
     * 步数
     */
    private int stepNum;

    /**
     * 距离
     */
    private float distance;

    /**
     * 运动次数
     */
    private int activityNum;

    /**
     * VIP到期时间
     */
    private long dueTime;

    /**
     * 是否是VIP
     */
    private int isVip;

    /**
     * 积分
     */
    private int integralScore;

    /**
     * 签到次数
     */
    private int signCount;
    /**
     * 好友数
     */
    private int friendNum;

    /**
     * 勋章数
     */
    private int medalNum;

    /**
     * 单位
     */
    private int unit;
    /**
     * 温度单位
     */
    private int temperatureUnit;

    /**
     * The account string is set and read only through its accessors and is written by none of the
     * JSON methods.
     */
    private String account;

    /**
     * 用户id加密
     */
    private String userIdEncrypt;

    /**
     * 本地头像文件地址
     */
    public String avatarLocalFile;

    /**
     * 活跃时长目标
     */
    private int goalActiveTime;

    /**
     * 强度时长目标
     */
    private int goalIntensityTime;

    public String getUserIdEncrypt() {
        return userIdEncrypt;
    }

    public void setUserIdEncrypt(String userIdEncrypt) {
        this.userIdEncrypt = userIdEncrypt;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAreaCid() {
        return areaCid;
    }

    public void setAreaCid(int areaCid) {
        this.areaCid = areaCid;
    }

    public String getAreaCname() {
        return areaCname;
    }

    public void setAreaCname(String areaCname) {
        this.areaCname = areaCname;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaPid() {
        return areaPid;
    }

    public void setAreaPid(int areaPid) {
        this.areaPid = areaPid;
    }

    public String getAreaPname() {
        return areaPname;
    }

    public void setAreaPname(String areaPname) {
        this.areaPname = areaPname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * TextUtils.isEmpty is true for both null and length 0, so this returns "" in either case.
     * Every payload therefore gets a nickname string, never a missing key.
     */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIntegralScore() {
        return integralScore;
    }

    public void setIntegralScore(int integralScore) {
        this.integralScore = integralScore;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getAppTime() {
        return appTime;
    }

    public void setAppTime(int appTime) {
        this.appTime = appTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getGoalExerciseTime() {
        return goalExerciseTime;
    }

    public void setGoalExerciseTime(int goalExerciseTime) {
        this.goalExerciseTime = goalExerciseTime;
    }

    public int getGoalExerciseCount() {
        return goalExerciseCount;
    }

    public void setGoalExerciseCount(int goalExerciseCount) {
        this.goalExerciseCount = goalExerciseCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGoalActiveTime() {
        return goalActiveTime;
    }

    public void setGoalActiveTime(int goalActiveTime) {
        this.goalActiveTime = goalActiveTime;
    }

    public int getGoalIntensityTime() {
        return goalIntensityTime;
    }

    public void setGoalIntensityTime(int goalIntensityTime) {
        this.goalIntensityTime = goalIntensityTime;
    }

    /**
     * Builds the full profile payload. On success it returns JSON text; on failure it returns
     * Object's class-and-hash form, which is not JSON.
     */
    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("areaId", areaId);
            jsonObject.put("birthday", birthday);
            // createTime, nowTime and updateTime come from three separate clock reads, so they can
            // differ by one second across a boundary. Each is truncated by integer division, for
            // example 12345678 ms becomes 12345 s.
            jsonObject.put("createTime", System.currentTimeMillis() / 1000L);
            jsonObject.put("gender", gender);
            jsonObject.put("goalNum", goalNum);
            jsonObject.put("healthType", healthType);
            jsonObject.put("height", height);
            jsonObject.put("intervals", intervals);
            jsonObject.put("lastDate", lastDate);
            jsonObject.put("len", len);
            jsonObject.put("listType", listType);
            // The locale is the language code of the Locale returned by SystemUtils.getLanguage().
            // It is computed on each call, so it follows the current setting.
            jsonObject.put("locale", SystemUtils.getLanguage().getLanguage());
            jsonObject.put("nickname", getNickname());
            jsonObject.put("nowTime", System.currentTimeMillis() / 1000L);
            // "system" is always written as 1 here and in toChangeString.
            jsonObject.put("system", 1);
            jsonObject.put("unit", unit);
            jsonObject.put("temperatureUnit", temperatureUnit);
            jsonObject.put("updateTime", System.currentTimeMillis() / 1000L);
            // The float weight is widened to double. JSONObject.put throws JSONException for NaN
            // or infinite doubles, which would send this method to the catch branch.
            jsonObject.put("weight", weight);
            // With org.json, putting a null value removes the key, so a null phone, email or
            // userIdEncrypt is left out of the output rather than written as null.
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            jsonObject.put("userIdEncrypt", userIdEncrypt);
            // 运动时长目标
            jsonObject.put("goalExerciseTime", goalExerciseTime);
            // 运动次数目标
            jsonObject.put("goalExerciseCount", goalExerciseCount);
            return jsonObject.toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    /**
     * Builds the profile-change payload, tagged with the caller's updateType. Unlike toString, it
     * includes the avatar but leaves out phone, email, userIdEncrypt, intervals, len and lastDate.
     * On JSONException it prints the trace and returns the toString() payload. That payload falls
     * back to Object's form if it fails too, for example when weight is NaN.
     */
    public String toChangeString(int updateType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appTime", System.currentTimeMillis() / 1000L);
            jsonObject.put("areaId", areaId);
            // The avatar field goes under the key "avatarUrl". When the avatar is null the key is
            // absent from the output.
            jsonObject.put("avatarUrl", avatar);
            jsonObject.put("birthday", birthday);
            jsonObject.put("gender", gender);
            jsonObject.put("goalNum", goalNum);
            jsonObject.put("healthType", healthType);
            jsonObject.put("height", height);
            jsonObject.put("listType", listType);
            jsonObject.put("locale", SystemUtils.getLanguage().getLanguage());
            jsonObject.put("nickname", getNickname());
            jsonObject.put("system", 1);
            jsonObject.put("temperatureUnit", temperatureUnit);
            jsonObject.put("unit", unit);
            jsonObject.put("updateType", updateType);
            jsonObject.put("weight", weight);
            // 运动时长目标
            jsonObject.put("goalExerciseTime", goalExerciseTime);
            // 运动次数目标
            jsonObject.put("goalExerciseCount", goalExerciseCount);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return toString();
        }
    }

    /**
     * Builds a minimal payload with only the active-time and intensity-time goals, the caller's
     * updateType and the current time in seconds. On JSONException it prints the trace and returns
     * the full toString() payload instead.
     */
    public String changeRainbowTargetString(int updateType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appTime", System.currentTimeMillis() / 1000L);
            jsonObject.put("updateType", updateType);
            jsonObject.put("goalActiveTime", goalActiveTime);
            jsonObject.put("goalIntensityTime", goalIntensityTime);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return toString();
        }
    }
}
