/*
 * Writes each label string into tvName of an ItemBreathLabelContentBinding row. The list of labels
 * goes to the BaseAdapter constructor when the adapter is built.
 */
package com.bravalia.feature.health.fatigue.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.databinding.ItemBreathLabelContentBinding

class LabelsContentAdapter(labels: MutableList<String>) : BaseAdapter<String, ItemBreathLabelContentBinding>(ItemBreathLabelContentBinding::inflate, labels){

    override fun convert(holder: BaseViewHolder<ItemBreathLabelContentBinding>,  item: String) {
        holder.binding.tvName.text =item
    }
}
