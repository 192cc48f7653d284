/*
 * Base screen for asking a chat service to generate text. A subclass supplies the classify value
 * and the question, the generate button sends it, and the streamed answer fills a result panel
 * that can be copied or turned into a reminder. One callback serves both queries started here
 * through WeikeChatGpt and questions started from the device through ChatDeviceHelper, so both
 * paths share the result text, the current entity and the isDeviceQuestion flag. The generate
 * button has three states: 0 is idle, 1 is generating and 2 is regenerate. Registration in
 * initViews is paired with unregistration in onDestroy.
 */
package com.bravalia.module.gpt.activity

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClipboardUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.baidu.BaiduChatGpt
import com.bravalia.module.gpt.baidu.WeikeChatGpt
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.utils.ChatDeviceHelper
import com.bravalia.module.gpt.utils.ChatGptCacheMgr
import com.bravalia.module.gpt.view.RemindTimeDialog

abstract class CreateBaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {
    /**
     * Set when the device starts a question, and cleared by refreshBtn(0). While set, the next
     * button press reuses the last cached entity's texts instead of the subclass hooks.
     */
    private var isDeviceQuestion: Boolean = false
    private lateinit var resultLayout: LinearLayoutCompat
    private lateinit var addRemind: LinearLayoutCompat
    private lateinit var tvResult: TextView
    private lateinit var tvResultCopy: TextView
    private lateinit var tvAddRemind: TextView
    private lateinit var scroll: NestedScrollView
    private lateinit var aiLayout: LinearLayoutCompat
    private lateinit var aiLoading: LottieAnimationView
    private lateinit var aiTv: TextView
    /**
     * Holds the question whose answer is shown, replaced on each new query. The reminder button
     * and the code-1 callback act on it.
     */
    private var entity: ChatGptEntity? = null

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        // This routes questions started from the device to the same callback used by question(),
        // keyed by classify().
        ChatDeviceHelper.register(classify(), callback)
        val titleBar = mBinding.root.findViewById<MyTitleBar>(R.id.title_bar)!!
        titleBar.setCallBack {
            finish()
        }
        scroll = mBinding.root.findViewById(R.id.create_scroll)!!
        initResult()
        initCommit()
        // Starts in the idle state with the loading animation hidden.
        refreshBtn(0)
    }

    private fun initResult() {
        resultLayout = scroll.findViewById(R.id.view_gpt_result)!!
        tvResult = resultLayout.findViewById(R.id.tv_result)!!
        tvResultCopy = resultLayout.findViewById(R.id.tv_result_copy)!!
        tvAddRemind = resultLayout.findViewById(R.id.tv_add_remind)!!
        addRemind = resultLayout.findViewById(R.id.add_remind_layout)!!
        resultLayout.visibility = View.GONE
        tvResultCopy.setOnClickListener {
            // Copying and reminders are blocked while a query runs, so a half-streamed answer is
            // never copied or saved.
            if (BaiduChatGpt.isWorking()) {
                ToastUtils.showToast(getString(R.string.chat_gpt_waiting))
                return@setOnClickListener
            }
            ClipboardUtils.copyText(tvResult.text)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        addRemind.setOnClickListener {
            if (BaiduChatGpt.isWorking()) {
                ToastUtils.showToast(getString(R.string.chat_gpt_waiting))
                return@setOnClickListener
            }
            val entity = entity ?: return@setOnClickListener
            if (entity.todoTime > 0) {
                ChatGptCacheMgr.removeNote(entity)
                refreshRemind()
            } else {
                RemindTimeDialog.showDialog(context, entity, object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        refreshRemind()
                    }
                })
            }
        }
    }

    fun refreshRemind() {
        val entity = entity
        if (entity != null && entity.todoTime > 0) {
            tvAddRemind.text = getString(R.string.chat_cancel)
        } else {
            tvAddRemind.text = getString(R.string.chat_gpt_add)
        }
    }

    private fun initCommit() {
        aiLayout = mBinding.root.findViewById(R.id.ai_layout)!!
        aiLoading = aiLayout.findViewById(R.id.ai_loading)!!
        aiTv = aiLayout.findViewById(R.id.ai_tv)!!
        aiLayout.setOnClickListener {
            question()
        }
    }

    /**
     * Chunks arrive with code 0, the end with code 1 and a failure with -1. Any other code runs no
     * branch here but still triggers the scroll below.
     */
    val callback = object : SimpleCallback<CreateBaseActivity<VM, VB>, String>(this) {
        override fun onCallback(code: Int, answer: String) {
            // 9527: a question was started from the device side
            if (code == ChatDeviceHelper.CODE_DEVICE_QUESTION) {
                isDeviceQuestion = true
                refreshBtn(1)
                tvResult.text = ""
                resultLayout.visibility = View.GONE
                // A device question gets its entity from the cache's last entry for this
                // classify() rather than building one here.
                entity = ChatGptCacheMgr.getLastEntity(classify())
                refreshRemind()
            }
            when (code) {
                0 -> {
                    resultLayout.visibility = View.VISIBLE
                    // The answer is streamed in pieces, so each piece is appended and not set.
                    // tvResult is cleared before each new query.
                    tvResult.append(answer)
                }

                1 -> {
                    // Code 1 ends the answer (its text is empty): the streamed pieces shown are
                    // stored on the current entity, and the button switches to regenerate.
                    entity?.answer = tvResult.text.toString()
                    refreshBtn(2)
                }

                -1 -> {
                    resultLayout.visibility = View.GONE
                    ToastUtils.showToast(getString(R.string.chat_gpt_question_error))
                    refreshBtn(0)
                    // The return skips the auto-scroll, because the panel was just hidden.
                    return
                }
            }
            // The 100 ms delay gives the layout time to grow after the append before it scrolls
            // down by the panel's offset plus its height.
            scroll.postDelayed({
                scroll.smoothScrollBy(
                    0, resultLayout.scrollY + resultLayout.height
                )
            }, 100)
        }
    }

    /**
     * Only states 0 and 1 set the background. State 2 keeps the bg_ai_btn background left by state
     * 1 and only changes the label and stops the animation.
     */
    fun refreshBtn(type: Int) {
        when (type) {
            0 -> {
                isDeviceQuestion = false
                aiTv.text = getString(R.string.chat_gpt_generator)
                aiLayout.setBackgroundResource(R.drawable.normal_bg)
                destroyAnimation()
            }

            1 -> {
                aiLayout.setBackgroundResource(R.drawable.bg_ai_btn)
                aiLoading.visibility = View.VISIBLE
                aiTv.text = getString(R.string.chat_gpt_generating)
                aiLoading.playAnimation()
            }

            2 -> {
                aiTv.text = getString(R.string.chat_gpt_regeneration)
                destroyAnimation()
            }
        }
    }

    /**
     * Used by states 0 and 2: the animation is paused as well as hidden, so it does not keep
     * playing unseen.
     */
    private fun destroyAnimation() {
        aiLoading.visibility = View.GONE
        aiLoading.pauseAnimation()
    }

    abstract fun classify(): ChatGptClassify

    /**
     * Becomes the entity's question text. createRealQuestion() is the text actually sent to the
     * service.
     */
    abstract fun createQuestion(): String?

    abstract fun createRealQuestion(): String


    private fun question() {
        if (BaiduChatGpt.isWorking()) {
            ToastUtils.showToast(getString(R.string.chat_gpt_waiting))
            return
        }
        var realQuestion: String
        var question: String?
        val lastEntity = if (isDeviceQuestion)
            ChatGptCacheMgr.getLastEntity(classify()) else null
        question = lastEntity?.question ?: createQuestion()
        realQuestion = lastEntity?.realQuestion ?: createRealQuestion()
        // If either text is empty the press is only logged, and the button and result panel stay
        // as they were.
        if (TextUtils.isEmpty(realQuestion) || TextUtils.isEmpty(question)) {
            LogUtils.w(TAG, "question isEmpty")
            return
        }
        refreshBtn(1)
        resultLayout.visibility = View.GONE
        tvResult.text = ""
        entity = ChatGptEntity(
            ChatGptEntity.generateId(), classify(),
            question, realQuestion
        )
        refreshRemind()
        // Only realQuestion is sent. Answers come back through the shared callback.
        WeikeChatGpt.startQuery(realQuestion, callback)
    }

    fun clearInput(et: EditText) {
        et.setText("")
    }

        /**
         * Subclasses attach this to their inputs. Any edit made while no query runs resets the
         * button to idle and clears isDeviceQuestion, so the next press uses the typed input.
         */
        fun EditText.inputChangeWatch() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!BaiduChatGpt.isWorking()) {
                    refreshBtn(0)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Touch-down events are checked before normal dispatch, so a tap outside the focused field
     * closes the keyboard and is still delivered.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = (context as? Activity?)?.currentFocus
            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The bounds are strict, so a touch exactly on an edge counts as outside. Example:
     * left 40, top 200, width 300, height 80 gives right 340 and bottom 280, so a touch at (100,
     * 300) is outside and the keyboard hides.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val editTextLocation = intArrayOf(0, 0)
            v.getLocationInWindow(editTextLocation)
            val left: Int = editTextLocation[0]
            val top: Int = editTextLocation[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun hideKeyboard(token: IBinder?) {
        // Without a window token there is nothing to hide from, so the call is skipped.
        if (token != null) {
            val im = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews so the helper stops delivering to this
        // finished activity.
        ChatDeviceHelper.unregister(classify())
    }
}
