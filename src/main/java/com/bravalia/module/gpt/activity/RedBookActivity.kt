/*
 * Builds the red-book copy prompt screen on CreateBaseActivity with the viewRedBookEdit panel.
 * initViews binds the count watcher and clear button to etGptContent; createRealQuestion,
 * createQuestion and classify then supply the styled prompt, the raw text and CLASSIFY_RED_BOOK to
 * the base class.
 */
package com.bravalia.module.gpt.activity

import android.text.TextUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.databinding.ActivityRedBookBinding
import com.bravalia.module.gpt.view.TextWatchNum

/**
 * 小红书文案页面
 */
class RedBookActivity : CreateBaseActivity<BaseViewModel, ActivityRedBookBinding>() {
    override fun initViews() {
        super.initViews()
        initEdit()
    }

    private fun initEdit() {
        mBinding.viewRedBookEdit.tvTitle.text =
            getString(R.string.chat_gpt_red_book_description)
        mBinding.viewRedBookEdit.etGptContent.hint = getString(R.string.chat_gpt_red_book_for_example)
        // When TextWatchNum reports a change, refreshBtn(0) runs only if BaiduChatGpt.isWorking()
        // returns false, so a request in progress keeps its button state.
        mBinding.viewRedBookEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewRedBookEdit.tvGptContentNum,
                mBinding.viewRedBookEdit.etGptContent,
                object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        if (!BaiduChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                }
            )
        )

        //点击清楚
        mBinding.viewRedBookEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewRedBookEdit.etGptContent)
        }
        mBinding.viewRedBookEdit.tvTips.text = getString(R.string.chat_gpt_red_book_for_example_title)
    }

    /**
     * Blank input yields a toast and ""; otherwise chat_gpt_red_book_style, a space and the input
     * are joined, so "summer outfit" becomes "<prefix> summer outfit".
     */
    override fun createRealQuestion(): String {
        val input = mBinding.viewRedBookEdit.etGptContent.text.toString()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_red_book_input_content))
            return ""
        }
        val question =
            StringBuffer().append(getString(R.string.chat_gpt_red_book_style)).append(" ")
                .append(input).toString()
        return question
    }

    /**
     * Returns the raw input without the style prefix or the empty check.
     */
    override fun createQuestion(): String? {
        return mBinding.viewRedBookEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify = ChatGptClassify.CLASSIFY_RED_BOOK
}
