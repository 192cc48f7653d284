/*
 * Binds saved text-translation records to a simple list row that shows the original text alongside
 * the translated text.
 */
package com.bravalia.feature_translate.adapter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.module.translate.TextEntity
import com.bravalia.feature_translate.databinding.ItemTextRecordBinding

class TextAdapter : BaseAdapter<TextEntity, ItemTextRecordBinding>(ItemTextRecordBinding::inflate) {

    /**
     * Fills the row from one record's source and translated strings as given, with no further
     * formatting.
     */
    override fun convert(holder: BaseViewHolder<ItemTextRecordBinding>, item: TextEntity) {
        holder.binding.tvBefore.text = item.beforeStr
        holder.binding.tvAfter.text = item.afterStr
    }
}
