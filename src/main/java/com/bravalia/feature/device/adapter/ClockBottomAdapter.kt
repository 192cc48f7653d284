/*
 * Lists text options with a selected marker, keeping selection as a 0/1 flag per row position that
 * callers seed, toggle and read back.
 */
package com.bravalia.feature.device.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemDialogHeartRemindSetBinding

/**
 * 功能描述：多选适配器
 */
class ClockBottomAdapter(data:MutableList<String>) : BaseAdapter<String, ItemDialogHeartRemindSetBinding>(ItemDialogHeartRemindSetBinding::inflate,data) {
    private var selectIndexs = mutableListOf<Int>()

    override fun convert(holder: BaseViewHolder<ItemDialogHeartRemindSetBinding>, item: String) {
        holder.binding.tvTextView.text = item
        // Needs a flag for every row, or this index fails.
        holder.binding.ivSelect.isSelected = selectIndexs[holder.layoutPosition] == 1
    }

    /**
     * Keeps the caller's list itself, so later toggles change it too.
     */
    fun setSelect(list: MutableList<Int>){
        this.selectIndexs = list
    }

    fun clickSelect(index: Int){
        this.selectIndexs[index] = if (this.selectIndexs[index] == 1) 0 else 1
        // Redraws every row after one flag flips.
        notifyDataSetChanged()
    }

    fun getSelect(): MutableList<Int>{
        return this.selectIndexs
    }
}
