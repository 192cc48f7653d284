/*
 * Reads and writes the logged-in user's UserModel under one cache key, and being logged in means
 * that entry exists. Getters load the model on each call and fall back to fixed defaults when none
 * is stored. saveUser replaces the entry and editUser overwrites it. The saveUserBy methods and
 * savePhone merge selected fields into the cached model and do nothing when no user is cached.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.bravalia.common.network.entity.user.UserIntegralInfo;
import com.bravalia.common.storage.model.UserModel;

import java.util.Calendar;
import java.util.Date;

public class UserDao {
    private static final String CACHE_KEY = "cache_user";

    public static boolean hasLogin() {
        return getUser() != null;
    }

    public static UserModel getUser() {
        return CacheManager.INSTANCE.getData(CACHE_KEY, UserModel.class);
    }

    public static String getToken() {
        UserModel user = getUser();
        // Returns an empty string rather than null when logged out, so callers can use the result
        // directly.
        return user != null ? user.getToken() : "";
    }

    public static String getUid() {
        UserModel user = getUser();
        return user != null ? String.valueOf(user.getUid()) : "";
    }

    public static int getHeight() {
        UserModel user = getUser();
        // 170 and 60f are the fallbacks when no user is cached.
        return user != null ? user.getHeight() : 170;
    }

    public static float getWeight() {
        UserModel user = getUser();
        return user != null ? user.getWeight() : 60f;
    }

    public static boolean isVip() {
        UserModel user = getUser();
        // VIP when the flag is 1, or when dueTime, compared in seconds, is still ahead of now; a
        // dueTime 100 seconds in the future counts even with the flag at 0.
        return user != null && (user.getIsVip() == 1 || System.currentTimeMillis() / 1000 < user.getDueTime());
    }

    public static String getBind() {
        UserModel user = getUser();
        // Returns the empty string both for no user and for an empty phone.
        if (user == null) return "";
        if (!TextUtils.isEmpty(user.getPhone())) {
            return user.getPhone();
        }
        return "";
    }

    public static int getUnit() {
        UserModel user = getUser();
        if (user == null) return 1;
        return user.getUnit();
    }

    public static int getTemperatureUnit() {
        UserModel user = getUser();
        if (user == null) return 0;
        return user.getTemperatureUnit();
    }

    public static void saveUser(UserModel user) {
        // Drops the old entry before saving, a step editUser skips.
        removeUser();
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
    }

    public static void editUser(UserModel user) {
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
    }

    /**
     * 刷新用户信息部分
     */
    public static void saveUserByInfo(UserModel user) {
        // Merges rather than replaces, so the cached token, VIP fields and integral fields, which
        // are not copied here, survive a profile refresh.
        UserModel cache = getUser();
        if (cache == null) return;

        cache.setActivityNum(user.getActivityNum());
        cache.setAvatar(user.getAvatar());
        cache.setDistance(user.getDistance());
        cache.setFriendNum(user.getFriendNum());
        cache.setLevelNum(user.getLevelNum());
        cache.setMedalNum(user.getMedalNum());
        cache.setNickname(user.getNickname());
        cache.setStepNum(user.getStepNum());
        cache.setAreaCid(user.getAreaCid());
        cache.setAreaCname(user.getAreaCname());
        cache.setAreaId(user.getAreaId());
        cache.setAreaPid(user.getAreaPid());
        cache.setAreaPname(user.getAreaPname());
        cache.setBirthday(user.getBirthday());
        cache.setGender(user.getGender());
        cache.setGoalNum(user.getGoalNum());
        cache.setHeight(user.getHeight());
        cache.setInfo(user.getInfo());
        cache.setUid(user.getUid());
        cache.setWeight(user.getWeight());
        cache.setUnit(user.getUnit());
        cache.setHealthType(user.getHealthType());
        cache.setListType(user.getListType());
        cache.setLastDate(user.getLastDate());
        cache.setIntervals(user.getIntervals());
        cache.setLen(user.getLen());
        // Phone and email are overwritten only by non-empty values, so a response without them
        // keeps the cached ones.
        if (!TextUtils.isEmpty(user.getPhone())) {
            cache.setPhone(user.getPhone());
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            cache.setEmail(user.getEmail());
        }
        cache.setGoalActiveTime(user.getGoalActiveTime());
        cache.setGoalIntensityTime(user.getGoalIntensityTime());
        cache.setUserIdEncrypt(user.getUserIdEncrypt());
        CacheManager.INSTANCE.saveData(CACHE_KEY, cache);
    }

    /**
     * 刷新vip部分
     */
    public static UserModel saveUserByVip(UserModel user) {
        UserModel cache = getUser();
        // Returns null when no user is cached, otherwise the merged model just saved.
        if (cache == null)
            return null;
        cache.setDescInfo(user.getDescInfo());
        cache.setDueTime(user.getDueTime());
        cache.setIsVip(user.getIsVip());
        CacheManager.INSTANCE.saveData(CACHE_KEY, cache);
        return cache;
    }

    /**
     * 保存手机号码
     */
    public static void savePhone(String phone) {
        UserModel cache = getUser();
        if (cache == null)
            return;
        cache.setPhone(phone);
        CacheManager.INSTANCE.saveData(CACHE_KEY, cache);
    }

    /**
     * 获取加密的uid
     * */

    public static String getOtherUid(){
        UserModel user = getUser();
        return user != null ? String.valueOf(user.getUserIdEncrypt()) : "";
    }

    /**
     * 刷新积分部分
     */
    public static UserModel saveUserByIntegral(UserIntegralInfo user) {
        // Copies only score, sign count and appTime from the integral info into the cached model.
        UserModel cache = getUser();
        if (cache == null)
            return null;
        cache.setIntegralScore(user.getIntegralScore());
        cache.setSignCount(user.getSignCount());
        cache.setAppTime(user.getAppTime());
        CacheManager.INSTANCE.saveData(CACHE_KEY, cache);
        return cache;
    }

    /**
     * 清除用户信息
     */
    public static void removeUser() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }

    public static String getGenderStr() {
        UserModel user = getUser();
        // An unset birthday (0) gives "" even if gender is known.
        if (user == null || user.getBirthday() == 0) {
            return "";
        }
        int gender = user.getGender();
       // Gender 0 gives null, unlike the empty string above; other values come back as decimal
       // text.
       if(gender==0 ){
            return null;
       }else {
           return  gender + "";
       }
    }

    public static String getAgeStr() {
        UserModel user = getUser();
        if (user == null || user.getBirthday() == 0) {
            return "";
        }
        long birthday = user.getBirthday();
        // The birthday is stored in seconds and multiplied to milliseconds for Date.
        Date date = new Date(birthday * 1000L);

        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(date)) {
            return "";
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        // Today's fields must be read before the same calendar is moved to the birthday.
        cal.setTime(date);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Subtracts one when this year's birthday is still ahead: with a year difference of 30,
        // the same month, today's day 10 and birth day 20, the result is 29.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age + "";
    }

}
