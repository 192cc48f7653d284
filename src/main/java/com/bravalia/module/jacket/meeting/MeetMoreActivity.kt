/*
 * Lists the stored meeting records with itemType 1, newest first, and lets the user open, delete
 * or rename one. Records are loaded from MeetCache once in initViews. After that, the adapter's
 * list holds the rows, and click positions index into it. Delete and rename both start from a
 * "more" dialog, which passes the position on to the rename dialog. Each change is written back
 * through MeetCache, and the adapter is then refreshed.
 */
package com.bravalia.module.jacket.meeting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.databinding.DialogBaseCommonBinding
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.MeetAdapter
import com.bravalia.module.jacket.databinding.ActivityMeetMoreBinding

/**
 * 全部记录
 */
class MeetMoreActivity : BaseActivity<BaseViewModel, ActivityMeetMoreBinding>() {
    //更多的弹窗
    private var mMeetMoreDialog: BaseCommonDialog? = null
    private var mMeetReNameDialog: BaseCommonDialog? = null

    private val adapter: MeetAdapter by lazy {
        MeetAdapter()
    }

    override fun initViews() {
        super.initViews()
        mBinding.myTitleBar.setCallBack { finish() }
        mBinding.meetMoreRv.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12F)))
        mBinding.meetMoreRv.adapter = adapter
        var data = MeetCache.getList()
        // MeetCache appends new records at the end, so reversing puts the newest first: stored A,
        // B, C shows as C, B, A.
        data.reverse()
        // After reversing and filtering, adapter positions no longer match cache positions, so
        // every cache call passes the record itself, which MeetCache matches by id.
        adapter.setList(data.filter { it.itemType == 1 })
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_meet_more) {
                // Only the "more" child view opens the dialog; other child clicks are ignored.
                showMeetMoreDialog(position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The whole record goes as a Serializable under "meetInfo", the key the other screens
            // in this package read.
            bundle.putSerializable("meetInfo", adapter.data[position])
            Navigator.start(this@MeetMoreActivity, MeetDetailActivity::class.java, bundle)
        }
    }


    /**
     * 更多操作弹窗：删除、重命名、取消
     */
    private fun showMeetMoreDialog(position: Int) {
        val builder = BaseCommonDialog.Builder(this)
        // Any earlier instance is dismissed first, so at most one "more" dialog is visible.
        mMeetMoreDialog?.dismiss()
        mMeetMoreDialog =
            builder.addContentViewRoot(R.layout.dialog_meet_more)
                .setTextContentTitle(R.id.dialog_more_m_title, adapter.data[position].meetTheme)
                .setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE)
                .addViewOnclick(R.id.dialog_more_m_delete) {
                    mMeetMoreDialog?.dismiss()
                    // The cache entry goes first, which also deletes its audio file. The row is
                    // read again before adapter.remove, because after removal the same index
                    // points at the next record.
                    MeetCache.remove(adapter.data[position])
                    adapter.remove(adapter.data[position])
                    // The whole list is refreshed, so rows after the deleted one get their new
                    // positions.
                    adapter.notifyDataSetChanged()
                }
                .addViewOnclick(R.id.dialog_more_m_rename) {
                    mMeetMoreDialog?.dismiss()
                    // The same position is passed on, so the rename dialog edits the row that was
                    // tapped.
                    showMeetReNameDialog(position)
                }
                .addViewOnclick(R.id.dialog_more_m_cancel) {
                    mMeetMoreDialog?.dismiss()
                }
                .builder()
        mMeetMoreDialog?.show()
    }

    private fun showMeetReNameDialog(position: Int) {
        val builder = BaseCommonDialog.Builder(this)
        mMeetReNameDialog?.dismiss()
        mMeetReNameDialog =
            builder.addContentViewRoot(R.layout.dialog_meet_more_rename)
                .setTitle(getString(R.string.memorandum_rename))
                .setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE)
                .setTextContentTitle(R.id.et_more_m_name, adapter.getItem(position).meetTheme)
                .addViewOnclick(R.id.tv_rename_cancel) {
                    mMeetReNameDialog?.dismiss()
                }
                .addViewOnclick(R.id.tv_rename_ok) {
                    mMeetReNameDialog?.dismiss()
                    // The EditText is looked up inside the dialog's common content area, where
                    // addContentViewRoot put the custom rename layout.
                    val editText: EditText? =
                        mMeetReNameDialog!!.getMBinding<DialogBaseCommonBinding>().commonContentArea.findViewById(
                            R.id.et_more_m_name
                        )
                    // Blank or whitespace-only names are ignored, and accepted names are trimmed:
                    // "  Plan " becomes "Plan". The adapter's record is changed in place and then
                    // saved, which replaces the cache entry with the same id.
                    if (!TextUtils.isEmpty(editText?.text?.toString()!!.trim())) {
                        adapter.getItem(position).meetTheme = editText.text.toString().trim()
                        MeetCache.save(adapter.getItem(position))
                    }
                    // The list is refreshed whether or not the name was accepted.
                    adapter.notifyDataSetChanged()
                }
                .builder()
        mMeetReNameDialog?.show()
    }


}
