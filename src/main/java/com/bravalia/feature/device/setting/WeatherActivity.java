/*
 * Toggles weather push for the device whose MAC arrives in the "mac" intent extra. The switch
 * state is saved in that device's settings, and turning it on also asks the device service to send
 * weather at once. On resume the screen shows the user-profile temperature unit and links to the
 * temperature-unit page. A device-state listener registered in initData closes the page once the
 * device is not connected. The listener is removed in onDestroy.
 */
package com.bravalia.feature.device.setting;

import android.os.Bundle;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityWeatherBinding;

/**
 * 天气推送开关
 */
public class WeatherActivity extends BaseActivity<BaseViewModel, ActivityWeatherBinding> {
    private DeviceSettingModel deviceSettingModel;
    private String mac;

    @Override
    protected void initData() {
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE);
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.weather_tianqituisong));
        mBinding.tv1.setText(StringUtils.getString(R.string.weather_tianqituisong));
        mBinding.tvTip.setText(StringUtils.getString(R.string.tip_21_0125_06));
        mBinding.tvText.setText(StringUtils.getString(R.string.tip_21_0402_6));
        // The switch is set before initListener attaches its listener, so restoring the saved
        // state does not trigger a save or a weather send.
        mBinding.mSwitch.setChecked(deviceSettingModel.isWeatherControl());
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_WEATHER);
        // Read in onResume so the symbol updates after returning from the temperature-unit page:
        // unit 0 shows ℃, any other value ℉.
        UserModel user = UserDao.getUser();
        if (user != null) {
            if (user.getTemperatureUnit() == 0) {
                mBinding.tvTemperature.setText("℃");
            } else {
                mBinding.tvTemperature.setText("℉");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page-event span opened in onResume.
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_WEATHER);
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
        mBinding.mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            deviceSettingModel.setWeatherControl(isChecked);
            DeviceSettingDao.save(deviceSettingModel);
            // Turning the switch off only saves; turning it on also pushes current weather
            // immediately.
            if (!isChecked) return;
            ServiceManager.getDeviceService().sendWeather();
        });

        mBinding.itemTemperature.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", StringUtils.getString(R.string.tip_21_0402_6));
            // Opens the temperature-unit route, passing the weather page's unit label as its
            // title.
            Navigator.start(context, "/devicePage/temperatureUnit", bundle);
        });
    }

    /**
     * Kept in a field so the same instance can be passed to unregisterListener.
     */
    private final OnEventListener mCallback = (eventType, state, source) -> {
        // Close the page as soon as the device is no longer connected
        if (state != DeviceState.STATE_CONNECTED) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getDeviceService().unregisterListener(mCallback);
    }
}
