/*
 * Shows a paged three-column grid of dial models for one device and one category. Intent extras
 * supply the device mac, a title and a category type. loadData asks the view model for the free
 * list when type is "-10" and for the typed list otherwise, and both LiveData results go through
 * showData, which fills the grid. Pull-to-refresh resets pageNum to 1 and load-more adds 1.
 * Tapping a dial opens DialInfoDetailActivity, and an OK result from it triggers a reload from the
 * current page.
 */
package com.bravalia.feature.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.storage.FreeDeviceDao
import com.bravalia.feature.device.adapter.DialMoreListAdapter
import com.bravalia.feature.device.databinding.ActivityDialMoreListLayoutBinding
import com.bravalia.feature.device.viewModel.DialMarketViewModel
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener

class DialMoreListActivity : BaseActivity<DialMarketViewModel, ActivityDialMoreListLayoutBinding>() {
    private var mac: String? = null
    /**
     * Page index sent with each request: refresh sets it to 1, load-more adds 1, and an empty
     * result puts it back to 1.
     */
    private var pageNum = 1
    private var title: String? = null
    private var type: String? = null
    private val adapter = DialMoreListAdapter()
    override fun initViews() {
        mBinding.mTopBar.setTitle(title)
        loadData(true)
        initListener()
    }

    override fun initData() {
        mac = intent.getStringExtra("mac")
        title = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
        mBinding.mRecyclerView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        mBinding.mRecyclerView.adapter = adapter
    }

    private fun initListener() {
        mBinding.mTopBar.setCallBack { onBackPressed() }
        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                pageNum = 1
                loadData(true)
            }

            override fun loadMore() {
                pageNum += 1
                loadData(false)
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val dialModel: DialModel = adapter.data[position] as DialModel
            val bundle = Bundle()
            bundle.putString("id", dialModel.id.toString())
            bundle.putString("mac", mac)
            val intent = Intent(context, DialInfoDetailActivity::class.java)
            intent.putExtras(bundle)
            resultLaunch.launch(intent)
        }
    }


    /**
     * pageNum is read at call time, so callers set it before calling. type!! throws when there is
     * no "type" extra and the type is not "-10".
     */
    fun loadData(isRefresh: Boolean) {
        if ("-10" == type) {
            mViewModel.getFreeList(isRefresh, pageNum)
        } else {
            mViewModel.getTypeList(isRefresh, type!!, pageNum)
        }
    }

    override fun addObserve() {
        mViewModel.freeList.observe(this) { dialModelList -> showData(dialModelList) }
        mViewModel.typeData.observe(this) { dialModelList -> showData(dialModelList) }
    }

    private fun showData(dialModelList: List<DialModel>) {
        // Both finish calls run on every result, so whichever spinner is active stops.
        mBinding.mPullToRefreshLayout.finishRefresh()
        mBinding.mPullToRefreshLayout.finishLoadMore()
        if (CollectionUtils.isEmpty(dialModelList)) {
            mBinding.ivEmptyData.visibility= View.VISIBLE
            // An empty page shows the placeholder and leaves the adapter as it was, so the next
            // load-more asks for page 2 again.
            pageNum = 1
            return
        } else {
            mBinding.ivEmptyData.visibility= View.GONE
        }
        // mac!! throws without a "mac" extra. The free flag is looked up once per result, and when
        // it is true every model gets type 1. Every model also gets this device's mac.
        val free = FreeDeviceDao.isFreeDial(mac!!)
        for (dialModel in dialModelList) {
            if (free) {
                dialModel.setType(1)
            }
            dialModel.mac = mac
        }
        // Replaces the whole adapter list with a mutable copy of this page.
        adapter.setNewInstance(dialModelList.toMutableList())
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val resultLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Reload the list when the detail page reports a change
                loadData(true)
            }
        }
}
