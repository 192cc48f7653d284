/*
 * Fills a sectioned course list. Header rows show a section name and content rows show a course
 * card with image, calorie text, join count and like, comment and share counts. The row type comes
 * from the binding class registered in init under keys 0 and 1, and convert fills only that
 * binding's views.
 */
package com.bravalia.feature.course.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravalia.common.network.entity.course.CourseMainSection
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ItemCourseContentBinding
import com.bravalia.feature.course.databinding.ItemCourseSectionBinding
import java.text.DecimalFormat

open class CourseSectionAdapter(dataList: MutableList<CourseMainSection>? = null) :
    BaseMultiAdapter<CourseMainSection>(dataList) {

    init {
        addViewBinding(0) { inflater, parent, attach ->
            ItemCourseSectionBinding.inflate(inflater, parent, attach)
        }

        addViewBinding(1) { inflater, parent, attach ->
            ItemCourseContentBinding.inflate(inflater, parent, attach)
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: CourseMainSection) {
        when (val viewBinding = holder.binding) {
            is ItemCourseSectionBinding -> {
                viewBinding.tvSectionName.text = item.sectionName
            }

            is ItemCourseContentBinding -> {
                ImageUtil.load(
                    viewBinding.imageView,
                    item.outsideImg,
                    R.drawable.ic_course_default_placeholder,
                    R.drawable.ic_course_default_placeholder
                )

                viewBinding.tvName.text = item.name

                viewBinding.tvKcal.text = String.format(
                    context.getString(R.string.course_tip_26),
                    item.kcal,
                    item.min,
                    item.grade
                )

                // INVISIBLE keeps the slot, so the card layout stays the same when the count is 0.
                // The text below is still set in that case.
                viewBinding.tvJoinNum.visibility = if (item.num > 0) View.VISIBLE else View.INVISIBLE
                viewBinding.tvJoinNum.text = context.getString(R.string.course_tip_44, formatInt(item.num))

                viewBinding.tvPraise.text = item.likeNum.toString()
                viewBinding.tvComment.text = item.commentNum.toString()
                viewBinding.tvShare.text = item.shareNum.toString()
            }
        }
    }

    /**
     * Groups digits in threes using the default locale's separator, so 1234567 becomes 1,234,567.
     */
    private fun formatInt(value: Int): String {
        return DecimalFormat(",###").format(value)
    }
}
