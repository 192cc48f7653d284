/*
 * Binds one calendar day per row from a PlanDetailTitleBean whose day is a yyyy-MM-dd string,
 * showing a weekday label and the day-of-month number. Each bind first resets the styled
 * properties to defaults. It then applies the today label, the selected state and the has-plan
 * styling in that order, so later steps override earlier ones. setSelected stores the chosen
 * position in selectPos and rebinds every row, and each row compares that value with its own
 * layout position.
 */
package com.bravalia.feature.course.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ItemCourseCalendarBinding
import java.util.Calendar
import java.util.Date

open class CalendarAdapter(list: MutableList<PlanDetailTitleBean>? = null) :
    BaseAdapter<PlanDetailTitleBean, ItemCourseCalendarBinding>(
        ItemCourseCalendarBinding::inflate,
        list
    ) {

    /**
     * The initial -1 matches no layout position, so no row is highlighted until setSelected is
     * called.
     */
    private var selectPos = -1

    override fun convert(holder: BaseViewHolder<ItemCourseCalendarBinding>, item: PlanDetailTitleBean) {
        val pos = holder.layoutPosition
        // Views are recycled, so each property the branches below may change is reset here first;
        // otherwise a row could keep another day's bold text, colour or background.
        holder.binding.root.isSelected = false
        holder.binding.tvWeek.text = getWeek(item.day)
        holder.binding.tvWeek.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_999999))
        holder.binding.tvWeek.paint.isFakeBoldText = false
        holder.binding.tvDay.text = TimeUtils.getValueByCalendarField(
            item.day,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd"),
            Calendar.DAY_OF_MONTH
        ).toString()
        holder.binding.tvDay.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_FF666666))
        holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_nor)
        if (TimeUtils.isToday(item.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))) {
            holder.binding.root.isSelected = false
            holder.binding.tvWeek.text = Utils.getApp().getText(R.string.course_today)
            holder.binding.tvWeek.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_333333))
            holder.binding.tvWeek.paint?.isFakeBoldText = true
            holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_nor)
        }
        // Runs after the today block, so a selected row for today keeps the today label but takes
        // the orange colour.
        if (pos == selectPos) {
            holder.binding.root.isSelected = true
            holder.binding.tvWeek.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_F96623))
            holder.binding.tvWeek.paint?.isFakeBoldText = true
            holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_nor)
        }
        // Only days with a non-empty plan list get white text on the has-plan background; the
        // selected background replaces it only when this day is also selected.
        if (item.exercisePlanDetailsVOList?.isNotEmpty() == true) {
            holder.binding.tvDay.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
            holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_has)
            if (pos == selectPos) {
                holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_selected)
            }
        }
    }

    /**
     * Rebinding all rows is what clears the highlight from the previously selected row as well as
     * setting it on the new one.
     */
    open fun setSelected(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }

    private fun getWeek(day: String): String {
        val date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        return date.getWeekOfDate()
    }

    private fun Date.getWeekOfDate(): String {
        val weekDays =
            arrayOf(
                context.getString(R.string.day),
                context.getString(R.string.course_tip_104),
                context.getString(R.string.course_tip_105),
                context.getString(R.string.course_tip_106),
                context.getString(R.string.course_tip_107),
                context.getString(R.string.course_tip_108),
                context.getString(R.string.course_tip_109)
            )
        val cal = Calendar.getInstance()
        cal.time = this
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives indexes 0
        // to 6 into weekDays. A Wednesday gives 4 - 1 = 3 and returns the course_tip_106 string,
        // while Sunday maps to R.string.day.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) {
            w = 0
        }
        return weekDays[w]
    }

}
