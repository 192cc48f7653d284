/*
 * Lists saved translation records, opens one in CameraHistoryDetailsActivity on tap and deletes
 * one after a confirmation dialog. The view model's queryList publishes the records through
 * listLiveData. The observer swaps between the list and the empty-state text, and after a delete
 * queryList runs again so the screen redraws from storage.
 */
package com.bravalia.module.jacket.ocr

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commponent.Navigator
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.CameraHistoryAdapter
import com.bravalia.module.jacket.bean.TransBean
import com.bravalia.module.jacket.databinding.ActivityCameraHistoryBinding
import com.bravalia.module.jacket.msg.TransRecordMgr
import com.bravalia.module.jacket.ocr.viewmodel.CameraHistoryViewModel

class CameraHistoryActivity : BaseActivity<CameraHistoryViewModel, ActivityCameraHistoryBinding>() {

    private val mAdapter by lazy { CameraHistoryAdapter() }

    override fun initViews() {
        super.initViews()
        // The query starts before the adapter is attached, and its result only reaches the screen
        // through the listLiveData observer registered in addObserve.
        mViewModel.queryList()
        mBinding.rvCamera.adapter = mAdapter
        mBinding.viewTitleBar.setCallBack {
            finish()
        }
        // The record goes under "details", the extra key the details screen reads back.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            Navigator.start(this, CameraHistoryDetailsActivity::class.java, Bundle().apply {
                putSerializable("details", mAdapter.data[position])
            })
        }
        // Only taps on the delete icon inside a row are handled, and other child views are
        // ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_del) {
                showDelDialog(mAdapter.data[position])
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.listLiveData.observe(this) {
            // An empty or null list only hides the list view, and the adapter keeps whatever rows
            // it held before.
            if (CollectionUtils.isEmpty(it)) {
                mBinding.rvCamera.visibility = View.GONE
                mBinding.tvNone.visibility = View.VISIBLE
            } else {
                mBinding.rvCamera.visibility = View.VISIBLE
                mBinding.tvNone.visibility = View.GONE
                mAdapter.setList(it)
            }
        }
    }


    private fun showDelDialog(bean: TransBean) {
        CommonCenterTipDialog(
            this,
            getString(R.string.clock_shanchu),
            getString(com.bravalia.commonui.R.string.dialog_trans_del),
            arrayOf(getString(R.string.tip40), getString(R.string.clock_shanchu))
        ).apply {
            setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
                override fun onRed() {
                    dismiss()
                }

                // Removes the record from TransRecordMgr storage, then re-queries so the observer
                // rebuilds the list.
                override fun onGreen() {
                    TransRecordMgr.delete(bean)
                    mViewModel.queryList()
                }
            })
            show()
        }
    }
}
