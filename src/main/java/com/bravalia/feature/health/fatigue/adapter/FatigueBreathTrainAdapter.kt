/*
 * Binds each MusicItemBean into a breath-training card: cover image, labels, a corner badge, a
 * formatted play count and a name. The labels come from the comma-separated pageLabel and are
 * shown in a nested LabelsAdapter. The badge shows either a member tag or the item's own
 * cornerMark.
 */
package com.bravalia.feature.health.fatigue.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.entity.BasicResponse.MusicItemBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ItemBreathTrainBinding
import com.bravalia.feature.health.util.NumberConvertUtil

/**
 * <pre>
 * desc   : 呼吸训练adapter
 * </pre>
 */
class FatigueBreathTrainAdapter : BaseAdapter<MusicItemBean, ItemBreathTrainBinding>(ItemBreathTrainBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemBreathTrainBinding>, item: MusicItemBean) {
        ImageUtil.load(holder.binding.ivCover,item.cover)
        if (!TextUtils.isEmpty(item.pageLabel)) {
            holder.binding.labelsView.visibility =View.VISIBLE
            // Only the first three labels are kept, so "a,b,c,d" shows a, b and c, and a string
            // with no comma gives one label.
            val list = item.pageLabel!!.split(",").take(3).toMutableList()
            holder.binding.labelsView.adapter =LabelsAdapter(list)
        }else{
            holder.binding.labelsView.visibility =View.GONE
        }
        // Let touches on the label list reach the item view
        holder.binding.labelsView.setOnTouchListener{_,event ->
            return@setOnTouchListener holder.binding.root.onTouchEvent(event)
        }

        val tvType = holder.binding.tvType
        // The member tag is shown only when there is no corner mark and memberEnable is 1, so a
        // non-empty cornerMark always wins.
        if (TextUtils.isEmpty(item.cornerMark) && item.memberEnable ==1){
            tvType.visibility =View.VISIBLE
            tvType.text =tvType.context.getString(R.string.tip_21_0517_01)
            tvType.setTextColor(Color.parseColor("#FFAF6800"))
            tvType.setBackgroundResource(R.drawable.bg_shape_vip)
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
            // with or without a mark.
            tvType.visibility = if (!TextUtils.isEmpty(item.cornerMark)) View.VISIBLE else View.INVISIBLE
            tvType.text = item.cornerMark
            tvType.setTextColor(tvType.context.getColor(R.color.white))
            tvType.setBackgroundResource(R.drawable.bg_shape_new)
        }
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvName.text =item.name
        (holder.binding.root.layoutParams as? RecyclerView.LayoutParams)?.apply {
            // Only the last item gets an end margin equal to its start margin; with itemCount 5,
            // position 4 does. Others are set back to 0 because recycled holders keep old params.
            marginEnd = if (holder.layoutPosition + 1 == itemCount) marginStart else 0
        }
    }
}
