/*
 * Offers a choice before writing feedback. Agreeing opens the log collection screen, while the
 * other button goes straight to the edit screen. Both paths finish this activity, so back does not
 * return here. The title-bar menu opens the feedback records.
 */
package com.bravalia.fit.view.app.help

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commponent.Navigator
import com.bravalia.fit.databinding.ActivityHelpLogCollectBinding

class HelpLogCollectActivity : BaseActivity<BaseViewModel, ActivityHelpLogCollectBinding>() {
    override fun initViews() {
        initListener()
    }

    private fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                Navigator.start(context, MyFeedbackActivity::class.java)
            }
        })

        // Finishing after the start leaves only the log collection screen on top of the previous
        // one.
        mBinding.tvAgree.setOnClickListener {
            Navigator.start(this, HelpLogCollectResultActivity::class.java)
            finish()
        }

        mBinding.tvFeedbackQuestions.setOnClickListener {
            Navigator.start(this, EditHelpActivity::class.java)
            finish()
        }
    }
}
