/*
 * Shows the new photo dial's position tiles. It reuses showPosition for the shape, the anchoring
 * and the frame. Every row loads the top image of the one style set through setStyle.
 */
package com.bravalia.feature.device.adapter

import com.bravalia.common.network.entity.device.dial.GalleryStyleBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemDialStylePickerBinding
import com.bravalia.feature.device.dial.bean.CustomPositionModel

/**
 * The positions of the new photo dial's text, each showing the given style's top image there.
 */
class CustomLocationNewAdapter(val resolution: IntArray, val screenType: Int) :
    BaseAdapter<CustomPositionModel, ItemDialStylePickerBinding>(ItemDialStylePickerBinding::inflate) {

    /**
     * Null until setStyle is called, so rows bound before that pass a null image to
     * ImageUtil.load.
     */
    private var style: GalleryStyleBean? = null

    fun setStyle(style: GalleryStyleBean) {
        this.style = style
    }

    override fun convert(holder: BaseViewHolder<ItemDialStylePickerBinding>, item: CustomPositionModel) {
        showPosition(holder.binding, screenType, item)
        ImageUtil.load(context, style?.topImage, holder.binding.ivStyle)
    }
}
