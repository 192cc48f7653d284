/*
 * Shows a scrollable list of sport statistics for one sport category, picked from the launching
 * intent and changeable through a type-selection dialog. Statistics come from the view model as
 * pairs whose first value says whether to append (load more) or replace (refresh or first load),
 * and the observer drives the adapter and the empty state. Month rows expand lazily: the first tap
 * on a row with no records asks for its history, and the history observer then expands that row by
 * position. selectCategoryType is the shared state every request, the adapter highlight and the
 * title read.
 */
package com.bravalia.feature.sport.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.sport.SportTypeModel
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.SportListTitleAdapter
import com.bravalia.feature.sport.bean.SportMultiItemEntity
import com.bravalia.feature.sport.databinding.ActivitySportListBinding
import com.bravalia.feature.sport.dialog.SelectSportTypeDialog
import com.bravalia.feature.sport.viewmodel.SportListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SportListActivity : BaseActivity<SportListViewModel, ActivitySportListBinding>() {

    /**
     * Holds the mapped category id, not the raw intent value; the type dialog is the only place
     * that changes it after startup.
     */
    var selectCategoryType = 0

    private val mTitleAdapter: SportListTitleAdapter by lazy {
        SportListTitleAdapter()
    }

    override fun initData() {
        super.initData()
        // A missing extras bundle or "type" key falls back to 0 before mapping, so the mapping
        // helper always receives an Int.
        selectCategoryType = SportTypeHelp.getSportCategoryID(intent.extras?.getInt("type",0) ?: 0)
        mBinding.title.text = getString(SportTypeHelp.getCategoryIDName(selectCategoryType))
    }

    override fun initViews() {
        super.initViews()

        // Top padding equal to the status bar height keeps the tab layout's content below the
        // status bar.
        mBinding.tabLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)

        mBinding.backImg.setOnClickListener {
            finish()
        }

        mTitleAdapter.setSelectSportType(selectCategoryType)
        mBinding.recyclerView.adapter = mTitleAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        mBinding.title.setOnClickListener {
            selectSportType()
        }

        mBinding.typeSelectIv.setOnClickListener {
            selectSportType()
        }

        // The payload strings passed to notifyItemChanged ("expand_type", "expand_data") let the
        // adapter rebind only the affected part of a row instead of the whole item.
        mTitleAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = (mTitleAdapter.data[position] as SportMultiItemEntity).data
            when (view.id) {
                R.id.fold_layout -> {
                    data.isTypeExpanded = !data.isTypeExpanded
                    mTitleAdapter.notifyItemChanged(position, "expand_type")
                }
                R.id.month_layout -> {
                    // A row is toggled locally when it is already open or already holds records;
                    // only a closed row with an empty list triggers a network fetch, keyed by its
                    // dayNo and adapter position.
                    if (data.isExpanded || data.dataList.isNotEmpty()) {
                        data.isExpanded = !data.isExpanded
                        mTitleAdapter.notifyItemChanged(position, "expand_data")
                    } else {
                        // Collapsed with no records yet: fetch the history first, the observer expands it
                        mViewModel.requestHistoryList(selectCategoryType, (mTitleAdapter.data[position] as SportMultiItemEntity).data.dayNo, position)
                    }
                }
            }
        }

        // Pull-to-refresh reloads from scratch (flag false), while load-more passes true so the
        // observer appends instead of replacing.
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.requestNetWorkStatistics(true, selectCategoryType)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestNetWorkStatistics(false, selectCategoryType)
    }

    override fun addObserve() {
        super.addObserve()

        // Whatever the result, any running refresh or load-more animation is stopped first so the
        // layout never stays stuck in a loading state.
        mViewModel.sportStatisticsLiveData.observe(this) {
            if (mBinding.smartRefreshLayout.isRefreshing) {
                mBinding.smartRefreshLayout.finishRefresh()
            }
            if (mBinding.smartRefreshLayout.isLoading) {
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            if (it.first) {
                mTitleAdapter.addData(it.second)
            } else {
                mTitleAdapter.setList(it.second)
                // Only a replacement list with more than one item shows the list; a list of zero
                // or one item shows the no-data layout instead.
                if (it.second.size > 1) {
                    mBinding.noDataLayout.visibility = View.GONE
                    mBinding.smartRefreshLayout.visibility = View.VISIBLE
                } else {
                    mBinding.noDataLayout.visibility = View.VISIBLE
                    mBinding.smartRefreshLayout.visibility = View.GONE
                }
            }
        }

        mViewModel.sportTypeListLiveData.observe(this) {
            showTypeDialog(it)
        }

        // The position in the pair is the one captured at request time; if the adapter data has
        // since been cleared, for example by a category switch, the index lookup throws and the
        // result is dropped.
        mViewModel.sportHistoryListLiveData.observe(this) {
            try {
                val data = (mTitleAdapter.data[it.first] as SportMultiItemEntity).data
                data.isExpanded = !data.isExpanded
                data.dataList = it.second
                mTitleAdapter.notifyItemChanged(it.first, "expand_data")
            } catch (e: Exception) {

            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun selectSportType() {
        // Reuses the already-loaded type list; otherwise the request's result reaches the
        // sportTypeListLiveData observer, which opens the dialog itself.
        val list = mViewModel.sportTypeListLiveData.value
        if (list != null) {
            showTypeDialog(list)
        } else {
            mViewModel.requestSportTypeList()
        }
    }

    private fun showTypeDialog(list: List<SportTypeModel>) {
        val dialog = SelectSportTypeDialog(context, list.toMutableList(), object : SelectSportTypeDialog.OnDialogSelectCallBack {
            override fun onItemClick(position: Int) {
                // Picking the current category does nothing, so no reload happens.
                if (list[position].categoryId == selectCategoryType) {
                    return
                }
                selectCategoryType = list[position].categoryId
                mTitleAdapter.setSelectSportType(selectCategoryType)
                // The size is read before clearing because the notify calls need the old item
                // count.
                val size = mTitleAdapter.data.size
                mTitleAdapter.data.clear()
                mTitleAdapter.notifyItemRangeRemoved(0, size)
                mTitleAdapter.notifyItemRangeChanged(0, size)
                mBinding.title.text = getString(SportTypeHelp.getCategoryIDName(selectCategoryType))
                loadData()
            }
        })
        // The arrow icon points up while the dialog is open and is reset to down on any dismissal.
        dialog.setOnDismissListener {
            mBinding.typeSelectIv.setImageResource(R.drawable.ic_dropdown)
        }
        dialog.show()
        mBinding.typeSelectIv.setImageResource(R.drawable.ic_dropup)
    }

}
