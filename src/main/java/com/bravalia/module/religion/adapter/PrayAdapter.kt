/*
 * Binds prayer times into rows of a fixed height, each with an icon, a name, a clock time and a
 * reminder icon. convert fills the row and then calls setRemindState, which sends reminder clicks
 * to the Callback given at construction and picks the colours and icons from two flags.
 */
package com.bravalia.module.religion.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ItemPrayerTimeBinding

class PrayAdapter(list: List<PrayerTimeBean>, private val height: Int, private val adapterCallback: Callback) :
    BaseAdapter<PrayerTimeBean, ItemPrayerTimeBinding>(ItemPrayerTimeBinding::inflate, list) {

    override fun convert(holder: BaseViewHolder<ItemPrayerTimeBinding>, item: PrayerTimeBean) {

        // Each row is forced to the height passed to the constructor, whatever the layout
        // declares.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_prayer_layout).layoutParams.height = height
        holder.setImageResource(R.id.item_prayer_weather_iv, item.icon)
        // A time of -1 means no value and shows a dash placeholder. Otherwise time and timeDelay
        // are added and split by 60, so 300 plus 15 gives 315 and shows 05:15.
        if (item.time == - 1) {
            holder.setText(R.id.item_prayer_time_tv, "- -")
        } else {
            val time = (item.time + item.timeDelay)
            val hour = time / 60
            val minute = time % 60
            holder.setText(R.id.item_prayer_time_tv, "${String.format("%02d", hour)}:${String.format("%02d", minute)}")
        }
        holder.setText(R.id.item_prayer_weather_tv, context.getString(item.prayName))
        setRemindState(holder.binding, item, holder.adapterPosition)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setRemindState(binding: ItemPrayerTimeBinding, item: PrayerTimeBean, position: Int) {
        // An id of -1 clears the click handler, so a recycled row cannot keep the previous item's
        // listener.
        if (item.id == - 1) {
            binding.itemPrayerRemindIv.setOnClickListener(null)
        } else {
            binding.itemPrayerRemindIv.setOnClickListener {
                // The position is the one captured when the row was bound, not read again at click
                // time.
                adapterCallback.settingRing(position, item.id)
            }
        }
        // Colours are reset to color_7EDDBF first, so a recycled row that was white for a
        // reminding item does not keep that look.
        binding.let {
            it.itemPrayerWeatherTv.setTextColor(context.getColor(R.color.color_7EDDBF))
            it.itemPrayerTimeTv.setTextColor(context.getColor(R.color.color_7EDDBF))
            it.itemPrayerWeatherIv.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_7EDDBF))
        }
        // The reminding flag picks the white icon set and turns the text and icon white.
        // remindEnable only chooses between the remind and remind_close icons within each set.
        if (item.reminding) {
            if (item.remindEnable) {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_white)
            } else {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_close_white)
            }
            binding.let {
                it.itemPrayerWeatherIv.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                it.itemPrayerWeatherTv.setTextColor(context.getColor(R.color.white))
                it.itemPrayerTimeTv.setTextColor(context.getColor(R.color.white))
            }
        } else {
            if (item.remindEnable) {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_normal)
            } else {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_close)
            }
        }
    }

    interface Callback {
        fun settingRing(position: Int, id: Int)
    }

}
