/*
 * Builds the Facebook copy prompt screen on CreateBaseActivity, reusing the same edit panel layout
 * as the e-commerce screen. initViews wires the character-count watcher and clear button to
 * etGptContent, and the base-class hooks read that field to build the prompt, return the raw text
 * and report CLASSIFY_FACEBOOK_WORDS.
 */
package com.bravalia.module.gpt.activity

import android.text.TextUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.databinding.ActivityFacebookBinding
import com.bravalia.module.gpt.view.TextWatchNum

/**
 * facebook文案页面
 */
class FaceBookActivity : CreateBaseActivity<BaseViewModel, ActivityFacebookBinding>() {
    override fun initViews() {
        super.initViews()
        initEdit()
    }

    private fun initEdit() {
        mBinding.viewCommerceEdit.tvTitle.text = getString(R.string.chat_gpt_ecommerce_description)
        mBinding.viewCommerceEdit.etGptContent.hint =
            getString(R.string.chat_gpt_ecommerce_for_example)
        // refreshBtn(0) is called from the watcher callback only when BaiduChatGpt.isWorking() is
        // false, so edits made during a request do not touch the button.
        mBinding.viewCommerceEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewCommerceEdit.tvGptContentNum,
                mBinding.viewCommerceEdit.etGptContent,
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
        mBinding.viewCommerceEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewCommerceEdit.etGptContent)
        }
        mBinding.viewCommerceEdit.tvTips.text =
            getString(R.string.chat_gpt_ecommerce_for_example_title)
    }

    /**
     * Empty input produces a toast and a returned ""; any other input is prefixed with
     * chat_gpt_facebook_ecommerce and a single space, e.g. "new launch" becomes "<prefix> new
     * launch".
     */
    override fun createRealQuestion(): String {
        val input = mBinding.viewCommerceEdit.etGptContent.text.toString()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_ecommerce_input_content))
            return ""
        }
        val question =
            StringBuffer().append(getString(R.string.chat_gpt_facebook_ecommerce)).append(" ")
                .append(input).toString()
        return question
    }

    /**
     * Gives the unprefixed field text, unchecked, unlike createRealQuestion.
     */
    override fun createQuestion(): String? {
        return mBinding.viewCommerceEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify = ChatGptClassify.CLASSIFY_FACEBOOK_WORDS
}
