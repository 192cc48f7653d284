/*
 * Bottom dialog that lists heart-rate threshold options and returns the picked list index to its
 * listener. It shows the high list when from is 0 and the low list otherwise. The caller passes
 * the current threshold value in select, and initViews turns it into a starting index marked in
 * the adapter. Item taps only move the selection; OK reports it and closes, while Cancel just
 * closes.
 */
package com.bravalia.feature.health.heart

import android.os.Bundle

import com.bravalia.common.base.BaseBottomDialogFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.commonui.databinding.DialogHeartRemindSetBinding
import com.bravalia.feature.health.R
import com.bravalia.feature.health.adapter.HeartRemindSetAdapter

/**
 * select arrives as a threshold value and is replaced by a list index in initViews.
 */
class HeartRemindSetDialogFragment(val from:Int=0, var select:Int=0):BaseBottomDialogFragment<NoViewModel,DialogHeartRemindSetBinding>() {
    private lateinit var arr: Array<String>

    lateinit var mAdapter:HeartRemindSetAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Brought back by the system (turned, or the process restored): the confirm listener went
        // with the old instance, so the dialog closes rather than confirm to no one.
        if (savedInstanceState != null) dismissAllowingStateLoss()

        mBinding.tvHrWarRemind.setText(if (from==0)R.string.device_tip_06 else R.string.device_tip_08)
        arr =
            resources.getStringArray(if (from==0) R.array.heart_remind_high else R.array.heart_remind_low)


        val list = ArrayList<String>()
        for (str in arr) {
            list.add(str!!)
        }
        mAdapter = HeartRemindSetAdapter(list)
        // A value of 0 or less skips the lookup and is passed on as the index unchanged.
        if (select>0){
            select=getSelectIndex(select,arr)
        }
        mAdapter.setSelect(select)
        mBinding.recyclerView.adapter=mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelect(position)
        }
        mBinding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.btnOk.setOnClickListener {
            val select = mAdapter.getSelect()
            mDialogListener?.onConfirmClickListener(select)
            dismissAllowingStateLoss()
        }

    }

    /**
     * Returns the index of the first entry whose text contains the decimal digits of v, or 0 when
     * none does; e.g. v = 100 picks the first entry containing "100".
     */
    private fun getSelectIndex(v: Int, arr: Array<String>):Int{
        var i =0
        arr.forEach{
            if(it.contains(v.toString())){
                return i
            }
            i++
        }
        return 0
    }

}
