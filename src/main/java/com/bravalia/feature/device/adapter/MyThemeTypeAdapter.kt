/*
 * Binds theme categories as text tabs. Each item's isSelect flag drives both the view's selected
 * state and its text colour.
 */
package com.bravalia.feature.device.adapter

import androidx.core.content.ContextCompat
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.bean.MyThemeTypeBean
import com.bravalia.feature.device.databinding.AdapterMyThemeTypeItemBinding

class MyThemeTypeAdapter :
    BaseAdapter<MyThemeTypeBean, AdapterMyThemeTypeItemBinding>(AdapterMyThemeTypeItemBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<AdapterMyThemeTypeItemBinding>,
        item: MyThemeTypeBean
    ) {
        holder.binding.title.text = item.name
        // Selection is only shown here, and this class sets no click handling. Changing the
        // selected tab means updating the beans and rebinding.
        holder.binding.title.isSelected = item.isSelect
        holder.binding.title.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isSelect) R.color.white else R.color.color_999999
            )
        )
    }
}
