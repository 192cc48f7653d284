package com.bravalia.feature.device.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.device.ScanDevice
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ItemDeviceScanBinding

/**
 * Rows of the devices found by a scan; connecting (tv_connect) arrives as a child click.
 */
class DeviceScanAdapter : BaseAdapter<ScanDevice, ItemDeviceScanBinding>(ItemDeviceScanBinding::inflate) {

    init {
        addChildClickViewIds(R.id.tv_connect)
    }

    override fun convert(holder: BaseViewHolder<ItemDeviceScanBinding>, item: ScanDevice) {
        holder.binding.tvName.text = item.bleName
        holder.binding.tvMac.text = item.mac
    }
}
