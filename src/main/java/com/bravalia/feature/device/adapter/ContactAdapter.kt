/*
 * Shows contacts with name, phone and an SOS icon, letting rows be dragged and reporting taps on
 * the delete and SOS icons.
 */
package com.bravalia.feature.device.adapter

import com.bravalia.common.temp.model.ContactModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemContactBinding
import com.chad.library.adapter.base.module.DraggableModule

class ContactAdapter: BaseAdapter<ContactModel, ItemContactBinding>(ItemContactBinding::inflate), DraggableModule {

    init {
        // Registering these ids makes the base adapter's child-click listener fire for taps on
        // both icons.
        this.addChildClickViewIds(R.id.iv_del)
        this.addChildClickViewIds(R.id.iv_sos)
    }

    override fun convert(holder: BaseViewHolder<ItemContactBinding>, item: ContactModel) {
        holder.binding.tvName.text = item.name
        // Only a leading +86 is removed, so "+86123" shows "123" while other prefixes stay.
        val phone = if (item.phone.startsWith("+86")) item.phone.substring(3) else item.phone
        holder.binding.tvPhone.text = phone
        holder.binding.ivSos.setImageResource(if (item.isSos) R.drawable.ic_sos_show else R.drawable.ic_sos_hide)
    }
}
