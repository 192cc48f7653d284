/*
 * Caches the task list as one JSON array and keeps two day stamps beside it: when the server was
 * last queried and when task progress was last reset. add replaces the list with the server's
 * tasks, while setTask and initEventDayTask edit progress in place. canQuery and initEventDayTask
 * compare their stamps with the start of today so they act once per day.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.network.entity.other.IntegralListModel;
import com.bravalia.common.storage.model.IntegralTask;
import com.bravalia.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralTaskDao {

    private static final String CACHE_KEY = "CACHE_INTEGRAL_TASK";

    /**
     * 上次查询到后台的时间
     */
    public static final String TASK_QUERY_TIME = "TASK_QUERY_TIME";

    /**
     * task刷新的时间
     */
    public static final String TASK_REFRESH_TIME = "TASK_REFRESH_TIME";

    private static final Gson gson = new Gson();

    public static void add(IntegralListModel taksModel) {
        // The stored list is replaced, not merged, and groups are concatenated in this order, so
        // if ids repeat findTask returns the one from the earlier group.
        removeAll();
        List<IntegralTask> list = new ArrayList<>();
        list.addAll(taksModel.getNewUserTaskList());
        list.addAll(taksModel.getEveryDayTaskList());
        list.addAll(taksModel.getOtherTaskList());
        list.addAll(taksModel.getSginTaskList());

        CacheManager.INSTANCE.saveString(CACHE_KEY, gson.toJson(list));
    }

    public static void removeAll() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }

    public static boolean isEmpty() {
        // Reports only whether a string is stored; an empty JSON array would still count as not
        // empty.
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        return TextUtils.isEmpty(json);
    }

    public static IntegralTask findTask(int taskId) {
        List<IntegralTask> list = getTaskList();
        for (IntegralTask item : list) {
            if (item.getId() == taskId) {
                return item;
            }
        }
        return null;
    }

    public static List<IntegralTask> findTasks(int typeId) {
        List<IntegralTask> list = getTaskList();
        List<IntegralTask> resultList = new ArrayList<>();
        for (IntegralTask item : list) {
            if (item.getTaskType() == typeId) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    public static void setTask(IntegralTask task) {
        List<IntegralTask> taskList = getTaskList();
        // Every task with this id gets the new over flag and current value while its other fields
        // stay, and the list is saved even when none matched.
        for (IntegralTask item : taskList) {
            if (item.getId() == task.getId()) {
                item.setOver(task.isOver());
                item.setCurrentValue(task.getCurrentValue());
            }
        }
        saveList(taskList);
    }

    /**
     * 跨天时重置任务进度
     */
    public static void initEventDayTask() {
        long refreshTime = CacheManager.INSTANCE.getLong(TASK_REFRESH_TIME);
        // A stored 0 means no refresh day has been recorded yet, so nothing is reset.
        if (refreshTime == 0) {
            return;
        }

        long today = DateUtil.getDayStartTime();
        // Any nonzero difference leads to a reset; a stamp from an earlier day lies below today's
        // start, gives a negative diff and so resets progress.
        long diff = refreshTime - today;
        if (diff == 0) {
            return;
        }

        List<IntegralTask> taskList = getTaskList();
        // Every task is reset, whatever its type, and the stamp then moves to today so later calls
        // on the same day return early.
        for (IntegralTask item : taskList) {
            item.setOver(0);
            item.setCurrentValue(0);
        }
        saveList(taskList);
        CacheManager.INSTANCE.saveLong(TASK_REFRESH_TIME, today);
    }

    private static List<IntegralTask> getTaskList() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        List<IntegralTask> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            list = gson.fromJson(json, new TypeToken<List<IntegralTask>>() {
            }.getType());
        }
        return list;
    }

    private static void saveList(List<IntegralTask> list) {
        CacheManager.INSTANCE.saveString(CACHE_KEY, gson.toJson(list));
    }

    /***
     * 重置刷新时间，该时间用于判断是否要刷新数据
     */
    public static void resetRefreshTime() {
        long today = DateUtil.getDayStartTime();
        CacheManager.INSTANCE.saveLong(TASK_REFRESH_TIME, today);
    }

    /***
     * 重置查询时间，该时间用于判断是否要从服务器上获取数据
     */
    public static void resetQueryTime() {
        long today = DateUtil.getDayStartTime();
        CacheManager.INSTANCE.saveLong(TASK_QUERY_TIME, today);
    }

    /***
     * 判断今天是否还可以查询后台
     *
     * @return true, 今天还未查询过；false, 今天已查询过
     */
    public static boolean canQuery() {
        long queryTime = CacheManager.INSTANCE.getLong(TASK_QUERY_TIME);
        long todayTime = DateUtil.getDayStartTime();
        // Any stored day other than today allows a query; resetQueryTime blocks further queries
        // until the next day.
        return queryTime != todayTime;
    }
}
