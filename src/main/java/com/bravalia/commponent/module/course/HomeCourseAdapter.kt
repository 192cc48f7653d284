/*
 * Binds recommended courses into horizontal cards. BaseAdapter inflates
 * ItemRecommendHorizontalBinding and calls convert for each item, which fills in the cover image,
 * name, a kcal/minutes/grade line, a grouped join count and the like, comment and share totals.
 */
package com.bravalia.commponent.module.course

import android.view.View
import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.CourseMainSection
import com.bravalia.commonui.databinding.ItemRecommendHorizontalBinding
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.R
import java.text.DecimalFormat

/**
 *    desc   : 首页课程列表adapter
 */
class HomeCourseAdapter(private val list: MutableList<CourseMainSection>?=null) :
    BaseAdapter<CourseMainSection, ItemRecommendHorizontalBinding>(
        ItemRecommendHorizontalBinding::inflate,list
    ) {

    override fun convert(
        holder: BaseViewHolder<ItemRecommendHorizontalBinding>,
        item: CourseMainSection
    ) {
        // The same placeholder is used while loading and on error, so a missing or broken
        // outsideImg still shows a default cover.
        ImageUtil.load(holder.binding.imageView,item.outsideImg,
            placeholder = R.drawable.ic_course_default_placeholder,
            error = R.drawable.ic_course_default_placeholder)
        holder.binding.tvName.text = item.name
        // course_tip_26 is filled positionally with kcal, min and grade, in that order.
        holder.binding.tvKcal.text = String.format(
            Utils.getApp().getString(R.string.course_tip_26), item.kcal, item.min, item.grade)
        // INVISIBLE rather than GONE keeps the label's space, so cards with zero or negative join
        // counts keep the same layout as the others.
        holder.binding.tvJoinNum.visibility= if (item.num>0) View.VISIBLE else View.INVISIBLE
        holder.binding.tvJoinNum.text=String.format(context.getString(R.string.course_tip_44,formatInt(item.num)))
        holder.binding.tvPraise.text=item.likeNum.toString()
        holder.binding.tvComment.text=item.commentNum.toString()
        holder.binding.tvShare.text=item.shareNum.toString()
    }

    private fun formatInt(num: Int): String {
        // The ",###" pattern groups digits in threes, using the separator of the default locale;
        // for example, 1234567 becomes 1,234,567 in English.
        val df = DecimalFormat(",###")
        return df.format(num)
    }


}
