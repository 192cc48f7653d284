/*
 * List adapter that binds AIMusicBean items to two row layouts registered under view types 0 and
 * 1, though convert fills only ItemAMBinding rows. Each row shows an image, a title and an author
 * line, falling back to the current user's nickname when either text is empty, and switches
 * colours and icons by playState.
 */
package com.bravalia.module.sound.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bravalia.common.network.entity.ai.AIMusicBean
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.sound.R
import com.bravalia.module.sound.databinding.ItemAMBinding
import com.bravalia.module.sound.databinding.ItemAMCBinding

class AiMusicAdapter : BaseMultiAdapter<AIMusicBean>() {

    /**
     * Read once on first use, so a nickname change after that is not shown in later rows.
     */
    private val tempName by lazy { UserDao.getUser().nickname }

    init {
        addViewBinding(0) { inflater, parent, attach -> ItemAMBinding.inflate(inflater, parent, attach) }
        addViewBinding(1) { inflater, parent, attach -> ItemAMCBinding.inflate(inflater, parent, attach) }
    }

    /**
     * Each bound property is set in both branches of playState, so recycled rows keep nothing from
     * a previous item.
     */
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: AIMusicBean) {
        when (val binding: ViewBinding = holder.binding) {
            is ItemAMBinding -> {
                Glide.with(context)
                    .load(item.imageUrl)
                    .into(binding.itemAMIv)
                binding.itemAMName.text =
                    if (TextUtils.isEmpty(item.audioTitle)) tempName else item.audioTitle
                binding.itemAMSinger.text =
                    "${context.getText(R.string.ai_c_m_audio_user)}${if (TextUtils.isEmpty(item.audioUser)) tempName else item.audioUser}"

                binding.itemAMName.setTextColor(
                    ContextCompat.getColor(
                        context, if (item.playState) R.color.color_ff7300 else R.color.color_282828
                    )
                )
                binding.itemAMSinger.setTextColor(
                    ContextCompat.getColor(
                        context, if (item.playState) R.color.color_ff7300 else R.color.color_999999
                    )
                )
                // playState true gives highlighted text, a visible state marker and the ic_play_s
                // background.
                binding.itemAmState.visibility = if (item.playState) View.VISIBLE else View.GONE
                binding.itemAMPlayState.setBackgroundResource(
                    if (item.playState) R.drawable.ic_play_s else R.drawable.ic_play_p
                )
            }
        }
    }
}
