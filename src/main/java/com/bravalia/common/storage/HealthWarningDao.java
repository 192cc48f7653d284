/*
 * Caches one health-reminder model under a single key through CacheManager. Reads go through
 * getHealthWarningModel, which openState and saveHealthWarningInfo both build on. Writes either
 * replace the stored entry outright or merge server values into the cached copy, so fields not
 * copied from the server keep their local values.
 */
package com.bravalia.common.storage;

import com.bravalia.common.network.entity.healthwarning.HealthWarningModel;

/***
 * 保存健康提醒的数据
 */
public class HealthWarningDao {

    private static final String CACHE_KEY = "cache_heal_warning";

    public static HealthWarningModel getHealthWarningModel() {
        return CacheManager.INSTANCE.getData(CACHE_KEY, HealthWarningModel.class);
    }

    /**
     * Returns 0 when nothing is cached, otherwise the cached model's state.
     */
    public static int openState() {
        HealthWarningModel model = getHealthWarningModel();
        if (model == null) {
            return 0;
        }
        return model.getState();
    }

    /***
     * 保存新的健康提醒
     */
    public static void saveHealthWarning(HealthWarningModel model) {
        // Clears the key first, so the new model replaces whatever was stored before.
        removeHealthWarning();
        CacheManager.INSTANCE.saveData(CACHE_KEY, model);
    }

    /***
     * 编辑健康提醒
     */
    public static void editHealthWarning(HealthWarningModel model) {
        CacheManager.INSTANCE.saveData(CACHE_KEY, model);
    }

    /***
     * 将接口数据保存到本地
     *
     * @param healthWarningModel 从接口获取的健康提醒信息
     */
    public static HealthWarningModel saveHealthWarningInfo(HealthWarningModel healthWarningModel) {
        // With no cached model the server model is stored and returned as is; otherwise the eleven
        // fields below are copied onto the cached object, which is then saved and returned.
        HealthWarningModel newModel = getHealthWarningModel();
        if (newModel == null) {
            saveHealthWarning(healthWarningModel);
            return healthWarningModel;
        }

        newModel.setAppTime(healthWarningModel.getAppTime());
        newModel.setContactNumber(healthWarningModel.getContactNumber());
        newModel.setContactType(healthWarningModel.getContactType());
        newModel.setDays(healthWarningModel.getDays());
        newModel.setLeftBuyTimes(healthWarningModel.getLeftBuyTimes());
        newModel.setLeftFreeTimes(healthWarningModel.getLeftFreeTimes());
        newModel.setState(healthWarningModel.getState());
        newModel.setUsedBuyTimes(healthWarningModel.getUsedBuyTimes());
        newModel.setUsedFreeTimes(healthWarningModel.getUsedFreeTimes());
        newModel.setUserBuyTimes(healthWarningModel.getUserBuyTimes());
        newModel.setUserFreeTimes(healthWarningModel.getUserFreeTimes());
        CacheManager.INSTANCE.saveData(CACHE_KEY, newModel);
        return newModel;
    }

    /***
     * 删除健康提醒
     */
    public static void removeHealthWarning() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }
}
