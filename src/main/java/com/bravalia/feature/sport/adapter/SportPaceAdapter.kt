package com.bravalia.feature.sport.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.feature.sport.databinding.ItemSportPaceBinding
import com.bravalia.feature.sport.utils.SportUtils

/**
 * The time of each whole kilometre (or mile), with a bar as long as that unit's speed is to the
 * fastest one's; for a ride (258) the speed is shown instead of the pace.
 */
class SportPaceAdapter : BaseAdapter<SportPaceEntity, ItemSportPaceBinding>(ItemSportPaceBinding::inflate) {
    private var contentWidth = 0
    private var unitDistance = 1000f
    private var sportType = 0
    private var fastest = 1

    fun setData(list: List<SportPaceEntity>, contentWidth: Int, unitDistance: Float, sportType: Int) {
        this.contentWidth = contentWidth
        this.unitDistance = unitDistance
        this.sportType = sportType
        fastest = list.minOfOrNull { it.duration }?.coerceAtLeast(1) ?: 1
        setNewInstance(list.toMutableList())
    }

    override fun convert(holder: BaseViewHolder<ItemSportPaceBinding>, item: SportPaceEntity) {
        holder.binding.tvIndex.text = (getItemPosition(item) + 1).toString()
        holder.binding.tvPace.text = if (sportType == 258) {
            String.format("%.2f", SportUtils.paceToSpeed(item.duration))
        } else SportUtils.formatPace(item.duration)
        val params = holder.binding.viewBar.layoutParams
        params.width = (contentWidth * fastest / item.duration.coerceAtLeast(1)).coerceAtLeast(1)
        holder.binding.viewBar.layoutParams = params
    }
}
