/*
 * Shows the verse list of one chapter and drives a shared audio player from a bottom control bar.
 * The activity reads a chapter id, a title and a progress flag from its intent, asks the view
 * model for the verse list, and loads the rows into the adapter when they arrive. A single
 * KoranPlayerManager instance holds the playing track. The activity registers a callback with it,
 * and most callback methods touch the views only while controlPlayerView is set, which happens
 * when the playing id matches this page. Player progress in milliseconds is matched against each
 * row's start time, so the highlighted row and the scroll follow the audio, while seeks, row taps
 * and prev/next buttons all go back through the manager.
 */
package com.bravalia.module.religion.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.animation.BaseAnimation
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.ReligionKoranList
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.device.qibla.KoranHelper
import com.bravalia.commponent.module.device.qibla.KoranPlayerManager
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.module.religion.R
import com.bravalia.module.religion.adapter.KoranContentAdapter
import com.bravalia.module.religion.databinding.ActivityKoranBinding
import com.bravalia.module.religion.model.ReligionViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 古兰经
 * 列表，播放
 */
class ReligionKoranActivity : BaseActivity<ReligionViewModel, ActivityKoranBinding>(),
    MyTitleBar.OnTopBarCallBack, KoranContentAdapter.PlayerCallback {
    /**
     * Chapter id from the intent; replaced by the new id when the player reports a track switch.
     */
    private var mId = 0
    /**
     * When true, the first progress report picks the row from the progress with getPosition
     * instead of starting at row 0, and the flag is then cleared.
     */
    private var mFloatProgress = false
    private var mTitle = ""
    private var pageNumber = 1

    /** 音频缓存完成  */
    private var musicIsCache = false

    /**
     * Set in refreshAdapterUi to whether the total count exceeds the rows covered by the pages
     * loaded so far.
     */
    private var hasNext = false
    /**
     * Index of the highlighted row; every path that moves the highlight reads and writes it as an
     * index into mAdapter.data.
     */
    var playPosition = 0
    /**
     * Guards the one-time seek bar setup on the first progress report; defaultPlayUi resets it
     * when the audio is not cached.
     */
    private var isInitDuration = false
    lateinit var layoutManager: LinearLayoutManager

    /***
     * 判断播放器显示
     */
    private var controlPlayerView = false
    var mAdapter = KoranContentAdapter()
    /**
     * Once true, the play button toggles pause and resume instead of starting the chapter again.
     */
    private var firstPlay = false
    /**
     * Last row highlighted and scrolled to; -1 forces the next progress report to highlight the
     * current row again.
     */
    private var playerOld = -1
    /**
     * Debounce window in milliseconds shared by all control buttons.
     */
    private val doubleClickTime = 600L

    private var remainStartTime: Long = 0

    /** 播放器回调  */
    private val playerCallback: KoranPlayerManager.KoranPlayCallback = object : KoranPlayerManager.KoranPlayCallback {
        override fun playState(state: Boolean) {
            LogUtils.i(TAG, "playState ", state)
            if (!controlPlayerView) {
                return
            }
            // A false state shows the play icon and a true state shows the stop icon; either
            // report also hides the loader.
            if (!state) {
                mBinding.koranPlayStateIv.setImageResource(R.drawable.ic_bottom_play)
            } else {
                mBinding.koranPlayStateIv.setImageResource(R.drawable.ic_bottom_stop)
            }
            setLoadingUi(false)
            firstPlay = true
        }

        override fun playLastOrFirst(lastOrFirst: Boolean) {
            if (!controlPlayerView) {
                return
            }
            // True shows the "no more" toast, false shows the "first" toast.
            if (lastOrFirst) {
                ToastUtils.showToast(getString(R.string.religion_koran_play_no_more))
            } else {
                ToastUtils.showToast(getString(R.string.religion_koran_play_first))
            }
        }

        override fun playbackProgress(progress: Int, duration: Int) {
            if (!controlPlayerView) {
                return
            }
            // First report for a track: a touch listener returning false lets the seek bar be
            // dragged, and max is set to the duration in ms. Example: 754000 ms gives
            // formattedDuration(754) = "12:34".
            if (!isInitDuration) {
                LogUtils.i(TAG, progress, " playbackProgress ", duration)
                mBinding.koranPlaySeekBar.setOnTouchListener { v, e -> false }
                isInitDuration = true
                mBinding.koranPlaySeekBar.max = duration
                mBinding.koranPlayDurationTime.text = (formattedDuration(duration / 1000))
                mBinding.koranPlayStateIv.setImageResource(R.drawable.ic_bottom_stop)
                firstPlay = true
            }
            // Progress 0 while a later row is highlighted means the track restarted: the old
            // highlight is cleared and the position goes back to row 0, which the next report
            // highlights.
            if (progress == 0 && playPosition > 0) {
                LogUtils.i(TAG, progress, " playPosition ", playPosition)
                mAdapter.data[playPosition].playing = false
                mAdapter.notifyItemChanged(playPosition)
                playPosition = 0
                return
            }
            mBinding.koranPlaySeekBar.progress = progress
            if (mFloatProgress) {
                //首次处理进度条与列表显示
                playPosition = getPosition(progress)
                playerOld = -1
                mFloatProgress = false
            }
            mBinding.koranPlayCurrentTime.text = (formattedDuration(progress / 1000))
            // With an empty list, 0 >= 0 also stops here.
            if (playPosition >= mAdapter.data.size) {
                LogUtils.w(TAG, "playPosition ", playPosition)
                return
            }
            //取下一条数据时长
            val nextDuration: Int = if (playPosition + 1 < mAdapter.data.size) {
                mAdapter.data[playPosition + 1].duration
            } else {
                -1
            }
            // Moves at most one row per report and returns before highlighting. Example: starts 0,
            // 5000, 12000, position 0, progress 5200: 5000 < 5200, so row 0 is cleared and the
            // position becomes 1, and the next report highlights row 1.
            if (nextDuration < progress && (nextDuration != -1)) {
                if (playPosition + 1 < mAdapter.data.size) {
                    mAdapter.data[playPosition].playing = false
                    mAdapter.notifyItemChanged(playPosition)
                    playPosition++
                }
                return
            }
            // Highlights and scrolls only when the row changed, so repeated reports for the same
            // row do not rebind or rescroll it.
            if (playerOld != playPosition) {
                mAdapter.data[playPosition].playing = true
                playerOld = playPosition
                mAdapter.notifyItemChanged(playPosition)
                layoutManager.scrollToPositionWithOffset(playPosition, Int.MIN_VALUE)
            }
        }

        override fun cachePercentsAvailable(percentsAvailable: Int) {
            if (!controlPlayerView) {
                return
            }
            // Only a complete cache (100 or more) marks the audio cached and shows the per-row
            // player; the UI change is launched on the main dispatcher.
            if (percentsAvailable >= 100) {
                LogUtils.i(TAG, "cachePercentsAvailable success")
                GlobalScope.launch(Dispatchers.Main) {
                    musicIsCache = true
                    mAdapter.setPlayerVisible(true)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun switchMusic(currentMusicId: Int, title: String) {
            // Runs without the guard: control is recomputed from the new id before the UI is
            // switched.
            controlPlayerView = (currentMusicId == mId)
            switchMusicUi(currentMusicId, title)
        }

        override fun onSeekComplete() {
            setLoadingUi(false)
        }
    }

    override fun initViews() {
        super.initViews()
        // The intent must be read first, because everything below depends on mId.
        initIntent()
        //缓存的音频id
        val tempId = KoranPlayerManager.getInstance().getPlayMusicId()
        // -1 means the manager holds no track, so this page claims the player; otherwise it
        // controls the views only when the held track is this chapter.
        if (tempId == -1) {
            //异常数据，从头开始缓存播放
            controlPlayerView = true
            KoranPlayerManager.getInstance().setPlayMusicId(mId)
        } else {
            //判断播放器是否是本页面打开的
            controlPlayerView = (tempId == mId)
        }
        KoranPlayerManager.getInstance().onCreate()
        LogUtils.i(TAG, " initViews ", controlPlayerView, " tempId ", tempId, " mId ", mId)
        //默认ui
        defaultPlayUi()
        remainStartTime = System.currentTimeMillis()
        //标题栏
        mBinding.koranTitle.setCallBack(this)
        mBinding.koranTitle.setIvMenu(R.drawable.ic_share_gray)
        mBinding.koranTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.koranTitle.ivBack.rotation = 180f
        }
        // A true mode shows the single-loop icon, false shows the loop-all icon.
        if (KoranPlayerManager.getInstance().getPlayerMode()) {
            mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_singe)
        } else {
            mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_all)
        }
        //adapter
        layoutManager = LinearLayoutManager(this)
        mBinding.koranRv.layoutManager = layoutManager
        mAdapter.setClickCallback(this)
        mBinding.koranRv.adapter = mAdapter
        // 自定义动画
        mAdapter.animationEnable = true
        // Each row pulses from scale 1 to 1.1 and back on both axes when it animates in.
        mAdapter.adapterAnimation = object : BaseAnimation {
            override fun animators(view: View): Array<Animator> {
                val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
                val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
                return arrayOf<Animator>(scaleYAnimator, scaleXAnimator)
            }
        }
        //监听事件
        clickInit()
        // The callback is registered last, after the adapter and layout manager it uses exist.
        KoranPlayerManager.getInstance().setPlayerCallback(playerCallback)
    }

    private fun initIntent() {
        mId = intent.getIntExtra(PARAMS_EXTRA_KEY, 0)
        mTitle = intent.getStringExtra(PARAMS_EXTRA_KEY_TITLE)!!
        mFloatProgress = intent.getBooleanExtra(PARAMS_EXTRA_KEY_PROGRESS, false)
        if (mId <= 0) {
            LogUtils.w(TAG, "id invalid")
            finish()
        }
    }

    private fun clickInit() {
        //播放
        mBinding.koranPlayState.setOnClickListener {
            LogUtils.i(TAG, "koran PlayState sura ", mId)
            koranPlayStateClick()
        }
        //下一首
        mBinding.koranPlayRightLayout.setOnClickListener(View.OnClickListener {
            // isValid is false for a second click on the same view within 600 ms.
            if (!DebouncingUtils.isValid(mBinding.koranPlayRightLayout, doubleClickTime)) {
                LogUtils.w(TAG, "koranPlayRightLayout fast click")
                return@OnClickListener
            }
            LogUtils.i(TAG, "koranPlayRight next")
            setLoadingUi(true)
            // Pressing next or previous claims control, so later progress reports drive this
            // page's views.
            controlPlayerView = true
            KoranPlayerManager.getInstance().handleNext()
        })
        //上一首
        mBinding.koranPlayLeft.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.koranPlayLeft, doubleClickTime)) {
                LogUtils.w(TAG, "koranPlayLeft fast click")
                return@setOnClickListener
            }
            LogUtils.i(TAG, "koranPlayLeft Previous")
            setLoadingUi(true)
            controlPlayerView = true
            KoranPlayerManager.getInstance().handlePrevious()
        }
        //模式
        mBinding.koranPlayModel.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.koranPlayModel, doubleClickTime)) {
                LogUtils.w(TAG, "koranPlayModel fast click")
                return@setOnClickListener
            }
            // setKoranPlayerMode returns the new mode; true means single-track loop.
            if (KoranPlayerManager.getInstance().setKoranPlayerMode()) {
                mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_singe)
                ToastUtils.showToast(getString(R.string.religion_koran_play_single))
            } else {
                mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_all)
                ToastUtils.showToast(getString(R.string.religion_koran_play_all))
            }
        }
        //seekBar
        mBinding.koranPlaySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // On release, shows the loader only for uncached audio and seeks with the
            // !musicIsCache flag. It then moves the highlight from the old row to
            // getPosition(progress). Example: starts 0, 5000, 12000 and a release at 7000
            // highlight row 1.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!musicIsCache) {
                            setLoadingUi(true)
                        }
                        val progress = seekBar.progress
                        KoranPlayerManager.getInstance()
                            .handlePlayDuration(progress, !musicIsCache)
                        //上一次播放颜色恢复
                        mAdapter.data[playPosition].playing = false
                        mAdapter.notifyItemChanged(playPosition)
                        //新位置设置播放颜色
                        val position = getPosition(progress)
                        layoutManager.scrollToPositionWithOffset(position, Int.MIN_VALUE)
                        playPosition = position
                        mAdapter.data[playPosition].playing = true
                        mAdapter.notifyItemChanged(playPosition)
                    }
                }
            }
        })
    }

    /**
     * 选择列表播放进度保持一致
     */
    fun getPosition(current: Int): Int {
        // Returns the index of the last row whose start time is at most current. An empty list
        // gives 0. If every row starts later, 0 is returned. Example: starts 0,
        // 5000, 12000 with current 6000 give 1; current 5000 gives 1.
        val data = mAdapter.data
        if (CollectionUtils.isEmpty(data)) {
            return 0
        }
        // Keeps the rows that start at or before current; the loop then returns the first index
        // whose aya equals the last kept row's aya.
        val list = data.filter { item -> item.duration <= current }
        LogUtils.i(TAG, "getPosition filter ", list.size)
        if (CollectionUtils.isEmpty(list)) {
            return 0
        }
        for (i in data.indices) {
            if (data[i].aya == list[list.size - 1].aya) {
                return i
            }
        }
        return 0
    }

    /**
     * Acts only when the id really changes. It resets the row state, keeps the old title if the
     * new one is empty, shows the loader, rebuilds the default UI for the new id's cache state,
     * and reloads the list.
     */
    private fun switchMusicUi(currentId: Int, title: String) {
        //若 id 改变， 数据刷新
        if (mId != currentId) {
            LogUtils.i(TAG, "switchMusic id ", currentId)
            mId = currentId
            playPosition = 0
            playerOld = -1
            //设置标题
            mTitle = if (TextUtils.isEmpty(title)) mTitle else title
            //loading
            setLoadingUi(true)
            //默认ui
            defaultPlayUi()
            //加载数据
            mViewModel.getKoranContent(pageNumber, mId)
            //控件标识
            controlPlayerView = (currentId == mId)
        }
    }

    /**
     * 播放按钮点击
     */
    private fun koranPlayStateClick() {
        // A visible loader means a start or seek is pending, so taps are ignored.
        if (mBinding.koranPlayProgress.visibility == View.VISIBLE) {
            LogUtils.w(TAG, "koranPlayStateClick loading music")
            return
        }
        if (!DebouncingUtils.isValid(mBinding.koranPlayState, doubleClickTime)) {
            LogUtils.w(TAG, "koranPlayStateClick fast click")
            return
        }
        // After the player has reported once, the button only pauses or resumes; otherwise it
        // starts chapter mId with the code from playingSwitch.
        if (firstPlay) {
            KoranPlayerManager.getInstance().handlePlayPause()
            return
        }
        if (!musicIsCache) {
            setLoadingUi(true)
        }
        controlPlayerView = true
        KoranPlayerManager.getInstance().setPlay(mId, playingSwitch())
    }

    /**
     * 数据请求
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getKoranContent(pageNumber, mId)
    }

    override fun addObserve() {
        super.addObserve()
        // A null or empty list is ignored and the current rows stay.
        mViewModel.koranList.observe(this) { it: ReligionKoranList? ->
            if (it == null) {
                LogUtils.w(TAG, "koranList it is null")
                return@observe
            }
            if (CollectionUtils.isEmpty(it.list)) {
                LogUtils.i(TAG, "list total ", it.total)
                return@observe
            }
            refreshAdapterUi(it)
        }
        mViewModel.shareKoranContent.observe(this) { it ->
            if (TextUtils.isEmpty(it)) {
                LogUtils.w(TAG, "shareKoranContent it isEmpty")
                return@observe
            }
            // The text from the view model is shared with the chapter title as subject.
            ShareUtils.shareTextUrl(context, mTitle, it)
        }
    }

    /**
     * 默认显示
     */
    private fun defaultPlayUi() {
        // The cache state decides everything below: cached audio takes its total length from
        // ReligionCacheHelper and gets a draggable seek bar.
        musicIsCache = KoranPlayerManager.getInstance().isCache(mId)
        mAdapter.setPlayerVisible(musicIsCache)
        mAdapter.notifyDataSetChanged()
        LogUtils.i(TAG, "boolean ", musicIsCache)
        mBinding.koranTitle.tvTitle.text = mTitle
        //seekBar 刷新
        mBinding.koranPlaySeekBar.progress = 0
        if (musicIsCache) {
            mBinding.koranPlayCurrentTime.text = ("00:00")
            val duration: Int = ReligionCacheHelper.getKoranPlayDuration(mId)
            mBinding.koranPlayDurationTime.text = (formattedDuration(duration / 1000))
            mBinding.koranPlaySeekBar.max = duration
            mBinding.koranPlaySeekBar.setOnTouchListener { v, e -> false }
        } else {
            isInitDuration = false
            mBinding.koranPlayCurrentTime.text = ("-:-")
            mBinding.koranPlayDurationTime.text = ("-:-")
            // A touch listener returning true consumes touches, so the seek bar cannot be dragged
            // until the first progress report sets it up.
            mBinding.koranPlaySeekBar.setOnTouchListener { v, e -> true }
        }
    }

    /**
     * 数据更新
     *
     * @param koranList data
     */
    private fun refreshAdapterUi(koranList: ReligionKoranList) {
        // pageNumber times the page size is the number of rows requested so far; any larger total
        // means more pages exist.
        hasNext = koranList.total > pageNumber * KoranHelper.appSizeNum
        LogUtils.i(TAG, " koranList total ", koranList.total, " hasNext ", hasNext)
        mAdapter.setPlayerVisible(musicIsCache)
        mAdapter.setNewInstance(koranList.list)
    }

    /**
     * Turns seconds into minutes:seconds with hours folded into the minutes. Example: 3725 gives
     * hour 1 and mins 2 + 60 = 62, so "62:05"; 6125 gives "102:05" with three minute digits.
     */
    private fun formattedDuration(progress: Int): String {
        val stringBuilder = StringBuilder(8)
        var hour = progress / 3600
        var mins = progress % 3600 / 60
        mins += hour * 60
        val sec = progress % 60
        // 特殊处理时长超过100分钟的 应该不会超过1000分钟...
        if (mins >= 100) {
            stringBuilder.append(String.format(Locale.getDefault(), "%03d", mins))
            stringBuilder.append(":").append(String.format(Locale.getDefault(), "%02d", sec))
        } else {
            stringBuilder.append(String.format(Locale.getDefault(), "%02d", mins))
            stringBuilder.append(":").append(String.format(Locale.getDefault(), "%02d", sec))
        }
        return stringBuilder.toString()
    }

    /**
     * Swaps the spinner and the play icon; the play button treats a visible spinner as loading.
     */
    fun setLoadingUi(isShow: Boolean) {
        if (isShow) {
            mBinding.koranPlayProgress.visibility = View.VISIBLE
            mBinding.koranPlayStateIv.visibility = View.GONE
        } else {
            mBinding.koranPlayProgress.visibility = View.GONE
            mBinding.koranPlayStateIv.visibility = View.VISIBLE
        }
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickMenu() {
        super.onClickMenu()
        mViewModel.shareKoran(mId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the shared manager that this page is gone.
        KoranPlayerManager.getInstance().remove()
    }

    /**
     * 列表音频bar点击回调
     *
     * @param duration 音频开始时长
     */
    override fun itemPlayerClick(position: Int, duration: Int) {
        LogUtils.i(TAG, "itemPlayerClick ", duration)
        //默认所选的大于上一个
        if (mId != KoranPlayerManager.getInstance().getPlayMusicId()) {
            KoranPlayerManager.getInstance().setPlayMusicId(mId + 1)
            KoranPlayerManager.getInstance().handlePrevious()
        }
        //上一次播放颜色恢复
        mAdapter.data[playPosition].playing = false
        mAdapter.notifyItemChanged(playPosition)
        playPosition = position
        // Row 0 always seeks to 0, whatever start time it carries.
        if (position == 0) {
            //Surah start at 0 means play at first
            KoranPlayerManager.getInstance().handlePlayDuration(0)
            return
        }
        KoranPlayerManager.getInstance().handlePlayDuration(duration)
    }

    /**
     * 正在播放章节与所选章节的大小值比较
     *
     * @return int
     */
    private fun playingSwitch(): Int {
        // -1 means nothing held or the same chapter, 2 means this chapter's id is lower than the
        // held one, and 3 means higher. Example: mId 5 and held id 7 give 2.
        val tempId = KoranPlayerManager.getInstance().getPlayMusicId()
        if (tempId == -1) {
            return -1
        }
        if (mId < tempId) {
            return 2
        }
        return if (mId > tempId) {
            3
        } else -1
    }

    /**
     * Intent extra keys for the chapter id, the title, and the flag that seeds the row from the
     * current progress.
     */
    companion object {
        const val PARAMS_EXTRA_KEY = "PARAMS_EXTRA_KEY"
        const val PARAMS_EXTRA_KEY_TITLE = "PARAMS_EXTRA_KEY_TITLE"
        const val PARAMS_EXTRA_KEY_PROGRESS = "PARAMS_EXTRA_KEY_PROGRESS"
    }
}
