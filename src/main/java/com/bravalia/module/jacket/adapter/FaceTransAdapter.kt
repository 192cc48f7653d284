/*
 * Shows a two-sided translation list in which each FaceTransEntity is drawn with a left or right
 * row layout, registered as view types 0 and 1. Both layouts pass matching views to one
 * refreshView, so they render alike. afterStr moves a row through three states. Null or empty
 * shows the loading animation, "-1" shows the error block, and any other text shows the
 * translation with a play icon whose look follows isPlaying. The play icon is registered for child
 * clicks.
 */
package com.bravalia.module.jacket.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.FaceTransEntity
import com.bravalia.module.jacket.databinding.AdapterFaceTransLeftItemBinding
import com.bravalia.module.jacket.databinding.AdapterFaceTransRightItemBinding
import androidx.viewbinding.ViewBinding

class FaceTransAdapter : BaseMultiAdapter<FaceTransEntity>() {

    init {
        // View type 0 inflates the left row and view type 1 inflates the right row.
        addViewBinding(
            0,
            AdapterFaceTransLeftItemBinding::inflate
        )
        addViewBinding(
            1,
            AdapterFaceTransRightItemBinding::inflate
        )

        addChildClickViewIds(R.id.iv_talk_play)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: FaceTransEntity) {
        // Chooses the views by the class of the inflated binding. A binding of any other type is
        // left undrawn.
        when (val binding = holder.binding) {
            is AdapterFaceTransLeftItemBinding -> {
                refreshView(
                    item,
                    binding.tvBefore,
                    binding.tvAfter,
                    binding.ivTalkPlay,
                    binding.ivLoading,
                    binding.llError
                )
            }
            is AdapterFaceTransRightItemBinding -> {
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
        entity: FaceTransEntity,
        tvBefore: TextView,
        tvAfter: TextView,
        ivPlay: ImageView,
        loadView: LottieAnimationView,
        llError: View,
    ) {
        // Rows are recycled, so the error block is hidden first and shown again only in the
        // failure branch. Without this, a reused failed row would keep showing its error.
        llError.visibility = View.GONE
        tvBefore.text = entity.beforeStr
        // 还没有翻译结果时展示加载中动画
        if (entity.afterStr.isNullOrEmpty()) {
            tvAfter.visibility = View.GONE
            ivPlay.visibility = View.GONE
            loadView.visibility = View.VISIBLE
            loadView.playAnimation()
        } else {
            loadView.visibility = View.GONE
            // Stops the Lottie loop that may still be running from when this recycled view was
            // loading.
            loadView.cancelAnimation()
            // "-1" 表示翻译失败
            if (entity.afterStr == "-1"){
                tvAfter.visibility = View.GONE
                ivPlay.visibility = View.GONE
                llError.visibility = View.VISIBLE
            }else{
                ivPlay.visibility = View.VISIBLE
                if (entity.isPlaying) {
                    // Puts in the animated drawable and starts it only if it really is an
                    // AnimationDrawable. Any other drawable type stays still.
                    ivPlay.setImageResource(R.drawable.anim_talk_play)
                    val background = ivPlay.drawable
                    if (background is AnimationDrawable) {
                        background.start()
                    }
                } else {
                    // Swapping in the static icon replaces the animated drawable, which is what
                    // stops the talking frames from showing.
                    ivPlay.clearAnimation()
                    ivPlay.setImageResource(R.drawable.ic_talk_translate_paly)
                }
                // 展示翻译内容
                tvAfter.visibility = View.VISIBLE
                tvAfter.text = entity.afterStr
            }
        }
    }

}
