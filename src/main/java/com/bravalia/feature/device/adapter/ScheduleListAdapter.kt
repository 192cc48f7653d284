/*
 * Binds each ScheduleModel into a schedule list row, showing its title, a time range or all-day
 * label, and a colored marker whose color and source row depend on the holiday flag and source.
 */
package com.bravalia.feature.device.adapter

import android.view.View
import com.bravalia.common.network.entity.schedule.ScheduleModel
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.AdapterScheduleListItemDialogBinding

class ScheduleListAdapter :
    BaseAdapter<ScheduleModel, AdapterScheduleListItemDialogBinding>(AdapterScheduleListItemDialogBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<AdapterScheduleListItemDialogBinding>,
        item: ScheduleModel
    ) {
        holder.binding.title.text = item.title
        // An allDay of exactly 1 shows the all-day string. Otherwise, start and end times are read
        // as seconds, preferring the invented times when non-null, multiplied by 1000 into
        // milliseconds and formatted as HH:mm, for example "09:00 - 10:30".
        holder.binding.timeTv.text = if (item.allDay == 1) {
            context.getString(R.string.all_day)
        } else {
            "${
                DateUtil.toString(
                    (item.startInventedTime ?: item.startTime) * 1000,
                    "HH:mm"
                )
            } - ${DateUtil.toString((item.endInventedTime ?: item.endTime) * 1000, "HH:mm")}"
        }

        // Holiday is checked before source, so a holiday whose source is 2 still gets the holiday
        // marker. A null isHoliday counts as false and falls through to the source check.
        if (item.isHoliday == true) {
            // 节假日
            holder.binding.typeSignIv.setImageResource(R.drawable.shape_56c256_s_c2efc2_o)
            holder.binding.fromLayout.visibility = View.VISIBLE
        } else if (item.source == 2) {
            holder.binding.typeSignIv.setImageResource(R.drawable.shape_329dfd_s_def1ff_o)
            holder.binding.fromLayout.visibility = View.VISIBLE
        } else {
            holder.binding.typeSignIv.setImageResource(R.drawable.shape_ff7300_s_ffecd2_o)
            holder.binding.fromLayout.visibility = View.GONE

        }
    }

}
