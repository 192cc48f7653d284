/*
 * Shows and edits three heart-rate warning settings for the connected device: an aerobic-fitness
 * alert with one value, and resting and sleep alerts that each have a minimum and a maximum.
 * refreshData loads the DeviceSettingModel for the connecting MAC from DeviceSettingDao into a
 * shared field and draws the switches and labels from it. It runs at start and again on each
 * TYPE_SICHE_SETTING_CHANGE event from the device service. Every edit sends one setHrEarlyWarning
 * command that carries all eight values, so each handler puts the new value in its own slot, takes
 * the other seven from the shared model, and saves the model.
 */
package com.bravalia.feature.device.setting;

import android.widget.CompoundButton;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.dialog.SetHrDialog;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityHrEarlyWarningBinding;

/**
 * 心率预警
 */
public class HrEarlyWarningActivity extends BaseActivity<BaseViewModel, ActivityHrEarlyWarningBinding> {

    /**
     * Choices that SetHrDialog offers for the aerobic value and for both maximums; filled in
     * initData.
     */
    private String[] maxStrs;
    /**
     * Choices for the resting and sleep minimums, which are 40, 45 or 50 once initData runs.
     */
    private String[] minStrs;
    /**
     * Settings shared by every handler; refreshData swaps in a fresh copy from DeviceSettingDao,
     * so handlers read whatever was loaded last when the event fires.
     */
    private DeviceSettingModel deviceSettingModel;

    /**
     * Reloads from storage on each event it is registered for, so changes the device service
     * reports reach the screen.
     */
    private final OnEventListener callback = (type, value, data) -> refreshData();

    @Override
    protected void initData() {
        maxStrs = new String[]{"100", "110", "120", "130", "150"};
        minStrs = new String[]{"40", "45", "50"};
        // Loads deviceSettingModel, which every switch and dialog handler dereferences without a
        // null check.
        refreshData();
        // Registered after the first load and removed again in onDestroy.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE);
    }

    private void refreshData() {
        // Loads the settings for whichever MAC the device service reports as connecting; the
        // result is used without a null check.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getConnectingMac());
        // A control value of 1 means on, and any other stored value shows the switch off;
        // setChecked also fires the change listener, which ignores the call because the button is
        // not pressed.
        mBinding.mSwitch1.setChecked(deviceSettingModel.getAerobicFitnessNotificationControl() == 1);
        // Each label is the stored number followed by the lrh_21_1027_23 string, so a stored 120
        // shows as "120" followed by that text.
        mBinding.tv2IntervalHr.setText(deviceSettingModel.getAerobicFitnessNotificationVal() + getString(R.string.lrh_21_1027_23));
        mBinding.mSwitch3.setChecked(deviceSettingModel.getRestingHrNotificationControl() == 1);
        // tv5 holds the resting minimum and tv4 the resting maximum; the sleep pair below follows
        // the same order with tv8 and tv7.
        mBinding.tvIntervalHrtv5.setText(deviceSettingModel.getRestingHrNotificationMinVal() + getString(R.string.lrh_21_1027_23));
        mBinding.tvIntervalHrtv4.setText(deviceSettingModel.getRestingHrNotificationMaxVal() + getString(R.string.lrh_21_1027_23));
        mBinding.mSwitchtv6.setChecked(deviceSettingModel.getSleepHrNotificationControl() == 1);
        mBinding.tvIntervalHrtv8.setText(deviceSettingModel.getSleepHrNotificationMinVal() + getString(R.string.lrh_21_1027_23));
        mBinding.tvIntervalHrtv7.setText(deviceSettingModel.getSleepHrNotificationMaxVal() + getString(R.string.lrh_21_1027_23));

    }

    @Override
    protected void initViews() {
        initListener();
    }

    /**
     * 设置监听器
     */
    protected void initListener() {
        // Back closes the screen, and the menu callback does nothing.
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mBinding.mSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only user taps get past this check; the programmatic setChecked calls in
                // refreshData are not pressed, so a reload never sends a command back to the
                // device.
                if (!compoundButton.isPressed()) {
                    return;
                }
                // The command is built before the model changes, so the new state b goes into the
                // first slot directly and the other seven values come from the unchanged model.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(b ? 1 : 0,
                        deviceSettingModel.getAerobicFitnessNotificationVal(),
                        deviceSettingModel.getRestingHrNotificationControl(),
                        deviceSettingModel.getRestingHrNotificationMinVal(),
                        deviceSettingModel.getRestingHrNotificationMaxVal(),
                        deviceSettingModel.getSleepHrNotificationControl(),
                        deviceSettingModel.getSleepHrNotificationMinVal(),
                        deviceSettingModel.getSleepHrNotificationMaxVal()));
                // The model stores 1 or 0 only after the command is sent; no refresh follows,
                // because the switch already shows the new state.
                deviceSettingModel.setAerobicFitnessNotificationControl(b ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });

        mBinding.mSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Same pattern as mSwitch1, with the new state in the third slot, the resting
                // control.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(deviceSettingModel.getAerobicFitnessNotificationControl(),
                        deviceSettingModel.getAerobicFitnessNotificationVal(),
                        b ? 1 : 0,
                        deviceSettingModel.getRestingHrNotificationMinVal(),
                        deviceSettingModel.getRestingHrNotificationMaxVal(),
                        deviceSettingModel.getSleepHrNotificationControl(),
                        deviceSettingModel.getSleepHrNotificationMinVal(),
                        deviceSettingModel.getSleepHrNotificationMaxVal()));
                deviceSettingModel.setRestingHrNotificationControl(b ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });

        mBinding.mSwitchtv6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!compoundButton.isPressed()) {
                    return;
                }
                // The new state goes in the sixth slot, the sleep control.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(deviceSettingModel.getAerobicFitnessNotificationControl(),
                        deviceSettingModel.getAerobicFitnessNotificationVal(),
                        deviceSettingModel.getRestingHrNotificationControl(),
                        deviceSettingModel.getRestingHrNotificationMinVal(),
                        deviceSettingModel.getRestingHrNotificationMaxVal(),
                        b ? 1 : 0,
                        deviceSettingModel.getSleepHrNotificationMinVal(),
                        deviceSettingModel.getSleepHrNotificationMaxVal()));
                deviceSettingModel.setSleepHrNotificationControl(b ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
            }
        });
        // The dialog opens on the current aerobic value with maxStrs as its choices. Unlike the
        // switches, onSelect writes the value into the model first and then BleSetHrEarlyWarn
        // sends the whole model, so the command is built after the change.
        mBinding.llTv2.setOnClickListener(view -> SetHrDialog.show(context, maxStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                deviceSettingModel.getAerobicFitnessNotificationVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int val) {
                        deviceSettingModel.setAerobicFitnessNotificationVal(val);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleSetHrEarlyWarn(deviceSettingModel);
                    }
                }));
        // The resting maximum uses the same maxStrs choices as the aerobic value.
        mBinding.llTv4.setOnClickListener(view -> SetHrDialog.show(context, maxStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                deviceSettingModel.getRestingHrNotificationMaxVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int val) {
                        deviceSettingModel.setRestingHrNotificationMaxVal(val);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleSetHrEarlyWarn(deviceSettingModel);
                    }
                }));
        // The resting minimum picks from minStrs. Choosing 45, for example, stores 45, saves the
        // model, sends all eight values with 45 in the fourth slot, and then relabels tv5 through
        // refreshData.
        mBinding.llTv5.setOnClickListener(view -> SetHrDialog.show(context, minStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                deviceSettingModel.getRestingHrNotificationMinVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int val) {
                        deviceSettingModel.setRestingHrNotificationMinVal(val);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleSetHrEarlyWarn(deviceSettingModel);
                    }
                }));
        // The sleep maximum follows the same flow with maxStrs.
        mBinding.llIntervalHrtv7.setOnClickListener(view -> SetHrDialog.show(context, maxStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                deviceSettingModel.getSleepHrNotificationMaxVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int val) {
                        deviceSettingModel.setSleepHrNotificationMaxVal(val);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleSetHrEarlyWarn(deviceSettingModel);
                    }
                }));
        // The sleep minimum follows the same flow with minStrs.
        mBinding.llIntervalHrtv8.setOnClickListener(view -> SetHrDialog.show(context, minStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                deviceSettingModel.getSleepHrNotificationMinVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int val) {
                        deviceSettingModel.setSleepHrNotificationMinVal(val);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleSetHrEarlyWarn(deviceSettingModel);
                    }
                }));
    }

    /**
     * 设置心率预警并刷新
     *
     * @param deviceSettingModel 数据模型
     */
    private void BleSetHrEarlyWarn(DeviceSettingModel deviceSettingModel) {
        // Sends every value the model holds, so it must run after the new value is stored.
        // refreshData then reloads from the DAO, which replaces the field with the saved copy and
        // redraws the labels.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(deviceSettingModel.getAerobicFitnessNotificationControl(),
                deviceSettingModel.getAerobicFitnessNotificationVal(),
                deviceSettingModel.getRestingHrNotificationControl(),
                deviceSettingModel.getRestingHrNotificationMinVal(),
                deviceSettingModel.getRestingHrNotificationMaxVal(),
                deviceSettingModel.getSleepHrNotificationControl(),
                deviceSettingModel.getSleepHrNotificationMinVal(),
                deviceSettingModel.getSleepHrNotificationMaxVal()));
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initData, so the device service stops calling
        // refreshData once the activity is destroyed.
        ServiceManager.getDeviceService().unregisterListener(callback);
    }
}
