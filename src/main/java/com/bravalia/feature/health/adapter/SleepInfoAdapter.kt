/*
 * Mixes title rows and content rows of SleepInfoModel text in one list, each kind with its own
 * layout. View type 0 inflates the title layout and view type 1 inflates the content layout.
 * convert tells the two kinds apart by the class of the binding, not by a field of the item.
 */
package com.bravalia.feature.health.adapter

import androidx.viewbinding.ViewBinding
import com.bravalia.common.storage.model.SleepInfoModel
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.databinding.AdapterSleepInfoContentItemBinding
import com.bravalia.feature.health.databinding.AdapterSleepInfoTitleItemBinding

class SleepInfoAdapter : BaseMultiAdapter<SleepInfoModel>() {

    init {
        addViewBinding(0) { inflater, parent, attachToParent ->
            AdapterSleepInfoTitleItemBinding.inflate(inflater, parent, attachToParent)
        }
        addViewBinding(1) { inflater, parent, attachToParent ->
            AdapterSleepInfoContentItemBinding.inflate(inflater, parent, attachToParent)
        }
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: SleepInfoModel) {
        // Both branches write the same content string into different views. A binding of any other
        // class is left untouched.
        when (val binding = holder.binding) {
            is AdapterSleepInfoTitleItemBinding -> {
                binding.title.text = item.content
            }

            is AdapterSleepInfoContentItemBinding -> {
                binding.content.text = item.content
            }
        }
    }
}
