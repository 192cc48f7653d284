/*
 * Shows recommended courses in a horizontal list, with a button that opens the full course list.
 * Data flows from refresh(type) to the view model's getRecommendList, and the result comes back
 * through recommendListData, observed in addObserve, which replaces the adapter's items. Tapping a
 * card opens the train list route with that course's id. setFromType decides whether page start
 * and end are logged: only TYPE_HOME is logged, and the default is TYPE_SPORT, so callers must set
 * it before onResume for the home page to be tracked.
 */
package com.bravalia.commponent.module.course

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.base.BaseFragment
import com.bravalia.commonui.databinding.FragmentHomeCourseBinding
import com.bravalia.commonui.utils.ViewUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager

/**
 *    desc   : 首页推荐课程
 */
class HomeCourseFragment : BaseFragment<HomeCourseViewModel, FragmentHomeCourseBinding>(){

    private var mFromType:String = TYPE_SPORT
    private val mAdapter = HomeCourseAdapter()

    fun getBinding(): FragmentHomeCourseBinding {
        return mBinding
    }

    override fun initViews() {
        mBinding.btnAll.setOnClickListener {
            Navigator.start(requireContext(), "/coursePage/list")
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_ALL_COURSE)
        }
        // getItem(i) uses the tapped position, and the bundle key "id" carries the course id to
        // the train list route.
        mAdapter.setOnItemClickListener{adapter,view,i->
            val item = mAdapter.getItem(i)
            val bundle= Bundle()
            bundle.putInt("id",item.id)
            Navigator.start(requireContext(), "/coursePage/trainList", bundle)
        }
        ViewUtils.setViewRoundedCorner(mBinding.recy)
        mBinding.recy.layoutManager=LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        mBinding.recy.adapter=mAdapter
    }

    companion object{
        const val TYPE_HOME="0"
        const val TYPE_SPORT="1"
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume and pause, so onPageStart and onPageEnd stay paired as
        // long as mFromType does not change in between.
        if (mFromType == TYPE_HOME) {
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_RECOMMEND_COURSE)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mFromType == TYPE_HOME) {
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_RECOMMEND_COURSE)
        }
    }

    fun setFromType(fromType:String){
        mFromType=fromType
    }


    fun refresh(type:String){
        // The true flag is passed through to the view model; results arrive through
        // recommendListData, not as a return value.
        mViewModel.getRecommendList(type,true)
    }

    override fun addObserve() {
        mViewModel.recommendListData.observe(this){
            // toMutableList makes a new list, so the adapter holds its own copy rather than the
            // observed list.
            mAdapter.setNewInstance(it.toMutableList())
        }
    }
}
