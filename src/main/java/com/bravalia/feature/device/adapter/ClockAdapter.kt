/*
 * Binds alarm entries to list rows, each showing a zero-padded time, the tip plus a repeat
 * summary, and an on/off switch. Row taps and switch changes go to the callback set through
 * setCallBack, and nothing happens until one is set.
 */
package com.bravalia.feature.device.adapter

import com.bravalia.common.temp.model.ClockModel
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemClockBinding

/**
 * 功能描述：闹钟适配器
 */
class ClockAdapter : BaseAdapter<ClockModel, ItemClockBinding>(ItemClockBinding::inflate) {
    interface OnClockAdapterCallBack {
        fun onClickItem(position: Int,clockModel: ClockModel?)
        fun onChangeSwitch(clockModel: ClockModel?)
    }

    private var callBack: OnClockAdapterCallBack? = null

    fun setCallBack(listener: OnClockAdapterCallBack){
        callBack = listener
    }

    override fun convert(viewHolder: BaseViewHolder<ItemClockBinding>, clockModel: ClockModel) {
        // Pads both fields to two digits, so hour 7 and min 5 show as 07:05.
        viewHolder.binding.tvTime.text = String.format("%02d:%02d",clockModel.hour,clockModel.min)
        val stringBuilder = StringBuilder()
        stringBuilder.append(clockModel.tip).append(" ")
        val repeatList = clockModel.repeat.toCharArray()
        // repeat must be non-empty. A leading '1' replaces the per-day list with one string.
        if (repeatList[0] == '1'){
            stringBuilder.append(context.getString(R.string.device_tip_1049))
        }else{
            var index: Int = 1
            // Reads flags from the last character, numbering from 1, so "00000011" appends the
            // week strings for indexes 1 and 2.
            for (c: Char in repeatList.reversed()) {
                if (c == '1' && index <= 8){
                    stringBuilder.append(CommonUtil.getWeekStr(index,context))
                }
                index++
            }
        }
        viewHolder.binding.tvTip.text = stringBuilder.toString()

        // Clearing the listener before setting isChecked keeps rebinding a recycled row from
        // reporting a toggle.
        viewHolder.binding.mSwitch.setOnCheckedChangeListener(null)
        viewHolder.binding.mSwitch.isChecked = clockModel.isOpen
        viewHolder.binding.root.setOnClickListener {
            callBack?.onClickItem(getItemPosition(clockModel),clockModel)
        }
        viewHolder.binding.mSwitch.setOnCheckedChangeListener { _, _ ->
            callBack?.onChangeSwitch(clockModel)
        }
    }

}
