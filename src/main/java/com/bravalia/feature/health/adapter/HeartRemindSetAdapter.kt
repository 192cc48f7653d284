/*
 * Shows a single-choice list of text options for the heart reminder dialog. One index is marked as
 * selected, and the whole list is redrawn whenever the selection changes.
 */
package com.bravalia.feature.health.adapter

import com.bravalia.commonui.databinding.ItemDialogHeartRemindSetBinding
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R

class HeartRemindSetAdapter(data: List<String>) :
    BaseAdapter<String, ItemDialogHeartRemindSetBinding>(
        { inflater, parent, attachToParent ->
            ItemDialogHeartRemindSetBinding.inflate(inflater, parent, attachToParent)
        }, data
    ) {

    // The selection starts at the first option. setSelect does not check the index against the
    // list size, so an out-of-range value marks no row.
    private var selectIndex: Int = 0

    fun setSelect(index: Int) {
        this.selectIndex = index
        notifyDataSetChanged()
    }

    fun getSelect() = selectIndex


    override fun convert(
        holder: BaseViewHolder<ItemDialogHeartRemindSetBinding>,
        item: String
    ) {
        holder.binding.tvTextView.text = item
        holder.binding.tvTextView.setTextColor(context.getColor(R.color.FontTitleColor))
        // The mark is matched against the holder's layout position, so it follows the row's place
        // in the list, not its string.
        holder.binding.ivSelect.isSelected = (selectIndex == holder.layoutPosition)
    }

}
