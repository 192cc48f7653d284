/*
 * Persists bound watch devices as a JSON list, plus two MAC strings for the last and the current
 * device. The methods that change the list are synchronized on the class, so their load-edit-save
 * cycles do not interleave. New devices go in at index 0, so the list head is the most recently
 * added device, and it serves as the fallback current device. Devices flagged temp are kept by
 * removeCommonDevice and by syncBindDevices even when the server list omits them.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.storage.model.MessageAppEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DeviceDao {

    public static final String CACHE_CURRENT_DEVICE_MAC = "CACHE_CURRENT_DEVICE_MAC";
    public static final String CACHE_LAST_DEVICE_MAC = "CACHE_LAST_DEVICE_MAC";
    private static final String CACHE_DEVICE_LIST = "CACHE_DEVICE_LIST";

    private static final Gson gson = new Gson();

    public static DeviceModel getCurrentDevice() {
        // Resolution uses the last-device MAC, not CACHE_CURRENT_DEVICE_MAC. When that MAC is
        // unset or unknown, the first list entry is returned, or null for an empty list.
        String currentDeviceMac = getLastDeviceMac();
        DeviceModel currentDevice = null;
        if (!TextUtils.isEmpty(currentDeviceMac)) {
            currentDevice = getDevice(currentDeviceMac);
        }
        if (currentDevice == null) {
            List<DeviceModel> list = getDeviceList();
            if (!list.isEmpty()) {
                currentDevice = list.get( 0);
            }
        }
        return currentDevice;
    }

    public static DeviceModel getLastDevice() {
        DeviceModel lastDevice = null;
        String lastDeviceMac = getLastDeviceMac();
        if (!TextUtils.isEmpty(lastDeviceMac)) {
            lastDevice = getDevice(lastDeviceMac);
        }
        return lastDevice;
    }

    /**
     * 同步已绑定设备列表
     */
    public static synchronized void syncBindDevices(List<DeviceModel> list) {
        List<DeviceModel> deviceList = getDeviceList();
        List<DeviceModel> result = new ArrayList<>();
        for (DeviceModel deviceModel : deviceList) {
            // Example: stored [A(temp), B, D] and incoming [B', C] give [A, B' with temp cleared,
            // C]. The stored order is kept, D is dropped because it is not temp, and C is
            // appended.
            DeviceModel first = CollectionUtils.find(list, d -> Objects.equals(d.getMac(), deviceModel.getMac()));
            if (first != null) {
                // 根据mac来覆盖原本的信息
                first.setTemp(false);
                result.add(first);
            } else {
                // 如果本地的这个deviceModel是临时设备，需要保留
                if (deviceModel.isTemp()) {
                    result.add(deviceModel);
                }
            }
        }
        for (DeviceModel deviceModel : list) {
            // Incoming devices with unseen MACs are appended with their own temp flag unchanged.
            DeviceModel first = CollectionUtils.find(deviceList, t -> Objects.equals(deviceModel.getMac(), t.getMac()));
            if (first == null) {
                result.add(deviceModel);
            }
        }

        saveList(result);
    }


    public static boolean isSupport(int code) {
        DeviceModel currentDevice = getCurrentDevice();
        return isSupport(currentDevice, code);
    }


    public static boolean isSupport(DeviceModel deviceModel, int code) {
        // A null device or an empty supports string answers false without parsing the support
        // list. Otherwise the list is scanned for an exact code match.
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getSupports())) {
            return false;
        }
        List<Integer> supportList = deviceModel.getSupportList();
        for (Integer support : supportList) {
            if (support == code) {
                return true;
            }
        }
        return false;
    }


    public static DeviceModel getDevice(String mac) {
        List<DeviceModel> deviceList;
        // A null MAC returns null before the list is loaded.
        if (mac == null) {
            return null;
        }
        deviceList = getDeviceList();
        for (DeviceModel deviceModel : deviceList) {
            if (deviceModel.getMac().equals(mac)) {
                return deviceModel;
            }
        }
        return null;
    }

    public static synchronized void addDevice(List<DeviceModel> deviceModel) {
        // All non-temp devices are dropped first. Each device is then inserted at the head, so
        // input [X, Y] with a stored temp T ends as [Y, X, T]. The nested synchronized calls are
        // reentrant.
        removeCommonDevice();
        for (DeviceModel model : deviceModel) {
            addDevice(model);
        }
    }

    public static synchronized void addDevice(DeviceModel deviceModel) {
        boolean contains = false;
        List<DeviceModel> list = getDeviceList();
        Iterator<DeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceModel model = iterator.next();
            if (model.getMac().equals(deviceModel.getMac())) {
                contains = true;
                // An existing MAC is replaced in place and keeps its position; only new MACs move
                // to the front.
                list.set(list.indexOf(model), deviceModel);
                break;
            }
        }
        if (!contains) {
            list.add( 0, deviceModel);
        }
        saveList(list);
    }

    public static synchronized void removeDevice(String mac) {
        List<DeviceModel> list = getDeviceList();
        Iterator<DeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceModel next = iterator.next();
            // Removes every entry with this MAC and leaves the last and current MAC keys as they
            // are.
            if (next.getMac().equals(mac)) {
                iterator.remove();
            }
        }
        saveList(list);
    }

    /**
     * 删除非临时设备
     */
    public static synchronized void removeCommonDevice() {
        List<DeviceModel> list = getDeviceList();

        Iterator<DeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceModel next = iterator.next();
            if (!next.isTemp()) {
                iterator.remove();
            }
        }

        saveList(list);
    }

    public static synchronized void removeAllDevice() {
        // Drops the whole stored list, temp devices included; the MAC keys stay.
        CacheManager.INSTANCE.remove(CACHE_DEVICE_LIST);
    }


    public static synchronized List<DeviceModel> getDeviceList() {

        String json = CacheManager.INSTANCE.getString(CACHE_DEVICE_LIST);
        // Gson returns null for a null or empty string, and that case, like an empty array,
        // becomes a new mutable list.
        List<DeviceModel> list = gson.fromJson(json, new TypeToken<List<DeviceModel>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(list)) {
            return list;
        }
        return new ArrayList<>();

    }

    /**
     * 获取所有应用消息提醒开关列表
     */
    public static Map<String, Integer> getAppNoticeMap(String mac) {
        DeviceModel device = getDevice(mac);
        Map<String, Integer> appNoticeMap = new HashMap<>();
        if (device == null) {
            return appNoticeMap;
        }
        List<MessageAppEntity> messageAppList = device.getMessageAppList();
        if (CollectionUtils.isEmpty(messageAppList)) {
            return appNoticeMap;
        }
        for (MessageAppEntity app : messageAppList) {
            // Maps package name to message id; a later entry with the same package overwrites an
            // earlier one.
            appNoticeMap.put(app.getPackageName(), app.getMessageId());
        }
        return appNoticeMap;
    }

    private static synchronized void saveList(List<DeviceModel> list) {
        String json = gson.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_LIST, json);
    }

    public static String getLastDeviceMac() {
        return CacheManager.INSTANCE.getString(CACHE_LAST_DEVICE_MAC);
    }

    public static String getCurrentDeviceMac() {
        return CacheManager.INSTANCE.getString(CACHE_CURRENT_DEVICE_MAC);
    }

    public static void saveLastDeviceMac(String mac) {

        // Both keys always get the same MAC here.
        CacheManager.INSTANCE.saveString(CACHE_LAST_DEVICE_MAC, mac);
        CacheManager.INSTANCE.saveString(CACHE_CURRENT_DEVICE_MAC, mac);
    }

    /**
     * 移除上次连接设备
     */
    public static void removeLastMac() {
        // Rather than just deleting, this points last and current at the list head. It clears only
        // the last MAC when the list is empty.
        List<DeviceModel> list = getDeviceList();
        if (CollectionUtils.isEmpty(list)) {
            clearLastMac();
        } else {
            String mac = list.get( 0).getMac();
            saveLastDeviceMac(mac);
        }
    }

    /**
     * 移除上次连接设备
     */
    public static void clearLastMac() {
        CacheManager.INSTANCE.remove(CACHE_LAST_DEVICE_MAC);
    }

}
