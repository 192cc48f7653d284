/*
 * Runs a live speech translation screen. Before recording it shows a start layout with language
 * labels; once the RECORD_AUDIO permission, phone-call and busy-recorder checks pass, it starts
 * SimInterJacketHelp with a lazily built callback. That callback reports record state, partial and
 * final recognition text, translations, decibel levels and pause/resume events back into the
 * activity. Recognized lines build up in mData, which TransAdapter displays and which both page
 * switches clear. A device state other than connected, a back press, a stop event or a -2 record
 * state all go through resetAndDestroy, which finishes the page and tears down the helper.
 */
package com.bravalia.module.jacket.siminter

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.Util
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.simInter.SimInterJacketHelp
import com.bravalia.module.ai.simInter.SimInterTextBean
import com.bravalia.module.ai.simInter.SoundHistoryActivity
import com.bravalia.module.ai.simInter.SoundPlayCallback
import com.bravalia.module.ai.simInter.TransAdapter
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.databinding.ActivityJacketSiminterBinding

/**
 * 加载翻译页面。如果已经在连接中说明，直接进入翻译页面
 */
class SimInterJacketActivity : BaseActivity<SimInterViewModel, ActivityJacketSiminterBinding>() {
    /**
     * Kept so showTimeOutDialog can check whether a timeout dialog is already showing instead of
     * stacking a second one.
     */
    private var dialog: CommonCenterTipDialog? = null // 结束录制弹窗
    /**
     * True while the last entry of mData is still receiving partial recognition text; onAsrResult
     * uses it to choose between appending a new entry and overwriting the last one.
     */
    private var isStream: Boolean = false
    /**
     * Which label opened the language picker: 0 for the left (source) side, 1 for the right
     * (target) side; showLangDialog and its selection callback both read it.
     */
    private var mSelectLan = 0
    /**
     * Set when a label is tapped before the language list has loaded, so the languageListLiveData
     * observer opens the picker once a non-empty list arrives and then clears the flag.
     */
    private var isLangDialogPending = false
    private var langBefore: AiLanguage = AiLanguage()
    private var langAfter: AiLanguage = AiLanguage()
    private var mTransAdapter =
        TransAdapter(Color.parseColor("#FF7300"), Color.parseColor("#000000"))
    /**
     * The last element is the line currently being filled; onAsrResult and onTransResult write
     * into mData.last(), and the adapter is handed this same list on every setList call.
     */
    private var mData: MutableList<SimInterTextBean> = mutableListOf()
    /**
     * Starts true, and refreshPlayState hands the value as is to SimInterJacketHelp.setPlaySound.
     */
    private var isMute = true

    /**
     * Bound to the main looper for the deferred scrolls; onDestroy removes all of its pending
     * callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        LogUtils.d(TAG, "initViews")
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())

        // Unregistered in onDestroy; while registered, any device state other than connected
        // closes the page.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)

        mBinding.ivBack.setOnClickListener {
            resetAndDestroy()
        }
        mBinding.ivMenu.setOnClickListener {
            // 点击会议纪要，如果是正在录制，点击之后默认也是可以切换语言的
            if (RecordManger.isWorking()) {
                SimInterJacketHelp.setClickPause(true)
            }
            val mBundle = Bundle()
            // isQueryLast is true only when mData holds more than one line.
            mBundle.putBoolean("isQueryLast", if (mData.size > 1) true else false)
            Navigator.start(this, SoundHistoryActivity::class.java, mBundle)
        }

        ClickUtils.applySingleDebouncing(mBinding.ivExpandMenu) {
            // For product 16 the sound flag toggles directly. For the other product, turning sound
            // on needs confirmation: with isMute true the dialog opens and the handler returns
            // without a refresh, and only the dialog's confirm button sets isMute to false.
            // Turning sound off is applied directly.
            if (getProductId() == 16) {
                isMute = !isMute
            } else {
                if (isMute) {
                    showMuteDialog()
                    return@applySingleDebouncing
                } else {
                    isMute = true
                }
            }
            refreshPlayState()
        }

        ClickUtils.applySingleDebouncing(mBinding.tvLanLeft) {
            mSelectLan = 0
            // With no loaded list, the picker is deferred: the request is sent and the pending
            // flag makes the observer open the picker later.
            val mList = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (mList.isNotEmpty()) {
                showLangDialog(mList)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(getProductId())
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.tvLanRight) {
            mSelectLan = 1
            val mList = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (mList.isNotEmpty()) {
                showLangDialog(mList)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(getProductId())
            }
        }

        // Passes the current target as the new source and the current source as the new target;
        // the labels only swap if the helper reports success.
        ClickUtils.applySingleDebouncing(mBinding.ivChange) {
            switchLanguage(langAfter, langBefore)
        }

        mBinding.ivSoundVoice.setOnClickListener {
            LogUtils.d(TAG, "soundVoice click")
            // Each tap flips the helper's click-pause flag.
            if (!SimInterJacketHelp.isClickPause()) {
                SimInterJacketHelp.setClickPause(true)
            } else {
                SimInterJacketHelp.setClickPause(false)
            }
        }
        // Initial layout is the start page, with the text list hidden; changePage reverses this
        // and resetPage restores it.
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mBinding.rvTop.layoutManager = LinearLayoutManager(context)
        mBinding.rvTop.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(20F)))
        mBinding.rvTop.adapter = mTransAdapter
        mTransAdapter.setList(mData)
        mBinding.bottomLayout.ivSound.setOnClickListener {
            startSoundPlay()
        }
        mBinding.bottomLayout.tvStartSound.setOnClickListener {
            startSoundPlay()
        }
        // Applies the starting isMute value to both the helper and the icon before any recording
        // begins.
        refreshPlayState()
    }

    private fun refreshPlayState() {
        SimInterJacketHelp.setPlaySound(isMute)
        mBinding.ivExpandMenu.setImageResource(if (isMute) R.drawable.ic_voice_mute_black else R.drawable.ic_voice_black)
    }

    private fun startSoundPlay() {
        // The debounce key is TAG for both ivSound and tvStartSound, so taps on the two views
        // within 1000 ms start only once.
        if (!DebouncingUtils.isValid(TAG, 1000)) return
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                // Recording is refused during a phone call or while RecordAudioUtil is already
                // working; a denied permission does nothing.
                if (Util.isTelephonyCalling(context)) {
                    ToastUtils.showToast(getString(R.string.sound_record_telephone_tip))
                    return
                }
                if (RecordAudioUtil.isWorking()) {
                    ToastUtils.showToast(getString(R.string.record_is_users))
                    return
                }

                // The loading dialog shown here stays up until the first onRecordState call
                // dismisses it.
                preCheckEnergy()
            }

            override fun onDenied() {

            }
        }, Manifest.permission.RECORD_AUDIO)
    }

    private fun preCheckEnergy() {
        showLoading()
        SimInterJacketHelp.start(mSoundPlayCallback)
    }


    private val mSoundPlayCallback by lazy {
        object : SoundPlayCallback {
            override fun onRecordState(code: Int) {
                LogUtils.d(TAG, "onRecordState = $code")
                // Callbacks arriving after the activity is finishing or destroyed are dropped.
                if (isFinishing || isDestroyed) {
                    return
                }
                // Dismissed first, so after this switch only code 0 leaves a loading dialog
                // visible.
                LoadingDialog.dismissLoading()
                when (code) {
                    -2 -> {
                        resetAndDestroy()
                    }

                    0 -> {
                        LoadingDialog.showLoading(context)
                    }

                    1 -> {
                        LoadingDialog.dismissLoading()
                    }

                    2 -> {
                        LoadingDialog.dismissLoading()
                        LogUtils.i(TAG, "record launch success")
                        // Switches layout only while the start page is still shown, so a repeated
                        // code 2 does not clear mData again.
                        if (isContentPage()) {
                            changePage()
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onRecordTimeout() {
                LogUtils.i(TAG, "onRecordTimeout")
                showTimeOutDialog()
            }

            override fun onAsrResult(code: Int, result: String) {
                LogUtils.d(TAG, "onAsrResult = $code ; $result")
                // Trace: partial "hel" (code 0) adds an entry and sets isStream; partial "hello"
                // overwrites it and refreshes only that row; final "hello world" (code 1)
                // overwrites it, clears isStream, rebinds and scrolls. A code-1 result arriving
                // while not streaming adds one complete entry and leaves isStream false.
                if (!isStream) {
                    mData.add(SimInterTextBean(result))
                    mTransAdapter.setList(mData)
                    isStream = code != 1
                } else {
                    if (code == 1) {
                        isStream = false
                        mData.last().data = result
                        mTransAdapter.setList(mData)
                        mBinding.rvTop.scrollToPosition(mData.size - 1)
                    } else {
                        mData.last().data = result
                        mTransAdapter.refreshLastText()
                        // For partial text the scroll is posted 50 ms later rather than run
                        // inline, so it happens after the current row refresh has been handled.
                        mHandler.postDelayed({
                            mBinding.rvTop.scrollToPosition(mData.size - 1)
                        }, 50)
                    }
                }
            }

            override fun onTransResult(code: Int, result: String) {
                LogUtils.d(TAG, "onTransResult = $code ; $result")
                // Both branches store the translation on the last line; only the scroll timing
                // differs, immediate for code 1 and deferred 50 ms otherwise.
                if (code == 1) {
                    mData.last().translate = result
                    mTransAdapter.refresh2LastText(result)
                    mBinding.rvTop.scrollToPosition(mData.size - 1)
                } else {
                    mData.last().translate = result
                    mTransAdapter.refresh2LastText(result)
                    mHandler.postDelayed({
                        mBinding.rvTop.scrollToPosition(mData.size - 1)
                    }, 50)
                }
            }

            override fun onDecibel(db: Int) {
                mBinding.viewWave.setDecibel(db)
            }

            override fun onSoundResume() {
                LogUtils.d(TAG, "onSoundResume")
                // Resume, pause and start all redraw from the helper's current state in
                // updatePlayState, not from which event fired.
                updatePlayState()
            }

            override fun onSoundPause() {
                LogUtils.d(TAG, "onSoundPause")
                updatePlayState()
            }

            override fun onSoundStart() {
                LogUtils.d(TAG, "onSoundStart")
                updatePlayState()
            }

            override fun onSoundStop() {
                LogUtils.d(TAG, "onSoundStop")
                resetAndDestroy()
            }

            override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
                // Languages changed from the helper side are stored and then saved by
                // refreshLange, just as a user switch would be.
                langBefore = sourceLan
                langAfter = transLan
                refreshLange()
            }
        }
    }

    private fun showTimeOutDialog() {
        if (dialog?.isShowing == true) return
        dialog = CommonCenterTipDialog(
            this, getString(R.string.sound_end_record),
            getString(R.string.sound_record_duration),
            arrayOf(getString(R.string.qinyou_queding))
        )
        // Dismissing the timeout dialog, by its button or otherwise, closes the whole page.
        dialog!!.setOnDismissListener {
            resetAndDestroy()
        }
        if (!isFinishing) if (!(dialog!!.isShowing)) {
            dialog!!.show()
        }
    }

    override fun initData() {
        super.initData()
        initLang()
        // 进入该页面之前如果有正在录制的文件，那么就是需要重新请求更细
        if (RecordManger.isWorking()) {
            // The saved recording's text arrives through dataMap, whose observer fills mData.
            mViewModel.getSoundFileToData()
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
        // A null value only switches to the list page. Otherwise texts and translations are paired
        // by index; with 3 texts and 2 translations, one empty bean is appended so index 2 pairs
        // with an empty translation.
        mViewModel.dataMap.observe(this) {
            if (it == null) {
                changePage()
            } else {
                if (it.first.size > it.second.size) {
                    it.second.add(SimInterTextBean())
                }
                for (i in it.first.indices) {
                    mData.add(SimInterTextBean(it.first[i].data, it.second[i].data))
                }
                mTransAdapter.setList(mData)
            }
        }
    }

    /**
     * Reads the pair saved under the "soundPlay" key, the same key refreshLange writes, and pushes
     * it to the helper without saving it again.
     */
    private fun initLang() {
        // 原始
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        // 翻译
        langAfter = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        SimInterJacketHelp.setLanguageCode(langBefore, langAfter)
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)
    }

    private fun switchLanguage(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "switchLanguage")
        showLoading()
        // The result is applied through runOnUiThread; only on success do from and to become
        // langBefore and langAfter and get saved.
        SimInterJacketHelp.switchLanguage(from, to) {
            LogUtils.d(TAG, "switchLanguage result = $it")
            runOnUiThread {
                dismissLoading()
                if (it) {
                    langBefore = from
                    langAfter = to
                    refreshLange()
                }
            }
        }
    }

    private fun refreshLange() {
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)

        // Keeps the helper's language codes in step with the labels after every accepted change.
        SimInterJacketHelp.setLanguageCode(langBefore, langAfter)
        // 需要存储一下
        ServiceManager.getAiService().saveAiLanguage("soundPlay", langBefore, langAfter)
    }

    /**
     * Changes the items of the passed list in place: the side being edited shows its current
     * language checked, and the language chosen on the other side is disabled so both sides cannot
     * match.
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        langList.forEach {
            val editedLang = if (mSelectLan == 0) langBefore else langAfter
            it.isCheck = it.languageId == editedLang.languageId
            val otherLang = if (mSelectLan == 0) langAfter else langBefore
            it.isEnable = it.languageId != otherLang.languageId
        }
        val dialog = HSSelectLTTDialog(context, langList) {
            // Example: with mSelectLan 0, picking X calls switchLanguage(X, langAfter); with
            // mSelectLan 1 it calls switchLanguage(langBefore, X).
            switchLanguage(if (mSelectLan == 0) it else langBefore, if (mSelectLan == 1) it else langAfter)
        }
        dialog.show()
    }

    private fun changeSelectLanState() {
        // Language controls are enabled only while the helper is not resumed and the click-pause
        // flag is set; otherwise they are grayed out and disabled.
        val isEnable = !SimInterJacketHelp.isResume() && SimInterJacketHelp.isClickPause()
        mBinding.tvLanLeft.apply {
            setTextColor(
                getColor(
                    if (!isEnable) R.color.color_9a9a9a else R.color
                        .color_333333
                )
            )
            this.isEnabled = isEnable
        }
        mBinding.tvLanRight.apply {
            setTextColor(
                getColor(
                    if (!isEnable) R.color.color_9a9a9a else R.color
                        .color_333333
                )
            )
            this.isEnabled = isEnable
        }
        mBinding.ivChange.apply {
            setImageResource(if (!isEnable) R.drawable.ic_no_change else R.drawable.ic_change)
            this.isEnabled = isEnable
        }

    }

    private fun initWave() {
        // Called from changePage each time the list page is entered, before updatePlayState starts
        // or stops the animation.
        mBinding.viewWave.initMice()
        mBinding.viewWave.setLineColor(getColor(R.color.color_ff7300))
    }

    private fun updatePlayState(showPlayState: Boolean = false) {
        // A recording timeout takes precedence: the button gets a fixed icon and is disabled
        // whatever the play state.
        if (SimInterJacketHelp.isRecordTimeOut) {
            mBinding.ivSoundVoice.setImageResource(R.drawable.iv_case)
            mBinding.ivSoundVoice.isEnabled = false
        } else {
            // showPlayState forces the pause icon and running wave even when the helper is not
            // resumed; every caller here uses the default false.
            if (SimInterJacketHelp.isResume() || showPlayState) {
                // 现在是播放，显示暂停
                mBinding.ivSoundVoice.setImageResource(R.drawable.ic_sound_pause)
                mBinding.viewWave.startAnim()
            } else {
                mBinding.ivSoundVoice.setImageResource(R.drawable.ic_sound_play)
                mBinding.viewWave.stopAnim()
            }
        }
        // Runs in every branch, so the language controls follow each play-state change.
        changeSelectLanState()
    }

    /**
     * 切换到录制页面
     */
    private fun changePage() {
        mBinding.topLayout.root.visibility = View.GONE
        mBinding.bottomLayout.root.visibility = View.GONE
        mBinding.rvTop.visibility = View.VISIBLE
        // 清除旧数据
        mData.clear()
        mTransAdapter.setList(mData)
        mBinding.ivDefRipple.visibility = View.GONE
        mBinding.ivSoundVoice.visibility = View.VISIBLE
        initWave()
        updatePlayState()
    }

    /**
     * 切换回录制之前的页面
     */
    private fun resetPage() {
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mData.clear()
        mTransAdapter.setList(mData)
        mBinding.ivDefRipple.visibility = View.VISIBLE
        mBinding.ivSoundVoice.visibility = View.GONE
    }

    /**
     * Bottom-layout visibility marks the start page, because changePage hides it and resetPage
     * shows it again.
     */
    private fun isContentPage() = mBinding.bottomLayout.root.visibility == View.VISIBLE

    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any device-state code other than STATE_CONNECTED ends the session and closes the
            // page.
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    resetAndDestroy()
                }
            }
        }
    }

    private fun showMuteDialog() {
        val dialog = CommonCenterTipDialog(
            context,
            getString(R.string.tip89),
            getString(R.string.hs_tip),
            arrayOf(getString(R.string.btn_cancel), getString(R.string.btn_confirm))
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onGreen() {
                isMute = false
                refreshPlayState()
            }

            override fun onRed() {
            }
        })
        dialog.show()
    }

    override fun onBackPressed() {
        resetAndDestroy()
        // The page teardown and helper shutdown run before the default back handling.
        super.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        // Drops pending delayed scrolls so none of them reaches the binding after destruction.
        mHandler.removeCallbacksAndMessages(null)
        mBinding.viewWave.destroy()
    }

    /**
     * Order: finish is requested first, then the start layout and empty list are restored, then
     * the helper receives pageEvent and destroy. Every call in this class uses the default true.
     */
    private fun resetAndDestroy(isFinish: Boolean = true) {
        if (isFinish) finish()
        resetPage()
        SimInterJacketHelp.pageEvent()
        SimInterJacketHelp.destroy()
    }

    private fun getProductId(): Int {
        val device = DeviceDao.getLastDevice()
        // Returns 16 only when the last stored device has productId 7; otherwise, including when
        // no device is stored, it returns 29. The value drives the language list request and the
        // sound toggle rule.
        return if (device == null) 29 else if (device.productId == 7) 16 else 29
    }
}
