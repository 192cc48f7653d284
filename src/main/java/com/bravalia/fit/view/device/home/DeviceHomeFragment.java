/*
 * Drives the device home screen: the horizontal list of bound watches, the feature and dial lists,
 * the update, reset and unbind actions, and the notification and audio Bluetooth banners. initData
 * registers mCallback with the device service, and onDestroy removes it along with the other
 * observers. Connection events, device list change events, loadData and onResume all run the same
 * pair of calls: refreshViewStatus, then setDevice on the stored device list. A factory reset
 * takes two writes: the clear-data order goes first, and handlerWrite sends the reset order six
 * seconds after that write succeeds. The prompt chain after connecting runs from the wear tip to
 * the audio dialog or the keep-alive dialog, and it shares isNeglect, lastConnectMac and
 * audioDialog with the banner logic.
 */
package com.bravalia.fit.view.device.home;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.material.snackbar.Snackbar;
import com.bravalia.common.EventMgr;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.ProductId;
import com.bravalia.common.base.BaseCallback;
import com.bravalia.common.base.BaseFragment;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.entity.other.DeviceUpdataModel;
import com.bravalia.common.permissions.PermissionGroup;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.HomeCardManager;
import com.bravalia.common.storage.NotifyViewManager;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.BleUtils;
import com.bravalia.common.utils.ClsUtils;
import com.bravalia.common.utils.NotificationsUtils;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.common.work.IntegralTaskBiz;
import com.bravalia.commonui.dialog.CommonBottomTipDialog;
import com.bravalia.commonui.dialog.CommonTipDialog;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commonui.utils.PermissTipHelper;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commonui.view.CommonNotifyView;
import com.bravalia.commonui.viewHolder.SpaceItemDecoration;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.ble.BleOrderModel;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.device.DeviceManagerService;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.commponent.module.temp.BleNet;
import com.bravalia.feature.device.DeviceInfoActivity;
import com.bravalia.feature.device.PhoneSystemSettingActivity;
import com.bravalia.feature.device.dialog.DeviceUpdateDialog;
import com.bravalia.feature.device.dialog.KeepAliveDialog;
import com.bravalia.feature.device.dialog.WearTipDialog;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.FragmentDeviceHomeBinding;
import com.bravalia.fit.view.MainUIActivity;
import com.bravalia.fit.view.device.DeviceBindHelper;
import com.bravalia.fit.view.device.home.adapter.DeviceFeaturesAdapter;
import com.bravalia.fit.view.device.home.adapter.DeviceHomeDialAdapter;
import com.bravalia.fit.view.device.home.adapter.MineDeviceAdapter;
import com.bravalia.module.device.work.DeviceBindMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceHomeFragment extends BaseFragment<DeviceHomeViewModel, FragmentDeviceHomeBinding> implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    private static final String TAG = "DeviceHomeFragment";
    /**
     * Shared by the update, reset and delete views in initViews. It holds this fragment so a click
     * can call back into it.
     */
    private final DeviceHomeClickListener mClickListener = new DeviceHomeClickListener(this);
    /**
     * Runs on the main looper so the delayed reset step in handlerWrite can touch dialogs and the
     * service from the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DeviceFeatureHelper mFeatureHelper;
    private DeviceDialHelper mDialHelperHelper;
    private DeviceManagerService mService;
    private MineDeviceAdapter deviceAdapter;
    /**
     * MineDeviceAdapter holds this same list object. setDevice clears and refills it in place,
     * then notifies the adapter, so the field must never be reassigned. After setDevice it always
     * holds at least one item.
     */
    private final List<HomeDeviceItem> deviceList = new ArrayList<>();

    // 手环连接回调
    private final OnEventListener mCallback = new OnEventListener() {
        @Override
        public void onEvent(EventType type, int event, Object msg) {
            // Every state change refreshes the buttons and the device list. A transition to
            // connected also runs the work that follows.
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshViewStatus();
                setDevice(DeviceDao.getDeviceList());

                if (event == DeviceState.STATE_CONNECTED) {
                    // Temp devices skip the firmware update check and the service switch. The home
                    // card support list below is still saved, keyed by the device MAC.
                    if (!DeviceDao.getCurrentDevice().isTemp()) {
                        DeviceBindHelper.checkUpBleDevice(uploadCallback);
                        DeviceBindHelper.sendServiceSwitch();
                    }

                    DeviceModel deviceModel = DeviceDao.getCurrentDevice();
                    HomeCardManager.getInstance().connectSave(deviceModel.getMac(),
                            HomeCardManager.convertSupportList(deviceModel.getSupportList()));
                }
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                //  获取电量状态回调
                deviceAdapter.notifyDataSetChanged();
            } else if (type == EventType.TYPE_DEVICE_WRITE) {
                // Write events carry the order name as msg. An event value of 0 counts as a
                // successful write.
                handlerWrite((String) msg, event == 0);
            }
        }
    };

    /**
     * Passed to DeviceBindHelper.startBind on every onResume. On success it refreshes the screen
     * and checks for firmware updates, as a new connection does.
     */
    private final DeviceBindHelper.OnBindCallback mBindCallback = new DeviceBindHelper.OnBindCallback() {
        @Override
        public void onSuccess() {
            refreshViewStatus();
            setDevice(DeviceDao.getDeviceList());
            DeviceBindHelper.checkUpBleDevice(uploadCallback);
        }

        @Override
        public void onFail(String msg) {
            // A failure shows a toast only when it comes with a non-empty message, and the message
            // is embedded in the string.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(StringUtils.getString(R.string.license_is_not_msg, msg));
            }
        }
    };

    //音频蓝牙忽略默认关闭
    private boolean isNeglect = false;
    /**
     * MAC of the device last handled by showBtDialog. When it changes, isNeglect is reset, so
     * dismissing the audio banner only applies to one device.
     */
    private String lastConnectMac;
    //音频蓝牙弹窗
    private CommonBottomTipDialog audioDialog;
    @Override
    public void initData() {
        // The listener covers state, battery and write events. It must be registered before any
        // lifecycle callback uses mService, and onDestroy unregisters it.
        mService = ServiceManager.getDeviceService();
        mService.registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_DEVICE_WRITE);
    }

    @Override
    public void initViews() {
        super.initViews();
        mBinding.notifyView.setTitle(getString(R.string.device_notify_tip_title));
        mBinding.notifyView.setContentHint(getString(R.string.device_notify_tip_content));
        //蓝牙通知栏权限
        mBinding.notifyView.setBtnClickListener(new CommonNotifyView.BtnClickListener() {
            @Override
            public void onCloseClick() {
                // After the notification tip is closed, the audio banner is offered from the
                // latest repeat-Bt value. checkAudioDialog only shows it while the notify banner
                // is GONE.
                NotifyViewManager.closeDeviceTip();
                //通知权限关闭后显示蓝牙支持时弹框
                if (getDeviceInfoModel() != null) {
                    showBtDialog(getDeviceInfoModel());
                }
            }

            @Override
            public void onConfirmClick() {
                // 打开通知权限管理
                NotificationsUtils.requestNotifyListeners(mContext);
            }

            @Override
            public void onIgnoreClick() {
                //显示蓝牙弹框
                if (getDeviceInfoModel() != null) {
                    showBtDialog(getDeviceInfoModel());
                }
            }
        });

        mBinding.audioNotifyView.setTitle(getResources().getString(R.string.audio_not_paired));
        mBinding.audioNotifyView.setContentHint(getResources().getString(R.string.audio_on_pairing));
        mBinding.audioNotifyView.setContent(getResources().getString(R.string.audio_unpair));
        //蓝牙音频支持
        mBinding.audioNotifyView.setBtnClickListener(new CommonNotifyView.BtnClickListener() {
            @Override
            public void onIgnoreClick() {
                super.onIgnoreClick();
            }

            @Override
            public void onCloseClick() {
                super.onCloseClick();
                // Once the audio banner is closed, showBtDialog stops showing it until a different
                // device MAC arrives.
                isNeglect = true;
            }

            @Override
            public void onConfirmClick() {
                // Type 0 means confirming the dialog opens Bluetooth settings without chaining the
                // keep-alive dialog.
                openAudioDialog(0);
            }
        });


        final DeviceFeaturesAdapter adapter = new DeviceFeaturesAdapter();
        mBinding.rvFeatures.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvFeatures.setItemAnimator(null);
        mBinding.rvFeatures.setAdapter(adapter);
        mFeatureHelper = new DeviceFeatureHelper(this, adapter);


        // This fragment is the adapter callback for onClickDevice, onClickConnect and
        // removeDevice.
        deviceAdapter = new MineDeviceAdapter(mContext, deviceList, this);
        mBinding.rvDevice.addItemDecoration(new SpaceItemDecoration(0, UIHelper.dp2px(6)));
        mBinding.rvDevice.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mBinding.rvDevice.setAdapter(deviceAdapter);

        DeviceHomeDialAdapter dialAdapter = new DeviceHomeDialAdapter();
        mBinding.rvDial.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.rvDial.setAdapter(dialAdapter);
        // The dial list has exactly two fixed rows: the preset dial entry and the custom dial
        // entry.
        dialAdapter.setNewInstance(CollectionUtils.newArrayList(DeviceHomeDialAdapter.Companion.getTYPE_DIAL(), DeviceHomeDialAdapter.Companion.getTYPE_CUSTOM_DIAL()));
        mDialHelperHelper = new DeviceDialHelper(this, dialAdapter);


        mBinding.deviceUpdateLayout.setOnClickListener(mClickListener);
        mBinding.deviceResetLayout.setOnClickListener(mClickListener);
        mBinding.tvDelDevice.setOnClickListener(mClickListener);

        // Opens device details for the tapped card, passing its MAC under the key "mac".
        deviceAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("mac", deviceList.get(position).getMac());
            Navigator.start(mContext, DeviceInfoActivity.class, bundle);
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Shows the locally stored list right away. getUserDeviceList calls setDevice again once
        // the server list arrives.
        refreshViewStatus();
        setDevice(DeviceDao.getDeviceList());
        getUserDeviceList();
    }

    public void updateDevice() {
        // Works only with a connected device that DeviceDao knows. The file permission must be
        // granted before the update page route opens.
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;

        PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Navigator.start(mContext, "/devicePage/update");
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null);
            }
        });
    }


    /**
     * The dialog confirms first. Connection is checked again at confirm time because the link can
     * drop while the dialog is open. Only the clear-data order is sent here, and handlerWrite
     * carries out the reset step.
     */
    public void resetDevice() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;

        String[] strings = {getString(R.string.dialog_quxiao), getString(R.string.dialog_queding)};
        CommonBottomTipDialog dialog = new CommonBottomTipDialog(mContext, getString(R.string.dialog_tip4), getString(R.string.dialog_huifuchuchangshezhi), strings);
        dialog.setCallBack(() -> {
            if (!mService.isConnected()) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip49));
                return;
            }

            BleOrderModel orderModel = BleOrderManager.getWatchService().setClearData();
            mService.sendData(orderModel);
        });
        dialog.show();
    }

    public void deleteDevice() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;

        String[] strings = {getString(R.string.dialog_quxiao), getString(R.string.dialog_queding)};
        CommonBottomTipDialog dialog = new CommonBottomTipDialog(mContext, getString(R.string.dialog_jiechupeidui), getString(R.string.dialog_tip5), strings);

        // Unbinds the connected device's stored model through DeviceBindMgr once the user
        // confirms.
        dialog.setCallBack(() -> DeviceBindMgr.startUnbind(deviceModel));

        dialog.show();
    }

    /**
     * Without a connected device, the delete button is hidden, the update red dot is cleared, and
     * update and reset are dimmed to 0.4 alpha. Their listeners stay attached, but updateDevice
     * and resetDevice return early because getDeviceModel gives null.
     */
    public void refreshViewStatus() {
        BleDevice device = mService.getConnectedDevice();

        mBinding.tvDelDevice.setVisibility(device != null ? View.VISIBLE : View.GONE);
        if (device == null) {
            mBinding.deviceUpdateRedDot.setVisibility(View.GONE);
        }

        // 设置功能页
        mFeatureHelper.setFeaturesList();

        // 设置表盘列表
        mDialHelperHelper.refreshDialList();

        // The feature list, the dial list and the application market list are reloaded on every
        // refresh.
        mFeatureHelper.getApplicationMarketList();

        mBinding.deviceUpdateLayout.setAlpha(device != null ? 1f : 0.4f);
        mBinding.deviceResetLayout.setAlpha(device == null ? 0.4f : 1f);
    }

    @Override
    public void removeDevice(HomeDeviceItem item) {
        // Items whose MAC is not in DeviceDao are ignored, so nothing is unbound for them.
        DeviceModel model = DeviceDao.getDevice(item.getMac());
        if (model != null) {
            DeviceBindMgr.startUnbind(model);
        }
    }

    public void clearBle(String audioMac) {

        final BluetoothDevice bluetoothDevice = BleUtils.getBluetoothDevice(audioMac);
        // The Bluetooth cache is refreshed first, then the bond is removed by reflection through
        // ClsUtils. Any exception is printed and swallowed, so a failing refresh also skips
        // removeBond.
        try {
            mService.refreshBle(bluetoothDevice);
            LogUtils.d(TAG, "蓝牙缓存清理成功--");
            ClsUtils.removeBond(bluetoothDevice.getClass(), bluetoothDevice);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handlerWrite(String orderName, boolean success) {
        // The order names are the two steps of a reset. A failed clear-data write shows a toast
        // and stops. A successful one shows a loading dialog and schedules the reset order after
        // 6000 ms (1000L * 6). If the link has dropped by then, the loading dialog is dismissed
        // instead.
        if ("清除数据".equals(orderName)) {
            if (!success) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip47));
                return;
            }

            LoadingDialog.showLoading(mContext, StringUtils.getString(R.string.tip48));
            mHandler.postDelayed(() -> {
                if (!mService.isConnected()) {
                    LoadingDialog.dismissLoading();
                    return;
                }

                BleOrderModel orderModel = BleOrderManager.getWatchService().setResetBand();
                mService.sendData(orderModel);
            }, 1000L * 6);
        } else if ("手环恢复出厂设置".equals(orderName)) {
            // The reset-order write event closes the loading dialog whether or not it succeeded.
            LoadingDialog.dismissLoading();
        }
    }


    /**
     * The chain goes wear tip, then showOpenAudioDialog, then either audio dialog type 1 (which
     * shows keep-alive after confirming) or the keep-alive dialog directly.
     */
    public void beginConnectedProcess() {
        // 先判断用户有没有开始佩戴 弹窗提示
        showWearTipDialog();
    }

    private void showOpenAudioDialog() {
        // Stored info for the current device MAC. If it is missing, the chain ends here and no
        // keep-alive dialog appears.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(ServiceManager.getDeviceService().getCurrentDeviceMac());
        if (deviceInfoModel == null) {
            LogUtils.i(TAG, "deviceInfoModel is null");
            return;
        }
        // The audio dialog only appears when the cached "isSupportAudi" flag is set and the device
        // reports no connected audio device.
        if (CacheManager.INSTANCE.getBoolean("isSupportAudi") && !deviceInfoModel.isAudioDeviceConnected) {
            openAudioDialog(1);
        } else {
            showKeepAliveDialog();
        }
    }

    private void showWearTipDialog() {
        WearTipDialog dialog = new WearTipDialog(mContext, v -> showOpenAudioDialog());
        dialog.show();
    }

    private void showKeepAliveDialog() {
        //设置保活弹窗时间
        NotifyViewManager.setKeepAliveTip(true);
        KeepAliveDialog dialog = new KeepAliveDialog(mContext, v -> Navigator.start(mContext, PhoneSystemSettingActivity.class));
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bind flow restarts on every resume. The notify banner is evaluated before the view
        // refresh and list rebuild.
        DeviceBindHelper.getInstance().startBind(mBindCallback);
        mFeatureHelper.refreshNotify();
        //通知栏
        showNotifyTip();
        refreshViewStatus();
        setDevice(DeviceDao.getDeviceList());

        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE);
    }

    /**
     * 通知权限
     */
    private void showNotifyTip() {
        // The banner is hidden when no device has been used yet or notification access is already
        // on.
        if (TextUtils.isEmpty(DeviceDao.getLastDeviceMac())) {
            mBinding.notifyView.setVisibility(View.GONE);
            return;
        }
        if (NotificationsUtils.isNotificationListenersEnabled(mContext)) {
            // 通知权限开启
            mBinding.notifyView.setVisibility(View.GONE);
            return;
        } else {
            // 通知权限未开启, 先判断通知频率
            if (NotifyViewManager.canShowDeiceTip()) {
                NotifyViewManager.refreshDeviceTipLastTime();
                if (mBinding.audioNotifyView.getVisibility() == View.VISIBLE) {
                    mBinding.audioNotifyView.setVisibility(View.GONE);
                }
                mBinding.notifyView.setVisibility(View.VISIBLE);
            }
        }
    }


    private void getUserDeviceList() {
        BleNet bleNet = new BleNet();
        // A non-empty server list is merged into DeviceDao. Its first entry becomes the last
        // device if none is stored, and integral task 2 is marked done. setDevice runs either way.
        // Failures are ignored, which leaves the local list showing.
        bleNet.getUserDeviceList(new BaseObserver<List<DeviceModel>>() {
            @Override
            public void onSuccess(List<DeviceModel> list) {
                if (!list.isEmpty()) {
                    DeviceDao.addDevice(list);
                    if (TextUtils.isEmpty(DeviceDao.getLastDeviceMac())) {
                        DeviceDao.saveLastDeviceMac(list.get(0).getMac());
                    }
                    IntegralTaskBiz.integralTaskDone(2);
                }
                setDevice(DeviceDao.getDeviceList());
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void onClickDevice(HomeDeviceItem item) {
        // Any device card tap goes to the add flow, whatever the item.
        addDevice();
    }

    @Override
    public void onClickConnect(HomeDeviceItem item) {
        // Checks run in order: BLE support, already connected (silent return), permissions,
        // Bluetooth enabled. When Bluetooth is off, the method tries to turn it on and returns
        // even if that succeeds, so the connection starts only on a later tap.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14));
            return;
        }

        if (mService.isConnected(item.getMac())) {
            return;
        }

        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(mContext)) {
                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip));
                    }
                    return;
                }
                mService.connectDevice(item.getMac());
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null);
            }

            @Override
            public Snackbar onShowDesc() {
                return PermissTipHelper.showDesc(getActivity().getWindow().getDecorView(), "LOCATION");
            }
        }, PermissionGroup.BLE_PERMISSIONS);
    }

    /**
     * The caller's list is sorted in place. The MAC being connected takes priority over the last
     * used MAC. Only WATCH and WATCH2 products become cards, and an empty result yields a single
     * add placeholder.
     */
    protected void setDevice(List<DeviceModel> deviceList) {
        this.deviceList.clear();
        if (deviceList != null) {
            String connectingMac = mService.getConnectingMac();
            sortList(TextUtils.isEmpty(connectingMac) ? DeviceDao.getLastDeviceMac() : connectingMac, deviceList);

            for (DeviceModel deviceModel : deviceList) {
                if (deviceModel.getProductId() == ProductId.WATCH || deviceModel.getProductId() == ProductId.WATCH2) {
                    this.deviceList.add(HomeDeviceItem.createDevice(deviceModel.getMac(), deviceModel.getName(), deviceModel.getUrl()));
                }
            }
        }

        if (this.deviceList.isEmpty()) {
            this.deviceList.add(HomeDeviceItem.createAdd());
        }

        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * The match is swapped with position 0 rather than moved. Example: [A, B, C] with C connecting
     * becomes [C, B, A], so the other entries can change order.
     */
    private void sortList(String connectingMac, List<DeviceModel> deviceList) {
        if (TextUtils.isEmpty(connectingMac)) return;

        DeviceModel deviceModel = null;
        for (DeviceModel model : deviceList) {
            if (connectingMac.equals(model.getMac())) {
                deviceModel = model;
                break;
            }
        }
        if (deviceModel != null) {
            Collections.swap(deviceList, deviceList.indexOf(deviceModel), 0);
        }
    }

    public void addDevice() {
        // Does nothing unless the host activity is MainUIActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainUIActivity) {
            ((MainUIActivity) activity).addDevice();
        }
    }

    @Nullable
    public DeviceModel getDeviceModel() {
        // Returns null when nothing is connected or DeviceDao has no record for the connected MAC.
        // Update, reset, delete and the red dot logic all use this as their guard.
        BleDevice bleDevice = mService.getConnectedDevice();
        if (bleDevice == null) return null;

        return DeviceDao.getDevice(bleDevice.getMac());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of these registrations was made with this fragment as owner or listener in initData
        // and addObserve.
        mService.unregisterListener(mCallback);
        EventMgr.getDeviceListChange().unsubscribe(this);
        GlobalLiveDataManager.Companion.getInstance().getRepeatBtLiveData().removeObservers(this);
    }

    @Override
    public void addObserve() {
        // Device list change events trigger the same refresh as loadData.
        EventMgr.getDeviceListChange().subscribe(this, bool -> {
            refreshViewStatus();
            setDevice(DeviceDao.getDeviceList());
        });
        mViewModel.getUpdateLiveData().observe(this, (model) -> {
            // A null update model hides the red dot. Otherwise the dot and update dialog appear
            // only for a connected device known to DeviceDao.
            if (model == null) {
                mBinding.deviceUpdateRedDot.setVisibility(View.GONE);
                return;
            }

            DeviceModel deviceModel = getDeviceModel();
            mBinding.deviceUpdateRedDot.setVisibility(deviceModel != null ? View.VISIBLE : View.GONE);
            if (deviceModel != null) {
                new DeviceUpdateDialog(mContext, deviceModel.getMac(), model).show();
            }
        });

        // Every new device info value re-evaluates the audio banner. If audio is now connected,
        // any open audio dialog is dismissed.
        GlobalLiveDataManager.Companion.getInstance().getRepeatBtLiveData().observe(this, (model) -> {
            showBtDialog(model);
            //蓝牙支持连接A6
            if (CacheManager.INSTANCE.getBoolean("isSupportAudi") && model.isAudioDeviceConnected) {
                if (audioDialog != null && audioDialog.isShowing()) {
                    audioDialog.dismiss();
                }
            }
        });
    }

    /**
     * 蓝牙弹框支持的情况
     */
    private void showBtDialog(DeviceInfoModel deviceInfoModel) {
        // Example: lastConnectMac "A" with isNeglect true and a new MAC "B" resets isNeglect, so
        // the banner can return. On the first call lastConnectMac is empty and isNeglect is left
        // as it is.
        if (CacheManager.INSTANCE.getBoolean("isSupportAudi")) {
            if (!deviceInfoModel.isAudioDeviceConnected) {
                String mac = deviceInfoModel.getMac();
                // 如果上次点击忽略后 新的蓝牙绑定了, 将isNeglect重置
                if (!TextUtils.isEmpty(lastConnectMac)) {
                    if (!lastConnectMac.equals(mac)) {
                        isNeglect = false;
                    }
                }
                lastConnectMac = mac;
                //未连接耳机
                if (!isNeglect) {
                    checkAudioDialog();
                } else {
                    LogUtils.i(TAG, "蓝牙音频蓝牙忽略");
                }
            } else {
                //连接耳机 A6
                mBinding.audioNotifyView.setVisibility(View.GONE);
            }
        } else {
            LogUtils.i(TAG, "当前设备不支持A6弹框音频");
        }
    }

    private void checkAudioDialog() {
        //判断通知弹窗是否显示
        if (mBinding.notifyView.getVisibility() == View.GONE) {
            mBinding.audioNotifyView.setVisibility(View.VISIBLE);
            mBinding.audioNotifyView.setContentVisible(View.VISIBLE);
            mBinding.audioNotifyView.setContentHintSize();
        }
    }

    /**
     * 打开A6蓝牙音频弹框
     */
    private void openAudioDialog(final int type) {
        // Only one audio dialog exists at a time. Confirming sends the audio Bluetooth enable
        // order to the watch and opens system Bluetooth settings. Type 1 then chains the
        // keep-alive dialog. The dialog cannot be cancelled, so it closes through its cancel
        // button or the repeat-Bt observer.
        if (audioDialog != null && audioDialog.isShowing()) {
            return;
        }
        final String title = getString(R.string.audio_phone_title);
        final String content = getString(R.string.audio_phone_content);
        final String tip = getString(R.string.audio_phone_tip);

        final String[] strings = new String[]{getString(R.string.dialog_quxiao), getString(R.string.tip123)};
        audioDialog = new CommonBottomTipDialog(getContext(), title, content, strings);
        audioDialog.setImageVisible(View.VISIBLE);
        audioDialog.setTvTipVisible(View.VISIBLE);
        audioDialog.setTvTip(tip);

        audioDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendAudioBle(true));
                // 系统蓝牙设置
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));

                if (type == 1) {
                    showKeepAliveDialog();
                }
            }

            @Override
            public void onFail() {
                audioDialog.dismiss();
            }
        });
        audioDialog.setCancelable(false);
        audioDialog.show();
    }

    /**
     * 获取基本信息实体
     */
    private DeviceInfoModel getDeviceInfoModel() {
        // Returns the current LiveData value, which is null until one is posted. Callers check for
        // null before using it.
        DeviceInfoModel data = GlobalLiveDataManager.Companion.getInstance().getRepeatBtLiveData().getValue();
        if (data != null) {
            return data;
        }
        return null;
    }

    public void untieAudioDevice(DeviceModel deviceModel) {
        // The audio banner is hidden. When the stored info has an audio MAC, that device's cache
        // and bond are cleared.
        mBinding.audioNotifyView.setVisibility(View.GONE);
        DeviceInfoModel deviceInfo = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
        if (deviceInfo != null) {
            String audioMac = deviceInfo.audioMac;
            if (!TextUtils.isEmpty(audioMac)) {
                clearBle(audioMac);
            }
        }
    }


    /**
     * Code 0 means no update and hides the red dot. Any other code shows the dot and the update
     * dialog when a connected device is known.
     */
    private final BaseCallback<DeviceUpdataModel> uploadCallback = new BaseCallback<DeviceUpdataModel>() {
        @Override
        public void callback(int code, DeviceUpdataModel model) {
            LogUtils.i(TAG, "onUpDeviceEvent");
            if (code == 0) {
                mBinding.deviceUpdateRedDot.setVisibility(View.GONE);
            } else {
                DeviceModel deviceModel = getDeviceModel();
                mBinding.deviceUpdateRedDot.setVisibility(deviceModel == null ? View.GONE : View.VISIBLE);
                if (deviceModel != null) {
                    new DeviceUpdateDialog(mContext, deviceModel.getMac(), model).show();
                }
            }
        }
    };

    public void connectRequestType() {
        String model = DeviceUtils.getModel();
        // Sends request type 2 to the watch together with the phone model string from DeviceUtils.
        BleOrderModel bleOrderModel = BleOrderManager.getWatchService().sendConnectRequestType(2, model);
        ServiceManager.getDeviceService().sendData(bleOrderModel);

    }
}
