/*
 * Builds the travel-planning screen: a destination text box plus optional days and budget fields,
 * each with its own clear button. Typing in the destination box calls refreshBtn(0) only while
 * BaiduChatGpt.isWorking() is false. When a question is built, createRealQuestion requires the
 * destination and adds the days and budget phrases only if they were filled in. createQuestion
 * returns just the destination text, and classify marks the request as CLASSIFY_TRAVEL.
 */
package com.bravalia.module.gpt.activity

import android.text.TextUtils
import android.view.View
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.databinding.ActivityTravelBinding
import com.bravalia.module.gpt.view.TextWatchNum

/**
 * 旅游规划
 */
class TravelActivity : CreateBaseActivity<BaseViewModel, ActivityTravelBinding>() {
    override fun initViews() {
        super.initViews()
        //初始化主题
        initEdit()
        //初始化选项
        initOption()
        // Only the two option fields are registered with inputChangeWatch here; the destination
        // box is watched through TextWatchNum in initEdit instead.
        mBinding.viewTravelDays.etContent.inputChangeWatch()
        mBinding.viewTravelBudget.etContent.inputChangeWatch()
    }

    /**
     * 初始化主题
     */
    private fun initEdit() {
        mBinding.viewTravelEdit.tvTitle.text = getString(R.string.chat_gpt_travel_destination)
        mBinding.viewTravelEdit.etGptContent.hint =
            getString(R.string.chat_gpt_travel_for_example)

        //输入内容监听
        mBinding.viewTravelEdit.etGptContent
            .addTextChangedListener(
                TextWatchNum(
                    mBinding.viewTravelEdit.tvGptContentNum,
                    mBinding.viewTravelEdit.etGptContent,
                    object : BaseCallback<Boolean>() {
                        // The callback's code and flag are ignored, so typing while a generation
                        // is running leaves the button unchanged.
                        override fun callback(code: Int, t: Boolean) {
                            if (!BaiduChatGpt.isWorking()) {
                                //未在生成中时刷新按钮
                                refreshBtn(0)
                            }
                        }
                    })
            )

        //清空输入
        mBinding.viewTravelEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewTravelEdit.etGptContent)
        }

        mBinding.viewTravelEdit.tvTips.text = getString(R.string.chat_gpt_travel_for_example_title)
    }

    /**
     * 初始化选项
     */
    private fun initOption() {
        // The prefix label of both option rows is hidden, so each row shows only its hint and
        // clear button.
        mBinding.viewTravelDays.tvPre.visibility = View.GONE
        mBinding.viewTravelBudget.tvPre.visibility = View.GONE
        mBinding.viewTravelDays.etContent.hint = getString(R.string.chat_gpt_travel_input_days)
        mBinding.viewTravelBudget.etContent.hint = getString(R.string.chat_gpt_travel_input_money)

        mBinding.viewTravelDays.tvClear.setOnClickListener {
            clearInput(mBinding.viewTravelDays.etContent)
        }

        mBinding.viewTravelBudget.tvClear.setOnClickListener {
            clearInput(mBinding.viewTravelBudget.etContent)
        }

    }

    /**
     * If the destination is empty, this shows a toast and returns an empty string. Days and budget
     * are not checked, so any text is inserted as typed. Example: destination "Kyoto", days "5"
     * and an empty budget give the travel prefix, " Kyoto", then a space and chat_gpt_travel_days
     * formatted with "5", with no budget phrase.
     */
    override fun createRealQuestion(): String {
        val content = mBinding.viewTravelEdit.etGptContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_travel_theme_content))
            return ""
        }
        val days = mBinding.viewTravelDays.etContent.text.toString()
        val budget = mBinding.viewTravelBudget.etContent.text.toString()
        val sb = StringBuffer()
        sb.append(getString(R.string.chat_gpt_travel) + " " + content)
        if (!TextUtils.isEmpty(days)) {
            sb.append(" " + String.format(getString(R.string.chat_gpt_travel_days), days))
        }
        if (!TextUtils.isEmpty(budget)) {
            sb.append(" " + String.format(getString(R.string.chat_gpt_travel_money), budget))
        }
        return sb.toString()
    }

    /**
     * Returns only the raw destination text, without the prefix or the phrases that
     * createRealQuestion adds.
     */
    override fun createQuestion(): String {
        return mBinding.viewTravelEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_TRAVEL
    }
}
