/*
 * Shows one cached GPT note, chosen by the "noteId" intent extra, with its category, question,
 * answer and reminder time. The answer can be copied, and the title bar menu deletes the note
 * after the user confirms. initViews reads entity, which is set only in initData, so it relies on
 * initData running first and finding the note.
 */
package com.bravalia.module.gpt.activity

import android.app.Activity

import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.databinding.ActivityCollectDetailsBinding
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.utils.ChatGptCacheMgr
import com.bravalia.module.gpt.utils.CommonUtils

class CollectDetailsActivity : BaseActivity<BaseViewModel, ActivityCollectDetailsBinding>() {
    private lateinit var entity: ChatGptEntity
    override fun initData() {
        super.initData()
        // A missing extra gives -1; if findNote returns null, a toast is shown and the activity
        // finishes.
        var noteId = intent.getIntExtra("noteId", -1)
        var note = ChatGptCacheMgr.findNote(noteId)
        if (note == null) {
            ToastUtils.showToast("not find")
            finish()
            return
        }
        entity = note
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The title bar's menu action starts the delete confirmation.
                delData()
            }
        })
        mBinding.btnCopy.setOnClickListener {
            // Copies the displayed text, which initViews sets from entity.answer.
            ClipboardUtils.copyText(mBinding.tvAnswer.text.toString())
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        mBinding.cvNoteType.setCardBackgroundColor(CommonUtils.getClassifyColor(entity.classify))
        mBinding.tvNoteType.text = CommonUtils.getClassifyStr(entity.classify)
        mBinding.tvQuestion.text = entity.question
        mBinding.tvAnswer.text = entity.answer
        mBinding.tvNoteRemind.text =
            DateUtil.timeStamp2Date((entity.todoTime) * 1000, null)
    }

    private fun delData() {
        val btnString = arrayOf(getString(R.string.btn_cancel), getString(R.string.clock_shanchu))
        val dialog = CommonBottomTipDialog(context,  getString(R.string.gpt_create_del_article), getString(R.string.gpt_create_confirm_del), btnString)
        // On confirmation, removes the note from the cache, returns RESULT_OK to the caller and
        // closes the screen.
        dialog.setCallBack {
            ChatGptCacheMgr.removeNote(entity)
            setResult(Activity.RESULT_OK)
            finish()
        }
        dialog.show()
    }
}
