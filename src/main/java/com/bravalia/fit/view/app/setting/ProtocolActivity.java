/*
 * Offers two legal documents from a screen whose back button finishes it; each row opens the H5
 * service with a title from string resources and a fixed page address, one for the user agreement
 * and one for the privacy policy.
 */
package com.bravalia.fit.view.app.setting;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.H5Config;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivityProtocolBinding;

public class ProtocolActivity extends BaseActivity<NoViewModel, ActivityProtocolBinding> {

    @Override
    public void initViews() {
        mBinding.topBar.setCallBack(this::finish);

        mBinding.tvUser.setOnClickListener(v -> {
            // Each tap builds a fresh H5Config and hands it to the shared H5 service with this
            // activity's context; nothing is kept between taps.
            ServiceManager.getH5Service().open(context, new H5Config
                    .Builder()
                    .setTitle(getString(R.string.protocol_yonghuxieyi))
                    .setUrl("https://api.example/user_agreement.html")
                    .build());
        });
        mBinding.tvPrivacy.setOnClickListener(v -> {
            ServiceManager.getH5Service().open(context, new H5Config
                    .Builder()
                    .setTitle(getString(R.string.protocol_yinsizhengce))
                    .setUrl("https://api.example/privacy_policy.html")
                    .build());
        });
    }
}
