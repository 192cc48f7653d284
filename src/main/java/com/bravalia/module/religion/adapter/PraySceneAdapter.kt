/*
 * Binds scene items into rows that show a title, a chapter count and a cover image.
 */
package com.bravalia.module.religion.adapter

import com.bravalia.common.network.entity.qibla.PraySceneBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemPraySceneBinding

class PraySceneAdapter : BaseAdapter<PraySceneBean, ItemPraySceneBinding>(ItemPraySceneBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemPraySceneBinding>, item: PraySceneBean) {
        holder.binding.let {
            it.itemPraySceneTitle.setText(item.title)
            // The count is the size of item.chapters, formatted into the religion_chapters string.
            it.itemPraySceneSura.setText(context.getString(R.string.religion_chapters, item.chapters?.size))
            // A cover of 0 means no image, so the view is cleared rather than left showing a
            // recycled row's picture.
            if (item.cover != 0) {
                it.itemPraySceneIv.setImageResource(item.cover)
            } else {
                it.itemPraySceneIv.setImageDrawable(null)
            }
        }
    }
}
