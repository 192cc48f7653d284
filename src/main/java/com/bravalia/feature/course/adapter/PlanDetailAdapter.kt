/*
 * Draws a plan as an expandable two-level list of PlanDetailTitleBean headers and
 * PlanDetailContentBean rows, each bound by the provider that getItemType selects. Tapping a
 * header whose arrow is visible toggles its children through the adapter. The refresh carries
 * EXPAND_COLLAPSE_PAYLOAD, so only the arrow rotates, with animation. Taps on a row's image come
 * out as child clicks for the adapter's owner.
 */
package com.bravalia.feature.course.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.common.network.entity.course.PlanDetailContentBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.feature.course.R

class PlanDetailAdapter : BaseNodeAdapter() {
    companion object{
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1

        /**
         * 展开折叠
         */
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
    init {
        addNodeProvider(FirstDetailProvider())
        addNodeProvider(SecondDetailProvider())
        // Registers detail_image for child clicks, so taps on it go to the
        // OnItemChildClickListener set on this adapter rather than to a provider's onClick.
        addChildClickViewIds(R.id.detail_image)
    }

    /**
     * Picks the provider by the node's class; a node of any other class gets -1, which matches
     * neither registered itemViewType.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when(node){
            is PlanDetailTitleBean -> TYPE_LEVEL_0
            is PlanDetailContentBean -> TYPE_LEVEL_1
            else ->-1
        }
    }

    class FirstDetailProvider: BaseNodeProvider(){
        override val itemViewType: Int =TYPE_LEVEL_0

        override val layoutId: Int =R.layout.adapter_plan_detail_level_0

        /**
         * On a full bind the arrow jumps to its final angle without animation, so a recycled row
         * shows the current expanded state at once.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val bean = item as PlanDetailTitleBean
            helper.setText(R.id.weekNumber,getWeek(bean.week))
            helper.setText(R.id.date,formatDay(bean.day))
            helper.setText(R.id.name,bean.name)
            // The arrow shows only when bean.status is true, and onClick checks this visibility
            // before letting the header expand.
            helper.setGone(R.id.status,!bean.status)
            setArrowSpin(helper, item, false)

        }

        private fun formatDay(day:String):String{
            val date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            return TimeUtils.getSafeDateFormat("MM-dd").format(date)
        }

        /**
         * On a partial bind the base handling runs first, then the arrow is animated for each
         * matching payload; this is how the toggle started in onClick becomes visible.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
            super.convert(helper, item, payloads)
            for (payload in payloads) {
                if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                    setArrowSpin(helper, item, true)
                }
            }
        }

        /**
         * Toggles the tapped header through the owning adapter, with animation and notification,
         * and passes the payload that triggers the animated partial bind; getAdapter must not be
         * null here.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            if (helper.getView<ImageView>(R.id.status).visibility == View.VISIBLE){
                getAdapter()!!.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
            }
        }

        /**
         * Points the arrow at 180 degrees when the header is expanded and at 0 when it is
         * collapsed, either at once or over a 200 ms decelerating rotation.
         */
        private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
            val entity = data as PlanDetailTitleBean
            val imageView = helper.getView<ImageView>(R.id.status)
            if (entity.isExpanded) {
                if (isAnimate) {
                    ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(180f).start()
                } else {
                    imageView.rotation = 180f
                }
            } else {
                if (isAnimate) {
                    ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
                } else {
                    imageView.rotation = 0f
                }
            }
        }

        /**
         * Week values 1 to 6 each map to their own string resource; any other value, such as 0 or
         * 7, falls back to R.string.day.
         */
        private fun getWeek(week:Int):String{
            return when(week){
                1 ->context.getString(R.string.course_tip_104)
                2 ->context.getString(R.string.course_tip_105)
                3 ->context.getString(R.string.course_tip_106)
                4 ->context.getString(R.string.course_tip_107)
                5 ->context.getString(R.string.course_tip_108)
                6 ->context.getString(R.string.course_tip_109)
                else ->context.getString(R.string.day)
            }
        }


    }

    class SecondDetailProvider: BaseNodeProvider(){
        override val itemViewType: Int =TYPE_LEVEL_1
        override val layoutId: Int =R.layout.adapter_plan_detail_level_1

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val bean = item as PlanDetailContentBean
            ImageUtil.load(helper.getView(R.id.detail_image), bean.planImg,R.drawable.ic_course_default_placeholder,R.drawable.ic_course_default_placeholder)
            // Exercise types 1 and 2 fill course_tip_31 with kcal and minutes. Any other type uses
            // course_tip_26, which also takes the grade, so each format string must accept its
            // argument list.
            if(bean.exerciseType == 1|| bean.exerciseType ==2){
                helper.setText(R.id.detail_desc,String.format(Utils.getApp().getString(R.string.course_tip_31),bean.kcal,bean.min))
            }else{
                helper.setText(R.id.detail_desc,String.format(Utils.getApp().getString(R.string.course_tip_26),bean.kcal,bean.min,bean.grade))
            }
            helper.setText(R.id.detail_name,bean.name)
            helper.setGone(R.id.detail_finish,bean.status != 1)
            // getTimeSpanByNow gives the row's day minus now in whole days, truncated, and any
            // value below 1 hides the lock. A day starting 36 hours from now gives 1 and stays
            // locked. Today, past days, or a day starting 20 hours ahead give 0 or less and show
            // no lock.
            helper.getView<ImageView>(R.id.ivLock).visibility = if(TimeUtils.getTimeSpanByNow(bean.day,
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY)<1)
                View.GONE
            else View.VISIBLE
        }
    }
}
