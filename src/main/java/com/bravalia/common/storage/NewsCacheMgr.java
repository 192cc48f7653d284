/*
 * Caches news titles and one news list per title, each wrapped with the time it was saved and read
 * back only within two minutes of that time. Older or missing entries yield an empty list. A
 * preference toggle, defaulting to true, and a preference list kept as a raw string are stored
 * alongside.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.health.NewsListData;

import java.util.ArrayList;
import java.util.List;

public class NewsCacheMgr {

    private static final String TAG = "NewsCacheMgr";

    private static final String NEWS_TITLE_CACHE = "NEWS_TITLE_CACHE";
    /**
     * Per-title keys are this prefix plus the title, such as "NEWS_TITLE_CACHE_Sports", which
     * never equals the bare title key because of the trailing underscore.
     */
    private static final String NEWS_LIST_CACHE = "NEWS_TITLE_CACHE_";
    private static final String NEWS_PREFERENCE_LIST = "NEWS_PREFERENCE_List";
    private static final String NEWS_PREFERENCE_TOGGLE = "NEWS_PREFERENCE_TOGGLE";

    public static List<String> getNewsTitle() {
        List<String> titleList = new ArrayList<>();
        String json = CacheManager.INSTANCE.getString(NEWS_TITLE_CACHE);
        if (TextUtils.isEmpty(json)) {
            return titleList;
        }
        try {
            Gson gson = new Gson();
            CacheNewTitle cacheNewTitle = gson.fromJson(json, CacheNewTitle.class);
            long diff = System.currentTimeMillis() - cacheNewTitle.cacheTime;
            // 2 * 60 * 1000 is 120000 ms: titles saved 90 seconds ago (diff 90000) are returned,
            // and titles saved three minutes ago are not.
            long time = 2 * 60 * 1000;
            if (diff < time) {
                titleList = cacheNewTitle.list;
            }
        } catch (Error e) {
            // On an Error during parsing the method logs and returns the empty list created at the
            // start.
            LogUtils.e(TAG, "getCacheTitle error");
        }

        return titleList;
    }

    public static void saveNewsTile(List<String> list) {
        CacheNewTitle cacheNewTitle = new CacheNewTitle();
        cacheNewTitle.cacheTime = System.currentTimeMillis();
        cacheNewTitle.list = list;
        CacheManager.INSTANCE.saveString(NEWS_TITLE_CACHE, new Gson().toJson(cacheNewTitle));
    }

    public static void saveNewList(String title, List<NewsListData> list) {
        CacheNewList cacheNewList = new CacheNewList();
        cacheNewList.cacheTime = System.currentTimeMillis();
        cacheNewList.title = title;
        cacheNewList.list = list;
        // Each title overwrites only its own entry, so lists for different titles expire
        // independently.
        CacheManager.INSTANCE.saveString(NEWS_LIST_CACHE + title, new Gson().toJson(cacheNewList));
    }

    public static List<NewsListData> getNewsList(String title) {
        List<NewsListData> newsList = new ArrayList<>();
        String json = CacheManager.INSTANCE.getString(NEWS_LIST_CACHE + title);
        if (TextUtils.isEmpty(json)) {
            return newsList;
        }
        try {
            Gson gson = new Gson();
            CacheNewList cacheNewList = gson.fromJson(json, CacheNewList.class);
            long diff = System.currentTimeMillis() - cacheNewList.cacheTime;
            long time = 2 * 60 * 1000;
            if (diff < time) {
                newsList = cacheNewList.list;
            }
        } catch (Error e) {
            LogUtils.e(TAG, "getCacheTitle error");
        }
        return newsList;
    }

    public static boolean getPreferenceToggle() {
        // Returns true until a value has been saved.
        return CacheManager.INSTANCE.getBoolean(NEWS_PREFERENCE_TOGGLE, true);
    }

    public static void savePreferenceToggle(boolean check) {
        CacheManager.INSTANCE.saveBoolean(NEWS_PREFERENCE_TOGGLE, check);
    }



    public static String getNewsPreferenceList() {
        return CacheManager.INSTANCE.getString(NEWS_PREFERENCE_LIST);
    }

    /**
     * The list is stored exactly as given, without parsing, and getNewsPreferenceList returns the
     * same string.
     */
    public static void savePreference(String list) {
        CacheManager.INSTANCE.saveString(NEWS_PREFERENCE_LIST, list);
    }

    private static class CacheNewTitle {
        public long cacheTime;
        public List<String> list;
    }

    private static class CacheNewList {
        public long cacheTime;
        public String title;
        public List<NewsListData> list;
    }
}
