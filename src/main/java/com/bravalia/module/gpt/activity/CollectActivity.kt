/*
 * Shows the saved notes from the cache manager's getNotes() as cards, each with a classify colour
 * and label, the question and the reminder time. Tapping a card opens CollectDetailsActivity
 * through a result launcher, with the note's id in the "noteId" extra. When that screen comes back
 * with RESULT_OK, the list is reloaded and this screen also sets RESULT_OK, so the screen that
 * opened it receives RESULT_OK in turn.
 */
package com.bravalia.module.gpt.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.DateUtil
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.databinding.ActivityCollectBinding
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.utils.ChatGptCacheMgr
import com.bravalia.module.gpt.utils.CommonUtils

/**
 * 收藏（加了提醒的回答）列表，点开看详情；详情里删除后返回 RESULT_OK，列表刷新并告知打开本页的页面
 */
class CollectActivity : BaseActivity<BaseViewModel, ActivityCollectBinding>() {
    private val adapter = object :
        BaseQuickAdapter<ChatGptEntity, BaseViewHolder>(R.layout.item_gpt_collect) {
        override fun convert(holder: BaseViewHolder, item: ChatGptEntity) {
            holder.getView<CardView>(R.id.cv_note_type)
                .setCardBackgroundColor(CommonUtils.getClassifyColor(item.classify))
            holder.setText(R.id.tv_note_type, CommonUtils.getClassifyStr(item.classify))
            holder.setText(R.id.tv_question, item.question)
            holder.setText(R.id.tv_note_remind, DateUtil.timeStamp2Date(item.todoTime * 1000, null))
        }
    }
    /**
     * This is registered as a field initializer so that it exists before the activity starts,
     * which the activity result API requires.
     */
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            refresh()
            setResult(Activity.RESULT_OK)
        }
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        mBinding.titleBar.setCallBack { finish() }
        mBinding.rvCollect.adapter = adapter
        // The id is read from the adapter's current list at the moment of the tap, so it matches
        // the rows that are shown after any refresh.
        adapter.setOnItemClickListener { _, _, position ->
            launch.launch(
                Intent(context, CollectDetailsActivity::class.java)
                    .putExtra("noteId", adapter.data[position].id)
            )
        }
        // The first load happens here, and the result callback reloads the list again after a
        // change.
        refresh()
    }

    private fun refresh() {
        val notes = ChatGptCacheMgr.getNotes()
        adapter.setList(notes)
        // A reload that returns no notes shows the empty label and leaves the list with no rows.
        mBinding.tvEmpty.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
    }
}
