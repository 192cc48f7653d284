/*
 * Shows dials as image-and-name cells whose main container is forced to the width given to the
 * constructor. Unlike the market adapters, it adds no status label and no click handling.
 */
package com.bravalia.feature.device.adapter

import android.view.ViewGroup
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemMarketDialListBinding

class MyDialListAdapter(val width: Int) :
    BaseAdapter<DialModel, ItemMarketDialListBinding>(
        ItemMarketDialListBinding::inflate
    ) {

    override fun convert(holder: BaseViewHolder<ItemMarketDialListBinding>, item: DialModel) {
        // The size is set on every bind, with the height matching the parent, so recycled holders
        // always keep the same width.
        UIHelper.setViewSize(holder.binding.llMain, width, ViewGroup.LayoutParams.MATCH_PARENT)

        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.name
    }

}
