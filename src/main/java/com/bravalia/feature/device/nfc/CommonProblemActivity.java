/*
 * Static common-problems screen whose only behaviour is closing itself when the title bar callback
 * fires.
 */
package com.bravalia.feature.device.nfc;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.feature.device.databinding.ActivityCommonProblemBinding;

public class CommonProblemActivity extends BaseActivity<NoViewModel, ActivityCommonProblemBinding> {


    @Override
    protected void initViews() {
        mBinding.mTopBar.setCallBack(this::finish);
    }

}
