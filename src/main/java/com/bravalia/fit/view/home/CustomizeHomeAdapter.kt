/*
 * Renders the home cards in the card editor as a draggable list. Each row shows a localized card
 * name and a single action icon, and taps on that icon are reported through the child-click
 * listener. The sign of the item's position picks the icon: zero or more marks a shown card and
 * draws delete, while a negative value marks a hidden card and draws add. EditHomeCardActivity
 * flips that sign when it moves a card between its two lists.
 */
package com.bravalia.fit.view.home

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.module.DraggableModule
import com.bravalia.common.storage.model.HomeCardModel
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemCustomizehomeBinding

class CustomizeHomeAdapter(data: MutableList<HomeCardModel>? = null) :
    BaseAdapter<HomeCardModel, ItemCustomizehomeBinding>(ItemCustomizehomeBinding::inflate, data),
    DraggableModule {
    init {
        // Registers ivDel so taps on it reach setOnItemChildClickListener rather than the row
        // click.
        addChildClickViewIds(R.id.ivDel)
    }

    override fun convert(holder: BaseViewHolder<ItemCustomizehomeBinding>, item: HomeCardModel) {
        // Starts from the home_xinlv string, so any type without a branch below, such as 6, 8, 10
        // or anything above 12, shows that label.
        var name = Utils.getApp().getString(R.string.home_xinlv)

        when (item.type) {
            0 -> {
                name = Utils.getApp().getString(R.string.home_yundongjilv)
            }

            1 -> {
                name = Utils.getApp().getString(R.string.home_shuimian)
            }

            2 -> {
                name = Utils.getApp().getString(R.string.home_xinlv)
            }

            3 -> {
                name = Utils.getApp().getString(R.string.home_tizhong)
            }

            4 -> {
                name = Utils.getApp().getString(R.string.blood_pressure)
            }

            5 -> {
                name = Utils.getApp().getString(R.string.home_xueyang)
            }

            7 -> {
                name = Utils.getApp().getString(R.string.home_pilaodu)
            }

            9 -> {
                name = Utils.getApp().getString(R.string.tip_21_0628_liu_1)
            }

            11 -> {
                name = Utils.getApp().getString(R.string.youxiaohuodong)
            }

            12 -> {
                name = Utils.getApp().getString(R.string.menstrual)
            }
        }
        holder.binding.tvName.text = name
        holder.binding.ivDel.setImageResource(
            if (item.position >= 0) {
                R.drawable.iv_del_icon
            } else {
                R.drawable.iv_add_icon
            }
        )
    }

}
