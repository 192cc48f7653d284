/*
 * Lets the user switch a notification state on or off and returns it to the caller. loadData reads
 * the starting state from the intent and sets the switch. The switch listener updates the icon,
 * the text and mState. Both the title back button and the system back key deliver mState as a
 * RESULT_OK result under the same key. A missing extra finishes the screen without setting a
 * result.
 */
package com.bravalia.module.religion.activity

import android.content.Intent
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ActivityNotifySettingBinding

class ReligionNotifySettingActivity : BaseReligionActivity<NoViewModel, ActivityNotifySettingBinding>() {

    companion object {
        const val INTENT_EXTRA_STATE_KEY = "INTENT_EXTRA_STATE_KEY"
        const val STATE_NO_NOTIFY = 0
        const val STATE_YES_NOTIFY = 1
    }

    /**
     * Holds STATE_NO_NOTIFY or STATE_YES_NOTIFY once loadData runs, and is -1 only on the path
     * that finishes for a missing extra.
     */
    private var mState: Int = 0

    override fun initViews() {
        super.initViews()
        mBinding.notifySettingTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        mBinding.notifySettingTitle.setCallBack {
            setResultFinish()
        }
        if (CommonUtil.isAr()) {
            mBinding.notifySettingTitle.ivBack.rotation = 180f
        }
        mBinding.notifySettingUnopenedIv.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val drawable = getDrawable(R.drawable.ic_remind_normal)!!
                // setCompoundDrawables draws using the drawable's own bounds, so they are fixed at
                // 60 by 60 px before it is attached.
                drawable.setBounds(0, 0, 60, 60)
                mBinding.notifySettingTv.setCompoundDrawables(drawable, null, null, null)
                mBinding.notifySettingTv.text = getString(R.string.religion_yes_notify)
                mState = STATE_YES_NOTIFY
            } else {
                val drawable = getDrawable(R.drawable.ic_remind_close)!!
                drawable.setBounds(0, 0, 60, 60)
                mBinding.notifySettingTv.setCompoundDrawables(drawable, null, null, null)
                mBinding.notifySettingTv.text = getString(R.string.religion_no_notify)
                mState = STATE_NO_NOTIFY
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The default of -1 marks a missing extra, because 0 and 1 are both valid states.
        mState = intent.getIntExtra(INTENT_EXTRA_STATE_KEY, -1)
        if (mState == -1) {
            LogUtils.i(TAG, "loadData bean is null")
            finish()
            return
        }
        // Any value other than STATE_NO_NOTIFY turns the switch on.
        mBinding.notifySettingUnopenedIv.isChecked = mState != STATE_NO_NOTIFY
    }

    override fun onBackPressed() {
        // The result is set before the back handling runs, so the caller receives mState on this
        // path too.
        setResultFinish()
        super.onBackPressed()
    }

    private fun setResultFinish() {
        val intent = Intent()
        intent.putExtra(INTENT_EXTRA_STATE_KEY, mState)
        LogUtils.i(TAG, "setResultFinish mState ", mState)
        // The caller reads the state back under the same key it used to send it.
        setResult(RESULT_OK, intent)
        finish()
    }
}
