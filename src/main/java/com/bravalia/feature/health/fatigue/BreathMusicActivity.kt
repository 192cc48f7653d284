/*
 * Plays one breathing-music track and lets the user seek, pick a play mode, step through a list of
 * track ids and toggle the track as a favourite. Loading, playback and the countdown are driven by
 * WriteNoisePlayMgr: initData installs uiCallback and calls pageInit, and the manager reports back
 * through that callback (loaded track, timer ticks, progress, play state, preparation). Buttons
 * call the manager or MusicPlayManager directly, while favouriting goes through the view model and
 * comes back through the LiveData observed in addObserve. onDestroy clears the callback and calls
 * appExit, so the shared manager stops reporting to this screen.
 */
package com.bravalia.feature.health.fatigue

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import com.blankj.utilcode.util.SpanUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseDialogFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityBreathMusicBinding
import com.bravalia.feature.health.fatigue.viewModel.BreathMusicViewModel
import com.bravalia.module.play.MusicPlayManager

class BreathMusicActivity : BaseActivity<BreathMusicViewModel, ActivityBreathMusicBinding>() {

    /**
     * Id of the track to open; 0 when the intent has no "id" extra.
     */
    private val musicId by lazy { intent.getLongExtra("id", 0) }
    /**
     * Passed to pageInit as its start-play flag; false when the extra is absent.
     */
    private val isStartPlay by lazy { intent.getBooleanExtra("param_1", false) }

    private var isFirst = false
    private var isHideCollect = false

    /**
     * Ordered track ids for previous/next navigation; when the extra is missing this is empty,
     * which hides both buttons and makes refreshView disable them.
     */
    private val idArray by lazy {
        intent.getLongArrayExtra(
            "param_2"
        ) ?: LongArray(0)
    }

    override fun initData() {
        super.initData()
        isFirst = true
        // When true, the favourite menu is hidden, its clicks are ignored and its icon is never
        // updated.
        isHideCollect = intent.getBooleanExtra("isHideCollect", false)
        // Installed before pageInit so that load results triggered by pageInit already have a
        // receiver.
        WriteNoisePlayMgr.uiCallback = uiCallback
        WriteNoisePlayMgr.pageInit(musicId, idArray.toList(), isStartPlay)
    }

    private val uiCallback = object : WriteNoisePlayMgr.UiCallback {
        override fun onLoadMusic(info: BasicResponse.MusicInfo?) {
            // Also dismisses the loading dialog shown by previous/next when the load returned no
            // track.
            LoadingDialog.dismissLoading()
            if (info == null) return
            refreshView(info)
            if (isFirst) {
                isFirst = false
            }
        }

        // Timer ticks overwrite tvDuration, which otherwise shows the mode label; onTimerFinish
        // calls refreshSelMode to put the label back.
        override fun onTimer(min: String, second: String) {
            mBinding.tvDuration.text = "$min:$second"
        }

        override fun onTimerFinish() {
            refreshSelMode()
        }

        override fun onSelectModel() {
            refreshSelMode()
        }

        // Skipped while the user drags the bar so the thumb is not pulled away from the finger;
        // posted to the UI thread because it may be called from another thread. Progress is in
        // milliseconds, so 65400 is shown as 65 seconds.
        override fun onProgressChange(progress: Int, duration: Int) {
            if (isTouchBar) return
            runOnUiThread {
                mBinding.segmentProgressBar.max = duration
                mBinding.segmentProgressBar.progress = progress
                mBinding.startTime.text = CommonUtil.convertMinuteSecond(progress / 1000)
            }
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, time: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange:isPlay== $isPlay")
            runOnUiThread {
                mBinding.ivPlay.setImageResource(if (isPlay) R.drawable.ic_item_breath_music_pause else R.drawable.ic_item_breath_music_play)
            }
        }

        // Applies a seek made before the player existed (stored by onStopTrackingTouch), then
        // resets it so a later prepare does not seek again.
        override fun onPrepared() {
            LogUtils.i(TAG, "onPrepared")
            if (seekProgress > 0) {
                MusicPlayManager.setProgress(seekProgress)
                seekProgress = 0
            }
        }

        override fun onCompletion() {

        }
    }

    override fun initViews() {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                this@BreathMusicActivity.finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                if (!isHideCollect) {
                    onFavorite()
                }
            }
        })
        if (isHideCollect) {
            mBinding.titleBar.ivMenu.visibility = View.GONE
        }


        // Opens the picker on the current mode; the dialog returns the wheel position as an Int,
        // which becomes the new play mode.
        mBinding.clSelect.setOnClickListener {
            val select = DialogBotDurationSelect(WriteNoisePlayMgr.playModel)
            select.setListener(object : BaseDialogFragment.OnDialogListener {
                override fun onConfirmClickListener(data: Any?) {
                    val intValue = data as Int
                    WriteNoisePlayMgr.setModel(intValue)
                    refreshSelMode()
                }
            })
            select.show(supportFragmentManager, "duration_dialog")
        }
        // The first press, before the player is initialised, starts playback and the timer; later
        // presses toggle pause and resume, restarting the timer on resume.
        mBinding.ivPlay.setOnClickListener {
            if (!MusicPlayManager.isInit()) {
                WriteNoisePlayMgr.startPlay()
                WriteNoisePlayMgr.startTimer()
                return@setOnClickListener
            }
            val isPlaying = MusicPlayManager.isPlaying()
            if (isPlaying) {
                WriteNoisePlayMgr.pause()
            } else {
                WriteNoisePlayMgr.resume()
                WriteNoisePlayMgr.startTimer()
            }
        }
        mBinding.segmentProgressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only a finger on the bar updates the label here; progress set by
                // onProgressChange does not come with the bar pressed.
                if (!seekBar.isPressed)
                    return
                mBinding.startTime.text = CommonUtil.convertMinuteSecond(seekBar.progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouchBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouchBar = false
                LogUtils.d(TAG, "onStopTrackingTouch progress = ${seekBar.progress}")
                // With no player yet, the play button is pressed on the user's behalf and the
                // chosen position is kept for onPrepared to apply.
                if (!MusicPlayManager.isInit()) {
                    mBinding.ivPlay.callOnClick()
                    seekProgress = seekBar.progress
                    return
                }
                MusicPlayManager.setProgress(seekBar.progress)
            }
        })
        mBinding.ivPrevious.visibility = if (idArray.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.ivNext.visibility = if (idArray.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.ivPrevious.setOnClickListener {
            LoadingDialog.showLoading(context)
            WriteNoisePlayMgr.loadPre()
        }
        mBinding.ivNext.setOnClickListener {
            LoadingDialog.showLoading(context)
            WriteNoisePlayMgr.loadNext()
        }
        refreshSelMode()
    }

    private fun onFavorite() {
        // Does nothing until a track has been loaded into bean.
        if (WriteNoisePlayMgr.bean == null) return
        mViewModel.userFavorite(WriteNoisePlayMgr.bean!!.id)
    }

    override fun addObserve() {
        // Status 0 means the track is now not a favourite: plain icon and tip 13. Otherwise tip 12
        // names the pages from favoritePages ("1", "2", anything else both). RESULT_OK is set on
        // every response.
        mViewModel.userFavoriteLiveData.observe(this) {
            if (!isHideCollect) {
                mBinding.titleBar.setIvMenu(if (it.status == 0) R.drawable.ic_collect_nor else R.drawable.ic_collect_sel)
            }
            val tipText = if (it.status == 0) {
                getString(R.string.fatigue_tip_13)
            } else {
                val typeText = when (it.favoritePages) {
                    "1" -> getString(R.string.home_pilaodu)
                    "2" -> getString(R.string.qinyou_shuimian)
                    else -> getString(R.string.home_pilaodu) + "/" + getString(R.string.qinyou_shuimian)
                }
                getString(R.string.fatigue_tip_12, typeText)
            }
            ToastUtils.showToast(tipText)
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Fills the screen for a newly loaded track and resets progress to 0. duration is in seconds
     * while the bar works in milliseconds, so 180 seconds gives a max of 180000, matching
     * onProgressChange.
     */
    private fun refreshView(entity: BasicResponse.MusicInfo) {
        mBinding.ivCover.let { iv -> ImageUtil.load(iv, entity.cover) }
        val text = entity.contentLabel
        if (!TextUtils.isEmpty(text)) {
            // A label "a,b,c" is shown as "a、 b、 c".
            val split = text?.split(",")
            if (!split.isNullOrEmpty()) {
                val builder = SpanUtils.with(mBinding.tvType)
                split.forEachIndexed { i, it ->
                    builder.append(it)
                    if (i != split.size - 1)
                        builder.append("、 ")
                }
                builder.create()
            }

        }
        if (!isHideCollect) {
            mBinding.titleBar.setIvMenu(if (entity.isFavorite == 0) R.drawable.ic_collect_nor else R.drawable.ic_collect_sel)
        }

        mBinding.tvMusicName.text = entity.name
        mBinding.startTime.text = CommonUtil.convertMinuteSecond(0)
        mBinding.endTime.text = CommonUtil.convertMinuteSecond(entity.duration)
        mBinding.segmentProgressBar.max = entity.duration * 1000
        mBinding.segmentProgressBar.progress = 0

        // The track's position in idArray decides navigation: previous is enabled only above index
        // 0, next only when the track is found and not last. With 3 ids, index 2 enables previous
        // and disables next; a track not in the list (-1) disables both.
        val index = idArray.lastIndexOf(entity.id)
        mBinding.ivPrevious.isEnabled = index > 0
        mBinding.ivPrevious.alpha = if (index > 0) 1f else 0.5f
        mBinding.ivNext.isEnabled = index < idArray.size - 1 && index >= 0
        mBinding.ivNext.alpha = if (index < idArray.size - 1 && index >= 0) 1f else 0.5f
    }

    private var isTouchBar: Boolean =
        false //可以在这里手动控制当用户按着进度条的时候，不自动更新进度条的样式
    /**
     * Seek position in milliseconds held until onPrepared applies it; 0 means none pending.
     */
    private var seekProgress = 0
    /**
     * Mode 0 shows the cycle icon, 1 the once icon, any other value the clock icon; the label is
     * read from the string array at index playModel, so playModel must be a valid index into it.
     */
    fun refreshSelMode() {
        mBinding.ivDot.setImageResource(
            when (WriteNoisePlayMgr.playModel) {
                0 -> R.drawable.ic_breath_music_cycle
                1 -> R.drawable.ic_breath_music_once
                else -> R.drawable.ic_breath_music_clock
            }
        )
        val stringArray = resources.getStringArray(R.array.breath_music_play_duration)
        mBinding.tvDuration.text = stringArray[WriteNoisePlayMgr.playModel]
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is cleared before appExit so nothing reported during shutdown reaches
        // destroyed views.
        WriteNoisePlayMgr.uiCallback = null
        WriteNoisePlayMgr.appExit()
    }

}
