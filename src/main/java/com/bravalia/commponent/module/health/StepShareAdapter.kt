/*
 * Binds share-background items that are either drawable resource ids or detail beans with a
 * thumbnail and a selection flag. A full bind loads the image. A payload bind refreshes only the
 * selection marker.
 */
package com.bravalia.commponent.module.health

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bravalia.common.network.entity.health.StepShareBean.StepShareDetailBean
import com.bravalia.commonui.databinding.StepShareItemBinding
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.R

/**
 * 分享背景图适配器
 */
class StepShareAdapter : BaseAdapter<Any, StepShareItemBinding>(StepShareItemBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<StepShareItemBinding>,
        item: Any
    ) {
        val binding = holder.binding
        // Int items are local drawables and never show the selection marker.
        if (item is Int) {
            binding.imageView.setImageResource(item)
            binding.selectPosition.isVisible = false
        } else {
            // Any non-Int item is cast, so an item of another type throws ClassCastException.
            item as StepShareDetailBean
            Glide.with(context)
                .load(item.thumbnail)
                // 未能加载出来显示默认图
                .error(R.drawable.iv_share_img_bg)
                .into(binding.imageView)
            ImageUtil.load(binding.imageView, item.thumbnail)
            binding.selectPosition.isVisible = item.select
        }
    }

    /**
     * Called when the item is rebound with payloads, such as after a selection change. It runs the
     * base handling first, then resyncs the marker from item.select.
     */
    override fun convert(
        holder: BaseViewHolder<StepShareItemBinding>,
        item: Any,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        val binding = holder.binding
        if (item is StepShareDetailBean) {
            binding.selectPosition.isVisible = item.select
        }
    }
}
