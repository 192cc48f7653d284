/*
 * Renders a two-sided conversation list in which each TalkEntity is shown in a left or a right
 * item layout. Both layouts are filled by one routine that switches among a loading, an error and
 * a translated state. The play icon is registered for child clicks, and whether it shows and
 * animates depends on TTS support for the target language and on the entity's isPlaying flag.
 */
package com.bravalia.feature_translate.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature_translate.R
import com.bravalia.feature_translate.databinding.ItemTalkTranslateLeftBinding
import com.bravalia.feature_translate.databinding.ItemTalkTranslateRightBinding
import com.bravalia.feature_translate.entity.TalkEntity
import androidx.viewbinding.ViewBinding

class TalkAdapter : BaseMultiAdapter<TalkEntity>() {

    init {
        addViewBinding(
            0,
            ItemTalkTranslateLeftBinding::inflate
        )
        addViewBinding(
            1,
            ItemTalkTranslateRightBinding::inflate
        )
        // Taps on the play icon go to whatever child-click listener is attached to this adapter
        // rather than being handled here.
        addChildClickViewIds(R.id.iv_talk_play)
    }

    /**
     * Both layouts expose the same views, so the binding's concrete type only decides which
     * generated class those views are read from.
     */
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: TalkEntity) {
        when (val binding = holder.binding) {
            is ItemTalkTranslateLeftBinding -> {
                refreshView(
                    item,
                    binding.tvBefore,
                    binding.tvAfter,
                    binding.ivTalkPlay,
                    binding.ivLoading,
                    binding.llError
                )
            }
            is ItemTalkTranslateRightBinding -> {
                refreshView(
                    item,
                    binding.tvBefore,
                    binding.tvAfter,
                    binding.ivTalkPlay,
                    binding.ivLoading,
                    binding.llError
                )
            }
        }
    }

    private fun refreshView(
        entity: TalkEntity,
        tvBefore: TextView,
        tvAfter: TextView,
        ivPlay: ImageView,
        loadView: LottieAnimationView,
        llError: View
    ) {
        // Views are recycled, so the error panel is hidden first and is shown again only in the
        // error case below.
        llError.visibility = View.GONE
        tvBefore.text = entity.beforeStr
        // A null or empty translation means the result is still pending, so the loading animation
        // runs and the result text and play button stay hidden.
        if (TextUtils.isEmpty(entity.afterStr)) {
            tvAfter.visibility = View.GONE
            ivPlay.visibility = View.GONE
            loadView.visibility = View.VISIBLE
            loadView.playAnimation()
        } else {
            loadView.visibility = View.GONE
            loadView.cancelAnimation()
            // The literal "-1" in afterStr marks a failed translation, which shows the error panel
            // instead of any text.
            if(entity.afterStr == "-1") {
                tvAfter.visibility = View.GONE
                ivPlay.visibility = View.GONE
                llError.visibility = View.VISIBLE
            } else {
                if (ServiceManager.getTtsService().isSupportTTS(entity.afterCode)) {
                    ivPlay.visibility = View.VISIBLE
                } else {
                    ivPlay.visibility = View.GONE
                }
                // A playing item gets the animated drawable, which is started only if it is an
                // AnimationDrawable. Otherwise the static play icon is restored.
                if (entity.isPlaying) {
                    ivPlay.setImageResource(R.drawable.anim_talk_play)
                    val anim = ivPlay.drawable
                    if (anim is AnimationDrawable) anim.start()
                } else {
                    ivPlay.clearAnimation()
                    ivPlay.setImageResource(R.drawable.ic_talk_translate_paly)
                }
                tvAfter.visibility = View.VISIBLE
                tvAfter.text = entity.afterStr
            }
        }
    }
}
