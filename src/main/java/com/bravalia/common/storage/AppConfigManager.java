/*
 * Keeps a single AppConfig object in CacheManager under one key and creates a default (constructed
 * with false, 1, false, false) whenever nothing is stored. Every getter re-reads the object from
 * the cache. Every setter reads the current object, changes one field and writes the whole object
 * back.
 */
package com.bravalia.common.storage;

import com.bravalia.common.storage.model.AppConfig;

public class AppConfigManager {

    private static final String CACHE_KEY = "cache_app_config";

    public static void init() {
        if(CacheManager.INSTANCE.getData(CACHE_KEY, AppConfig.class)==null){
            AppConfig appConfig = new AppConfig(false, 1,false,false);
            CacheManager.INSTANCE.saveData(CACHE_KEY, appConfig);
        }
    }

    public static AppConfig getConfig(){
        if(CacheManager.INSTANCE.getData(CACHE_KEY, AppConfig.class)==null){
            // init saves the default first, so the read below finds a stored config.
            init();
        }
        return CacheManager.INSTANCE.getData(CACHE_KEY, AppConfig.class);
    }

    /**
     * Replaces the stored object as a whole, so the caller must pass a complete config.
     */
    public static void edit(AppConfig appConfig){
        CacheManager.INSTANCE.saveData(CACHE_KEY, appConfig);
    }

    public static void removeConfig() {
        AppConfig appConfig = getConfig();
        appConfig.setAgreePrivacy(false);
        CacheManager.INSTANCE.saveData(CACHE_KEY, appConfig);
    }


    public static boolean isHeadset() {
        // Page type 2 means headset; setHeadset writes 2 for true and 1 for false.
        return getPageType() == 2;
    }

    public static int getPageType() {
        return getConfig().getPageType();
    }

    public static void setHeadset(boolean isHeadset){
       AppConfig appConfig=  getConfig();
       appConfig.setPageType(isHeadset?2:1);
       edit(appConfig);
    }


}
