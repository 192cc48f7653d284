/*
 * Binds one detail row per HealthTotalContentBean, showing the time text, the value and an
 * optional description. The trailing arrow is fixed when the adapter is built, and the divider is
 * hidden on the last row. HealthTotalAdapter creates this adapter inside each expanded month row
 * and feeds it that month's detail list.
 */
package com.bravalia.feature.health.adapter

import android.text.TextUtils
import android.view.View
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.bean.HealthTotalContentBean
import com.bravalia.feature.health.databinding.AdapterHealthDetailItemBinding

class HealthDetailAdapter(private var isShowArrow: Boolean) :
    BaseAdapter<HealthTotalContentBean, AdapterHealthDetailItemBinding>(
        { inflater, parent, attachToParent ->
            AdapterHealthDetailItemBinding.inflate(inflater, parent, attachToParent)
        }
    ) {
    override fun convert(holder: BaseViewHolder<AdapterHealthDetailItemBinding>, item: HealthTotalContentBean) {
        holder.binding.content.text = item.timeContent
        holder.binding.title.text = item.value
        // The divider is hidden only when the item's position is the last index of data; with 3
        // items, only the row at index 2 has no line.
        holder.binding.line.visibility = if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE
        holder.binding.right.visibility = if (isShowArrow) View.VISIBLE else View.GONE
        // An empty or null description hides the subtitle view, so no blank line takes up space.
        if (TextUtils.isEmpty(item.valueDesc)) {
            holder.binding.titleDesc.visibility = View.GONE
        } else {
            holder.binding.titleDesc.visibility = View.VISIBLE
            holder.binding.titleDesc.text = item.valueDesc
        }
    }
}
