/*
 * Sets each label string as the tvName text of an ItemBreathLabelExplanationBinding row. The label
 * list is handed to the BaseAdapter constructor when this adapter is constructed.
 */
package com.bravalia.feature.health.fatigue.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.databinding.ItemBreathLabelExplanationBinding

class LabelsExplanationAdapter(labels: MutableList<String>) : BaseAdapter<String, ItemBreathLabelExplanationBinding>(ItemBreathLabelExplanationBinding::inflate, labels){

    override fun convert(holder: BaseViewHolder<ItemBreathLabelExplanationBinding>,  item: String) {
        holder.binding.tvName.text =item
    }
}
