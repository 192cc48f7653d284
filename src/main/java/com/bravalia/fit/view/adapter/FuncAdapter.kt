/*
 * Lists HeadsetFunBean entries with a name and a Glide-loaded icon, and dims every row while the
 * connected flag is false; setHashConnectDevice is the only way to change that flag, and it
 * rebinds all rows.
 */
package com.bravalia.fit.view.adapter

import com.bumptech.glide.Glide
import com.bravalia.common.storage.model.HeadsetFunBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.databinding.AdapterHeadsetFuncBinding

class FuncAdapter : BaseAdapter<HeadsetFunBean, AdapterHeadsetFuncBinding>(AdapterHeadsetFuncBinding::inflate) {

    private var hashConnectDevice = false

    override fun convert(holder: BaseViewHolder<AdapterHeadsetFuncBinding>, item: HeadsetFunBean) {
        // Rows render at 40% opacity until the flag is set to true.
        holder.binding.root.alpha = if (hashConnectDevice) 1.0f else 0.4f
        holder.binding.tvName.text = item.name
        Glide.with(context)
            .load(item.icon)
            .into(holder.binding.ivIcon)
    }

    fun setHashConnectDevice(isConnectDevice: Boolean) {
        hashConnectDevice = isConnectDevice
        // A full refresh is used because the flag changes every visible row, not a single
        // position.
        notifyDataSetChanged()
    }

}
