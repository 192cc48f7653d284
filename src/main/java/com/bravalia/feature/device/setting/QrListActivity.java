/*
 * Lists QR card items and opens SetQrActivity for the one tapped. The int "type" extra picks the
 * list: TYPE_WALLET, which is also the default when the extra is missing, gives three items, and
 * any other value gives five. The title, the tips, tv1's visibility and the page-event name follow
 * the same choice. onClickItem passes the tapped item string on under the "type" key.
 */
package com.bravalia.feature.device.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.adapter.DeviceQrItemAdapter;
import com.bravalia.feature.device.databinding.ActivityQrlistBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子卡列表
 */
public class QrListActivity extends BaseActivity<BaseViewModel, ActivityQrlistBinding> implements DeviceQrItemAdapter.OnDeviceQrItemAdapterCallBack {
    /**
     * Values of the int "type" extra; anything other than TYPE_WALLET is handled as the business
     * list.
     */
    public static final int TYPE_WALLET = 0;
    public static final int TYPE_BUSINESS = 1;
    /**
     * Item keys that are passed to DeviceQrItemAdapter and handed to SetQrActivity as a string
     * extra.
     */
    public static final String ITEM_WECHATPAY = "WeChatPay";
    public static final String ITEM_ALIPAY = "AliPay";
    public static final String ITEM_PAYPAL = "PayPal";
    public static final String ITEM_WECHAT = "WeChat";
    public static final String ITEM_QQ = "QQ";
    public static final String ITEM_FACEBOOK = "FaceBook";
    public static final String ITEM_WHATSAPP = "WhatsAPP";
    public static final String ITEM_TWITTER = "Twitter";
    public static final String ITEM_QQ_PAY = "QQPay";


    private DeviceQrItemAdapter adapter;
    private List<String> mList;
    private int type;

    @Override
    protected void initData() {
        // A missing extra falls back to TYPE_WALLET.
        type = getIntent().getIntExtra("type", TYPE_WALLET);
        mList = new ArrayList<>();
        // Type 1, or any value other than 0, builds the five-item list in the else branch.
        if (type == TYPE_WALLET) {
            mList.add(ITEM_WECHATPAY);
            mList.add(ITEM_ALIPAY);
            mList.add(ITEM_PAYPAL);
        } else {
            mList.add(ITEM_WECHAT);
            mList.add(ITEM_QQ);
            mList.add(ITEM_FACEBOOK);
            mList.add(ITEM_WHATSAPP);
            mList.add(ITEM_TWITTER);
        }
        // The activity serves both as the adapter's context and as its click callback.
        adapter = new DeviceQrItemAdapter(this, mList, this);
        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(type == TYPE_WALLET ? R.string.tip_21_0414_01 : R.string.tip_21_0414_02));
        // tv1 is shown only for the wallet list.
        mBinding.tv1.setVisibility(type == TYPE_WALLET ? View.VISIBLE : View.GONE);
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0414_05));
        mBinding.tvTip.setText(StringUtils.getString(type == TYPE_WALLET ? R.string.tip_21_0414_04 : R.string.tip_21_0414_03));
        mBinding.mTopBar.setCallBack(this::finish);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same constant chosen from type, so each onPageStart here is
        // matched by an onPageEnd in onPause.
        PageEventManager.get().onPageStart(type == TYPE_WALLET ? PageEventConstants.PAGE_DEVICE_WALLET : PageEventConstants.PAGE_DEVICE_CARD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(type == TYPE_WALLET ? PageEventConstants.PAGE_DEVICE_WALLET : PageEventConstants.PAGE_DEVICE_CARD);
    }

    /**
     * The parameter is the tapped item string and hides the int field. It is sent under the same
     * "type" key that this activity reads as an int.
     */
    @Override
    public void onClickItem(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Navigator.start(context, SetQrActivity.class, bundle);
    }
}
