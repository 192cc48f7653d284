/*
 * Binds scene text into rows with alternating backgrounds, adjustable text alignment and a
 * favourite toggle. It mixes in the library's LoadMoreModule so the list can page in more items.
 * Favourite clicks go to the FavoriteClickCallback given at construction, and the adapter itself
 * never changes favorite.
 */
package com.bravalia.module.religion.adapter

import android.view.Gravity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bravalia.common.network.entity.qibla.SceneContentBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemSceneContentBinding

class SceneContentAdapter(lists: MutableList<SceneContentBean>? = null, private val baseCallback: FavoriteClickCallback) : BaseAdapter<SceneContentBean, ItemSceneContentBinding>(ItemSceneContentBinding::inflate, lists),
    LoadMoreModule {


    override fun convert(holder: BaseViewHolder<ItemSceneContentBinding>, item: SceneContentBean) {
        holder.binding.let {
            // Even positions get color_e6fae7 and odd ones get color_FAFFFA, so rows 0 and 2 share
            // a shade.
            if (holder.adapterPosition % 2 == 0) {
                it.itemKoranContent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6fae7))
            } else {
                it.itemKoranContent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FAFFFA))
            }
            // The layout's own gravity is saved in the view's tag on the first bind. Later binds
            // can then restore it after a pageAlign of 1 has set NO_GRAVITY on that recycled view.
            val defaultGravity = it.itemSceneContentTv.tag as? Int
                ?: it.itemSceneContentTv.gravity.also { g -> it.itemSceneContentTv.tag = g }
            if (item.pageAlign == 1) {
                it.itemSceneContentTv.gravity = Gravity.NO_GRAVITY
            } else {
                it.itemSceneContentTv.gravity = defaultGravity
            }
            it.itemSceneContentTv.setText(item.content)
            // A favorite of 0 shows the empty icon, and any other value shows the selected one.
            if (item.favorite == 0) {
                it.itemCollectState.setImageResource(R.drawable.ic_collect_n)
            } else {
                it.itemCollectState.setImageResource(R.drawable.ic_collect_s)
            }

            it.itemCollectState.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row was bound.
                baseCallback.favorite(holder.adapterPosition, item)
            }
        }
    }

    interface FavoriteClickCallback {
       fun favorite(position: Int, bean: SceneContentBean)

    }
}
