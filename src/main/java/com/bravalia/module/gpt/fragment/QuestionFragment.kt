/*
 * Runs a question-and-answer chat screen where the user sends a question by tapping a template,
 * typing, or holding to record speech that is recognised into text. Each question becomes a
 * ChatGptEntity appended to chatList. WeikeChatGpt.startQuery streams the reply, and
 * showGptReplySteam appends each chunk to the last entity's answer. On completion, the first
 * characters of the answer go to a remote language-detection request, which stores languageCode so
 * the answer can be played through the TTS service. Questions arriving through ChatDeviceHelper
 * feed the same list through deviceCallback. Almost every callback writes to chatList.last(), and
 * the last entity is persisted with ChatGptCacheMgr and restored on start.
 */
package com.bravalia.module.gpt.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.Host
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.activity.CollectActivity
import com.bravalia.module.gpt.activity.GptActivity
import com.bravalia.module.gpt.adapter.ChatAdapter
import com.bravalia.module.gpt.adapter.ChatTemplateAdapter
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.baidu.WeikeChatGpt
import com.bravalia.module.gpt.databinding.FragmentQuestionBinding
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.entity.ChatGptTemplateBean
import com.bravalia.module.gpt.utils.ChatDeviceHelper
import com.bravalia.module.gpt.utils.ChatGptCacheMgr
import com.bravalia.module.gpt.utils.SignatureUtils
import com.bravalia.module.gpt.utils.TQHelper
import com.bravalia.module.gpt.view.RemindTimeDialog
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionFragment : BaseFragment<BaseViewModel, FragmentQuestionBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Filled from chatList with setList; rows are refreshed by chatList index, so adapter
     * positions and chatList indices must stay aligned.
     */
    internal val chatAdapter = ChatAdapter()
    private val templateAdapter = ChatTemplateAdapter()
    /**
     * Conversation in display order. Stream chunks, completion, failure marking and detected
     * language are all written to its last element.
     */
    internal val chatList = mutableListOf<ChatGptEntity>()
    private val timerUtil = RxTimerUtil()
    /**
     * Opens CollectActivity from the title-bar menu. On RESULT_OK it re-reads reminder notes into
     * the rows through refreshRemind.
     */
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshRemind()
        }
    }
    /**
     * Handles questions that come from the device channel. Code -1 marks failure, 0 carries a
     * reply chunk, and 1 signals completion. Before acting, it makes sure the cached last entity
     * is in chatList.
     */
    private val deviceCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, str: String) {
            val lastData = chatList.lastOrNull()
            val entity = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_QUESTION)!!
            // The cached entity is appended only when its id differs from the last row. For
            // example, last row id 5 and cache id 6 adds the row; a later callback with id 6 again
            // skips the add, and its chunk extends the same row.
            if (lastData == null || lastData.id != entity.id) {
                chatList.add(entity)//新问题添加
                chatAdapter.setList(chatList)
            }
            when (code) {
                -1 -> {
                    // "-1" is the failure marker for an answer; initLastData refuses to restore an
                    // entity carrying it.
                    chatList.last().answer = "-1"
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
                0 -> showGptReplySteam(str)
                1 -> {
                    chatList.last().complete = true
                    // Detection runs once on the finished answer, not on partial chunks.
                    languageDetection(chatList.last().answer)
                }
            }
            scrollToBottom()
        }
    }
    /**
     * TTS results may come from another thread, so they are posted to the main handler before rows
     * are touched.
     */
    private val ttsPlayCallback = object : SimpleCallback<QuestionFragment, String>(this) {
        override fun onCallback(code: Int, t: String) {
            ThreadUtils.getMainHandler().post {
                handlerTtsPlay(code, t)
            }
        }
    }
    /**
     * Set on ACTION_DOWN and read on the matching ACTION_UP, so releasing after a denied check
     * does nothing.
     */
    private var havePermissions = false
    /**
     * Set when the countdown forces a stop. The user's later real ACTION_UP then sees true, resets
     * it and returns, so the stop UI is not run twice.
     */
    private var isTimeout = false

    //录音 开始时间
    private var recordShortTime: Long = 0

    /**
     * 键盘&布局状态变化监听
     */
    private var mWindowHeight = 0
    /**
     * Last visible frame height, so layout passes with no height change are ignored.
     */
    private var usableHeightPrevious = 0

    /**
     * Registration under CLASSIFY_QUESTION is undone in onDestroy. initContent restores the cached
     * last entity, so the list can already hold a row before any device callback arrives.
     */
    override fun initViews() {
        ChatDeviceHelper.register(ChatGptClassify.CLASSIFY_QUESTION, deviceCallback)
        mBinding.qtTitle.setPadding(0, 0, 0, 0)
        mBinding.qtTitle.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                activity?.finish()
            }

            override fun onClickMenu() {
                launch.launch(Intent(mContext, CollectActivity::class.java))
            }
        })
        // Only switches to fragment index 1 when hosted by GptActivity; under any other host the
        // click does nothing.
        mBinding.textCreate.setOnClickListener {
            if (activity is GptActivity) {
                (activity as GptActivity).switchFragment(1)
            }
        }
        initTemplate()
        initContent()
        initInputView()

        // Called on every global layout pass, which includes keyboard show and hide.
        mBinding.qtGptLayout.viewTreeObserver
            .addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        mWindowHeight = UIHelper.getWindowHeight(context)
    }

    private fun initTemplate() {
        mBinding.rvTemplateQuestion.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvTemplateQuestion.addItemDecoration(
            LinearItemDecoration(
                UIHelper.dp2px(12f)
            )
        )
        mBinding.rvTemplateQuestion.adapter = templateAdapter
        templateAdapter.setList(TQHelper.getQuestionList())
        // Tapping a template sends its content exactly as if it had been typed.
        templateAdapter.setOnItemClickListener { _, _, position ->
            val content = templateAdapter.data[position].content
            startQuestion(content)
        }
        mBinding.tvRefreshTemplate.setOnClickListener {
            // Replaces the list with questions for the current default locale.
            templateAdapter.setList(
                TQHelper.refreshQuestion(Locale.getDefault())
            )
        }
    }

    private fun initContent() {
        mBinding.qtGptRv.layoutManager = LinearLayoutManager(mContext)
        mBinding.qtGptRv.adapter = chatAdapter
        chatAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = chatAdapter.getItem(position)
            when (view.id) {
                // Toggles a reminder for that row; see switchRemind.
                R.id.item_chat_gpt_remind -> switchRemind(position, entity)
                R.id.item_chat_gpt_share -> ShareUtils.shareTextUrl(
                    mContext,
                    "", entity.answer
                )
                // Resends the last question: the last row is removed first, and startQuestion
                // appends a fresh entity with a new id.
                R.id.item_chat_user_again -> {
                    val content = chatList.last().question
                    chatList.removeAt(chatList.lastIndex)
                    startQuestion(content)
                }
                R.id.iv_chat_gpt_play -> {
                    // Stopping clears the flag locally. Starting does not set isPlaying here;
                    // handlerTtsPlay sets it when the service reports back with the entity id as
                    // tag.
                    if (entity.isPlaying) {
                        ServiceManager.getTtsService().releaseTextSocket()
                        entity.isPlaying = false
                        chatAdapter.notifyDataSetChanged()
                    } else {
                        ServiceManager.getTtsService().playTextSocket(
                            entity.answer!!, entity.languageCode, entity.id.toString(),
                            ttsPlayCallback
                        )
                    }
                }
            }

        }
        initLastData()
    }

    private fun initLastData() {
        val entity = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_QUESTION)
        if (entity != null && !TextUtils.isEmpty(entity.answer) && entity.answer != "-1") {
            if (entity.todoTime < (System.currentTimeMillis() / 1000)) {
                entity.todoTime = 0L
            }
            chatList.add(entity)
            chatAdapter.setList(chatList)
            // Older cached entities may lack a language code, and playback needs one, so detection
            // is rerun.
            if (TextUtils.isEmpty(entity.languageCode)) {
                languageDetection(entity.answer)
            }
            refreshRemind()
        }
    }

    /**
     * An existing reminder is removed at once; otherwise RemindTimeDialog sets one and the
     * callback refreshes the row whatever its code and value. Only the last row is re-saved with
     * saveLastEntity, keeping the cached last entity in step with its reminder.
     */
    private fun switchRemind(position: Int, entity: ChatGptEntity) {
        val isLast = position == chatList.lastIndex
        if (entity.todoTime > 0) {
            ChatGptCacheMgr.removeNote(entity)
            chatAdapter.notifyItemChanged(position)
            if (isLast) {
                ChatGptCacheMgr.saveLastEntity(entity)
            }
        } else {
            val callback = object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    chatAdapter.notifyItemChanged(position)
                    if (isLast) {
                        ChatGptCacheMgr.saveLastEntity(entity)
                    }
                }
            }
            RemindTimeDialog.showDialog(mContext, entity, callback)
        }

    }

    private fun initInputView() {
        // The tag records the mode: false until the first click, which switches to text input;
        // true while text input is shown.
        mBinding.chatGptSwitch.tag = false
        mBinding.chatGptSwitch.setOnClickListener {
            val toTextInput = mBinding.chatGptSwitch.tag == false
            mBinding.chatGptSwitch.setImageResource(
                if (toTextInput) R.drawable.ic_gpt_mic else R.drawable.ic_gpt_keybord
            )
            mBinding.qtGptSpeak.visibility = if (toTextInput) View.GONE else View.VISIBLE
            mBinding.qtGptInput.visibility = if (!toTextInput) View.GONE else View.VISIBLE
            mBinding.chatGptSwitch.tag = !(mBinding.chatGptSwitch.tag as Boolean)
        }

        // The field is cleared even when startQuestion returns early for empty input or a pending
        // answer.
        mBinding.qtGptSend.setOnClickListener {
            startQuestion(mBinding.qtGptInput.text.toString())
            //清除输入框
            mBinding.qtGptInput.setText("")
        }

        mBinding.qtVoiceRecord.voiceRecordCenterCancel.setOnClickListener {
            speakCancel()
        }
        mBinding.qtVoiceRecord.voiceRecordCancel.setOnClickListener {
            speakCancel()
        }

        // Sends the recognised, possibly edited, text and removes the touch-blocking overlay.
        mBinding.qtVoiceRecord.qtVoiceSend.setOnClickListener {
            startQuestion(mBinding.qtVoiceRecord.etVoiceRecord.text.toString())
            mBinding.qtVoiceRecord.etVoiceRecord.setText("")
            mBinding.qtBg.setOnTouchListener { _, _ -> false }
            mBinding.qtBg.visibility = View.GONE
        }

        // The recognition code is looked up once from the system language. If it is empty, every
        // press shows the unsupported toast and returns false, so no recording starts.
        val language = LanguageUtils.getSystemLanguage().language
        val recognitionCode = ServiceManager.getTtsService().getRecognitionCode(language)
        mBinding.qtGptSpeak.setOnTouchListener { _, event ->
            if (TextUtils.isEmpty(recognitionCode)) {
                ToastUtils.showToast(getString(R.string.chat_gpt_not_support_l))
                return@setOnTouchListener false
            }
            // Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
            // reach this listener.
            speakTouch(event.action)
            true
        }
    }

    /**
     * Hides the voice panel and overlay and brings back the normal input bar.
     */
    private fun speakCancel() {
        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
        mBinding.inputLayout.visibility = View.VISIBLE
        mBinding.qtBg.setOnTouchListener { _, _ -> false }
        mBinding.qtBg.visibility = View.GONE
    }

    //开始录音计时
    private fun recordCountDown() {
        isTimeout = false //录音未超时
        timerUtil.interval(1, 60) { aLong ->
            if (aLong <= 1) {
                // speakTouch runs while isTimeout is still false, so the full stop path runs.
                // Setting it afterwards makes the user's own release return early.
                speakTouch(MotionEvent.ACTION_UP)
                isTimeout = true
            } else if (aLong <= 11) {
                mBinding.qtVoiceRecord.etVoiceCountDown.text =
                    getString(R.string.chat_gpt_record_count_down, aLong - 1)
            }
        }
    }

    /**
     * Handles only ACTION_DOWN and ACTION_UP; other actions such as ACTION_CANCEL or ACTION_MOVE
     * are ignored.
     */
    private fun speakTouch(action: Int) {
        when (action) {
            MotionEvent.ACTION_UP -> {
                LogUtils.i(TAG, "speakTouch ACTION_UP $isTimeout")
                // The countdown is cancelled before any early return, so it never fires after
                // release.
                timerUtil.cancel()
                if (!havePermissions) return
                // For example, a press at t and release at t + 600 ms hides the panel, shows the
                // too-short toast and resets the recorder, so no recognition text appears.
                if (System.currentTimeMillis() - recordShortTime < 1000) {
                    mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
                    mBinding.inputLayout.visibility = View.VISIBLE
                    mBinding.qtBg.setOnTouchListener { _, _ -> false }
                    mBinding.qtBg.visibility = View.GONE
                    mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
                    ToastUtils.showToast(getString(R.string.chat_gpt_short_speak))
                    RecordAudioUtil.resetRecord()
                    return
                }
                if (isTimeout) {
                    isTimeout = false
                    return
                }
                mBinding.qtVoiceRecord.voiceRecordStart.visibility = View.GONE
                // Moves the centre cancel button to 66 dp for the result view; ACTION_DOWN places
                // it at 26 dp while recording.
                var params = mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = UIHelper.dp2px(66f)
                mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams = params
                mBinding.qtVoiceRecord.etVoiceCountDown.visibility = View.GONE
                mBinding.qtVoiceRecord.etVoiceCountDown.text = ""
                mBinding.qtVoiceRecord.etVoiceRecord.clearFocus()
                mBinding.qtVoiceRecord.voiceStateTv.visibility = View.VISIBLE
                //停止录音
                RecordAudioUtil.stopRecord()
            }
            MotionEvent.ACTION_DOWN -> {
                recordShortTime = System.currentTimeMillis()
                LogUtils.i(TAG, "speakTouch ACTION_DOWN")
                // Permission is checked on every press. If it is missing, the request is only
                // started; onGranted does nothing, so the user must press again to record.
                havePermissions = PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)
                if (havePermissions) {
                    recordCountDown()
                    // While recording, the visible overlay consumes all touches so the rest of the
                    // screen ignores taps.
                    mBinding.qtBg.setOnTouchListener { _, _ -> true }
                    mBinding.qtBg.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecordStart.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.etVoiceCountDown.visibility = View.VISIBLE
                    mBinding.inputLayout.visibility = View.INVISIBLE
                    //正在录时
                    mBinding.qtVoiceRecord.voiceStateTv.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecording.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecording.playAnimation()
                    mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
                    mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.qtVoiceSend.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecordCancel.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecordCenterCancel.visibility = View.VISIBLE
                    var params =
                        mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = UIHelper.dp2px(26f)
                    mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams = params
                    startRecord()
                } else {
                    PermissionsManager.queryPermission(
                        object : PermissionsManager.Callback {
                            override fun onDenied() {
                                CommonTipDialog.showPermissionsTip(mContext, null)
                            }

                            override fun onGranted() {}
                        },
                        Manifest.permission.RECORD_AUDIO
                    )
                }
            }
        }
    }

    /**
     * Clears the previous text first. Recognition starts only from the success callback; a failed
     * start is only logged.
     */
    private fun startRecord() {
        mBinding.qtVoiceRecord.etVoiceRecord.setText("")
        RecordAudioUtil.startRecord(
            8,
            mContext,
            object : BaseCallback<Boolean>() {
                override fun callback(code: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        return
                    }
                    startAsr()
                }
            })

    }

    private fun startAsr() {
        // Recognition uses the language from the last device's settings, not the system language
        // checked in initInputView.
        val languageCode = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getLastDeviceMac()).language
        LogUtils.i(TAG, "languageCode: $languageCode")
        ServiceManager.getTtsService().startRecognition(languageCode, object : AsrCallback {
            override fun onComplete(content: String) {
                LogUtils.i(TAG, "startAsr $content")
                handler.post { setTtsSuccessText(content) }
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.w(TAG, "onFail")
                handler.post { setTtsFailText() }
            }

            override fun onProcess(text: String) {

            }
        })
    }

    //设置识别失败
    private fun setTtsFailText() {
        // Results can arrive after the fragment is gone, so binding access is skipped unless it is
        // still attached.
        if (activity == null || !isAdded || isDetached) return
        mBinding.qtVoiceRecord.voiceRecording.pauseAnimation()
        mBinding.qtVoiceRecord.voiceRecording.visibility = View.GONE
        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
        mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
        mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.CENTER
        // Failure shows a centred, non-editable error text and no send button.
        mBinding.qtVoiceRecord.etVoiceRecord.setText(getString(R.string.chat_gpt_network_err))
        mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.INVISIBLE
    }

    private fun setTtsSuccessText(content: String?) {
        if (activity == null || !isAdded || isDetached) return
        mBinding.qtVoiceRecord.voiceRecording.pauseAnimation()
        mBinding.qtVoiceRecord.voiceRecording.visibility = View.GONE
        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
        var text = content
        // Empty recognition shows a centred prompt with no send option. Non-empty text becomes
        // editable and brings up the send and cancel buttons.
        if (TextUtils.isEmpty(content)) {
            mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.CENTER
            mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
            text = getString(R.string.chat_gpt_recognize_content)
        } else {
            mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.NO_GRAVITY
            //展示发送按钮
            mBinding.qtVoiceRecord.qtVoiceSend.visibility = View.VISIBLE
            mBinding.qtVoiceRecord.voiceRecordCancel.visibility = View.VISIBLE
            mBinding.qtVoiceRecord.voiceRecordCenterCancel.visibility = View.INVISIBLE
            mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.VISIBLE
            mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = true
        }
        mBinding.qtVoiceRecord.etVoiceRecord.setText(text)
    }

    /**
     * Empty text only refreshes the last row. Otherwise up to 20 characters are cut first and then
     * newlines removed, so "Hi\nthere…" of 30 chars is sent as 19 chars.
     */
    private fun languageDetection(text: String?) {
        if (TextUtils.isEmpty(text)) {
            chatAdapter.notifyItemChanged(chatList.lastIndex)
            LogUtils.w(TAG, "languageDetection text isEmpty")
            return
        }
        var content = text!!
        if (text.length > 20) {
            content = text.subSequence(0, 20).toString()
        }
        startLanguageDetection(content.replace("\n", ""))
    }

    /**
     * Rejects empty input and refuses a new question while BaiduChatGpt reports work in progress,
     * so at most one answer streams into chatList.last() at a time.
     */
    private fun startQuestion(content: String?) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (BaiduChatGpt.isWorking()) {
            LogUtils.i(TAG, "isWorking true")
            //上个问题还没有处理完毕
            return
        }
        mBinding.llTemplate.visibility = View.GONE
        //语音输入框隐藏与显示
        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
        mBinding.inputLayout.visibility = View.VISIBLE
        // The question text is passed for two constructor fields; the id comes from
        // ChatGptEntity.generateId.
        val entity = ChatGptEntity(ChatGptEntity.generateId(), ChatGptClassify.CLASSIFY_QUESTION, content, content)
        chatList.add(entity)
        LogUtils.i(TAG, "--->> ${Gson().toJson(chatList)}")
        chatAdapter.setList(chatList)
        scrollToBottom()
        WeikeChatGpt.startQuery(content!!, object : BaseCallback<String>() {
            override fun callback(code: Int, str: String) {
                // -1 stores the failure marker and saves it. 0 appends a chunk. Any other code
                // marks the row complete, starts detection and saves it.
                if (code == -1) {
                    chatList.last().answer = "-1"
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                    ChatGptCacheMgr.saveLastEntity(chatList.last())
                    return
                } else if (code == 0) {
                    showGptReplySteam(str)
                } else {
                    chatList.last().complete = true
                    languageDetection(chatList.last().answer)
                    ChatGptCacheMgr.saveLastEntity(chatList.last())
                }
                scrollToBottom()
            }
        })
        // The new question is saved before any reply arrives; with no answer yet, initLastData
        // would skip it on restore.
        ChatGptCacheMgr.saveLastEntity(entity)
    }

    /**
     * Empty list or empty chunk is ignored. The first chunk sets the answer and refreshes the
     * whole row; later chunks are concatenated and only the last text is refreshed, so "Hel" then
     * "lo" gives "Hello".
     */
    private fun showGptReplySteam(replyContent: String?) {
        if (CollectionUtils.isEmpty(chatList)) {
            LogUtils.i(TAG, "showGptReplySteam  list is null ")
            return
        }
        if (TextUtils.isEmpty(replyContent)) {
            LogUtils.i(TAG, "showGptReplySteam  replyContent isEmpty ")
            return
        }
        val item = chatList.last()
        if (item.answer == null) { //第一个信息
            item.answer = replyContent
            chatAdapter.notifyItemChanged(chatList.lastIndex)
        } else {
            item.answer = item.answer + replyContent
            chatAdapter.refreshLastText()
        }
    }

    internal fun scrollToBottom() {
        // The 50 ms delay lets the new row lay out first. Scrolling by the whole content height is
        // always enough to reach the end.
        mBinding.qtGptLayout.postDelayed({
            mBinding.qtGptLayout.smoothScrollBy(0, mBinding.qtGptContentLayout.height)
        }, 50)
    }

    /**
     * Every row's reminder is cleared, then notes are matched back by id. Notes without a matching
     * row are ignored, and the whole list is redrawn.
     */
    private fun refreshRemind() {
        val entities = ChatGptCacheMgr.getNotes()
        chatList.forEach { it.todoTime = 0 }
        if (CollectionUtils.isNotEmpty(entities)) {
            for (item in entities) {
                val entity = chatList.firstOrNull { it.id == item.id }
                entity?.todoTime = item.todoTime
            }
        }
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * 监听键盘状态
     */
    private fun possiblyResizeChildOfContent() {
        // For example, root 2000 px and visible 1200 px gives a difference of 800 > 500, so the
        // keyboard is taken as shown. Visible 1900 px gives 100, so it is taken as hidden.
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val rootViewHeight = mBinding.qtGptLayout.rootView.height
            val heightDifference = rootViewHeight - usableHeightNow
            mWindowHeight = if (heightDifference > rootViewHeight / 4) {
                // keyboard probably just became visible
                usableHeightNow
            } else {
                // keyboard probably just became hidden
                UIHelper.getWindowHeight(context)
            }
            scrollToBottom()
            mBinding.qtGptLayout.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * 计算窗口可见区域大小
     */
    private fun computeUsableHeight(): Int {
        val rect = Rect()
        mBinding.qtGptLayout.getWindowVisibleDisplayFrame(rect)
        return rect.bottom - rect.top
    }

    /**
     * Code 0 marks only the row whose id string equals tag, so tag "42" marks id 42 and clears all
     * others. Any other code clears every row. An unknown tag leaves the rows unmarked and not
     * redrawn.
     */
    private fun handlerTtsPlay(code: Int, tag: String) {
        if (activity == null || !isAdded || isDetached) return
        chatAdapter.data.forEach { it.isPlaying = false }
        if (code != 0) {
            chatAdapter.notifyDataSetChanged()
            return
        }
        chatAdapter.data.forEach { it.isPlaying = false }
        val entity = chatAdapter.data.firstOrNull { tag == it.id.toString() } ?: return
        entity.isPlaying = true
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Stops TTS, drops the device registration and cancels the countdown, so none of them reach
     * this fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getTtsService().releaseTextSocket()
        ChatDeviceHelper.unregister(ChatGptClassify.CLASSIFY_QUESTION)
        timerUtil.cancel()
    }

    /**
     * Builds a signed GET request with a fresh nonce and a UTC timestamp. The result is fetched on
     * the IO dispatcher and applied on Main, where the detected code is stored on the last row and
     * the row is saved. Every failure path still refreshes the last row so it redraws.
     */
    private fun startLanguageDetection(content: String) {
        val keyId = "YOUR_ACCESS_KEY_ID"
        val keySecret = "YOUR_ACCESS_KEY_SECRET"
        val params = HashMap<String, String>()
        params["Format"] = "JSON"
        params["Version"] = "2018-10-12"
        params["AccessKeyId"] = keyId
        params["SignatureMethod"] = "HMAC-SHA1"
        params["Timestamp"] = toUTCString(Date())
        params["SignatureVersion"] = "1.0"
        params["SignatureNonce"] = UUID.randomUUID().toString()
        params["Action"] = "GetDetectLanguage"
        params["SourceText"] = content

        val signature: String
        try {
            // Signed before "Signature" is added, so the signature itself is not part of the
            // signed parameters.
            signature = SignatureUtils.generate("GET", params, keySecret)
            params["Signature"] = signature
        } catch (e: Exception) {
            LogUtils.i(TAG, "startLanguageDetection signature generation fail")
            chatAdapter.notifyItemChanged(chatList.lastIndex)
            return
        }

        // The query string includes Signature, since it is built after the key is added.
        val url = Host.backend("https://mt.aliyuncs.com/?" + generateSignature(params))
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.getInstance().apiBaiduGpt.getDetectLanguage(url)
                LogUtils.i(TAG, "startLanguageDetection result $result")
                withContext(Dispatchers.Main) {
                    // An empty detection result leaves languageCode unchanged and only redraws the
                    // row.
                    if (TextUtils.isEmpty(result.DetectedLanguage)) {
                        LogUtils.i(TAG, "startLanguageDetection fail ")
                        chatAdapter.notifyItemChanged(chatList.lastIndex)
                        return@withContext
                    }
                    LogUtils.i(TAG, "startLanguageDetection ${result.DetectedLanguage}")
                    chatList.last().languageCode = result.DetectedLanguage
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                    scrollToBottom()
                    ChatGptCacheMgr.saveLastEntity(chatList.last())
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "startLanguageDetection e ${e.message}")
                withContext(Dispatchers.Main) {
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
            }
        }

    }

    /**
     * This builds the query string with keys in sorted order and values percent-encoded. For
     * example, {b=2, a=1} gives "a=1&b=2".
     */
    private fun generateSignature(data: Map<String, String>): String {
        val keys = data.keys.toTypedArray()
        // Keys are sorted by String natural order, which compares code points, so "AccessKeyId"
        // comes before "Action" and uppercase sorts before lowercase.
        Arrays.sort(keys)
        val sb = StringBuilder()
        for (i in keys.indices) {
            val key = keys[i]
            val value = data[key]
            // URLEncoder form-encodes, so "a b*~" becomes "a+b*%7E". The replacements turn that
            // into "a%20b%2A~", while a literal "+" is already "%2B".
            sb.append(key).append("=").append(
                URLEncoder.encode(value ?: "", "UTF-8")
                    .replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
            )
            if (i < keys.size - 1) {
                sb.append("&")
            }
        }
        return sb.toString()
    }

    private fun toUTCString(date: Date): String {
        // Formats in a zone with zero offset, and the literal 'Z' marks the time as UTC.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = SimpleTimeZone(0, "UTC")
        return sdf.format(date)
    }


}
