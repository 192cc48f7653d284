/*
 * Drives the main screen's startup and its answers to the watch and to app events. initData
 * registers with EventBus and runs a chain: notification listener, network receiver, SMS and call
 * permissions by device capability, then a location dialog whose every branch (grant, denial,
 * cancel, pre-Android-10) ends in requestUncompletedSport. That method uploads device sport data
 * and offers to resume or discard unfinished sports. A forever-observer on the start-sport
 * LiveData replies to the watch with 2 when it posts a navigation event, otherwise 0; the shared
 * unCompletedSportDialog field lets an open resume dialog block that switch. loadData runs a
 * once-a-day forced-logout request, and onDestroy undoes each registration and drops pending
 * handler posts.
 */
package com.bravalia.fit.view;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseCallback;
import com.bravalia.common.event.MainNavigationClassify;
import com.bravalia.common.event.MainNavigationEvent;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.network.net.SysNet;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.event.RefreshUserInfoEvent;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.NotificationsUtils;
import com.bravalia.commonui.dialog.CommonBottomTipDialog;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.bi.NetWorkChangeBroadcast;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.data.HiDataManager;
import com.bravalia.commponent.module.data.SportData;
import com.bravalia.commponent.module.sport.SportTypeConstant;
import com.bravalia.commponent.module.friends.FriendHomeManager;
import com.bravalia.commponent.module.temp.UserBiz;
import com.bravalia.feature.course.activity.TrainActivity;
import com.bravalia.feature.sport.activity.SportActivity;
import com.bravalia.fit.R;
import com.bravalia.fit.service.MyNotificationListenerService;
import com.bravalia.fit.view.sport.BaseSportFragment;
import com.bravalia.fit.view.sport.TabSportFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MainUIActivity {
    private static final String TAG = "MainActivity";
    public MainNavigationManager mNavigationManager;

    /**
     * Bound to the looper of the thread that creates the activity; it carries the 30 s
     * notification-listener rechecks and the 100 ms startSport polls, all cleared in onDestroy.
     */
    private final Handler handler = new Handler();
    private NetWorkChangeBroadcast mNetWorkChangeBroadcast;

    // 监听设备/APP启动的运动模式页面
    private final Observer<Integer> startSportObserver = type -> {
        LogUtils.i(TAG,"startSport = " + type);
        // 如果运动页面已经打开，不会执行切换操作
        String clazzName = ActivityUtils.getTopActivity().getLocalClassName();
        // Only the four phone sport types can switch pages, and only when the top activity is
        // neither the sport nor the training screen; every other case falls through to the 0 reply
        // at the end.
        if ((type == SportTypeConstant.Phone_indoor_running || type == SportTypeConstant.Phone_outdoor_walking
                || type == SportTypeConstant.Phone_outdoor_riding || type == SportTypeConstant.Phone_outdoor_running) && (!SportActivity.class.getName().equals(clazzName) && !TrainActivity.class.getName().equals(clazzName))) {

            // While the unfinished-sport dialog is showing, the request is refused with 0, as it
            // also is when the app is in the background.
            if (this.unCompletedSportDialog == null || !this.unCompletedSportDialog.isShowing()) {
                // 如果当前程序打开
                if (AppUtils.isAppForeground()) {
                    // APP已经打开，所以给手环一个返回值。成功
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSwitchResponse(2));
                    MainNavigationEvent event;
                    if (type == SportTypeConstant.Phone_indoor_running) {
                        // 显示进室内跑
                        event = MainNavigationEvent.createEvent(MainNavigationClassify.CLASSIFY_GO_INDOOR_RUN_FROM_DEVICE);
                    } else if (type == SportTypeConstant.Phone_outdoor_walking) {
                        // 户外走路
                        event = MainNavigationEvent.createEvent(MainNavigationClassify.CLASSIFY_GO_WALKING_FROM_DEVICE);
                    } else if (type == SportTypeConstant.Phone_outdoor_riding) {
                        // 室外骑行
                        event = MainNavigationEvent.createEvent(MainNavigationClassify.CLASSIFY_GO_RIDE_FROM_DEVICE);
                    } else {

                        // 显示进户外跑
                        event = MainNavigationEvent.createEvent(MainNavigationClassify.CLASSIFY_GO_OUTDOOR_RUN_FROM_DEVICE);
                    }
                    // postValue hands the navigation event to the main LiveData; the return skips
                    // the failure reply below, so the watch gets exactly one answer.
                    GlobalLiveDataManager.Companion.getInstance().getMainNavigationLiveData().postValue(event);
                    return;
                }
            }
        }
        // 无法切换到运动页面，给手环返回0
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSwitchResponse(0));
    };

    /**
     * 请求需要的权限--------------start
     * <p>
     * 权限统一管理
     */
    private void requestPermissions() {
        // With no current device nothing is asked; otherwise SMS and call permissions are asked
        // only when isSupportNot is true for "Messages" or "Call" respectively.
        DeviceModel currentDevice = DeviceDao.getCurrentDevice();
        if (currentDevice != null) {
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(currentDevice.getMac());
            // 1.短信
            if (deviceSettingModel.isSupportNot("Messages")) {
                requestPermissionsWithSms();
            }
            // 2.电话
            if (deviceSettingModel.isSupportNot("Call")) {
                requestPermissionsWithCall();
            }

        }
    }

    /**
     * 请求定位权限
     */
    private void requestPermissionsWithLocation() {
        String[] perArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Grant starts friend location and moves on to background location; denial goes straight
        // to the unfinished-sport check, so both paths reach it.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                // 启动定位
                FriendHomeManager.Companion.getInstance().startLocation();
                // 请求后台定位权限
                requestPermissionsWithBackgroundLocation();
            }

            @Override
            public void onDenied() {
                LogUtils.e(TAG, "拒绝定位权限了");
                // 检查未完成的运动
                requestUncompletedSport();
            }
        }, perArray);
    }

    /**
     * 请求后台定位权限
     */
    private void requestPermissionsWithBackgroundLocation() {
        // Android 10以上请求后台定位权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestUncompletedSport();
            return;
        }
        String[] perArray = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        // Both answers lead to the same unfinished-sport check; the result only affects location
        // itself.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                // 检查未完成的运动
                requestUncompletedSport();
            }

            @Override
            public void onDenied() {
                // 检查未完成的运动
                requestUncompletedSport();
            }
        }, perArray);
    }

    private void requestPermissionsWithSms() {
        String[] perArray = new String[2];
        perArray[0] = Manifest.permission.READ_SMS;
        perArray[1] = Manifest.permission.RECEIVE_SMS;
        // Both callbacks are empty, so nothing in this class reacts to the answer and the startup
        // chain doesn't wait on it.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        }, perArray);
    }

    private void requestPermissionsWithCall() {
        String[] perArray = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        }, perArray);
    }
    /**
     * 请求需要的权限--------------end
     */

    /**
     * 户外运动断开没有结束的数据
     */
    private CommonBottomTipDialog unCompletedSportDialog;

    private void requestUncompletedSport() {
        // 补传运动数据
        HiDataManager.INSTANCE.execUploadDeviceSportData();

        HiDataManager.INSTANCE.requestUncompletedData(new BaseCallback<List<SportData>>() {
            @Override
            public void callback(int code, List<SportData> data) {
                // Only a non-empty list opens the dialog; the result code is not looked at.
                if (!data.isEmpty()) {
                    unCompletedSportDialog = new CommonBottomTipDialog(context, getString(R.string.tip144), getString(R.string.sport_uncomplete_tip)
                            , new String[]{getString(R.string.dialog_fangqi), getString(R.string.string_continue)});
                    unCompletedSportDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                        @Override
                        public void onSuccess() {
                            // Only the first record's type and start time are handed to
                            // SportActivity to resume that session; any further records are not
                            // passed.
                            Intent sportIntent = new Intent(context, SportActivity.class);
                            sportIntent.putExtra("type", data.get(0).getType());
                            sportIntent.putExtra("timeStamp", data.get(0).getStartTime());
                            context.startActivity(sportIntent);

                        }

                        @Override
                        public void onFail() {
                            // 直接删除当前运动数据
                            HiDataManager.INSTANCE.deleteSportData(data);
                        }
                    });
                    unCompletedSportDialog.show();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // 强制退出
        forceQuit();
    }

    /**
     * Runs once per value of DateUtil.getDayStartTime(): if the cached value is at least today's,
     * it returns. The day is saved before the request, so a failed call isn't retried until the
     * day value moves on.
     */
    private void forceQuit() {
        long cacheLongV = CacheManager.INSTANCE.getLong("force_quit_key");
        long todayStartTime = DateUtil.getDayStartTime();
        if (todayStartTime <= cacheLongV) {
            return;
        }
        CacheManager.INSTANCE.saveLong("force_quit_key", todayStartTime);
        SysNet.forceUserLogout(new BaseObserver<String>() {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Only a 401 logs the user out and relaunches the app; other failures and success
                // change nothing here.
                if (code == 401) {
                    UserBiz.logout();
                    AppUtils.relaunchApp(true);
                }
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-empty url takes priority over index; a missing index defaults to -1, and only 1..5
        // reach selectPage.
        String url = intent.getStringExtra("url");
        if (url != null && !TextUtils.isEmpty(url)) {
            MainNavigationManager.Companion.goPage(context, url);
        } else {
            // 默认跳转
            int index = intent.getIntExtra("index", -1);
            if (index >= 1 && index <= 5) {
                selectPage(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 2 fetches; the handler itself posts type 1 when done, so it never re-enters
        // this branch.
        if (event.getType() == 2) {
            // 刷新用户信息
            if (!UserDao.hasLogin()) {
                return;
            }
            // The request carries current Unix seconds, e.g. 123456789 ms becomes "123456".
            RetrofitManager.Companion.getInstance().getApiUser().getUserInfoRx(String.valueOf(System.currentTimeMillis() / 1000)).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new BaseObserver<UserModel>() {
                @Override
                public void onSuccess(UserModel userInfo) {
                    // Stored locally first, then sent to the watch with the birthday multiplied by
                    // 1000 and the energy unit from preferences, defaulting to 1 when unset.
                    UserDao.saveUserByInfo(userInfo);
                    // 下发用户信息
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendUserInfo(
                            userInfo.getUnit(), userInfo.getTemperatureUnit(), userInfo.getBirthday() * 1000L
                            , userInfo.getHeight(), userInfo.getWeight(), userInfo.getGoalNum(), userInfo.getGender(), SPUtils.getInstance().getInt("select_energy_unit", 1)));
                    // 通知页面刷新
                    EventBus.getDefault().post(new RefreshUserInfoEvent(1));
                }

                @Override
                public void onFail(int code, String msg) {
                    // 通知页面刷新
                    EventBus.getDefault().post(new RefreshUserInfoEvent(1));
                }
            });

        }
    }

    @Override
    public void initData() {
        super.initData();
        mNavigationManager = new MainNavigationManager(this);
        // Matched by unregister in onDestroy; the subscriber method needs it to receive
        // RefreshUserInfoEvent.
        EventBus.getDefault().register(this);
        initializationData();
    }

    @Override
    public void addObserve() {
        super.addObserve();
        // Matched by removeObserver in onDestroy; without it the forever-observer would outlive
        // the activity.
        GlobalLiveDataManager.Companion.getInstance().getStartSportLiveData().observeForever(startSportObserver);
    }

    private void initializationData() {
        // 启动消息通知服务
        startNotificationListenerService();
        // 注册广播
        registerBroadcast();
        // 请求权限
        requestPermissions();
        // Location (family sharing, then the unfinished-sport check) is explained and asked last.
        locationReveal();
    }

    /**
     * 启动消息通知服务
     */
    private void startNotificationListenerService() {
        // Returns at once when MyNotificationListenerService.isCreate is true; without
        // notification access it checks again every 30 s until access is given or the activity is
        // destroyed.
        if (MyNotificationListenerService.isCreate) {
            LogUtils.w(TAG, "已经唤醒成功，不用重新唤醒");
            return;
        }
        if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
            handler.postDelayed(this::startNotificationListenerService, 30 * 1000);
            return;
        }
        LogUtils.i(TAG, "开启消息监听服务");
        PackageManager pm = context.getPackageManager();
        // Disabling then enabling the listener component with DONT_KILL_APP makes the system bind
        // the notification listener again without killing the process.
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    private String obtainShareHtmlUserData(Intent intent) {
        // Returns null when the intent has no extras, else the "userId" extra, which may itself be
        // null.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        return bundle.getString("userId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterBroadcast();
        GlobalLiveDataManager.Companion.getInstance().getStartSportLiveData().removeObserver(startSportObserver);
        // A null token removes every pending callback and message, so no retry or poll runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Without discover, position 2 is ignored and later positions shift down one, e.g. 4 selects
     * tab 3; a position with no tab gives null from getTabAt and nothing is selected.
     */
    public void selectPage(int position) {
        // 如果是标准版，则不打开发现
        if (!hasDiscover()) {
            if (position == 2) {
                return;
            }
            if (position > 2) {
                position = position - 1;
            }
        }
        TabLayout.Tab tab = mBinding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Starts the sport on the sport tab, as the device asked, once the tab's page of that sport is
     * up (the tab was just selected); looks again every 100 ms for 5 s.
     */
    public void startSport(int sportType) {
        startSport(sportType, 50);
    }

    /**
     * Scans the attached fragments: the sport tab must exist and some BaseSportFragment of this
     * type must have its view created. These can be different fragments; once tries reaches 0 it
     * stops without notice.
     */
    private void startSport(int sportType, int tries) {
        TabSportFragment tab = null;
        boolean ready = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabSportFragment) tab = (TabSportFragment) fragment;
            if (fragment instanceof BaseSportFragment && ((BaseSportFragment) fragment).getSportType() == sportType
                    && fragment.getView() != null) ready = true;
        }
        if (tab != null && ready) {
            tab.startSport(sportType, false);
        } else if (tries > 0) {
            handler.postDelayed(() -> startSport(sportType, tries - 1), 100);
        }
    }

    private void registerBroadcast() {
        if (mNetWorkChangeBroadcast == null) {
            mNetWorkChangeBroadcast = new NetWorkChangeBroadcast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // API 26 and up use the registerReceiver overload that takes flags, passing
        // RECEIVER_EXPORTED; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(mNetWorkChangeBroadcast, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mNetWorkChangeBroadcast, intentFilter);
        }
    }

    private void unregisterBroadcast() {
        // The null check covers a destroy that happens before registerBroadcast ever ran.
        if (mNetWorkChangeBroadcast != null) {
            unregisterReceiver(mNetWorkChangeBroadcast);
        }
    }

    private void locationReveal() {
        // The dialog is shown on every initData run, with no check of whether location was already
        // granted.
        String title = getString(R.string.locationTitle);
        String content = getString(R.string.locationContent);

        String cancelText = getString(R.string.btn_cancel);
        String confirmText = getString(R.string.dialog_queding);
        // The dialog explains location use before the system prompt. It cannot be cancelled, so
        // the user must pick a button. Cancel requests nothing, and like a denial it goes on to the
        // unfinished-sport check.
        CommonBottomTipDialog tipDialog = new CommonBottomTipDialog(this, title, content, new String[]{cancelText, confirmText});
        tipDialog.setCancelable(false);
        tipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // 用户确认后请求定位权限
                requestPermissionsWithLocation();
                // The permission request is made before the dialog is dismissed; each button
                // dismisses the dialog itself in its own callback.
                tipDialog.dismiss();
            }

            @Override
            public void onFail() {
                tipDialog.dismiss();
                // 检查未完成的运动
                requestUncompletedSport();
            }
        });
        tipDialog.show();

    }


}
