/*
 * Handles taps on the device home screen's action views and provides entry points to the device
 * info, dial market and keep-alive pages. Deleting a device works with no device present, while
 * reset and update go through checkDevice, which shows a toast and blocks the action when the
 * fragment has no device model. Any other view id is ignored.
 */
package com.bravalia.fit.view.device.home;

import android.os.Bundle;
import android.view.View;

import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.commponent.module.h5.KeepAliveUtils;
import com.bravalia.feature.device.DeviceInfoActivity;
import com.bravalia.feature.device.DialMarketActivity;
import com.bravalia.fit.R;

public class DeviceHomeClickListener implements View.OnClickListener {

    private final DeviceHomeFragment mFragment;

    protected DeviceHomeClickListener(DeviceHomeFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete is handled before the device check, so it works even when the fragment has no
        // device model.
        if (id == R.id.tv_del_device) {
            mFragment.deleteDevice();
            return;
        }
        if (!checkDevice()) {
            return;
        }
        if (id == R.id.device_reset_layout) {
            mFragment.resetDevice();
        } else if (id == R.id.device_update_layout) {
            mFragment.updateDevice();
        }
    }

    public void openDeviceInfo() {
        // Reads the last device from storage rather than from the fragment.
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.getActivity(), DeviceInfoActivity.class, bundle);
    }



    /**
     * Uses the same checks and extras as the dial strip's first item but skips the connection
     * check. The dial event is logged only after navigation starts, never when a check stops the
     * tap.
     */
    public void openDialPage() {
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if(deviceModel==null){return;}
        if(deviceModel.isTemp()){
            ToastUtils.showToast("您当前网络环境不好，请检查网络后使用。");
            return;
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
        if(deviceInfoModel==null){return;}
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel",deviceModel);
        bundle.putSerializable("deviceInfoModel",deviceInfoModel);
        Navigator.start(mFragment.mContext, DialMarketActivity.class, bundle);
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_DIAL);
    }

    public void openKeepAlivePage() {
        KeepAliveUtils.jumpPage(mFragment.mContext);
    }

    /**
     * Shared guard for reset and update.
     */
    private boolean checkDevice() {
        if (mFragment.getDeviceModel() == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return false;
        }
        return true;
    }
}
