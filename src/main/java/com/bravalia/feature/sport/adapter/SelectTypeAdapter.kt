/*
 * Lists sport types with a name and an icon that SportTypeHelp looks up by categoryId, and draws a
 * divider under every row except the last.
 */
package com.bravalia.feature.sport.adapter

import android.view.View
import com.bravalia.common.network.entity.sport.SportTypeModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.databinding.AdapterSelectTypeItemBinding

class SelectTypeAdapter :
    BaseAdapter<SportTypeModel, AdapterSelectTypeItemBinding>(AdapterSelectTypeItemBinding::inflate) {
    override fun convert(holder: BaseViewHolder<AdapterSelectTypeItemBinding>, item: SportTypeModel) {
        // getItemPosition gives the item's position, which is compared with the last index. With 3
        // items, only position 2 hides its line.
        val index = getItemPosition(item)
        holder.binding.line.visibility = if (index == data.size - 1) View.GONE else View.VISIBLE
        holder.binding.typeTv.text =
            context.getString(SportTypeHelp.getCategoryIDName(item.categoryId))
        holder.binding.typeIv.setImageResource(SportTypeHelp.getSportCategoryIdIcon(item.categoryId))
    }
}
