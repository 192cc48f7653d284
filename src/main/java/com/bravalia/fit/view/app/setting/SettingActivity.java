/*
 * Shows the settings menu with the current measurement unit label and rows leading to the unit
 * screen, the protocol screen and cache cleanup. The label is redrawn from the stored user
 * whenever the device service reports a setting change or either global unit LiveData emits. The
 * device listener is registered in initViews and removed in onDestroy with the same callback
 * instance, so the removal matches the registration.
 */
package com.bravalia.fit.view.app.setting;

import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commonui.utils.UnitConvertUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<NoViewModel, ActivitySettingBinding> {

    /**
     * Kept in a field so the exact instance passed to registerListener can later be passed to
     * unregisterListener; the event arguments are ignored.
     */
    private final OnEventListener callback = (type,flag,args)-> showUserData();

    @Override
    public void initViews() {

        mBinding.topBar.setCallBack(this::finish);
        showUserData();
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE);

        mBinding.clUnit.setOnClickListener(v -> startActivity(new Intent(SettingActivity.this, UnitActivity.class)));
        mBinding.clProtocol.setOnClickListener(v -> startActivity(new Intent(SettingActivity.this, ProtocolActivity.class)));
        mBinding.clClean.setOnClickListener(v -> cleanData());
    }

    @Override
    public void addObserve() {
        // A temperature unit change redraws too, although showUserData only reads the measurement
        // unit.
        GlobalLiveDataManager.Companion.getInstance().getUnitLivedata().observe(this, integer -> showUserData());
        GlobalLiveDataManager.Companion.getInstance().getTemperatureUnitLivedata().observe(this, integer -> showUserData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalLiveDataManager.Companion.getInstance().getUnitLivedata().removeObservers(this);
        GlobalLiveDataManager.Companion.getInstance().getTemperatureUnitLivedata().removeObservers(this);
        ServiceManager.getDeviceService().unregisterListener(callback);
    }

    private void showUserData() {
        UserModel userModel = UserDao.getUser();
        // With no stored user, the label keeps whatever text it already had.
        if (userModel == null) return;
        //公制单位
        mBinding.tvSetUnit.setText(getString(userModel.getUnit() == UnitConvertUtils.UNIT_METRIC ? R.string.unit_gongzhi : R.string.unit_yingzhi));
    }

    /**
     * Empties the image, general, OTA and training video cache directories one after another on
     * the calling thread, then hides the loading dialog and shows a completion toast.
     */
    private void cleanData() {
        LoadingDialog.showLoading(this, getString(R.string.tip41));
        FileUtils.deleteAllInDir(AppPath.getAppImageCache());
        FileUtils.deleteAllInDir(AppPath.getAppCache());
        FileUtils.deleteAllInDir(AppPath.getAppOTACache());
        FileUtils.deleteAllInDir(AppPath.getTrainVideoCache());
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(getString(R.string.setting_qingliwancheng));
    }
}
