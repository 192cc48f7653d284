/*
 * Serves the template questions three at a time from a string array read in a given locale. One
 * page counter, shared by all callers, moves on with each refresh and wraps around.
 */
package com.bravalia.module.gpt.utils

import android.content.res.Configuration
import com.bravalia.common.base.BaseApplication
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.ChatGptTemplateBean
import java.util.Locale

/**
 * 问答页的模板问题：每次展示一组，换一批时轮到下一组
 */
object TQHelper {
    private const val PAGE_SIZE = 3
    private var page = 0

    /**
     * This does not advance the page, so it returns the current group again.
     */
    fun getQuestionList(): List<ChatGptTemplateBean> = questions(Locale.getDefault())

    fun refreshQuestion(locale: Locale): List<ChatGptTemplateBean> {
        page++
        return questions(locale)
    }

    private fun questions(locale: Locale): List<ChatGptTemplateBean> {
        val context = BaseApplication.getContext()
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        val all = context.createConfigurationContext(config).resources
            .getStringArray(R.array.chat_gpt_template_questions)
        // Ceiling division: 7 questions give 3 pages, and page 4 maps to 4 % 3 = 1, which is
        // questions 3 to 5.
        val pages = (all.size + PAGE_SIZE - 1) / PAGE_SIZE
        return all.drop(page % pages * PAGE_SIZE).take(PAGE_SIZE).map { ChatGptTemplateBean(it) }
    }
}
