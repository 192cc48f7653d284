/*
 * Lists background-music items and shows a play or pause icon only on the selected row. Two
 * adapter-wide fields, the playing flag and the selected position, drive that icon.
 * updatePlayState changes them and asks for rebinds, and convert reads them when each row redraws.
 * Only one row can show the icon at a time.
 */
package com.bravalia.feature.health.fatigue.adapter

import androidx.core.view.isVisible
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ItemBreathTrainSoundBinding
import com.bravalia.feature.health.util.NumberConvertUtil

class BreathTrainSoundAdapter :
    BaseAdapter<BasicResponse.BackgroundMusicBean, ItemBreathTrainSoundBinding>(
        ItemBreathTrainSoundBinding::inflate
    ) {
    /*** 标记是否是播放状态 */
    private var isPlayIng = false
    /*** 记录当前位置 */
    private var selectPos = -1

    override fun convert(
        holder: BaseViewHolder<ItemBreathTrainSoundBinding>,
        item: BasicResponse.BackgroundMusicBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        holder.binding.tvNum.text =
            NumberConvertUtil.formatNum(item.playTimes.toString(), convert2 = false)
        holder.binding.tvName.text = item.name
        // 播放 暂停 图标切换
        if (selectPos == holder.layoutPosition) {
            // The selected row shows the pause icon while playing and the play icon otherwise.
            holder.binding.ivPlay.isVisible = true
            holder.binding.ivPlay.setImageResource(
                if (isPlayIng) R.drawable.ic_item_breath_pause
                else R.drawable.ic_item_breath_play2
            )
        }else{
            // Every other row hides the icon, so a recycled holder never keeps one from an earlier
            // selection.
            holder.binding.ivPlay.isVisible = false
        }
    }

    /**
     * 点击播放 控制图标切换 传递播放状态  列表刷新
     */
    fun updatePlayState(pos: Int, isPlay: Boolean) {
        // The playing flag is a single value for the selected row only, not stored per item.
        isPlayIng = isPlay
        // If the same row is tapped again, only it is rebound. Otherwise both the new and the old
        // row are rebound: with selectPos 2 and pos 5, rows 5 and 2 refresh.
        if (pos == selectPos) notifyItemChanged(pos)
        else {
            notifyItemChanged(pos)
            notifyItemChanged(selectPos)
        }
        // Rebinding happens on a later layout pass, so convert already sees the new selectPos even
        // though it is set after the notify calls.
        selectPos = pos
    }


}
