/*
 * Single-choice list of CustomItem backgrounds. Tapping a row unchecks every item, checks the
 * tapped one and redraws all rows. select and selectPosition read the choice back by scanning data
 * for the first checked item.
 */
package com.bravalia.feature.sport.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.sport.bean.CustomItem
import com.bravalia.feature.sport.databinding.ItemTrailCustomBinding

class CustomAdapter() : BaseAdapter<CustomItem, ItemTrailCustomBinding>(ItemTrailCustomBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemTrailCustomBinding>, item: CustomItem) {
        holder.binding.apply {
            // The URL takes priority, and imgResId is loaded only when imgUrl is null or empty.
            if (!TextUtils.isEmpty(item.imgUrl)) {
                Glide.with(context).load(item.imgUrl).into(ivBg)
            } else {
                Glide.with(context).load(item.imgResId).into(ivBg)
            }
            ivCheck.visibility = if (item.isCheck) View.VISIBLE else View.GONE
            // The label is reset to GONE first, so a recycled row without a label hides the
            // previous one.
            tvLabel.visibility = View.GONE
            if (!TextUtils.isEmpty(item.label)) {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = item.label
            }

            root.setOnClickListener {
                onCheck(item)
            }
        }
    }

    private fun onCheck(item: CustomItem) {
        // Clearing every item first keeps at most one checked. The previous position is not
        // tracked, so all rows are refreshed.
        data.forEach { it.isCheck = false }
        item.isCheck = true
        notifyDataSetChanged()
    }

    val select: CustomItem get() {
        data.forEach {
            if (it.isCheck) {
                return it
            }
        }
        // If nothing is checked, a new CustomItem("") is returned rather than null.
        return CustomItem("")
    }

    val selectPosition: Int get() {

        data.forEachIndexed { index, customItem ->
            if (customItem.isCheck) {
                return index
            }
        }
        // If nothing is checked, or data is empty, the result is 0.
        return 0
    }
}
