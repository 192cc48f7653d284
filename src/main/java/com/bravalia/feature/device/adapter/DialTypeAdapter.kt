/*
 * Shows dial categories as icon-and-label cells, each sized to a fraction of the window width. The
 * cell width is fixed once, when the holder is created. convert then picks the icon source and the
 * label on every bind.
 */
package com.bravalia.feature.device.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bravalia.common.network.entity.device.dial.DialTypeModel
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemCategoryIconBinding

class DialTypeAdapter(
    var list: List<DialTypeModel>
) : BaseAdapter<DialTypeModel, ItemCategoryIconBinding>(
    ItemCategoryIconBinding::inflate,
    list
) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemCategoryIconBinding> {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)

        // 每行显示4.5个
        val screenWidth = UIHelper.getWindowWidth(context)

        // In a 1080-wide window each cell is 240 wide, so four full cells and half of a fifth fit
        // across. The float division keeps that half until the result is truncated.
        baseViewHolder.itemView.layoutParams.width = (screenWidth / 4.5f).toInt()
        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder<ItemCategoryIconBinding>, item: DialTypeModel) {

        if (!TextUtils.isEmpty(item.icon)) {
            Glide.with(context)
                .load(item.icon).into(holder.binding.ivTypeIcon)
        }
        // When an item has both a URL and a local resource, this second load targets the same view
        // and replaces the first, so the local icon wins.
        if (item.iconLocal != 0) {
            Glide.with(context)
                .load(item.iconLocal).into(holder.binding.ivTypeIcon)
        }
        // When there is no icon at all, clearing the view stops a recycled holder from keeping the
        // previous category's image.
        if (TextUtils.isEmpty(item.icon) && item.iconLocal == 0) {
            Glide.with(context).clear(holder.binding.ivTypeIcon)
        }
        // An empty name clears the label.
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvTypeLabel.text = item.name
        } else {
            holder.binding.tvTypeLabel.text = ""
        }
    }
}
