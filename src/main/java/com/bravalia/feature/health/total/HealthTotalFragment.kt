/*
 * Shows health totals for one type as expandable title rows, each holding a list of content rows
 * loaded on demand for that row's month. The type comes from the arguments bundle. The paging
 * cursor is the view model's requestTimeStamp, which a refresh resets to today and each load-more
 * moves back a year. Requests go out through requestData, which disables the refresh layout until
 * one of the three LiveData observers re-enables it. Title clicks either fetch month detail or
 * toggle expansion. Content clicks open HealthTotalDetailActivity for four types.
 */
package com.bravalia.feature.health.total

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.feature.health.adapter.HealthTotalAdapter
import com.bravalia.feature.health.bean.HealthTotalContentBean
import com.bravalia.feature.health.bean.HealthTotalTitleBean
import com.bravalia.feature.health.databinding.FragmentHealthTotalBinding
import com.bravalia.feature.health.viewmodel.HealthTotalViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HealthTotalFragment : BaseFragment<HealthTotalViewModel, FragmentHealthTotalBinding>() {

    private var healthType: Int = 10000
    /**
     * Created in initData. The click listeners set up in initViews read it.
     */
    private lateinit var  adapter : HealthTotalAdapter
    companion object{
        fun newInstance(type : Int): HealthTotalFragment {
            val fragment =  HealthTotalFragment()
            val bundle = Bundle()
            bundle.putInt("type",type)
            // initData reads "type" back from this bundle and falls back to 10000 when it is
            // missing.
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun initData() {
        super.initData()
        arguments?.let {
            healthType = it.getInt("type", 10000)
        }
        // The flag is true only for types 10000 and 10005.
        adapter = HealthTotalAdapter(healthType == 10005 || healthType == 10000)
        mBinding.recyclerview.adapter = adapter
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
    }



    override fun initViews() {
        super.initViews()
        // Every row in adapter.data is cast to HealthTotalTitleBean. The first click on a row only
        // issues a query, and its result comes back through healthStatistDetailLivaData carrying
        // the same position, which expands the row there.
        adapter.setOnItemClickListener { _, _, position ->
            val clickData = adapter.data[position] as HealthTotalTitleBean
            // 详情数据为空时先查询，否则切换展开状态
            if (clickData.detailList.isNullOrEmpty()) {
                // 查询该月的详情数据
                mViewModel.requestStatistDetailLocalData(
                    mContext,
                    position,
                    healthType,
                    DateUtil.getFirstDayOfMonth(clickData.timeStamp),
                    DateUtil.getEndDayOfMonth(clickData.timeStamp)
                )
            } else {
                clickData.isExpanded = !clickData.isExpanded
                // Re-binds the single row so the new expansion state is drawn.
                adapter.setData(position, clickData)
            }
        }
        adapter.setOnItemChildClickListener(object : HealthTotalAdapter.OnItemChildClickListener{
            override fun onItemClick(bean: HealthTotalContentBean) {
                // Other types ignore content clicks.
                if(healthType == 10000 || healthType == 10005 || healthType == 20013|| healthType == 20014){
                    HealthTotalDetailActivity.startHealthTotalDetailActivity(mContext,healthType,bean.timeStamp,bean.mac)
                }
            }
        })
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // getFirstDayOfYear gives the start of the cursor's year in seconds. Going back
                // one day from it lands in the previous year, so if the cursor is in year N,
                // requestData then loads year N-1.
                mViewModel.requestTimeStamp =
                    DateUtil.addDay(
                        DateUtil.getFirstDayOfYear(mViewModel.requestTimeStamp) * 1000,
                        -1
                    ) / 1000
                requestData(true)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Resets the cursor so a refresh always starts again from the current year.
        mViewModel.requestTimeStamp = DateUtil.getDayStartTime()
        requestData(false)
    }
    
    

    override fun addObserve() {
        super.addObserve()
        // The second value in the triple tells load-more results apart from refresh results, and
        // the third value holds the title rows.
        mViewModel.healthStatistLivaData.observe(this){ triple->
            mBinding.smartRefreshLayout.isEnabled = true
            if (triple.second){
                // 加载更多数据模式
                mBinding.smartRefreshLayout.finishLoadMore()
                if (triple.third.isNotEmpty()) {
                    adapter.addData(triple.third.sortedByDescending { healthBean -> healthBean.timeStamp })
                }
            }else {
                // 刷新数据模式
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.noDataLayout.visibility = View.GONE
                if(triple.third.isNotEmpty()){
                    val data = triple.third.sortedByDescending { healthBean -> healthBean.timeStamp }
                    // The newest row starts expanded, and its month detail is requested for
                    // position 0 so the observer below can fill it in.
                    data[0].isExpanded = true
                    adapter.setList(data)
                    // 请求最新的一个月的数据
                    mViewModel.requestStatistDetailLocalData(mContext,0,healthType,DateUtil.getFirstDayOfMonth(data[0].timeStamp),DateUtil.getEndDayOfMonth(data[0].timeStamp))
                }
                mBinding.smartRefreshLayout.visibility = if (triple.third.isNullOrEmpty()) View.GONE else View.VISIBLE
                mBinding.noDataLayout.visibility = if (triple.third.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

        }
        mViewModel.healthStatistDetailLivaData.observe(this){
            if(it.third.isNotEmpty()){
                // Skips results whose position no longer exists, for example after a refresh
                // shortened the list.
                if(it.second<=adapter.data.size - 1){
                    // 更新该月的详情数据，并同时进行展开
                    val clickData = adapter.data[it.second] as HealthTotalTitleBean
                    clickData.detailList = it.third
                    clickData.isExpanded = true
                    adapter.setData(it.second,clickData)
                }
            }
        }
        mViewModel.healthWarnStatistLivaData.observe(this){
            // The warn data path has no paging, so both refresh and load-more are finished
            // together.
            mBinding.smartRefreshLayout.isEnabled = true
            mBinding.smartRefreshLayout.finishLoadMore()
            mBinding.smartRefreshLayout.finishRefresh()
            if(it.isNotEmpty()){
                adapter.setList(it.sortedByDescending { healthBean -> healthBean.timeStamp })
            }
            mBinding.smartRefreshLayout.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            mBinding.noDataLayout.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The listed types load one year of statistics starting at the cursor's year. Any other type
     * loads warn data, which uses neither the cursor nor isLoadMore.
     */
    fun requestData(isLoadMore : Boolean){
        when(healthType){
            10000,
            10001,
            10002,
            10003,
            10004,
            10005,
            10006,
            10007,
            10008,
            10010,
            10011,
            20013,
            20014->{
                mViewModel.requestStatistLocalData(healthType,DateUtil.getFirstDayOfYear(mViewModel.requestTimeStamp), isLoadMore)
                mBinding.smartRefreshLayout.isEnabled = false
            }
            else ->{
                // 加载提醒件
                mViewModel.requestHealthWarnData(mContext,healthType)
                mBinding.smartRefreshLayout.isEnabled = false
            }
        }
    }
}
