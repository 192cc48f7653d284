/*
 * Fills the device home dial strip and routes taps on it. refreshDialList looks up the last stored
 * device and its info, then uses a cached dial list if one exists and otherwise requests the list
 * over BleNet and caches the response. Every path ends in setDialList, which refills mList, puts
 * in three blank placeholder dials when there is no data, and tells the adapter to redraw. The
 * click listener reads only the tapped position, so position 0 opens the dial market and any later
 * position opens an album dial screen.
 */
package com.bravalia.fit.view.device.home;

import android.os.Bundle;

import com.blankj.utilcode.util.CollectionUtils;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.entity.device.DialModel;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.HttpCacheManager;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.SystemUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.temp.BleNet;
import com.bravalia.feature.device.DialMarketActivity;
import com.bravalia.feature.device.dial.album.AlbumDialActivity;
import com.bravalia.feature.device.dial.album.AlbumDialNewActivity;
import com.bravalia.fit.R;
import com.bravalia.fit.view.device.home.adapter.DeviceHomeDialAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceDialHelper {

    /**
     * Backing list for the dial strip; it is final and is only cleared and refilled in
     * setDialList, never reassigned.
     */
    private final List<DialModel> mList = new ArrayList<>();
    private final DeviceHomeFragment mFragment;
    private final DeviceHomeDialAdapter mAdapter;

    public DeviceDialHelper(DeviceHomeFragment mFragment,
                            DeviceHomeDialAdapter mAdapter) {
        this.mFragment = mFragment;
        this.mAdapter = mAdapter;
        // Checks run in this order: a live BLE connection, a device model from the fragment, a
        // model that is not temporary, then stored device info. The first failed check stops the
        // tap, and only a missing connection or a temporary model shows a toast.
        this.mAdapter.setOnItemClickListener((a,v,p)->{
            if (ServiceManager.getDeviceService().getConnectedDevice()==null){
                ToastUtils.showToast(mFragment.getString(R.string.tip_21_0204_01));
                return;
            }
            DeviceModel deviceModel = this.mFragment.getDeviceModel();
            if(deviceModel==null){return;}
            if(deviceModel.isTemp()){
                ToastUtils.showToast("您当前网络环境不好，请检查网络后使用。");
                return;
            }
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
            if(deviceInfoModel==null){return;}
            Bundle bundle = new Bundle();
            bundle.putString("mac", deviceModel.getMac());
            // Position 0 is the dial market entry, which also needs both models. A tap at position
            // 2, for example, skips them and passes only the mac.
            if(p == 0){
                bundle.putSerializable("deviceModel",deviceModel);
                bundle.putSerializable("deviceInfoModel",deviceInfoModel);
                Navigator.start(this.mFragment.mContext, DialMarketActivity.class, bundle);
            }else{
                if(DeviceDao.isSupport(136)){
                    Navigator.start(this.mFragment.mContext, AlbumDialNewActivity.class,bundle);
                }else{
                    Navigator.start(this.mFragment.mContext, AlbumDialActivity.class,bundle);
                }

            }
        });
    }

    /**
     * Resolves the last-used device from storage; with no device or no device info it shows the
     * placeholder dials rather than leaving old entries in place.
     */
    public void refreshDialList() {
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        if (deviceModel == null) {
            setDialList(null);
            return;
        }
        String mac = deviceModel.getMac();
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            setDialList(null);
            return;
        }
        // http缓存数据
        List<DialModel> mList = HttpCacheManager.getDialShow(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName());
        // A non-empty cache skips the network request; an empty or absent cache falls through to
        // BleNet.
        if (mList != null && !mList.isEmpty()) {
            setDialList(mList);
            return;
        }
        // 请求表盘列表数据
        new BleNet().getDialShow(deviceModel, new BaseObserver<List<DialModel>>() {

            @Override
            public void onSuccess(List<DialModel> list) {
                List<DialModel> finalRequest = list;
                // Each dial is stamped with the current mac before it is shown or cached.
                for (DialModel dial : finalRequest) {
                    dial.setMac(mac);
                }
                // http缓存表盘列表数据
                HttpCacheManager.saveHttpCache(
                        "auth/infoGround/getdialshow/"
                                + SystemUtils.getLanguage().getLanguage()
                                + "/" + deviceInfoModel.getBandVersionCode()
                                + "/" + deviceModel.getBluetoothName(),
                        list.toString());
                setDialList(list);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request shows the three placeholders rather than an empty strip.
                setDialList(null);
            }
        });
    }

    /**
     * Null and empty input both fall back to getDefList. The adapter's connected flag is refreshed
     * on every call, so it matches the connection state at the moment the list changes.
     */
    private void setDialList(List<DialModel> data) {
        mList.clear();
        if (CollectionUtils.isEmpty(data)) {
            mList.addAll(getDefList());
        } else {
            mList.addAll(data);
        }
        BleDevice bleDevice = ServiceManager.getDeviceService().getConnectedDevice();
        mAdapter.setHasConnectDevice(bleDevice != null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list of three default-constructed DialModel entries on each call, so callers
     * may change it freely.
     */
    public List<DialModel> getDefList() {
        List<DialModel> mList = new ArrayList<>();
        mList.add(new DialModel());
        mList.add(new DialModel());
        mList.add(new DialModel());
        return mList;
    }


}
