/*
 * Binds one language entry: the name's colour shows its checked, enabled or disabled state, its
 * label is localized, and the collect icon shows for mutual-translation entries.
 */
package com.bravalia.commonui.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.AdapterSelectLttItemBinding
import com.bravalia.commonui.utils.LanguageUtils
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder

class SelectLTTAdapter : BaseAdapter<AiLanguage, AdapterSelectLttItemBinding>(AdapterSelectLttItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterSelectLttItemBinding>, item: AiLanguage) {
        holder.binding.run {
            tvName.setTextColor(
                ContextCompat.getColor(
                    context, when {
                        // The order of cases matters: a checked item is orange even when not
                        // enabled, and only unchecked, disabled items get grey.
                        item.isCheck -> R.color.color_ff7300
                        item.isEnable -> R.color.color_333333
                        else -> R.color.color_999999
                    }
                )
            )
            val language = SystemUtils.getLanguage().language
            val languageCodeStr = LanguageUtils.getLanguageStr(context, item.languageCode?:"")
            // A label from LanguageUtils wins. Otherwise the Chinese name is used when the system
            // language code contains zh, such as zh, and the English name for any other code, such
            // as en.
            tvName.text = if (TextUtils.isEmpty(languageCodeStr)) {
                if (language.contains("zh")) item.languageZhName else item.languageEnName
            } else {
                languageCodeStr
            }

            ivCollect.isVisible = item.isMutualTran
        }
    }
}
