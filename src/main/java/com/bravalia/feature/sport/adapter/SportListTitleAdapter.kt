/*
 * Lays out the sport history as one totals row and then month rows, and picks the fields to fill
 * by the binding class each holder carries. A month row builds its per-type and per-record rows by
 * inflating children into two containers, each shown only while the month's isTypeExpanded or
 * isExpanded flag is set. Nothing here flips those flags: the child-click listener must change one
 * and notify with "expand_type" or "expand_data", so that the payload path rebuilds just that
 * container. Every distance goes through distanceText, which follows the user's unit setting.
 */
package com.bravalia.feature.sport.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.bean.SportMultiItemEntity
import com.bravalia.feature.sport.databinding.ItemSportListMonthBinding
import com.bravalia.feature.sport.databinding.ItemSportListRecordBinding
import com.bravalia.feature.sport.databinding.ItemSportListTotalBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Date

/**
 * The sport history: the totals, then one row a month. A month opens its totals by type
 * (fold_layout) and its records (month_layout); the payloads "expand_type" and "expand_data"
 * rebind only that part.
 */
class SportListTitleAdapter : BaseMultiAdapter<MultiItemEntity>() {
    private var selectSportType = 0

    init {
        addViewBinding(SportMultiItemEntity.TYPE_TOTAL, ItemSportListTotalBinding::inflate)
        addViewBinding(SportMultiItemEntity.TYPE_MONTH, ItemSportListMonthBinding::inflate)
        // Taps on these ids reach the child-click listener with the row's position; the adapter
        // itself never changes isTypeExpanded or isExpanded.
        addChildClickViewIds(R.id.fold_layout, R.id.month_layout)
    }

    fun setSelectSportType(type: Int) {
        selectSportType = type
    }

    /**
     * Turns metres into a two-decimal figure with its unit word: 1500 m is 1.5 km. When the
     * setting is not metric, the kilometres go through Km2Mile first and sport_yingli replaces
     * sport_gongli.
     */
    private fun distanceText(metres: Int): String {
        val km = metres / 1000f
        return if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) {
            NumberUtils.formatNumberToStr(km, 2) + " " + context.getString(R.string.sport_gongli)
        } else {
            NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(km), 2) + " " + context.getString(R.string.sport_yingli)
        }
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: MultiItemEntity) {
        // Any item that is not a SportMultiItemEntity throws ClassCastException here.
        val entity = item as SportMultiItemEntity
        when (val binding = holder.binding) {
            is ItemSportListTotalBinding -> {
                // A totals row whose total is null is not rebound, so a recycled holder keeps
                // whatever it showed before.
                val total = entity.total ?: return
                binding.tvTotalDistance.text = distanceText(total.distance)
                binding.tvTotalCount.text = total.count.toString()
                binding.tvTotalTime.text = CommonUtil.convertSecond(total.totalTime)
                binding.tvTotalKcal.text = NumberUtils.formatNumberToStr(total.kcal, 0) + " " + UnitConvertUtils.getEnergyUnit()
            }
            is ItemSportListMonthBinding -> {
                val data = entity.data
                // Reads dayNo as year*100+month: 202405 gives 2024 and 5, shown as "2024-05".
                binding.tvMonth.text = String.format("%d-%02d", data.dayNo / 100, data.dayNo % 100)
                binding.tvMonthSummary.text = data.count.toString() + " · " + distanceText(data.distance)
                bindTypes(binding, entity)
                bindRecords(binding, entity)
            }
        }
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: MultiItemEntity, payloads: List<Any>) {
        // Only month rows take partial updates, and only the two known payloads act; any other
        // payload, or a totals row, leaves the row untouched instead of falling back to a full
        // bind.
        val binding = holder.binding as? ItemSportListMonthBinding ?: return
        if (payloads.contains("expand_type")) bindTypes(binding, item as SportMultiItemEntity)
        if (payloads.contains("expand_data")) bindRecords(binding, item as SportMultiItemEntity)
    }

    private fun bindTypes(binding: ItemSportListMonthBinding, entity: SportMultiItemEntity) {
        val data = entity.data
        binding.ivFold.setImageResource(if (data.isTypeExpanded) R.drawable.ic_dropup else R.drawable.ic_dropdown)
        // Emptied first so every rebind starts clean; without this, each expand or rebind would
        // append another copy of the rows.
        binding.typeContainer.removeAllViews()
        binding.typeContainer.visibility = if (data.isTypeExpanded) View.VISIBLE else View.GONE
        if (!data.isTypeExpanded) return
        for (type in data.typeList) {
            // Inflating with attach set to true adds the row to typeContainer itself, so no
            // addView follows.
            val row = ItemSportListRecordBinding.inflate(LayoutInflater.from(context), binding.typeContainer, true)
            row.ivType.setImageResource(SportTypeHelp.getSportCategoryIdIcon(SportTypeHelp.getSportCategoryID(type.sportType)))
            row.tvType.text = context.getString(SportTypeHelp.getSportIdName(type.sportType))
            // Type rows reuse the record layout: tvTime carries the type's count, and the pace
            // field is cleared because no pace is worked out per type.
            row.tvTime.text = type.count.toString()
            row.tvDistance.text = distanceText(type.distance)
            row.tvDuration.text = CommonUtil.convertSecond(type.totalTime)
            row.tvPace.text = ""
        }
    }

    private fun bindRecords(binding: ItemSportListMonthBinding, entity: SportMultiItemEntity) {
        val data = entity.data
        binding.recordContainer.removeAllViews()
        // Clears and hides the container the same way as bindTypes, but driven by isExpanded
        // rather than isTypeExpanded.
        binding.recordContainer.visibility = if (data.isExpanded) View.VISIBLE else View.GONE
        if (!data.isExpanded) return
        for (record in data.dataList) {
            val row = ItemSportListRecordBinding.inflate(LayoutInflater.from(context), binding.recordContainer, true)
            row.ivType.setImageResource(SportTypeHelp.getSportCategoryIdIcon(SportTypeHelp.getSportCategoryID(record.sportType)))
            row.tvType.text = context.getString(SportTypeHelp.getSportIdName(record.sportType))
            // startingTime is multiplied by 1000 because Date takes milliseconds.
            row.tvTime.text = CommonUtil.toString(Date(record.startingTime * 1000), "MM-dd HH:mm")
            row.tvDistance.text = distanceText(record.distance)
            row.tvDuration.text = CommonUtil.convertSecond(record.totalTime)
            // Seconds a km from the time and the distance; none without a distance.
            row.tvPace.text = if (record.distance > 0) {
                // The 1000L makes the product a Long, so a long workout cannot overflow Int before
                // the division. For example, 1500 s over 5000 m gives 1500000 / 5000 = 300 s a km,
                // shown as 5'00".
                val pace = (record.totalTime * 1000L / record.distance).toInt()
                String.format("%d'%02d\"", pace / 60, pace % 60)
            } else "--"
        }
    }
}
