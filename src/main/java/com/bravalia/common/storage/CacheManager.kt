/*
 * Wraps the default SPUtils instance. Primitives go straight in, while saveData and getData
 * convert objects to and from JSON with one shared Gson, so every stored object needs a shape Gson
 * can map.
 */
package com.bravalia.common.storage

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson

/**
 * 本地键值缓存：基本类型直接存入SharedPreferences，对象以JSON存储
 */
object CacheManager {

    private val gson = Gson()

    private val sp: SPUtils
        get() = SPUtils.getInstance()

    @JvmStatic
    fun saveString(key: String, value: String?) = sp.put(key, value)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = sp.getString(key, default)

    @JvmStatic
    fun saveInt(key: String, value: Int) = sp.put(key, value)

    /**
     * Reading a key as a type other than the one it was saved as throws ClassCastException from
     * SharedPreferences, for example getInt on a key written by saveString.
     */
    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    @JvmStatic
    fun saveLong(key: String, value: Long) = sp.put(key, value)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    @JvmStatic
    fun saveFloat(key: String, value: Float) = sp.put(key, value)

    @JvmStatic
    @JvmOverloads
    fun getFloat(key: String, default: Float = 0f): Float = sp.getFloat(key, default)

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) = sp.put(key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    /**
     * A null data is stored as the text "null", which getData turns back into null.
     */
    @JvmStatic
    fun saveData(key: String, data: Any?) = sp.put(key, gson.toJson(data))

    @JvmStatic
    fun <T> getData(key: String, clazz: Class<T>): T? {
        // A key that was never saved returns null without calling Gson.
        val json = sp.getString(key, null) ?: return null
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun remove(key: String) = sp.remove(key)

    /**
     * Clears the whole preference file, including the per-mac entries written by
     * DeviceLocalSupports, DeviceThumbSupport and FreeDeviceDao.
     */
    @JvmStatic
    fun removeAll() = sp.clear()
}
