/*
 * Runs a chat screen where the user asks the AI robot questions, either by holding a record button
 * or by typing, and reads the streamed answers in a list with copy, retry and read-aloud actions.
 * AiRobotHelper does the recording, the sending and the TTS. Its results come back through
 * mAiRobotCallback, which initData registers under the string form of mId and onDestroy removes,
 * and each callback that changes the list does so on the UI thread. Answer chunks, completion and
 * failure all land on the last list item, so a question entity must be added before its question
 * is sent. A positive mId opens a saved record through the view model; otherwise a greeting item
 * starts the list, and leaving with more than that item offers to save the chat.
 */
package com.bravalia.module.sound.robot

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
import com.bravalia.module.sound.R
import com.bravalia.module.sound.databinding.ActivityAiRobotBinding
import com.bravalia.module.sound.viewmodel.SoundViewModel

class AiRobotActivity :
    BaseActivity<SoundViewModel, ActivityAiRobotBinding>() {

    /**
     * 主题id ,在传过来时不为空
     */
    var mId: Long = 0
    /**
     * Keeps the record-failure toast from showing: onRecordFinish sets it and onRecordStart clears
     * it.
     */
    private var isCancelRecord = false
    /**
     * The last pressed and out state drawn by refreshBottomUi, kept so repeated identical touch
     * updates skip the redraw.
     */
    private var mLastDown = false
    private var mLastOut = false

    var mAdapter = ChatContentAdapter()
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by onRecordTimeout. While it is true, checkRecordState drops touch events until the next
     * down, up or cancel clears it.
     */
    private var isTimeout = false
    /**
     * Created lazily so the helper is built on the first touch, after the activity exists. Action
     * 0 starts recording and shows the pressed state. Action 1 reacts to direct: 1 and 2 only
     * redraw (pressed, and pressed and out), 0 and 4 stop with false, and 3 stops with true after
     * showing the released-out state.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(this) { action: Int, direct: Int ->
            when (action) {
                0 -> {
                    AiRobotHelper.startRecord(mId.toString(), false)
                    refreshBottomUi(isDown = true, isOut = false)
                }

                1 -> {
                    when (direct) {
                        0, 4 -> {
                            refreshBottomUi(isDown = false, isOut = false)
                            AiRobotHelper.stopRecord(false)
                        }

                        1 -> {
                            refreshBottomUi(isDown = true, isOut = false)
                        }

                        2 -> {
                            refreshBottomUi(isDown = true, isOut = true)
                        }

                        3 -> {
                            refreshBottomUi(isDown = false, isOut = true)
                            AiRobotHelper.stopRecord(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The record title. It is filled from the loaded record or the edit dialog, and if still empty
     * at save time it falls back to the first user question.
     */
    var mTitle: String = ""

    override fun initData() {
        super.initData()
        // A missing extra gives 0, which takes the new-chat path in loadData.
        mId = intent.getLongExtra("id", 0)
        if (mId > 0) {
            //查看进入时才显示
            mBinding.ivEdit.visibility = View.VISIBLE
            mBinding.ivMenu.visibility = View.GONE
        }
        // The callback key is the string of mId, for example "0" for a new chat. onDestroy must
        // unregister with the same key.
        AiRobotHelper.registerTranCallback(mId.toString(), mAiRobotCallback)
    }

    override fun initViews() {
        super.initViews()
        // isFirst forces the first draw even though the released, not-out state equals the default
        // field values, which the change check would otherwise skip.
        refreshBottomUi(true, false, false)
        mBinding.toolbar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        mBinding.backImg.setOnClickListener {
            onBackPressed()
        }
        mBinding.ivMenu.setOnClickListener {
            Navigator.start(this, AiRobotHistoryActivity::class.java)
            // Opening the history list also stops any answer being read aloud.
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
        // The touch listener below returns true for every event, so all presses go through
        // checkRecordState and no click is raised.
        mBinding.tvKeyBoard.setOnClickListener(null)
        mBinding.tvKeyBoard.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivSend.setOnClickListener {
            // ACTION_DOWN is passed so that a tap on send shows the Bluetooth or connection toast,
            // which checkConnect only shows for a down event.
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
        // Pads the container bottom by the keyboard height, 0 when it closes, so the input row and
        // the latest messages stay above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(getWindow()) { keyboardHeight ->
            mBinding.container.setPadding(
                0, 0, 0, keyboardHeight
            )
            scrollToBottom()
        }

        mBinding.chatContentRv.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, destView, position ->
            val item = mAdapter.getItem(position)
            when (destView.id) {
                R.id.item_hs_chat_copy -> {
                    // Copies only when an answer exists. A null answer, such as one cleared by
                    // resetQuestion, copies nothing and shows no toast.
                    item.answer?.also {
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
                    // The guard order matches resetQuestion and sendQuestion: another user of the
                    // recorder blocks first, then a busy robot.
                    if (!AiRobotHelper.isRecording() && AiRobotHelper.isOtherWorking()) {
                        ToastUtils.showToast(getString(R.string.record_is_users))
                        return@setOnItemChildClickListener
                    }
                    if (AiRobotHelper.isWorking()) {
                        ToastUtils.showToast(getString(R.string.ai_robot_is_work))
                        return@setOnItemChildClickListener
                    }
                    // A second tap on the playing item stops TTS and clears its flag at once.
                    // Otherwise the flag is set later by onTtsPlay, using the position passed
                    // here.
                    if (item.isPlaying) {
                        ServiceManager.getAiService().stopPlayTts()
                        mAdapter.data[position].isPlaying = false
                        mAdapter.notifyItemChanged(position, "play")
                        return@setOnItemChildClickListener
                    }
                    AiRobotHelper.startPlayTts(position, item.languageId, item.answer!!)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // With a record id, the list is filled by the aiRecordLiveData observer once the request
        // returns.
        if (mId > 0) {
            //直接根据id查看详情
            mViewModel.requestAiRecord()
        } else {
            // Id -1 and an empty question mark the greeting. refreshAnswer skips a last item whose
            // question is empty, so streamed replies never append to it.
            val entity = ChatEntity(-1, "", "")
            entity.answer = getString(R.string.ai_robot_content)
            mAdapter.addData(0, entity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the helper tag on each resume, so callbacks aim at this chat again after another
        // screen used the helper.
        AiRobotHelper.setTag(mId.toString())
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * id 不为空时表示回显，表头显示标题
     */
    override fun addObserve() {
        super.addObserve()
        // A true result means the save from the dialog worked, so the screen closes.
        mViewModel.saveAiRecordLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
        mViewModel.aiRecordLiveData.observe(this) { listData ->
            val first = listData.firstOrNull { it.id == mId }
            if (first != null) {
                mBinding.tvTitle.text = (first.title)
                mTitle = first.title
                mAdapter.setList(first.data)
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
        // Drops any pending main-thread callbacks before the helper and TTS are shut down.
        handler.removeCallbacksAndMessages(null)
        AiRobotHelper.unregisterTranCallback(mId.toString())
        AiRobotHelper.onDestroy(false)
        ServiceManager.getAiService().stopPlayTts()
    }

    private fun refreshBottomUi(
        isFirst: Boolean = false,
        isDown: Boolean,
        isOut: Boolean
    ) {
        // Skips the redraw when neither state changed. For example, two move events in a row with
        // direct 1 both ask for pressed and not out, and the second call returns here.
        if (!isFirst && (mLastDown == isDown && mLastOut == isOut)) {
            return
        }
        mLastDown = isDown
        mLastOut = isOut
        mBinding.tvKeyBoard.setBackgroundResource(if (isDown) R.drawable.shape_e5e5e5_r12 else R.drawable.shape_chat_btn)
        mBinding.tvKeyBoard.setTextColor(
            ContextCompat.getColor(
                this, if (isDown) R.color.color_4D4D4D else R.color.white
            )
        )
        // The button text has three states: pressed and out, pressed and inside, and released.
        mBinding.tvKeyBoard.text = if (isDown) {
            if (isOut) getString(R.string.ai_robot_btn_1) else getString(R.string.ai_robot_btn_2)
        } else {
            getString(R.string.ai_robot_btn_3)
        }
        mBinding.speakTipLayout.background =
            ContextCompat.getDrawable(
                this,
                if (isOut) R.drawable.shape_speak_tip_sel else R.drawable.shape_speak_tip_nor
            )
        mBinding.ivSpeakTriangle.setImageResource(
            if (isOut) R.drawable.ic_triangle_sel else R.drawable.ic_triangle_nor
        )
        mBinding.tvSpeakTip.text = getString(
            if (isOut) R.string.ai_robot_btn_4 else R.string.ai_robot_btn_5
        )
        mBinding.inputSpeakTipsView.visibility = if (isDown) View.VISIBLE else View.GONE
        // The loading animation starts only if it is not already running, so repeated pressed
        // updates do not restart it.
        if (isDown) {
            if (!mBinding.ivLoading.isAnimating) {
                mBinding.ivLoading.playAnimation()
            }
        } else {
            mBinding.ivLoading.pauseAnimation()
        }
    }

    private val mAiRobotCallback: AiRobotCallback = object : AiRobotCallback {
        override fun onRecordStart() {
            LogUtils.d(TAG, "onRecordStart")
            isCancelRecord = false
        }

        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            // The tag is set again before the recognised text is posted as a question item, so the
            // answer that follows reaches this chat.
            AiRobotHelper.setTag(mId.toString())
            runOnUiThread {
                refreshBottomUi(isDown = false, isOut = false)
                // Adds the recognised text as a new last item. The streamed answer then fills that
                // item through refreshAnswer.
                mAdapter.addData(
                    ChatEntity(
                        ChatEntity.generateId(), result, result
                    )
                )
            }
        }

        override fun onRecordFail(msg: String?) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            if (!isCancelRecord) {
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
            runOnUiThread { refreshBottomUi(isDown = false, isOut = false) }
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread { refreshBottomUi(isDown = false, isOut = false) }
            // Set after the redraw is queued. A failure reported after the finish then shows no
            // toast until onRecordStart resets the flag.
            isCancelRecord = true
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
                // Marks only the last item as complete but rebinds every row, so all items refresh
                // their action views.
                mAdapter.data.last().isComplete = true
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }

        override fun onAnswerFail(msg: String) {
            LogUtils.e(TAG, "onAnswerFail msg = $msg")
            runOnUiThread {
                mAdapter.data.last().isFail = true
                // The failure text replaces any partial answer already streamed into the last
                // item.
                mAdapter.data.last().answer = getString(R.string.tip_1026_1)
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }

        override fun onTtsPlay(index: Int, languageId: Int) {
            LogUtils.d(TAG, "onTtsPlay")
            runOnUiThread {
                if (mAdapter.data.isNotEmpty() && index < mAdapter.data.size) {
                    // 负数下标表示最后一条
                    val realIndex = if (index < 0) mAdapter.data.size - 1 else index
                    mAdapter.data[realIndex].isPlaying = true
                    mAdapter.data[realIndex].languageId = languageId
                    mAdapter.notifyItemChanged(realIndex, "play")
                }
            }
        }

        override fun onEnergyLess() {
        }

        override fun onRecordCountDown(second: String) {
            // Shows the countdown text exactly as the helper passes it, with no formatting.
            mBinding.tvDuration.text = (second)
        }

        override fun onRecordTimeout() {
            isTimeout = true
        }

        override fun onTtsPlayState(state: Int) {
            LogUtils.i(TAG, "onTtsPlayState state = $state")
            // State 7 leaves the playing flag as it is. Every other state clears it on every
            // item that is marked as playing.
            if (state == AiPortFactory.TTS_STATUS_START) {
                return
            }
            runOnUiThread {
                mAdapter.data.forEachIndexed { i, entity ->
                    if (entity.isPlaying) {
                        entity.isPlaying = false
                        mAdapter.notifyItemChanged(i, "play")
                    }
                }
            }
        }
    }

    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // Down, up and cancel all clear the timeout. So a press that timed out ignores its moves
        // until the finger lifts, and the next press starts clean.
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        if (isDown || (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL)) {
            isTimeout = false
        }
        if (isTimeout) {
            return
        }
        if (Util.isTelephonyCalling(this)) {
            // During a phone call the toast shows once per press, on the down event. Moves and the
            // release are dropped silently.
            if (!isDown) {
                return
            }
            Toast.makeText(
                this,
                getString(R.string.sound_record_telephone_tip),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!checkConnect(motionEvent.action)) {
            return
        }
        // Each guard below toasts only on the down event, so a blocked press shows one message,
        // not one per move.
        if (AiRobotHelper.isWorking()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            }
            return
        }
        if (AiRobotHelper.isRecording() && AiRobotHelper.isFromDevice()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }

        if (!AiRobotHelper.isRecording() && AiRobotHelper.isOtherWorking()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        // Only touches that pass every guard reach the helper, which turns them into the action
        // and direct codes handled in mRecordHelp.
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)

    }

    private fun checkConnect(actionState: Int): Boolean {
        val isDown = actionState == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        //检查连接
        val lastDevice = DeviceDao.getCurrentDevice() ?: return false
        // The headset service checks headsets; every other product is checked through the device
        // service, both by MAC address.
        val isConnected = if (lastDevice.productId == ProductId.HEADSET) {
            //耳机
            ServiceManager.getHeadsetService().isConnected(lastDevice.mac)
        } else {
            //其他
            ServiceManager.getDeviceService().isConnected(lastDevice.mac)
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
        // The 50 ms delay lets the RecyclerView lay out newly added or changed items first. Each
        // call then scrolls by one view height.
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
        // Resends the last question. The answer is set to null first, so the first streamed chunk
        // replaces it rather than being appended to the old text.
        val questionContent = mAdapter.data.last().question
        mAdapter.data.last().answer = null
        mAdapter.notifyItemChanged(mAdapter.data.size - 1)
        AiRobotHelper.sendQuestion(mId.toString(), questionContent)
        scrollToBottom()
    }

    private fun sendQuestion(content: String) {
        // Empty input is already rejected by the send button. This catches input made only of
        // whitespace.
        if (content.isBlank()) {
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
        // The trimmed text is added as the new last item before sending, so the reply chunks
        // attach to it.
        val entity = ChatEntity(ChatEntity.generateId(), content.trim(), content.trim())
        mAdapter.addData(entity)
        AiRobotHelper.sendQuestion(mId.toString(), content.trim())

    }

    private fun refreshAnswer(reply: String?) {
        val list = mAdapter.data
        if (CollectionUtils.isEmpty(list)) {
            LogUtils.i(TAG, "refreshAnswer  list is null ")
            return
        }
        if (TextUtils.isEmpty(reply)) {
            LogUtils.i(TAG, "refreshAnswer  replyContent isEmpty ")
            return
        }
        val lastItem: ChatEntity = list.last()
        if (TextUtils.isEmpty(lastItem.question)) {
            LogUtils.i(TAG, "refreshAnswer question isEmpty ")
            return
        }
        // The first chunk sets the answer and rebinds the row; later chunks append and update only
        // the last text. For example, the chunks "Hel" then "lo" go from null to "Hel" to "Hello".
        if (lastItem.answer == null) {
            lastItem.answer = reply
            mAdapter.notifyItemChanged(list.lastIndex)
        } else {
            lastItem.answer += reply
            mAdapter.refreshLastText()
        }
    }

    private fun saveVoiceRecord() {
        val actions: Array<String?> =
            arrayOf(getString(R.string.qinyou_quxiao), getString(R.string.set_baocun))
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_save_record),
            getString(R.string.sound_save_current_record),
            actions,
        )
        dialog.setCallBack(object :
            CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            // This path leaves without saving.
            override fun onRed() {
                dialog.dismiss()
                finish()
            }

            override fun onGreen() {
                if (TextUtils.isEmpty(mTitle)) {
                    // Index 0 is the greeting or the first loaded entry. onBackPressed opens this
                    // dialog only when there are at least two items, so index 1 exists.
                    mTitle = mAdapter.data[1].question
                }
                // The last item is marked complete before saving, so it is stored as finished even
                // if its answer was still streaming.
                mAdapter.data.last().isComplete = true
                mViewModel.saveAiRecord(mId, mTitle, mAdapter.data)
            }
        })
        dialog.show()
    }

    override fun onBackPressed() {
        // One item is just the greeting, so back leaves at once. With more items the save dialog
        // decides whether to leave.
        if (mAdapter.data.size > 1) {
            saveVoiceRecord()
            return
        }
        super.onBackPressed()
    }

    private fun getProjectId(): Int {
        // Uses the last device, not the current device that checkConnect reads. Product id 7 gives
        // 19; no device or any other id gives 13.
        val device = DeviceDao.getLastDevice()
        if (device != null) {
            if (device.productId == 7) {
                return 19
            }
        }
        return 13
    }

    /**
     * 修改标题
     */
    private fun editRecordTitle() {
        // The new title is only shown and kept in mTitle. It is stored when the record is saved.
        RecordEditDialog(this, mTitle) {
            mTitle = it
            mBinding.tvTitle.text = it
        }.show()
    }
}
