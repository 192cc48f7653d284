/*
 * Runs a chat screen with an AI assistant, where questions arrive either as typed text or as a
 * press-and-hold voice recording, and streamed answers are appended to a ChatContentAdapter list.
 * Input first passes checkConnect and the AiRobotHelper busy checks before it reaches
 * AiRobotHelper.sendQuestion or RecordTouchHelper. Results come back through mAiRobotCallback,
 * which is registered under the mId string in initData and unregistered in onDestroy, and which
 * mostly switches to the UI thread before touching the adapter. The last adapter entry is treated
 * as the current exchange: streamed text, completion, failure, reset and default TTS position are
 * all written to it. Leaving with more than one entry opens a save prompt, and a successful save
 * through the view model finishes the screen.
 */
package com.bravalia.module.jacket.robot

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.RecordTouchHelper
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.Util
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.AiRobotCallback
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.robot.AiRobotHelper
import com.bravalia.module.ai.robot.ChatContentAdapter
import com.bravalia.module.ai.robot.ChatEntity
import com.bravalia.module.ai.robot.RecordEditDialog
import com.bravalia.module.jacket.JacketViewModel
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.databinding.ActivityJacketRobotBinding

class JacketRobotActivity : BaseActivity<JacketViewModel, ActivityJacketRobotBinding>() {
    /**
     * mId is also the string tag for registering the callback, sending questions and starting
     * recordings, and a positive value makes loadData fetch the stored record.
     */
    var mId: Long = 0 //为0，代表是新对话
    var mAdapter: ChatContentAdapter = ChatContentAdapter()
    /**
     * mLastDown and mLastOut cache the last pair drawn by refreshBottomUi, so repeated touch
     * updates with the same state skip redrawing.
     */
    private var mLastDown: Boolean = false
    private var mLastOut: Boolean = false
    /**
     * mTitle stays empty until a stored record loads or the user edits it, and onGreen falls back
     * to the first question when it is still empty.
     */
    var mTitle: String = ""
    override fun initData() {
        super.initData()
        // A missing extra gives 0, which means a new conversation; a positive id swaps the history
        // menu button for the edit-title button.
        mId = intent.getLongExtra("id", 0L)
        if (mId > 0) {
            mBinding.ivEdit.visibility = View.VISIBLE
            mBinding.ivMenu.visibility = View.GONE
        }

        // The key used here must match the key used by unregisterTranCallback in onDestroy, or the
        // callback stays registered.
        AiRobotHelper.registerTranCallback(mId.toString(), mAiRobotCallback)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        // isFirst forces the first draw: both cached flags start false and this call also passes
        // false/false, so without isFirst the early return would skip the setup.
        refreshBottomUi(true, false, false)
        mBinding.toolbar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        mBinding.backImg.setOnClickListener {
            onBackPressed()
        }
        mBinding.ivMenu.setOnClickListener {
            Navigator.start(this, JacketRobotHistoryActivity::class.java)
            ServiceManager.getAiService().stopPlayTts()
        }
        mBinding.ivEdit.setOnClickListener {
            editRecordTitle()
        }
        mBinding.ivKeyBoard.setOnClickListener {
            mBinding.speakLayout.visibility = View.GONE
            mBinding.keyBoardLayout.visibility = View.VISIBLE
        }
        mBinding.ivVoice.setOnClickListener {
            mBinding.speakLayout.visibility = View.VISIBLE
            mBinding.keyBoardLayout.visibility = View.GONE
            KeyboardUtils.hideSoftInput(this)
        }
        mBinding.tvKeyBoard.setOnClickListener(null)
        // The touch listener returns true to consume every event, so RecordTouchHelper receives
        // the whole down, move and up sequence. The click listener above is cleared.
        mBinding.tvKeyBoard.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivSend.setOnClickListener {
            // ACTION_DOWN is passed so a tap on send shows the Bluetooth or connection toast.
            if (!checkConnect(MotionEvent.ACTION_DOWN)) {
                return@setOnClickListener
            }
            val content = mBinding.chatInputEt.text.toString()
            if (TextUtils.isEmpty(content)) {
                return@setOnClickListener
            }
            sendQuestion(content)
            scrollToBottom()
            mBinding.chatInputEt.text?.clear()
            KeyboardUtils.hideSoftInput(this)
        }

        // The container is padded by the soft keyboard height so the input row stays above the
        // keyboard, and the list then scrolls so the newest entry remains visible.
        KeyboardUtils.registerSoftInputChangedListener(window) {
            mBinding.container.setPadding(0, 0, 0, it)
            scrollToBottom()
        }

        mBinding.chatContentRv.setAdapter(mAdapter)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.item_hs_chat_copy -> {
                    val content = item.answer
                    content?.let {
                        ClipboardUtils.copyText(it)
                        ToastUtils.showToast(getString(R.string.device_tip_2004))
                    }
                }

                R.id.item_hs_chat_reset -> {
                    resetQuestion()
                }

                R.id.item_hs_chat_voice -> {
                    if (TextUtils.isEmpty(item.answer)) {
                        return@setOnItemChildClickListener
                    }
                    // The two busy checks run in the same order as in resetQuestion and
                    // sendQuestion: first the other-user case when nothing is recording, then the
                    // assistant's own work.
                    if (!AiRobotHelper.isRecording() && AiRobotHelper.isOtherWorking()) {
                        ToastUtils.showToast(getString(R.string.record_is_users))
                        return@setOnItemChildClickListener
                    }
                    if (AiRobotHelper.isWorking()) {
                        ToastUtils.showToast(getString(R.string.ai_robot_is_work))
                        return@setOnItemChildClickListener
                    }
                    // The playing entry is stopped and its flag cleared here. Starting playback
                    // does not set the flag; onTtsPlay sets it once playback actually begins.
                    if (item.isPlaying) {
                        ServiceManager.getAiService().stopPlayTts()
                        mAdapter.data[position].isPlaying = false
                        mAdapter.notifyItemChanged(position,"play")
                    } else {
                        AiRobotHelper.startPlayTts(position, item.languageId, item.answer!!)
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        if (mId > 0L) {
            mViewModel.requestAiRecord()
        } else {
            // The greeting entry has id -1 and an empty question. Because its question is empty,
            // refreshAnswer ignores it, and it keeps a fresh chat at size 1 so back exits without
            // a save prompt.
            val content = ChatEntity(-1, "", "")
            content.answer = getString(R.string.ai_robot_content)
            mAdapter.addData(0, content)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.saveAiRecordLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
        mViewModel.aiRecordLiveData.observe(this) {
            // Only the record whose id equals mId is used; its entries replace the whole list and
            // its title fills both the toolbar and mTitle.
            it.firstOrNull { chatRecord -> chatRecord.id == mId }?.let { chatRecord ->
                mBinding.tvTitle.text = chatRecord.title
                mTitle = chatRecord.title
                mAdapter.setList(chatRecord.data)
            }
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

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        handler.removeCallbacksAndMessages(null)
        AiRobotHelper.unregisterTranCallback(mId.toString())
        AiRobotHelper.onDestroy(false)
        ServiceManager.getAiService().stopPlayTts()
    }

    override fun onBackPressed() {
        // More than one entry means at least one exchange beyond the greeting (or a loaded
        // record), so back opens the save dialog instead of closing.
        if (mAdapter.data.size > 1) {
            saveVoiceRecord()
            return
        }
        super.onBackPressed()
    }

    private val handler = Handler(Looper.getMainLooper())

    private val mRecordHelp: RecordTouchHelper by lazy {
        // type 0 starts a recording and shows the pressed state. For type 1, actions 0 and 4 reset
        // the UI and call stopRecord(false), action 3 calls stopRecord(true) with the out state
        // shown, and actions 1 and 2 only redraw.
        RecordTouchHelper(this) {type, action ->
            if (type == 0) {
                AiRobotHelper.startRecord(mId.toString(), false)
                refreshBottomUi(false, true, false)
            } else if (type == 1) {
                when(action) {
                    0, 4 -> {
                        refreshBottomUi(false, false, false)
                        AiRobotHelper.stopRecord(false)
                    }

                    1 -> {
                        refreshBottomUi(false, true, false)
                    }

                    2 -> {
                        refreshBottomUi(false, true, true)
                    }

                    3 -> {
                        refreshBottomUi(false, false, true)
                        AiRobotHelper.stopRecord(true)
                    }
                }
            }
        }
    }

    /**
     * Example: pressed inside gives the grey background, dark text, the btn_2 label, visible tips
     * and a running animation; pressed and out gives btn_1 with the selected tip drawables;
     * released gives btn_3, hidden tips and a paused animation.
     */
    private fun refreshBottomUi(isFirst: Boolean = false, isDown: Boolean, isOut: Boolean) {
        if (!isFirst && mLastDown == isDown && mLastOut == isOut) {
            return
        }
        mLastDown = isDown
        mLastOut = isOut
        mBinding.tvKeyBoard.setBackgroundResource(
            if (isDown) R.drawable.shape_e5e5e5_r12
            else R.drawable.shape_chat_btn
        )
        mBinding.tvKeyBoard.setTextColor(
            ContextCompat.getColor(
                this, if (isDown) R.color.color_4D4D4D
                else R.color.white
            )
        )
        mBinding.tvKeyBoard.text = if (isDown) {
            if (isOut) {
                getString(R.string.ai_robot_btn_1)
            } else {
                getString(R.string.ai_robot_btn_2)
            }
        } else {
            getString(R.string.ai_robot_btn_3)
        }
        mBinding.speakTipLayout.background = ContextCompat.getDrawable(
            this, if (isOut) R.drawable.shape_speak_tip_sel
            else R.drawable.shape_speak_tip_nor
        )
        mBinding.ivSpeakTriangle.setImageResource(
            if (isOut) R.drawable.ic_triangle_sel
            else R.drawable.ic_triangle_nor
        )
        mBinding.tvSpeakTip.text = getString(if (isOut) R.string.ai_robot_btn_4 else R.string.ai_robot_btn_5)
        mBinding.inputSpeakTipsView.visibility = if (isDown) View.VISIBLE else View.GONE
        if (isDown) {
            // Checking isAnimating keeps repeated pressed updates from restarting the loading
            // animation.
            if (!mBinding.ivLoading.isAnimating) {
                mBinding.ivLoading.playAnimation()
            }
        } else {
            mBinding.ivLoading.pauseAnimation()
        }
    }

    /**
     * 是否能录音
     */
    private fun checkRecordState(v: View, event: MotionEvent) {
        // Checks run in order: phone call, Bluetooth/device connection, assistant busy, then
        // recording conflicts. Toasts appear only on ACTION_DOWN, but any rejected event returns
        // before reaching the touch helper.
        val isDown = event.action == MotionEvent.ACTION_DOWN
        if (Util.isTelephonyCalling(this)) {
            if (isDown) {
                Toast.makeText(
                    this,
                    getString(R.string.sound_record_telephone_tip),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (!checkConnect(event.action)) {
            return
        }
        if (AiRobotHelper.isWorking() && isDown) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        // && binds tighter than ||, so this blocks input in two cases: a device-originated
        // recording is in progress, or nothing is recording while another user is working.
        if (AiRobotHelper.isRecording() && AiRobotHelper.isFromDevice() || (!AiRobotHelper.isRecording() && AiRobotHelper.isOtherWorking())) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    /**
     * 判断设备状态
     * @param action 触摸动作，按下时才提示
     * @return true 可以继续执行操作
     */
    private fun checkConnect(action: Int): Boolean {
        // The result is false if Bluetooth is off, if there is no current device (with no toast),
        // or if the device is disconnected. Headsets are checked through the headset service and
        // all other products through the device service.
        val isDown = action == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        val device = DeviceDao.getCurrentDevice() ?: return false
        val isConnected =
            if (device.productId == ProductId.HEADSET) {
                ServiceManager.getHeadsetService().isConnected(device.mac)
            } else {
                ServiceManager.getDeviceService().isConnected(device.mac)
            }
        if (!isConnected) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.connect_tip))
            }
            return false
        }
        return true
    }


    fun scrollToBottom() {
        // The 50 ms delay lets the list lay out a newly added or grown item first, then it scrolls
        // by one full view height toward the end.
        mBinding.chatContentRv.postDelayed({
            mBinding.chatContentRv.smoothScrollBy(0, mBinding.chatContentRv.height)
        }, 50)
    }

    private fun resetQuestion() {
        if (mAdapter.data.isEmpty()) {
            return
        }
        if (!AiRobotHelper.isRecording() && AiRobotHelper.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }
        if (AiRobotHelper.isWorking()) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        // A reset re-sends the last entry's question and sets its answer to null, so the first
        // streamed chunk replaces the old text in refreshAnswer instead of being appended to it.
        val question = mAdapter.data[mAdapter.data.size - 1].question
        mAdapter.data[mAdapter.data.size - 1].answer = null
        mAdapter.notifyItemChanged(mAdapter.data.size - 1)
        AiRobotHelper.sendQuestion(mId.toString(), question)
        scrollToBottom()
    }

    /**
     * 发送问题
     */
    private fun sendQuestion(question: String) {
        // This rejects input made only of whitespace. The caller has already returned on empty
        // input.
        if (question.isBlank()) {
            ToastUtils.showToast(getString(R.string.send_tips_empty))
            return
        }
        if (!AiRobotHelper.isRecording() && AiRobotHelper.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }
        if (AiRobotHelper.isWorking()) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        // Both text arguments receive the trimmed question. The entry is added before sending so
        // streamed chunks have a last entry to fill.
        val content = ChatEntity(ChatEntity.generateId(), question.trim(), question.trim())
        mAdapter.addData(content)
        AiRobotHelper.sendQuestion(mId.toString(), question.trim())
    }

    /**
     * The answer is built from streamed chunks on the last entry. Example: chunks "Hel" then "lo"
     * set the answer to "Hel" with a full item rebind, then to "Hello" through refreshLastText.
     */
    private fun refreshAnswer(replyContent: String) {
        val list = mAdapter.data
        if (CollectionUtils.isEmpty(list)) {
            LogUtils.i(TAG, "refreshAnswer  list is null ")
            return
        }
        if (TextUtils.isEmpty(replyContent)) {
            LogUtils.i(TAG, "refreshAnswer  replyContent isEmpty ")
            return
        }
        val lastBean = list.last()
        // An empty question marks the greeting entry, which never receives streamed text.
        if (TextUtils.isEmpty(lastBean.question)) {
            LogUtils.i(TAG, "refreshAnswer question isEmpty ")
            return
        }
        if (lastBean.answer == null) {
            lastBean.answer = replyContent
            mAdapter.notifyItemChanged(list.lastIndex)
        } else {
            lastBean.answer = lastBean.answer + replyContent
            mAdapter.refreshLastText()
        }

    }

    private fun saveVoiceRecord() {
        val list = arrayOf(
            getString(R.string.qinyou_quxiao),
            getString(R.string.assistant_baocun),
        )
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_save_record),
            getString(R.string.sound_save_current_record),
            list
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {

            // The red button closes the screen without saving, while the green button saves and
            // relies on saveAiRecordLiveData emitting true to finish.
            override fun onRed() {
                dialog.dismiss()
                finish()
            }

            override fun onGreen() {
                //保存数据
                if (TextUtils.isEmpty(mTitle)) {
                    // Index 1 is the first exchange after the greeting at index 0, and its
                    // question becomes the default title.
                    mTitle = mAdapter.data[1].question
                }
                // The last entry is marked complete before saving, so an answer still streaming is
                // stored as complete.
                mAdapter.data[mAdapter.data.size - 1].isComplete = true
                mViewModel.saveAiRecord(mId, mTitle, mAdapter.data)
            }
        })
        dialog.show()
    }

    private fun editRecordTitle() {
        // The edited title only changes mTitle and the toolbar. It is stored when the save
        // dialog's green button is used.
        val dialog = RecordEditDialog(this, mTitle) {
            mTitle = it
            mBinding.tvTitle.text = it
        }
        dialog.show()
    }

    private val mAiRobotCallback = object : AiRobotCallback {
        override fun onRecordTimeout() {}

        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
        }

        override fun onRecordStart() {
            LogUtils.d(TAG, "onRecordStart")
        }

        /**
         * 识别翻译结束
         */
        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            // The recognized text is sent as a question elsewhere; this tags the helper with mId
            // so answers route back to this conversation.
            AiRobotHelper.setTag(mId.toString())
            runOnUiThread {
                refreshBottomUi(false, false, false)
                // The recognized text becomes the new last entry with a null answer, ready for
                // refreshAnswer to fill.
                mAdapter.addData(ChatEntity(ChatEntity.generateId(), result, result))
            }
        }

        override fun onAnswerStart() {
            runOnUiThread {
                scrollToBottom()
            }
        }

        override fun onAnswering(content: String) {
            runOnUiThread {
                refreshAnswer(content)
                scrollToBottom()
            }
        }

        override fun onAnswerComplete(content: String) {
            runOnUiThread {
                // Marking complete and rebinding every item lets the adapter update the controls
                // on all entries, not only the last one.
                mAdapter.data[mAdapter.data.size - 1].isComplete = true
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }

        /**
         * 识别出错
         */
        override fun onRecordFail(msg: String?) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            ToastUtils.showToast(getString(R.string.sound_record_fail))
            runOnUiThread {
                refreshBottomUi(false, false, false)
            }
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread {
                refreshBottomUi(false, false, false)
            }
        }

        override fun onAnswerFail(msg: String) {
            LogUtils.e(TAG, "onAnswerFail msg = $msg")
            runOnUiThread {
                // On failure the last entry is flagged and its partial text is replaced by the
                // failure string.
                mAdapter.data[mAdapter.data.size - 1].isFail = true
                mAdapter.data[mAdapter.data.size - 1].answer = getString(R.string.tip_1026_1)
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }

        override fun onTtsPlay(position: Int, languageId: Int) {
            LogUtils.d(TAG, "onTtsPlay")
            runOnUiThread {
                // Position -1 means playback of the newest entry; the stored languageId lets a
                // later tap on the voice button toggle playback.
                val sitePosition = if (position == -1) mAdapter.data.size - 1 else position
                mAdapter.data[sitePosition].isPlaying = true
                mAdapter.data[sitePosition].languageId = languageId
                mAdapter.notifyItemChanged(sitePosition,"play")
            }
        }

        override fun onRecordCountDown(second: String) {
            mBinding.tvDuration.setText(second)
        }

        override fun onTtsPlayState(state: Int) {
            LogUtils.i(TAG, "onTtsPlayState state = $state")
            // State 7 leaves the play flags untouched. Any other state clears isPlaying on every
            // entry that is flagged as playing.
            if (state == AiPortFactory.TTS_STATUS_START) {
                return
            }
            runOnUiThread {
                mAdapter.data.forEachIndexed { index, entity ->
                    if (entity.isPlaying) {
                        entity.isPlaying = false
                        mAdapter.notifyItemChanged(index, "play")
                    }
                }
            }
        }

    }
    private fun getProjectId(): Int{
        // The last stored device is read here, not the current one; no device, or a productId
        // matching neither branch, falls through to the default return.
        val device = DeviceDao.getLastDevice()
        device?.let {
            when (it.productId) {
                7 -> return 19
                4 -> return 44
            }
        }
        return 13
    }

}
