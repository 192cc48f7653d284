/*
 * Shows one meeting record, read from the serializable "meetInfo" argument, as its summary,
 * participants, formatted time, address and duration, and lets a long press copy the summary or
 * its translation. The host calls setAgain to reveal a regenerate control. Tapping it shows a
 * progress indicator and fires the callback, and while that indicator is visible it also serves as
 * the busy flag. setReceivedBundle puts in a new summary and hides the translation and regenerate
 * views, which clears that flag. setReceivedTransBundle restores the stored summary and shows the
 * translation.
 */
package com.bravalia.module.jacket.meeting

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.utils.TimeUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.FragmentMDSummaryBinding

class MeetSummaryFragment : BaseFragment<NoViewModel, FragmentMDSummaryBinding>() {

    /**
     * Resolved on first access, so the argument bundle must already hold "meetInfo" when initViews
     * or getOldText first runs.
     */
    private val mMeetBean: MeetRecordBean by lazy {
        arguments?.getSerializable("meetInfo") as MeetRecordBean
    }

    fun getOldText() = mMeetBean.summaryText

    override fun initViews() {
        super.initViews()
        mBinding.mSTv.text = mMeetBean.summaryText
        mBinding.mSPerson.text = mMeetBean.meetPerson
        // with(TimeUtils) brings toTimeString into scope, and the pattern is year-month-day for
        // Chinese and month/day/year otherwise.
        mBinding.mSTime.text = with(TimeUtils) {
            mMeetBean.time.toTimeString(if (CommonUtil.isZh()) "yyyy年MM月dd日，HH:mm" else "MM/dd/yyyy, HH:mm")
        }
        mBinding.mSAddress.text = mMeetBean.meetAddress
        // The duration is divided by 1000 before formatting, so with an integer field 90500 is
        // passed as 90 and the remainder is dropped.
        mBinding.mSDuration.text =
            TimeUtils.formattedMusicDuration(mMeetBean.audioDuration / 1000, CommonUtil.isZh())
        // The regenerate controls start hidden and only appear once setAgain is called.
        mBinding.mSSummaryAgainLayout.visibility = View.GONE
        mBinding.mSSummaryAgain.visibility = View.GONE
        mBinding.mSSummaryAgainTv.visibility = View.GONE
        mBinding.mSAgainProgress.visibility = View.GONE
        // Copies whatever the summary view currently shows, which may be text set later by
        // setReceivedBundle, and returning true consumes the long press.
        mBinding.mSTv.setOnLongClickListener {
            ClipboardUtils.copyText(mBinding.mSTv.text)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }
        // Copies the bean's translateSummaryText, not the text placed in mTransTv by
        // setReceivedTransBundle.
        mBinding.mTransTv.setOnLongClickListener {
            ClipboardUtils.copyText(mMeetBean.translateSummaryText)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }
    }

    /**
     * A visible progress indicator means a regeneration is under way, so the method only shows a
     * toast and leaves the controls as they are.
     */
    fun setAgain(click: BaseCallback<Int>) {
        if (mBinding.mSAgainProgress.visibility == View.VISIBLE) {
            ToastUtils.showToast(getString(R.string.jacket_m_d_creating_p_w))
            return
        }
        mBinding.mSSummaryAgainLayout.visibility = View.VISIBLE
        mBinding.mSSummaryAgain.visibility = View.VISIBLE
        mBinding.mSSummaryAgainTv.visibility = View.VISIBLE
        mBinding.mSAgainProgress.visibility = View.GONE
        // The tap listener checks the same busy flag, so a repeated tap does not fire the callback
        // twice. The flag stays set until setReceivedBundle hides the indicator.
        mBinding.mSSummaryAgainLayout.setOnClickListener {
            if (mBinding.mSAgainProgress.visibility == View.VISIBLE) {
                ToastUtils.showToast(getString(R.string.jacket_m_d_creating_p_w))
                return@setOnClickListener
            }
            mBinding.mSAgainProgress.visibility = View.VISIBLE
            click.callback(0, 0)
        }
    }

    /**
     * Replaces the summary and hides the translation section and every regenerate view, which also
     * lets setAgain reveal the control again.
     */
    fun setReceivedBundle(str: String) {
        mBinding.mSTv.text = str
        mBinding.mTransRv.visibility = View.GONE
        mBinding.blackLine.visibility = View.GONE
        mBinding.mSSummaryAgainLayout.visibility = View.GONE
        mBinding.mSSummaryAgain.visibility = View.GONE
        mBinding.mSSummaryAgainTv.visibility = View.GONE
        mBinding.mSAgainProgress.visibility = View.GONE
    }

    /**
     * Resets the summary to the bean's original text before showing the translation beside it.
     */
    fun setReceivedTransBundle(str: String) {
        mBinding.mSTv.text = mMeetBean.summaryText
        mBinding.mTransTv.text = str
        mBinding.mTransRv.visibility = View.VISIBLE
        mBinding.blackLine.visibility = View.VISIBLE
    }

    var showTextStatus = 0
}
