/*
 * Shows each scene entry's sura number and title, and always hides the secondary search text for
 * these rows.
 */
package com.bravalia.module.religion.adapter

import androidx.core.view.isVisible
import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.databinding.ItemSearchSceneBinding

class MySceneAdapter: BaseAdapter<PraySceneSuraBean, ItemSearchSceneBinding>(ItemSearchSceneBinding::inflate)  {
    override fun convert(holder: BaseViewHolder<ItemSearchSceneBinding>, item: PraySceneSuraBean) =
        with(holder.binding) {
            itemSceneOrderNumber.text = item.sura.toString()
            itemSearchTv.text = item.title
            // Set on every bind, so recycled rows never show that text.
            itemSearchSceneTv.isVisible = false
        }
}
