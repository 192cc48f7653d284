/*
 * Talks to the server about the user's wearable devices: binding and unbinding, listing devices,
 * fetching dial, dial-style and app-market lists, reporting dial installs, checking for firmware
 * updates and syncing orders. Most methods fill in a request from their arguments and the current
 * language from SystemUtils, apply NetworkScheduler's compose, and subscribe the caller's
 * BaseObserver. addDevice and getDeviceUpdate instead turn results into this class's own callback
 * interfaces. getDeviceUpdate picks between the Siche update call and the older firmware query,
 * depending on whether DeviceDao reports the IS_SICHE feature.
 */
package com.bravalia.commponent.module.temp;

import android.text.TextUtils;

import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.network.api.DeviceService;
import com.bravalia.common.network.entity.BasicRequest;
import com.bravalia.common.network.entity.BasicResponse;
import com.bravalia.common.network.entity.device.AddDevice;
import com.bravalia.common.network.entity.device.DialModel;
import com.bravalia.common.network.entity.device.DialStyleModel;
import com.bravalia.common.network.entity.device.InstallDial;
import com.bravalia.common.network.entity.mine.ApplicationModel;
import com.bravalia.common.network.entity.other.DeviceUpdataModel;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.SystemUtils;
import com.bravalia.common.work.IntegralTaskBiz;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BleNet {

    private static final String TAG = "BleNet";

    /**
     * A single DeviceService is fetched in the constructor and shared by the instance methods.
     * installDial, updateFirmware, updateSiche and syncOrder instead fetch their service from
     * RetrofitManager on each call.
     */
    private DeviceService service;

    public BleNet() {
        service = RetrofitManager.Companion.getInstance().getApiDevice();
    }

    /**
     * 添加设备
     */
    public void addDevice(String equipmentCode, String mac, String bluetoothName, String bluetoothVersion, String bandName, OnAddDeviceCallBack callBack) {
        // Reads the value cached under "device_sn" plus the mac and sends it as the siche_mac
        // field, alongside the unchanged mac.
        String siche_mac = CacheManager.INSTANCE.getString("device_sn" + mac);
        AddDevice addDevice = new AddDevice(equipmentCode, bluetoothName, SystemUtils.getLanguage().getLanguage(), mac, siche_mac, bandName, bluetoothVersion);
        service.addDevice(addDevice)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<DeviceModel>() {
                    @Override
                    public void onSuccess(DeviceModel deviceModel) {

                        //添加设备，那么完成一个任务
                        IntegralTaskBiz.integralTaskDone(2);
                        // The caller is notified only after the integral task has been reported.
                        callBack.onSuccess(deviceModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // The server's code and message are dropped, so callers always see 10001
                        // with an empty message and cannot tell failures apart.
                        callBack.onFail(10001, "");
                    }
                });
    }

    /**
     * 解绑设备
     */
    public void untieDevice(String mac, String type, String equipmentCode, String motherBluetoothName, BaseObserver<String> observer) {
        // A null or empty mother Bluetooth name is sent as "". The service takes the mother name,
        // mac, equipmentCode and type, which is not the parameter order.
        service.deleteDevice(!TextUtils.isEmpty(motherBluetoothName) ? motherBluetoothName : "", mac, equipmentCode, type)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取用户设备
     */
    public void getUserDeviceList(BaseObserver<List<DeviceModel>> observer) {
        service.getDeviceList(SystemUtils.getLanguage().getLanguage())
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }


    /**
     * get Download Dial
     */
    public void getCustomizeDialList(String code, String bluetoothName, String bluetoothVersion, BaseObserver<List<DialStyleModel>> observer) {
        DeviceModel currentDevice = DeviceDao.getCurrentDevice();
        // The current device's mother Bluetooth name wins. bluetoothName is used only when there
        // is no current device or its mother name is empty.
        String motherBluetoothName = currentDevice != null && !TextUtils.isEmpty(currentDevice.getMotherBluetoothName()) ? currentDevice.getMotherBluetoothName() : bluetoothName;
        LogUtils.i(TAG, "getDownloadDial: bluetoothName = " + motherBluetoothName);
        service.getCustomizeDialList(code, SystemUtils.getLanguage().getLanguage(), "1", motherBluetoothName, bluetoothVersion)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取后台默认表盘
     */
    public void getDialShow(DeviceModel deviceModel, BaseObserver<List<DialModel>> observer) {
        String equipmentCode = deviceModel.getCode();
        String mac = deviceModel.getMac();
        // bluetoothVersion here holds the device's Bluetooth name, and it is replaced by the
        // mother Bluetooth name when that is non-empty.
        String bluetoothVersion = deviceModel.getBluetoothName();
        if (!TextUtils.isEmpty(deviceModel.getMotherBluetoothName())) {
            bluetoothVersion = deviceModel.getMotherBluetoothName();
        }
        LogUtils.d("getDialShow: bluetoothName = " + bluetoothVersion);
        String language = SystemUtils.getLanguage().getLanguage();
        // The major version is stored per device under the mac plus "_majorVersion". A missing
        // value defaults to 6, and the next check also maps 0 or negative values to 6: a stored 0
        // is sent as "6", a stored 8 as "8".
        int majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), mac + "_majorVersion", 6);
        if (majorVersion <= 0) {
            majorVersion = 6;
        }
        service.getDialShow(language, equipmentCode, "1", bluetoothVersion,String.valueOf(majorVersion))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 获取应用市场列表
     */
    public void getApplicationMarketList(String code, String bluetoothVersion, BaseObserver<List<ApplicationModel>> observer) {
        LogUtils.i(TAG, "getApplicationMarketList: bluetoothName = " + bluetoothVersion);
        service.getApplicationMarketList(code, bluetoothVersion)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * Reports a dial install without waiting for a result, stamped in seconds
     * (currentTimeMillis()/1000). The anonymous BaseObserver overrides nothing, so the outcome is
     * left to BaseObserver's defaults.
     */
    public static void installDial(int equipmentDialId, int bluetoothDialId, int wallpaperId, String fileName, float version, int dialDbVersion) {
        //后台同步表盘安装状态
        RetrofitManager.Companion.getInstance().getApiDevice().installDial(new InstallDial(System.currentTimeMillis() / 1000, bluetoothDialId, wallpaperId, fileName, version, dialDbVersion, equipmentDialId))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<String>() {
                });
    }

    /**
     * 查询固件信息
     */
    private void updateFirmware(BasicRequest.NewUpdateFirmware newUpdateFirmware, final OnGetDeviceUpdataCallBack callBack) {
        LogUtils.d("updateFirmware = " + newUpdateFirmware.toString());
        // Uses a plain Retrofit Call with enqueue rather than the Rx chain, so NetworkScheduler is
        // not applied and results arrive through Retrofit's Callback.
        RetrofitManager.Companion.getInstance().getApiWake().newUpdateFirmware(newUpdateFirmware,
                SystemUtils.getLanguage().getLanguage()).enqueue(new Callback<BasicResponse.DeviceUpdateData>() {
            @Override
            public void onResponse(Call<BasicResponse.DeviceUpdateData> call, Response<BasicResponse.DeviceUpdateData> response) {
                LogUtils.i("onResponse");
                try {
                    if (response.body() != null) {
                        // The code is parsed before it is compared. A non-numeric code throws
                        // NumberFormatException, which the catch below turns into onFail(-1, "").
                        int code = Integer.valueOf(response.body().getCode());
                        String msg = response.body().getMsg();
                        if (response.body().getCode().equals("200")) {
                            LogUtils.i("updateFirmware 接口返回成功");
                            DeviceUpdataModel deviceUpdataModel = response.body().getData();
                            LogUtils.d("deviceUpdataModel:" + deviceUpdataModel);
                            callBack.onSuccess(deviceUpdataModel);
                        } else if (response.body().getCode().equals("10008")) {
                            LogUtils.e("updateFirmware 已是最新版本");
                            callBack.onFail(code, msg);
                        } else {
                            LogUtils.e("updateFirmware 失败");
                            callBack.onFail(code, msg);
                        }
                    } else {
                        // A missing body is reported as -1 with an empty message.
                        callBack.onFail(-1, "");
                    }
                } catch (Exception ex) {
                    // Any exception in the try block, including one thrown by the caller's own
                    // callback, ends in onFail(-1, "").
                    ex.printStackTrace();
                    callBack.onFail(-1, "");
                }
            }

            @Override
            public void onFailure(Call<BasicResponse.DeviceUpdateData> call, Throwable t) {
                LogUtils.i(TAG, "onFailure: " + t.getMessage());
                // Transport failures are also reported as -1 with an empty message.
                callBack.onFail(-1, "");
            }
        });
    }

    /**
     * UpdateSiche 更新接口
     */
    private void updateSiche(int bandVersionCode, String otaVersionCode, String bluetoothName, String mac, boolean showLoading, final OnGetDeviceUpdataCallBack callBack) {
        // showLoading is sent as 1 or 0, and bandVersionCode as a string. The UpdateSiche body
        // takes the band version, OTA version, Bluetooth name and mac, in that order.
        RetrofitManager.Companion.getInstance().getApiDevice().updateSiche(SystemUtils.getLanguage().getLanguage(), showLoading ? 1 : 0, new BasicRequest.UpdateSiche(String.valueOf(bandVersionCode), otaVersionCode, bluetoothName, mac)).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new BaseObserver<DeviceUpdataModel>() {
            @Override
            public void onSuccess(DeviceUpdataModel deviceUpdataModel) {
                // super runs first so BaseObserver's own handling happens before the result is
                // forwarded.
                super.onSuccess(deviceUpdataModel);
                LogUtils.i("updateSiche 接口返回成功" + deviceUpdataModel.toString());
                callBack.onSuccess(deviceUpdataModel);
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                callBack.onFail(code, error);
            }
        });
    }

    /**
     * 更新设备
     */
    public void getDeviceUpdate(DeviceInfoModel deviceInfoModel, boolean showLoading, final OnGetDeviceUpdataCallBack callBack) {
        //支持功能 123 的设备使用 updateSiche 升级接口
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            // The Siche path takes the Bluetooth name from DeviceDao's current device; the other
            // values come from deviceInfoModel.
            DeviceModel currentDevice = DeviceDao.getCurrentDevice();
            updateSiche(deviceInfoModel.getBandVersionCode(), deviceInfoModel.getOtaVersionCode(), currentDevice.getBluetoothName(), deviceInfoModel.getMac(), showLoading, callBack);
        } else {
            BasicRequest.NewUpdateFirmware newUpdateFirmware = new BasicRequest.NewUpdateFirmware();
            String equipmentCode = deviceInfoModel.getEquipmentCode();
            newUpdateFirmware.setEquipmentCode(equipmentCode);
            newUpdateFirmware.setEquipmentVersion(deviceInfoModel.getOtaVersionCode());
            // bandVersionCode fills both projectType and code, while otaVersionCode becomes
            // equipmentVersion.
            newUpdateFirmware.setProjectType(String.valueOf(deviceInfoModel.getBandVersionCode()));
            newUpdateFirmware.setCode(String.valueOf(deviceInfoModel.getBandVersionCode()));
            updateFirmware(newUpdateFirmware, callBack);
        }

    }

    public void syncOrder(String order_code, BaseObserver<String> observer) {
        // Sends the order code with a fixed "1" through the wake API service; the caller's
        // observer receives the result.
        RetrofitManager.Companion.getInstance().getApiWake().syncOrder(new BasicRequest.SyncOrder(order_code, "1"))
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * Result of getDeviceUpdate. On the firmware path, onFail gets the server code, or -1 for a
     * missing body, an exception or a transport failure. On the Siche path it gets whatever
     * BaseObserver reports.
     */
    public interface OnGetDeviceUpdataCallBack {
        void onSuccess(DeviceUpdataModel deviceUpdataModel);

        void onFail(int code, String error);
    }

    /**
     * Result of addDevice, whose onFail always receives 10001 and an empty message.
     */
    public interface OnAddDeviceCallBack {
        void onSuccess(DeviceModel deviceModel);

        void onFail(int code, String error);
    }
}
