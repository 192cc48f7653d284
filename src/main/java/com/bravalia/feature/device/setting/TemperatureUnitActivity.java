/*
 * Shows and toggles the temperature unit, where 0 highlights Celsius and any other value
 * highlights Fahrenheit. The unit is stored in one of two places. If the connected device supports
 * the temperature-unit feature, the unit is sent over BLE and cached under a key built from the
 * device MAC. Otherwise it is written into the user profile through the view model. Only after
 * that update succeeds does the observer save the user, resend the full user info to the watch and
 * broadcast the new unit.
 */
package com.bravalia.feature.device.setting;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.event.RefreshUserInfoEvent;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityTemperatureunitBinding;

import org.greenrobot.eventbus.EventBus;

public class TemperatureUnitActivity extends BaseActivity<UnitViewModel, ActivityTemperatureunitBinding> {
    /**
     * Working copy of the user that setPrivacy changes before the server confirms; on failure it
     * is reloaded from UserDao to drop the unconfirmed unit.
     */
    private UserModel userModel;

    @Override
    public void initViews() {
        userModel = UserDao.getUser();
        mBinding.llToChange.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_f96623_r8_line, null));
        setItemView();
        mBinding.topBar.setCallBack(() -> finish());
        // Flips the unit read from the active store: 1 becomes 0, and any other value becomes 1.
        mBinding.llTemperature.setOnClickListener(v -> setPrivacy(getTemperatureUnit() == 1 ? 0 : 1));
    }

    private void setItemView() {
        int temperatureUnit = getTemperatureUnit();
        // For unit 0, Celsius gets white text on the filled left shape and Fahrenheit gets teal
        // text on a transparent background; any non-zero unit swaps these.
        mBinding.tvCelsius.setTextColor(getResources().getColor(temperatureUnit == 0 ? R.color.white : R.color.color_24D1BD));
        mBinding.tvCelsius.setBackgroundResource(temperatureUnit == 0 ? R.drawable.shape_24d1bd_left_r8 : R.color.transp);
        mBinding.tvFahrenheit.setTextColor(getResources().getColor(temperatureUnit == 0 ? R.color.color_24D1BD : R.color.white));
        mBinding.tvFahrenheit.setBackgroundResource(temperatureUnit == 0 ? R.color.transp : R.drawable.shape_24d1bd_right_r8);
    }

    @Override
    public void addObserve() {
        mViewModel.getUserAllInfoUpdateResult().observe(this, updateResult -> {
            if (updateResult) {
                // The user is saved locally only after the server accepts the change, so local
                // storage never holds a rejected unit.
                UserDao.editUser(userModel);
                // 1000L keeps the birthday product in long arithmetic. The energy unit defaults to
                // 1 when it was never chosen.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendUserInfo(userModel.getUnit(),
                        userModel.getTemperatureUnit(), userModel.getBirthday() * 1000L, userModel.getHeight(),
                        userModel.getWeight(), userModel.getGoalNum(), userModel.getGender(),
                        SPUtils.getInstance().getInt("select_energy_unit", 1)));
                EventBus.getDefault().post(new RefreshUserInfoEvent(1));
                // postValue lets other screens observing the global unit pick up the change.
                GlobalLiveDataManager.Companion.getInstance().getTemperatureUnitLivedata().postValue(userModel.getTemperatureUnit());
                setItemView();
            } else {
                // Discards the temperatureUnit that setPrivacy put on the copy, so the next toggle
                // is computed from the stored value.
                userModel = UserDao.getUser();
                ToastUtils.showShort(R.string.ke_21_8_25_10);
            }

        });
    }

    private void setPrivacy(int i) {
        // Devices supporting feature 155 keep the unit locally per device; others store it in the user profile
        if (DeviceDao.isSupport(DeviceFeatures.TEMPERATURE_UNIT)) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendTemperatureUnit(i));
            // This key must match the one read in getTemperatureUnit, or the switch would not
            // reflect what was saved.
            String key = "temperature_unit_key_" + DeviceDao.getCurrentDeviceMac();
            CacheManager.INSTANCE.saveInt(key, i);
            // The per-device path redraws at once because it has no server round trip to wait for.
            setItemView();
        } else {
            userModel.setTemperatureUnit(i);
            // On this path the redraw waits for the observer in addObserve.
            mViewModel.userAllInfoUpdate(userModel.toChangeString(10));
        }
    }

    private int getTemperatureUnit() {
        if (DeviceDao.isSupport(DeviceFeatures.TEMPERATURE_UNIT)) {
            String key = "temperature_unit_key_" + DeviceDao.getCurrentDeviceMac();
            // Returns 0 (Celsius) when nothing has been cached for this device MAC yet.
            return CacheManager.INSTANCE.getInt(key, 0);
        } else {
            return userModel.getTemperatureUnit();
        }
    }
}
