/*
 * Binds each language row to its display name and sets a text color that marks which entry is the
 * current left selection and which is the right. The selections come from shared LanguageDataMgr
 * state for either the home screen or the text screen.
 */
package com.bravalia.feature_translate.adapter

import androidx.core.content.ContextCompat
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature_translate.R
import com.bravalia.feature_translate.common.LanguageDataMgr
import com.bravalia.feature_translate.databinding.ItemLanguageTextBinding
import com.bravalia.feature_translate.entity.LanguageEntity

class HomeLanguageAdapter(val isHome: Boolean = true) :
    BaseAdapter<LanguageEntity, ItemLanguageTextBinding>(ItemLanguageTextBinding::inflate) {

    /**
     * When false, the left and right selections are swapped before comparing, so the row that
     * holds the right-hand language gets the left-hand color.
     */
    var isLeft = true


    override fun convert(holder: BaseViewHolder<ItemLanguageTextBinding>, item: LanguageEntity) {
        holder.binding.tvLanguage.text = LanguageDataMgr.getLanguageStr(item.id)

        // 首页
        val localLeft = if (isHome) LanguageDataMgr.homeLeft else LanguageDataMgr.textLeft
        val localRight = if (isHome) LanguageDataMgr.homeRight else LanguageDataMgr.textRight
        // 左右交换
        val left = if (isLeft) localLeft else localRight
        val right = if (isLeft) localRight else localLeft

        // The when branches are checked in order, so if the left and right ids are equal the left
        // color wins. Ids that match neither selection get the third color.
        val color = when (item.id) {
            left.id -> {
                ContextCompat.getColor(context, R.color.color_ff7300)
            }
            right.id -> {
                ContextCompat.getColor(context, R.color.color_999999)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_282828)
            }
        }
        holder.binding.tvLanguage.setTextColor(color)
    }
}
