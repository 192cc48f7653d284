/*
 * Fills a color-swatch grid, painting each cell from its RGB parts and outlining the selected one.
 */
package com.bravalia.feature.device.adapter

import android.graphics.Color
import android.view.View
import com.bravalia.common.network.entity.device.dial.GalleryColorBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemDialColorPickerBinding

class CustomColorPickerAdapter
    : BaseAdapter<GalleryColorBean, ItemDialColorPickerBinding>(ItemDialColorPickerBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemDialColorPickerBinding>, item: GalleryColorBean) {
        // Color.rgb gives an opaque color, so each part is expected in 0–255.
        val color = Color.rgb(item.rgbR,item.rgbG,item.rgbB)
        holder.binding.imgColor.setBackgroundColor(color)
        if (item.isSelect) {
            holder.binding.ivSelect.visibility = View.VISIBLE
            holder.binding.ivSelect.setImageResource(R.drawable.shape_round_transp_line_40)
        } else {
            // GONE drops the outline's space, which suits recycled rows that were selected before.
            holder.binding.ivSelect.visibility = View.GONE
        }
    }
}
