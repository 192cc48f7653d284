/*
 * Builds the health consultation screen on CreateBaseActivity. It fills the shared edit panel with
 * the health title, hint and tips, and it answers the base class's hooks with the bare question,
 * the full prompt and the CLASSIFY_HEALTH category. createQuestion returns the input as typed,
 * while createRealQuestion puts the health prompt string in front of it.
 */
package com.bravalia.module.gpt.activity

import android.text.TextUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.databinding.ActivityHealthChatBinding
import com.bravalia.module.gpt.view.TextWatchNum

/**
 * 健康咨询页面
 */
class HealthChatActivity : CreateBaseActivity<BaseViewModel, ActivityHealthChatBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.viewHealthEdit.tvTitle.text = getString(R.string.chat_gpt_health_chat_description)
        mBinding.viewHealthEdit.etGptContent.hint = getString(R.string.chat_gpt_health_chat_for_example)
        // The watcher keeps the character counter up to date. Its callback calls refreshBtn(0)
        // only while the chat service's isWorking() is false, so typing while an answer is running
        // leaves the button as it is.
        mBinding.viewHealthEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewHealthEdit.tvGptContentNum,
                mBinding.viewHealthEdit.etGptContent,
                object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        if (!BaiduChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                }
            )
        )
        // The clear button goes through the base class's clearInput rather than emptying the text
        // itself.
        mBinding.viewHealthEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewHealthEdit.etGptContent)
        }
        mBinding.viewHealthEdit.tvTips.text = getString(R.string.chat_gpt_health_chat_for_example_title)
    }

    override fun createRealQuestion(): String {
        val input = mBinding.viewHealthEdit.etGptContent.text.toString()
        // Empty input shows a toast and returns an empty string in place of a prompt.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_health_chat_input_content))
            return ""
        }
        // For the input "headache", the result is the health prompt string, then a space, then
        // "headache".
        return getString(R.string.chat_gpt_health_chat) + " " + input
    }

    override fun createQuestion(): String = mBinding.viewHealthEdit.etGptContent.text.toString()

    override fun classify(): ChatGptClassify = ChatGptClassify.CLASSIFY_HEALTH
}
