/*
 * Binds sura items into rows labelled with the number and title joined by a dot, so sura 2 with
 * title X reads "2.X".
 */
package com.bravalia.module.religion.adapter

import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.databinding.ItemSceneViewBinding

class SceneSuraChapterAdapter(list: MutableList<PraySceneSuraBean>) : BaseAdapter<PraySceneSuraBean, ItemSceneViewBinding>(ItemSceneViewBinding::inflate,list) {

    override fun convert(holder: BaseViewHolder<ItemSceneViewBinding>, item: PraySceneSuraBean) {
        holder.binding.let {
            it.itemSceneTv.setText("${item.sura}.${item.title}");
            // When CommonUtil.isAr() returns true, itemSceneRight is rotated by 180 degrees.
            if (CommonUtil.isAr()) {
                it.itemSceneRight.setRotation(180f)
            }
        }

    }
}
