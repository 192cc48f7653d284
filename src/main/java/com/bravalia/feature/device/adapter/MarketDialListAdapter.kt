/*
 * Binds market dials into rows with an image, a name, a status label and a bonus badge, and
 * reports row taps through an optional listener. The areaId given at construction is sent back on
 * every click and also decides whether the bonus display is used. It defaults to -1.
 */
package com.bravalia.feature.device.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemMarketDialListBinding

class MarketDialListAdapter(list: List<DialModel>, val areaId: Int = -1) :
    BaseAdapter<DialModel, ItemMarketDialListBinding>(
        ItemMarketDialListBinding::inflate, list
    ) {

    /**
     * The listener is read when a tap happens, so it can be set after binding. While it is null,
     * taps do nothing.
     */
    var listener: OnDialDetailViewListener? = null

    override fun convert(holder: BaseViewHolder<ItemMarketDialListBinding>, item: DialModel) {
        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.name

        showState(holder.binding.tvTip, item, holder.binding.ivBonus)

        holder.itemView.setOnClickListener {
            //详情
            listener?.onDialDetailClick(item.id.toString(), areaId)
        }
    }

    /**
     * The checks run in a fixed order: step, then priced, then bonus, then default. A step dial of
     * type 2 therefore shows the step text, not its price.
     */
    private fun showState(tvTip: TextView, item: DialModel, ivBonus: ImageView) {
        // The badge is hidden first on every bind because holders are reused. Only the area-14
        // branch makes it visible again.
        ivBonus.visibility = View.GONE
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

        // area 14 shows bonus price for type 3 dials
        if (areaId == 14) {
            if (item.type == 3) {
                ivBonus.visibility = View.VISIBLE
                tvTip.text = item.bonusPrice.toString()
                return
            }
        }

        tvTip.text = context.getString(R.string.tip56)
    }

    interface OnDialDetailViewListener {
        fun onDialDetailClick(dialId: String, areaId: Int)
    }


}
