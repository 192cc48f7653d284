/*
 * Shows the position tiles for the dial's text. Each row draws the dial's shape, anchors the style
 * image at the row's position and frames the chosen row. One style url, set by setStyleUrl, serves
 * every row. showPosition is shared with the new-style position adapter.
 */
package com.bravalia.feature.device.adapter

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemDialStylePickerBinding
import com.bravalia.feature.device.dial.bean.CustomPositionModel

/**
 * The positions of the dial's text: the chosen style's image placed at each position, framed
 * when chosen.
 */
class CustomLocationAdapter(val resolution: IntArray, val screenType: Int) :
    BaseAdapter<CustomPositionModel, ItemDialStylePickerBinding>(ItemDialStylePickerBinding::inflate) {

    private var styleUrl: String? = null

    /**
     * Only stores the url; rows already bound show it once they are bound again.
     */
    fun setStyleUrl(url: String) {
        styleUrl = url
    }

    override fun convert(holder: BaseViewHolder<ItemDialStylePickerBinding>, item: CustomPositionModel) {
        showPosition(holder.binding, screenType, item)
        ImageUtil.load(context, styleUrl, holder.binding.ivStyle)
    }
}

/** Places the style at the position (1 top, 2 centre, 3 bottom, 4 top start, 5 top end). */
internal fun showPosition(binding: ItemDialStylePickerBinding, screenType: Int, item: CustomPositionModel) {
    showShape(binding, screenType)
    // The cast needs ivStyle's parent to be a FrameLayout. Position 4, for example, gives
    // TOP|START, so the image sits top left in a left-to-right layout.
    val params = binding.ivStyle.layoutParams as FrameLayout.LayoutParams
    // Position 3, and any value not listed, falls to the else branch, which is bottom centre.
    params.gravity = when (item.position) {
        1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        2 -> Gravity.CENTER
        4 -> Gravity.TOP or Gravity.START
        5 -> Gravity.TOP or Gravity.END
        else -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
    binding.ivStyle.layoutParams = params
    binding.ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
}
