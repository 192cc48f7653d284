/*
 * Binds collected music items to rows showing a cover, up to three labels, a corner badge, a name
 * and an end margin for the last row. The play button is registered as a child-click view, so taps
 * on it are reported apart from row clicks. The labels are shown in a nested LabelsAdapter that is
 * rebuilt on each bind. Touches on that label list are forwarded to the row itself.
 */
package com.bravalia.feature.health.fatigue.adapter

import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ItemBreathCollectBinding

class FatigueBreathCollectAdapter :
    BaseAdapter<BasicResponse.MusicItemBean, ItemBreathCollectBinding>(
        ItemBreathCollectBinding::inflate
    ) {

    init {
        // Registers ivPlay with BaseAdapter's child-click ids, so its taps go to the child-click
        // callback rather than the item click.
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(
        holder: BaseViewHolder<ItemBreathCollectBinding>,
        item: BasicResponse.MusicItemBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        if (!TextUtils.isEmpty(item.listLabel)) {
            holder.binding.labelsView.isVisible = true
            // The text is split on commas and only the first three parts are kept. "a,b,c,d" shows
            // a, b and c, and "a,,b" yields an empty middle label. The !! relies on the isEmpty
            // check just above.
            val labels = item.listLabel!!.split(",").take(3)
            holder.binding.labelsView.adapter = LabelsAdapter(labels.toMutableList())
        } else {
            holder.binding.labelsView.isVisible = false
        }
        // Forwarding each touch to the root makes touches on the labels act like touches on the
        // row. The listener returns the root's onTouchEvent result, so the nested list does not
        // handle the event itself.
        holder.binding.labelsView.setOnTouchListener { _, event ->
            holder.binding.root.onTouchEvent(event)
        }
        with(holder.binding.tvType) {
            // Same badge rule as the training adapter: the VIP style appears only with no
            // cornerMark and memberEnable == 1. An empty cornerMark otherwise leaves the badge
            // invisible but still taking space.
            if (TextUtils.isEmpty(item.cornerMark) && item.memberEnable == 1) {
                isVisible = true
                text = context.getString(R.string.tip_21_0517_01)
                setTextColor(Color.parseColor("#FFAF6800"))
                setBackgroundResource(R.drawable.bg_shape_vip)
            } else {
                isInvisible = TextUtils.isEmpty(item.cornerMark)
                text = item.cornerMark
                setTextColor(context.getColor(R.color.white))
                setBackgroundResource(R.drawable.bg_shape_new)
            }
        }
        holder.binding.tvName.text = item.name

        val layoutParams = holder.binding.root.layoutParams
        val flexboxLp = layoutParams as? RecyclerView.LayoutParams
        if (flexboxLp != null) {
            // Only the last row copies marginStart into marginEnd. With 3 items, position 2 gets
            // the margin and positions 0–1 get 0.
            flexboxLp.marginEnd =
                if ((holder.layoutPosition + 1) == itemCount) flexboxLp.marginStart else 0
        }
    }
}
