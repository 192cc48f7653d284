/*
 * Builds the weekly-report screen: a description box, an optional word-count field and a row of
 * two report-type tags where only one can be chosen. Which tag is selected is kept in the isSelect
 * flags of the tagList beans. The adapter reads these flags when it draws each tag, and the click
 * listener changes them and then asks for a redraw. createRealQuestion reads the flags and both
 * text fields to build the prompt. It refuses with a toast while BaiduChatGpt.isWorking() is true
 * or when the input is invalid.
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
import com.bravalia.module.gpt.databinding.ActivityWeeklyBinding
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 周报生成
 */
class WeeklyActivity : CreateBaseActivity<BaseViewModel, ActivityWeeklyBinding>() {
    /**
     * Created lazily so getString runs on first use, after the activity has its resources, not
     * during construction. The adapter and the click listener share these same bean instances.
     */
    private val tagList by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_weekly_daily)),
            TagItemBean(getString(R.string.chat_gpt_weekly))
        )
    }

    override fun initViews() {
        super.initViews()
        //初始化主题
        initEdit()
        //初始化选项
        initOption()
        mBinding.viewWeeklyInput.etContent.inputChangeWatch()
    }

    /**
     * 初始化主题
     */
    private fun initEdit() {
        mBinding.viewWeeklyEdit.tvTitle.text = getString(R.string.chat_gpt_weekly_description)
        mBinding.viewWeeklyEdit.etGptContent.hint =
            getString(R.string.chat_gpt_weekly_for_example)
        mBinding.viewWeeklyEdit.tvTips.text =
            getString(R.string.chat_gpt_weekly_for_example_title)

        //输入内容监听
        mBinding.viewWeeklyEdit.etGptContent
            .addTextChangedListener(
                TextWatchNum(
                    mBinding.viewWeeklyEdit.tvGptContentNum,
                    mBinding.viewWeeklyEdit.etGptContent,
                    object : BaseCallback<Boolean>() {
                        // The callback's arguments are ignored; the button is refreshed with 0
                        // only while no generation is running.
                        override fun callback(code: Int, t: Boolean) {
                            if (!BaiduChatGpt.isWorking()) {
                                //未在生成中时刷新按钮
                                refreshBtn(0)
                            }
                        }
                    })
            )

        //清空输入
        mBinding.viewWeeklyEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewWeeklyEdit.etGptContent)
        }

        //清空输入
        mBinding.viewWeeklyInput.tvClear.setOnClickListener {
            clearInput(mBinding.viewWeeklyInput.etContent)
        }
        // Unlike the travel option rows, this row shows its prefix label. It uses the same
        // words-count string that createRealQuestion puts in front of the number.
        mBinding.viewWeeklyInput.tvPre.visibility = View.VISIBLE
        mBinding.viewWeeklyInput.tvPre.text = getString(R.string.chat_gpt_weekly_words_numbers)
        mBinding.viewWeeklyInput.etContent.hint =
            getString(R.string.chat_gpt_weekly_input_words_numbers)

    }

    /**
     * 初始化选项
     */
    private fun initOption() {
        mBinding.viewWeeklyFlow.tvFlowTitle.text = getString(R.string.chat_gpt_weekly_type)
        val adapter = object : TagAdapter<TagItemBean>(tagList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                item: TagItemBean
            ): View {
                // Inflated with attachToRoot set to false so the FlowLayout adds the view itself;
                // the background shows whether this bean is selected.
                val textView = LayoutInflater.from(context).inflate(
                    R.layout.view_tv, mBinding.viewWeeklyFlow.tagFlow,
                    false
                ) as TextView
                textView.text = item.text
                if (item.isSelect) {
                    textView.setBackgroundResource(R.drawable.checked_bg)
                } else {
                    textView.setBackgroundResource(R.drawable.normal_bg)
                }
                return textView
            }
        }
        mBinding.viewWeeklyFlow.tagFlow.adapter = adapter
        // At most one tag stays selected. Clicking the selected tag clears it; clicking another
        // clears every flag and then selects that one. Example: with tag 0 selected, tapping tag 1
        // leaves only tag 1 set. notifyDataChanged redraws the row so getView picks up the new
        // flags.
        mBinding.viewWeeklyFlow.tagFlow.setOnTagClickListener { view, position, parent ->
            if (tagList[position].isSelect) {
                tagList[position].isSelect = false
            } else {
                tagList.forEach { bean ->
                    bean.isSelect = false
                }
                tagList[position].isSelect = true
            }
            adapter.notifyDataChanged()
            return@setOnTagClickListener true
        }
    }

    override fun createQuestion(): String {
        return mBinding.viewWeeklyEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_REPORTS
    }

    override fun createRealQuestion(): String {
        // Unlike the travel screen, this refuses to build a prompt while a generation is running.
        // Every rejection shows a toast and returns an empty string.
        if (BaiduChatGpt.isWorking()) {
            ToastUtils.showToast(getString(R.string.chat_gpt_weekly_content_generation))
            return ""
        }
        val content = mBinding.viewWeeklyEdit.etGptContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_weekly_input_description))
            return ""
        }
        val words = mBinding.viewWeeklyInput.etContent.text.toString()
        if (!TextUtils.isEmpty(words)) {
            // The count must be an integer from 50 to 1000. "30" or "1200" gives true and "abc"
            // gives null; neither is false, so both are rejected. "300" gives false and passes. An
            // empty field skips the check entirely.
            if (words.toIntOrNull()?.let { it < 50 || it > 1000 } != false) {
                ToastUtils.showToast(getString(R.string.chat_gpt_weekly_max_1000))
                return ""
            }
        }
        // find returns the first selected bean or null; if no tag is selected, no type text is
        // added.
        val selectTagBean = tagList.find { bean ->
            bean.isSelect
        }
        val sb = StringBuffer()
        sb.append(getString(R.string.chat_gpt_weekly_daily_week) + " " + content)
        if (selectTagBean != null) {
            sb.append(" " + selectTagBean.text)
        }
        if (!TextUtils.isEmpty(words)) {
            // The words-count label is joined to the number with no space between them.
            sb.append(" " + getString(R.string.chat_gpt_weekly_words_numbers) + words)
        }
        return sb.toString()
    }
}
