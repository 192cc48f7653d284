/*
 * Fills each row with one function's name from HeadsetKey.getKeyDes and shows the mark when the
 * item's select flag is set.
 */
package com.bravalia.module.bt.headset.adapter

import android.view.View
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.device.headset.HeadsetKey
import com.bravalia.module.bt.headset.bean.HeadsetKeyFunction
import com.bravalia.module.bt.headset.databinding.ItemHeadsetKeyDefineBinding

/**
 * The functions a gesture can take; the chosen one carries the mark.
 */
class HeadsetKeyDefineAdapter : BaseAdapter<HeadsetKeyFunction, ItemHeadsetKeyDefineBinding>(ItemHeadsetKeyDefineBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemHeadsetKeyDefineBinding>, item: HeadsetKeyFunction) {
        holder.binding.tvFunction.text = HeadsetKey.getKeyDes(item.function)
        // INVISIBLE rather than GONE keeps the mark's layout space, so unmarked rows are laid out
        // like marked ones.
        holder.binding.ivSelect.visibility = if (item.select) View.VISIBLE else View.INVISIBLE
    }
}
