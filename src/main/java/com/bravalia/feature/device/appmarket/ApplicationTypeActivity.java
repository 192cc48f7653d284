/*
 * Shows a detail page for one watch app-market entry and lets the user toggle whether it is
 * installed. open passes an ApplicationModel in a Bundle. initData picks a detail method by the
 * model's id; that method fills the text and drawable fields and sets some views directly.
 * initViews then copies those fields onto the views, so it relies on initData having run first.
 * Tapping the install button flips the flag, stores it per id in preferences, rebuilds a bitmask
 * from the stored flags and sends it to the watch.
 */
package com.bravalia.feature.device.appmarket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.mine.ApplicationModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityApplicationtypeBinding;

public class ApplicationTypeActivity extends BaseActivity<BaseViewModel, ActivityApplicationtypeBinding> {

    private static final String TAG = "ApplicationTypeActivity";

    /**
     * The Bundle key must match the one initData reads. Passing the model this way requires it to
     * be Serializable.
     */
    public static void open(Activity activity, ApplicationModel applicationModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("applicationModel", applicationModel);
        Navigator.start(activity, ApplicationTypeActivity.class, bundle);
    }

    private String applicationName;
    private int id, installNum;
    private ApplicationModel applicationModel;
    /**
     * Drawable ids that initViews applies to the background and the three description images. A
     * value of 0 is left when a detail has no third image.
     */
    private int backgroundResource, imageResource1, imageResource2, imageResource3;
    /**
     * title and applicationName always get the same text. tip is the intro, and tip1 and tip2 fill
     * tv2 and tv4. Fields that a branch never sets stay null.
     */
    private String title, tip, tip1, tip2;

    @Override
    protected void initData() {
        setStatusBarColor(false);
        id = getIntent().getIntExtra("id", 0);
        // Requires the extra that open puts; without it, applicationModel is null and getDownNum
        // on the next line throws a NullPointerException.
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        installNum = applicationModel.getDownNum();
        LogUtils.i(TAG, "手表应用详情---" + applicationModel.getApplicationName() + "--" + applicationModel.getId());
        // The model id picks the content. Ids 1 to 5, 9 and 10 use built-in strings and drawables,
        // 6 sets nothing, and any other id falls back to the server's name, image URL and
        // description.
        switch (applicationModel.getId()) {
            case 9://语音对讲
                detailChat();
                break;
            case 10://体温
                temperature();
                break;
            case 1:
                detailOne();
                break;
            case 2:
                detailTwo();
                break;
            case 3:
                detailThree();
                break;
            case 4:
                detailFour();
                break;
            case 5:
                detailFive();
                break;
            case 6:
                break;
            default:
                // The fallback leaves tip1 and tip2 null and isVisibility3 false, so image3 stays
                // hidden even though imageResource3 is set.
                applicationName = title = applicationModel.getApplicationName();
                ImageUtil.load(context, applicationModel.getImgUrl(), mBinding.ivApplicationImage);
                tip = applicationModel.getDescInfo();
                backgroundResource = R.drawable.bg_breath;
                imageResource1 = R.drawable.icon_location_1;
                imageResource2 = R.drawable.icon_yam_2;
                imageResource3 = R.drawable.icon_location_3;
                break;
        }
    }

    @Override
    protected void initViews() {
        //设置titleBar标题栏
        mBinding.mTopBar.setTitle(title);
        //设置应用名称
        mBinding.tvApplicationName.setText(applicationName);
        //设置应用介绍
        mBinding.tvTip.setText(tip);
        mBinding.tvInstallNum.setText(installNum + StringUtils.getString(R.string.tip88));
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0819_13));
        mBinding.tv2.setText(tip1);
        mBinding.tv3.setText(StringUtils.getString(R.string.tip_21_0728_05));
        mBinding.tv4.setText(tip2);
        mBinding.llMain.setBackgroundResource(backgroundResource);
        mBinding.image1.setImageResource(imageResource1);
        mBinding.image2.setImageResource(imageResource2);
        mBinding.image3.setImageResource(imageResource3);
        // Only detailOne and detailChat set isVisibility3 to true; every other branch hides
        // image3.
        mBinding.image3.setVisibility(isVisibility3 ? View.VISIBLE : View.GONE);
        // The label reflects the model's install flag as it was when the page opened.
        mBinding.tvInstall.setText(
                StringUtils.getString(applicationModel.isInstall() ? R.string.yg_21_0831_01: R.string.tip56));
        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(()->{
                finish();
        });
        // Each tap toggles the flag in memory. The label only refreshes after the delay below,
        // while the preference write and the watch command happen at once.
        mBinding.tvInstall.setOnClickListener(v -> {
            applicationModel.setInstall(!applicationModel.isInstall());
            LoadingDialog.showLoading(this,
                    StringUtils.getString(applicationModel.isInstall() ? R.string.yg_21_0831_02 : R.string.yg_21_0831_03));
            // Posted through the top bar, so the label update runs on the UI thread 3000 ms later
            // and reads the flag as it is then.
            mBinding.mTopBar.postDelayed(() -> {
                LoadingDialog.dismissLoading();
                mBinding.tvInstall.setText(
                        StringUtils.getString(applicationModel.isInstall() ? R.string.yg_21_0831_01: R.string.tip56));
            }, 3000);

            // Stored per id; for example, key market_application3 holds 1 after installing id 3.
            // The mask below reads these keys back, including the one just written.
            PreferencesUtils.putInt("market_application" + applicationModel.getId(),
                    applicationModel.isInstall() ? 1 : 0);

            // one bit per installed app, sent to the watch
            int watch = (PreferencesUtils.getInt("market_application1") == 1 ? 1 : 0) |
                    (PreferencesUtils.getInt("market_application2") == 1 ? 2 : 0) |
                    (PreferencesUtils.getInt("market_application3") == 1 ? 4 : 0) |
                    (PreferencesUtils.getInt("market_application4") == 1 ? 8 : 0) |
                    (PreferencesUtils.getInt("market_application5") == 1 ? 16 : 0) |
                    (PreferencesUtils.getInt("market_application6") == 1 ? 32 : 0)|
                    (PreferencesUtils.getInt("market_application10") == 1 ? 1 << 6 : 0) |
                    (PreferencesUtils.getInt(context, "market_application9", 1) == 1 ? 1 << 7: 0);

            // The watch mask sets bits 0 to 5 for ids 1 to 6, bit 6 for id 10 and bit 7 for id 9.
            // Id 9 is read with default 1, so it counts as installed until stored as 0. With ids 1
            // and 3 installed and 9 never stored, watch is 1|4|128 = 133. Ids from the fallback
            // branch store a key but set no bit.
            ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().marketInstall(2, watch, 0));
        });
    }

    /**
     * Controls whether image3 is shown. It stays false unless a detail method sets it.
     */
    boolean isVisibility3;

    /**
     * Each detail method sets the fields that initViews reads and loads the header icon straight
     * into the binding, so the binding must already exist when initData runs.
     */
    private void detailOne() {
        applicationName = title = StringUtils.getString(R.string.tip_21_0819_01);
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_yam2);
        tip = StringUtils.getString(R.string.tip_21_0819_04);
        tip1 = StringUtils.getString(R.string.tip_21_0819_07);
        tip2 = StringUtils.getString(R.string.tip_21_0819_08);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_location_1;
        imageResource2 = R.drawable.icon_yam_2;
        imageResource3 = R.drawable.icon_location_3;
        isVisibility3 = true;
    }

    private void detailTwo() {
        applicationName = title = StringUtils.getString(R.string.tip_21_0819_02);
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_bs);
        tip = StringUtils.getString(R.string.tip_21_0819_05);
        tip1 = StringUtils.getString(R.string.tip_21_0819_09);
        tip2 = StringUtils.getString(R.string.tip_21_0819_10);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_bs_1;
        imageResource2 = R.drawable.icon_bs_2;
        // imageResource3 is 0 and isVisibility3 is false, so image3 is hidden.
        imageResource3 = 0;
        isVisibility3 = false;
    }

    //呼吸
    private void detailThree() {
        applicationName = title = StringUtils.getString(R.string.tip_21_0819_03);
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_breath);
        tip = StringUtils.getString(R.string.tip_21_0819_06);
        tip1 = StringUtils.getString(R.string.tip_21_0819_11);
        tip2 = StringUtils.getString(R.string.tip_21_0819_12);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_breath_1;
        imageResource2 = R.drawable.icon_breath_2;
        imageResource3 = 0;
        isVisibility3 = false;
    }

    //视频控制
    private void detailFour() {
        applicationName = title = getString(R.string.video_control);
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_video_control);
        tip = getString(R.string.video_control_tips);
        // Three lines joined by newlines, with a trailing newline after the third.
        tip1 = getString(R.string.video_control_tips1) + "\n"
                + getString(R.string.video_control_tips2) + "\n"
                + getString(R.string.video_control_tips3) + "\n";
        tip2 = getString(R.string.video_control);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.video_control_img;
        imageResource2 = R.drawable.icon_breath_2;
        imageResource3 = 0;
        isVisibility3 = false;

        // initViews never changes the visibility of these views, so they stay hidden even though
        // it still sets text on tv3 and tv4.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
        mBinding.image2.setVisibility(View.GONE);
    }

    //气象预报
    private void detailFive() {
        applicationName = title = getString(R.string.meteorological);
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_meteorological);
        tip = getString(R.string.meteorological_tips);
        tip1 = getString(R.string.meteorological_tips1);
        tip2 = getString(R.string.meteorological);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.meteorological_img;
        imageResource2 = R.drawable.icon_breath_2;
        imageResource3 = 0;
        isVisibility3 = false;

        // Same hiding as in detailFour, leaving tv1, tv2 and image1 as the only description.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
        mBinding.image2.setVisibility(View.GONE);
    }

    private void detailChat() {
        applicationName = title = "语音对讲";
        // As in the fallback branch, the header icon comes from the model's image URL rather than
        // a local drawable.
        ImageUtil.load(context, applicationModel.getImgUrl(), mBinding.ivApplicationImage);
        tip = getString(R.string.app_market_im_info);
        tip1 = getString(R.string.app_market_im_desc);
        // tip2 is empty because tv4, which would show it, is hidden below.
        tip2 = "";
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.ic_chat_desc_01;
        imageResource2 = R.drawable.ic_chat_desc_02;
        imageResource3 = R.drawable.ic_chat_desc_03;
        isVisibility3 = true;

        // image2 and image3 stay visible here, unlike in detailFour and detailFive.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
    }

    private void temperature() {
        applicationName = title = getString(R.string.app_market_temperature_name);
        mBinding.ivApplicationImage.setImageResource(R.drawable.ic_application_temperature);
        tip = getString(R.string.app_market_temperature_info);
        tip1 = getString(R.string.app_market_temperature_desc);
        tip2 = "";
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.ic_application_temperature_info1;
        imageResource2 = R.drawable.ic_application_temperature_info2;
        imageResource3 = 0;
        isVisibility3 = false;

        // tv3 and tv4 are hidden while image2 stays; image3 is hidden through isVisibility3.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
    }
}
