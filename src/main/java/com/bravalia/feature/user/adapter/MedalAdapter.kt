/*
 * Binds medal groups, one row per MedalModel showing its title and a nested grid of its medals.
 * Clicks on a grid cell are forwarded to the listener registered through setItemListener.
 */
package com.bravalia.feature.user.adapter

import com.bravalia.common.storage.model.MedalModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.user.databinding.ItemMedalBinding

class MedalAdapter(list: MutableList<MedalModel>? = null) :
    BaseAdapter<MedalModel, ItemMedalBinding>(ItemMedalBinding::inflate, list) {
    override fun convert(holder: BaseViewHolder<ItemMedalBinding>, item: MedalModel) {
        holder.binding.tvTitle.text = item.typeTitle
        // A new inner adapter is built each time the row is bound, so the grid always shows this
        // item's medalList.
        val adapter = MedalItemAdapter(item.medalList)
        holder.binding.mGridView.adapter = adapter
        // position is the cell index within this row's grid and indexes the captured item's
        // medalList. If no listener has been set, the click is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            callBack?.onClickItem(item.medalList[position], position)
        }
    }

    fun interface OnMedalAdapterCallBack {
        fun onClickItem(bean: MedalModel.MedalListBean, position: Int)
    }

    /**
     * Stays null until setItemListener is called.
     */
    private var callBack: OnMedalAdapterCallBack? = null
    fun setItemListener(listener: OnMedalAdapterCallBack) {
        this.callBack = listener
    }
}
