/*
 * Binds each collected MusicItemBean into a row: cover image, labels, a corner badge and a name.
 * The labels are split from listLabel with no limit on their number. The play button id is
 * registered through addChildClickViewIds when the adapter is created. Unlike
 * FatigueBreathTrainAdapter, it shows no play count and sets no margins.
 */
package com.bravalia.feature.health.fatigue.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.bravalia.common.network.entity.BasicResponse.MusicItemBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ItemMyCollectBinding

/**
 * <pre>
 * desc   : 我的收藏列表
 * </pre>
 */
class MyCollectAdapter : BaseAdapter<MusicItemBean,ItemMyCollectBinding >(ItemMyCollectBinding::inflate) {

    init {
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder<ItemMyCollectBinding>, item: MusicItemBean) {
        ImageUtil.load(holder.binding.ivCover,item.cover)
        if (!TextUtils.isEmpty(item.listLabel)) {
            holder.binding.labelsView.visibility =View.VISIBLE
            // Every comma-separated part becomes a label, so "a,,b" yields three entries with an
            // empty one in the middle.
            holder.binding.labelsView.adapter =LabelsAdapter(item.listLabel!!.split(",").toMutableList())
        }else{
            holder.binding.labelsView.visibility =View.GONE
        }
        // Let touches on the label list reach the item view
        holder.binding.labelsView.setOnTouchListener{_,event ->
            return@setOnTouchListener holder.binding.root.onTouchEvent(event)
        }

        val tvType = holder.binding.tvType
        // The member tag appears only when cornerMark is empty and memberEnable is 1; any
        // non-empty mark is shown instead.
        if (TextUtils.isEmpty(item.cornerMark) && item.memberEnable ==1){
            tvType.visibility =View.VISIBLE
            tvType.text =tvType.context.getString(R.string.tip_21_0517_01)
            tvType.setTextColor(Color.parseColor("#FFAF6800"))
            tvType.setBackgroundResource(R.drawable.bg_shape_vip)
        }else{
            // INVISIBLE keeps the badge's space when there is no mark.
            tvType.visibility = if (!TextUtils.isEmpty(item.cornerMark)) View.VISIBLE else View.INVISIBLE
            tvType.text = item.cornerMark
            tvType.setTextColor(tvType.context.getColor(R.color.white))
            tvType.setBackgroundResource(R.drawable.bg_shape_new)
        }
        holder.binding.tvName.text =item.name
    }
}
