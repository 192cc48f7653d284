/*
 * Binds dial items into list rows. Each row gets the preview image, the dial name and a single
 * status text in the tip label. The text is picked by a fixed priority in showState. No click
 * handling is attached.
 */
package com.bravalia.feature.device.adapter

import android.widget.TextView
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemMarketDialListBinding

class DialMoreListAdapter :
    BaseAdapter<DialModel, ItemMarketDialListBinding>(ItemMarketDialListBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemMarketDialListBinding>, item: DialModel) {
        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.name
        showState(holder.binding.tvTip, item)
    }

    /**
     * A step dial wins over a priced one. A type 2 dial shows its price with two decimals, so 12.5
     * becomes "￥ 12.50". Every other case falls through to the default string.
     */
    private fun showState(tvTip: TextView, item: DialModel) {
        //step模式
        if (item.isStep == 1) {
            //阶梯模式
            tvTip.text = context.getString(R.string.tip77)
            return
        }

        if (item.type == 2) {
            tvTip.text = String.format("￥ %.2f", item.price)
            return
        }

        //免费
        tvTip.text = context.getString(R.string.tip56)
    }

}
