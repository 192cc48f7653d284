/*
 * Shows each SimInterTextBean as a row of recognised text and its translation, with the final
 * row's recognised text in textColor and all others in normalColor. Besides full rebinding through
 * convert, refreshLastText and refresh2LastText write straight into the last row's views, so a
 * growing final entry can change on screen without a rebind.
 */
package com.bravalia.module.ai.simInter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.ai.R
import com.bravalia.module.ai.databinding.ItemSoundTxtBinding

class TransAdapter(val textColor: Int, val normalColor: Int = 0) :
    BaseAdapter<SimInterTextBean, ItemSoundTxtBinding>(ItemSoundTxtBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemSoundTxtBinding>, item: SimInterTextBean) {
        holder.binding.apply {
            tvItemVoice.text = item.data
            tvItemResult.text = item.translate
            // 如果是第一个 设置顶部margin 8
            if (holder.adapterPosition == 0) {
                val lp = itemSoundLl.layoutParams as RecyclerView.LayoutParams
                lp.topMargin = UIHelper.dp2px(8f)
                itemSoundLl.layoutParams = lp
            }

            // With three items, positions 0 and 1 use normalColor and position 2 uses textColor.
            if (holder.layoutPosition == itemCount - 1) {
                tvItemVoice.setTextColor(textColor)
            } else {
                tvItemVoice.setTextColor(normalColor)
            }
        }

    }

    fun refreshLastText(){
        // Re-reads the text from data.last(), so the caller updates that bean first; if the lookup
        // does not return a TextView, nothing changes.
        val item = getViewByPosition(data.lastIndex, R.id.tv_item_voice)
        if (item is TextView) {
            item.text = data.last().data
        }
    }

    /**
     * Only the view changes; data.last().translate is left as it was, so a later rebind of that
     * row shows the stored translation again.
     */
    fun refresh2LastText(str: String) {
        val item = getViewByPosition(data.lastIndex, R.id.tv_item_result)
        if (item is TextView) {
            item.text = str
        }
    }
}
