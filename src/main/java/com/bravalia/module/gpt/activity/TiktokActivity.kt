/*
 * Screen that collects a short-video theme plus an optional style and an optional duration, and
 * builds a request string from them. initViews fills the input block and both tag rows. Each row's
 * click handler flips the isSelect flags in its own lazy list, and the adapter redraws from those
 * flags. createRealQuestion later reads the same flags, so those lists are the only place
 * selection state lives.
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
import com.bravalia.module.gpt.databinding.ActivityTiktokBinding
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 抖音文案生成
 */
class TiktokActivity : CreateBaseActivity<BaseViewModel, ActivityTiktokBinding>() {

    // 文案风格
    private val tagStyleList by lazy {
        // Built lazily on first use in initOption, because getString needs the activity's
        // resources, which are not available while field initializers run during construction.
        listOf(
            TagItemBean(getString(R.string.chat_gpt_short_video_emotional)),
            TagItemBean(getString(R.string.chat_gpt_short_video_funny)),
            TagItemBean(getString(R.string.chat_gpt_short_video_skill_sharing)),
            TagItemBean(getString(R.string.chat_gpt_short_video_interview)),
            TagItemBean(getString(R.string.chat_gpt_short_video_record)),
            TagItemBean(getString(R.string.chat_gpt_short_video_sitcom))
        )
    }

    // 时长
    private val tagTimeList by lazy {
        // These labels go verbatim into the request text.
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
        mBinding.viewVideoEdit.tvTitle.text = getString(R.string.chat_gpt_short_video_script)
        mBinding.viewVideoEdit.etGptContent.hint = getString(R.string.chat_gpt_short_video_for_example)
        // Whenever TextWatchNum invokes the callback, refreshBtn(0) runs, but only while
        // BaiduChatGpt reports no request in progress, so typing during a request leaves the
        // button alone.
        mBinding.viewVideoEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewVideoEdit.tvGptContentNum,
                mBinding.viewVideoEdit.etGptContent,
                object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        if (!BaiduChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                })
        )
        mBinding.viewVideoEdit.tvClear.setOnClickListener { clearInput(mBinding.viewVideoEdit.etGptContent) }
        mBinding.viewVideoEdit.tvTips.text = getString(R.string.chat_gpt_short_video_for_example_title)
    }

    private fun initOption() {
        // 文案风格
        mBinding.viewVideoStyle.tvFlowTitle.text = getString(R.string.chat_gpt_short_video_copywriting_style)
        val tagAdapter: TagAdapter<TagItemBean> = object : TagAdapter<TagItemBean>(tagStyleList) {
            override fun getView(parent: FlowLayout, position: Int, item: TagItemBean): View {
                // attachToRoot is false, so inflate returns the view_tv root itself, which the
                // TextView cast relies on; the FlowLayout adds the returned view on its own.
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewVideoStyle.tagFlow, false
                ) as TextView
                tv.text = item.text
                // The background is chosen from isSelect on every rebuild, so the click handler
                // only needs to change flags and then ask the adapter to redraw.
                tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                return tv
            }
        }
        mBinding.viewVideoStyle.tagFlow.adapter = tagAdapter
        // Keeps at most one style selected. Tapping the selected tag clears it, leaving none.
        // Tapping another tag clears every flag and then sets that one: with funny selected,
        // tapping interview leaves only interview set.
        mBinding.viewVideoStyle.tagFlow.setOnTagClickListener { _, position, _ ->
            // 单选
            if (tagStyleList[position].isSelect) {
                tagStyleList[position].isSelect = false
            } else {
                for (bean in tagStyleList) {
                    bean.isSelect = false
                }
                tagStyleList[position].isSelect = true
            }
            // Without this call the flags change but the drawn backgrounds stay stale.
            tagAdapter.notifyDataChanged()
            true
        }
        // 时长
        mBinding.viewVideoTime.tvFlowTitle.text = getString(R.string.chat_gpt_short_video_duration)
        val tagTimeAdapter: TagAdapter<TagItemBean> = object : TagAdapter<TagItemBean>(tagTimeList) {
            override fun getView(parent: FlowLayout, position: Int, item: TagItemBean): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewVideoTime.tagFlow, false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                return tv
            }
        }
        mBinding.viewVideoTime.tagFlow.adapter = tagTimeAdapter
        // Same single-choice rule, applied to the duration list; the two rows are independent, so
        // one style and one duration can both be set.
        mBinding.viewVideoTime.tagFlow.setOnTagClickListener { _, position, _ ->
            // 单选
            if (tagTimeList[position].isSelect) {
                tagTimeList[position].isSelect = false
            } else {
                for (bean in tagTimeList) {
                    bean.isSelect = false
                }
                tagTimeList[position].isSelect = true
            }
            tagTimeAdapter.notifyDataChanged()
            true
        }
    }

    override fun createRealQuestion(): String {
        val theme = mBinding.viewVideoEdit.etGptContent.text.toString()
        // An empty theme shows a toast and returns an empty string; the tag selections are not
        // read.
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_short_video_input_theme_content))
            return ""
        }
        // With nothing selected, find returns null and that part is omitted.
        val selectStyle = tagStyleList.find { it.isSelect }
        val selectTime = tagTimeList.find { it.isSelect }
        // 拼接字符串
        val sb = StringBuffer()
        // Example: theme "cat" with funny and 90s selected gives the script prefix, " cat", " "
        // plus the funny label, then " 90s".
        sb.append("${getString(R.string.chat_gpt_tiktok_script)} $theme")
        selectStyle?.let {
            sb.append(" ${it.text}")
        }
        selectTime?.let {
            sb.append(" ${it.text}")
        }
        return sb.toString()
    }

    /**
     * Returns only the typed text, with no prefix, tags or empty check.
     */
    override fun createQuestion() = mBinding.viewVideoEdit.etGptContent.text.toString()

    override fun classify() = ChatGptClassify.CLASSIFY_TIKTOK_SCRIPT
}
