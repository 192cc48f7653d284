/*
 * Shows one collapsible row per month, with a header holding the month and an arrow. An expanded
 * row hosts a nested list that uses HealthDetailAdapter. Expansion state lives on each
 * HealthTotalTitleBean, so changing isExpanded and rebinding switches the arrow and the nested
 * list. Taps on nested detail rows are passed to the listener set through
 * setOnItemChildClickListener.
 */
package com.bravalia.feature.health.adapter

import android.view.View
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.bean.HealthTotalContentBean
import com.bravalia.feature.health.bean.HealthTotalTitleBean
import com.bravalia.feature.health.databinding.AdapterHealthTotalItemBinding

class HealthTotalAdapter(var isShowArrow: Boolean = true) :
    BaseAdapter<HealthTotalTitleBean, AdapterHealthTotalItemBinding>(
        { inflater, parent, attachToParent ->
            AdapterHealthTotalItemBinding.inflate(inflater, parent, attachToParent)
        }
    ) {
    interface OnItemChildClickListener {
        fun onItemClick(bean: HealthTotalContentBean)
    }

    // This stays null until setOnItemChildClickListener is called, and nested taps are dropped
    // until then.
    private var mListener: OnItemChildClickListener? = null
    override fun convert(holder: BaseViewHolder<AdapterHealthTotalItemBinding>, item: HealthTotalTitleBean) {
        // timeStamp is treated as seconds and scaled to milliseconds before it is formatted as
        // year-month.
        holder.binding.title.text = DateUtil.toString(item.timeStamp * 1000, "yyyy-MM")
        holder.binding.right.setImageResource(if (item.isExpanded) R.drawable.ic_arrowgrey_top else R.drawable.ic_arrowgrey_bottom)
        holder.binding.recyclerview.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        if (item.isExpanded) {
            // The nested adapter already attached to a recycled row is reused, and a new one is
            // made only the first time. isShowArrow is read only at creation, so changing it later
            // does not reach existing nested adapters.
            val adapter = holder.binding.recyclerview.adapter as HealthDetailAdapter?
                ?: HealthDetailAdapter(isShowArrow)
            holder.binding.recyclerview.adapter = adapter
            // The handler is set again on every bind. It reads the nested adapter's current data,
            // so the index maps to the row that was tapped.
            adapter.setOnItemClickListener { _, _, i ->
                mListener?.onItemClick(adapter.data[i])
            }
            adapter.setList(item.detailList)
        }
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        mListener = listener
    }
}
