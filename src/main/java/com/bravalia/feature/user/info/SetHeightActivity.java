/*
 * Collects height and weight on two ruler views, then either returns them to the caller or carries
 * them, with the answers from the earlier setup screens, on to SetMotionActivity. initData reads
 * the extras and fills in defaults, and initViews places the rulers at those values. The ruler
 * listeners keep the height and weight fields current for the Next button.
 */
package com.bravalia.feature.user.info;

import android.content.Intent;
import android.os.Bundle;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.commonui.view.RulerView;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.feature.user.databinding.ActivitySetheightBinding;

import java.util.List;

public class SetHeightActivity extends BaseActivity<BaseViewModel, ActivitySetheightBinding> {

    private List<String> mList;
    private int height;
    private float weight;

    /**
     * 是否是初始化
     */
    private boolean isInit;

    private String token;

    private int areaId;
    private int sex;
    private String birthday;
    @Override
    protected void initData() {
        // A missing height extra defaults to 1, and any value of 1 or less is replaced with 170 as
        // the starting ruler position.
        height = getIntent().getIntExtra("height", 1);
        weight = getIntent().getFloatExtra("weight", -1);

        if (height<=1){
            height = 170;
        }

        areaId = getIntent().getIntExtra("areaId", 0);

        token = getIntent().getStringExtra("token");
        /**
         * 是否是初始化
         */
        isInit = getIntent().getBooleanExtra("isInit", false);

        sex = getIntent().getIntExtra("sex",0);

        birthday = getIntent().getStringExtra("birthday");
    }

    @Override
    protected void initViews() {
        if (height == 1) {
            height = 165;
        }
        // The height ruler spans 80 to 250 in steps of 1; the weight ruler below spans 30 to 120
        // in steps of 0.1 and starts at 50 when no weight was passed.
        mBinding.rulerHeight.setValue(height, 80, 250, 1);
        if (weight == -1) {
            weight = 50;
        }
        mBinding.rulerWeight.setValue(weight, 30, 120, 0.1f);

        initListener();
    }

    protected void initListener() {
        mBinding.titleBar.setCallBack(this::finishAfterTransition);
        // The ruler reports a float, which is truncated to int, so 170.9 is stored as 170.
        mBinding.rulerHeight.setOnValueChangeListener(value -> SetHeightActivity.this.height = (int) value);
        mBinding.rulerWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                weight = value;
            }
        });

        mBinding.btnNext.setOnClickListener(v -> {
            // The page event is sent on every Next click, whether or not this is the setup flow.
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_SET_HEIGHT);

            if (!isInit) {
                Intent intent = new Intent();
                // The returned values are strings here, while the setup branch below puts height
                // as an int and weight as a float.
                intent.putExtra("height", String.valueOf(height));
                intent.putExtra("weight", String.valueOf(weight));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("areaId",areaId);
                bundle.putString("token",token);
                bundle.putBoolean("isInit",isInit);
                bundle.putInt("sex",sex);
                bundle.putString("birthday",birthday);
                bundle.putInt("height",height);
                bundle.putFloat("weight",weight);

                Navigator.start(context, SetMotionActivity.class,bundle);
            }
        });
    }

}
