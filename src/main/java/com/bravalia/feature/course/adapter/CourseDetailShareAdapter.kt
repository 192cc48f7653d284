/*
 * Lists course actions with a cover image, a name, a count-and-rest line, a video count label and
 * a divider. Only the first of several consecutive actions with the same name is visible, and the
 * later ones skip all binding.
 */
package com.bravalia.feature.course.adapter

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ItemCourseDetailShareBinding

class CourseDetailShareAdapter(list: MutableList<CourseDetailBean.CourseActionVoBean>? = null) :
    BaseAdapter<CourseDetailBean.CourseActionVoBean, ItemCourseDetailShareBinding>(
        ItemCourseDetailShareBinding::inflate,
        list
    ) {

    override fun convert(
        holder: BaseViewHolder<ItemCourseDetailShareBinding>,
        item: CourseDetailBean.CourseActionVoBean
    ) {
        // Subtracting headerLayoutCount turns the layout position into a data index, and the extra
        // 1 points at the previous item. With no headers, position 3 is compared with item 2, and
        // the first item gets null, so it never collapses.
        val lastItem = getItemOrNull(holder.layoutPosition - headerLayoutCount - 1)
        //合并相同item
        if (lastItem != null && lastItem.name.equals(item.name)) {
            // A row whose name equals the name of the row above it in the list is collapsed to
            // zero height with no margins.
            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            holder.binding.root.layoutParams.height = 0
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            return
        }
        // A recycled collapsed row gets the layout's own height back.
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val pos = holder.layoutPosition
        ImageUtil.loadImageWithRoundedCorners(holder.binding.ivIcon, item.coverImg)
        holder.binding.tvCourseTrainTitle.text = item.name
        // An actionType of 0 picks the course_tip_30 pattern and any other value picks
        // course_tip_32; both are filled with actionCount and then rest.
        holder.binding.tvCourseTrainContent.text = String.format(
            Utils.getApp().getString(if (item.actionType == 0) R.string.course_tip_30 else R.string.course_tip_32),
            item.actionCount,
            item.rest
        )
        // Hidden unless there are at least two videos; isInvisible keeps the view's space, so the
        // row layout does not shift.
        holder.binding.tvVideoNum.isInvisible = !(item.videoNum >= 2)
        holder.binding.tvVideoNum.text = String.format(Utils.getApp().getString(R.string.course_tip_45), item.videoNum)
        // The row at the adapter's last position has no divider below it.
        holder.binding.divider.isInvisible = pos == itemCount - 1
    }

}
