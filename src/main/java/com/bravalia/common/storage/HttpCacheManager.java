/*
 * Stores raw JSON responses with their request path as cache key, wrapping each one with the start
 * of the day it was saved. Every saved path is also recorded in a separate key list so removeAll
 * can delete them. Typed getters rebuild the key from their arguments, read the wrapper and parse
 * its JSON, returning null when nothing is cached or parsing throws.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.network.entity.QrCodeModel;
import com.bravalia.common.network.entity.device.DialModel;
import com.bravalia.common.network.entity.user.GradeModel;
import com.bravalia.common.storage.model.HttpCacheModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * http缓存
 */
public class HttpCacheManager {

    private static final String CACHE_KEY = "HTTP_CACHE_KEY_LIST";
    private static final Gson GSON = new Gson();

    public static void removeAll() {
        List<String> list = getKeyList();
        // Only paths recorded through save are deleted; other cache keys are left alone.
        for (String key : list) {
            CacheManager.INSTANCE.remove(key);
        }
    }

    /***
     * 保存请求数据
     */
    public static void saveHttpCache(String url, String jsonStr) {
        HttpCacheModel model = new HttpCacheModel();
        // The stamp is the day's start rather than the exact time, so any two saves on the same
        // day carry equal times, which getDialShow compares against.
        model.setTime(DateUtil.getDayStartTime());
        model.setUrl(url);
        model.setJsonStr(jsonStr);
        save(url, model);
    }

    public static GradeModel getGradeModel(int exchangeId) {
        // For exchangeId 7 the key is "user/auth/grade/getgradeInfo/7"; unlike getDialShow, no age
        // check is made here.
        HttpCacheModel model = getCache("user/auth/grade/getgradeInfo/" + exchangeId);
        if (model == null) {
            return null;
        }
        GradeModel gradeModel;
        try {
            gradeModel = new Gson().fromJson(model.getJsonStr(), GradeModel.class);
        } catch (Exception e) {
            return null;
        }
        return gradeModel;
    }

    public static QrCodeModel getQrCodeModel() {
        HttpCacheModel model = getCache("user/auth/qrcode");
        if (model == null) {
            return null;
        }
        QrCodeModel qrCodeModel;
        try {
            qrCodeModel = new Gson().fromJson(model.getJsonStr(), QrCodeModel.class);
        } catch (Exception e) {
            return null;
        }
        return qrCodeModel;
    }

    /***
     * 获取表盘显示
     */
    public static List<DialModel> getDialShow(String brandCode, String productModelNo) {
        // The key includes the current language code from SystemUtils, so a list cached under
        // another language is not found.
        String url = "auth/infoGround/getdialshow/" + SystemUtils.getLanguage().getLanguage() + "/" +
                brandCode + "/" + productModelNo;

        HttpCacheModel model = getCache(url);
        long todayTime = DateUtil.getDayStartTime();
        // Data saved on an earlier day counts as missing, so this cache lasts only until the day
        // changes.
        if (model == null || model.getTime() != todayTime) {
            return null;
        }

        List<DialModel> list;
        try {
            list = new Gson().fromJson(model.getJsonStr(), new TypeToken<ArrayList<DialModel>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }

        return list;
    }

    private static HttpCacheModel getCache(String url) {
        String json = CacheManager.INSTANCE.getString(url);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, HttpCacheModel.class);
    }

    private static void save(String url, HttpCacheModel model) {
        CacheManager.INSTANCE.saveData(url, model);
        // The path is recorded after the data so removeAll can later find it.
        saveKey(url);
    }

    private static List<String> getKeyList() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private static void saveKey(String url) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        List<String> list;
        if (TextUtils.isEmpty(json)) {
            list = new ArrayList<>();
        } else {
            list = GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Saving the same path again does not add it twice to the key list.
        if (!list.contains(url)) {
            list.add(url);
        }
        CacheManager.INSTANCE.saveString(CACHE_KEY, GSON.toJson(list));
    }
}
