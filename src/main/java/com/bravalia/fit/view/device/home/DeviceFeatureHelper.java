/*
 * Builds the feature tiles on the device home screen and turns a tile tap into the matching screen
 * or BLE command. setFeaturesList clears and refills mList, using a fixed full set when no last
 * device is stored and a support-filtered set otherwise, then hands mList to the adapter. The
 * click listener indexes the same mList by position, so the list and the adapter must stay in
 * step. getApplicationMarketList fetches market apps asynchronously, caches them in
 * mApplicationModel and, through setHashAppMarket, rebuilds the whole list to show or hide the
 * market tile. Most open methods need a device model from the fragment and pass its mac to the
 * target screen.
 */
package com.bravalia.fit.view.device.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.entity.mine.ApplicationModel;
import com.bravalia.common.permissions.PermissionGroup;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.CardInfoDao;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.dialog.CommonTipDialog;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.temp.BleNet;
import com.bravalia.feature.device.DeviceNotifyActivity;
import com.bravalia.feature.device.aigc.AiDialPlateActivity;
import com.bravalia.feature.device.appmarket.ApplicationMarketActivity;
import com.bravalia.feature.device.bean.DeviceApplicationModel;
import com.bravalia.feature.device.nfc.CardBagActivity;
import com.bravalia.feature.device.nfc.CardBagNoCardActivity;
import com.bravalia.feature.device.setting.CameraActivity;
import com.bravalia.feature.device.setting.ContactActivity;
import com.bravalia.feature.device.setting.DeviceOtherSettingActivity;
import com.bravalia.feature.device.setting.HealthReminderActivity;
import com.bravalia.feature.device.setting.QrListActivity;
import com.bravalia.feature.device.setting.WeatherActivity;
import com.bravalia.feature.device.setting.clock.ClockActivity;
import com.bravalia.fit.R;
import com.bravalia.fit.view.device.home.adapter.DeviceFeaturesAdapter;
import com.bravalia.module.device.work.DeviceManager;
import com.bravalia.module.religion.activity.ReligionActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceFeatureHelper {

    private static final String TAG = "DeviceFeatureHelper";
    /**
     * Tile models in display order. The builders, refreshNotify and the click listener all share
     * this list and rely on its positions matching the adapter's.
     */
    private final List<DeviceFeatureModel> mList = new ArrayList<>();
    private final DeviceHomeFragment mFragment;
    private final DeviceFeaturesAdapter mAdapter;
    /**
     * Apps from the last non-empty market response. While it is non-null it blocks new requests,
     * and it is the value appMarket passes on.
     */
    private DeviceApplicationModel mApplicationModel;
    /**
     * Decides whether setSupport includes the market tile; setAllFeature adds that tile regardless
     * of this flag.
     */
    private boolean hashAppMarket = false;


    public DeviceFeatureHelper(DeviceHomeFragment mFragment,
                               DeviceFeaturesAdapter mAdapter) {
        this.mFragment = mFragment;
        this.mAdapter = mAdapter;
        this.mAdapter.setOnItemClickListener((a,v,p)->{
            // The tile is read before any check, so p must be a valid index into mList; this holds
            // as long as the adapter was last given mList.
            DeviceFeatureModel deviceFeatureModel = mList.get(p);
            if (ServiceManager.getDeviceService().getConnectedDevice()==null){
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01));
                return;
            }

            //防抖
            if (!DebouncingUtils.isValid("DeviceFeatureHelperClickListener", 500L)) {
                return;
            }

            switch (deviceFeatureModel.getType()) {
                case DeviceFeatures.WEATHER://Weather
                    this.openWeather();
                    break;

                case DeviceFeatures.NOTIFICATION://Notifications
                case 83:
                    this.openNotification();
                    break;
                case DeviceFeatures.QIBLA://Religion
                    Navigator.start(this.mFragment.mContext,ReligionActivity.class);
                    break;
                case DeviceFeatures.ALARM_CLOCK://Alarm
                    this.openAlarmClock();
                    break;
                case DeviceFeatures.SHAKE_TO_TAKE_PICTURES://Take a picture
                    this.takePicture();
                    break;
                case DeviceFeatures.FIND_BOND://查找手表
                    // Find-watch taps also pass a per-view 3000 ms debounce on top of the shared
                    // 500 ms one, so repeated taps within three seconds send only one find
                    // command.
                    if (DebouncingUtils.isValid(v, 3000L)){//三秒内只能点击一次
                        this.findBand();
                    }
                    break;
                case DeviceFeatures.QIAN_BAO://Pay
                    this.openWallet();
                    break;
                case DeviceFeatures.CONTACT://Contacts
                    this.openContact();
                    break;
                case DeviceFeatures.APP_MARKET://Application Market
                    this.appMarket();
                    break;
                case DeviceFeatures.MING_PIAN://Family and Business
                    this.openBusiness();
                    break;
                case DeviceFeatures.HEALTH_REMINDER://Health reminders
                    this.healthReminder();
                    break;
                case DeviceFeatures.CHAT_GPT://ChatGPT
                    this.goChatGpt();
                    break;
                case DeviceFeatures.AI_DIAL_PLATE://AI dial
                    Navigator.start(this.mFragment.mContext,AiDialPlateActivity.class);
                    break;
                case DeviceFeatures.TRANSLATE://Translator
                    Navigator.start(this.mFragment.mContext,"/translate/home");
                    break;
                case DeviceFeatures.NFC_CARD://银行卡
                    this.nfcCard();
                    break;
                case DeviceFeatures.OtherSettings://Other settings
                    this.otherSettings();
                    break;
                // Any type without a case here is ignored.
                default:
                    break;
            }
        });
    }

    /**
     * Rebuilds the list from scratch on each call; setHashAppMarket relies on this to add or drop
     * the market tile. For example, with no stored last device the list is the eleven tiles of
     * setAllFeature, whatever the connection state.
     */
    public void setFeaturesList() {
        mList.clear();
        if (DeviceDao.getDevice(DeviceDao.getLastDeviceMac()) == null) {
            this.setAllFeature();
        } else {
            this.setSupport();
        }
        BleDevice bleDevice = ServiceManager.getDeviceService().getConnectedDevice();
        mAdapter.setHashConnectDevice(bleDevice != null);
        mAdapter.setList(mList);
    }

    /**
     * Redraws the notification tiles in place without rebuilding or reordering mList.
     */
    public void refreshNotify() {
        for (DeviceFeatureModel model : mList) {
            if (model.getType() == DeviceFeatures.NOTIFICATION) {
                mAdapter.notifyItemChanged(mList.indexOf(model));
            }
        }
    }

    /**
     * Fixed eleven-tile set used when no device is stored. It includes the market tile even when
     * mApplicationModel is null, and in that case appMarket ignores the tap.
     */
    private void setAllFeature() {

        mList.add(new DeviceFeatureModel(DeviceFeatures.APP_MARKET));//Application Market
        mList.add(new DeviceFeatureModel(DeviceFeatures.NOTIFICATION));//Notifications
        mList.add(new DeviceFeatureModel(DeviceFeatures.CONTACT));//Contacts
        mList.add(new DeviceFeatureModel(DeviceFeatures.MING_PIAN));//Family and Business
        mList.add(new DeviceFeatureModel(DeviceFeatures.WEATHER));//Weather
        mList.add(new DeviceFeatureModel(DeviceFeatures.FIND_BOND));//Find the watch
        mList.add(new DeviceFeatureModel(DeviceFeatures.HEALTH_REMINDER));//Health reminders
        mList.add(new DeviceFeatureModel(DeviceFeatures.QIAN_BAO));//Pay
        mList.add(new DeviceFeatureModel(DeviceFeatures.ALARM_CLOCK));//Alarm
        mList.add(new DeviceFeatureModel(DeviceFeatures.SHAKE_TO_TAKE_PICTURES));//Take a picture
        mList.add(new DeviceFeatureModel(DeviceFeatures.OtherSettings));//Other settings
    }

    /**
     * Notifications, health reminders and other settings are always present. ChatGPT and AI dial
     * need both the support flag and a live DeviceManager connection, and the rest need only their
     * support flag. Example: with hashAppMarket false, no connection and only WEATHER supported,
     * the list is NOTIFICATION, WEATHER, HEALTH_REMINDER, OtherSettings.
     */
    private void setSupport() {
        if (hashAppMarket) mList.add(new DeviceFeatureModel(DeviceFeatures.APP_MARKET));//Application Market
        mList.add(new DeviceFeatureModel(DeviceFeatures.NOTIFICATION));//Notifications
        CacheManager.INSTANCE.getBoolean("chat_gpt_switch");
        if (DeviceDao.isSupport(DeviceFeatures.CHAT_GPT) && DeviceManager.getInstance().isConnected()){
            mList.add(new DeviceFeatureModel(DeviceFeatures.CHAT_GPT));//ChatGPT
        }

        if (DeviceDao.isSupport(DeviceFeatures.AI_DIAL_PLATE) && DeviceManager.getInstance().isConnected()){
            mList.add(new DeviceFeatureModel(DeviceFeatures.AI_DIAL_PLATE));//AI dial
        }

        if (DeviceDao.isSupport(DeviceFeatures.NFC_CARD)) mList.add(new DeviceFeatureModel(DeviceFeatures.NFC_CARD));//Bank card
        if (DeviceDao.isSupport(DeviceFeatures.CONTACT)) mList.add(new DeviceFeatureModel(DeviceFeatures.CONTACT));//Contacts
        if (DeviceDao.isSupport(DeviceFeatures.MING_PIAN)) mList.add(new DeviceFeatureModel(DeviceFeatures.MING_PIAN));//Family and Business
        if (DeviceDao.isSupport(DeviceFeatures.WEATHER)) mList.add(new DeviceFeatureModel(DeviceFeatures.WEATHER));//Weather
        if (DeviceDao.isSupport(DeviceFeatures.FIND_BOND)) mList.add(new DeviceFeatureModel(DeviceFeatures.FIND_BOND));//Find the watch
        mList.add(new DeviceFeatureModel(DeviceFeatures.HEALTH_REMINDER));//Health reminders
        if (DeviceDao.isSupport(DeviceFeatures.QIAN_BAO)) mList.add(new DeviceFeatureModel(DeviceFeatures.QIAN_BAO));//Pay
        if (DeviceDao.isSupport(DeviceFeatures.ALARM_CLOCK)) mList.add(new DeviceFeatureModel(DeviceFeatures.ALARM_CLOCK));//Alarm
        if (DeviceDao.isSupport(DeviceFeatures.SHAKE_TO_TAKE_PICTURES)) mList.add(new DeviceFeatureModel(DeviceFeatures.SHAKE_TO_TAKE_PICTURES));//Take a picture
        if (DeviceDao.isSupport(DeviceFeatures.QIBLA)) mList.add(new DeviceFeatureModel(DeviceFeatures.QIBLA));//Religion
        if (DeviceDao.isSupport(DeviceFeatures.TRANSLATE)) mList.add(new DeviceFeatureModel(DeviceFeatures.TRANSLATE));//Translator
        mList.add(new DeviceFeatureModel(DeviceFeatures.OtherSettings));//Other settings
    }


    /**
     * Setting the flag rebuilds the entire list at once, even when the value has not changed.
     */
    public void setHashAppMarket(boolean has) {
        this.hashAppMarket = has;
        this.setFeaturesList();
    }

    // Application Market
    public void getApplicationMarketList() {
        // With no device in the fragment, the cached apps are cleared and the market tile is
        // hidden. Otherwise, a result cached by an earlier success skips the request entirely.
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            mApplicationModel = null;
            setHashAppMarket(false);
            return;
        }
        if (mApplicationModel != null) {
            return;
        }
        String code = deviceModel.getCode();
        String bluetoothName = deviceModel.getBluetoothName();
        // A non-empty mother Bluetooth name replaces the device's own name in the request.
        if (!TextUtils.isEmpty(deviceModel.getMotherBluetoothName())) {
            bluetoothName = deviceModel.getMotherBluetoothName();
        }
        new BleNet().getApplicationMarketList(code, bluetoothName, new BaseObserver<List<ApplicationModel>>() {

            @Override
            public void onSuccess(List<ApplicationModel> list) {
                LogUtils.i(TAG, "getAppMarket success");
                // Only a non-empty list is cached and shows the tile. An empty list leaves both
                // the cache and the flag as they were, so the next call sends the request again.
                if (CollectionUtils.isNotEmpty(list)) {
                    mApplicationModel = new DeviceApplicationModel(list);
                    setHashAppMarket(true);
                } else {
                    LogUtils.i(TAG, "getAppMarket success list is empty");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.w(TAG, "getAppMarket fail");
                // A failed request hides the tile but leaves mApplicationModel as it was.
                setHashAppMarket(false);
            }
        });
    }

    /**
     * Checks the stored "values" entries against the given id and records the result
     *
     * @param object :json
     * @param id     :application id
     * @param index  :application market index
     * @return whether the last checked entry matches the id
     */
    private boolean isHasDownload(JSONObject object, String id, int index) {
        if (object == null) {
            return false;
        }
        boolean isHasDownload = false;
        try {
            JSONArray values = object.getJSONArray("values");
            // Each entry overwrites the same preference and the same result, so only the last
            // entry's comparison survives. For example, with index 3 and entries whose ids are
            // [id, other], the method ends with market_application3 set to 0 and returns false.
            for (int i = 0; i < values.length(); i++) {
                JSONObject JSONObject = values.getJSONObject(i);
                // JSONObject.get returns the stored value as an Object, so a numeric id in the
                // JSON never equals a String id.
                isHasDownload = JSONObject.get("id").equals(id);
                if (isHasDownload) {
                    PreferencesUtils.putInt("market_application" + index, 1);
                } else {
                    PreferencesUtils.putInt("market_application" + index, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHasDownload;
    }


    //nfc card
    public void nfcCard() {

        // A non-empty card list opens the card bag, an empty one opens the no-card screen, and a
        // null result is only logged and opens nothing.
        List cardInfoList = CardInfoDao.queryAllCard();
        if (cardInfoList != null) {
            LogUtils.d("cardInfoList 长度:" + cardInfoList.size());
            if (cardInfoList.size() > 0) {
                Bundle bundle = new Bundle();
                Navigator.start(mFragment.mContext, CardBagActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                Navigator.start(mFragment.mContext, CardBagNoCardActivity.class, bundle);
            }


        } else {
            LogUtils.d("cardInfoList TextUtils null");
        }
    }

    public void openWallet() {
        Bundle bundle = new Bundle();
        // Type 0 opens the shared QR list screen for the wallet tile; openBusiness opens the same
        // activity with type 1.
        bundle.putInt("type", 0);
        Navigator.start(mFragment.mContext, QrListActivity.class, bundle);
    }

    public void openBusiness() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        Navigator.start(mFragment.mContext, QrListActivity.class, bundle);
    }

    public void openWeather() {
        // Like most open methods here, it shows a toast and stops when the fragment has no device
        // model; otherwise it passes the mac on.
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.mContext, WeatherActivity.class, bundle);
    }

    public void openNotification() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }

        // The notification screen opens only after READ_PHONE_STATE is granted; if it is denied,
        // the generic permissions tip is shown instead.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("mac", deviceModel.getMac());
                Navigator.start(mFragment.mContext, DeviceNotifyActivity.class, bundle);
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mFragment.mContext, null);
            }
        }, "android.permission.READ_PHONE_STATE");
    }

    public void openAlarmClock() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.mContext, ClockActivity.class, bundle);
    }

    public void openContact() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.mContext, ContactActivity.class, bundle);
    }

    public void takePicture() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }

        // The camera screen opens only after the camera permission group is granted; if it is
        // denied, the permissions tip is shown.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("mac", deviceModel.getMac());
                Navigator.start(mFragment.mContext, CameraActivity.class, bundle);
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mFragment.mContext, null);
            }
        }, PermissionGroup.CAMERA_PERMISSIONS);
    }

    /**
     * Unlike the other actions, this skips the device-model check. It sends the find command
     * straight to the device service, records the find-device page event and shows a toast.
     */
    public void findBand() {
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand());
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_FIND_DEVICE);

        ToastUtils.showToast(mFragment.getString(R.string.tip_0928_1));
    }

    public void otherSettings() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        // The model goes under the key DeviceModel, capitalised unlike the deviceModel key used
        // for the dial market, so the receiving screen must use this exact name.
        bundle.putSerializable("DeviceModel",deviceModel);
        Navigator.start(mFragment.mContext, DeviceOtherSettingActivity.class, bundle);
    }

    public void healthReminder() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // The stored setting model for this mac is passed on exactly as DeviceSettingDao returns
        // it.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceSettingModel", deviceSettingModel);
        Navigator.start(mFragment.mContext, HealthReminderActivity.class, bundle);
    }

    public void appMarket() {
        // Ignores the tap until getApplicationMarketList has cached a non-empty app list.
        if (mApplicationModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceApplicationModel", mApplicationModel);
        Navigator.start(mFragment.mContext, ApplicationMarketActivity.class, bundle);
    }

    public void goChatGpt() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // ChatGPT opens by route path rather than by activity class, after the same device-model
        // check.
        Navigator.start(mFragment.mContext, "/chatGpt/home");
    }

}
