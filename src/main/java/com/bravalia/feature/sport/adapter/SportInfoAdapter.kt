package com.bravalia.feature.sport.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.bean.SportInfoBean
import com.bravalia.feature.sport.databinding.ItemSportInfoBinding

/**
 * The figures of a workout, each under its title.
 */
class SportInfoAdapter : BaseAdapter<SportInfoBean, ItemSportInfoBinding>(ItemSportInfoBinding::inflate) {
    private val titles = intArrayOf(
        R.string.sport_yundongshichang, R.string.sport_xiaohaoreliang, R.string.sport_pingjunpeisu,
        R.string.sport_pingjunsudu, R.string.sport_yundongbushu, R.string.sport_pingjunbuping,
        R.string.sport_pingjunbufu, R.string.qinyou_pingjunxinlv, R.string.sport_leijipasheng,
        R.string.sport_cumulative_decline
    )

    override fun convert(holder: BaseViewHolder<ItemSportInfoBinding>, item: SportInfoBean) {
        holder.binding.tvTitle.text = context.getString(titles[item.type])
        holder.binding.tvValue.text = item.value
        holder.binding.tvUnit.text = item.unit
    }
}
