/*
 * Edits the hand-wash reminder settings of the device whose MAC the device service reports as
 * connecting. There is an on/off switch and an interval picked from a fixed list of seconds. Every
 * change saves the whole DeviceSettingModel through DeviceSettingDao right away.
 */
package com.bravalia.feature.device.setting;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.dialog.SetHrDialog;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.feature.device.databinding.ActivityHandTimeBinding;

/**
 * @Descripation 洗手提醒
 */
public class WashHandTiemActivity extends BaseActivity<BaseViewModel , ActivityHandTimeBinding> {
    private String[] times;
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected void initData() {
        // Interval choices in seconds shown by SetHrDialog with the unit label "S".
        times = new String[] {"20","30","60","120"};
        refreshData();
    }

    private void refreshData() {
        String connectMac = ServiceManager.getDeviceService().getConnectingMac();
        // The model is loaded fresh from storage each time, so the screen always shows what was
        // last saved.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(connectMac);
        // The switch is on only when the stored flag is exactly 1.
        mBinding.mSwitchtv1.setChecked(deviceSettingModel.getHandWashTimeSwitch() == 1);
        mBinding.tvIntervalWashTime.setText(deviceSettingModel.getHandWashTime() +"s");
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });

        mBinding.mSwitchtv1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The toggle is saved on each change; this screen does not send it to the device
            // itself.
            deviceSettingModel.setHandWashTimeSwitch(isChecked ? 1 : 0);
            DeviceSettingDao.save(deviceSettingModel);
        });

        mBinding.llIntervalWashTime.setOnClickListener(v -> {
            SetHrDialog.show(context, times, "S", deviceSettingModel.getHandWashTime(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int value) {
                    initViews();
                    mBinding.tvIntervalWashTime.setText(value + "s");
                    deviceSettingModel.setHandWashTime(value);
                    DeviceSettingDao.save(deviceSettingModel);
                    // Reloads the just-saved model so the field and label match stored state.
                    refreshData();
                }
            });
        });
    }

}
