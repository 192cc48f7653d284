/*
 * Binds each song of an album to a numbered row showing its name and formatted duration. It marks
 * as playing only the row whose musicId matches MusicPlayManager.getPlayMusicId(), whose albumId
 * matches MusicPlayManager.getPlayAlbumId(), and only while MusicPlayManager.isPlaying() is true.
 * The owner must set albumId before rows are bound, because with the default of -1 the album check
 * fails unless the manager also reports -1.
 */
package com.bravalia.feature.sport.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bravalia.common.network.entity.sport.SportSongInfoBean
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ItemAlbumDetailsBinding
import com.bravalia.module.play.MusicPlayManager
import pl.droidsonroids.gif.GifDrawable
import java.util.Locale

class AlbumDetailsAdapter() : BaseAdapter<SportSongInfoBean, ItemAlbumDetailsBinding>(ItemAlbumDetailsBinding::inflate) {
    /**
     * The album this list shows, so the same musicId playing from another album does not mark a
     * row here.
     */
    var albumId: Long = -1L

    override fun convert(holder: BaseViewHolder<ItemAlbumDetailsBinding>, item: SportSongInfoBean) {
        // Row numbers are one-based: layoutPosition 0 shows "1".
        holder.binding.tvNum.text = (holder.layoutPosition + 1).toString()
        holder.binding.tvSongName.text = item.musicName
        holder.binding.tvSongDuration.text = formattedDuration(item.duration)

        val isPlayingMusic =
            item.musicId == MusicPlayManager.getPlayMusicId() &&
                    albumId == MusicPlayManager.getPlayAlbumId() &&
                    MusicPlayManager.isPlaying()
        holder.binding.ivMusicPlay.visibility = if (isPlayingMusic) View.VISIBLE else View.GONE
        if (isPlayingMusic) {
            Glide.with(context).asGif().load(R.drawable.sound_on).into(holder.binding.ivMusicPlay)
        } else if (holder.binding.ivMusicPlay.drawable is GifDrawable) {
            val drawable = holder.binding.ivMusicPlay.drawable as GifDrawable
            if (drawable.isRunning) {
                drawable.stop()
            }
        }
    }

    /**
     * 时长格式化
     */
    private fun formattedDuration(progress: Int): String {
        val formattedDuration = StringBuilder(8)
        // progress is treated as seconds. For 3725: hours 1, minutes 125 / 60 = 2, seconds 5,
        // giving "01:02:05". For 59 the result is "00:59".
        val hours = progress / 3600
        val minutes = (progress % 3600) / 60
        val seconds = progress % 60

        // The hour part is added only from 3600 up, so shorter tracks stay mm:ss. %02d only pads,
        // so 100 hours or more print as three digits.
        if (progress >= 3600) {
            formattedDuration.append(String.format(Locale.getDefault(), "%02d", hours)).append(":")
        }
        formattedDuration.append(String.format(Locale.getDefault(), "%02d", minutes)).append(":")
        formattedDuration.append(String.format(Locale.getDefault(), "%02d", seconds))

        return formattedDuration.toString()
    }

}
