package com.bravalia.commonui.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A BRVAH adapter whose rows are view bindings made by inflate. An ArrayList handed in is the
 * adapter's own data, not a copy; any other list is copied into a mutable one.
 */
abstract class BaseAdapter<T, VB : ViewBinding> @JvmOverloads constructor(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    data: List<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder<VB>>(0, data as? ArrayList<T> ?: data?.toMutableList()) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        return BaseViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
