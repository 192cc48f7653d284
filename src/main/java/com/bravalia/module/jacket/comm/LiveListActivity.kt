/*
 * Shows the saved live-communication records and lets the user open, rename or delete each one.
 * The view model delivers the list through liveHistoryListLiveData, and its observer switches
 * between the empty layout and the recycler. A rename calls editLiveHistoryName; when
 * editNameLiveData then reports true, the list is requested again. A delete sends the request and
 * also removes the row from the adapter at once, without reloading.
 */
package com.bravalia.module.jacket.comm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commponent.Navigator
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.LiveListAdapter
import com.bravalia.module.jacket.bean.LiveHistoryListBean
import com.bravalia.module.jacket.databinding.ActivityLiveListBinding
import com.bravalia.module.jacket.dialog.LiveEditDialog

// 即时通讯记录
class LiveListActivity : BaseActivity<LiveViewModel, ActivityLiveListBinding>() {

    /**
     * One adapter instance is shared by the child-click listener, the list observer and the delete
     * callback, so positions and data always refer to the same rows.
     */
    private val mAdapter = LiveListAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })
        mBinding.rvHistory.layoutManager = LinearLayoutManager(this)
        mBinding.rvHistory.adapter = mAdapter
        // The position indexes straight into mAdapter.data. The delete button, the share button
        // (which opens the rename dialog) and the row container each act on the item at that
        // index.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_delete -> {
                    val item = mAdapter.data[position]
                    showDelDialog(position, item)
                }

                R.id.btn_share -> {
                    val item = mAdapter.data[position]
                    showEditDialog(item)
                }

                R.id.cl_container -> {
                    val item = mAdapter.data[position]
                    val bundle = Bundle()
                    // LiveListDetailActivity reads this "id" key, and falls back to 0 if it is
                    // absent.
                    bundle.putInt("id", item.id)
                    Navigator.start(this, LiveListDetailActivity::class.java, bundle)
                }

            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestLiveHistoryList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.liveHistoryListLiveData.observe(this, Observer {
            // A null or empty result only hides the recycler. The adapter keeps whatever rows it
            // had before.
            if (it.isNullOrEmpty()) {
                noneView()
            } else {
                showView()
                mAdapter.setList(it)
            }
        })
        mViewModel.editNameLiveData.observe(this) {
            if (it) {
                // This reloads the list after a successful rename, passing false rather than the
                // default argument.
                mViewModel.requestLiveHistoryList(false)
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun noneView() {
        mBinding.emptyLayout.visibility = View.VISIBLE
        mBinding.rvHistory.visibility = View.GONE
    }

    private fun showView() {
        mBinding.emptyLayout.visibility = View.GONE
        mBinding.rvHistory.visibility = View.VISIBLE
    }

    private fun showEditDialog(item: LiveHistoryListBean) {
        LiveEditDialog(this, item.name) {
            // An unchanged name sends no request, so editNameLiveData and the reload follow only a
            // real change.
            if (it != item.name) {
                mViewModel.editLiveHistoryName(item.id, it)
            }
        }.show()
    }

    private fun showDelDialog(position: Int, item: LiveHistoryListBean) {
        val dialog = CommonCenterTipDialog(
            this, getString(R.string.clock_shanchu), getString(R.string.sound_del_file), arrayOf(
                getString(R.string.btn_cancel), getString(R.string.btn_confirm)
            )
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            // The row is removed using the position captured at click time, without waiting for
            // the delete result. The observer is not triggered here, so the empty state must be
            // set by hand once the last row goes.
            override fun onGreen() {
                mViewModel.deleteLiveHistoryList(item.id)
                mAdapter.data.remove(item)
                mAdapter.notifyItemRemoved(position)
                if (mAdapter.data.isEmpty()) {
                    noneView()
                }
            }

            // Cancel takes no action.
            override fun onRed() {

            }
        })
        dialog.show()
    }

}
