/*
 * Binds each row to its title and to an image that Glide loads from the item's content field, and
 * hides the divider under the final row.
 */
package com.bravalia.commonui.ad

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bravalia.common.network.entity.other.HeathInfoModel
import com.bravalia.commonui.databinding.ItemListAdBinding
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder

class ListAdAdapter : BaseAdapter<HeathInfoModel, ItemListAdBinding>(ItemListAdBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemListAdBinding>, item: HeathInfoModel) {
        val position = holder.position
        val binding = holder.binding
        Glide.with(context).load(item.content).into(binding.imageView)
        binding.tvContent.text = item.infoTitle
        // With three items, rows 0 and 1 show the line and row 2 hides it.
        binding.line.isVisible = position != itemCount - 1
    }
}
