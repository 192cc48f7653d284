/*
 * Shows the stored HSRecord list and lets the user share, delete or open each entry. The view
 * model's recordListLiveData feeds loadRecordData, which switches between the list and the no-data
 * layout. Child clicks on a row first store that row in item, then route to the share dialog, a
 * delete confirmation, or SoundHistoryDetailsActivity with the record under the "record" extra.
 * Sharing offers the text from RecordUtils or the wav file. When wavPath is empty, a conversion is
 * requested from the view model, and the file is shared later by the convertResult observer.
 */
package com.bravalia.module.ai.simInter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commponent.Navigator
import com.bravalia.module.ai.R
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.databinding.ActivitySoundHistoryBinding
import com.bravalia.module.ai.msg.HSRecordMgr
import com.bravalia.module.ai.utils.RecordUtils

/**
 * 录音记录
 */
class SoundHistoryActivity : BaseActivity<SoundHDViewModel, ActivitySoundHistoryBinding>() {
    /** 是否查询最新一条 */
    private val isQueryLast by lazy { intent.getBooleanExtra("isQueryLast", false) }
    private val mRecordsAdapter by lazy { SoundRecordsAdapter() }
    /**
     * Created once and reused for every row. Each showShareDialog call replaces its callback, so
     * the buttons act on the record passed most recently.
     */
    private val dialog by lazy { SoundShareDialog(context) }
    /**
     * Holds the most recently clicked record; the convert-result observer shares its wavPath, so a
     * true result that arrives before any item click is ignored.
     */
    private lateinit var item: HSRecord

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.viewBar.setCallBack { finish() }
        mBinding.rvHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvHistory.adapter = mRecordsAdapter
        initRecordType()
        mRecordsAdapter.setOnItemChildClickListener { _, view, position ->
            item = mRecordsAdapter.getItem(position)
            when (view.id) {
                R.id.btn_share -> showShareDialog(item)

                R.id.btn_delete -> showDelDialog(position, item)

                R.id.cl_content -> {
                    val bundle = Bundle()
                    // The key "record" must match what SoundHistoryDetailsActivity reads with
                    // getSerializableExtra.
                    bundle.putSerializable("record", item)
                    Navigator.start(context, SoundHistoryDetailsActivity::class.java, bundle)
                }

                else -> {}
            }
        }
    }

    /** 获取翻译历史记录 */
    private fun initRecordType() {
        // isQueryLast comes from the intent and is false when the extra is absent; the result
        // arrives through recordListLiveData.
        mViewModel.getTransList(isQueryLast)
    }

    private fun loadRecordData(list: List<HSRecord>) {
        // An empty list only hides the RecyclerView; the adapter keeps whatever data it had
        // before.
        if (list.isEmpty()) {
            noneView()
        } else {
            showView()
            mRecordsAdapter.setList(list)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.recordListLiveData.observe(this) {
            loadRecordData(it)
        }
        mViewModel.convertResult.observe(this) {
            if (it && ::item.isInitialized) {
                LogUtils.i(TAG, "--->> share wav is request success ")
                shareFile(item.wavPath)
            }
        }
    }

    /** 删除弹框 */
    private fun showDelDialog(pos: Int, item: HSRecord) {
        val btnString = arrayOf(getString(R.string.btn_cancel), getString(R.string.btn_confirm))
        val dialog = CommonCenterTipDialog(
            this, getString(R.string.clock_shanchu),
            getString(R.string.sound_del_file), btnString
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onGreen() {
                // The stored record is deleted first, then the same object is removed from the
                // adapter's data and the row at the clicked position is animated out.
                HSRecordMgr.deleteRecord(item)
                mRecordsAdapter.data.remove(item)
                mRecordsAdapter.notifyItemRemoved(pos)
                // Deleting the last remaining row switches to the placeholder without reloading.
                if (mRecordsAdapter.data.isEmpty()) {
                    noneView()
                }
            }

            // Cancel leaves both storage and list unchanged.
            override fun onRed() {}
        })
        dialog.show()
    }

    private fun showShareDialog(item: HSRecord) {
        dialog.setCallBack(object : SoundShareDialog.OnCommonShareDialogCallBack {
            override fun onLeft() {
                // The text is handed over through a callback, so the share sheet opens only once
                // RecordUtils delivers the content.
                RecordUtils.getRecordSourceToTransContent(item) {
                    ShareUtils.shareTextUrl(
                        this@SoundHistoryActivity,
                        "", it
                    )
                }
            }

            override fun onRight() {
                // A null or empty wavPath triggers a conversion instead; the actual share then
                // happens in addObserve when convertResult emits true.
                if (TextUtils.isEmpty(item.wavPath)) {
                    LogUtils.i(TAG, "--->> share wav is null ")
                    mViewModel.convertWav(item)
                } else {
                    LogUtils.i(TAG, "--->> share wav is normal ")
                    shareFile(item.wavPath)
                }
            }

        })
        dialog.show()
    }

    /**
     * Used both when a load returns nothing and after the last row is deleted.
     */
    internal fun noneView() {
        mBinding.noDataLayout.visibility = View.VISIBLE
        mBinding.rvHistory.visibility = View.GONE
    }

    private fun showView() {
        mBinding.noDataLayout.visibility = View.GONE
        mBinding.rvHistory.visibility = View.VISIBLE
    }

    internal fun shareFile(path: String) {
        ShareUtils.shareFile(this, path)
    }

}
