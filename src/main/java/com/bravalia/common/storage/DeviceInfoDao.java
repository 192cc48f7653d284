/*
 * Stores one DeviceInfoModel per MAC in a JSON list under a single cache key. save inserts or
 * replaces by MAC, lookups return null for unknown MACs, and removeDeviceInfo deletes by MAC. Each
 * call reads and rewrites the whole list.
 */
package com.bravalia.common.storage;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.storage.model.DeviceInfoModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceInfoDao {

    private final static String CACHE_DEVICE_INFO_LIST = "CACHE_DEVICE_INFO_LIST";

    private static final Gson gson = new Gson();



    public static void save(DeviceInfoModel deviceInfoModel) {
        List<DeviceInfoModel> list = getList();
        boolean contains = false;
        Iterator<DeviceInfoModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceInfoModel next = iterator.next();
            // Upsert: a matching MAC is replaced at its index. Otherwise the model goes to the
            // front, so [A, B] plus C becomes [C, A, B].
            if (next.getMac().equals(deviceInfoModel.getMac())) {
                contains = true;
                list.set(list.indexOf(next),deviceInfoModel);
                break;
            }
        }
        if (!contains) {
            list.add( 0, deviceInfoModel);
        }
        saveList(list);
    }

    public static DeviceInfoModel getDeviceInfoModel(String mac) {
        List<DeviceInfoModel> list = getList();
        // An empty list returns null at once, the same result as a failed scan.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (DeviceInfoModel deviceModel : list) {
            if (deviceModel.getMac().equals(mac)) {
                return deviceModel;
            }
        }
        return null;
    }


    private static List<DeviceInfoModel> getList() {
        String json = CacheManager.INSTANCE.getString(CACHE_DEVICE_INFO_LIST);
        // A null or empty JSON string parses to null, which is turned into a new empty list.
        List<DeviceInfoModel> list = gson.fromJson(json, new TypeToken<List<DeviceInfoModel>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(list)) {
            return list;
        }
        return new ArrayList<>();
    }

    private static void saveList(List<DeviceInfoModel> list) {
        String json = gson.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_INFO_LIST, json);
    }

    public static void removeDeviceInfo(String mac) {
        List<DeviceInfoModel> list = getList();
        Iterator<DeviceInfoModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceInfoModel next = iterator.next();
            // Removes every entry with the MAC and saves even when none matched.
            if (next.getMac().equals(mac)) {
                iterator.remove();
            }
        }
        saveList(list);
    }

}
