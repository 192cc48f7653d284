/*
 * Collects page visits and click events, saves each one in a local database through HiDataManager,
 * and uploads them to the server in batches. postMessage saves an event, counts it, and on every
 * getTrackingNumber-th event starts a batch upload. The private readEventCache runs a chain of
 * batches on one background thread: it queries up to one batch of rows, posts them as JSON,
 * deletes them on success, then starts the next batch. isUploading stops two chains from running
 * at once, and eventCount tracks how many saved events are still unsent. The public
 * readEventCache, called on network changes, uploads everything that is stored.
 */
package com.bravalia.commponent.module.bi;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.base.BaseCallback;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.BaseResult;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.storage.AppConfigManager;
import com.bravalia.common.utils.DeviceIdUtils;
import com.bravalia.common.utils.SystemUtils;
import com.bravalia.commponent.module.data.EventData;
import com.bravalia.commponent.module.data.HiDataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageEventManager {
    /**
     * A lazy singleton, created under a class lock in get().
     */
    private static PageEventManager mInstance = null;
    private static final String TAG = "PageEventManager";

    /**
     * Maps a page id to its start time as text, in epoch seconds; a second onPageStart for the
     * same page overwrites the first.
     */
    private final Map<String, String> pageMap = new HashMap<>();
    /**
     * Upload batches run one at a time on this thread.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Claimed at the start of a chain and cleared when the chain ends, fails, finds no network, or
     * finds no rows.
     */
    private final AtomicBoolean isUploading = new AtomicBoolean(false);
    /**
     * Unsent-event counter: postMessage adds to it, the public readEventCache resets it to the row
     * count, and each uploaded batch subtracts from it.
     */
    private int eventCount;

    /**
     * Once consent has been read as true it is not read again.
     */
    private boolean isAgreePrivacy = false;

    public static PageEventManager get() {
        if (mInstance == null) {
            synchronized (PageEventManager.class) {
                if (mInstance == null) {
                    mInstance = new PageEventManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 页面访问开始计时
     *
     * @param pageId
     */
    public void onPageStart(String pageId) {
        pageMap.put(pageId, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * 页面访问结束，记录停留时长
     *
     * @param pageId
     */
    public void onPageEnd(String pageId) {
        if (pageMap.containsKey(pageId)) {
            String startTime = pageMap.get(pageId);
            if (startTime != null && !TextUtils.isEmpty(startTime)) {
                try {
                    long startSeconds = Long.parseLong(startTime);
                    // Example: started at 1000, ended at 1045 gives 45, capped to 30; a negative
                    // value, as when the clock moves back, becomes 0.
                    long residenceTime = (System.currentTimeMillis() / 1000) - startSeconds;
                    if (residenceTime >= 30) {
                        residenceTime = 30;
                    }
                    if (residenceTime < 0) {
                        residenceTime = 0;
                    }
                    // A start time that fails to parse is caught here, and the entry is still
                    // removed below.
                    postMessage(PageEventEnum.PAGE, pageId, residenceTime, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pageMap.remove(pageId);
            }
        }
    }

    /**
     * 记录页面访问
     *
     * @param pageId
     */
    public void onPage(String pageId) {
        postMessage(PageEventEnum.PAGE, pageId, 0, "");
    }

    /**
     * 记录点击事件
     *
     * @param eventId
     */
    public void onEventMessage(String eventId) {
        postMessage(PageEventEnum.EVENT, eventId, 0, "");
    }

    /**
     * 记录点击事件
     *
     * @param eventId
     * @param otherValue
     */
    public void onEventMessage(String eventId, String otherValue) {
        postMessage(PageEventEnum.EVENT, eventId, 0, otherValue);
    }

    /**
     * 获取埋点上报频率
     *
     * @return
     */
    public int getTrackingNumber() {
        // SPUtils returns 0 for a missing key, so an unset or zero value gives the default batch
        // size of 10.
        int android_tracking_number = SPUtils.getInstance().getInt("android_tracking_number");
        return android_tracking_number == 0 ? 10 : android_tracking_number;
    }

    public void readEventCache() {
        //从数据库读取数据  limit为0 查询全部数据
        HiDataManager.INSTANCE.queryEventData(0, new BaseCallback<List<EventData>>() {
            @Override
            public void callback(int index, List<EventData> eventDaoList) {
                // Resyncs eventCount with the number of rows actually stored.
                LogUtils.i(TAG, ": eventDaoList = " + eventDaoList.size());
                eventCount = eventDaoList.size();
                // On the first run, when the PAGE_EVENT_CACHE flag is unset, stored rows are
                // deleted instead of uploaded, and the flag is set so later runs upload.
                if (!SPUtils.getInstance().getBoolean("PAGE_EVENT_CACHE")) {
                    HiDataManager.INSTANCE.deleteAllEventData();
                    SPUtils.getInstance().put("PAGE_EVENT_CACHE", true);
                    eventCount = 0;
                } else {
                    if (eventDaoList.size() > 0) {
                        //查询到的缓存数据上传，
                        readEventCache(0, eventDaoList.size());
                    }
                }
            }
        });
    }

    private void readEventCache(int index, int count) {
        // Only the call that starts a chain (index 0) claims the flag; the recursive calls run
        // under it. A start while a chain is running returns at once.
        if (index == 0 && !isUploading.compareAndSet(false, true)) {
            return;
        }
        // With no network the chain stops and releases the flag, so a later trigger can start a
        // new one.
        if (!SystemUtils.hasNetwork()) {
            isUploading.set(false);
            return;
        }
        singleThreadExecutor.execute(() -> {
            //每次上传的数量
            int limit = Math.min(count - index, getTrackingNumber());
            LogUtils.i(TAG, ": limit = " + limit + " ; index = " + index + " ; count = " + count);
            //从数据库读取数据
            HiDataManager.INSTANCE.queryEventData(limit, new BaseCallback<List<EventData>>() {
                @Override
                public void callback(int it, List<EventData> eventDaoList) {
                    //如果不大于0，说明缓存数据已经读完了
                    if (eventDaoList.size() > 0) {
                        //查询到的缓存数据上传，
                        post(eventDaoList, new OnPostEventCallback() {
                            @Override
                            public void onPostEventSuccess() {
                                //上传成功后，删除数据库的数据
                                HiDataManager.INSTANCE.deleteEventData(eventDaoList);
                                // Floored at zero, e.g. 12 minus a limit of 10 leaves 2, while 7
                                // becomes 0.
                                if (eventCount < limit) {
                                    eventCount = 0;
                                } else {
                                    eventCount -= limit;
                                }
                                // The success callback runs on the main thread, and this call
                                // hands the next batch back to the executor.
                                if (limit + index < count) {
                                    //递归循环调用该方法，待全部数据上传成功
                                    readEventCache(index + limit, count);
                                } else {
                                    isUploading.set(false);
                                }
                            }

                            @Override
                            public void onPostEventFail() {
                                // The flag is released and the unsent rows stay in the database
                                // for a later run.
                                isUploading.set(false);
                            }
                        });
                    } else {
                        // An empty query means nothing is left to send, so the chain ends.
                        isUploading.set(false);
                    }
                }
            });
        });
    }

    /**
     * @param eventType 浏览之行为
     * @param value     功能id
     */
    private synchronized void postMessage(PageEventEnum eventType, String value, long residenceTime, String otherValue) {
        // Events are dropped until privacy consent is seen. The call that first reads the consent
        // as true is recorded.
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy();
            if (!isAgreePrivacy) {
                return;
            }
        }
        // Location fields come from PreferencesUtils; the device id comes from DeviceIdUtils.
        EventData eventData = EventData.Companion.createEventData(eventType == PageEventEnum.PAGE ? 1 : 2, value, residenceTime, otherValue, DeviceIdUtils.getUUID(BaseApplication.getContext()), PreferencesUtils.getString("city"), PreferencesUtils.getString("province"), AppUtils.getAppVersionName(), false, PreferencesUtils.getString("countryName"), PreferencesUtils.getString("countryCode"), PreferencesUtils.getString("provinceCode"), PreferencesUtils.getString("cityCode"));
        // The method is synchronized, so concurrent callers cannot lose increments here.
        eventCount = eventCount + 1;
        //1、记录数据
        HiDataManager.INSTANCE.saveEventData(eventData);
        LogUtils.i(TAG, ": eventCount = " + eventCount + " ; eventData = " + eventData);
        //2、判断当前网络，无网络不上报
        //3、约定上报条数上报
        if (eventCount % getTrackingNumber() == 0) {
            readEventCache(0, getTrackingNumber());
        }
    }

    private void post(List<EventData> eventList, OnPostEventCallback callback) {
        // One JSON object per database row; all of them go in a single request.
        JSONArray jsonArray = new JSONArray();
        for (EventData eventData : eventList) {
            JSONObject jsonPage = new JSONObject();
            try {
                jsonPage.put("optKey", eventData.getOptKey());
                jsonPage.put("optType", eventData.getOptType());
                jsonPage.put("otherValue", eventData.getOtherValue());
                jsonPage.put("userId", eventData.getUserId());
                jsonPage.put("userName", eventData.getUserName());
                jsonPage.put("otherValue", eventData.getOtherValue());
                jsonPage.put("remainIntegral", eventData.getRemainIntegral());
                jsonPage.put("residenceTime", eventData.getResidenceTime());
                jsonPage.put("appVersion", eventData.getApp_version());
                jsonPage.put("osType", eventData.getOs_type());
                // The stored timestamp is in milliseconds and is sent in seconds.
                jsonPage.put("createTime", eventData.getTimeStamp() / 1000);
                jsonPage.put("areaType", eventData.getAreaType());
                jsonPage.put("deviceNumber", eventData.getDeviceNumber());
                // Empty country, province and city names are sent as "无".
                if (TextUtils.isEmpty(eventData.getCountryName())) {
                    jsonPage.put("countryName", "无");
                } else {
                    jsonPage.put("countryName", eventData.getCountryName());
                }
                if (TextUtils.isEmpty(eventData.getProvinceName())) {
                    jsonPage.put("provinceName", "无");
                } else {
                    jsonPage.put("provinceName", eventData.getProvinceName());
                }
                if (TextUtils.isEmpty(eventData.getCityName())) {
                    jsonPage.put("cityName", "无");
                } else {
                    jsonPage.put("cityName", eventData.getCityName());
                }
                jsonPage.put("countryCode", eventData.getCountryCode());
                jsonPage.put("provinceCode", eventData.getProvinceCode());
                jsonPage.put("cityCode", eventData.getCityCode());
                jsonPage.put("appName", 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonPage);
        }
        // The array is sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.Companion.create(jsonArray.toString(), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.Companion.getInstance().getApiWakeEvent().uploadEvent(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        // Success depends only on the code 200 in the result body; any other code,
                        // and any transport error, goes to onPostEventFail.
                        if (result.code() == 200) {
                            if (callback != null) {
                                callback.onPostEventSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onPostEventFail();
                            }
                        }
                        LogUtils.i(TAG, "onNext = " + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onPostEventFail();
                        }
                        LogUtils.e(TAG, ": error = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lets readEventCache decide what comes next after each batch is posted.
     */
    private interface OnPostEventCallback {
        void onPostEventSuccess();

        void onPostEventFail();
    }
}
