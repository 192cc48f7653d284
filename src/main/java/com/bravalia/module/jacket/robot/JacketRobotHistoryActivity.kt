/*
 * Shows chat history records in a list, reloads them from JacketViewModel each time the screen
 * resumes, and lets the user open or delete an entry. Tapping an item's content area opens
 * JacketRobotActivity with that record's id. Tapping delete asks for confirmation before the view
 * model deletes the record. Two LiveData observers keep the adapter in step: one replaces the
 * whole list, the other removes a single row once a deletion reports success. A footer tip and an
 * empty-state layout are attached once in initViews.
 */
package com.bravalia.module.jacket.robot

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.module.ai.databinding.LayoutRobotHistoryEmptyBinding
import com.bravalia.module.ai.robot.AiChatHistoryAdapter
import com.bravalia.module.jacket.JacketViewModel
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.databinding.ActivityJacketRobotHistoryBinding

class JacketRobotHistoryActivity : BaseActivity<JacketViewModel, ActivityJacketRobotHistoryBinding>() {
    /**
     * The click handlers, the dialog callback and both observers all use this adapter, so
     * positions always index into its current data list.
     */
    val mAdapter = AiChatHistoryAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack {
            finish()
        }

        mBinding.rvHistory.adapter = mAdapter
        // Child clicks are routed by view id, and position indexes into mAdapter.data, which the
        // observers keep in line with what is displayed.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.cl_content -> {
                    val bundle = Bundle()
                    // Adapter items are ChatHistory; the id is passed under the "id" key.
                    bundle.putLong("id", mAdapter.data[position].id)
                    Navigator.start(this,JacketRobotActivity::class.java,bundle)
                }
                R.id.btn_delete ->{

                   showDeleteTip(position)
                }
            }
        }
        mAdapter.setFooterView(createFootView())
        mAdapter.setEmptyView(createEmptyView())
    }

    private fun createEmptyView(): View {
        return LayoutRobotHistoryEmptyBinding.inflate(layoutInflater).apply {
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Requesting here rather than in initViews reloads the list each time the screen returns
        // to the foreground, including after coming back from JacketRobotActivity.
        mViewModel.requestAiRecord()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.aiRecordLiveData.observe(this) {
            // An empty result clears the adapter with null, which leaves the empty view set in
            // initViews showing.
            if (it.isNotEmpty())
                mAdapter.setList(it)
            else
                mAdapter.setList(null)
        }
        mViewModel.deleteAiRecordLiveData.observe(this) {
            // first is used as the adapter position and second as the success flag; the size check
            // skips an index that no longer fits, for example index 3 when only 3 rows remain.
            if (it.second && it.first < mAdapter.data.size) {
                mAdapter.removeAt(it.first)
            }
            // Once the last row is gone, resetting with null brings back the empty view, as the
            // load observer does.
            if (mAdapter.data.isEmpty()) {
                mAdapter.setList(null)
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

    private fun showDeleteTip(position: Int) {
        val list = arrayOf(
            getString(R.string.qinyou_quxiao),
            getString(R.string.dialog_queding)
        )
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.clock_shanchu),
            getString(R.string.ai_delete_record),
            list
        )
        dialog.callBack = object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
            }
            override fun onGreen() {
                dialog.dismiss()
                // The record is read at the position captured when the dialog opened; the row
                // itself is removed only when deleteAiRecordLiveData reports back.
                mViewModel.deleteAiRecord(mAdapter.data[position])

            }
        }
        dialog.show()
    }

    private fun createFootView(): View {
        return TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 20 dp is converted to pixels so the footer's top and bottom padding scale with
            // screen density.
            val vertical = UIHelper.dp2px(20f)
            setPadding(0, vertical, 0, vertical)
            setTextColor(ContextCompat.getColor(this@JacketRobotHistoryActivity, R.color.color_282828))
            textSize = 12f
            gravity = Gravity.CENTER
            text = getString(R.string.ai_history_tip)
        }
    }
}
