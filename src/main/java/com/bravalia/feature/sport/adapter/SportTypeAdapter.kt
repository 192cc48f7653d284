/*
 * Shows each SportTypeBean's name and marks the chosen one through both the selected state and a
 * background colour.
 */
package com.bravalia.feature.sport.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.bean.SportTypeBean
import com.bravalia.feature.sport.databinding.ItemSportTypeBinding

/**
 * The metrics of the picker; the selected one is drawn highlighted.
 */
class SportTypeAdapter :
    BaseAdapter<SportTypeBean, ItemSportTypeBinding>(ItemSportTypeBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSportTypeBinding>, item: SportTypeBean) {
        holder.binding.tvType.text = item.name
        holder.binding.tvType.isSelected = item.selected
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        holder.binding.tvType.setBackgroundResource(if (item.selected) R.color.color_00cccc else R.color.color_dddddd)
    }
}
