/*
 * Shows the issue code passed in the launching intent under the extra "issueCode" and lets the
 * user copy it to the clipboard by tapping the copy view, with a toast to confirm.
 */
package com.bravalia.fit.view.app.help

import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivityHelpResultBinding

class HelpResultActivity : BaseActivity<BaseViewModel, ActivityHelpResultBinding>() {


    override fun initViews() {
        super.initViews()
        // The back button goes through onBackPressed, and the menu callback is empty, so tapping
        // the menu does nothing.
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
            }

        })
        val issueCode = intent.getStringExtra("issueCode")
        mBinding.issueCode.text = issueCode
        // This captures the same issueCode value that was set on the text view above, so the
        // copied text matches what was shown at startup.
        mBinding.ivCvFeedback.setOnClickListener {
            ClipboardUtils.copyText(issueCode)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
    }
}
