/*
 * Fills each row's two text views from one HeadsetKeyEntity: the gesture label from its type and
 * the function name from HeadsetKey.getKeyDes.
 */
package com.bravalia.module.bt.headset.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.device.headset.HeadsetKey
import com.bravalia.module.bt.headset.R
import com.bravalia.module.bt.headset.databinding.ItemHeadsetKeyBinding
import com.bravalia.module.bt.headset.bean.HeadsetKeyEntity

/**
 * One row a gesture (type 1–4: single, double, triple tap, long press) with the function bound to it.
 */
class HeadsetKeyAdapter : BaseAdapter<HeadsetKeyEntity, ItemHeadsetKeyBinding>(ItemHeadsetKeyBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemHeadsetKeyBinding>, item: HeadsetKeyEntity) {
        // Any type other than 2, 3 or 4, including 1 and values such as 0 or 5, shows the
        // single-tap label.
        val type = when (item.type) {
            2 -> R.string.headphone_double_click
            3 -> R.string.headphone_three_click
            4 -> R.string.headphone_long_press
            else -> R.string.hs_control_single_click
        }
        holder.binding.tvKeyType.setText(type)
        holder.binding.tvKeyFunction.text = HeadsetKey.getKeyDes(item.function)
    }
}
