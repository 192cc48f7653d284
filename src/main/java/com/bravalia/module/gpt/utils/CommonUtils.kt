/*
 * Maps each ChatGptClassify value to a label color and a display name, both read from resources
 * through the application context.
 */
package com.bravalia.module.gpt.utils

import androidx.core.content.ContextCompat
import com.bravalia.common.base.BaseApplication
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R

/**
 * 收藏的分类标签：颜色与名称
 */
object CommonUtils {

    /**
     * Categories fall into four color groups. Question and translate share one, health, sport and
     * diet a second, and reports, commerce and title a third. Every other value gets the
     * entertainment color.
     */
    fun getClassifyColor(classify: ChatGptClassify): Int {
        val color = when (classify) {
            ChatGptClassify.CLASSIFY_QUESTION, ChatGptClassify.CLASSIFY_TRANSLATE -> R.color.gpt_classify_question
            ChatGptClassify.CLASSIFY_HEALTH, ChatGptClassify.CLASSIFY_SPORT,
            ChatGptClassify.CLASSIFY_DIET -> R.color.gpt_classify_health
            ChatGptClassify.CLASSIFY_REPORTS, ChatGptClassify.CLASSIFY_COMMERCE,
            ChatGptClassify.CLASSIFY_TITLE -> R.color.gpt_classify_work
            else -> R.color.gpt_classify_entertainment
        }
        // The when only picks a resource id; ContextCompat turns it into a color int.
        return ContextCompat.getColor(BaseApplication.getContext(), color)
    }

    fun getClassifyStr(classify: ChatGptClassify): String {
        // This when has no else, so it must cover every enum value. Adding a value to
        // ChatGptClassify stops this from compiling until a name is added here.
        val name = when (classify) {
            ChatGptClassify.CLASSIFY_QUESTION -> R.string.gpt_classify_question
            ChatGptClassify.CLASSIFY_HEALTH -> R.string.gpt_create_health_chat
            ChatGptClassify.CLASSIFY_SPORT -> R.string.gpt_create_sport_plan
            ChatGptClassify.CLASSIFY_DIET -> R.string.chat_gpt_health_diet
            ChatGptClassify.CLASSIFY_VIDEO_SCRIPT -> R.string.chat_gpt_short_video_script
            ChatGptClassify.CLASSIFY_RED_BOOK -> R.string.gpt_create_red_book
            ChatGptClassify.CLASSIFY_REPORTS -> R.string.gpt_create_weekly
            ChatGptClassify.CLASSIFY_COMMERCE -> R.string.gpt_create_commerce
            ChatGptClassify.CLASSIFY_TITLE -> R.string.gpt_create_title
            ChatGptClassify.CLASSIFY_TRAVEL -> R.string.gpt_create_travel
            ChatGptClassify.CLASSIFY_TIKTOK_SCRIPT -> R.string.chat_gpt_tiktok_script
            ChatGptClassify.CLASSIFY_INSTAGRAM -> R.string.gpt_create_instagram
            ChatGptClassify.CLASSIFY_FACEBOOK_WORDS -> R.string.gpt_create_facebook
            ChatGptClassify.CLASSIFY_TRANSLATE -> R.string.gpt_classify_translate
        }
        // The name is read through the application context, so it follows that context's locale.
        return BaseApplication.getContext().getString(name)
    }
}
