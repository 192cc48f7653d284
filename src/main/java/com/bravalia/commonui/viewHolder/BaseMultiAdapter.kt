package com.bravalia.commonui.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A BRVAH adapter with several row types: each item's itemType picks the binding registered for
 * it with addViewBinding.
 */
abstract class BaseMultiAdapter<T : MultiItemEntity> @JvmOverloads constructor(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder<ViewBinding>>(0, data) {

    private val bindings = HashMap<Int, (LayoutInflater, ViewGroup, Boolean) -> ViewBinding>()

    protected fun addViewBinding(type: Int, inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding) {
        bindings[type] = inflate
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding> {
        val inflate = bindings[viewType]
            ?: throw IllegalStateException("No view binding added for item type $viewType")
        return BaseViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
