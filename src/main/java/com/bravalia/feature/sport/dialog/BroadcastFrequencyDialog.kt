/*
 * A bottom-anchored dialog with two linked wheel pickers for choosing a broadcast frequency, which
 * reports the two selected indexes through OnSelectListener. The first wheel shows firstData. The
 * second wheel shows secondData[i] for the first wheel's index i and is rebuilt whenever the first
 * wheel changes. Confirm passes both current indexes to the callback and dismisses the dialog,
 * while cancel only dismisses it.
 */
package com.bravalia.feature.sport.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.bravalia.commonui.adapter.ArrayWheelAdapter
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.DialogBroadcastFrequencyBinding

/**
 * 播报频率选择dialog
 *
 */
class BroadcastFrequencyDialog(
    context: Context,
    private val firstData: List<*>,
    private val firstPosition: Int,
    private val secondData: List<List<*>>,
    private val secondPosition: Int,
    private val callback: OnSelectListener
) : BaseDialog<DialogBroadcastFrequencyBinding>(context, R.style.BaseDialog) {

    /**
     * secondData needs one inner list for each index the first wheel can select, and firstPosition
     * must be a valid index into it.
     */
    override fun initViews() {
        super.initViews()
        mBinding.options1.apply {
            setItemsVisibleCount(2)
            setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_333333))
            setTextColorOut(ContextCompat.getColor(mContext, R.color.color_999999))
            setTextSize(20f)
            setCyclic(false)
            currentItem = firstPosition
            setAlphaGradient(true)
            setLineSpacingMultiplier(2.5f)
            setDividerColor(ContextCompat.getColor(mContext, R.color.transp))
            adapter = ArrayWheelAdapter(firstData)
        }
        mBinding.options1.setOnItemSelectedListener { position ->
            if (mBinding.options2.currentItem >= secondData[position].size) {
                mBinding.options2.currentItem = 0
            }
            mBinding.options2.adapter = ArrayWheelAdapter(secondData[position])
        }
        mBinding.options2.apply {
            setItemsVisibleCount(5)
            setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_333333))
            setTextColorOut(ContextCompat.getColor(mContext, R.color.color_999999))
            setTextSize(20f)
            setCyclic(false)
            // secondPosition is expected to fit within secondData[firstPosition], which is the
            // list the wheel opens with.
            currentItem = secondPosition
            setAlphaGradient(true)
            setLineSpacingMultiplier(2.5f)
            setDividerColor(ContextCompat.getColor(mContext, R.color.transp))
            adapter = ArrayWheelAdapter(secondData[firstPosition])
        }
        mBinding.sure.setOnClickListener {
            // The callback receives indexes rather than values, so the caller maps them back
            // through its own firstData and secondData.
            callback.onSelect(mBinding.options1.currentItem, mBinding.options2.currentItem)
            dismiss()
        }
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.BOTTOM) //显示在底部
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style) //底部动画

        /* 使dialog不填充窗体 */
        val d = DisplayMetrics()
        dialogWindow.windowManager.defaultDisplay.getMetrics(d)
        // The dialog spans the full screen width at a fixed 250 dp height, and the transparent
        // window background leaves only the layout's own drawing visible.
        dialogWindow.setLayout(d.widthPixels, UIHelper.dp2px(250f))
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Called only from the confirm button, with the first and second wheel indexes in that order.
     */
    interface OnSelectListener {
        fun onSelect(firstPosition: Int, secondPosition: Int)
    }
}
