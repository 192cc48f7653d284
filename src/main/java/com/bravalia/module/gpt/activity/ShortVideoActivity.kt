/*
 * Builds a short-video script request for the chat service from a typed theme plus optional style
 * and duration tags. initViews sets up the text panel and two tag rows. Each tag row changes the
 * isSelect flags on the same lazy lists that createRealQuestion later reads, and the click
 * handlers keep at most one tag selected per list. createRealQuestion turns the input and any
 * chosen tags into a single prompt string. createQuestion returns only the raw input.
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
import com.bravalia.module.gpt.databinding.ActivityShortVideoBinding
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ShortVideoActivity : CreateBaseActivity<BaseViewModel, ActivityShortVideoBinding>() {

    // 文案风格标签
    private val tagStyleList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_short_video_emotional)),
            TagItemBean(getString(R.string.chat_gpt_short_video_funny)),
            TagItemBean(getString(R.string.chat_gpt_short_video_skill_sharing)),
            TagItemBean(getString(R.string.chat_gpt_short_video_interview)),
            TagItemBean(getString(R.string.chat_gpt_short_video_record)),
            TagItemBean(getString(R.string.chat_gpt_short_video_sitcom))
        )
    }

    // 时长标签
    private val tagTimeList: List<TagItemBean> by lazy {
        // These labels are shown as-is and appended as-is to the prompt, so changing the text
        // changes what is sent.
        listOf(
            TagItemBean("30s"),
            TagItemBean("90s"),
            TagItemBean("270s")
        )
    }

    override fun initViews() {
        super.initViews()

        initEdit()
        initOption()
    }

    private fun initEdit() {
        mBinding.viewVideoEdit.apply {
            tvTitle.text = getString(R.string.chat_gpt_short_video_script)
            etGptContent.hint = getString(R.string.chat_gpt_short_video_for_example)
            // The watcher's code and flag values are ignored. The button is refreshed with 0 only
            // while BaiduChatGpt.isWorking() is false, so a running request's button state is left
            // alone.
            etGptContent.addTextChangedListener(
                TextWatchNum(
                    tvGptContentNum,
                    etGptContent,
                    object : BaseCallback<Boolean>() {
                        override fun callback(code: Int, t: Boolean) {
                            if (!BaiduChatGpt.isWorking()) {
                                refreshBtn(0)
                            }
                        }
                    }
                )
            )

            tvClear.setOnClickListener {
                clearInput(etGptContent)
            }

            tvTips.text = getString(R.string.chat_gpt_short_video_for_example_title)
        }
    }

    private fun initOption() {
        mBinding.viewVideoStyle.apply {
            tvFlowTitle.text = getString(R.string.chat_gpt_short_video_copywriting_style)

            val adapter = object : TagAdapter<TagItemBean>(tagStyleList) {
                override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                    // Inflating with attachToRoot false lets the flow layout add the view itself.
                    // The background comes from isSelect, so it shows the current selection each
                    // time views are rebuilt.
                    val tv = LayoutInflater.from(context).inflate(R.layout.view_tv, tagFlow, false) as TextView
                    tv.text = item.text
                    tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                    return tv
                }
            }

            tagFlow.adapter = adapter

            // Clicking the selected tag clears it; clicking another tag clears all tags first, so
            // zero or one stays selected. Example: select funny, then interview, and funny is
            // cleared; click interview again and nothing is selected.
            tagFlow.setOnTagClickListener { _, position, _ ->
                if (tagStyleList[position].isSelect) {
                    tagStyleList[position].isSelect = false
                } else {
                    tagStyleList.forEach { tag ->
                        tag.isSelect = false
                    }
                    tagStyleList[position].isSelect = true
                }
                // Rebuilding the views is needed for the backgrounds to follow the changed flags.
                adapter.notifyDataChanged()
                true
            }
        }

        mBinding.viewVideoTime.apply {
            tvFlowTitle.text = getString(R.string.chat_gpt_short_video_duration)

            val adapter = object : TagAdapter<TagItemBean>(tagTimeList) {
                override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                    val tv = LayoutInflater.from(context).inflate(R.layout.view_tv, tagFlow, false) as TextView
                    tv.text = item.text
                    tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                    return tv
                }
            }

            tagFlow.adapter = adapter

            // Same single-choice rule for durations: picking 90s after 30s leaves only 90s
            // selected.
            tagFlow.setOnTagClickListener { _, position, _ ->
                if (tagTimeList[position].isSelect) {
                    tagTimeList[position].isSelect = false
                } else {
                    tagTimeList.forEach { tag ->
                        tag.isSelect = false
                    }
                    tagTimeList[position].isSelect = true
                }
                adapter.notifyDataChanged()
                true
            }
        }
    }

    /**
     * Empty input shows a toast and returns an empty string instead of a prompt.
     */
    override fun createRealQuestion(): String {
        with(mBinding) {
            val input = viewVideoEdit.etGptContent.text.toString()
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast(getString(R.string.chat_gpt_short_video_input_theme_content))
                return ""
            }

            // The first selected tag is taken. Because of the click rule, this is also the only
            // selected tag.
            var style: TagItemBean? = null
            for (item in tagStyleList) {
                if (item.isSelect) {
                    style = item
                    break
                }
            }

            var time: TagItemBean? = null
            for (item in tagTimeList) {
                if (item.isSelect) {
                    time = item
                    break
                }
            }

            // Parts are joined with single spaces. Example: input "cooking", style funny and 90s
            // gives the script label, then "cooking", the funny label and "90s". With no tags
            // chosen, only the label and input remain.
            val sb = StringBuffer()
            sb.append(getString(R.string.chat_gpt_short_video_script) + " " + input)
            if (style != null) {
                sb.append(" " + style.text)
            }
            if (time != null) {
                sb.append(" " + time.text)
            }

            return sb.toString()
        }
    }

    /**
     * Unlike createRealQuestion, this returns the raw text without tags and without the emptiness
     * check.
     */
    override fun createQuestion(): String {
        return mBinding.viewVideoEdit.etGptContent.text.toString()
    }

    /**
     * Always reports the video-script category, whatever tags are selected.
     */
    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_VIDEO_SCRIPT
    }

}
