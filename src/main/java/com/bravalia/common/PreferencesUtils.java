/*
 * Reads and writes app settings in one private SharedPreferences file. The key-only methods use
 * the application Context from BaseApplication, the Context overloads use the given one, and both
 * reach the same file by name. Writes use apply, so the in-memory value changes at once and the
 * disk write follows in the background.
 */
package com.bravalia.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravalia.common.base.BaseApplication;

/**
 * 应用设置的SharedPreferences读写，不传Context时使用应用Context
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "app_preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static Context app() {
        // Needs BaseApplication.onCreate to have run first, since the field behind it is lateinit
        // and throws before that.
        return BaseApplication.getContext();
    }

    public static void putString(String key, String value) {
        sp(app()).edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp(app()).getString(key, null);
    }

    public static void putInt(String key, int value) {
        sp(app()).edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        // Returns -1 for an absent key, so a stored -1 can't be told apart from no value.
        return getInt(app(), key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static void remove(String key) {
        sp(app()).edit().remove(key).apply();
    }
}
