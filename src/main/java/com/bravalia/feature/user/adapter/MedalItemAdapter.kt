/*
 * Binds one medal cell, setting its title and image.
 */
package com.bravalia.feature.user.adapter

import android.widget.ImageView
import com.bravalia.common.storage.model.MedalModel
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.user.databinding.ItemMedalitemBinding
import com.bravalia.feature.user.utils.MedalUtils

class MedalItemAdapter(mList: MutableList<MedalModel.MedalListBean>? = null) :
    BaseAdapter<MedalModel.MedalListBean, ItemMedalitemBinding>(ItemMedalitemBinding::inflate, mList) {
    override fun convert(
        holder: BaseViewHolder<ItemMedalitemBinding>,
        item: MedalModel.MedalListBean
    ) {
        holder.binding.tvTitle.text = item.medalTitle
        // The drawable from MedalUtils.getMedalDrawable is preferred. Only when that returns null
        // does the item's medalImage get used, and ImageUtil.load receives whichever one was
        // chosen.
        val medalImage = MedalUtils.getMedalDrawable(context, item) ?: item.medalImage
        ImageUtil.load(holder.binding.ivImage, medalImage)
    }
}
