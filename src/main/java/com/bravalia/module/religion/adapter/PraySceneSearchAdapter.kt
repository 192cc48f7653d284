/*
 * Binds search results into rows that show the sura number, the title and the tag name.
 */
package com.bravalia.module.religion.adapter

import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.databinding.ItemSearchSceneBinding

class PraySceneSearchAdapter : BaseAdapter<PraySceneSuraBean, ItemSearchSceneBinding>(ItemSearchSceneBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemSearchSceneBinding>, item: PraySceneSuraBean) {
        holder.binding.let {
            // The number is turned into text first, since setText given an Int treats it as a
            // string resource id.
            it.itemSceneOrderNumber.setText(item.sura.toString());
            it.itemSearchTv.setText(item.title);
            it.itemSearchSceneTv.setText(item.tagName);
        }
    }
}
