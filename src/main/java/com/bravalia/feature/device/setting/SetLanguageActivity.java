/*
 * Shows the watch's current language above a list of languages, and on a confirmed pick sends the
 * new language to the device, stores it in the saved device settings and redraws the header.
 * refreshData always rereads the settings model from DeviceSettingDao for the current device MAC.
 * It runs on start, after each pick and on every settings-change event from the device service, so
 * the header also follows changes made outside this screen. The listener registered in initViews
 * is removed again in onDestroy.
 */
package com.bravalia.feature.device.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.DeviceSettingDao;
import com.bravalia.common.storage.model.DeviceSettingModel;
import com.bravalia.common.utils.NumberUtils;
import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.bean.Language;
import com.bravalia.feature.device.databinding.ActivitySetLanguageVBinding;
import com.bravalia.feature.device.databinding.ItemLanguageBinding;
import com.bravalia.feature.device.viewModel.SetLanguageViewModel;

import java.util.List;

public class SetLanguageActivity extends BaseActivity<SetLanguageViewModel,ActivitySetLanguageVBinding> {
    private DeviceSettingModel deviceSettingModel;
    /**
     * Ignores the event's type, status and payload and just reloads the stored settings through
     * refreshData.
     */
    private final OnEventListener callback = (type, status, obj) -> {
        refreshData();
    };
    public SetLanguageActivity() {
    }

    /**
     * The model is put under the "deviceSettingModel" key, but refreshData in this class loads its
     * model from DeviceSettingDao rather than from this extra.
     */
    public static void newInstance(Activity context, DeviceSettingModel deviceSettingModel){
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceSettingModel",deviceSettingModel);
        Navigator.start(context,SetLanguageActivity.class,bundle);
    }
    /**
     * The stored language is a string, which NumberUtils.parseInt turns into the id looked up in
     * the view model. When no Language matches that id, both header texts keep their previous
     * values.
     */
    private void refreshData(){
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac());
        Language language =  mViewModel.getLanguageById(NumberUtils.parseInt(deviceSettingModel.getLanguage()));
        if (language!=null){
            mBinding.tv1.setText(language.getLanguages());
            mBinding.tv2.setText(language.getZh_lg());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding.mTopBar.setCallBack(this::finish);
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE);
        refreshData();
        LanguageAdapter adapter = new LanguageAdapter(mViewModel.getLanguageList());
        mBinding.rvLanguage.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mBinding.rvLanguage.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
          LogUtils.i(TAG,"position = "+position);
          Language language = adapter.getItem(position);
            // Only the positive button has an action; the negative button just closes the dialog
            // with nothing sent or saved.
            AlertDialog.Builder builder=     new AlertDialog.Builder(context);
            builder.setMessage(getString(R.string.set_language_change_la_to)+language.getZh_lg());
            builder.setNegativeButton(getString(R.string.set_language_save),null);
            builder.setPositiveButton( getString(R.string.set_language_change),(dialog, which) -> {
                // The command goes to the device first. The model's copy is then updated and
                // saved, and refreshData reloads it from the DAO, so the header shows what was
                // actually stored.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSetLanguageSettings(Integer.parseInt(language.getLanguageId())));
                deviceSettingModel.setLanguage(language.getLanguageId());
                DeviceSettingDao.save(deviceSettingModel);
                refreshData();
            }).create().show();

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop reaching this closed screen.
        ServiceManager.getDeviceService().unregisterListener(callback);
    }

    /**
     * Binds each Language's two display strings to one row.
     */
    public class LanguageAdapter extends BaseAdapter<Language, ItemLanguageBinding> {

        public LanguageAdapter(List<Language> data) {
            super(ItemLanguageBinding::inflate, data);
        }

        @Override
        protected void convert(BaseViewHolder<ItemLanguageBinding> viewHolder, Language item) {
            viewHolder.getBinding().tvZh.setText(item.getZh_lg());
            viewHolder.getBinding().tvLanguages.setText(item.getLanguages());
        }
    }
}
