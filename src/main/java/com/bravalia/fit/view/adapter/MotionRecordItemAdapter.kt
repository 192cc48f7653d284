/*
 * Binds one workout record per row: an icon, a title, the data source, duration, calories and day.
 * Records with movementType 6 take their icon from courseType and their title from name. Other
 * records show a formatted distance and an icon chosen by movementType. A fromType of "1" gives
 * the phone icon and a visible forward arrow, and MotionRecordTimeAdapter forwards clicks only for
 * those records.
 */
package com.bravalia.fit.view.adapter

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalia.common.network.entity.MovementModel
import com.bravalia.common.utils.StringUtils
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemMotionrecorditemBinding
import java.util.Locale

class MotionRecordItemAdapter(
    list: MutableList<MovementModel>? = null,
     val callBack: MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack? = null
) :
    BaseAdapter<MovementModel, ItemMotionrecorditemBinding>(
        ItemMotionrecorditemBinding::inflate,
        list
    ) {


    override fun convert(
        holder: BaseViewHolder<ItemMotionrecorditemBinding>, item: MovementModel
    ) {
        LogUtils.d("数据来源类型：" + item.fromType)
        holder.binding.ivType.setImageResource(
            if (item.movementType == 6) getDrawableByCourseType(item.courseType) else getDrawableByType(
                item.movementType
            )
        )
        if (item.movementType == 6) {
            holder.binding.tvTitle.text = item.name
        } else {
            // Locale.ENGLISH keeps the decimal separator a dot, so a converted distance of 3.456
            // shows as 3.46. It is followed by R.string.unit_gongli when the unit is metric, else
            // by R.string.mile.
            holder.binding.tvTitle.text = String.format(
                Locale.ENGLISH, "%.2f %s",
                UnitConvertUtils.Km2Mile(item.distance),
                if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) StringUtils.getString(R.string.unit_gongli) else StringUtils.getString(
                    R.string.mile
                )
            )
        }
        holder.binding.ivDevice.setImageResource(if (item.fromType == "1") R.drawable.annal_phone else R.drawable.device)
        holder.binding.tvDuration.text = CommonUtil.convertSecond(item.motionDuration.toInt())
        // toInt truncates, so 123.9 kcal shows as 123.
        holder.binding.tvKcal.text =
            String.format("%s %s", item.consumeKcal.toInt(), StringUtils.getString(R.string.home_qianka))
        // createTime holds seconds and is scaled to milliseconds. With a zero time span, TimeUtils
        // formats that instant itself as MM/dd.
        holder.binding.tvTime.text = TimeUtils.getString(
            item.createTime * 1000,
            TimeUtils.getSafeDateFormat("MM/dd"),
            0L,
            24 * 60 * 60 * 1000
        )
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        holder.binding.ivGo.visibility = if (item.fromType != "1") View.INVISIBLE else View.VISIBLE


    }

    /**
     * Types 1 to 5 use local icons, and any other value is resolved by SportTypeHelp.
     */
    private fun getDrawableByType(type: Int): Int {
        return when (type) {
            1 -> {
                R.drawable.ic_outdoor_run
            }

            2 -> {
                R.drawable.ic_sport_indoor_run
            }

            3 -> {
                R.drawable.ic_sport_walk
            }

            4 -> {
                R.drawable.ic_sport_riding
            }

            5 -> {
                R.drawable.ic_sport_climb
            }

            else -> {
                SportTypeHelp.getSportTypeIcon(type)
            }
        }
    }

    /**
     * Course types 0 to 4 each have an icon, and any other value, including negatives, falls back
     * to ic_sport_other.
     */
    private fun getDrawableByCourseType(courseType: Int): Int {
        return when (courseType) {
            0 -> {
                R.drawable.ic_sport_course_back
            }
            1 -> {
                R.drawable.ic_sport_course_chest
            }
            2 -> {
                R.drawable.ic_sport_course_abdominal
            }
            3 -> {
                R.drawable.ic_sport_course_leg
            }
            4 -> {
                R.drawable.ic_sport_course_hip
            }
            else -> {
                R.drawable.ic_sport_other
            }
        }
    }
}
