/*
 * Lets the user pick either the measurement unit or an energy unit, depending on the
 * from_other_setting extra. A measurement unit change goes to the server through UnitViewModel.
 * Only when the result LiveData reports success is the user saved locally, sent to the watch over
 * BLE, and announced on EventBus and the global unit LiveData. An energy unit choice is stored
 * with SPUtils and sent to the watch at once, without the server. Device setting-change events
 * reload the user and redraw.
 */
package com.bravalia.fit.view.app.setting;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.event.RefreshUserInfoEvent;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivityUnitBinding;

import org.greenrobot.eventbus.EventBus;

public class UnitActivity extends BaseActivity<UnitViewModel, ActivityUnitBinding> {

    /**
     * Working copy of the stored user; setPrivacy edits it before the server confirms, and a
     * failed update replaces it with a fresh read.
     */
    private UserModel userModel;

    String fromOtherSetting;
    private final OnEventListener callback = (type, flag, args) -> refreshData();

    @Override
    public void initViews() {
        fromOtherSetting = getIntent().getStringExtra("from_other_setting");
        mBinding.topBar.setCallBack(this::finish);
        mBinding.llItem1.setOnClickListener(v -> setPrivacy(1));
        mBinding.llItem2.setOnClickListener(v -> setPrivacy(2));
        mBinding.llItem5.setOnClickListener(v -> setEnergyUnit(0));
        mBinding.llItem6.setOnClickListener(v -> setEnergyUnit(1));
        mBinding.llItem7.setOnClickListener(v -> setEnergyUnit(2));

        refreshData();
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE);
    }

    private void refreshData() {
        userModel = UserDao.getUser();
        // Only the exact value FromOrderSetting shows the energy choices; a missing or different
        // extra shows the measurement unit choices.
        if (!TextUtils.isEmpty(fromOtherSetting) && "FromOrderSetting".equals(fromOtherSetting)) {
            mBinding.llMotorUnit.setVisibility(View.GONE);
            // Redrawing here also saves the energy unit and resends user info to the device, using
            // 1 when nothing is stored yet.
            setEnergyUnit(SPUtils.getInstance().getInt("select_energy_unit", 1));
        } else {
            mBinding.llEnergyUnit.setVisibility(View.GONE);
            setItemView();
        }
    }

    private void setItemView() {
        // Unit 1 marks the first row and unit 2 the second, matching the values that the row
        // clicks pass to setPrivacy.
        ImageUtil.load(mBinding.ivItem1, userModel.getUnit() == 1 ? R.drawable.ic_select_show : R.drawable.ic_select_hide);
        ImageUtil.load(mBinding.ivItem2, userModel.getUnit() == 2 ? R.drawable.ic_select_show : R.drawable.ic_select_hide);
    }

    @Override
    public void addObserve() {
        mViewModel.getUserAllInfoUpdateResult().observe(this, isSuccess -> {
            if (isSuccess) {
                UserDao.editUser(userModel);
                // The birthday is multiplied by a long literal, so the product is computed in 64
                // bits.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendUserInfo(userModel.getUnit(), userModel.getTemperatureUnit(), userModel.getBirthday() * 1000L,
                        userModel.getHeight(), userModel.getWeight(), userModel.getGoalNum(), userModel.getGender(), SPUtils.getInstance().getInt("select_energy_unit", 1)));
                EventBus.getDefault().post(new RefreshUserInfoEvent(1));
                setItemView();
                // Posting the new unit lets observers such as the settings menu relabel
                // themselves.
                GlobalLiveDataManager.Companion.getInstance().getUnitLivedata().postValue(userModel.getUnit());
            }else {
                // Reloading discards the unit that setPrivacy set before the request, so the model
                // again matches the stored data.
                userModel = UserDao.getUser();
                ToastUtils.showShort(R.string.ke_21_8_25_10);
            }
        });
    }


    private void setPrivacy(int unit) {
        // Tapping the already selected unit sends no request; for example, with unit 2 stored,
        // tapping row 2 returns here.
        if (unit == userModel.getUnit()) return;
        userModel.setUnit(unit);
        // 9 selects the unit field in the change request
        mViewModel.userAllInfoUpdate(userModel.toChangeString(9));
    }

    /**
     * Values 0, 1 and 2 light ivItem3, ivItem4 and ivItem5 respectively. The choice is persisted
     * and sent to the device immediately, together with the unit fields of userModel.
     */
    private void setEnergyUnit(int unit) {
        ImageUtil.load(mBinding.ivItem3, unit == 0 ? R.drawable.ic_select_show : R.drawable.ic_select_hide);
        ImageUtil.load(mBinding.ivItem4, unit == 1 ? R.drawable.ic_select_show : R.drawable.ic_select_hide);
        ImageUtil.load(mBinding.ivItem5, unit == 2 ? R.drawable.ic_select_show : R.drawable.ic_select_hide);
        SPUtils.getInstance().put("select_energy_unit", unit);
        UserDao.editUser(UserDao.getUser());
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendUserInfo(userModel.getUnit(), userModel.getTemperatureUnit(), userModel.getBirthday() * 1000L,
                userModel.getHeight(), userModel.getWeight(), userModel.getGoalNum(), userModel.getGender(), SPUtils.getInstance().getInt("select_energy_unit", 0)));
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getDeviceService().unregisterListener(callback);
    }
}
