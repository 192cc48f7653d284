/*
 * Shows the watch's application market, with the entry list arriving in the launching intent. Each
 * entry's installed flag is restored from preferences whenever the screen resumes. An install
 * click toggles a flag, saves every entry's state and sends the whole installed set to the device
 * in one command. Ids map to fixed bits of a mask built on each click, while id 11 travels in a
 * separate argument. Row clicks open a detail screen for the entry.
 */
package com.bravalia.feature.device.appmarket;

import android.view.LayoutInflater;
import android.view.View;

import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.network.entity.mine.ApplicationModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.adapter.ApplicationMarketAdapter;
import com.bravalia.feature.device.bean.DeviceApplicationModel;
import com.bravalia.feature.device.databinding.ActivityApplicationmarketBinding;

import java.util.ArrayList;
import java.util.List;

public class ApplicationMarketActivity extends BaseActivity<BaseViewModel, ActivityApplicationmarketBinding> implements ApplicationMarketAdapter.OnApplicationClickCallBack {

    private DeviceApplicationModel deviceApplicationModel;
    private ApplicationMarketAdapter adapter;
    /**
     * Holds the intent's entries. The adapter is fed from it in onResume, and install clicks read
     * it back to build the device command.
     */
    private List<ApplicationModel> mList = new ArrayList<>();

    @Override
    protected void initData() {
        deviceApplicationModel = (DeviceApplicationModel) getIntent().getSerializableExtra("deviceApplicationModel");
        for (int i = 0; i < deviceApplicationModel.getApplicationModelList().size(); i++) {
            mList.add(deviceApplicationModel.getApplicationModelList().get(i));
        }
        adapter = new ApplicationMarketAdapter(this);
        View v = LayoutInflater.from(context).inflate(R.layout.activity_applicationmarket_footview, null);
        // The footer is added before the adapter is attached to the RecyclerView.
        adapter.addFooterView(v);
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores each known id's flag from its own preference key, where a stored 1 means
        // installed. Ids without a case keep the flag they arrived with.
        for (int i = 0; i < mList.size(); i++) {
            switch (mList.get(i).getId()) {
                case 1:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application1"));
                    break;
                case 2:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application2"));
                    break;
                case 3:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application3"));
                    break;
                case 4:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application4"));
                    break;
                case 5:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application5"));
                    break;
                case 6:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application6"));
                    break;
                case 9:
                    // Ids 9 and 11 default to 1, so they count as installed until a 0 has been
                    // saved for them.
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt(context, "market_application9", 1));
                    break;
                case 10:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt("market_application10"));
                    break;
                case 11:
                    mList.get(i).setInstall(1 == PreferencesUtils.getInt(context, "market_application11", 1));
                    break;
            }
        }
        // Hands the refreshed list to the adapter on every resume, so flags saved elsewhere are
        // shown on return.
        adapter.setList(mList);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setCallBack(this::finish);
    }

    @Override
    public void onInstallClick(int position, ApplicationModel eventInfo) {
        // The flag is flipped on the model itself, and the loop below reads it through mList, so
        // the new state goes into both the preferences and the command.
        eventInfo.setInstall(!eventInfo.isInstall());
        LoadingDialog.showLoading(this, eventInfo.isInstall() ? getString(R.string.yg_21_0831_02) : StringUtils.getString(R.string.yg_21_0831_03));
        // Rows are redrawn only when the dialog closes after the 3000 ms delay, so the button
        // keeps its old text until then.
        mBinding.mRecyclerView.postDelayed(() -> {
            LoadingDialog.dismissLoading();
            adapter.notifyDataSetChanged();
        }, 3000);
        int a1 = 0;
        int a2 = 0;
        int a3 = 0;
        int a4 = 0;
        int a5 = 0;
        int a6 = 0;
        int a9 = 0;
        int a10 = 0;
        int a11one = 0;
        int a11two = 0;
        // Each installed entry adds its bit: ids 1 to 6 give 1, 2, 4, 8, 16 and 32, id 10 gives 64
        // and id 9 gives 128. For example, ids 1, 3 and 9 installed yield 1 | 4 | 128 = 133. Every
        // entry's state is also saved, not just the clicked one.
        for (int i = 0; i < mList.size(); i++) {
            switch (mList.get(i).getId()) {
                case 1:
                    a1 = mList.get(i).isInstall() ? 1 : 0;
                    // 0或1，决定着安装和卸载，我们只存储当前选择的内容哦
                    PreferencesUtils.putInt("market_application1", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 2:
                    a2 = mList.get(i).isInstall() ? 2 : 0;
                    PreferencesUtils.putInt("market_application2", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 3:
                    a3 = mList.get(i).isInstall() ? 4 : 0;
                    PreferencesUtils.putInt("market_application3", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 4:
                    a4 = mList.get(i).isInstall() ? 8 : 0;
                    PreferencesUtils.putInt("market_application4", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 5:
                    a5 = mList.get(i).isInstall() ? 16 : 0;
                    PreferencesUtils.putInt("market_application5", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 6:
                    a6 = mList.get(i).isInstall() ? 32 : 0;
                    PreferencesUtils.putInt("market_application6", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 9:
                    a9 = mList.get(i).isInstall() ? 128 : 0;
                    PreferencesUtils.putInt("market_application9", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 10:
                    a10 = mList.get(i).isInstall() ? 64 : 0;
                    PreferencesUtils.putInt("market_application10", mList.get(i).isInstall() ? 1 : 0);
                    break;
                case 11:
                    // Id 11 sets both 2 and 4, so its value is 6 when installed and 0 otherwise,
                    // and it is sent apart from the main mask.
                    a11one = mList.get(i).isInstall() ? 2 : 0;
                    a11two = mList.get(i).isInstall() ? 4 : 0;
                    PreferencesUtils.putInt("market_application11", mList.get(i).isInstall() ? 1 : 0);
                    break;
            }
        }
        // 每个已安装的应用占一个比特位
        int dataPack = a1 | a2 | a3 | a4 | a5 | a6 | a10 | a9;

        // The command goes out at once, before the loading delay ends.
        ServiceManager
                .getDeviceService()
                .sendData(BleOrderManager
                        .getWatchService()
                        .marketInstall(2, dataPack, a11one | a11two));
    }

    private final static String TAG = ApplicationMarketActivity.class.getSimpleName();

    @Override
    public void onItemClick(int position, ApplicationModel eventInfo) {
        // Opens the detail screen with the clicked model.
        ApplicationTypeActivity.open(this, eventInfo);
    }
}
