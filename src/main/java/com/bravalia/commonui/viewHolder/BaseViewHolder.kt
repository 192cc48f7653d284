package com.bravalia.commonui.viewHolder

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A BRVAH holder that keeps the row's view binding.
 */
open class BaseViewHolder<VB : ViewBinding>(val binding: VB) :
    com.chad.library.adapter.base.viewholder.BaseViewHolder(binding.root) {

    /** The holder BRVAH makes by reflection for a header, footer or empty view. */
    @Suppress("UNCHECKED_CAST")
    constructor(view: View) : this(ViewBinding { view } as VB)
}
