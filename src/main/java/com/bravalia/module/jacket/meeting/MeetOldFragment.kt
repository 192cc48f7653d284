/*
 * Shows the original text of a stored meeting record from the "meetInfo" argument, with its
 * translation below when there is one. Long-pressing either text copies it to the clipboard. The
 * host can change the display with two methods. setReceivedBundle shows only the given text and
 * hides the translation area. setReceivedTransBundle restores the record's text and shows the
 * given translation.
 */
package com.bravalia.module.jacket.meeting

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.FragmentMDOldBinding

/**
 * 之前的翻译记录
 */
class MeetOldFragment : BaseFragment<NoViewModel, FragmentMDOldBinding>() {
    /**
     * The non-null cast means missing arguments fail on first access.
     */
    private val mMeetBean by lazy { arguments?.getSerializable("meetInfo") as MeetRecordBean }
    override fun initViews() {
        super.initViews()
        mBinding.mSTv.text = mMeetBean.text
        if (!TextUtils.isEmpty(mMeetBean.translateText)) {
            // The translation area is filled only when the record has a non-empty translation.
            setReceivedTransBundle(mMeetBean.translateText)
        }

        mBinding.mSTv.setOnLongClickListener {
            // Copies the record's stored text, even if setReceivedBundle has since changed what
            // mSTv shows.
            ClipboardUtils.copyText(mMeetBean.text)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }

        mBinding.mTransTv.setOnLongClickListener {
            ClipboardUtils.copyText(mMeetBean.translateText)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }
    }

    /**
     * Returns the record's stored text, whatever the view currently displays.
     */
    fun getOldText(): String {
        return mMeetBean.text
    }


    fun setReceivedBundle(str: String) {
        mBinding.mSTv.text = str
        mBinding.mTransRv.visibility = View.GONE
        mBinding.blackLine.visibility = View.GONE
    }


    fun setReceivedTransBundle(str: String) {
        // Puts the record's original text back, undoing any text set by setReceivedBundle.
        mBinding.mSTv.text = mMeetBean.text
        mBinding.mTransTv.text = str
        mBinding.mTransRv.visibility = View.VISIBLE
        mBinding.blackLine.visibility = View.VISIBLE
    }

    var showTextStatus = 0
}
