/*
 * Stores headset records as a JSON list keyed by device MAC, plus a separate last-headset MAC
 * string. The current headset is resolved only from that MAC, with no fallback to the list head.
 * addHeadSetDevice inserts only MACs not yet stored, at the front. Each method reloads and
 * rewrites the full list, and none are synchronized.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.storage.model.HeadSetDeviceModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeadSetDeviceDao {

    public static final String CACHE_LAST_DEVICE_MAC = "CACHE_LAST_HEADSET_DEVICE_MAC";
    private static final String CACHE_DEVICE_LIST = "CACHE_HEADSET_DEVICE_LIST";

    private static final Gson gson = new Gson();

    public static HeadSetDeviceModel getCurrentHeadSetDevice() {
        String currentDeviceMac = getLastDeviceMac();
        // Returns null when no MAC is saved or when the saved MAC has no record.
        if (!TextUtils.isEmpty(currentDeviceMac)) {
            return queryHeadSetDeviceFormMac(currentDeviceMac);
        }
        return null;
    }

    public static void removeAllDevice() {
        // Clears the list but not the last MAC, so the current headset then resolves to null.
        CacheManager.INSTANCE.remove(CACHE_DEVICE_LIST);
    }

    public static void removeDevice(String mac) {
        List<HeadSetDeviceModel> list = getDeviceList();
        Iterator<HeadSetDeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            HeadSetDeviceModel next = iterator.next();
            // Removes every record with the MAC, and the last MAC key is not touched.
            if (next.getDeviceMac().equals(mac)) {
                iterator.remove();
            }
        }
        saveList(list);
    }

    public static void addHeadSetDevice(HeadSetDeviceModel headSetDeviceModel) {
        List<HeadSetDeviceModel> list = getDeviceList();
        boolean contains = false;
        Iterator<HeadSetDeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            HeadSetDeviceModel next = iterator.next();
            // An existing record with this MAC is kept unchanged and the new model is discarded.
            // Only unseen MACs are added.
            if (next.getDeviceMac().equals(headSetDeviceModel.getDeviceMac())) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            list.add( 0, headSetDeviceModel);
        }
        saveList(list);
    }

    public static HeadSetDeviceModel queryHeadSetDeviceFormMac(String mac) {
        List<HeadSetDeviceModel> list = getDeviceList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (HeadSetDeviceModel deviceModel : list) {
            // The argument is the receiver of equals, so records with a null device MAC simply do
            // not match.
            if (mac.equals(deviceModel.getDeviceMac())) {
                return deviceModel;
            }
        }
        return null;
    }

    public static List<HeadSetDeviceModel> getDeviceList() {
        String json = CacheManager.INSTANCE.getString(CACHE_DEVICE_LIST);
        // A null or empty stored string parses to null and is replaced by a new empty list.
        List<HeadSetDeviceModel> list = gson.fromJson(json, new TypeToken<List<HeadSetDeviceModel>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(list)) {
            return list;
        }
        return new ArrayList<>();

    }


    private static void saveList(List<HeadSetDeviceModel> list) {
        String json = gson.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_LIST, json);
    }

    public static String getLastDeviceMac() {
        return CacheManager.INSTANCE.getString(CACHE_LAST_DEVICE_MAC);
    }

    public static void saveLastDeviceMac(String mac) {
        // Writes only the headset key; the watch device MAC keys are separate.
        CacheManager.INSTANCE.saveString(CACHE_LAST_DEVICE_MAC, mac);
    }

}
