/*
 * Shows a bottom sheet with one row per weekday and returns the chosen days to the caller. The
 * select list seeds the adapter's selection, and row clicks toggle entries inside the adapter. OK
 * passes the adapter's selection to mDialogListener and closes the sheet, and Cancel only closes
 * it.
 */
package com.bravalia.feature.device.setting.clock

import android.os.Bundle
import com.bravalia.common.base.BaseBottomDialogFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.feature.device.adapter.ClockBottomAdapter
import com.bravalia.feature.device.databinding.DialogBottomClockBinding

/**
 * The default selection is seven zeros, one entry per weekday row.
 */
class ClockBottomDialogFragment(var select: MutableList<Int> = MutableList(7) { 0 }) :
    BaseBottomDialogFragment<NoViewModel, DialogBottomClockBinding>() {

    private lateinit var mAdapter: ClockBottomAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Brought back by the system (turned, or the process restored): the confirm listener went
        // with the old instance, so the dialog closes rather than confirm to no one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        val mList: MutableList<String> = ArrayList()
        // Labels are built for days 1 to 7, giving the same count as the select list.
        for (i in 1..7) {
            mList.add(CommonUtil.getWeekStr(i, getContext()))
        }
        mAdapter = ClockBottomAdapter(mList)
        mAdapter.setSelect(select)
        mBinding.recyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.clickSelect(position)
        }


        mBinding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.btnOk.setOnClickListener {
            val list = mAdapter.getSelect()
            // If no listener is set, the selection goes nowhere, but the sheet still closes.
            mDialogListener?.onConfirmClickListener(list)
            dismissAllowingStateLoss()
        }

    }
}
