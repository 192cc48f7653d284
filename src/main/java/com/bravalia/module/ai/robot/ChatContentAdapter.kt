/*
 * Renders one question-and-answer row per ChatEntity. The question bubble hides when the question
 * is empty, and an empty answer shows a playing loading animation in place of the answer. Failed
 * answers hide every action button, and only complete answers show copy. A payload of "play"
 * updates just the voice icon. While an answer streams in, refreshLastText writes the newest text
 * straight into the last row's TextView instead of rebinding it.
 */
package com.bravalia.module.ai.robot

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.ai.R
import com.bravalia.module.ai.databinding.AdapterChatItemBinding

class ChatContentAdapter : BaseAdapter<ChatEntity, AdapterChatItemBinding>(AdapterChatItemBinding::inflate) {
    private val TAG = "ChatAdapter"

    init {
        addChildClickViewIds(R.id.item_hs_chat_copy)
        addChildClickViewIds(R.id.item_hs_chat_reset)
        addChildClickViewIds(R.id.item_hs_chat_voice)
    }

    override fun convert(holder: BaseViewHolder<AdapterChatItemBinding>, item: ChatEntity) {
        holder.binding.itemHsChatUserContent.text = item.question
        holder.binding.itemHsChatQtLayout.isVisible = !TextUtils.isEmpty(item.question)
        // With no question, the spacer stays invisible but keeps its space, unless the failure
        // branch below removes it.
        holder.binding.spaceView.isInvisible = TextUtils.isEmpty(item.question)
        // A null or empty answer means the reply is still pending, so the loading view replaces
        // the answer layout.
        if (TextUtils.isEmpty(item.answer)) {
            holder.binding.itemHsChatLoading.isVisible = true
            holder.binding.itemHsChatGptContentLayout.isGone = true
            holder.binding.itemHsChatLoading.playAnimation()
        } else {
            holder.binding.itemHsChatLoading.isGone = true
            holder.binding.itemHsChatGptContentLayout.isVisible = true
            holder.binding.itemHsChatLoading.pauseAnimation()
            holder.binding.itemHsChatGptContent.text = item.answer
            // The reset button starts hidden and is only made visible again when the showReset
            // check below passes.
            holder.binding.itemHsChatReset.isInvisible = true
            // Failure returns early, so the copy, reset and voice settings below never apply to a
            // failed answer.
            if (item.isFail) {
                holder.binding.spaceView.visibility = View.GONE
                holder.binding.itemHsChatReset.isGone = true
                holder.binding.itemHsChatCopy.isGone = true
                holder.binding.itemHsChatVoice.isGone = true
                return
            }
            // Reset and voice buttons only show on the last completed answer
            val showReset = item.isComplete && data.size - 1 == holder.layoutPosition
            holder.binding.itemHsChatReset.isVisible = showReset
            holder.binding.itemHsChatCopy.isVisible = item.isComplete
            holder.binding.itemHsChatVoice.isVisible = showReset

            holder.binding.itemHsChatVoice.setImageResource(
                if (item.isPlaying) R.drawable.ic_chat_voice_play else R.drawable.ic_chat_voice_play_mute
            )
        }
    }

    override fun convert(holder: BaseViewHolder<AdapterChatItemBinding>, item: ChatEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the first payload is read, and it must be a String or the cast throws; any other
        // string leaves the icon as it is.
        if (payloads.isNotEmpty() && (payloads[0] as String) == "play"){
            holder.binding.itemHsChatVoice.setImageResource(
                if (item.isPlaying) R.drawable.ic_chat_voice_play else R.drawable.ic_chat_voice_play_mute
            )
        }
    }

    fun refreshLastText() {
        // The is-check skips the update when no TextView comes back for the last index;
        // data.last() runs only after that check passes.
        val view = getViewByPosition(data.lastIndex, R.id.item_hs_chat_gpt_content)
        if (view is TextView) {
            val lastItem = data.last()
            view.text = lastItem.answer
        }
    }
}
