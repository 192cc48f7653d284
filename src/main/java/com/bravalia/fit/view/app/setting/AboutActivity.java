package com.bravalia.fit.view.app.setting;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<BaseViewModel, ActivityAboutBinding> {

    private int count = 0;

    @Override
    protected void initViews() {
        mBinding.tvName.setText(getString(R.string.tip_21_0116_11) + "1.1.2");

        final String company = "Powered by " + getResources().getString(R.string.app_name)
                + " \u00a9 2015-" + TimeUtils.getValueByCalendarField(1);
        mBinding.tvTip.setText(company);

        // The top bar's back action closes this screen.
        mBinding.topBar.setCallBack(this::finish);
        mBinding.tvName.setOnClickListener(v -> {
        });
        mBinding.tvEmail.setVisibility(View.VISIBLE);
    }


}
