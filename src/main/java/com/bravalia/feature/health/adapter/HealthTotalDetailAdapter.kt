/*
 * Formats one HealthData record per row according to the numeric health type given at
 * construction, reading a different keyed value for each type. Record times are in seconds and are
 * scaled to milliseconds for formatting. Each row shows the clock time, or a time range when the
 * record covers a span. For types other than the three handled, only the time is set.
 */
package com.bravalia.feature.health.adapter

import android.view.View
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.AdapterHealthDetailItemBinding

class HealthTotalDetailAdapter(private var healthType: Int) :
    BaseAdapter<HealthData, AdapterHealthDetailItemBinding>(
        { inflater, parent, attachToParent ->
            AdapterHealthDetailItemBinding.inflate(inflater, parent, attachToParent)
        }
    ) {
    override fun convert(
        holder: BaseViewHolder<AdapterHealthDetailItemBinding>,
        item: HealthData
    ) {
        holder.binding.content.text =
            DateUtil.toString(item.time * 1000, "HH:mm")
        // The health type decides which keyed value is read and how the title and time text are
        // built.
        when (healthType) {
            10000 -> {
                holder.binding.title.text = item.getValue(
                    "value_step_shallow"
                ).toString() + context.getString(R.string.set_bu)
            }
            20013 -> {
                holder.binding.title.text = context.getString(
                    R.string.heart_times,
                    item.getValue("value_is_activity_finish")
                        .toString()
                )
                // This type shows a fixed one-hour span from the record time, so 08:00 gives
                // 08:00-09:00.
                holder.binding.content.text =
                    DateUtil.toString(item.time * 1000, "HH:mm") + "-" + DateUtil.toString(
                        item.time * 1000 + 60 * 60 * 1000,
                        "HH:mm"
                    )
            }
            10005 -> {
                // value_duration is treated as a count of minutes.
                val value = item.getValue("value_duration")
                // Minutes are split into hours and remainder with localized units, so 135 becomes
                // 2 hours and 15 minutes.
                holder.binding.title.text =
                    (value / 60).toString() + context.getString(R.string.hour) + (value
                        % 60) + context.getString(R.string.min)
                // The end time adds the duration in milliseconds, so a 22:30 start with 135
                // minutes shows 22:30-00:45.
                holder.binding.content.text =
                    DateUtil.toString(item.time * 1000, "HH:mm") + "-" + DateUtil.toString(
                        item.time * 1000 + value * 60 * 1000,
                        "HH:mm"
                    )
            }
        }
        // The divider is hidden only on the last row, as in the other detail adapter.
        holder.binding.line.visibility =
            if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE
    }
}
