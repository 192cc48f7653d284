/*
 * Runs a one-shot translation screen. The user either holds a button to record speech or taps
 * translate on the shown text, and JacketTransHelper reports recording and translation progress
 * back through mTransCallback, which redraws the content area. Taps on a switch only ask the
 * helper to change state; the helper's switch callbacks then read its state back into the
 * switches, so the screen mirrors the helper rather than its own clicks. sourceContent and
 * transContent hold the last recognised and translated text: refreshRecordUI clears them and
 * refreshTransContent renders them according to the switches. A device-state event other than
 * connected closes the screen, and onDestroy removes both listeners added during setup.
 */
package com.bravalia.module.jacket.oneTrans

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.RecordTouchHelper
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.Util
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.AiOneTransCallback
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.ai.trans.JacketTransHelper
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.databinding.ActivityOneTranslateBinding

class OneTransActivity : BaseActivity<OneTransViewModel, ActivityOneTranslateBinding>() {

    /**
     * Read once from the "deviceType" extra, defaulting to JACKET; HEADSET hides the
     * floating-window row and makes checkConnect ask the headset service instead of the device
     * service.
     */
    private val productId: Int by lazy { intent.getIntExtra("deviceType", ProductId.JACKET) }

    /**
     * Set true when a release cancels recording and cleared again in onRecordStart; while true,
     * onRecordFail and onTranFail skip their failure toasts.
     */
    var isCancelRecord = false
    /**
     * Set by onRecordTimeout. checkRecordState clears it on every down, up or cancel before
     * testing it, so in practice only move events are dropped while it is set.
     */
    private var isTimeout = false //是否触发超时

    /**
     * Chooses which side showLangDialog edits and which side its result replaces.
     */
    private var mSelectLan = 0 //0 源语言 1 目标语言

    /**
     * Set when a language label is tapped before the list has loaded; the languageListLiveData
     * observer consumes it to open the dialog once.
     */
    private var isLangDialogPending = false

    /**
     * Raw recognised text, kept apart from the view because the view may hold source and
     * translation combined.
     */
    private var sourceContent = ""
    private var transContent = ""

    private val service: DeviceManagerService = ServiceManager.getDeviceService()
    /**
     * Any device-state code other than STATE_CONNECTED closes the screen; write events are
     * registered but fall into the empty branch.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE ->
                    if (code != DeviceState.STATE_CONNECTED) {
                        finish()
                    }
                else -> {}
            }
        }
    }

    /**
     * Runs on return from the overlay settings screen and re-checks the permission, because the
     * result code alone does not say whether it was granted.
     */
    private val windowPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (checkWindowPermission()) {
            mBinding.windowSwitch.isChecked = true
            // The assignment above runs the windowSwitch listener synchronously, and that listener
            // turns the switch back off when no device is connected, so this re-read decides
            // whether the window is shown.
            if (mBinding.windowSwitch.isChecked) {
                OneTransWindowMgr.showFloatingWindow()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Paired with unregisterTranCallback in onDestroy; every UI update after the first render
        // arrives through this callback.
        JacketTransHelper.registerTranCallback(mTransCallback)
    }

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(
            mBinding.statusBarLayout.statusBar,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.getStatusBarHeight()
        )
        mBinding.ivBack.setOnClickListener { finish() }
        // Paired with unregisterListener in onDestroy.
        service.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_WRITE
        )
        mBinding.windowSwitchLayout.visibility = if (productId == ProductId.HEADSET) View.GONE else View.VISIBLE
        // Broadcast can only be toggled while translation is on; the icon changes later through
        // onBroadcastSwitch, not here.
        mBinding.ivMenu.setOnClickListener {
            if (JacketTransHelper.isTransSwitch()) {
                JacketTransHelper.refreshBroadcastSwitch()
            } else {
                ToastUtils.showToast(getString(R.string.string_open_trans_switch))
            }
        }
        // Initial sync from helper state; the switch listeners below ignore these programmatic
        // changes because they check isPressed.
        refreshLangUI()
        refreshVoice()
        refreshTranSwitch()
        refreshMutualTranSwitch()
        refreshDisplayTransSwitch()
        if (productId != ProductId.HEADSET) {
            refreshWindowSwitch()
        }

        /**************input trans */
        mBinding.tvDownSpeak.setOnClickListener(null)
        // Returning true consumes every touch, so the whole press gesture goes to checkRecordState
        // and no click is produced.
        mBinding.tvDownSpeak.setOnTouchListener { v: View, event: MotionEvent ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivSwap.setOnClickListener {
            // Sends the pair reversed; the labels update through onRefreshLanguage, not in this
            // handler.
            val beforeLan = JacketTransHelper.getSourceLang()
            val afterLan = JacketTransHelper.getTransLang()
            JacketTransHelper.setAiLanguage(afterLan, beforeLan)
        }
        mBinding.tvBeforeLan.isSelected = true
        // Opens the dialog at once when the list is cached; otherwise requests it with 30 and
        // leaves the dialog to the observer.
        mBinding.tvBeforeLan.setOnClickListener {
            mSelectLan = 0
            val langList = mViewModel.languageListLiveData.value ?: ArrayList()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(30)
            }
        }
        mBinding.tvAfterLan.isSelected = true
        // Same flow as the source label, but mSelectLan 1 makes the dialog edit the target
        // language.
        mBinding.tvAfterLan.setOnClickListener {
            mSelectLan = 1
            val langList = mViewModel.languageListLiveData.value ?: ArrayList()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(30)
            }
        }
        // Guards run in this order: empty text, no connection, helper busy (with a toast), then
        // recording or other work (silently).
        mBinding.tvTrans.setOnClickListener {
            if (TextUtils.isEmpty(mBinding.tvOneTransContent.text)) {
                ToastUtils.showToast(getString(R.string.tip9))
                return@setOnClickListener
            }
            if (!checkConnect()) {
                return@setOnClickListener
            }
            if (JacketTransHelper.isWorking()) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
                return@setOnClickListener
            }
            if (JacketTransHelper.isRecording() || JacketTransHelper.isOtherWorking()) {
                return@setOnClickListener
            }
            // After a translation the view shows source and translation together, so the stored
            // source is preferred; typing clears sourceContent through the focus listener, and
            // then the typed view text is used.
            if(!TextUtils.isEmpty(sourceContent)){
                JacketTransHelper.transferLang(sourceContent)
            } else {
                JacketTransHelper.transferLang(mBinding.tvOneTransContent.text.toString())
            }
        }
        // isPressed limits forwarding to user taps, so the isChecked writes in refreshTranSwitch
        // do not loop back into the helper.
        mBinding.transSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton, isSwitch: Boolean ->
            if (compoundButton.isPressed) {
                JacketTransHelper.refreshTransSwitch()
            }
        }
        mBinding.mutualTransSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton, isSwitch: Boolean ->
            if (compoundButton.isPressed) {
               // Mutual translation cannot be turned on while translation is off; the switch is
               // reverted with a toast. Turning it off always goes through to the helper.
               if (isSwitch && !mBinding.transSwitch.isChecked) {
                   mBinding.mutualTransSwitch.isChecked = false
                   ToastUtils.showToast(getString(R.string.string_open_trans_switch))
               } else {
                   JacketTransHelper.refreshMutualTransSwitch()
               }
            }
        }
        mBinding.displayTransSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton, isSwitch: Boolean ->
            if (compoundButton.isPressed) {
                if (isSwitch && !mBinding.transSwitch.isChecked) { // 显示翻译文本开关需要关联翻译开关
                    mBinding.displayTransSwitch.isChecked = false
                    ToastUtils.showToast(getString(R.string.string_open_trans_switch))
                } else {
                    JacketTransHelper.refreshDisplayTransSwitch()
                }
            }
        }
        // There is no isPressed guard here, so this also runs for programmatic changes from
        // refreshWindowSwitch and the permission launcher.
        mBinding.windowSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton, isSwitch: Boolean ->
            LogUtils.d(TAG, "windowSwitch = $isSwitch")
            // Only turning the switch on is checked; turning it off is always saved and forwarded.
            if (isSwitch && !checkWindowPermission()) {
                mBinding.windowSwitch.isChecked = false
                requestWindowPermission()
                return@setOnCheckedChangeListener
            } else if (isSwitch && !checkConnect()) {
                mBinding.windowSwitch.isChecked = false
                return@setOnCheckedChangeListener
            }
            // refreshWindowSwitch reads this key back to show or remove the window.
            CacheManager.saveBoolean("jacket_one_trans_window_switch", isSwitch)
            JacketTransHelper.refreshWindowSwitch()
        }
        mBinding.tvOneTransContent.clearFocus()
        // If the helper is already recording when the screen opens, the recording tip is shown
        // instead of blank text.
        mBinding.tvOneTransContent.text =
            if (JacketTransHelper.isRecording()) getString(R.string.sound_record_tip) else ""
        mBinding.tvOneTransContent.movementMethod = ScrollingMovementMethod.getInstance()
        // Returning false leaves the scrolling movement method to handle the gesture, while the
        // parent is stopped from stealing down and move events so the text can scroll.
        mBinding.tvOneTransContent.setOnTouchListener { v: View, event: MotionEvent ->
            v.parent.requestDisallowInterceptTouchEvent(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
            false
        }
        // Gaining focus wipes the view and both stored texts, so the next translate uses freshly
        // typed text.
        mBinding.tvOneTransContent.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            LogUtils.d(TAG, "setOnFocusChangeListener = $hasFocus")
            if (hasFocus) {
                mBinding.tvOneTransContent.text = ""
                sourceContent = ""
                transContent = ""
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // A non-empty emission opens the language dialog only when a click requested the list;
        // this is how a list fetched on a click is displayed.
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        service.unregisterListener(mCallback)
        JacketTransHelper.unregisterTranCallback(mTransCallback)
        // TTS is stopped only when it is playing, so leaving the screen ends any spoken playback.
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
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

    /**
     * lan is the side being edited and oLan the opposite side. The item for lan is checked and the
     * item for oLan disabled, so both sides cannot match. isMutualTran is true only when oLan is
     * in the list, its unMutualTranslationList lacks the item's id, and the item is not oLan; if
     * oLan is not found, the elvis gives true and every item becomes false. Example: editing the
     * target with source id 5 whose list is [7]: item 7 false, item 5 false, item 9 true.
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        var selectLan = JacketTransHelper.getSourceLang()
        var otherLan = JacketTransHelper.getTransLang()
        val lan = if (mSelectLan == 0) selectLan else otherLan
        val oLan = if (mSelectLan == 0) otherLan else selectLan
        val selectLanguage = langList.find { it.languageId == oLan.languageId }
        langList.forEach {
            it.isCheck = it.languageId == lan.languageId
            it.isEnable = it.languageId != oLan.languageId
            it.isMutualTran = !(selectLanguage?.unMutualTranslationList?.contains(it.languageId)
                ?: true) && it.languageId != oLan.languageId
        }
        HSSelectLTTDialog(
            this,
            langList,
            true
        ) {
            // Replaces only the edited side and sends the full pair; the labels refresh through
            // onRefreshLanguage.
            if (mSelectLan == 0) selectLan = it else otherLan = it
            JacketTransHelper.setAiLanguage(selectLan, otherLan)
        }.show()
    }

    private fun refreshVoice() {
        // Shows the unmuted icon only when broadcast and translation are both on; any other state
        // gets the mute icon.
        mBinding.ivMenu.setImageResource(if (JacketTransHelper.isBroadcastSwitch() && JacketTransHelper.isTransSwitch()) R.drawable.ic_ja_voice else R.drawable.ic_ja_voice_mute)
    }

    /**
     * 翻译开关
     */
    private fun refreshTranSwitch() {
        mBinding.transSwitch.isChecked = JacketTransHelper.isTransSwitch()
        // The translate button stays disabled while translation is off.
        mBinding.tvTrans.isEnabled = JacketTransHelper.isTransSwitch()
    }

    private fun refreshMutualTranSwitch() {
        // Shown as on only while translation is also on, even if the helper's mutual flag is set.
        mBinding.mutualTransSwitch.isChecked = JacketTransHelper.isTransSwitch() && JacketTransHelper.isMutualTransSwitch()
    }

    private fun refreshDisplayTransSwitch() {
        mBinding.displayTransSwitch.isChecked = JacketTransHelper.isTransSwitch() && JacketTransHelper.isDisplayTransSwitch()
    }

    /**
     * 悬浮窗
     */
    private fun refreshWindowSwitch() {
        // The cached flag, not the helper, decides whether the floating window is shown or
        // removed.
        val isWindowSwitch = CacheManager.getBoolean("jacket_one_trans_window_switch")
        mBinding.windowSwitch.isChecked = isWindowSwitch
        if (isWindowSwitch) {
            OneTransWindowMgr.showFloatingWindow()
        } else  {
            OneTransWindowMgr.removeFloatingWindow()
        }
    }

    /**
     * 刷新语言UI
     */
    private fun refreshLangUI() {
        // Label text comes from the AI service's formatting of each language.
        mBinding.tvBeforeLan.text =
            ServiceManager.getAiService().getLanguageStr(this, JacketTransHelper.getSourceLang())
        mBinding.tvAfterLan.text =
            ServiceManager.getAiService().getLanguageStr(this, JacketTransHelper.getTransLang())
    }

    /**
     * 仅显示翻译后文字，显示两者翻译冲突处理
     */
    private fun refreshTransContent() {
        // Re-enables the view, because onTranStart disables it during translation.
        mBinding.tvOneTransContent.isEnabled = true
        mBinding.tvOneTransContent.text = ""
        // Both texts empty leaves the view blank.
        if (TextUtils.isEmpty(sourceContent) && TextUtils.isEmpty(transContent)) return
        val ssb = SpanUtils.with(mBinding.tvOneTransContent)
        // Source appears in grey only when translation is off or the display-translation switch is
        // off. Translation on with display on shows the translation only; translation on with
        // display off shows source, a blank line, then the translation; translation off shows the
        // source only.
        if (!JacketTransHelper.isDisplayTransSwitch() || !JacketTransHelper.isTransSwitch()) {
            if (!TextUtils.isEmpty(sourceContent)) {
                ssb.append(sourceContent)
                    .setForegroundColor(ContextCompat.getColor(this, com.bravalia.commonui.R.color.color_9a9a9a))
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
                    .append("\n\n")
            }
        }
        if (JacketTransHelper.isTransSwitch() && !TextUtils.isEmpty(transContent)) {
            ssb.append(transContent)
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                .setFontSize(UIHelper.dp2px(14f))
                .setTypeface(Typeface.DEFAULT)
        }
        // create() writes the built spans into tvOneTransContent, the view passed to
        // SpanUtils.with.
        ssb.create()
    }

    /**
     * 刷新录音 UI
     */
    fun refreshRecordUI(isSpeak: Boolean) {
        // Every call also clears the view and both stored texts, so callers that set content must
        // do so after calling it.
        mBinding.tvDownSpeak.visibility = if (isSpeak) View.INVISIBLE else View.VISIBLE
        mBinding.tvUpSpeak.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.inputSpeakTipsView.visibility = if (isSpeak) View.VISIBLE else View.GONE
        if (isSpeak) {
            mBinding.ivLoading.playAnimation()
        } else {
            mBinding.ivLoading.pauseAnimation()
        }
        // 重置内容
        mBinding.tvOneTransContent.isEnabled = true
        mBinding.tvOneTransContent.text = ""
        mBinding.tvOneTransContent.clearFocus()
        sourceContent = ""
        transContent = ""
    }

    /**
     * Created on the first touch that passes checkRecordState. Event 0 starts recording. Event 1
     * with type 2 or 3 stops with true and marks the record cancelled; type 0 or 4 stops with
     * false; any other type takes neither branch.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(this) { event, type ->
            when (event) {
                // 按下开始录音
                0 -> {
                    refreshRecordUI(true)
                    JacketTransHelper.startRecord()
                }

                // 抬起结束录音
                1 -> {
                    when {
                        type == 2 || type == 3 -> {
                            isCancelRecord = true
                            LogUtils.i(TAG, "type1: $type")
                            refreshRecordUI(false)
                            JacketTransHelper.stopRecord(true)
                        }

                        type == 0 || type == 4 -> {
                            LogUtils.i(TAG, "type2: $type")
                            refreshRecordUI(false)
                            JacketTransHelper.stopRecord(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Gates run in order: timeout, phone call, connection, helper busy, recorder conflict. Each
     * one shows its toast only on ACTION_DOWN, so the later events of the same gesture return
     * silently.
     */
    private fun checkRecordState(v: View, event: MotionEvent) {
        val isDown = event.action == MotionEvent.ACTION_DOWN
        if (isDown || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isTimeout = false
        }
        if (isTimeout) return // 超时不处理
        if (Util.isTelephonyCalling(this)) {
            if (!isDown) return
            Toast.makeText(this, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (!checkConnect(event.action)) {
            return
        }
        if (JacketTransHelper.isWorking()) { // AI其他模块正在工作中
            if (isDown) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }
        // Conflict means the helper is recording from the device, or it is not recording but other
        // work holds the recorder.
        if (JacketTransHelper.isRecording() && JacketTransHelper.isFromDevice() ||
            !JacketTransHelper.isRecording() && JacketTransHelper.isOtherWorking()
        ) { // 录音机冲突
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }

        // While the finger is down or moving, the parent is stopped from intercepting, so a drag
        // does not end the recording gesture through the parent.
        v.parent.requestDisallowInterceptTouchEvent(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
        // Width and height are passed so the helper can judge where the finger is relative to the
        // button.
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    /**
     * Most view updates here are posted with runOnUiThread; the switch callbacks update views
     * directly.
     */
    private val mTransCallback = object : AiOneTransCallback {
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Cleared at each new recording, so a cancel only silences failure toasts for the
            // recording it ended.
            isCancelRecord = false
            runOnUiThread {
                mBinding.tvOneTransContent.text = getString(R.string.sound_record_tip)
            }
        }

        override fun onRecordSuccess(result: String) {
            super.onRecordSuccess(result)
            LogUtils.d(TAG, "onRecordSuccess")
            runOnUiThread {
                // refreshRecordUI clears sourceContent, so it has to run before the result is
                // stored.
                refreshRecordUI(false)
                sourceContent = result
                mBinding.tvOneTransContent.text = result
            }
        }

        override fun onRecordFail(msg: String?) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            if (!isCancelRecord) {
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
            runOnUiThread {
                refreshRecordUI(false)
            }
        }

        override fun onRecordTimeout() {
            // Only sets the flag; the recording UI is reset by the finish or fail callbacks.
            isTimeout = true
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread {
                refreshRecordUI(false)
            }
        }

        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
            runOnUiThread {
                refreshRecordUI(false)
                // Disabled while translation runs; refreshTransContent or refreshRecordUI enables
                // it again.
                mBinding.tvOneTransContent.isEnabled = false
                mBinding.tvOneTransContent.text = getString(R.string.trans_progress_ing)
            }
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            runOnUiThread {
                // Both texts are stored before rendering, because refreshTransContent reads them
                // to choose what to show.
                sourceContent = source
                transContent = trans
                refreshTransContent()
            }
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            runOnUiThread {
                if (!isCancelRecord) {
                    ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
                }
                refreshRecordUI(false)
            }
        }

        override fun onRecordCountDown(second: String) {
            LogUtils.d(TAG, "onRecordCountDown = $second")
            runOnUiThread {
                mBinding.tvDuration.text = second
            }
        }

        override fun onTransSwitch() {
            super.onTransSwitch()
            // Content is re-rendered because which texts are visible depends on this switch.
            refreshTranSwitch()
            refreshTransContent()
        }

        override fun onMutualTransSwitch() {
            super.onMutualTransSwitch()
            refreshMutualTranSwitch()
        }

        override fun onDisplayTransSwitch() {
            super.onDisplayTransSwitch()
            refreshDisplayTransSwitch()
            // The display switch decides whether the source is shown, so the content is redrawn.
            refreshTransContent()
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            refreshVoice()
        }

        override fun onWindowSwitch() {
            super.onWindowSwitch()
            // Headset screens have no window row, so no window is shown or removed for them.
            if (productId != ProductId.HEADSET) {
                refreshWindowSwitch()
            }
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            refreshLangUI()
        }
    }

    /**
     * check connect 断开连接不允许翻译
     */
    private fun checkConnect(action: Int = MotionEvent.ACTION_DOWN): Boolean {
        // Toasts are shown only for ACTION_DOWN, so a failed check during up or move events stays
        // silent.
        val isShowTips = action == MotionEvent.ACTION_DOWN
        if(!BleUtils.isBlueEnable()) {
            if (isShowTips)ToastUtils.showToast(getString(R.string.tip25))
            return false
        }
        if (productId == ProductId.HEADSET) {
            // The headset path shows no toast, and a null MAC is passed as an empty string.
            return ServiceManager.getHeadsetService()
                .isConnected(ServiceManager.getHeadsetService().getCurrentConnectMac() ?: "")
        }
        // For other products a connected device must exist.
        if (ServiceManager.getDeviceService().getConnectedDevice() == null) {
            if (isShowTips)ToastUtils.showToast(getString(R.string.connect_tip))
            return false
        }
        return true
    }

    private fun checkWindowPermission(): Boolean {
        // Overlay permission is required before the floating window can be shown.
        return Settings.canDrawOverlays(this)
    }

    private fun requestWindowPermission() {
        // Opens the system overlay settings; the outcome is handled by
        // windowPermissionResultLauncher.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        windowPermissionResultLauncher.launch(intent)
    }

}
