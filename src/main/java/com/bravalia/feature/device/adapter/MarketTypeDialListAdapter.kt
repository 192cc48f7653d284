/*
 * Renders grouped dial sections, each with a title, a "more" button and a nested three-column grid
 * of dials. Taps from the nested MarketDialListAdapter are relayed to this adapter's
 * MyClickListener. One listener therefore handles both the "more" button and single dials.
 */
package com.bravalia.feature.device.adapter

import com.bravalia.common.network.entity.device.dial.DialMarketGroupModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.device.databinding.ItemDialListLayoutBinding
import androidx.recyclerview.widget.GridLayoutManager

class MarketTypeDialListAdapter(list: List<DialMarketGroupModel>) :
    BaseAdapter<DialMarketGroupModel, ItemDialListLayoutBinding>(
        ItemDialListLayoutBinding::inflate,
        list
    ) {

    var listener: MyClickListener? = null

    override fun convert(
        holder: BaseViewHolder<ItemDialListLayoutBinding>,
        item: DialMarketGroupModel
    ) {
        holder.binding.tvDialTypeName.text = item.name
        //表盘列表
        val adapter = MarketDialListAdapter(item.dialList.toMutableList(), item.id)
        val layoutManager = GridLayoutManager(context, 3).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        holder.binding.rvDial.layoutManager = layoutManager
        holder.binding.rvDial.adapter = adapter

        // The second argument, named type, receives the group id as a string.
        holder.binding.clMore.setOnClickListener {
            //点击更多
            listener?.onClickMore(item.name, item.id.toString())
        }

        // The outer listener is looked up when a tap happens, so replacing it later also affects
        // rows that are already bound.
        adapter.listener = object : MarketDialListAdapter.OnDialDetailViewListener {
            override fun onDialDetailClick(dialId: String, areaId: Int) {
                listener?.onClickItem(dialId, areaId)
            }
        }

    }

    interface MyClickListener {

        //点击查看更多
        fun onClickMore(title: String, type: String)

        //点击具体某一项
        fun onClickItem(dialId: String, areaId: Int)
    }

}
