/*
 * Shows the cells of a training-plan calendar in a grid. The size of each cell is fixed when its
 * view holder is created, from the column and row counts. Binding sets the cell text, then picks
 * the visible backgrounds and the text colour from the item's type and planTyp.
 */
package com.bravalia.feature.course.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.common.network.entity.course.TrainPlanCalendarBean
import com.bravalia.feature.course.R

class TrainPlanAdapter() : BaseQuickAdapter<TrainPlanCalendarBean, BaseViewHolder>(R.layout.adapter_plan_calendar_item) {

    var widthCount: Int =0
    var heightCount: Int =0

    /**
     * widthCount and heightCount must be positive before any holder is created, because both are
     * divisors there; the no-argument constructor leaves them at 0.
     */
    constructor(widthCount: Int, heightCount: Int) : this() {
        this.widthCount = widthCount
        this.heightCount = heightCount
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // Example at 3 px per dp: a 1080 px screen with 7 columns gives (1080 - 240) / 7 = 120 px
        // wide, and 6 rows give (450 - 30) / 6 = 70 px high; integer division drops any remainder.
        val params =view.layoutParams
        //屏幕宽度减去8个10dp边距，按列数均分
        params?.width = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(10f)*8)/widthCount
        //高度150dp减去上下各5dp边距，按行数均分
        params?.height = (SizeUtils.dp2px(150f)-SizeUtils.dp2px(5f)*2)/heightCount
        return super.createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: TrainPlanCalendarBean) {
        val text = holder.getView<TextView>(R.id.text)
        val bgView = holder.getView<View>(R.id.bgView)
        val normalBgView = holder.getView<View>(R.id.normalBgView)
        val smallBgView =holder.getView<View>(R.id.smallBgView)
        text.text = item.content

        if (item.planTyp == 0){
            normalBgView.visibility = View.GONE
        }else{
            normalBgView.visibility = View.VISIBLE
        }

        // Both highlight backgrounds are reset before the switch, so a recycled holder never keeps
        // the previous cell's highlight.
        bgView.visibility = View.GONE
        smallBgView.visibility = View.GONE
        // Only type 2 changes the backgrounds: planTyp 0 gets the small background, while other
        // plans swap the normal background for bgView. Type 3 and all other types keep the layout
        // set above and differ only in text colour.
        when(item.type){
            2->{
                if (item.planTyp == 0){
                    smallBgView.visibility = View.VISIBLE
                }else{
                    bgView.visibility = View.VISIBLE
                    normalBgView.visibility = View.GONE
                }
                text.setTextColor(ContextCompat.getColor(context, R.color.color_F96623))
            }
            3->{
                if (item.planTyp == 0){
                    smallBgView.visibility = View.GONE
                }else{
                    bgView.visibility = View.GONE
                    normalBgView.visibility = View.VISIBLE
                }
                text.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
            else ->{
                if (item.planTyp == 0){
                    smallBgView.visibility = View.GONE
                }else{
                    bgView.visibility = View.GONE
                    normalBgView.visibility = View.VISIBLE
                }
                text.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        }
    }
}
