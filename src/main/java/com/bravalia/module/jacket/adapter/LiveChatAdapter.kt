/*
 * Renders live chat messages in left or right bubbles, registered as view types 0 and 1. Each
 * bubble shows the source text and, once there is one, its translation. The full convert and the
 * payload convert both end in refreshView. A partial update therefore redraws the same two text
 * fields as a full bind.
 */
package com.bravalia.module.jacket.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.jacket.bean.LiveChatEntity
import com.bravalia.module.jacket.databinding.AdapterLiveChatLeftItemBinding
import com.bravalia.module.jacket.databinding.AdapterLiveChatRightItemBinding

class LiveChatAdapter : BaseMultiAdapter<LiveChatEntity>() {

    init {
        // View type 0 uses the left bubble layout and view type 1 uses the right one.
        addViewBinding(
            0,
            AdapterLiveChatLeftItemBinding::inflate
        )
        addViewBinding(
            1,
            AdapterLiveChatRightItemBinding::inflate
        )
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: LiveChatEntity) {
        when (val binding = holder.binding) {
            is AdapterLiveChatLeftItemBinding -> {
                refreshView(
                    item,
                    binding.tvSource,
                    binding.tvTrans
                )
            }
            is AdapterLiveChatRightItemBinding -> {
                refreshView(
                    item,
                    binding.tvSource,
                    binding.tvTrans
                )
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: LiveChatEntity,
        payloads: List<Any>
    ) {
        // Only a non-empty payload list redraws the row here. The payload contents are never read,
        // so any payload triggers the same text refresh, and an empty list leaves the row
        // untouched.
        if (payloads.isNotEmpty()) {
            when (val binding = holder.binding) {
                is AdapterLiveChatLeftItemBinding -> {
                    refreshView(
                        item,
                        binding.tvSource,
                        binding.tvTrans
                    )
                }
                is AdapterLiveChatRightItemBinding -> {
                    refreshView(
                        item,
                        binding.tvSource,
                        binding.tvTrans
                    )
                }
            }
        }
    }

    /**
     * Shared by both layouts and both convert overloads, so the left and right bubbles always show
     * the same fields.
     */
    private fun refreshView(
        item: LiveChatEntity,
        sourceTv: AppCompatTextView,
        transTv: AppCompatTextView,
    ) {
        // 展示源内容
        sourceTv.text = item.sourceStr
        // 展示翻译内容
        transTv.isVisible = !TextUtils.isEmpty(item.transStr)
        transTv.text = item.transStr
    }

}
