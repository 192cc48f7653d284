/*
 * Shows the conversation of one saved record, identified by the "id" extra from the list screen.
 * loadData requests that record, and the observer fills the chat rows, the title and the two
 * language labels from the result. The title-bar menu opens a share dialog, which passes the
 * loaded record to generateRtcContent. Until the record has arrived, the menu does nothing.
 */
package com.bravalia.module.jacket.comm

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.LiveChatAdapter
import com.bravalia.module.jacket.databinding.ActivityLiveListDetailBinding
import com.bravalia.module.jacket.dialog.LiveShareDialog

class LiveListDetailActivity : BaseActivity<LiveViewModel, ActivityLiveListDetailBinding>() {

    /**
     * The intent is read lazily, on first use. A missing extra yields 0, which is still sent to
     * requestLiveHistory.
     */
    private val idLazy = lazy { intent.getIntExtra("id", 0) }
    private val id get() = idLazy.value

    private val mAdapter = LiveChatAdapter()

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                showShareDialog()
            }
        })

        mBinding.rvDetailRecyclerView.layoutManager = LinearLayoutManager(this)
        // The decoration puts 16dp between items. The header and footer views below add the same
        // 16dp above the first row and below the last.
        mBinding.rvDetailRecyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(16f)))
        mBinding.rvDetailRecyclerView.adapter = mAdapter

        val topView = View(this)
        // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        topView.layoutParams = ViewGroup.LayoutParams(-1, UIHelper.dp2px(16f))
        mAdapter.addHeaderView(topView)

        val bottomView = View(this)
        bottomView.layoutParams = ViewGroup.LayoutParams(-1, UIHelper.dp2px(16f))
        mAdapter.addFooterView(bottomView)
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestLiveHistory(id)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.liveHistoryLiveData.observe(this) {
            mAdapter.setList(it.data)

            mBinding.titleBar.setTitle(it.name)
            // Each label is the string_my or string_other prefix followed by the language name
            // that the AI service resolves from the record.
            mBinding.tvSourceLanDesc.text =
                getString(R.string.string_my) + ServiceManager.getAiService()
                    .getLanguageStr(this, it.sourceLan)
            mBinding.tvTransLanDesc.text =
                getString(R.string.string_other) + ServiceManager.getAiService()
                    .getLanguageStr(this, it.transLan)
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

    private fun showShareDialog() {
        // This uses the record currently held in the LiveData and returns silently if none has
        // loaded yet.
        val bean = mViewModel.liveHistoryLiveData.value ?: return
        LiveShareDialog(this) {
            // Choice 0 calls generateRtcContent with false and choice 1 with true. Any other value
            // is ignored.
            if (it == 0) {
                mViewModel.generateRtcContent(this, bean, false)
            } else if (it == 1) {
                mViewModel.generateRtcContent(this, bean, true)
            }
        }.show()
    }
}
