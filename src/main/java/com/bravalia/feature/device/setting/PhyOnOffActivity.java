/*
 * Shows four on/off device settings, read through getAutoPauseResume, getStartPrompt,
 * getStopPrompt and getKeyPauseResume, on four switches and lets the user toggle them. refreshData
 * loads the DeviceSettingModel for the connecting MAC into a shared field and sets the switches;
 * it runs at start and on each TYPE_SICHE_SETTING_CHANGE event. Each toggle sends one
 * setPhysicalTraining command with all four values, taking the untouched ones from the model, and
 * then stores and saves the new value.
 */
package com.bravalia.feature.device.setting;

import android.widget.CompoundButton;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.feature.device.databinding.ActivityPhyOnOffBinding;

public class PhyOnOffActivity extends BaseActivity<BaseViewModel, ActivityPhyOnOffBinding> {

    /**
     * Shared by all four handlers and replaced on each refreshData, so a handler reads the latest
     * loaded settings at tap time.
     */
    private DeviceSettingModel deviceSettingModel;

    /**
     * Reloads the settings and redraws the switches whenever a registered event arrives.
     */
    private final OnEventListener callback = (type, value, data) -> refreshData();

    @Override
    protected void initData() {
        refreshData();
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE);
    }

    private void refreshData() {
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getConnectingMac());
        // Only a stored 1 turns a switch on; 0 or any other value shows it off.
        mBinding.mSwitch1.setChecked(deviceSettingModel.getAutoPauseResume() == 1);
        mBinding.mSwitch2.setChecked(deviceSettingModel.getStartPrompt() == 1);
        mBinding.mSwitch3.setChecked(deviceSettingModel.getStopPrompt() == 1);
        mBinding.mSwitch4.setChecked(deviceSettingModel.getKeyPauseResume() == 1);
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

        mBinding.mSwitch1.setOnCheckedChangeListener((compoundButton, b) -> {
            // The setChecked calls in refreshData also reach this listener, and the isPressed
            // check drops them so that only taps send a command.
            if (!compoundButton.isPressed()) {
                return;
            }
            // Arguments go in the order auto pause/resume, start prompt, stop prompt, key
            // pause/resume, and the tapped switch's slot gets b ? 1 : 0. Turning mSwitch1 off
            // while the others are at 1, for example, sends 0, 1, 1, 1.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setPhysicalTraining(
                    b ? 1 : 0, deviceSettingModel.getStartPrompt(),
                    deviceSettingModel.getStopPrompt(),
                    deviceSettingModel.getKeyPauseResume()
            ));
            // The model is updated only after sending, which is why the command above takes the
            // new value from b and not from the model.
            deviceSettingModel.setAutoPauseResume(b ? 1 : 0);
            DeviceSettingDao.save(deviceSettingModel);
        });
        mBinding.mSwitch2.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            // The new value goes in the second slot, the start prompt.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setPhysicalTraining(
                    deviceSettingModel.getAutoPauseResume(),
                    b ? 1 : 0,
                    deviceSettingModel.getStopPrompt(),
                    deviceSettingModel.getKeyPauseResume()
            ));
            deviceSettingModel.setStartPrompt(b ? 1 : 0);
            DeviceSettingDao.save(deviceSettingModel);
        });
        mBinding.mSwitch3.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            // The new value goes in the third slot, the stop prompt.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setPhysicalTraining(
                    deviceSettingModel.getAutoPauseResume(),
                    deviceSettingModel.getStartPrompt(),
                    b ? 1 : 0,
                    deviceSettingModel.getKeyPauseResume()
            ));
            deviceSettingModel.setStopPrompt(b ? 1 : 0);
            DeviceSettingDao.save(deviceSettingModel);
        });
        mBinding.mSwitch4.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            // The new value goes in the fourth slot, key pause/resume.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setPhysicalTraining(
                    deviceSettingModel.getAutoPauseResume(),
                    deviceSettingModel.getStartPrompt(),
                    deviceSettingModel.getStopPrompt(),
                    b ? 1 : 0
            ));
            deviceSettingModel.setKeyPauseResume(b ? 1 : 0);
            DeviceSettingDao.save(deviceSettingModel);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initData so refreshData no longer runs for this
        // activity.
        ServiceManager.getDeviceService().unregisterListener(callback);
    }
}
