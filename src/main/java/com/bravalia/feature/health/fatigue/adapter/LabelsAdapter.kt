/*
 * Puts each label string into tvName of an ItemBreathLabelBinding row. The label list is passed to
 * the BaseAdapter constructor when the adapter is created.
 */
package com.bravalia.feature.health.fatigue.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.databinding.ItemBreathLabelBinding

class LabelsAdapter(labels: MutableList<String>) : BaseAdapter<String, ItemBreathLabelBinding>(ItemBreathLabelBinding::inflate, labels){

    override fun convert(holder: BaseViewHolder<ItemBreathLabelBinding>,  item: String) {
        holder.binding.tvName.text =item
    }
}
