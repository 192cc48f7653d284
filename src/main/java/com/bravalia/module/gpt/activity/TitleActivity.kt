/*
 * Screen for generating titles: it takes a typed description plus at most one optional title-style
 * tag, and builds the request string in createRealQuestion. The tag row's click handler changes
 * the isSelect flags in tagList, and the adapter redraws from those same flags. createQuestion
 * returns just the raw input text.
 */
package com.bravalia.module.gpt.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.databinding.ActivityTitleBinding
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 标题生成
 */
class TitleActivity : CreateBaseActivity<BaseViewModel, ActivityTitleBinding>() {
    /**
     * Lazy because getString needs resources that are not ready during construction; first read
     * happens in initOption.
     */
    private val tagList by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_title_hot)),
            TagItemBean(getString(R.string.chat_gpt_title_currency)))
    }

    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
    }

    private fun initEdit() {
        mBinding.viewTitleEdit.tvTitle.text = getString(R.string.chat_gpt_title_description)
        mBinding.viewTitleEdit.etGptContent.hint = getString(R.string.chat_gpt_title_for_example)
        // refreshBtn(0) is skipped while BaiduChatGpt reports a request in progress, so edits made
        // during a request don't change the button.
        mBinding.viewTitleEdit.etGptContent.addTextChangedListener(TextWatchNum(mBinding.viewTitleEdit.tvGptContentNum, mBinding.viewTitleEdit.etGptContent, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                if (!BaiduChatGpt.isWorking()) {
                    refreshBtn(0)
                }
            }
        }))
        mBinding.viewTitleEdit.tvClear.setOnClickListener { clearInput(mBinding.viewTitleEdit.etGptContent) }
        mBinding.viewTitleEdit.tvTips.text = getString(R.string.chat_gpt_title_for_example_title)
    }

    private fun initOption() {
        mBinding.viewTitleFlow.tvFlowTitle.text = getString(R.string.chat_gpt_title_style)
        val tagAdapter: TagAdapter<TagItemBean> = object : TagAdapter<TagItemBean>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, item: TagItemBean): View {
                // attachToRoot false makes inflate return the view_tv root, which the TextView
                // cast needs.
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewTitleFlow.tagFlow, false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                return tv
            }
        }
        mBinding.viewTitleFlow.tagFlow.adapter = tagAdapter
        // Single choice: tapping the selected tag clears it; tapping another clears all flags and
        // sets only that one, so at most one tag is ever selected.
        mBinding.viewTitleFlow.tagFlow.setOnTagClickListener { _, position, _ ->
            // 单选
            if (tagList[position].isSelect) {
                tagList[position].isSelect = false
            } else {
                for (bean in tagList) {
                    bean.isSelect = false
                }
                tagList[position].isSelect = true
            }
            // Rebuilds the tag views so the backgrounds match the new flags.
            tagAdapter.notifyDataChanged()
            true
        }
    }

    override fun createRealQuestion(): String {
        val theme = mBinding.viewTitleEdit.etGptContent.text.toString()
        // Empty input shows a toast and returns an empty string instead of a question.
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_title_input_theme_style))
            return ""
        }
        val selectTag = tagList.find { it.isSelect }
        // 拼接字符串
        val sb = StringBuffer()
        // Example: input "spring sale" with the hot tag selected gives the title prefix, " spring
        // sale", then " " plus the hot label; with no tag selected, the string ends after the
        // input.
        sb.append("${getString(R.string.chat_gpt_title_home)} $theme")
        selectTag?.let {
            sb.append(" ${it.text}")
        }
        return sb.toString()
    }

    /**
     * Raw input only, with no prefix, tag or empty check.
     */
    override fun createQuestion() = mBinding.viewTitleEdit.etGptContent.text.toString()

    override fun classify() = ChatGptClassify.CLASSIFY_TITLE
}
