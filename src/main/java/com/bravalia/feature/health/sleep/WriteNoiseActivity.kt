/*
 * Shows a paged list of sleep music items fetched through SleepMusicListViewModel. Pull-to-refresh
 * reloads page 1, and the adapter's load-more module fetches the following pages. mPageNum is the
 * shared state: the refresh and load-more listeners set it before calling loadData, and the
 * observer reads it to decide whether results replace the list or are appended. Tapping a row, or
 * its play button, opens BreathMusicActivity with the tapped id and the ids of every loaded item.
 */
package com.bravalia.feature.health.sleep

import android.os.Bundle
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityWriteNoiseBinding
import com.bravalia.feature.health.fatigue.BreathMusicActivity
import com.bravalia.feature.health.sleep.adapter.SleepMusicAdapter
import com.bravalia.feature.health.sleep.viewmodel.SleepMusicListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WriteNoiseActivity : BaseActivity<SleepMusicListViewModel, ActivityWriteNoiseBinding>() {
    /**
     * Created once with the activity and reused across refreshes; the list is replaced on page 1
     * and appended to on later pages.
     */
    private val mAdapter = SleepMusicAdapter()

    /**
     * 1-based page index, read by the observer to choose between replacing the list and appending
     * to it.
     */
    private var mPageNum = 1

    override fun initViews() {
        super.initViews()
        mBinding!!.toolbar.setCallBack {
            finish()
        }
        mBinding!!.recyclerView.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            toActivity(position, false)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivPlay) {
                toActivity(position, true)
            }
        }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // The refresh layout only handles pull-to-refresh, so its own load-more does not compete
        // with the adapter's.
        mBinding!!.smartRefreshLayout.setEnableLoadMore(false)
        mBinding!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageNum = 1
                loadData()
            }

            // Paging is handled by the adapter's load-more module
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request, so after page 1 has loaded, scrolling to the end
            // requests page 2.
            mPageNum++
            loadData()
        }
    }

    override fun loadData() {
        super.loadData()
        // Sends the current page; the other two arguments are fixed.
        mViewModel.getWriteNoiseData(mPageNum, 4, -1)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.musicLiveData.observe(this) {
            // Both indicators are stopped on every emission, because either a refresh or a
            // load-more may have triggered it.
            mBinding!!.smartRefreshLayout.finishRefresh()
            mAdapter.loadMoreModule.loadMoreComplete()
            if (mPageNum == 1) {
                if (it.isNullOrEmpty()) {
                    val view = layoutInflater.inflate(
                        R.layout.layout_sleep_music_empty_view,
                        mBinding!!.recyclerView, false
                    )
                    // Sizes the empty view to the window height minus the status bar and 148dp, so
                    // it fills the space below the header.
                    view.layoutParams.height =
                        UIHelper.getWindowHeight(context!!) - UIHelper.getStatusBarHeight() - UIHelper.dp2px(148F)
                    mAdapter.setEmptyView(view)
                    // Clears the old rows so the empty view is shown after a refresh returns
                    // nothing.
                    mAdapter.setList(null)
                } else {
                    mAdapter.setList(it)
                }
            } else {
                if (it.isNullOrEmpty()) {
                    // An empty later page stops further load-more requests; passing true hides the
                    // end footer.
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    mAdapter.addData(it)
                }
            }
        }
    }

    private fun toActivity(position: Int, isStartPlay: Boolean) {
        val data = mAdapter.getItem(position)
        // Ids of all loaded rows, in list order, so the player screen can move between them.
        val ids = mAdapter.data.map { it.id }.toLongArray()
        val bundle = Bundle()
        bundle.putLong("id", data.id)
        // True only when the play button was tapped, not the row.
        bundle.putBoolean("param_1", isStartPlay)
        bundle.putLongArray("param_2", ids)
        bundle.putBoolean("isHideCollect", true)
        Navigator.start(context!!, BreathMusicActivity::class.java, bundle)
    }
}
