/*
 * Shows each tasbih record's count through a localized format string, and its appTime as a date.
 */
package com.bravalia.module.religion.adapter

import com.bravalia.common.network.entity.qibla.TasbihBean
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemTasbihBinding

class PraiseAdapter(list: List<TasbihBean>) :
    BaseAdapter<TasbihBean, ItemTasbihBinding>(ItemTasbihBinding::inflate, list) {
    override fun convert(holder: BaseViewHolder<ItemTasbihBinding>, item: TasbihBean) =
        holder.binding.run {
            holder.setText(R.id.item_tasibh_num, String.format(context.getString(R.string.religion_tasib_second), item.iqibla))
            // appTime goes to DateUtil as a timestamp and comes back formatted with the pattern
            // yyyy.MM.dd.
            holder.setText(R.id.item_tasibh_date, DateUtil.timestampConvertDate(item.appTime, "yyyy.MM.dd"))
            // Makes the run block return Unit to match convert's expression body.
            Unit
        }
}
