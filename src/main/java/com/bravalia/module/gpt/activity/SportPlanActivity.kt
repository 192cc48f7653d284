/*
 * Builds a sport-plan question from what the user enters on this screen: free text, an optional
 * goal tag, an optional sport tag and a day count. initViews wires up the title bar, the text box
 * with its counter and two tag flows. In each flow at most one tag can be selected. The isSelect
 * flags on the tag beans are the shared state: the click listeners write them and
 * createRealQuestion reads them later. createRealQuestion joins the plan title, the text, the
 * selected tag texts and the formatted days with spaces. createQuestion returns only the raw text.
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
import com.bravalia.module.gpt.databinding.ActivitySportPlanBinding
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SportPlanActivity : CreateBaseActivity<BaseViewModel, ActivitySportPlanBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        initEdit()
        initOption()

        mBinding.etDays.inputChangeWatch()
        mBinding.etDaysClear.setOnClickListener {
            clearInput(mBinding.etDays)
        }
    }

    private fun initEdit() {
        mBinding.viewSportType.tvTitle.text = getString(R.string.gpt_create_sport_plan)
        mBinding.viewSportType.etGptContent.hint =
            getString(R.string.chat_gpt_sport_plan_for_example)
        mBinding.viewSportType.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewSportType.tvGptContentNum,
                mBinding.viewSportType.etGptContent,
                object : BaseCallback<Boolean>() {
                    // The code and flag passed in are ignored. The button is refreshed with 0 only
                    // while BaiduChatGpt.isWorking() is false, so typing during a running request
                    // leaves the button state alone.
                    override fun callback(code: Int, t: Boolean) {
                        if (!BaiduChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                }
            )
        )
        mBinding.viewSportType.tvClear.setOnClickListener {
            clearInput(mBinding.viewSportType.etGptContent)
        }
        mBinding.viewSportType.tvTips.text =
            getString(R.string.chat_gpt_sport_plan_for_example_title)
    }

    /**
     * Lazy, so getString first runs on first access from initOption. The list itself never
     * changes; only each bean's isSelect flag is changed in place by the click listener.
     */
    private val tagList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_sport_plan_reducing_fat)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_build_muscles)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_shaping)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_improve_physical_fitness))
        )
    }
    private val sportList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_sport_plan_walk)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_run)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_yoga)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_fitness)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_rope_skipping)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_ride))
        )
    }

    private fun initOption() {
        mBinding.viewFlowTarget.tvFlowTitle.text =
            getString(R.string.chat_gpt_sport_plan_title_style)
        // Each tag view is inflated fresh, with its background picked from isSelect.
        // notifyDataChanged in the click listener rebuilds these views so a new selection shows
        // up.
        val tagAdapter = object : TagAdapter<TagItemBean>(tagList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewFlowTarget.tagFlow,
                    false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                return tv
            }
        }
        mBinding.viewFlowTarget.tagFlow.adapter = tagAdapter

        //标签的点击事件
        mBinding.viewFlowTarget.tagFlow.setOnTagClickListener { _, position, _ ->
            if (tagList[position].isSelect) {
                // Tapping the tag that is already selected clears it, so the goal can be left
                // unselected.
                tagList[position].isSelect = false
            } else {
                // All flags are cleared before the tapped one is set, which keeps at most one tag
                // selected. For example, if index 0 is selected and index 2 is tapped, only index
                // 2 ends up selected.
                tagList.forEach {
                    it.isSelect = false
                }
                tagList[position].isSelect = true
            }
            tagAdapter.notifyDataChanged()
            // Returning true reports the tap as handled by this listener.
            return@setOnTagClickListener true
        }

        mBinding.viewFlowSport.tvFlowTitle.text =
            getString(R.string.chat_gpt_sport_plan_motion_type)
        val sportAdapter = object : TagAdapter<TagItemBean>(sportList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.view_tv,
                    mBinding.viewFlowSport.tagFlow,
                    false
                ) as TextView
                tv.text = item.text
                tv.setBackgroundResource(if (item.isSelect) R.drawable.checked_bg else R.drawable.normal_bg)
                return tv
            }
        }
        mBinding.viewFlowSport.tagFlow.adapter = sportAdapter

        //标签的点击事件
        mBinding.viewFlowSport.tagFlow.setOnTagClickListener { _, position, _ ->
            if (sportList[position].isSelect) {
                sportList[position].isSelect = false
            } else {
                // Same single-select rule as the goal flow, applied to sportList.
                sportList.forEach {
                    it.isSelect = false
                }
                sportList[position].isSelect = true
            }
            sportAdapter.notifyDataChanged()
            return@setOnTagClickListener true
        }
    }

    override fun createRealQuestion(): String {
        val content = mBinding.viewSportType.etGptContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_sport_plan_theme_content))
            // Missing content gives an empty string after the toast, and no other input is read.
            return ""
        }
        val days = mBinding.etDays.text.toString()
        // firstOrNull yields the one selected bean, or null when nothing is selected. This relies
        // on the click listeners keeping at most one flag set per list.
        val selectTarget: TagItemBean? = tagList.firstOrNull { it.isSelect }
        val selectSport: TagItemBean? = sportList.firstOrNull { it.isSelect }

        val stringBuffer = StringBuffer()
        // Example: with content X, the second goal tag selected, no sport tag and days "7", the
        // result is the plan title, X, that tag's text and the days format filled with 7, joined
        // by single spaces.
        stringBuffer.append(getString(R.string.gpt_create_sport_plan) + " " + content)

        selectTarget?.let {
            stringBuffer.append(" " + it.text)
        }
        selectSport?.let {
            stringBuffer.append(" " + it.text)
        }
        // Any non-empty text in etDays is passed as the format argument. Blank days are left out
        // entirely.
        if (!TextUtils.isEmpty(days)) {
            stringBuffer.append(
                " " + String.format(
                    getString(R.string.chat_gpt_travel_days), days
                )
            )
        }
        return stringBuffer.toString()
    }

    override fun createQuestion(): String {
        // Unlike createRealQuestion, this returns only the typed text, without tags or days, and
        // shows no toast when it is empty.
        return mBinding.viewSportType.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_SPORT
    }
}
