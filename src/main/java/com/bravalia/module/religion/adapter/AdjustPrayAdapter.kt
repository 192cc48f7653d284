/*
 * Binds each prayer-time entry to a row showing its icon, name and a minute delay, and passes taps
 * on the add and subtract buttons to the Callback together with the row's position. The Callback
 * decides what an adjustment does; this adapter only reports it. Top margins are managed per row:
 * the layout's own margin is read once into layoutTopMargin, then row 0 gets zero and every other
 * row gets the cached value back.
 */
package com.bravalia.module.religion.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemAdjustPrayerTimeBinding

class AdjustPrayAdapter(
    list: List<PrayerTimeBean>,
    private val adapterCallback: Callback
) : BaseAdapter<PrayerTimeBean, ItemAdjustPrayerTimeBinding>(ItemAdjustPrayerTimeBinding::inflate, list) {

    /**
     * Filled on the first bind, before any margin here is changed, so it holds the margin the item
     * layout declares.
     */
    private var layoutTopMargin: Int? = null

    interface Callback {
        /**
         * option is true for the add button and false for the subtract button; position is read
         * when the tap happens, not when the row was bound, so it follows rows that have moved.
         */
        fun adjust(option: Boolean, position: Int)
    }

    override fun convert(holder: BaseViewHolder<ItemAdjustPrayerTimeBinding>, item: PrayerTimeBean) =
        holder.binding.run {
            holder.setImageResource(R.id.item_adjust_prayer_weather_iv, item.icon)
            // Only position 0 gets its top margin set to zero. Other positions get back the margin
            // from the item layout.
            if (layoutTopMargin == null) {
                layoutTopMargin = (itemAdjustPrayerLayout.layoutParams as RecyclerView.LayoutParams).topMargin
            }
            // View holders are recycled, so a view that once showed row 0 with a zero margin may
            // later show another row and must get the cached margin back.
            if (holder.adapterPosition == 0) {
                itemAdjustPrayerLayout.layoutParams =
                    (itemAdjustPrayerLayout.layoutParams as RecyclerView.LayoutParams)
                        .apply {
                            topMargin = 0
                        }
            } else {
                itemAdjustPrayerLayout.layoutParams =
                    (itemAdjustPrayerLayout.layoutParams as RecyclerView.LayoutParams)
                        .apply {
                            topMargin = layoutTopMargin ?: topMargin
                        }
            }
            // The adjust_minute format string is filled with item.timeDelay.
            holder.setText(
                R.id.item_adjust_prayer_minute,
                String.format(context.getString(R.string.adjust_minute), item.timeDelay)
            )
            holder.itemView.findViewById<ImageView>(R.id.item_adjust_prayer_add).setOnClickListener {
                adapterCallback.adjust(true, holder.adapterPosition)
            }
            holder.setText(R.id.item_adjust_prayer_weather_tv, context.getString(item.prayName))
            holder.itemView.findViewById<ImageView>(R.id.item_adjust_prayer_sub).setOnClickListener {
                adapterCallback.adjust(false, holder.adapterPosition)
            }
        }
}
