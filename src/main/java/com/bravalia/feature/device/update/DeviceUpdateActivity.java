/*
 * Runs the firmware update screen for the last connected device. A view-model check supplies an
 * update record, and the screen shows either the up-to-date layout or the new-version details. The
 * update button downloads the firmware file, then hands it to one of three OTA routines chosen by
 * device feature and OTA type. Download and OTA progress arrive as integer codes on two
 * SimpleCallback fields that redraw one progress ring; failures fall back to initUpdateView. A
 * device-state listener closes the screen on disconnect for some devices, and a file picked
 * through onActivityResult is installed without downloading.
 */
package com.bravalia.feature.device.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.SimpleCallback;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.other.DeviceUpdataModel;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.DeviceLocalSupports;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.DownloadMgr;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.ble.BleOrderModel;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityDeviceUpdateBinding;

import java.io.File;

/**
 * 设备更新
 */
public class DeviceUpdateActivity extends BaseActivity<DeviceUpdateViewModel, ActivityDeviceUpdateBinding> {

    private static final String TAG = "DeviceUpdateActivity";

    /**
     * Record of the last connected device, loaded in initData; its MAC, Bluetooth name and image
     * URL feed the OTA calls and both layouts.
     */
    private DeviceModel deviceModel;
    /**
     * Update record from the view model; null makes the button re-run the check and makes
     * initUpdateView choose the up-to-date layout. It is cleared after a successful OTA on devices
     * without IS_SICHE.
     */
    private DeviceUpdataModel deviceUpdataModel = null;
    /**
     * Target of the current download, written by downloadFile before the download starts and read
     * when downloadCallback reports code 1.
     */
    private String downloadPath = "";
    /**
     * Registered in initData and removed in onDestroy. Any state other than STATE_CONNECTED closes
     * the screen, except on IS_SICHE devices and devices whose OTA type is 2, where a disconnect
     * leaves the screen open.
     */
    private final OnEventListener mCallback = (type, state, data) -> {
        if (type != EventType.TYPE_DEVICE_STATE) {
            return;
        }

        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) return;

        // Uses the last connected MAC, the same key initData used to load deviceModel.
        if (DeviceLocalSupports.getOtaType(DeviceDao.getLastDeviceMac()) == 2) {
            return;
        }
        if (state != DeviceState.STATE_CONNECTED) {
            LogUtils.i(TAG, "蓝牙断开 退出设备更新界面");
            finish();
        }
    };
    /**
     * Codes: 0 starts the ring at 0, 1 shows data as the percentage, -1 restores the layout from
     * deviceUpdataModel so the button can be pressed again, 2 is success. For example, code 1 with
     * data 42 shows "42%" under the OTA status text.
     */
    private final SimpleCallback<DeviceUpdateActivity, Integer> otaCallback = new SimpleCallback<DeviceUpdateActivity, Integer>(this) {
        @Override
        public void onCallback(int code, Integer data) {
            switch (code) {
                case 0:
                    LogUtils.i(TAG, "开始OTA");
                    setOTAProgressUI(0);
                    break;
                case 1:
                    setOTAProgressUI(data);
                    break;
                case -1:
                    LogUtils.i(TAG, "OTA失败");
                    initUpdateView();
                    break;
                case 2:
                    LogUtils.i(TAG, "OTA成功");
                    // On IS_SICHE devices success sends a device-info request and closes the
                    // screen; other devices stay and switch to the up-to-date layout.
                    if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getDeviceInfoData());
                        finish();
                    } else {
                        deviceUpdataModel = null;
                        noneUpdateView();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Codes: -1 shows a toast and restores the layout, 0 reports download progress, 1 is
     * completion. The loading dialog shown by downloadFile is closed on -1 and 1 only.
     */
    private SimpleCallback<DeviceUpdateActivity, Integer> downloadCallback = new SimpleCallback<DeviceUpdateActivity, Integer>(this) {
        @Override
        public void onCallback(int code, Integer data) {
            switch (code) {
                case -1://下载失败
                    ToastUtils.showToast(StringUtils.getString(R.string.deviceupdata_xiazaishibai));
                    initUpdateView();
                    LoadingDialog.dismissLoading();
                    break;
                case 0://下载中
                    setDownloadProgressUI(data);
                    break;
                case 1://下载完成
                    LoadingDialog.dismissLoading();
                    // If the OTA service already reports an install, nothing starts and the button
                    // stays disabled from the click handler.
                    if (ServiceManager.getOtaService().isInstalling()) {
                        LogUtils.i(TAG, "正在OTA中 , 不进行升级");
                        ToastUtils.showToast(StringUtils.getString(R.string.tip75));
                        return;
                    }

                    // The routine is chosen in order: the IS_SICHE feature wins, then OTA type 2
                    // for this MAC, and anything else goes to startNordic.
                    String mac = deviceModel.getMac();
                    if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                        //思澈新固件机器
                        LogUtils.i(TAG, "思澈新固件机器 来OTA升级");
                        ServiceManager.getOtaService().startSiChe(context, mac, downloadPath, otaCallback);
                    } else if (DeviceLocalSupports.getOtaType(mac) == 2) {
                        ServiceManager.getOtaService().startFOta(downloadPath, otaCallback);
                    } else {
                        //nordic OTA
                        if (DeviceLocalSupports.getType(DeviceDao.getLastDeviceMac()) == 3) {//OTA前先发送固定指令
                            ServiceManager.getDeviceService().sendData(new BleOrderModel[]{BleOrderManager.getWatchService().sendZkOtaFix1(), BleOrderManager.getWatchService().sendZkOtaFix2()});
                        }
                        ServiceManager.getOtaService().startNordic(mac, deviceModel.getBluetoothName(), downloadPath, otaCallback);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True only when the activity is recreated from a saved bundle, since onSaveInstanceState
     * always writes true; needUpdateView then keeps the button disabled.
     */
    private boolean mIsAberrant = false;
    /**
     * Read from the "isForced" intent extra with default false; when true, back presses are
     * ignored.
     */
    private boolean isForced = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // A null bundle means a fresh start, so mIsAberrant keeps its default of false.
        if (savedInstanceState != null) {
            mIsAberrant = savedInstanceState.getBoolean("isAberrant");
            LogUtils.i(TAG, "是否异常状态进入 - " + mIsAberrant);
        }
    }

    /**
     * Sets the fields that later view and OTA code reads: the forced flag, deviceModel and the
     * state listener.
     */
    @Override
    protected void initData() {
        super.initData();
        isForced = getIntent().getBooleanExtra("isForced", false);
        deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE);
    }

    /**
     * Sets the fixed titles and texts, then wires the title-bar back action and the update button.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mBinding.titleBar.setStatusBarColor(getResources().getColor(R.color.white));
        mBinding.titleBar.setTitle(StringUtils.getString(R.string.deviceupdata_shebeibanbenshengji));
        mBinding.tvStatus.setText(StringUtils.getString(R.string.deviceupdata_zhengzaixiazai));
        mBinding.tv1.setText(StringUtils.getString(R.string.device_zhuyishixiang));
        mBinding.tv2.setText(StringUtils.getString(R.string.device_banbenxinxi));
        mBinding.tv3.setText(StringUtils.getString(R.string.device_xinzengjiyouhua));
        initListener();
    }

    /**
     * 选择本地文件进行OTA
     */
    private void pickLocalFirmware(View view) {
        // Only after file permission is granted does this open the system picker for any file type
        // with request code 0, which onActivityResult matches; denial does nothing.
        PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                getAlbum.setType("*/*");
                startActivityForResult(getAlbum, 0);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    /**
     * Only starts the check; the result comes back through the LiveData observed in addObserve.
     * The update button also calls this when no record is held yet.
     */
    @Override
    protected void loadData() {
        super.loadData();
        LogUtils.d(TAG, "DeviceUpdate loadData()");
        mViewModel.checkUpdate();
    }

    @Override
    public void addObserve() {
        super.addObserve();
        // The record is stored before needUpdateView runs, because that method reads every field
        // from deviceUpdataModel.
        mViewModel.getUpdateLiveData().observe(this, updataModel -> {
            if (updataModel == null) {
                noneUpdateView();
            } else {
                deviceUpdataModel = updataModel;
                needUpdateView();
            }
        });
    }

    protected void initListener() {
        mBinding.titleBar.setCallBack(this::onBackPressed);
        mBinding.btnUpdata.setOnClickListener(v -> {
            // A running download swallows the click before the debounce and connection checks, so
            // taps during a download have no effect.
            if (DownloadMgr.isDownloading()) return;
            LogUtils.i(TAG, "点击更新按钮");
            if (!DebouncingUtils.isValid(mBinding.btnUpdata)) return;
            if (!ServiceManager.getDeviceService().isConnected()) {
                LogUtils.i(TAG, "未连接设备");
                ToastUtils.showToast(getString(R.string.headphone_reconnect_content));
                return;
            }
            // With no record yet, the click only repeats the check and nothing is downloaded.
            if (deviceUpdataModel == null) {
                loadData();  //尚无更新信息，重新检查更新
                return;
            }

            // 思澈机器电量低于50时不能升级
            DeviceInfoModel deviceInfo = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getLastDeviceMac());
            int battery = CacheManager.INSTANCE.getInt("battery_" + deviceModel.getMac());
            // All four conditions must hold to block: stored device info exists, its byte-11 isOta
            // is false, the device has IS_SICHE, and the cached battery is below 50. A reading of
            // 49 shows the toast; 50 proceeds.
            if (deviceInfo != null && !deviceInfo.analyzeByte11().isOta() && DeviceDao.isSupport(DeviceFeatures.IS_SICHE) && battery < 50) {
                ToastUtils.showToast(getString(R.string.siche_ota_low_battery));
                return;
            }
            // The button is greyed and made unclickable before the download so a second update
            // cannot start; the -1 paths re-enable it through initUpdateView.
            mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
            mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
            mBinding.btnUpdata.setClickable(false);

            //下载文件
            downloadFile(deviceUpdataModel);
        });
    }

    /**
     * Shared fallback for the failure codes: it redraws whichever layout matches the stored
     * record.
     */
    public void initUpdateView() {
        if (deviceUpdataModel == null) {
            noneUpdateView();   //没有更新
        } else {
            needUpdateView();   //发现更新
        }
    }

    /**
     * The early return matters because download and OTA callbacks can arrive after the screen
     * starts closing. The current version comes from stored device info and is left unchanged when
     * none exists.
     */
    private void noneUpdateView() {
        if (isDestroyed() || isFinishing()) return;
        DeviceInfoModel deviceInfl = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getLastDeviceMac());
        mBinding.llProgress.setVisibility(View.GONE);
        mBinding.ivDeviceImage.setVisibility(View.VISIBLE);
        ImageUtil.load(this, deviceModel.getUrl(), mBinding.ivDeviceImage);
        mBinding.mCircleScaleProgressBar.setProgress(0);
        mBinding.llValue.setOrientation(LinearLayout.VERTICAL);
        mBinding.line.setVisibility(View.INVISIBLE);
        mBinding.tvTip.setText(StringUtils.getString(R.string.device_dangqianyishizuixinbanben));
        if (deviceInfl != null)
            mBinding.tvValue.setText(deviceInfl.getOtaVersionCode());
        mBinding.llMessage.setVisibility(View.INVISIBLE);
        mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
        mBinding.btnUpdata.setClickable(false);

        mBinding.llCurrentVersion.setVisibility(View.GONE);
    }

    /**
     * 设备需要更新
     */
    private void needUpdateView() {
        // Same guard as noneUpdateView, for late callbacks.
        if (isDestroyed() || isFinishing()) return;

        DeviceInfoModel deviceInfl = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getLastDeviceMac());
        mBinding.llProgress.setVisibility(View.GONE);
        ImageUtil.load(this, deviceModel.getUrl(), mBinding.ivDeviceImage);
        mBinding.ivDeviceImage.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(0);
        mBinding.llValue.setOrientation(LinearLayout.HORIZONTAL);
        mBinding.tvTip.setText(StringUtils.getString(R.string.deviceupdata_faxianxinbanben));
        //最新版本号
        mBinding.tvValue.setText(deviceUpdataModel.getNextVersion());
        mBinding.line.setVisibility(View.VISIBLE);
        mBinding.llMessage.setVisibility(View.VISIBLE);
        //升级注意事项
        mBinding.tvNote.setText(deviceUpdataModel.getNoteMsg());
        //文件信息
        String fileMessage = StringUtils.getString(R.string.device_banbenhao) + deviceUpdataModel.getNextVersion() + "\n" +
                StringUtils.getString(R.string.device_wenjiandaxiao) +
                CommonUtil.Kb2Mb(deviceUpdataModel.getFileSize() + deviceUpdataModel.getUserDataSize() +
                        deviceUpdataModel.getConfgFileSize() + deviceUpdataModel.getPatchFileSize()) + "\n" +
                StringUtils.getString(R.string.device_fabushijian) + DateUtil.toString(deviceUpdataModel.getReleaseTime() * 1000L, "yyyy.MM.dd");
        mBinding.tvFileMessage.setText(fileMessage);
        //版本新增优化内容
        mBinding.tvNewMessage.setText(deviceUpdataModel.getUpdateMsg());
        //按钮  
        mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_24d1bd_r12);
        mBinding.btnUpdata.setClickable(true);
        mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
        mBinding.llCurrentVersion.setVisibility(View.VISIBLE);
        if (deviceInfl != null)
            mBinding.tvCurrentVersion.setText(deviceInfl.getOtaVersionCode());  //当前版本号

        // Even with an update shown, the button stays disabled after recreation from a saved
        // bundle or while the OTA service reports an install.
        if (mIsAberrant || ServiceManager.getOtaService().isInstalling()) {
            mBinding.btnUpdata.setClickable(false);
            mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        }
    }

    /**
     * Swaps the device image for the progress ring; for example, 30 sets the ring to 30 and the
     * text to "30%" under the downloading status.
     */
    public void setDownloadProgressUI(int progress) {
        mBinding.ivDeviceImage.setVisibility(View.INVISIBLE);
        mBinding.llProgress.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(progress);
        mBinding.tvProgress.setText(progress + "%");
        mBinding.tvStatus.setText(StringUtils.getString(R.string.deviceupdata_zhengzaixiazai));

    }

    /**
     * Same ring as the download view but with the OTA status text, so the two stages differ only
     * in that label.
     */
    public void setOTAProgressUI(int progress) {
        mBinding.ivDeviceImage.setVisibility(View.INVISIBLE);
        mBinding.llProgress.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(progress);
        mBinding.tvProgress.setText(progress + "%");
        mBinding.tvStatus.setText(StringUtils.getString(R.string.tip_1123_1));
    }

    /**
     * 下载文件
     */
    protected void downloadFile(DeviceUpdataModel deviceUpdataModel) {
        // The timestamp prefix gives each download a new file name in the OTA cache directory, and
        // downloadPath is set before DownloadMgr starts so the completion code reads this path.
        String fileName = System.currentTimeMillis() + "_ota.zip";
        LoadingDialog.showLoading(context);
        downloadPath = AppPath.getAppOTACache() + fileName;
        DownloadMgr.download(deviceUpdataModel.getFileUrl(), downloadPath, downloadCallback);

    }

    /**
     * Also reached from the title-bar back action. The installing check comes first, so the toast
     * shows even on a forced screen; a forced screen otherwise ignores back silently.
     */
    @Override
    public void onBackPressed() {
        if (ServiceManager.getOtaService().isInstalling()) {
            LogUtils.i(TAG, "OTA中 不准退出");
            ToastUtils.showToast(getString(R.string.device_update_tips));
            return;
        }

        if (isForced) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Besides removing the state listener, this sets the OTA service's installing flag to false
     * and clears its listeners, so a later screen starts with those reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        ServiceManager.getOtaService().setInstalling(false);
        ServiceManager.getOtaService().clearListener();
    }

    /**
     * The flag written here returns in the bundle passed to initViews(Bundle) when the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.w(TAG, "onSaveInstanceState 异常");
        outState.putBoolean("isAberrant", true);  //防止界面异常销毁之后，ota状态还未被改变进行OTA操作
    }

    /**
     * Request code 0 matches pickLocalFirmware. The local downloadPath shadows the field, so the
     * field keeps its value. The routine choice repeats downloadCallback's order, but without the
     * installing check or the fixed commands for device type 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            File file = UriUtils.uri2File(uri);
            String downloadPath = file.getPath();

            Log.i(TAG, "本地OTA =: " + downloadPath);

            String mac = deviceModel.getMac();
            if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                //思澈新固件机器
                LogUtils.i(TAG, "思澈新固件机器 来OTA升级");
                ServiceManager.getOtaService().startSiChe(context, mac, downloadPath, otaCallback);
            } else {
                if (DeviceLocalSupports.getOtaType(mac) == 2) {
                    ServiceManager.getOtaService().startFOta(downloadPath, otaCallback);
                } else {
                    ServiceManager.getOtaService().startNordic(mac, deviceModel.getBluetoothName(), downloadPath, otaCallback);
                }
            }
        }
    }

}
