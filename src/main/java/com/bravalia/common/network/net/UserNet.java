/*
 * Wraps user, friend, guard and sport requests. Most methods build a parameter map or request
 * object, call a Retrofit service, apply NetworkScheduler's transformer and subscribe the caller's
 * observer, which is the only channel for results. Two methods can skip the network: getGrade
 * answers from HttpCacheManager when the daily grade marker shows type 1 was already fetched
 * today, and getIntegralList returns without any callback when IntegralTaskDao says no query is
 * due and it already holds tasks. The user service is captured at construction, while the other
 * APIs are looked up from RetrofitManager on each call.
 */
package com.bravalia.common.network.net;

import android.text.TextUtils;

import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.network.api.UserService;
import com.bravalia.common.network.entity.BasicRequest;
import com.bravalia.common.network.entity.friend.FamilyMemberModel;
import com.bravalia.common.network.entity.friend.FriendUserAllDataBean;
import com.bravalia.common.network.entity.friend.MemberMangerResponse;
import com.bravalia.common.network.entity.healthwarning.GuardTotalCountModel;
import com.bravalia.common.network.entity.healthwarning.HealthWaring;
import com.bravalia.common.network.entity.healthwarning.HealthWarningModel;
import com.bravalia.common.network.entity.other.IntegralListModel;
import com.bravalia.common.network.entity.sport.SportResultModel;
import com.bravalia.common.network.entity.user.GradeModel;
import com.bravalia.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.bravalia.common.network.entity.user.UserIntegralInfo;
import com.bravalia.common.storage.HttpCacheManager;
import com.bravalia.common.storage.IntegralTaskDao;
import com.bravalia.common.storage.model.IntegralTask;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.SystemUtils;
import com.bravalia.common.utils.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserNet {

    /**
     * Captured once in the constructor and used by getGrade, getMembersUserInfo, membersPayed,
     * getUserIntegralInfo, getIntegralList, integralSgin and saveBatchIntegralRecord; the static
     * getIntegralAgreement fetches the user API itself.
     */
    private final UserService mUserService;


    public UserNet() {
        mUserService = RetrofitManager.Companion.getInstance().getApiUser();
    }

    /**
     * 获取运动详情
     * @param movetype
     */
    public void getSportDetail(int movetype, String syncId, int maxType, String maxValue, BaseObserver<SportResultModel> baseObserver) {
        // movementType is always sent as an int; syncId only when non-empty; maxType and maxValue
        // only together, when maxType is non-zero and maxValue non-empty, e.g. maxType 3 with
        // maxValue "" sends neither, and maxType goes as text.
        Map<String, Object> map = new HashMap<>();
        map.put("movementType", movetype);
        if (!TextUtils.isEmpty(syncId)) {
            map.put("syncId", syncId);
        }
        if (maxType != 0 && !TextUtils.isEmpty(maxValue)) {
            map.put("maxType", String.valueOf(maxType));
            map.put("maxValue", maxValue);
        }
        // Goes through the wake API rather than mUserService.
        RetrofitManager.Companion.getInstance().getApiWake().getSportDetail(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(baseObserver);
    }

    // 类型1每天只请求一次
    private boolean canGetGrade(int type) {
        // Only type 1 is limited; every other type falls through to true. For type 1 a missing
        // marker allows the request, and a marker equal to today's yyyy-MM-dd string blocks it.
        // This method only reads the marker and never writes it.
        switch (type) {
            case 1:
                String lastTime = PreferencesUtils.getString("user_level_time_str");
                if (TextUtils.isEmpty(lastTime)) {
                    return true;
                }
                return !lastTime.equals(DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
        return true;
    }

    /**
     * 获取等级
     * @param type
     * @param observer
     */
    public void getGrade(int type, BaseObserver<GradeModel> observer) {
        // When blocked, the cached model under key 1 goes straight to onSuccess on the calling
        // thread, bypassing the scheduler and without subscribing the observer to anything; if the
        // cache holds nothing the code falls through and makes the request anyway.
        if (!canGetGrade(type)) {
            GradeModel model = HttpCacheManager.getGradeModel(1);
            if (model != null) {
                observer.onSuccess(model);
                return;
            }
        }
        mUserService.getGrade(type)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * The reverse sense of canGetGrade: true only when the stored VIP marker equals today's
     * yyyy-MM-dd string, and false when it is missing or from another day.
     */
    public boolean canGetMembersUserInfo() {
        String lastTime = PreferencesUtils.getString("user_vip_time_str");
        if (TextUtils.isEmpty(lastTime)) {
            return false;
        }
        return lastTime.equals(DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /**
     * 查找用户信息
     * @param userId
     * @param observer
     */
    public void findUserInformation(String userId, BaseObserver<FamilyMemberModel> observer) {
        RetrofitManager.Companion.getInstance().getApiFriend().findUserInformation(userId)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取家庭成员
     * @param observer
     */
    public void getMemberManage(BaseObserver<MemberMangerResponse> observer) {
        RetrofitManager.Companion.getInstance().getApiFriend().memberManage()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取邀请处理中家庭成员的数量
     * @param observer
     */
    public void getHandleNumber(BaseObserver<Integer> observer) {
        RetrofitManager.Companion.getInstance().getApiFriend().getHandleNumber()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取健康详细数据
     * @param observer
     */
    public void getHealthyInfo(BaseObserver<FriendUserAllDataBean> observer) {
        // Today's date formatted as yyyyMMdd is parsed to an int, so it is sent as a number whose
        // digits read year, month and day; the second argument is always "0".
        RetrofitManager.Companion.getInstance().getApiFriend().getFamilyHealthDetailInfo(Integer.parseInt(TimeUtils.INSTANCE.toString(new Date(System.currentTimeMillis()), "yyyyMMdd")), "0")
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取会员信息
     * @param observer
     */
    public void getMembersUserInfo(BaseObserver<UserModel> observer) {
        // Sends a freshly constructed MembersUserInfo request; no fields are set on it here.
        mUserService.getMembersUserInfoRx(new BasicRequest.MembersUserInfo())
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 付款成功，付款成功回调
     * @param orderNo  订单号
     * @param observer
     */
    public void membersPayed(String orderNo, BaseObserver<UserModel> observer) {
        Map<String, Object> map = new HashMap<>();
        // appTime is the current time in whole seconds, e.g. 98765 ms gives "98"; locale is the
        // language code from SystemUtils.
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        map.put("orderNo", orderNo);
        map.put("signData", "");
        mUserService.membersPayed(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取积分说明
     * @param observer
     */
    public static void getIntegralAgreement(BaseObserver<String> observer) {
        // Static, so it fetches the user API from RetrofitManager rather than using mUserService;
        // the map holds only appTime and locale.
        Map<String, Object> map = new HashMap<>();
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        RetrofitManager.Companion.getInstance().getApiUser().getIntegralAgreement(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }


    /**
     * 获取用户积分信息
     * @param observer
     */
    public void getUserIntegralInfo(BaseObserver<UserIntegralInfo> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        mUserService.getUserIntegralInfo(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取积分任务列表信息
     * @param observer
     */
    public void getIntegralList(BaseObserver<IntegralListModel> observer) {
        // Skips the call only when a query is not due and local tasks already exist: canQuery
        // false with an empty DAO still requests, and canQuery true always requests. On a skip the
        // observer receives no callback at all, so callers must not wait for one.
        if (!IntegralTaskDao.canQuery() && !IntegralTaskDao.isEmpty())
            return;
        Map<String, Object> map = new HashMap<>();
        // appTime here comes from DateUtil.getDayStartTime() rather than the current-seconds
        // string the other methods send.
        map.put("appTime", DateUtil.getDayStartTime());
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        mUserService.getIntegralList(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * Removes every entry with id 11 in place, not just the first. Iterator.remove lets the list
     * shrink mid-loop without the ConcurrentModificationException that list.remove inside a
     * for-each would raise; the list must support removal, and a null list throws
     * NullPointerException.
     */
    public static void removeLookAdTask(List<IntegralTask> list) {
        Iterator<IntegralTask> iterator = list.iterator();
        while (iterator.hasNext()) {
            IntegralTask next = iterator.next();
            // 11: 看广告任务
            if (next.getId() == 11) {
                iterator.remove();
            }
        }
    }

    /**
     * 积分签到
     * @param observer
     */
    public void integralSgin(int sign, BaseObserver<Integer> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        // sginCount goes as the int passed in and sginTime as the day-start value, next to the
        // usual appTime and locale.
        map.put("sginCount",sign);
        map.put("sginTime",DateUtil.getDayStartTime());
        mUserService.integralSgin(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 上传列表
     * @param list
     * @param observer
     */
    public void saveBatchIntegralRecord(List<SaveBatchIntegralRecordModel> list, BaseObserver<Object> observer) {
        // The list becomes the request argument as given; nothing is filtered or copied here.
        mUserService.saveBatchIntegralRecord(list)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 出发贵人
     * @param observer
     */
    public void openHealthWarning(BaseObserver<Object> observer) {
        // HealthWaring is built from the current seconds and the language code, the same way as in
        // deleteHealthWarning, and sent through the guard API.
        RetrofitManager.Companion.getInstance().getApiGuard().openHealthWarning(new HealthWaring(String.valueOf(System.currentTimeMillis() / 1000), SystemUtils.getLanguage().getLanguage()))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }
    /**
     * 删除出发贵人
     * @param observer
     */
    public void deleteHealthWarning(BaseObserver<Object> observer) {
        RetrofitManager.Companion.getInstance().getApiGuard().deleteHealthWarning(new HealthWaring(String.valueOf(System.currentTimeMillis() / 1000), SystemUtils.getLanguage().getLanguage()))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     *添加紧急联系人
     * @param observer
     */
    public void addHealthWarningContact(String contactNumber,String contactType, BaseObserver<HealthWarningModel> observer) {
        // contactNumber and contactType are sent unchanged, with no empty or null check here.
        Map<String, Object> map = new HashMap<>();
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("contactNumber",contactNumber);
        map.put("contactType",contactType);
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        RetrofitManager.Companion.getInstance().getApiGuard().addHealthWarningContact(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取出发贵人的联系人总数
     * @param observer
     */
    public void getTotalGuardCount(BaseObserver<GuardTotalCountModel> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        RetrofitManager.Companion.getInstance().getApiGuard().getTotalGuardCount(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     *  购买出发贵人成功之后，执行回调
     *  @param obserber
     */
    public void guradPayCallback(String orderNo ,BaseObserver<Object> obserber) {
        // Same parameter set as membersPayed, but sent to the guard API and reported to an Object
        // observer.
        Map<String, Object> map = new HashMap<>();
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("locale", SystemUtils.getLanguage().getLanguage());
        map.put("orderNo",orderNo);
        map.put("signData", "");
        RetrofitManager.Companion.getInstance().getApiGuard().guardPayCall(map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(obserber);
    }
}
