/*
 * Shows workout records grouped under titled sections, each holding a nested list built by
 * MotionRecordItemAdapter. A section's isShow flag decides whether its arrow points down and
 * whether its nested list and divider are visible.
 */
package com.bravalia.fit.view.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravalia.common.network.entity.MovementModel
import com.bravalia.common.network.entity.sport.MovementByMonthModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemMotionrecordtimeBinding

class MotionRecordTimeAdapter :
    BaseAdapter<MovementByMonthModel, ItemMotionrecordtimeBinding>(ItemMotionrecordtimeBinding::inflate) {
    private var callBack: OnMotionRecordTimeAdapterCallBack? = null

    init {
        // Taps on rl_title are reported through the base adapter's child-click listener rather
        // than handled in this class.
        addChildClickViewIds(R.id.rl_title)
    }

    fun setCallBack(callBack: OnMotionRecordTimeAdapterCallBack?) {
        this.callBack = callBack
    }

    override fun convert(
        holder: BaseViewHolder<ItemMotionrecordtimeBinding>, item: MovementByMonthModel
    ) {
        holder.binding.tvTitle.text = item.title

        holder.binding.ivStatus.setImageResource(if (item.isShow) R.drawable.ic_jiantou_bottom else R.drawable.ic_jiantou_right)
        holder.binding.recyclerview.visibility = if (item.isShow) View.VISIBLE else View.GONE
        holder.binding.divider.visibility = if (!item.isShow) View.INVISIBLE else View.VISIBLE
        // A new nested adapter is built on every bind, so the list shows the section's items as
        // they are at bind time.
        val adapter = MotionRecordItemAdapter(item.item, callBack)
        holder.binding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener { clickedAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val movementModel = clickedAdapter.data[position] as MovementModel
            // Only records with fromType "1" reach the callback, and taps on other records are
            // ignored.
            if (movementModel.fromType == "1")
                callBack?.onClickItem(position, movementModel)
        }
    }

    interface OnMotionRecordTimeAdapterCallBack {
        fun onClickItem(position: Int, movementModel: MovementModel?)
    }
}
