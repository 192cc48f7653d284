/*
 * Binds a workout plan's action list, where each entry uses one of three row layouts registered
 * under keys -1, 5 and 2. convert chooses which views to fill by the binding class the holder
 * carries. The first and third layouts show only the name. The second also shows calorie text, an
 * image, a date-based lock and a state mark. Each bind recomputes the row from the item and
 * today's date.
 */
package com.bravalia.feature.course.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.PlanDetailContentBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ItemCoursePlanFirstBinding
import com.bravalia.feature.course.databinding.ItemCoursePlanSecondBinding
import com.bravalia.feature.course.databinding.ItemCoursePlanThirdBinding

/**
 *
 * 运动计划 动作列表
 *
 */
class CoursePlanMultipleAdapter(dataList: MutableList<PlanDetailContentBean>? = null) :
    BaseMultiAdapter<PlanDetailContentBean>(dataList) {

    init {
        addViewBinding(-1) { inflater, parent, attach ->
            ItemCoursePlanFirstBinding.inflate(inflater, parent, attach)
        }
        addViewBinding(5) { inflater, parent, attach ->
            ItemCoursePlanSecondBinding.inflate(inflater, parent, attach)
        }
        addViewBinding(2) { inflater, parent, attach ->
            ItemCoursePlanThirdBinding.inflate(inflater, parent, attach)
        }
    }

    /**
     * Turns off lint's check that the format arguments below match the string resources.
     */
    @SuppressLint("StringFormatInvalid")
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: PlanDetailContentBean) {
        when (val viewBinding = holder.binding) {
            is ItemCoursePlanFirstBinding -> {
                viewBinding.tvName.text = item.name
            }
            is ItemCoursePlanThirdBinding -> {
                viewBinding.tvName.text = item.name
                // This layout always shows the black lock, with no date check.
                viewBinding.ivLock.setImageResource(R.drawable.ic_plan_lock_black)
            }
            is ItemCoursePlanSecondBinding -> {
                viewBinding.tvName.text = item.name
                // Types 1 and 2 use the template with only kcal and min. Every other type,
                // including unknown values, uses the template that also takes grade.
                if (item.exerciseType == 1 || item.exerciseType == 2) {
                    viewBinding.tvKcal.text = String.format(
                        Utils.getApp().getString(R.string.course_tip_31),
                        item.kcal,
                        item.min
                    )
                } else {
                    viewBinding.tvKcal.text = String.format(
                        Utils.getApp().getString(R.string.course_tip_26),
                        item.kcal,
                        item.min,
                        item.grade
                    )
                }
                ImageUtil.load(
                    viewBinding.imageView,
                    item.planImg,
                    R.drawable.ic_course_default_placeholder,
                    R.drawable.ic_course_default_placeholder
                )
                // Gives whole days from today to the plan day. Now is formatted with the same
                // yyyy-MM-dd pattern, so both dates fall at midnight. A plan dated tomorrow gives
                // 1, while today or a past day gives 0 or less.
                val days = TimeUtils.getTimeSpanByNow(item.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY)
                viewBinding.ivLock.setImageResource(R.drawable.ic_plan_lock)
                //计划日期晚于今天则显示锁定
                viewBinding.ivLock.visibility = if (days >= 1) View.VISIBLE else View.GONE
                // INVISIBLE rather than GONE keeps the mark's space, so rows with status 1 and
                // other rows keep the same layout.
                viewBinding.ivState.visibility = if (item.status == 1) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
