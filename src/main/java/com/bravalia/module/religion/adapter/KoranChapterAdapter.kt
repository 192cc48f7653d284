/*
 * Shows each Koran chapter with its id as the order number and its content split into two text
 * lines at ':'.
 */
package com.bravalia.module.religion.adapter

import androidx.core.view.isVisible
import com.bravalia.common.network.entity.qibla.KoranBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemKoranViewBinding

class KoranChapterAdapter(list: List<KoranBean>) :
    BaseAdapter<KoranBean, ItemKoranViewBinding>(ItemKoranViewBinding::inflate, list) {
    override fun convert(holder: BaseViewHolder<ItemKoranViewBinding>, item: KoranBean) =
        with(holder.binding) {
            // Content is expected to hold a ':', for example "A:B" shows "A" and "B"; any text
            // after a second ':' is not shown.
            val split = item.content.split(":")
            itemKoranOrderNumber.run {
                isVisible = true
                text = item.id.toString()
            }
            holder.setText(R.id.item_koran_tv, split[0])
            holder.setText(R.id.item_koran_tv2, split[1])
            // Makes the block return Unit to match convert's expression body.
            Unit
        }
}
