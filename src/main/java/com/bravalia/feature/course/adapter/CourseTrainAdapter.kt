/*
 * Lists a course's training actions and hides any row whose name matches the row directly above
 * it, so repeated actions show once. A duplicate row is collapsed to zero height and margins and
 * left unfilled. Any other row wraps its content and shows cover, title, count text and video
 * badge.
 */
package com.bravalia.feature.course.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ItemCourseTrainBinding

class CourseTrainAdapter(list: MutableList<CourseDetailBean.CourseActionVoBean>? = null) :
    BaseAdapter<CourseDetailBean.CourseActionVoBean, ItemCourseTrainBinding>({ layoutInflater, parent, attachToRoot ->
        ItemCourseTrainBinding.inflate(layoutInflater, parent, attachToRoot)
    }, list) {

    // With one header, layout position 3 compares against data index 1. The first data row looks
    // up index -1, gets null and is never hidden.
    override fun convert(holder: BaseViewHolder<ItemCourseTrainBinding>, item: CourseDetailBean.CourseActionVoBean) {
        // A row is compared against the item above it in the list, whatever order rows bind in.
        val lastItem = getItemOrNull(holder.layoutPosition - headerLayoutCount - 1)
        //重复项目,隐藏
        if (lastItem != null && lastItem.name.equals(item.name)) {
            // The cast is the same object as root.layoutParams, so the height set through either
            // collapses the row. Margins are zeroed as well, or the hidden row would still leave a
            // gap.
            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            holder.binding.root.layoutParams.height = 0
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            return
        }
        // A recycled collapsed row gets the layout's own height back.
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        ImageUtil.loadImageWithRoundedCorners(holder.binding.ivIcon, item.coverImg)
        holder.binding.tvCourseTrainTitle.text = item.name
        // actionType 0 picks one count template and any other value picks the second. Rest above 0
        // appends the rest text.
        holder.binding.tvCourseTrainContent.text = ("" + Utils.getApp()
            .getString(
                if (item.actionType == 0) {
                    R.string.course_tip_30
                } else {
                    R.string.course_tip_32
                }, item.actionCount
            ) + (if (item.rest <= 0) "" else Utils.getApp().getString(R.string.course_tip_61, item.rest)))
        holder.binding.tvVideoNum.visibility = if (item.videoNum >= 2) View.VISIBLE else View.INVISIBLE
        holder.binding.tvVideoNum.text = String.format(Utils.getApp().getString(R.string.course_tip_45), item.videoNum)
    }
}
