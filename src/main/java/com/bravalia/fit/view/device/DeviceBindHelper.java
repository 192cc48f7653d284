/*
 * Binds the currently connected temporary device to the user's account and offers static helpers
 * to check for firmware updates and to send a service switch command. startBind is the entry point
 * on the singleton. It guards with the isBinding flag, then either calls matchLicense, which
 * continues to bindingDevice when the activation response code is 200, or calls bindingDevice
 * directly. Once the server accepts the device, bindingDevice marks it permanent, stores it and
 * starts separate requests for short-video pairing, the bind record and the free-function list,
 * none of which report back to the bind callback. A license that is rejected or cannot be checked
 * leads to a disconnect, removal of the stored device and onFail with the license string.
 */
package com.bravalia.fit.view.device;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.base.BaseCallback;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.FreeModel;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.network.entity.BasicRequest;
import com.bravalia.common.network.entity.BasicResponse;
import com.bravalia.common.network.entity.other.DeviceUpdataModel;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.FreeDeviceDao;
import com.bravalia.common.storage.HomeCardManager;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.ClsUtils;
import com.bravalia.common.utils.UmengEventUtils;
import com.bravalia.commonui.utils.ResponseErrorUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.ble.BleOrderModel;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz;
import com.bravalia.commponent.module.temp.BleNet;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceBindHelper {

    private static final String TAG = "DeviceBindHelper";
    /**
     * Set before any license or bind request and cleared in the network result callbacks. While it
     * is true, startBind returns at once without invoking its callback. It is volatile because
     * those callbacks may write it from a thread other than the caller's.
     */
    private volatile boolean isBinding = false;

    private DeviceBindHelper() {
    }

    /**
     * Initialization-on-demand holder: class initialization creates INSTANCE once, lazily on the
     * first getInstance call, with thread safety guaranteed by the JVM.
     */
    public static class Holder {
        private static final DeviceBindHelper INSTANCE = new DeviceBindHelper();
    }

    public static DeviceBindHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 硬件license检测失效，解绑设备
     */
    private static void onDisConnectLicenseEvent(DeviceInfoModel infoModel, OnBindCallback callback) {
        // Disconnects first, then deletes the stored device by MAC. onFail receives the device's
        // license string rather than an error message.
        ServiceManager.getDeviceService().disconnectDevice(null);
        DeviceDao.removeDevice(infoModel.getMac());
        callback.onFail(infoModel.getLicense());
    }

    /**
     * 检查是否需要升级
     */
    public static void checkUpBleDevice(final BaseCallback<DeviceUpdataModel> callback) {
        LogUtils.i(TAG, "checkUpBleDevice start");
        // Uses whatever MAC the device service reports as current. If no info model is stored for
        // it, the method returns and the callback is never invoked.
        String mac = ServiceManager.getDeviceService().getCurrentDeviceMac();
        final DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (infoModel == null) {
            LogUtils.w(TAG, "checkUpBleDevice deviceInfoModel is null");
            return;
        }
        new BleNet().getDeviceUpdate(infoModel, false, new BleNet.OnGetDeviceUpdataCallBack() {
            @Override
            public void onSuccess(DeviceUpdataModel data) {
                LogUtils.i(TAG, "checkUpBleDevice start up");
                LogUtils.i(TAG, "checkUpBleDevice---" + ServiceManager.getOtaService().isInstalling());
                // When an OTA install is running on a device that supports IS_SICHE, the result is
                // only logged and the callback is skipped, so the caller receives neither code 1
                // nor code 0.
                if (ServiceManager.getOtaService().isInstalling() && DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                    LogUtils.i(TAG, "\u6b63\u5728\u8fdb\u884cOTA\uff0c\u4e0d\u5f39\u7a97");
                } else {
                    // Code 1 carries the update data. Code 0 with null means no update information
                    // was obtained.
                    callback.callback(1, data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.i(TAG, "checkUpBleDevice  code = " + code + "    msg = " + msg);
                //请求失败时，若设备带有OTA标记则再按该标记请求一次
                if (infoModel.analyzeByte11().isOta()) {
                    // The retry passes true as the second argument. Any failure of this second
                    // request ends with code 0.
                    new BleNet().getDeviceUpdate(infoModel, true, new BleNet.OnGetDeviceUpdataCallBack() {
                        @Override
                        public void onSuccess(DeviceUpdataModel data) {
                            LogUtils.i(TAG, "it's a piece of shit");
                            if (ServiceManager.getOtaService().isInstalling() && DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                                LogUtils.i(TAG, "\u6b63\u5728\u8fdb\u884cOTA\uff0c\u4e0d\u5f39\u7a97");
                            } else {
                                callback.callback(1, data);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            callback.callback(0, null);
                        }
                    });
                } else {
                    // Without the OTA flag from byte 11 there is no retry, and failure is reported
                    // immediately.
                    callback.callback(0, null);
                }
            }
        });
    }


    /**
     * 发送三方服务开关指令
     */
    public static void sendServiceSwitch() {
        // Builds a bit mask: 1 when feature 32 is supported, plus 2 and 4 together when CHAT_GPT
        // is supported and the cached "chat_gpt_switch" flag is true. With both conditions the
        // mask is 1|2|4 = 7; with only the first it is 1; with neither it is 0.
        int switchSupport = 0;
        if (DeviceDao.isSupport(32)) {
            switchSupport |= 1;
        }
        if (DeviceDao.isSupport(DeviceFeatures.CHAT_GPT) && CacheManager.INSTANCE.getBoolean("chat_gpt_switch")) {
            switchSupport |= 2;
            switchSupport |= 4;
        }

        BleOrderModel sendData = BleOrderManager.getWatchService().marketInstall(0, 0, switchSupport);
        // Sent to the connected device without waiting for or handling any reply.
        ServiceManager.getDeviceService().sendData(sendData);
    }

    /**
     * Returns silently, without calling the callback, when a bind is already running, no current
     * device or info model exists, or the device is not temporary (isTemp false).
     */
    public void startBind(OnBindCallback callback) {
        if (isBinding) {
            return;
        }
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel == null) {
            return;
        }
        DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
        if (infoModel == null) {
            return;
        }
        if (!deviceModel.isTemp()) {
            LogUtils.i(TAG, "startBind device is not temp");
            return;
        }
        // 首先检测是否有license，如果有则去检测是否有效，否则直接进行绑定
        isBinding = true;
        // An empty license or "1" counts as no license and goes straight to binding; any other
        // value must be activated online. For example "" or "1" leads to bindingDevice, while
        // "ABC" leads to matchLicense.
        if (!TextUtils.isEmpty(infoModel.getLicense()) && !"1".equals(infoModel.getLicense())) {
            // isBinding is cleared here because no request will run to clear it. The license
            // cannot be checked offline, so the device is disconnected and removed instead of
            // being bound.
            if (!NetworkUtils.isConnected()) {
                isBinding = false;
                LogUtils.i(TAG, "bind device not network unable to detect license");
                onDisConnectLicenseEvent(infoModel, callback);
                return;
            }
            matchLicense(deviceModel, infoModel, callback);
        } else {
            bindingDevice(deviceModel, infoModel, callback);
        }
    }

    private void bindingDevice(final DeviceModel deviceModel, final DeviceInfoModel infoModel, OnBindCallback callBack) {
        LogUtils.i(TAG, "bindingDevice start");
        UmengEventUtils.eventObjectUmeng(
            PageEventConstants.UMENG_START_BIND_BLE,
            deviceModel.getCode() + "_" + deviceModel.getBluetoothName()
        );
        String bluetoothName = deviceModel.getBluetoothName();
        // Only the name sent to the server loses the " Call" text, so "Watch X Call" becomes
        // "Watch X"; the analytics event above still uses the unmodified name.
        if (bluetoothName.contains(" Call")) {
            bluetoothName = bluetoothName.replace(" Call", "");
        }
        new BleNet().addDevice(
            bluetoothName,
            deviceModel.getMac(),
            deviceModel.getCode(),
            deviceModel.getSupports(),
            deviceModel.getVersion(),
            new BleNet.OnAddDeviceCallBack() {
                @Override
                public void onSuccess(final DeviceModel deviceModel) {
                    // This deviceModel is the one returned by addDevice, shadowing the method
                    // parameter. It is set non-temporary before DeviceDao.addDevice, so the stored
                    // copy no longer passes startBind's isTemp check and cannot be bound again.
                    LogUtils.i(TAG, "bindingDevice success");
                    isBinding = false;
                    deviceModel.setTemp(false);
                    // Both requests start before the device is stored. addBindRecord fetches the
                    // info model by MAC itself instead of using infoModel.
                    setShortVideoControl(deviceModel);
                    addBindRecord(deviceModel.getMac());
                    DeviceDao.addDevice(deviceModel);
                    //发送服务开关指令
                    sendServiceSwitch();
                    //保存卡片管理
                    HomeCardManager.getInstance().forceSave(deviceModel.getMac(),
                        HomeCardManager.convertSupportList(deviceModel.getSupportList()));
                    //数据同步
                    GetDeviceDataBiz.deviceInfoBiz(infoModel);
                    // Data sync starts before callBack.onSuccess, and checkFree runs after it, so
                    // the caller is notified before the free-function result arrives.
                    GetDeviceDataBiz.openAllMessage(deviceModel);
                    //执行回调
                    callBack.onSuccess();
                    //是否为免费设备
                    checkFree(deviceModel);
                    UmengEventUtils.eventObjectUmeng(
                        PageEventConstants.UMENG_BIND_BLE_SUCCESSFULLY,
                        deviceModel.getCode() + "_" + deviceModel.getBluetoothName()
                    );
                }

                @Override
                public void onFail(int code, String msg) {
                    LogUtils.i(TAG, "bindingDevice fail code: " + code, "  msg: " + msg);
                    // The device info sync still runs on failure. onFail gets an empty string
                    // here, while license failures always pass a non-empty license (not "1"), so
                    // the two cases differ by content.
                    isBinding = false;
                    GetDeviceDataBiz.deviceInfoBiz(infoModel);
                    callBack.onFail("");
                    UmengEventUtils.eventObjectUmeng(
                        PageEventConstants.UMENG_BIND_BLE_FAILED,
                        code + "_" + msg
                    );
                }
            }
        );
    }


    /**
     * 带license的设备必须联网验证是否有效，如果无效，马上断开连接；有效则正常绑定。
     *
     * @param deviceModel 当前正在绑定的设备信息
     */
    private void matchLicense(final DeviceModel deviceModel, final DeviceInfoModel infoModel, final OnBindCallback callBack) {
        LogUtils.i(TAG, "matchLicense: " + infoModel.getMac());
        // The final argument of the activation request is always an empty string.
        BasicRequest.ActivateLicense license = new BasicRequest.ActivateLicense(
            infoModel.getLicense(),
            deviceModel.getName(),
            infoModel.getMac(),
            ""
        );
        // Success is judged by the code inside ActivateLicenseData, not by the HTTP status. Any
        // other code disconnects and removes the device.
        RetrofitManager.Companion.getInstance().getApiWake()
            .activateLicense(license)
            .compose(NetworkScheduler.INSTANCE.compose())
            .subscribe(new Observer<BasicResponse.ActivateLicenseData>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BasicResponse.ActivateLicenseData activateLicenseData) {
                    if (activateLicenseData.getCode() == 200) {
                        LogUtils.i(TAG, "License\u5408\u6cd5");
                        bindingDevice(deviceModel, infoModel, callBack);
                    } else {
                        LogUtils.i(TAG, "License\u4e0d\u5408\u6cd5: " + activateLicenseData.getCode() + "---" + activateLicenseData.getMsg());
                        onDisConnectLicenseEvent(infoModel, callBack);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parsing errors are handled the same way as an invalid license:
                    // disconnect, remove and onFail with the license.
                    isBinding = false;
                    LogUtils.i(TAG, "onError---" + e.getMessage());
                    onDisConnectLicenseEvent(infoModel, callBack);
                }

                @Override
                public void onComplete() {
                    // After a successful emission, onComplete clears isBinding even when
                    // bindingDevice's request is still pending; that request clears the flag again
                    // when it finishes.
                    isBinding = false;
                    LogUtils.i(TAG, "activateLicense - onComplete");
                }
            });
    }

    /**
     * 开启相机短视频设置
     */
    private void setShortVideoControl(DeviceModel deviceModel) {
        // A connected BleDevice is required because pairing uses its underlying device object.
        final BleDevice bleDevice = ServiceManager.getDeviceService().getConnectedDevice();
        if (bleDevice == null) {
            LogUtils.e(TAG, "shortVideoControl device is null");
            return;
        }
        String motherName;
        // The mother Bluetooth name takes precedence, and the connected device's name is the
        // fallback when it is empty.
        if (!TextUtils.isEmpty(deviceModel.getMotherBluetoothName())) {
            motherName = deviceModel.getMotherBluetoothName();
        } else {
            motherName = bleDevice.getName();
        }
        LogUtils.i(TAG, "check shortVideoControl start");
        RetrofitManager.Companion.getInstance().getApiWake()
            .shortVideoControl(motherName, deviceModel.getCode())
            .enqueue(new Callback<BasicResponse.VideoControl>() {
                @Override
                public void onResponse(Call<BasicResponse.VideoControl> call, Response<BasicResponse.VideoControl> response) {
                    LogUtils.i(TAG, "check shortVideoControl success");
                    // Pairing starts only when the body code is 200 and shortSwitch is 1. Any
                    // other response or a failed call only logs.
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getData().getShortSwitch() == 1) {
                            //开始配对系统
                            try {
                                // Exceptions from createBond are caught and printed, so they do
                                // not escape the network callback.
                                ClsUtils.createBond(bleDevice.getDevice().getClass(), bleDevice.getDevice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BasicResponse.VideoControl> call, Throwable t) {
                    LogUtils.e(TAG, "check shortVideoControl fail: " + t.getMessage());
                }
            });
    }

    /**
     * 添加绑定记录(仅支付宝设备)
     */
    private void addBindRecord(String mac) {
        DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (infoModel == null) {
            LogUtils.e(TAG, "addBindRecord infoModel is null");
            return;
        }

        /*没走支付宝逻辑则此时return*/
        if (!infoModel.analyzeByte12().isAlp()) {
            // Returns silently unless the isAlp flag from byte 12 is set, so most devices send no
            // bind record.
            return;
        }
        LogUtils.i(TAG, "\u6dfb\u52a0\u652f\u4ed8\u5b9d\u51fa\u8d27\u91cf\u7edf\u8ba1");
        // Uses the current user's uid. The result is only logged and does not affect the bind
        // outcome.
        RetrofitManager.Companion.getInstance().getApiAlpBind().addBindRecord(new BasicRequest.AddBindRecord(UserDao.getUser().getUid(), mac))
            .compose(NetworkScheduler.INSTANCE.compose())
            .subscribe(new BaseObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(TAG, "\u652f\u4ed8\u5b9d\u7edf\u8ba1\u4e0a\u4f20\u6210\u529f");
                }

                @Override
                public void onFail(int code, String msg) {
                    LogUtils.i(TAG, "\u652f\u4ed8\u5b9d\u7edf\u8ba1\u4e0a\u4f20\u5931\u8d25--" + ResponseErrorUtils.getErrorMsg(code, msg));
                }
            });
    }

    private void checkFree(DeviceModel deviceModel) {
        String devCode = deviceModel.getCode();
        String bluetoothName = deviceModel.getBluetoothName();
        String motherName = bluetoothName;
        // Same name rule as setShortVideoControl, except that the fallback here is the stored
        // Bluetooth name rather than the connected device's name.
        if (!TextUtils.isEmpty(deviceModel.getMotherBluetoothName())) {
            motherName = deviceModel.getMotherBluetoothName();
        }
        RetrofitManager.Companion.getInstance().getApiDevice().getFunctionFreeList(devCode, motherName)
            .compose(NetworkScheduler.INSTANCE.compose())
            .subscribe(new BaseObserver<List<FreeModel>>() {
                @Override
                public void onSuccess(List<FreeModel> freeModels) {
                    // A null or empty list leaves any stored free flags unchanged. Failures have
                    // no override here, so they also save nothing.
                    if (CollectionUtils.isEmpty(freeModels)) {
                        return;
                    }
                    // Function id 1 sets message and id 2 sets call, each true only when isFree is
                    // 1. A later entry with the same id overrides an earlier one, and ids that are
                    // absent stay false. For example, [{1,1},{2,0}] gives message true and call
                    // false.
                    boolean message = false, call = false;
                    for (FreeModel freeModel : freeModels) {
                        long functionId = freeModel.getFunctionId();
                        int free = freeModel.isFree();
                        if (functionId == 1) {
                            message = (free == 1);
                        }
                        if (functionId == 2) {
                            call = (free == 1);
                        }
                    }
                    // Flags are stored under the device MAC and replace any earlier values once a
                    // non-empty list arrives.
                    FreeDeviceDao.saveFree(deviceModel.getMac(), message, call);
                }
            });
    }

    /**
     * onSuccess fires after the server accepts the bind. onFail passes the license for license
     * failures and an empty string when the server bind fails.
     */
    public interface OnBindCallback {

        void onSuccess();

        /**
         * @param license 返回的license
         */
        void onFail(String license);
    }
}
