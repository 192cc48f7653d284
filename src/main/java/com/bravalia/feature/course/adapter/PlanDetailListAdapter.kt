/*
 * Lists a plan week by week. Each row holds its own nested PlanDetailAdapter, filled from that
 * week's exercisePlanWeekDetailsVOList. An image tap inside a nested list becomes the tapped
 * PlanDetailContentBean and goes to the one listener set here.
 */
package com.bravalia.feature.course.adapter

import com.blankj.utilcode.util.Utils
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailContentBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.decoration.RVItemDecoration
import com.bravalia.feature.course.databinding.ItemPlanDetailBinding

open class PlanDetailListAdapter(list: MutableList<PlanDetailBean>? = null)
    :BaseAdapter<PlanDetailBean, ItemPlanDetailBinding>(ItemPlanDetailBinding::inflate,list){
    private var mListener:OnItemClickListener?=null

    /**
     * A new child adapter is built and attached on every bind, so the nested list always shows the
     * week that was just bound.
     */
    override fun convert(holder: BaseViewHolder<ItemPlanDetailBinding>, item: PlanDetailBean) {
        holder.binding.tvWeek.text = String.format(Utils.getApp().getString(R.string.course_tip_46),item.weekNum)
        val childAdapter = PlanDetailAdapter()
        childAdapter.setList(item.exercisePlanWeekDetailsVOList)
        holder.binding.recyclerview.adapter = childAdapter
        holder.binding.recyclerview.addItemDecoration(RVItemDecoration(Utils.getApp()))
        // The cast assumes child clicks come only from content rows; if no listener has been set,
        // the click is dropped.
        childAdapter.setOnItemChildClickListener { adapter, _, position->
            val bean = adapter.getItem(position) as PlanDetailContentBean
            mListener?.onItemClick(bean)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    fun setOnItemClickListener(listener:OnItemClickListener){
        mListener =listener
    }

    interface OnItemClickListener{
        fun onItemClick(bean: PlanDetailContentBean)
    }
}
