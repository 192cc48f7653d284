package com.bravalia.feature.device.adapter

import android.view.View
import com.bravalia.common.network.entity.device.DialStyleModel
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemDialStylePickerBinding

/**
 * The photo dial's styles: each style's image over the dial's shape (round when screenType is 0),
 * framed when chosen.
 */
class CustomStylePickerAdapter(val resolution: IntArray, val screenType: Int) :
    BaseAdapter<DialStyleModel, ItemDialStylePickerBinding>(ItemDialStylePickerBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemDialStylePickerBinding>, item: DialStyleModel) {
        showShape(holder.binding, screenType)
        ImageUtil.load(context, item.imgUrl, holder.binding.ivStyle)
        holder.binding.ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
    }
}

/** The dial's shape behind a style or position tile, and the frame that marks the choice. */
internal fun showShape(binding: ItemDialStylePickerBinding, screenType: Int) {
    val isRound = screenType == 0
    binding.ivBg.setImageResource(if (isRound) R.drawable.img_upload_round else R.drawable.img_album_def)
    binding.ivSelect.setImageResource(if (isRound) R.drawable.shape_round_transp_line else R.drawable.shape_transp_line)
}
