/*
 * Binds breathing-training items to cards showing a cover, a corner badge, a formatted play count
 * and a name. convert runs for each bound row and resets every view it touches, including the
 * badge's visibility, so recycled holders carry nothing over. It also gives only the last row an
 * end margin.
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
import com.bravalia.feature.health.databinding.ItemBreathSTrainBinding
import com.bravalia.feature.health.util.NumberConvertUtil

class BreathTrainSAdapter :
    BaseAdapter<BasicResponse.BreathingTrainBean, ItemBreathSTrainBinding>(
        ItemBreathSTrainBinding::inflate
    ) {
    override fun convert(
        holder: BaseViewHolder<ItemBreathSTrainBinding>,
        item: BasicResponse.BreathingTrainBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        with(holder.binding.tvType) {
            // With no cornerMark and memberEnable == 1, a fixed string with the VIP background is
            // shown. Otherwise cornerMark is shown, and the badge is made INVISIBLE (keeping its
            // space) when cornerMark is empty. For example, an empty cornerMark with memberEnable
            // 0 hides the badge.
            if (TextUtils.isEmpty(item.cornerMark) && item.memberEnable == 1) {
                isVisible = true
                text = context.getString(R.string.tip_21_0517_01)
                setTextColor(Color.parseColor("#FFAF6800"))
                setBackgroundResource(R.drawable.bg_shape_vip)
            } else {
                isInvisible = TextUtils.isEmpty(item.cornerMark)
                this.text = item.cornerMark
                setTextColor(context.getColor(R.color.white))
                setBackgroundResource(R.drawable.bg_shape_new)
            }
        }
        // playTimes is turned into a String before formatting because formatNum takes text.
        holder.binding.tvNum.text =
            NumberConvertUtil.formatNum(item.playTimes.toString(), convert2 = false)
        holder.binding.tvName.text = item.name

        val layoutParams = holder.binding.root.layoutParams
        // If the root's params are not RecyclerView.LayoutParams, the margins are left untouched.
        val flexboxLp = layoutParams as? RecyclerView.LayoutParams
        if (flexboxLp != null) {
            // Only the last row mirrors its start margin at the end. With 5 items and marginStart
            // 16px, position 4 gets marginEnd 16 and positions 0–3 get 0.
            flexboxLp.marginEnd =
                if ((holder.layoutPosition + 1) == itemCount) flexboxLp.marginStart else 0
        }
    }
}
