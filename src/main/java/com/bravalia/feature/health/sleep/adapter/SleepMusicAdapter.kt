/*
 * Binds each music item to a row showing its cover, labels, formatted play count, duration and
 * name. It implements LoadMoreModule so the activity can use loadMoreModule for paging.
 * Registering ivPlay as a child-click view routes play-button taps to the activity's child-click
 * listener instead of the item-click listener.
 */
package com.bravalia.feature.health.sleep.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.commonui.utils.ActivityUtils
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ItemSleepMusicBinding
import com.bravalia.feature.health.fatigue.adapter.LabelsAdapter
import com.bravalia.feature.health.util.NumberConvertUtil

class SleepMusicAdapter :
    BaseAdapter<BasicResponse.MusicItemBean, ItemSleepMusicBinding>(ItemSleepMusicBinding::inflate),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder<ItemSleepMusicBinding>, item: BasicResponse.MusicItemBean) {
        // The cover only loads when the context passes this check.
        if (ActivityUtils.assertValidRequest(context)) {
            ImageUtil.load(
                context,
                item.cover,
                holder.binding.ivCover
            )
        }
        // The label string is split on commas, so "calm,rain" becomes two labels.
        if (!TextUtils.isEmpty(item.listLabel)) {
            holder.binding.labelsView.visibility = View.VISIBLE
            holder.binding.labelsView.adapter =
                LabelsAdapter(item.listLabel!!.split(",").toMutableList())
        } else {
            // Hidden explicitly so a recycled row does not keep the previous item's labels.
            holder.binding.labelsView.visibility = View.GONE
        }
        // Pass touches on the labels list through to the item view
        holder.binding.labelsView.setOnTouchListener { _, event ->
            holder.binding.root.onTouchEvent(event)
        }
        // The play count is converted to a string before formatting.
        holder.binding.tvNum.text =
            NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvDuration.text =
            CommonUtil.convertMinuteSecond(item.duration)
        holder.binding.tvName.text = item.name
    }
}
