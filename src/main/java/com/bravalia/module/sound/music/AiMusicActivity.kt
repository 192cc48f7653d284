/*
 * Runs an AI music screen where the user browses music on one page, types lyrics to create songs
 * on a second page, and controls the current track from a bottom mini-player bound to the shared
 * AudioPlayManager. Two MusicPageFragment instances, told apart by a "type" argument, sit in a
 * ViewPager2 switched by two tabs, and view-model LiveData feeds random lyrics into the input and
 * creation status into the create page. Player callbacks arrive through AudioPlayListener and
 * update the seek bar and mini-player only for business types "1001" and "1003", which are the
 * types playMusic starts with. Device, progress and view-model listeners registered during setup
 * are released in onDestroy.
 */
package com.bravalia.module.sound.music

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AIMusicLrc
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.TimeUtils
import com.bravalia.commonui.adapter.ViewPager2Adapter
import com.bravalia.commonui.dialog.SoundConnectTipDialog
import com.bravalia.commonui.utils.HideKeyboardUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.play.AudioPlayListener
import com.bravalia.module.play.AudioPlayManager
import com.bravalia.module.play.models.AudioEntity
import com.bravalia.module.sound.R
import com.bravalia.module.sound.databinding.ActivityAiMusicBinding
import com.bravalia.module.sound.order.AiMusicOrder
import com.bravalia.module.sound.viewmodel.AiMusicViewModel

/**
 * Reacts to player progress and play state, and sends seek positions to the connected device as
 * well as to the local player.
 */
class AiMusicActivity : BaseActivity<AiMusicViewModel, ActivityAiMusicBinding>(),
    AudioPlayListener {

    private val v2adapter by lazy {
        ViewPager2Adapter(this)
    }

    /**
     * Page index 0; refreshFragment casts by index, so the order in which initViewPager adds the
     * fragments must match these fields.
     */
    private val musicFragment = MusicPageFragment().apply {
        arguments = Bundle().also { it.putInt("type", AiMusicViewModel.MUSIC_TYPE) }
    }

    /**
     * Page index 1, the target of intoCreate and of every creation update from the view model.
     */
    private val createFragment = MusicPageFragment().apply {
        arguments = Bundle().also { it.putInt("type", AiMusicViewModel.CREATE_TYPE) }
    }

    /**
     * Main-looper handler for the delayed page refreshes and the cache restore; its pending
     * callbacks are dropped in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val mTipDialog: SoundConnectTipDialog by lazy {
        SoundConnectTipDialog(context)
    }

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        AudioPlayManager.registerProgressListener(this)
    }

    override fun initViews() {
        super.initViews()

        mBinding.viewBar.setCallBack {
            finish()
        }

        initViewPager()

        // Paired with unregisterListener in onDestroy.
        mViewModel.registerListener()

        initCacheView()

        mBinding.playStateIv.setOnClickListener {
            AudioPlayManager.playPause()
        }

        mBinding.randomTv.setOnClickListener {
            if (!DebouncingUtils.isValid(it)) {
                return@setOnClickListener
            }
            mViewModel.getRandomMusic()
        }

        mBinding.aMInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Updates the counter on every edit; the 300 shown there is only a label and no
                // length limit is enforced here.
                s?.apply { refreshWord(this.length) }
            }

        })

        // Hands the seek bar's position and maximum, both in milliseconds as the player reports
        // them, to the details screen.
        mBinding.musicPlayLayout.setOnClickListener {
            Navigator.start(
                context, AiMusicDetailsActivity::class.java, bundleOf(
                    "current" to mBinding.playSeekBar.progress,
                    "duration" to mBinding.playSeekBar.max,
                )
            )
        }

        mBinding.aiCreateMusic.setOnClickListener {
            if (!DebouncingUtils.isValid(it)) {
                return@setOnClickListener
            }
            val aiC =
                mBinding.aMInputEt.text.toString()
            // Blank input stops with a toast; while a creation is running, a second request only
            // shows the busy dialog, and only if it is not already visible.
            if (TextUtils.isEmpty(aiC)) {
                ToastUtils.showShort(getString(R.string.ai_c_m_please))
                return@setOnClickListener
            }
            if (mViewModel.isCreating()) {
                if (!mTipDialog.isShowing) {
                    mTipDialog.setImage(R.drawable.ic_createing)
                    val tipsTxt = getString(R.string.ai_c_m_audio_creating)
                    mTipDialog.setTip(tipsTxt)
                    mTipDialog.show()
                }
            } else {
                mViewModel.createMusic(aiC)
            }
        }

        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for user drags and for programmatic updates alike, so the elapsed-time
                // label follows both.
                refreshProgress(progress)
            }

            // The tag marks that the user is dragging, so player progress updates are ignored
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mBinding.playSeekBar.tag = true
            }

            // Clears the drag flag first so player updates resume, then seeks the local player and
            // sends the same position with the track duration to the device.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.playSeekBar.tag = false
                AudioPlayManager.setProgress(seekBar.progress)
                ServiceManager.getDeviceService()
                    .sendData(
                        AiMusicOrder.playingProgress(
                            AudioPlayManager.getDuration(),
                            seekBar.progress
                        )
                    )
            }
        })

        initTextSpannable()
    }

    private fun initTextSpannable() {
        val ssb = SpannableStringBuilder()
        val musicTitle = getString(R.string.sound_a_m_title)
        // Uses the ASCII comma when it sits past index 0, otherwise the full-width comma; for
        // "Hi,there" index is 2 and the colour starts at 3, and with no comma at all index is -1
        // so the whole title is coloured.
        val index =
            if (musicTitle.indexOf(",") + 1 > 1) musicTitle.indexOf(",") else musicTitle.indexOf("，")
        ssb.append(musicTitle)
            .setSpan(
                ForegroundColorSpan(getColor(R.color.color_ff7300)),
                index + 1,
                musicTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        mBinding.musicTitle.text = ssb


        // Restores the mini-player if a track is already playing when the screen opens.
        setBottomPlayView()

        mHandler.postDelayed({ refreshFragment() }, 300)
    }

    private fun intoCreate() {
        mBinding.viewPager2.currentItem = 1
    }

    private fun initViewPager() {
        v2adapter.addFragment(musicFragment)
            .addFragment(createFragment)
        mBinding.viewPager2.adapter = v2adapter
        // A limit of 2 keeps both pages alive, which the index casts in refreshFragment rely on.
        mBinding.viewPager2.offscreenPageLimit = 2
        mBinding.viewPager2.currentItem = 0

        mBinding.tabHot.setOnClickListener {
            mBinding.viewPager2.currentItem = 0
        }
        mBinding.tabCreate.setOnClickListener {
            mBinding.viewPager2.currentItem = 1
        }
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Position 0 styles the hot tab as active; any other position styles the create tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    mBinding.line.visibility = View.VISIBLE
                    mBinding.line2.visibility = View.INVISIBLE
                    mBinding.tabHot.setTypeface(null, Typeface.BOLD)
                    mBinding.tabHot.setTextColor(ContextCompat.getColor(context, R.color.color_282828))
                    mBinding.tabCreate.setTypeface(null, Typeface.NORMAL)
                    mBinding.tabCreate.setTextColor(ContextCompat.getColor(context, R.color.color_696969))
                } else {
                    mBinding.line.visibility = View.INVISIBLE
                    mBinding.line2.visibility = View.VISIBLE
                    mBinding.tabHot.setTypeface(null, Typeface.NORMAL)
                    mBinding.tabHot.setTextColor(ContextCompat.getColor(context, R.color.color_696969))
                    mBinding.tabCreate.setTypeface(null, Typeface.BOLD)
                    mBinding.tabCreate.setTextColor(ContextCompat.getColor(context, R.color.color_282828))
                }
            }
        })
    }

    private fun refreshWord(num: Int) {
        // For 42 typed characters the label reads "42/300".
        mBinding.wordNumTv.text = "$num/300"
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.randomMusicLiveData.observe(this) {
            // A null value is ignored, so the current input is kept.
            if (it == null) return@observe
            mBinding.aMInputEt.setText(it.contentLyric)
        }
        mViewModel.createMusicLiveData.observe(this) {
            val code = it.first
            val musics = it.second
            LogUtils.i(TAG, "createCallback code $code")
            // -1 marks the create page as failed and shows a toast, 0 only switches to it, 1
            // switches and starts it with the returned list, and 2 completes it, but only when a
            // list is present; other codes do nothing.
            when (code) {
                -1 -> {
                    createFragment.setCreateErr()
                    ToastUtils.showShort(getString(R.string.ai_c_m_audio_fail))
                }
                0 -> {
                    intoCreate()
                }
                1 -> {
                    intoCreate()
                    musics?.run {
                        createFragment.startCreate(this)
                    }
                }
                2 -> {
                    musics?.run {
                        createFragment.complete()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the mini-player only when a track exists and is playing; otherwise the layout's
     * visibility is left unchanged. The track's ext field is parsed as AIMusicLrc JSON to build
     * the "name-author" label.
     */
    private fun setBottomPlayView() {
        val play = AudioPlayManager.getCurrentPlay()
        if (play != null && AudioPlayManager.isPlaying()) {
            mBinding.musicPlayLayout.visibility = View.VISIBLE
            mBinding.playStateIv.setImageResource(R.drawable.ic_a_m_stop)
            Glide.with(this).load(play.img).into(mBinding.musicIcon)
            val gson = GsonUtils.fromJson(
                play.ext,
                AIMusicLrc::class.java
            )
            mBinding.musicName.text = "${play.name}-${gson.audioUser}"
        }
    }

    /**
     * The play mode comes from the "Ai_Play_Model" cache key with a default of 1, and "1003" marks
     * created songs and "1001" browsed ones.
     */
    fun playMusic(audios: ArrayList<AudioEntity>, position: Int, isCreate: Boolean) {
        val playModel = CacheManager.getInt("Ai_Play_Model", 1)
        AudioPlayManager.startPlay(
            audios,
            position,
            playModel,
            if (isCreate) "1003" else "1001"
        )
    }

    /**
     * During an active creation the cached list is read after one second, and only if it is
     * non-empty does the screen switch to the create page and resume it; otherwise the view model
     * loads its query cache.
     */
    private fun initCacheView() {
        if (mViewModel.isCreating()) {
            mHandler.postDelayed({
                val musicCache = mViewModel.getMusicCache()
                if (CollectionUtils.isEmpty(musicCache)) return@postDelayed
                intoCreate()
                musicCache.run {
                    createFragment.startCreate(this)
                }
            }, 1000)
        } else {
            mViewModel.getMusicQueryCache()
        }
    }

    /**
     * Assumes the adapter holds at least two MusicPageFragment instances in the order
     * initViewPager added them.
     */
    private fun refreshFragment() {
        (v2adapter.fragments[0] as MusicPageFragment).refreshPlayState()
        (v2adapter.fragments[1] as MusicPageFragment).refreshPlayState()
    }

    // Stops playback and leaves the page once the device is no longer connected
    private val mStateListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any device-state code other than connected stops playback and closes the screen.
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                AudioPlayManager.finishPlay()
                finish()
            }
        }
    }

    /**
     * Progress is in milliseconds and is shown in whole seconds, so 95500 becomes 95 before
     * formatting.
     */
    private fun refreshProgress(progress: Int) {
        mBinding.playSeekBar.progress = progress
        mBinding.playCurrentTime.text =
            TimeUtils.formattedMusicDuration(progress / 1000)
    }

    /**
     * On each touch-down, hides the keyboard when the helper decides the touch is outside the
     * focused view; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            (context as? Activity)?.currentFocus.run {
                if (HideKeyboardUtils.isShouldHideKeyboard(this, me)) {
                    HideKeyboardUtils.hideKeyboard(this@AiMusicActivity, this?.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(me)
    }

    override fun onProgressChange(progress: Int, duration: Int) {
        // The tag is true while the user drags, so player updates do not move the thumb away from
        // the finger.
        if (mBinding.playSeekBar.tag == true) {
            return
        }
        // The maximum and total-time label are rewritten only when the duration differs from the
        // current maximum.
        if (mBinding.playSeekBar.max != duration) {
            mBinding.playSeekBar.max = duration
            mBinding.playDurationTime.text =
                TimeUtils.formattedMusicDuration(duration / 1000)
        }
        refreshProgress(progress)
    }

    override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay $isPlay")
        // Events from playback started by other screens are ignored, so this mini-player never
        // shows their tracks.
        if (AudioPlayManager.getBusinessType() != "1001"
            && AudioPlayManager.getBusinessType() != "1003"
        ) {
            LogUtils.i(TAG, "onMusicPlayStateChange ${AudioPlayManager.getBusinessType()}")
            return
        }
        // No entity means nothing is loaded, so the mini-player is hidden and the pages refresh
        // their play markers after the delay.
        if (entity == null) {
            mHandler.postDelayed({ refreshFragment() }, 300)
            mBinding.musicPlayLayout.visibility = View.GONE
            return
        }
        if (isPlay) {
            mBinding.playStateIv.setImageResource(R.drawable.ic_a_m_stop)
        } else {
            mBinding.playStateIv.setImageResource(R.drawable.ic_a_m_play)
        }
        mBinding.musicPlayLayout.visibility = View.VISIBLE
        Glide.with(this)
            .load(entity.img)
            .into(mBinding.musicIcon)
        // Same ext parsing and "name-author" label as setBottomPlayView.
        val gson = GsonUtils.fromJson(entity.ext, AIMusicLrc::class.java)
        mBinding.musicName.text = "${entity.name}-${gson.audioUser}"

        // The delayed refresh lets both pages update their play markers after the state change.
        mHandler.postDelayed({ refreshFragment() }, 300)
    }

    /**
     * Undoes the registrations from initData and initViews and clears the handler's pending
     * callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        mHandler.removeCallbacksAndMessages(null)
        AudioPlayManager.unregisterProgressListener(this)
        mViewModel.unregisterListener()
    }

    /**
     * Preparation needs no handling here; only progress and play-state changes are used.
     */
    override fun onPrepared() {}

}
