/*
 * Runs a live interpretation screen. It starts recording through SoundPlayHelp after permission
 * and phone-call checks, then shows the recognition and translation callbacks as rows of a
 * RecyclerView backed by mData. The screen begins on a start page made of the top and bottom
 * layouts, and changePage swaps it for the clearable result list. That swap happens after a
 * successful recording launch or when saved session data is restored. Source and target languages
 * are held in langBefore and langAfter, change only through switchLanguage or a SoundPlayHelp
 * callback, and are saved under the "soundPlay" key by refreshLange.
 */
package com.bravalia.module.sound.siminter

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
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
import com.bravalia.module.ai.simInter.SimIntOrder
import com.bravalia.module.ai.simInter.SimInterTextBean
import com.bravalia.module.ai.simInter.SoundHistoryActivity
import com.bravalia.module.ai.simInter.SoundPlayCallback
import com.bravalia.module.ai.simInter.SoundPlayHelp
import com.bravalia.module.ai.simInter.TransAdapter
import com.bravalia.module.sound.R
import com.bravalia.module.sound.databinding.ActivitySiminterBinding
import com.bravalia.module.sound.viewmodel.SimInterViewModel
import androidx.recyclerview.widget.LinearLayoutManager

class SimInterActivity : BaseActivity<SimInterViewModel, ActivitySiminterBinding>() {

    /**
     * Id sent with requestLangList. It is set from getProductId in initViewSensor, so it stays 0
     * only until initViews has run.
     */
    private var projectId: Int = 0
    /**
     * Which side the language dialog edits: 0 for the left label (langBefore) and 1 for the right
     * label (langAfter). Both showLangDialog and its selection callback read it.
     */
    private var mSelectLan: Int = 0
    /**
     * Set when a language label is tapped before the list has loaded. The languageListLiveData
     * observer opens the dialog for the next non-empty list and clears the flag, so later list
     * updates don't reopen the dialog.
     */
    private var isLangDialogPending = false
    private var langBefore = AiLanguage()
    private var langAfter = AiLanguage()
    /**
     * Kept so showTimeOutDialog can skip building a second dialog while one is already visible.
     */
    private var dialog: CommonCenterTipDialog? = null


    //是否正在接收一条流式识别结果
    private var isStream = false

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
        // Unregistered in onDestroy. Any device state other than connected closes the screen.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE);
        initClick()
    }

    private fun initClick() {
        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.ivMenu.setOnClickListener {
            // While a recording session is working, opening the history screen first asks for a
            // pause through the click-pause flag.
            if (RecordManger.isWorking()) {
                SoundPlayHelp.setClickPause(true)
            }
            val data = Bundle()
            // Tells the history screen whether more than one row is currently shown.
            data.putBoolean("isQueryLast", mData.size > 1)
            Navigator.start(this, SoundHistoryActivity::class.java, data)
        }
        val ivChange = mBinding.ivChange
        mBinding.ivExpandMenu.setOnClickListener {
            // The toggled flag is passed straight to SoundPlayHelp. The icon is ic_voice_black
            // when isMute is true, the same mapping initViewSensor uses on start.
            isMute = !isMute
            SoundPlayHelp.setPlaySound(isMute)
            mBinding.ivExpandMenu.setImageResource(if (isMute) R.drawable.ic_voice_black else R.drawable.ic_voice_mute_black)
        }
        initViewSensor()
        // Swaps the two languages by passing the current target as the new source. The labels
        // change only if SoundPlayHelp reports success.
        ClickUtils.applySingleDebouncing(ivChange) {
            switchLanguage(langAfter, langBefore)
        }
        ClickUtils.applySingleDebouncing(mBinding.tvLanLeft) {
            mSelectLan = 0
            // Uses the cached list when it exists; otherwise requests it and leaves opening the
            // dialog to the observer.
            val list = mViewModel.languageListLiveData.value ?: ArrayList()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(projectId)
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.tvLanRight) {
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: ArrayList()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(projectId)
            }
        }
        mBinding.ivSoundVoice.setOnClickListener {
            LogUtils.d(TAG,"soundVoice click")

            // Only flips the click-pause flag; this handler doesn't redraw the button itself.
            if (SoundPlayHelp.isClickPause()) {
                SoundPlayHelp.setClickPause(false)
            } else {
                SoundPlayHelp.setClickPause(true)
            }
        }
    }

    private fun initViewSensor() {
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mBinding.rvTop.layoutManager = LinearLayoutManager(this)
        mBinding.rvTop.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(20f)))
        // The adapter and the shared mData list are attached here, but the list stays hidden until
        // changePage runs.
        mBinding.rvTop.adapter = mTransAdapter
        mTransAdapter.setList(mData)

        mBinding.bottomLayout.ivSound.setOnClickListener() {
            startSoundPlay()
        }
        mBinding.bottomLayout.tvStartSound.setOnClickListener() {
            startSoundPlay()
        }
        SoundPlayHelp.setSoundPlayCallback(mSoundPlayCallback)
        // Must be set before either language label can request the list.
        projectId = getProductId()
        isMute = SoundPlayHelp.isMute()
        mBinding.ivExpandMenu.setImageResource(if (isMute) R.drawable.ic_voice_black else R.drawable.ic_voice_mute_black)
    }

    private fun startSoundPlay() {
        // Taps within 1000 ms are ignored. Both start controls share the TAG key, so a tap on one
        // also blocks the other.
        if (!DebouncingUtils.isValid(TAG, 1000)) {
            return
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                // Recording is refused, with a toast, during a phone call or while RecordAudioUtil
                // is already working.
                if (Util.isTelephonyCalling(this@SimInterActivity)) {
                    ToastUtils.showToast(getString(R.string.sound_record_telephone_tip))
                    return
                }
                if (RecordAudioUtil.isWorking()) {
                    ToastUtils.showToast(getString(R.string.record_is_users))
                    return
                }
                preCheckEnergy()
            }

            override fun onDenied() {
            }

        }, Manifest.permission.RECORD_AUDIO)
    }

    private fun preCheckEnergy() {
        SoundPlayHelp.start()
    }

    private fun showTimeOutDialog() {
        if (dialog?.isShowing == true) return
        dialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_end_record),
            getString(R.string.sound_record_duration),
            arrayOf(
                getString(R.string.qinyou_queding)
            )
        )
        // Dismissing the dialog in any way ends the activity.
        dialog!!.setOnDismissListener {
            finish()
        }
        if (!isFinishing && !dialog!!.isShowing) dialog!!.show()
    }

    override fun initData() {
        super.initData()
        initLang()
        // When a recording session is already running, asks the view model for its saved sound
        // data so rows can be restored.
        if (RecordManger.isWorking()) {
            mViewModel.getSoundFileToData()
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
        mViewModel.dataMap.observe(this) {

            // A null value only switches to the result page, which also empties the list.
            if (it == null) {
                changePage()
                return@observe
            }

            if (it.first.isEmpty() && it.second.isEmpty()) {
                return@observe
            }
            changePage()
            // Pads the second list with one empty bean so the last first-list item still gets a
            // row. For example, sizes 3 and 2 give 3 rows, the last paired with an empty item.
            // Second-list items past the first list's size are not shown.
            if (it.first.size > it.second.size) {
                it.second.add(SimInterTextBean())
            }

            // The rows are rebuilt from scratch because changePage has just cleared mData.
            for (i in 0 until it.first.size) {
                mData.add(SimInterTextBean(it.first[i].data, it.second[i].data))
            }
            mTransAdapter.setList(mData)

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

    private fun initLang() {
        // Both languages are read under the "soundPlay" key, the same key refreshLange saves them
        // under.
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        langAfter = ServiceManager.getAiService().getTransAiLanguage("soundPlay")

        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)
    }

    private fun refreshLange() {
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)
        // Pushes the pair to SoundPlayHelp and saves it. Both onRefreshLanguage and a successful
        // switchLanguage end up here.
        SoundPlayHelp.setLanguageCode(langBefore, langAfter)
        ServiceManager.getAiService().saveAiLanguage("soundPlay", langBefore, langAfter)
    }


    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {

            if (type === EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }

    private val mSoundPlayCallback = object : SoundPlayCallback {

        override fun onRecordState(code: Int) {
            LogUtils.d(TAG,"onRecordState = $code")
            // Callbacks that arrive after finishing are dropped, so no loading dialog is shown on
            // a closing activity.
            if (isFinishing || isDestroyed) return
            // Dismissed before every code, so a code not listed below also leaves no spinner.
            LoadingDialog.dismissLoading()
            when (code) {
                -2 -> {
                    finish()
                }
                0 -> {
                    LoadingDialog.showLoading(this@SimInterActivity)
                }
                1 -> {
                    LoadingDialog.dismissLoading()
                }
                2 -> {
                    LoadingDialog.dismissLoading()
                    LogUtils.i(TAG, "record launch success")
                    // Page check keeps the switch to one time; later code 2 callbacks don't clear
                    // the rows again.
                    if (isContentPage()) {
                        changePage()
                    }
                }
            }
        }

        override fun onRecordTimeout() {
            LogUtils.i(TAG, "onRecordTimeout")
            showTimeOutDialog()
        }

        override fun onAsrResult(code: Int, result: String) {
            LogUtils.d(TAG,"onAsrResult = $code ; $result")
            // Code 1 marks a finished result. Trace: codes 0, 0, 1 make one row that the first
            // call creates, the second updates in place and the third completes. The next result
            // then starts a new row. A result that already arrives with code 1 adds a complete row
            // and leaves isStream false.
            if (!isStream) {//没有流式数据进来
                mData.add(SimInterTextBean(result))
                mTransAdapter.setList(mData)
                isStream = code != 1
            } else {
                if (code == 1) {
                    isStream = false
                    mData.last().data = result
                    mTransAdapter.setList(mData)
                    // A final result refreshes the whole list and scrolls at once.
                    mBinding.rvTop.scrollToPosition(mData.size - 1)
                } else {
                    mData.last().data = result
                    // Partial updates redraw only the last row and delay the scroll by 50 ms. The
                    // scroll is posted on mHandler so onDestroy can cancel it.
                    mTransAdapter.refreshLastText()
                    mHandler.postDelayed({
                        mBinding.rvTop.scrollToPosition(mData.size - 1)
                    }, 50)
                }
            }
        }

        override fun onTransResult(code: Int, result: String) {
            LogUtils.d(TAG,"onTransResult = $code ; $result")
            // A translation always goes into the newest row, whatever the recognition state is.
            // Code 1 scrolls at once; other codes scroll after a 50 ms post.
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
            // Drives the wave view with each decibel level.
            mBinding.viewWave.setDecibel(db)
        }

        override fun onSoundResume() {
            LogUtils.d(TAG,"onSoundResume")
            // Resume, pause and start all redraw the button, wave and language controls from
            // SoundPlayHelp's current state.
            updatePlayState()
        }

        override fun onSoundPause() {
            LogUtils.d(TAG,"onSoundPause")
            updatePlayState()
        }

        override fun onSoundStart() {
            LogUtils.d(TAG,"onSoundStart")
            updatePlayState()
        }

        override fun onSoundStop() {
            LogUtils.d(TAG,"onSoundStop")
            finish()
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            // Adopts languages that SoundPlayHelp changed on its own side, then shows and saves
            // them without another switch request.
            this@SimInterActivity.langBefore = sourceLan
            this@SimInterActivity.langAfter = transLan
            refreshLange()
        }

    }

    private fun switchLanguage(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG,"switchLanguage")
        // The spinner stays up until the callback. The result is handled in runOnUiThread so views
        // are touched only on the main thread.
        showLoading()
        SoundPlayHelp.switchLanguage(from, to) {
            LogUtils.d(TAG,"switchLanguage result = $it")
            runOnUiThread {
                dismissLoading()
                // On failure, the old languages and labels stay as they were.
                if (it) {
                    langBefore = from
                    langAfter = to
                    refreshLange()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SoundPlayHelp.destroy()
        // Cancels pending delayed scrolls so they never run after destruction.
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mStateListener);
        // Sends record state 1, the same value updatePlayState sends when not playing.
        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordState(1))
        mBinding.viewWave.destroy()
    }

    /**
     * Property initializers run during construction, so these fields are ready before initViews
     * uses them even though they are declared lower down.
     */
    private var mTransAdapter = TransAdapter(Color.parseColor("#FF7300"), Color.parseColor("#000000"))

    private var mData = mutableListOf<SimInterTextBean>()

    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * Overwritten from SoundPlayHelp.isMute() in initViewSensor.
     */
    private var isMute = true

    private fun showLangDialog(langList: List<AiLanguage>) {
        langList.forEach {
            // Example: editing the left side with langBefore A and langAfter B checks A and
            // disables B, so both sides can't hold the same language.
            it.isCheck = it.languageId == if (mSelectLan == 0) langBefore.languageId else langAfter.languageId
            it.isEnable = it.languageId != if (mSelectLan == 0) langAfter.languageId else langBefore.languageId
        }
        HSSelectLTTDialog(this, langList) {
            // Only the edited side takes the picked language; the other side keeps its current
            // value.
            switchLanguage(if (mSelectLan == 0) it else langBefore, if (mSelectLan == 1) it else langAfter)
        }.show()
    }

    private fun changeSelectLanState() {
        // The language controls are usable only when recording is not resumed and the user has
        // paused by click. Otherwise they are grey and disabled.
        val state = !SoundPlayHelp.isResume() && SoundPlayHelp.isClickPause()
        mBinding.tvLanLeft.apply {
            setTextColor(getColor(if (state) R.color.color_333333 else R.color.color_9a9a9a))
            isEnabled = state
        }
        mBinding.tvLanRight.apply {
            setTextColor(getColor(if (state) R.color.color_333333 else R.color.color_9a9a9a))
            isEnabled = state
        }
        mBinding.ivChange.apply {
            setImageResource(if (state) R.drawable.ic_change else R.drawable.ic_no_change)
            isEnabled = state
        }
    }

    private fun initWave() {
        mBinding.viewWave.initMice()
        mBinding.viewWave.setLineColor(getColor(R.color.color_ff7300))
    }

    /**
     * 录音开始和暂停发送的指令
     *
     * @param showPlayState UI显示状态，为true表示正在录音    反之为暂停
     */
    private fun updatePlayState(showPlayState: Boolean = false) {
        LogUtils.i(TAG, "---> ${SoundPlayHelp.isResume()}")
        // Once recording has timed out, the button shows iv_case and is disabled. Nothing in this
        // class enables it again.
        if (SoundPlayHelp.isRecordTimeOut) {
            mBinding.ivSoundVoice.setImageResource(R.drawable.iv_case)
            mBinding.ivSoundVoice.isEnabled = false
        } else if (SoundPlayHelp.isResume() || showPlayState) {
            mBinding.ivSoundVoice.setImageResource(R.drawable.ic_sound_pause)
            mBinding.viewWave.startAnim()
        } else {
            mBinding.ivSoundVoice.setImageResource(R.drawable.ic_sound_play)
            mBinding.viewWave.stopAnim()
        }

        // The device gets 0 while playing (resumed, or forced by showPlayState) and 1 otherwise.
        // This is sent in the timeout case too.
        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordState(if (SoundPlayHelp.isResume() || showPlayState) 0 else 1))
        changeSelectLanState()
    }

    private fun changePage() {
        mBinding.topLayout.root.visibility = View.GONE
        mBinding.bottomLayout.root.visibility = View.GONE
        mBinding.rvTop.visibility = View.VISIBLE
        // Switching pages drops every row, so callers refill mData afterwards.
        mData.clear()
        mTransAdapter.setList(mData)
        mBinding.ivDefRipple.visibility = View.GONE
        mBinding.ivSoundVoice.visibility = View.VISIBLE
        initWave()
        // When deviceState is not positive, showPlayState forces the playing look, with the pause
        // icon and a running wave.
        if (SoundPlayHelp.deviceState > 0) {
            updatePlayState(false)
        } else {
            updatePlayState(true)
        }
    }

    private fun isContentPage(): Boolean {
        // True while the bottom start layout is still visible. changePage hides that layout.
        return mBinding.bottomLayout.root!!.visibility == View.VISIBLE
    }

    private fun getProductId(): Int {
        // Maps the last device's productId: 2 gives 11, 7 gives 16, and any other id or no saved
        // device gives 29.
        val last = DeviceDao.getLastDevice() ?: return 29;
        when (last.productId) {
            2 -> return 11
            7 -> return 16

            else -> return 29
        }
    }
}
