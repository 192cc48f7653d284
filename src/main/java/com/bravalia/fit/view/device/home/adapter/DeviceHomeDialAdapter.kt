/*
 * Binds integer type codes to feature rows, giving TYPE_DIAL and TYPE_CUSTOM_DIAL their own icon
 * and label and dimming every row to 40% opacity while no device is connected. Codes other than
 * those two only get the alpha set.
 */
package com.bravalia.fit.view.device.home.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemDeviceFeaturesBinding

class DeviceHomeDialAdapter :
    BaseAdapter<Int, ItemDeviceFeaturesBinding>(ItemDeviceFeaturesBinding::inflate) {

    private var hasConnectDevice: Boolean = false
    companion object {
          val TYPE_DIAL = 1
          val TYPE_CUSTOM_DIAL = 2
     }



    override fun convert(holder: BaseViewHolder<ItemDeviceFeaturesBinding>, type: Int) {
        val binding = holder.binding
        binding.root.alpha = if(hasConnectDevice) 1.0f else 0.4f
        if(type == TYPE_DIAL){
            binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_dial_icon)
            binding.tvName.text = context.getString(R.string.tip_21_0628_01)
        }else if (type == TYPE_CUSTOM_DIAL){
            binding.ivFeatsIcon.setImageResource(R.drawable.iv_device_custom_dial_icon)
            binding.tvName.text = context.getString(R.string.tip81)
        }
    }

    /**
     * Only stores the flag, which convert reads on each bind, so rows already on screen keep their
     * old alpha until the list is rebound.
     */
    fun setHasConnectDevice(hasConnectDevice: Boolean) {
        this.hasConnectDevice = hasConnectDevice
    }


}
