/*
 * Keeps custom dial background entries, each tied to a device MAC and an image file path, as one
 * JSON list under a single cache key. Every method loads the full list, edits it in memory and
 * saves it back. Entries are identified by the (mac, path) pair, but save appends without checking
 * for an existing pair.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.storage.model.CustomDialModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomDialDao {

    private static final String CACHE_KEY = "CUSTOM_DIAL_CACHE_KEY";

    private static final Gson GSON = new Gson();


    public static List<CustomDialModel> getDialBgList(String mac){
        List<CustomDialModel> list = getList();
        List<CustomDialModel> result = new ArrayList<>();
        for (CustomDialModel customDialModel : list) {
            // Only entries whose image file still exists are returned. Entries whose file is gone
            // stay stored.
            if (customDialModel.getMac().equals(mac) && FileUtils.isFileExists(customDialModel.getPath())) {
                result.add(customDialModel);
            }
        }
        return result;
    }


    public static void save(CustomDialModel customDialModel){
        List<CustomDialModel> list = getList();
        list.add(customDialModel);
        saveList(list);
    }


    public static void setSelect(String mac, String path,boolean select){
        List<CustomDialModel> list = getList();
        for (CustomDialModel customDialModel : list) {
            // Only the flag of matching pairs changes; other entries for the same MAC keep their
            // selection.
            if (customDialModel.getMac().equals(mac) && customDialModel.getPath().equals(path)) {
                customDialModel.setSelect(select);
            }
        }
        saveList(list);
    }

    public static void select(String mac, String path) {
        List<CustomDialModel> list = getList();
        for (CustomDialModel customDialModel : list) {
            // This makes the selection exclusive per MAC. For example, if MAC A has p1 selected
            // and p2 not, then select(A, p2) sets p1 false and p2 true. Entries of other MACs are
            // untouched.
            if (customDialModel.getMac().equals(mac)) {
                customDialModel.setSelect(customDialModel.getPath().equals(path));
            }
        }
        saveList(list);
    }


    public static void remove(String mac, String path){
        List<CustomDialModel> list = getList();
        Iterator<CustomDialModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            CustomDialModel customDialModel = iterator.next();
            // All matching entries are removed, including duplicates left by repeated save calls.
            if (customDialModel.getMac().equals(mac) && customDialModel.getPath().equals(path)) {
                iterator.remove();
            }
        }
        saveList(list);
    }

    private  static void saveList(List<CustomDialModel> list){
        String json = GSON.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_KEY, json);
    }


    private static List<CustomDialModel> getList(){
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        // No stored string yields an empty list.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<CustomDialModel> list = GSON.fromJson(json, new TypeToken<List<CustomDialModel>>() {
        }.getType());
        return list;
    }



}
