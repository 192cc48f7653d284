/*
 * Lists the user's past feedback records with pull-to-refresh and load-more, and a long press on a
 * row copies that record's issue number. Refresh resets pageNum to 1 and load-more increments it.
 * Both then call initData, which asks MyFeedbackViewModel for that page. The observer on
 * feedBackListData chooses how to apply each result by whether the refresh layout is in load-more.
 * During load-more it appends; otherwise it replaces the list and toggles the empty view.
 */
package com.bravalia.fit.view.app.help

import android.os.Bundle

import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.utils.ToastUtils
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivityMyFeedbackLayoutBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MyFeedbackActivity : BaseActivity<MyFeedbackViewModel, ActivityMyFeedbackLayoutBinding>() {

    private val mAdapter = FeedBackRecordAdapter()

    /**
     * This is the page number sent with the next request. It starts at 1, only grows on load-more,
     * and goes back to 1 on refresh.
     */
    private var pageNum = 1

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.recyclerview.apply {
            mAdapter.apply {
                setOnItemLongClickListener { adapter, view, position ->
                    ClipboardUtils.copyText(mAdapter.getItem(position).issueNo)
                    ToastUtils.showToast(getString(R.string.device_tip_2004))
                    return@setOnItemLongClickListener true
                }
            }
            adapter = mAdapter
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter advances before the request. If that page comes back empty, it stays
                // advanced until the next refresh resets it.
                pageNum++
                initData()
            }

        })
    }


    override fun initData() {
        mViewModel.getHistoryFeedback(pageNum)
    }

    override fun addObserve() {
        mViewModel.feedBackListData.observe(this) {
            // Example: after page 1 shows ten rows, a load-more for page 2 appends its rows. An
            // empty or null page 2 marks no more data and leaves the existing rows in place.
            if (mBinding.smartRefreshLayout.isLoading) {
                if (it.isNullOrEmpty()) {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.addData(it)
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
            } else {
                // On first load or refresh, an empty or null result hides the list and shows
                // noDataLayout. setList then replaces every row.
                mBinding.smartRefreshLayout.isVisible = !it.isNullOrEmpty()
                mBinding.noDataLayout.isVisible = it.isNullOrEmpty()
                mBinding.smartRefreshLayout.finishRefresh()
                mAdapter.setList(it)
            }
        }
    }

}
