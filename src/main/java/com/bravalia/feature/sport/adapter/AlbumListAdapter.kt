/*
 * Binds sport playlists to cards that show the name, song count, cover, a use/cancel toggle and a
 * playing indicator. The toggle's look depends on whether the playlist's favoritesId equals
 * SportMusicManager.getAlbumId(). The indicator appears only when that favoritesId is
 * MusicPlayManager's playing album and playback is active. Clicks on the toggle are not handled
 * here; its view id is registered for the adapter's child-click handling.
 */
package com.bravalia.feature.sport.adapter

import com.bumptech.glide.Glide
import com.bravalia.common.network.entity.sport.SportPlaylistDetailsBean
import com.bravalia.common.storage.SportMusicManager
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.viewHolder.BaseAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ItemAlbumListBinding
import com.bravalia.module.play.MusicPlayManager
import pl.droidsonroids.gif.GifDrawable
import android.view.View
import android.widget.TextView

class AlbumListAdapter() :
    BaseAdapter<SportPlaylistDetailsBean, ItemAlbumListBinding>(ItemAlbumListBinding::inflate) {
    init {
        // This registers tv_sate as a child click view, so its click reaches whatever child-click
        // listener is set on this adapter.
        addChildClickViewIds(R.id.tv_sate)
    }
    override fun convert(holder: BaseViewHolder<ItemAlbumListBinding>, item: SportPlaylistDetailsBean) {
        holder.binding.apply {
            tvFeaturedPlayContent.text = item.favoritesName
            tvSongNum.text = context.getString(R.string.sport_broadcast_song_num, item.count)
            ImageUtil.load(ivFeaturedPlaylist, item.cover)
            setSongListSate(tvSate, item.favoritesId)

            // Only the album and the playing state are compared here; unlike the song list, no
            // musicId is checked.
            val isPlayingAlbumId = item.favoritesId == MusicPlayManager.getPlayAlbumId()
                    && MusicPlayManager.isPlaying()
            ivMusicPlay.visibility = if (isPlayingAlbumId) View.VISIBLE else View.GONE
            if (isPlayingAlbumId) {
                Glide.with(context).asGif().load(R.drawable.sound_on).into(ivMusicPlay)
            } else if (ivMusicPlay.drawable is GifDrawable) {
                val drawable = ivMusicPlay.drawable as GifDrawable
                if (drawable.isRunning) {
                    drawable.stop()
                }
            }
        }
    }

    private fun setSongListSate(tvSate: TextView, albumId: Long) {
        // Both branches set the text, the colour and the background. This way a recycled card
        // never keeps styling from the other state. The selected playlist shows btn_cancel in
        // outlined style, and every other playlist shows sport_song_list_use filled.
        if (SportMusicManager.getAlbumId() != albumId) {
            tvSate.text = context.resources.getText(R.string.sport_song_list_use)
            tvSate.setTextColor(context.resources.getColor(R.color.white))
            tvSate.background = context.resources.getDrawable(R.drawable.shape_ff7300_r16)
        } else {
            tvSate.text = context.resources.getText(R.string.btn_cancel)
            tvSate.setTextColor(context.resources.getColor(R.color.color_ff7300))
            tvSate.background = context.resources.getDrawable(R.drawable.shape_ff7300_r16_line)
        }
    }

}
