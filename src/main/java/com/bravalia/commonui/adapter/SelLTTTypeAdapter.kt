/*
 * Shows grouped language lists. Each group row has an optional title and its own nested
 * SelectLTTAdapter, and a tap inside that list reports the group and child positions to callback.
 */
package com.bravalia.commonui.adapter

import android.text.TextUtils
import androidx.core.view.isVisible
import com.bravalia.commonui.bean.AiLanguageType
import com.bravalia.commonui.databinding.AdapterSelLttTypeItemBinding
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder

class SelLTTTypeAdapter(val callback: (Int, Int) -> Unit) :
    BaseAdapter<AiLanguageType, AdapterSelLttTypeItemBinding>(
        AdapterSelLttTypeItemBinding::inflate
    ) {

    override fun convert(holder: BaseViewHolder<AdapterSelLttTypeItemBinding>, item: AiLanguageType) {
        holder.binding.run {
            tvSelTitle.text = item.type
            tvSelTitle.isVisible = !TextUtils.isEmpty(item.type)
            // A fresh child adapter is made on every bind and replaces any that the recycled view
            // held.
            val selectLTTAdapter = SelectLTTAdapter()
            rvLanguage.adapter = selectLTTAdapter
            selectLTTAdapter.setList(item.dataList)
            // The group's position is captured at bind time, so callback gets the position as it
            // stood when this row was bound.
            val position = getItemPosition(item)
            selectLTTAdapter.setOnItemClickListener { _, _, childPosition ->
                callback(position, childPosition)
            }
        }
    }
}
