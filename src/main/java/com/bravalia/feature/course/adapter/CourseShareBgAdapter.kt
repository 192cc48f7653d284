/*
 * Binds share-background thumbnails, where each item is either an Int drawable resource id set
 * directly or a String image location passed to ImageUtil. An item of any other type fails the
 * String cast and throws.
 */
package com.bravalia.feature.course.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.course.databinding.ItemShareBgBinding

class CourseShareBgAdapter(list: MutableList<Any>? = null) :
    BaseAdapter<Any, ItemShareBgBinding>({ layoutInflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean ->
        ItemShareBgBinding.inflate(layoutInflater, parent, attachToRoot)
    }, list) {
    override fun convert(holder: BaseViewHolder<ItemShareBgBinding>, item: Any) {
        if (item is Int) {
            holder.binding.imageView.setImageResource(item)
        } else {
            ImageUtil.load(holder.binding.imageView, item as String)
        }
    }
}
