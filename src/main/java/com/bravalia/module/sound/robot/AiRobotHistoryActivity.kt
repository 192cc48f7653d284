/*
 * Shows the saved AI chat records in a list and lets the user open or delete one. The list reloads
 * through SoundViewModel on every onResume, and aiRecordLiveData redraws it. Deletion runs from a
 * confirm dialog to deleteAiRecord and comes back through deleteAiRecordLiveData, which removes
 * the row. An empty result is turned into a null list, and a fixed footer text sits under the
 * rows.
 */
package com.bravalia.module.sound.robot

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
import com.bravalia.module.sound.R
import com.bravalia.module.sound.databinding.ActivityAiRobotHistoryBinding
import com.bravalia.module.sound.viewmodel.SoundViewModel

class AiRobotHistoryActivity : BaseActivity<SoundViewModel, ActivityAiRobotHistoryBinding>() {

    private val mAdapter = AiChatHistoryAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack { finish() }
        mBinding.rvHistory.adapter = mAdapter
        // Child clicks split by view id: the delete button asks for confirmation, and the content
        // area opens AiRobotActivity with the record id under the key "id".
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_delete -> {
                    showDeleteTip(position)
                }
                R.id.cl_content -> {
                    val bundle = Bundle()
                    bundle.putLong("id", mAdapter.data[position].id)
                    Navigator.start(this, AiRobotActivity::class.java, bundle)
                }
            }
        }
        mAdapter.setFooterView(createFootView())
        mAdapter.setEmptyView(createEmptyView())
    }

    override fun onResume() {
        super.onResume()
        // The list is refetched each time the screen comes back to the foreground, not only on
        // first creation.
        mViewModel.requestAiRecord()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.aiRecordLiveData.observe(this) {
            // An empty result is passed as null so the adapter is cleared and can fall back to the
            // empty view set in initViews.
            if (it.isNotEmpty()) {
                mAdapter.setList(it)
            } else {
                mAdapter.setList(null)
            }
        }
        mViewModel.deleteAiRecordLiveData.observe(this) {
            // first is used as the row index and second as the success flag; the bounds check
            // skips an index that no longer exists, such as 5 when only 3 rows remain.
            if (it.second && it.first < mAdapter.data.size) {
                mAdapter.removeAt(it.first)
            }
            // This runs whether or not a row was removed, and it resets the list once the last row
            // is gone.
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
        val names = arrayOf(
            getString(R.string.qinyou_quxiao),
            getString(R.string.dialog_queding)
        )
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.clock_shanchu),
            getString(R.string.ai_delete_record),
            names
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
            }

            override fun onGreen() {
                dialog.dismiss()
                // The record is read from the adapter when the green button is pressed, using the
                // position captured at click time.
                mViewModel.deleteAiRecord(mAdapter.data[position])
            }
        })
        dialog.show()
    }

    private fun createFootView(): View {
        return TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val dp = UIHelper.dp2px(20f)
            setPadding(0, dp, 0, dp)
            setTextColor(ContextCompat.getColor(this@AiRobotHistoryActivity, R.color.color_282828))
            textSize = 12f
            gravity = Gravity.CENTER
            text = getString(R.string.ai_history_tip)
        }
    }

    private fun createEmptyView(): View {
        val binding = LayoutRobotHistoryEmptyBinding.inflate(layoutInflater)
        // Full-size layout params make the empty view fill the list area instead of wrapping its
        // content.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return binding.root
    }
}
