/*
 * Shows a list of BindDeviceBean rows in which each bean's select flag decides how the row looks,
 * while the base adapter inflates ItemSelectBDBinding and calls convert for each bound row.
 */
package com.bravalia.fit.view.adapter

import androidx.core.content.ContextCompat
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemSelectBDBinding
import com.bravalia.fit.model.entity.BindDeviceBean

class BindDeviceAdapter : BaseAdapter<BindDeviceBean, ItemSelectBDBinding>(ItemSelectBDBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSelectBDBinding>, item: BindDeviceBean) {
        // Image and text color are both chosen from select on every bind, so a recycled row never
        // keeps the selected look of an earlier bean.
        holder.binding.itemSelectBDImg.setBackgroundResource(if (item.select) {
            item.imageS
        } else {
            item.image
        })
        holder.binding.itemSelectBDTv.text = item.name
        holder.binding.itemSelectBDTv.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.select) {
                    R.color.color_24D1BD
                } else {
                    R.color.color_333333
                }
            )
        )

    }
}
