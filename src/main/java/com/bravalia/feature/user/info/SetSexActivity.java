/*
 * Offers a boy and a girl avatar and keeps the tapped choice in the sex field as 1 or 2. On Next
 * it either returns that value under "gender" or starts the setup chain by passing area, token and
 * sex to SetBirthdayActivity. The incoming gender extra sets only the initial avatar images; the
 * label colours change only on a tap.
 */
package com.bravalia.feature.user.info;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.module.bi.PageEventConstants;
import com.bravalia.commponent.module.bi.PageEventManager;
import com.bravalia.feature.user.R;
import com.bravalia.feature.user.databinding.ActivitySetsexBinding;

public class SetSexActivity extends BaseActivity<NoViewModel, ActivitySetsexBinding> {

    /**
     * 是否是初始化
     */
    private boolean isInit;

    private String token;

    private int areaId;
    /**
     * The initializer 1 is overwritten in initViews by the gender extra, which defaults to 0.
     */
    private int sex = 1;

    @Override
    public void initViews() {
        areaId = getIntent().getIntExtra("areaId", 0);

        token = getIntent().getStringExtra("token");
        /**
         * 是否是初始化
         */
        isInit = getIntent().getBooleanExtra("isInit", false);

        // The value is read from the extra named gender but forwarded under the key sex, which is
        // the key SetBirthdayActivity reads.
        sex = getIntent().getIntExtra("gender",0);

        mBinding.titleBar.setCallBack(this::finishAfterTransition);

        // 0 leaves both avatars unselected, 1 highlights the boy and 2 the girl; any other value
        // keeps the layout's images.
        switch (sex){
            case 0:
                mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_n));
                mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_n));
                break;
            case 1:
                mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_s));
                mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_n));
                break;
            case 2:
                mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_n));
                mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_s));
                break;
            default:
                break;
        }

        // Each tap sets both avatars and both label colours, so only the tapped side looks
        // selected.
        mBinding.ivBoy.setOnClickListener(v -> {
            mBinding.tvBoy.setTextColor(ContextCompat.getColor(context,R.color.color_ff7300));
            mBinding.tvGirl.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
            mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_s));
            mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_n));
            sex = 1;

        });

        mBinding.ivGirl.setOnClickListener(v -> {
            mBinding.tvGirl.setTextColor(ContextCompat.getColor(context,R.color.color_ff7300));
            mBinding.tvBoy.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
            mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_s));
            mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_n));
            sex = 2;
        });

        // If neither avatar was tapped and no gender extra came in, sex is still 0 here and is
        // sent as is; SetBirthdayActivity then falls back to the stored user's gender for its
        // avatar.
        mBinding.btnNext.setOnClickListener(v -> {
            if (!isInit) {
                Intent intent = new Intent();
                intent.putExtra("gender",sex);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("areaId",areaId);
                bundle.putString("token",token);
                bundle.putBoolean("isInit",isInit);
                bundle.putInt("sex",sex);
                // The page event is logged only in the setup branch, just before moving to the
                // birthday step.
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_SET_SEX);
                Navigator.start(this, SetBirthdayActivity.class,bundle);
            }
        });
    }

}
