/*
 * Plays a list of music entities passed in the intent by driving the shared MusicPlayManager and
 * mirroring its state. initData registers a listener, and its callbacks update the seek bar, time
 * labels, play icon and current track; onDestroy unregisters it. Button taps and seek-bar releases
 * call into the manager. refreshId finds mMusicId in the list to set the cover, name and source,
 * and to enable the previous and next buttons. When the manager reports a different track,
 * mMusicId is updated and refreshId runs again.
 */
package com.bravalia.feature.sport.activity.music

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportMusicPlayBinding
import com.bravalia.module.play.MusicPlayListener
import com.bravalia.module.play.MusicPlayManager
import com.bravalia.module.play.models.MusicEntity
import java.util.Locale

class SportMusicPlayActivity : BaseActivity<BaseViewModel, ActivitySportMusicPlayBinding>() {
    /**
     * Stays false until the first progress callback sets the bar's maximum.
     */
    private var isInitDuration: Boolean = false
    private var list = ArrayList<MusicEntity>()
    /**
     * Is -1 when the intent has no musicId; refreshId changes nothing when no list entry has this
     * id.
     */
    private var mMusicId: Long = -1
    private var mAlbumId: Long = -1

    override fun initData() {
        mMusicId = intent.getLongExtra("musicId", -1)
        mAlbumId = intent.getLongExtra("albumId", -1)
        // The !! throws NullPointerException when musicList is missing from the intent.
        list = intent.getParcelableArrayListExtra("musicList")!!
        MusicPlayManager.registerProgressListener(progressListener)
    }

    override fun initViews() {
        UIHelper.setViewSize(
            mBinding.statusBarLayout.statusBar,
            FrameLayout.LayoutParams.MATCH_PARENT,
            UIHelper.getStatusBarHeight()
        )

        mBinding.backImg.setOnClickListener { finish() }
        mBinding.ivPlay.setOnClickListener {
            // Toggles pause only when the manager is initialised and already on this track;
            // otherwise it starts the whole list from mMusicId within mAlbumId.
            if (MusicPlayManager.isInit() && mMusicId == MusicPlayManager.getPlayMusicId()) {
                MusicPlayManager.playPause()
            } else {
                MusicPlayManager.startPlay(list, mMusicId, mAlbumId)
            }
        }
        mBinding.ivPlayPre.setOnClickListener { MusicPlayManager.playPre() }
        mBinding.ivPlayNext.setOnClickListener { MusicPlayManager.playNext() }
        mBinding.sbProgressRate.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds and is divided down to seconds for the label; this
                // also runs while the user drags.
                mBinding.tvSongStart.text = formattedDuration(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek is sent to the manager only when the thumb is released, not on each
                // drag step.
                MusicPlayManager.setProgress(seekBar.progress)
            }

        })

        refreshId()
    }

    private fun refreshId() {
        // If no entity matches, the buttons and labels keep whatever state they had before.
        for ((index, entity) in list.withIndex()) {
            if (entity.musicId == mMusicId) {
                // A one-item list takes this branch at index 0, so next stays enabled.
                if (index == 0) {
                    mBinding.ivPlayPre.isEnabled = false
                    mBinding.ivPlayNext.isEnabled = true
                    mBinding.ivPlayPre.setImageResource(R.drawable.ic_sport_play_pre_c)
                    mBinding.ivPlayNext.setImageResource(R.drawable.ic_sport_play_next_n)

                } else if (index == list.size - 1) {
                    mBinding.ivPlayPre.isEnabled = true
                    mBinding.ivPlayNext.isEnabled = false
                    mBinding.ivPlayPre.setImageResource(R.drawable.ic_sport_play_pre_n)
                    mBinding.ivPlayNext.setImageResource(R.drawable.ic_sport_play_next_c)
                } else {
                    mBinding.ivPlayPre.isEnabled = true
                    mBinding.ivPlayNext.isEnabled = true
                    mBinding.ivPlayPre.setImageResource(R.drawable.ic_sport_play_pre_n)
                    mBinding.ivPlayNext.setImageResource(R.drawable.ic_sport_play_next_n)
                }
                refreshUI(entity)
                // Stops at the first match, so later entries with the same id are ignored.
                break
            }
        }
    }

    private fun refreshUI(musicEntity: MusicEntity) {
        ImageUtil.loadImage(mBinding.ivCover, musicEntity.imgUrl)
        mBinding.tvMusicName.text = musicEntity.name
        // TextUtils.isEmpty treats null as empty, so a null source also hides the label.
        if (TextUtils.isEmpty(musicEntity.source)) {
            mBinding.tvSource.visibility = View.GONE
        } else {
            mBinding.tvSource.visibility = View.VISIBLE
            mBinding.tvSource.text = musicEntity.source.toString()
        }
    }

    private val progressListener: MusicPlayListener = object : MusicPlayListener {
        override fun onProgressChange(progress: Int, duration: Int) {
            LogUtils.i(TAG, "onProgressChange: $progress    duration:$duration")
            // The bar's maximum and the end label are set from the first progress callback and
            // again whenever the reported duration changes.
            if (!isInitDuration || mBinding.sbProgressRate.max != duration) {
                isInitDuration = true
                mBinding.sbProgressRate.max = duration
                mBinding.tvSongEnd.text = formattedDuration(duration / 1000)
            }
            mBinding.sbProgressRate.progress = progress
            mBinding.tvSongStart.text = formattedDuration(progress / 1000)
        }

        override fun onPrepared() {

        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            refreshPlayBtn(isPlay)

            // refreshId reruns only when the reported track differs from the one shown.
            if (mMusicId != musicId) {
                mMusicId = musicId
                refreshId()
            }
        }

        override fun onCompletion() {

        }
    }

    private fun refreshPlayBtn(isPlaying: Boolean) {
        mBinding.ivPlay.setImageResource(if (isPlaying) R.drawable.ic_sport_stop_music else R.drawable.ic_sport_play_music)
    }

    /**
     * Takes whole seconds despite the parameter name; hours appear only from 3600 upward, so 3725
     * gives "01:02:05" and 125 gives "02:05".
     */
    private fun formattedDuration(progress: Int): String {
        val stringBuilder = StringBuilder(8)
        val hours = progress / 3600
        val minutes = progress % 3600 / 60
        val seconds = progress % 60
        if (progress >= 3600) {
            stringBuilder.append(String.format(Locale.getDefault(), "%02d", hours))
                .append(":")
        }
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", minutes))
            .append(":")
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", seconds))
        return stringBuilder.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the shared manager from calling back into this destroyed activity's
        // views.
        MusicPlayManager.unregisterProgressListener(progressListener)
    }
}
