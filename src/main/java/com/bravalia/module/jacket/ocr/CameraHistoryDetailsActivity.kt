/*
 * Shows one translation record, passed as the serializable "details" extra, as source and
 * translated text with a copy button for each. The title uses the first ten characters of the
 * source text, so "Good morning all" appears as "Good morni" and shorter text appears whole.
 */
package com.bravalia.module.jacket.ocr

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.TransBean
import com.bravalia.module.jacket.databinding.ActivityCameraHistoryDetailsBinding

class CameraHistoryDetailsActivity : BaseActivity<BaseViewModel, ActivityCameraHistoryDetailsBinding>(){

    private val content by lazy {
        intent.getSerializableExtra("details") as TransBean
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewTitleBar.setCallBack {
            finish()
        }
        mBinding.viewTitleBar.setTitleText(content.sourceLan.take(10))
        mBinding.tvSource.text = content.sourceLan
        mBinding.tvTrans.text = content.transLan
        // INVISIBLE hides a copy icon for empty text but keeps its layout space, so the rows do
        // not shift.
        mBinding.ivSourceCopy.visibility =
            if (TextUtils.isEmpty(content.sourceLan)) View.INVISIBLE else View.VISIBLE
        mBinding.ivTransCopy.visibility =
            if (TextUtils.isEmpty(content.transLan)) View.INVISIBLE else View.VISIBLE
        // Copies the text shown in the view, which here is the record's source text set above.
        mBinding.ivSourceCopy.setOnClickListener {
            ClipboardUtils.copyText(mBinding.tvSource.text.toString())
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        mBinding.ivTransCopy.setOnClickListener {
            ClipboardUtils.copyText(mBinding.tvTrans.text.toString())
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
    }
}
