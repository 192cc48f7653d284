/*
 * Lists the new photo dial's styles as tiles. showShape draws the background and frame (round when
 * screenType is 0), the style's middle image fills the tile, and the frame shows only for the
 * chosen style.
 */
package com.bravalia.feature.device.adapter

import android.view.View
import com.bravalia.common.network.entity.device.dial.GalleryStyleBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemDialStylePickerBinding

/**
 * The new photo dial's styles, each shown by its middle image, framed when chosen.
 */
class CustomStylePickerNewAdapter(val resolution: IntArray, val screenType: Int) :
    BaseAdapter<GalleryStyleBean, ItemDialStylePickerBinding>(ItemDialStylePickerBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemDialStylePickerBinding>, item: GalleryStyleBean) {
        showShape(holder.binding, screenType)
        ImageUtil.load(context, item.middleImage, holder.binding.ivStyle)
        // INVISIBLE rather than GONE keeps the frame's space, so tiles don't shift when the choice
        // moves.
        holder.binding.ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
    }
}
