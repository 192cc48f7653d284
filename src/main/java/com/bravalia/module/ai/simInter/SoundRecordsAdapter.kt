/*
 * Shows each HSRecord as a list row with its decoded source and translated text and a formatted
 * time. The init block registers the content area, share and delete views as child click targets,
 * so the host screen can tell from the clicked view id which action the user chose.
 */
package com.bravalia.module.ai.simInter

import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.ai.R
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.databinding.AdapterSoundRecordsItemBinding
import com.bravalia.module.ai.utils.formatDuration
import com.bravalia.module.ai.utils.formatTime2

class SoundRecordsAdapter :
    BaseAdapter<HSRecord, AdapterSoundRecordsItemBinding>(AdapterSoundRecordsItemBinding::inflate) {

    init {
        // These ids must match the item layout, since only registered views report child clicks.
        addChildClickViewIds(R.id.cl_content)
        addChildClickViewIds(R.id.btn_share)
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(holder: BaseViewHolder<AdapterSoundRecordsItemBinding>, item: HSRecord) {
        // Both texts pass through TxtStorage.analysis before display instead of showing the stored
        // strings directly.
        val sText = TxtStorage.analysis(item.beforeText)
        val tText = TxtStorage.analysis(item.afterText)
        val tvTime = item.formatDuration

        holder.binding.tvSourceLan.text = sText
        holder.binding.tvTransLan.text = tText
        holder.binding.tvTime.text = item.formatTime2

    }
}
