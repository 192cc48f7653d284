/*
 * Binds each question-and-answer row and uses the answer field as a state. A null answer shows the
 * thinking text, "-1" shows the error text with a retry button, and any other value is shown as
 * the answer. The tools row appears only for complete items that have not failed. During
 * streaming, refreshLastText updates only the newest answer's text and does not rebind the row.
 */
package com.bravalia.module.gpt.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.entity.ChatGptEntity

/**
 * 问答列表：每项为问题与回答；回答 null 时等待中，"-1" 时失败可重试，完成后可朗读、提醒、分享
 */
class ChatAdapter : BaseQuickAdapter<ChatGptEntity, BaseViewHolder>(R.layout.item_chat_gpt) {

    /**
     * Registering these ids lets the adapter's child-click listener receive taps on the remind,
     * share, retry and play views.
     */
    init {
        addChildClickViewIds(
            R.id.item_chat_gpt_remind, R.id.item_chat_gpt_share,
            R.id.item_chat_user_again, R.id.iv_chat_gpt_play
        )
    }

    override fun convert(holder: BaseViewHolder, item: ChatGptEntity) {
        val failed = item.answer == "-1"
        holder.setText(R.id.item_chat_user_text, item.question)
        holder.setText(R.id.item_chat_gpt_text, answerText(item))
        holder.setGone(R.id.item_chat_user_again, !failed)
        // The tools row needs the item to be both complete and not failed; either condition alone
        // hides it.
        holder.setGone(R.id.item_chat_gpt_tools, !item.complete || failed)
        // The play icon is hidden when languageCode is null or empty.
        holder.setGone(R.id.iv_chat_gpt_play, TextUtils.isEmpty(item.languageCode))
        holder.setImageResource(
            R.id.iv_chat_gpt_play,
            if (item.isPlaying) R.drawable.ic_gpt_playing else R.drawable.ic_gpt_play
        )
        holder.setText(
            R.id.item_chat_gpt_remind,
            if (item.todoTime > 0) R.string.chat_cancel else R.string.chat_gpt_add
        )
    }

    /**
     * 流式回答时只刷新最后一项的文字
     */
    fun refreshLastText() {
        val last = data.lastIndex
        if (last < 0) return
        // Positions are shifted by the header count. getViewByPosition gives null when the row is
        // not laid out, and in that case a rebind of that row is requested instead.
        val view = getViewByPosition(last + headerLayoutCount, R.id.item_chat_gpt_text) as? TextView
        if (view == null) {
            notifyItemChanged(last + headerLayoutCount)
        } else {
            view.text = answerText(data[last])
        }
    }

    private fun answerText(item: ChatGptEntity): String = when (item.answer) {
        null -> context.getString(R.string.chat_gpt_thinking)
        "-1" -> context.getString(R.string.chat_gpt_question_error)
        else -> item.answer
    }
}
