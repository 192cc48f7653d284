/*
 * Binds user comments into rows showing an avatar, nickname, text, a shortened date and a like
 * count with an on or off thumb icon chosen from isLike. The date goes through
 * formattedDateFromString, which rewrites yyyy-MM-dd as MM-dd and shows the raw text when that
 * fails.
 */
package com.bravalia.feature.course.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.CourseCommentBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ItemCourseCommentBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CourseCommentAdapter(list: MutableList<CourseCommentBean>? = null):
    BaseAdapter<CourseCommentBean, ItemCourseCommentBinding>(ItemCourseCommentBinding::inflate, list) {

    init {
        // Registers the praise count view as a child click target, so taps on it go to the
        // adapter's child click handling.
        addChildClickViewIds(R.id.tv_comment_praise)
    }

    override fun convert(
        holder: BaseViewHolder<ItemCourseCommentBinding>,
        item: CourseCommentBean
    ) {
        ImageUtil.load(holder.binding.ivHead, item.avatar, R.drawable.image_default_avatar, R.drawable.image_default_avatar)
        holder.binding.tvCommentTitle.text = item.nickname
        holder.binding.tvCommentContent.text = item.content
        holder.binding.tvCommentDate.text = formattedDateFromString("yyyy-MM-dd", "MM-dd", item.commentDate)
        holder.binding.tvCommentPraise.text = item.likeNum.toString()
        val icon = ContextCompat.getDrawable(Utils.getApp(),
            if (item.isLike == 1) R.drawable.ic_zan_on else R.drawable.ic_zan_off
        )
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without this the icon would have empty bounds and would not appear.
        icon!!.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        holder.binding.tvCommentPraise.setCompoundDrawables(null, null, icon, null)
    }

    private fun formattedDateFromString(inputFormat: String, outputFormat: String, inputDate: String): String? {
        var outputDate: String? = try {
            val df: SimpleDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
            val od: SimpleDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
            val d: Date = df.parse(inputDate)
            od.format(d)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A parse failure yields null, and a blank result is also replaced, so the row shows the
        // original string instead of nothing.
        if (outputDate.isNullOrBlank()) {
            outputDate = inputDate
        }
        return outputDate
    }
}
