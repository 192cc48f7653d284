/*
 * Binds AiDialBean items into cells with an icon, a name and a selection mark. The width and
 * isDefault values apply to the whole adapter and are read again on every bind.
 */
package com.bravalia.feature.device.aigc

import android.view.View
import com.bravalia.common.net.entity.aigc.AiDialBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemAiDialPlateBinding

class AiDialAdapter :
    BaseAdapter<AiDialBean, ItemAiDialPlateBinding>(ItemAiDialPlateBinding::inflate) {

    private var width = 0

    // When set, every item shows the default style icon instead of its own
    var isDefault = false

    /**
     * Only cells bound after this call pick up the new width.
     */
    fun setWidth(width: Int) {
        this.width = width
    }

    override fun convert(holder: BaseViewHolder<ItemAiDialPlateBinding>, item: AiDialBean) {
        // Writes the layout param width directly, so the cell has zero width until setWidth is
        // called.
        holder.binding.itemAiCv.layoutParams.width = width
        if (isDefault) {
            ImageUtil.load(context, R.drawable.ic_ai_style_default, holder.binding.itemAiAidlIv)
        } else {
            ImageUtil.load(context, item.icon, holder.binding.itemAiAidlIv)
        }

        holder.binding.itemAiAidlTv.text = item.name
        // GONE also removes the selection mark's space from the layout.
        holder.binding.itemAiAidlSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE
    }
}
