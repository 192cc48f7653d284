/*
 * Holds one record as a JSON string under a single cache key. hasData only checks that the string
 * is present, getData parses it back or returns null when absent, save overwrites it and clear
 * deletes it.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravalia.common.storage.model.MenstrualEntity;

public class MenstrualManager {

    private static final String CACHE_KEY = "MENSTRUAL_CACHE_KEY";

    private MenstrualManager() {
    }

    public static boolean hasData() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        return !TextUtils.isEmpty(json);
    }

    public static MenstrualEntity getData() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, MenstrualEntity.class);
    }

    public static void save(MenstrualEntity entity) {
        String json = new Gson().toJson(entity);
        CacheManager.INSTANCE.saveString(CACHE_KEY, json);
    }

    public static void clear() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }
}
