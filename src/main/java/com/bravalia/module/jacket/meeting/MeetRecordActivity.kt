/*
 * Runs a live meeting-recording screen that takes a MeetRecordBean from the intent and starts
 * MeetHelper with three callbacks: transcript text, translated text and record state. The activity
 * shows the transcript, an optional translation panel and an elapsed-time chronometer. Pause and
 * resume, language changes, device-state events and error dialogs all lead either to discarding
 * the record or to endHandler. endHandler stops MeetHelper and calls the view model's convertWav.
 * Its completion triggers meetingSummary, whose summaryLiveData result reaches handlerEnd, which
 * saves the bean to MeetCache and opens MeetDetailActivity. The chronometer base and rangeTime
 * together carry elapsed recording time across pauses.
 */
package com.bravalia.module.jacket.meeting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.R as commonR
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.ai.meet.MeetHelper
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.ActivityMeetingRecordBinding

class MeetRecordActivity : BaseActivity<MeetViewModel, ActivityMeetingRecordBinding>() {
    private var mVoiceEndDialog: BaseCommonDialog? = null
    private var mErrDialog: BaseCommonDialog? = null
    private var mRecordExitTip: BaseCommonDialog? = null
    private var mSelectLan = 0
    /**
     * Set when the language menu is tapped before the language list has loaded; the
     * languageListLiveData observer opens the dialog once and clears it.
     */
    private var isLangDialogPending = false
    private var mMeetSummaryDialog: BaseCommonDialog? = null
    /**
     * Milliseconds shown on the chronometer when it last stopped; resuming sets base to now minus
     * this value. For example, pausing at 90000 ms and resuming later still shows 01:30.
     */
    private var rangeTime = 0
    private var langBefore = AiLanguage()
    private var langAfter = AiLanguage()
    /**
     * Holds only finalized recognition segments (code 1); interim text is displayed after it but
     * never stored here.
     */
    private var langString = StringBuffer()

    private val mMeetBean: MeetRecordBean by lazy {
        // Read on first access; a missing extra or a value of another type makes this cast throw.
        intent.getSerializableExtra("meetInfo") as MeetRecordBean
    }
    /**
     * A languageId of 0 means "no translation": it hides the translation panel and leaves
     * translateText empty in handlerEnd.
     */
    private val noTranslate: AiLanguage by lazy {
        AiLanguage(
            0, getString(
                R.string.string_no_trans
            ), getString(
                R.string.string_no_trans
            )
        )
    }

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService()
            .registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        LogUtils.i(TAG, "主题: " + mMeetBean.meetTheme)
        val before = mMeetBean.langBefore
        val after = mMeetBean.langAfter
        // Both languages are required to configure MeetHelper, so without them the screen closes
        // instead of recording.
        if (before == null || after == null) {
            finish()
            return
        }
        langBefore = before
        langAfter = after
    }

    override fun initViews() {
        super.initViews()
        mBinding.mRTranslate.visibility = if (langAfter.languageId == 0) View.GONE else View.VISIBLE
        mBinding.myTitleBar.tvTitle.text = mMeetBean.meetTheme
        mBinding.myTitleBar.isShowMenuOrGone(true)
        mBinding.myTitleBar.tvMenu.background =
            resources.getDrawable(commonR.drawable.shape_ff7300_r6_line)
        mBinding.myTitleBar.tvMenu.setTextColor(resources.getColor(R.color.color_ff7300))
        //设置语言Lan内部图标间距
        val para = mBinding.myTitleBar.tvMenu.layoutParams as FrameLayout.LayoutParams
        mBinding.myTitleBar.tvMenu.layoutParams = para
        para.setMargins(UIHelper.dp2px(2f), 0, UIHelper.dp2px(5f), 0)
        initClick()
        // Recording starts as soon as the views are ready; the loading dialog stays up until
        // recordState reports 2 or an error.
        startHandler()
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun initClick() {
        mBinding.myTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                exitTipDialog()
            }

            override fun onClickMenu() {
                mSelectLan = 0
                // A loaded list opens the dialog at once; otherwise it is requested and the
                // observer opens the dialog when data arrives.
                val data = mViewModel.languageListLiveData.value ?: mutableListOf()
                if (data.isNotEmpty()) {
                    showLangDialog(data)
                } else {
                    isLangDialogPending = true
                    mViewModel.requestLangList()
                }
            }
        })
        ClickUtils.applySingleDebouncing(mBinding.mRVoiceEnd) { v: View? ->
            if (TextUtils.isEmpty(mBinding.mROldTv.text.toString())) {
                LogUtils.i(TAG, "会议记录为空")
                ToastUtils.showShort(getString(R.string.jacket_m_not_content))
            } else {
                LogUtils.i(TAG, "根据会议记录生成会议摘要")
                endDialog()
            }
        }


        ClickUtils.applySingleDebouncing(mBinding.mRVoiceStop) { v: View? ->
            if (MeetHelper.isResume()) {
                MeetHelper.pause()
                mBinding.mRVoiceStop.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
                // Elapsed time is saved before stopping so that the resume branch can restore it.
                rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
                mBinding.mRVoiceTv.text = getString(R.string.jacket_m_stop_r)
                mBinding.mRVoiceTimeTv.stop()
            } else {
                MeetHelper.resume()
                mBinding.mRVoiceStop.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_m_voice_stop)
                // Moving base back by rangeTime makes the chronometer continue from the paused
                // value instead of restarting at zero.
                mBinding.mRVoiceTimeTv.base = SystemClock.elapsedRealtime() - rangeTime
                mBinding.mRVoiceTv.text = getString(R.string.jacket_m_recording)
                mBinding.mRVoiceTimeTv.start()
            }
        }

        mBinding.mRVoiceTimeTv.setOnChronometerTickListener { chronometer ->
            val time = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base) / 1000
            val min = time / 60
            val hour = min / 60
            setFormat(mBinding.mRVoiceTimeTv, hour)
        }
    }

    /**
     * Pads the chronometer text to a fixed HH:MM:SS width. Hour 0 gives "00:%s" (00:05:30), hours
     * 1–9 give "0%s" (01:02:05), and 10 or more use plain "%s". The second check overrides the
     * first.
     */
    private fun setFormat(chronometer: Chronometer, hour: Long) {
        if (hour > 0) {
            chronometer.format = "0%s"
        }
        if (hour > 9) {
            chronometer.format = "%s"
        }
        if (hour <= 0) {
            chronometer.format = "00:%s"
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) { data: MutableList<AiLanguage> ->
            if (data.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(data)
            }
        }
        // Audio conversion finishing is the signal to request the summary, using the current
        // transcript.
        mViewModel.convertWavLiveData.observe(this) {
            mViewModel.meetingSummary(mBinding.mROldTv.text.toString())
        }
        mViewModel.summaryLiveData.observe(this) {
            // A null summary still completes the flow, saving an empty summary and opening the
            // detail screen.
            if (it == null) {
                mMeetBean.summaryText = ""
                handlerEnd()
            } else {
                val stringBuffer = StringBuffer()
                // Paragraph summaries are joined with no separator between them.
                for (s in it.summarization.paragraphSummary) {
                    stringBuffer.append(s)
                }
                LogUtils.i(TAG, "meet summary is ", stringBuffer)
                mMeetBean.summaryText = stringBuffer.toString()
                handlerEnd()
            }
        }

    }


    /**
     * Keeps the panel visibility, the bean and MeetHelper in step with the current langAfter.
     */
    private fun changeTranslateLan() {
        if (langAfter.languageId == 0) {
            mBinding.mRTranslate.visibility = View.GONE
        } else {
            mBinding.mRTranslate.visibility = View.VISIBLE
        }
        mMeetBean.langAfter = langAfter
        MeetHelper.setLanguageCode(langBefore, langAfter)
    }

    private fun exitTipDialog() {
        val builder = BaseCommonDialog.Builder(this)
        // Any earlier instance is dismissed first so repeated back presses do not stack dialogs.
        mRecordExitTip?.dismiss()
        mRecordExitTip =
            builder.addContentViewRoot(R.layout.dialog_record_exit_tip).setGravity(Gravity.CENTER)
                .setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
                .addViewOnclick(R.id.dialog_exit_cancel) { view: View? ->
                    mRecordExitTip?.dismiss()
                }.addViewOnclick(
                    R.id.dialog_exit_ok
                ) { _: View? ->
                    mRecordExitTip?.dismiss()
                    // Confirming exit deletes the cached record and closes without a summary.
                    MeetCache.remove(mMeetBean)
                    finish()
                }.builder()
        mRecordExitTip?.show()
    }

    private fun bleErrDialog() {
        LogUtils.i(TAG, "bleErrDialog")
        mErrDialog?.dismiss()
        mErrDialog = BaseCommonDialog.Builder(this).addContentViewRoot(R.layout.dialog_meet_err)
            .setGravity(Gravity.CENTER).setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
            .setDescribeTextContent(R.id.dialog_err_title, getString(R.string.jacket_m_ble_err))
            .addViewOnclick(
                R.id.dialog_err_tv
            ) {
                mErrDialog?.dismiss()
                // The Bluetooth error dialog's only button ends recording and continues to the
                // summary flow.
                endHandler()
            }.builder()
        mErrDialog?.show()
    }

    private fun errDialog() {
        val builder = BaseCommonDialog.Builder(this)
        // isEdit is true when nothing has been recognized. Cancel then discards the record; with
        // text present, cancel ends recording and summarizes it.
        val isEdit = TextUtils.isEmpty(mBinding.mROldTv.text.toString())
        mErrDialog?.dismiss()
        mErrDialog =
            builder.addContentViewRoot(R.layout.dialog_record_err).setGravity(Gravity.CENTER)
                .setCancelTouchOut(
                    false
                )
                .setTextContentTitle(
                    R.id.dialog_common_content,
                    if (!isEdit) getString(R.string.jacket_m_net_err) else getString(R.string.jacket_m_net_err_a)
                )
                .setBottomLayoutVisible(View.GONE).addViewOnclick(R.id.dialog_exit_cancel) {
                    mErrDialog?.dismiss()
                    if (isEdit) {
                        MeetCache.remove(mMeetBean)
                        finish()
                    } else {
                        endHandler()
                    }
                }
                .addViewOnclick(
                    R.id.dialog_exit_ok
                ) {
                    mErrDialog?.dismiss()
                    // Retry shows loading, stops the clock and restarts the port. The next
                    // recordState 2 restarts the chronometer and dismisses the loading dialog.
                    LoadingDialog.showLoading(this)
                    mBinding.mRVoiceTimeTv.stop()
                    MeetHelper.restartPort()
                }.builder()
        mErrDialog?.show()
    }

    private fun summaryLoadingDialog() {
        LogUtils.i(TAG, "summaryLoadingDialog")
        val builder = BaseCommonDialog.Builder(this)
        mMeetSummaryDialog?.dismiss()
        mMeetSummaryDialog =
            builder.addContentViewRoot(R.layout.dialog_summary_end).setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE).builder()
        mMeetSummaryDialog?.show()
        // The audio path is taken from MeetHelper before conversion; the convertWavLiveData
        // observer continues the chain.
        mMeetBean.audioPath = MeetHelper.filePath
        mViewModel.convertWav(mMeetBean)
    }


    /**
     * Final step of ending: fills text, duration, audio path and translation into the bean, saves
     * it, and opens the detail screen. finish keeps back navigation from returning to the
     * recorder.
     */
    private fun handlerEnd() {
        mMeetSummaryDialog?.dismiss()
        val meetRecordBean = mMeetBean
        meetRecordBean.text = mBinding.mROldTv.text?.toString()?.trim()?:""
        meetRecordBean.audioDuration = MeetHelper.getDuration()
        meetRecordBean.audioPath =
            MeetHelper.filePath
        val after = mMeetBean.langAfter
        // Translation text is blanked only when a target language exists with id 0; a null
        // langAfter keeps whatever the panel shows.
        val translateText = if (after != null && after.languageId == 0) {
            ""
        } else {
            mBinding.mRTranslateTv.text.toString().trim()
        }
        meetRecordBean.translateText = translateText
        //保存到本地
        MeetCache.save(meetRecordBean)
        //跳转到摘要页面
        val bundle = Bundle()
        bundle.putSerializable("meetInfo", meetRecordBean)
        Navigator.start(this, MeetDetailActivity::class.java, bundle)
        finish()
    }

    private fun endDialog() {
        LogUtils.i(TAG, "loadingDialog")
        val builder = BaseCommonDialog.Builder(this)
        mVoiceEndDialog?.dismiss()
        mVoiceEndDialog =
            builder.addContentViewRoot(R.layout.dialog_voice_end).setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE).setTitle(getString(R.string.tip89))
                .setTextContentTitle(
                    R.id.dialog_common_content,
                    getString(R.string.jacket_m_end_r)
                )
                .addViewOnclick(R.id.dialog_voice_cancel) { view: View? -> mVoiceEndDialog?.dismiss() }
                .addViewOnclick(
                    R.id.dialog_voice_end
                ) {
                    mVoiceEndDialog?.dismiss()
                    // Confirming the end dialog goes straight into endHandler.
                    endHandler()
                }.builder()
        mVoiceEndDialog?.show()
    }

    /**
     * Callbacks and languages are set before start so that the earliest events reach this screen.
     */
    private fun startHandler() {
        LoadingDialog.showLoading(this)
        MeetHelper.setAsrViewCallback(asrViewCallback)
        MeetHelper.setTsCallback(tsCallback)
        MeetHelper.setLanguageCode(langBefore,langAfter)
        MeetHelper.setRecordState(recordState)
        MeetHelper.start()
    }

    private fun endHandler() {
        LogUtils.i(TAG, " endHandler")
        // MeetHelper is destroyed here and again in onDestroy whenever this path ran.
        MeetHelper.destroy()
        mBinding.mRVoiceTimeTv.stop()
        rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
        mBinding.mRVoiceStop.background =
            ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
        summaryLoadingDialog()
    }

    /**
     * Handles recordState -2 by putting the UI into the paused state and then ending with a
     * summary.
     */
    private fun balanceErr() {
        mBinding.mRVoiceTimeTv.stop()
        mBinding.mRVoiceStop.background =
            ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
        rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
        mBinding.mRVoiceTv.text = getString(R.string.jacket_m_stop_r)
        endHandler()
    }

    /**
     * Back goes through the same exit confirmation as the title-bar back button.
     */
    override fun onBackPressed() {
        exitTipDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, " onDestroy")
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        MeetHelper.destroy()
    }

    private val asrViewCallback = object : SimpleCallback<MeetRecordActivity, String>(this) {
        override fun onCallback(code: Int, result: String) {
            // Code 1 is a finalized segment that is appended permanently. Any other code is
            // interim text shown after the committed text and replaced by the next callback.
            if (code == 1) {
                langString.append(result)
                mBinding.mROldTv.text = langString.toString()
                mBinding.mROldRv.smoothScrollTo(0, mBinding.mROldTv.height)
            } else {
                mBinding.mROldTv.text = langString.toString() + result
                // The short delay lets the TextView lay out the new text before scrolling to its
                // new height.
                Handler(Looper.getMainLooper()).postDelayed(
                    { mBinding.mROldRv.smoothScrollTo(0, mBinding.mROldTv.height) }, 50
                )
            }
        }
    }

    private val tsCallback = object : SimpleCallback<MeetRecordActivity, String>(this) {
        override fun onCallback(ret: Int, t: String) {
            // Translated text is appended only while the panel is visible; text arriving while it
            // is hidden is dropped.
            if (mBinding.mRTranslate.visibility == View.VISIBLE) {
                mBinding.mRTranslateTv.append(t)
                Handler(Looper.getMainLooper()).postDelayed(
                    { mBinding.mRTranslateRv.smoothScrollTo(0, mBinding.mRTranslateTv.height) }, 50
                )
            }
        }
    }

    private val recordState = object : SimpleCallback<MeetRecordActivity, Int>(this) {
        override fun onCallback(ret: Int, t: Int) {
            LogUtils.i(TAG, "record recordState $ret")
            when (ret) {
                -1, 1 -> {
                    LoadingDialog.dismissLoading()
                    errDialog()
                }

                // recording launched
                2 -> {
                    // The tag marks that the base was set. Later launches, such as after
                    // restartPort, keep the original base instead of resetting it.
                    if (mBinding.mRVoiceTimeTv.tag == null) {
                        mBinding.mRVoiceTimeTv.base = SystemClock.elapsedRealtime()
                        mBinding.mRVoiceTimeTv.tag = true
                    }
                    mBinding.mRVoiceTimeTv.start()
                    mBinding.mRVoiceStop.background =
                        ContextCompat.getDrawable(this@MeetRecordActivity, R.drawable.ic_m_voice_stop)
                    LoadingDialog.dismissLoading()
                    LogUtils.i(TAG, "record launch success")
                }

                // State 3 ends recording and runs the summary flow.
                3 -> {
                    endHandler()
                }

                -2 -> balanceErr()
            }
        }
    }


    /**
     * 当前支持语言
     */
    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        // noTranslate is inserted once at index 0. The list passed in may be the LiveData's own
        // list, which would then be changed in place.
        if (!langList.any { it.languageId == 0 })
            langList.add(0, noTranslate)
        langList.forEach {
            // The current target is pre-checked and the source language is disabled, so the target
            // cannot be set equal to the source.
            it.isCheck = it.languageId == langAfter.languageId
            it.isEnable = it.languageId != langBefore.languageId
        }
        HSSelectLTTDialog(
            context,
            langList
        ) {
            // Choosing no translation is applied locally and the port is restarted. Any other
            // choice goes through switchLanguage, which applies it only on success.
            if (it.languageId == 0) {
                langAfter = it
                changeTranslateLan()
                MeetHelper.restartPort()
            } else
                switchLanguage(langBefore, it)
        }.show()
    }

    private fun switchLanguage(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "switchLanguage")
        showLoading()
        MeetHelper.switchLanguage(from, to) {
            //切换结果
            LogUtils.d(TAG, "switchLanguage result = $it")
            // Views and dialogs are touched here, so the result is handled on the UI thread.
            runOnUiThread {
                dismissLoading()
                if (it) {
                    // The languages change only after MeetHelper reports success; on failure the
                    // previous pair stays active.
                    langBefore = from
                    langAfter = to
                    changeTranslateLan()
                }
            }
        }
    }

    private val mStateListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, value: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected opens the Bluetooth error dialog, unless the
                    // summary or error dialog is already showing.
                    if (value != DeviceState.STATE_CONNECTED) {
                        //没有蓝牙时
                        if (mMeetSummaryDialog?.isShowing == true || mErrDialog?.isShowing == true) {
                            return
                        }
                        bleErrDialog()
                    }
                }

                EventType.TYPE_BLUETOOTH_ASSISTANT_KEY -> {
                    // The assistant key event puts the UI into its paused state and saves
                    // rangeTime, like the pause branch of the stop button.
                    mBinding.mRVoiceStop.background =
                        ContextCompat.getDrawable(this@MeetRecordActivity, R.drawable.ic_m_voice_play)
                    rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
                    mBinding.mRVoiceTv.text = getString(R.string.jacket_m_stop_r)
                    mBinding.mRVoiceTimeTv.stop()
                }
                else -> {}
            }
        }
    }
}
