/*
 * Entry screen of the menstrual setup flow. The top bar closes it. Next opens
 * MenstrualSetStartActivity and then finishes this activity, so it is not kept in the back stack
 * behind the setup screens.
 */
package com.bravalia.feature.health.menstrual

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.Navigator
import com.bravalia.feature.health.databinding.ActivityMenstrualWelcomeBinding

class MenstrualWelcomeActivity : BaseActivity<BaseViewModel, ActivityMenstrualWelcomeBinding>() {

    override fun initViews() {
        super.initViews()


        mBinding.mTopBar.setCallBack {
            finish()
        }

        mBinding.tvNext.setOnClickListener {
            Navigator.start(context, MenstrualSetStartActivity::class.java)
            finish()
        }

    }
}
