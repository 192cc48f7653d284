/*
 * Shows one saved meeting record, passed in the intent under "meetInfo", as two pages in a
 * ViewPager2 (index 0 summary, index 1 original text), together with an audio player, an export
 * flow and a translation flow. The translate button stores the visible page in
 * tempCurrentFragment. Every dialog and observer after that uses this index to pick that page's
 * fragment, target language and showTextStatus. Results from the view model (translation, summary,
 * Word export, language list) arrive through LiveData observers. These observers update the shared
 * MeetRecordBean and persist it with MeetCache.save. Player callbacks drive the seek bar and play
 * icon, and isStart decides between starting and resuming.
 */
package com.bravalia.module.jacket.meeting

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.network.entity.meeting.AIMettingSummary
import com.bravalia.common.network.entity.meeting.Content
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.TimeUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.adapter.ViewPager2Adapter
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.AudioPort
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.ActivityMeetDetailsBinding

class MeetDetailActivity : BaseActivity<MeetViewModel, ActivityMeetDetailsBinding>() {

    /**
     * Each dialog field holds the current instance, so each builder method dismisses the old one
     * before replacing it.
     */
    private var mDownloadDialog: BaseCommonDialog? = null
    private var mErrDialog: BaseCommonDialog? = null
    private var mTranslateInProgressDialog: BaseCommonDialog? = null
    private var mTranslateDialog: BaseCommonDialog? = null
    /**
     * True once startPlay has run and until playback reports completion or the activity is
     * destroyed. The play button uses it to choose resumePlay over startPlay.
     */
    private var isStart = false

    private val v2adapter by lazy { ViewPager2Adapter(this) }
    /**
     * Read lazily from the intent; the cast to a non-null type throws if the extra is missing.
     */
    private val mMeetBean by lazy { intent.getSerializableExtra("meetInfo") as MeetRecordBean }

    /**
     * Receives the same bean through its arguments, so both pages read one shared object.
     */
    private val summaryFragment: MeetSummaryFragment by lazy {
        MeetSummaryFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("meetInfo", mMeetBean)
            arguments = bundle
        }
    }

    private var oldFragment = MeetOldFragment()
    /**
     * Target language per page. initData sets both to the id 0 no-translation entry, then
     * initDialogStatus may restore the original page's saved language.
     */
    private var summaryLanguage: AiLanguage = AiLanguage()
    private var oldLanguage: AiLanguage = AiLanguage()
    /**
     * Page index captured when translate is tapped, not live: if the user swipes later,
     * translation results still go to the page captured here.
     */
    private var tempCurrentFragment = 0
    /**
     * Set when the language list had to be fetched first, so the list observer opens the picker
     * exactly once when the data arrives.
     */
    private var isLangDialogPending = false

    private val play : AudioPort = AiPortFactory.createAudio()

    override fun initData() {
        super.initData()
        LogUtils.i(TAG, "时长: " + mMeetBean.audioDuration)
        // Without a source language the screen closes, because translateLoadingDialog later
        // dereferences langBefore with !!.
        if (mMeetBean.langBefore == null) {
            finish()
            return
        }
        summaryLanguage = noTranslate
        oldLanguage = noTranslate
        initDialogStatus()
    }

    override fun loadData() {
        super.loadData()
        // Only texts longer than 100 characters count as needing a summary. A missing one triggers
        // the retryable error, posted to the main looper 200 ms later.
        if (mMeetBean.text.length > 100 && TextUtils.isEmpty(mMeetBean.summaryText)) {
            Handler(Looper.getMainLooper()).postDelayed({ showErrSummary() }, 200)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.myTitleBar.setCallBack { finish() }
        mBinding.myTitleBar.tvTitle.text = mMeetBean.meetTheme
        // Order fixes the page indexes that the tab clicks, onPageSelected and every
        // tempCurrentFragment check rely on.
        v2adapter.addFragment(summaryFragment).addFragment(oldFragment)
        mBinding.viewPager2.adapter = v2adapter
        mBinding.viewPager2.offscreenPageLimit = 2
        mBinding.viewPager2.currentItem = 0
        mBinding.mDSummary.setOnClickListener { mBinding.viewPager2.currentItem = 0 }
        mBinding.mDOld.setOnClickListener { mBinding.viewPager2.currentItem = 1 }

        val bundle = Bundle()
        bundle.putSerializable("meetInfo", mMeetBean)
        oldFragment.arguments = bundle
        mBinding.mDCrrentTime.text = "00:00"
        // audioDuration is in milliseconds and is passed as whole seconds, e.g. 125000 becomes
        // 125.
        mBinding.mDTime.text =
            TimeUtils.formattedMusicDuration(mMeetBean.audioDuration / 1000)
        initListener()
    }

    private fun initListener() {
        play.setCallback(mAudioPlay)
        ClickUtils.applySingleDebouncing(mBinding.mDDownload) { downloadDialog() }
        ClickUtils.applySingleDebouncing(mBinding.mDTranslate) {
            tempCurrentFragment = mBinding.viewPager2.currentItem
            // With a cached list the full translate dialog opens. Otherwise a fetch is requested,
            // and the observer opens only the language picker once the list arrives.
            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) translateDialog(langList)
            else { isLangDialogPending = true; mViewModel.requestLangList() }
        }

        ClickUtils.applySingleDebouncing(mBinding.mDPlay) {
            if (play.isPlaying()) {
                play.pausePlay()
            } else {
                if (isStart) {
                    play.resumePlay()
                } else {
                    // Source 0 records play from wavPath and other sources from audioPath.
                    play.startPlay(if (mMeetBean.source == 0) mMeetBean.wavPath else mMeetBean.audioPath)

                    isStart = true
                }
            }
        }

        mBinding.playSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                // Only user drags seek. Progress set from the player callback arrives with
                // fromUser false and would otherwise seek in a loop.
                if (!b) {
                    return
                }
                seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The selected page's tab is bold in the highlight colour, and the other tab is
                // normal weight in the muted colour.
                if (position == 0) {
                    mBinding.mDSummary.setTypeface(null, Typeface.BOLD)
                    mBinding.mDSummary.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ff7300
                        )
                    )
                    mBinding.mDOld.setTypeface(null, Typeface.NORMAL)
                    mBinding.mDOld.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_817F7D
                        )
                    )
                } else {
                    mBinding.mDSummary.setTypeface(null, Typeface.NORMAL)
                    mBinding.mDSummary.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_817F7D
                        )
                    )
                    mBinding.mDOld.setTypeface(null, Typeface.BOLD)
                    mBinding.mDOld.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ff7300
                        )
                    )
                }
            }
        })
    }

    override fun addObserve() {
        super.addObserve()
        //翻译返回
        mViewModel.translateLiveData.observe(this) {
            mTranslateInProgressDialog?.dismiss()
            // An empty result shows the translation-failure dialog (isS false) and leaves the bean
            // unchanged.
            if (TextUtils.isEmpty(it)) {
                errDialog(false)
                return@observe
            }
            // Status 2 replaces the page text with the translation, and status 1 passes it to be
            // shown beside the original. With status 0 the result is dropped and nothing is saved.
            if (getPageTextStatus() == 2) {
                if (tempCurrentFragment == 0) {
                    mMeetBean.translateSummaryText = it
                    summaryFragment.setReceivedBundle(it)
                } else {
                    mMeetBean.translateText = it
                    // Only the original-text page records its target language on the bean; the
                    // summary page's language is not stored.
                    mMeetBean.langAfter = oldLanguage
                    oldFragment.setReceivedBundle(it)
                }
                MeetCache.save(mMeetBean)
            } else if (getPageTextStatus() == 1){
                if (tempCurrentFragment == 0) {
                    mMeetBean.translateSummaryText = it
                    summaryFragment.setReceivedTransBundle(it)
                } else {
                    mMeetBean.translateText = it
                    mMeetBean.langAfter = oldLanguage
                    oldFragment.setReceivedTransBundle(it)
                }
                MeetCache.save(mMeetBean)
            }
        }
        //导出结果返回
        mViewModel.toWordLiveData.observe(this) {
            // The export dialog stays open while exporting and closes here on both success and
            // failure.
            mDownloadDialog?.dismiss()
            if (!it) {
                ToastUtils.showToast("文件导出失败")
                return@observe
            }
            val bundle = Bundle()
            bundle.putSerializable("meetInfo", mMeetBean)
            Navigator.start(context, MeetDownloadActivity::class.java, bundle)
        }

        mViewModel.summaryLiveData.observe(this) {
            // Paragraphs are joined with no separator, e.g. ["A.", "B."] gives "A.B.". A null or
            // empty summary shows the retryable error again.
            if (it?.summarization != null && !CollectionUtils.isEmpty(it.summarization.paragraphSummary)) {
                val sbu = StringBuffer()
                for (s in it.summarization.paragraphSummary) {
                    sbu.append(s)
                }
                LogUtils.i(TAG, "meet summary is ", sbu)
                mMeetBean.summaryText = sbu.toString()
                summaryFragment.setReceivedBundle(sbu.toString())
                MeetCache.save(mMeetBean)
            } else {
                showErrSummary()
            }

        }
        mViewModel.languageListLiveData.observe(this) {
            // The flag is cleared before opening, so later emissions of the list do not reopen the
            // picker.
            if (it.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
    }

    /**
     * Resumes first, then seeks to p percent of the player's duration, e.g. duration 200000 and p
     * 25 give 50000. With no known duration the seek is skipped.
     */
    private fun seekTo(p: Int) {
        play.resumePlay()
        val duration = play.getDuration()
        if (duration>0) {
            play.seek(duration * p / 100)
        }
    }

    /**
     * 下载弹窗
     */
    private fun downloadDialog() {
        LogUtils.i(TAG, "downloadDialog")
        var builder = BaseCommonDialog.Builder(this)
        // Export type: 0 summary, 1 original text (the initial value), 2 audio file. The option
        // clicks below change it.
        var selectType = 1

        mDownloadDialog?.dismiss()
        mDownloadDialog =
            builder.addContentViewRoot(R.layout.dialog_download_word).setGravity(Gravity.CENTER)
                .setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
                .addViewOnclick(R.id.rb_download_original_text) {
                    selectType = 1
                    builder.findView<View>(R.id.radioGroup_download_format)
                        ?.visibility = View.VISIBLE
                    builder.findView<View>(R.id.dialog_download_file_style)?.visibility =
                        View.VISIBLE
                    builder.findView<TextView>(R.id.rb_docx_format)?.text = ".docx"
                }.addViewOnclick(R.id.rb_download_video) {
                    selectType = 2
                    builder.findView<TextView>(R.id.rb_docx_format)?.text = ".wav"
                    // For source 1 the format label shows the copied file's extension, and the
                    // format rows are hidden when it has none.
                    if (mMeetBean.source == 1){
                        LogUtils.i(TAG, "audioPath ${mMeetBean.audioPath}, ${mMeetBean.copyAudioPath}")
                        val extension = FileUtils.getFileExtension(mMeetBean.copyAudioPath)
                        if (TextUtils.isEmpty(extension)) {
                            builder.findView<View>(R.id.radioGroup_download_format)?.visibility =
                                View.GONE
                            builder.findView<View>(R.id.dialog_download_file_style)?.visibility =
                                View.GONE
                        } else {
                            builder.findView<TextView>(R.id.rb_docx_format)?.text =
                                extension
                        }
                    }
                }.addViewOnclick(R.id.rb_download_summary) {
                    selectType = 0
                    builder.findView<View>(R.id.radioGroup_download_format)?.visibility =
                        View.VISIBLE
                    builder.findView<View>(R.id.dialog_download_file_style)?.visibility =
                        View.VISIBLE
                    builder.findView<TextView>(R.id.rb_docx_format)?.text = ".docx"
                }.addViewOnclick(R.id.dialog_download_cancel) {
                    mDownloadDialog?.dismiss()
                }.addViewOnclick(R.id.dialog_download_end) {
                    builder.findView<LottieAnimationView>(R.id.dialog_download_progress)?.visibility =
                        View.VISIBLE
                    // Audio is shared directly and does not go through the view model. Source 1
                    // shares copyAudioPath and other sources share wavPath.
                    if (selectType == 2) {
                        mDownloadDialog?.dismiss()
                        ShareUtils.shareFile(context, if (mMeetBean.source == 1)  mMeetBean.copyAudioPath else mMeetBean.wavPath)
                    } else {
                        var translateText = ""
                        // The translation is exported only when the original-text page shows both
                        // texts side by side (status 1).
                        if (oldFragment.showTextStatus == 1) {
                            translateText = mMeetBean.translateText
                        }
                        var list: MutableList<Content>
                        var text = mMeetBean.text
                        // A summary export sends summaryText and never includes a translation.
                        if (selectType == 0) {
                            text = mMeetBean.summaryText
                            translateText = ""
                        }
                        list = arrayListOf(
                            Content(
                                selectType,
                                text,
                                translateText,
                                TimeUtils.formattedMusicDuration(mMeetBean.audioDuration / 1000, true),
                                ""

                            )
                        )
                        builder.findView<TextView>(R.id.dialog_download_tv)?.text = getString(R.string.jacket_m_s_exporting)
                        // The dialog stays open showing the exporting label; the toWordLiveData
                        // observer closes it and opens MeetDownloadActivity on success.
                        mViewModel.summaryToWord(mMeetBean.meetTheme, mMeetBean.time, list)
                    }
                }.builder()
        mDownloadDialog?.show()
    }

    /**
     * 翻译弹窗
     */
    private fun translateDialog(langList: MutableList<AiLanguage>) {
        var builder = BaseCommonDialog.Builder(this)
        mTranslateDialog?.dismiss()
        builder.findView<TextView>(R.id.tvTextView)
        mTranslateDialog =
            builder.addContentViewRoot(R.layout.dialog_translate).setGravity(Gravity.CENTER)
                .setCancelTouchOut(false).setBottomLayoutVisible(View.GONE).addViewOnclick(
                    R.id.tv_translate_cancel
                ) {
                    mTranslateDialog?.dismiss()
                }.addViewOnclick(R.id.tv_translate_ok) {
                    mTranslateDialog?.dismiss()
                    if (getPageTextStatus() != 0) {
                        translateLoadingDialog()
                    } else {
                        if (tempCurrentFragment == 0) {
                            summaryFragment.setReceivedBundle(mMeetBean.summaryText)
                        } else {
                            oldFragment.setReceivedBundle(mMeetBean.text)
                        }
                    }
                }.addViewOnclick(R.id.rb_all_lan_show) {
                    if (tempCurrentFragment == 0) {
                        summaryFragment.showTextStatus = 1
                    } else {
                        oldFragment.showTextStatus = 1
                    }
                }.addViewOnclick(R.id.rb_only_trs_show) {
                    if (tempCurrentFragment == 0) {
                        summaryFragment.showTextStatus = 2
                    } else {
                        oldFragment.showTextStatus = 2
                    }
                }.addViewOnclick(R.id.btn_translate_list) {
                    showLangDialog(langList)
                }.builder()
        // The language button label shows the captured page's current target language.
        val trim = ServiceManager.getAiService().getLanguageStr(
            this, if (tempCurrentFragment == 0) summaryLanguage else oldLanguage
        )
        mTranslateDialog?.findViewById<TextView>(R.id.btn_translate_list)?.text = trim
        // The display-mode row is synced only when the page already shows a translation state.
        if (getPageTextStatus() != 0) refreshLange()
        mTranslateDialog?.show()
    }

    private fun initDialogStatus() {
        // A saved translation with its language means the original page reopens showing both texts
        // in that language.
        if (!TextUtils.isEmpty(mMeetBean.translateText) && mMeetBean.langAfter != null) {
            oldFragment.showTextStatus = 1
            oldLanguage = mMeetBean.langAfter!!
        }
    }

    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        // Adds the id 0 no-translation entry at the top when it is missing. This changes the
        // caller's list in place, which can be the list held by languageListLiveData, so it is
        // added only once.
        val hasNoTranslate = langList.any {
            it.languageId == 0
        }
        if (!hasNoTranslate) langList.add(0, noTranslate)
        for (i in langList) {
            // Marks as checked only the entry whose id matches the captured page's current
            // language.
            i.isCheck =
                i.languageId == if (tempCurrentFragment == 0) summaryLanguage.languageId else oldLanguage.languageId
        }
        HSSelectLTTDialog(context, langList) {
             // Choosing a real language switches the page to status 1. Choosing id 0 sets status
             // 0, so the next confirm restores the untranslated text instead of translating.
             if (tempCurrentFragment == 0) {
                 summaryLanguage = it
                 summaryFragment.showTextStatus = if (it.languageId != 0) 1 else 0
             } else {
                 oldFragment.showTextStatus = if (it.languageId != 0) 1 else 0
                 oldLanguage = it
             }
            refreshLange()
        }.show()
    }

    /**
     * 刷新语言选择弹框
     */
    private fun refreshLange() {
        val trim = ServiceManager.getAiService().getLanguageStr(
            this, if (tempCurrentFragment == 0) summaryLanguage else oldLanguage
        )
        mTranslateDialog?.findViewById<TextView>(R.id.btn_translate_list)?.text = trim
        val aiLanguage = if (tempCurrentFragment == 0) summaryLanguage else oldLanguage
        if (aiLanguage.languageId==0) {
            mTranslateDialog?.findViewById<LinearLayout>(R.id.show_trans_lan)?.visibility = View.GONE
        } else {
            mTranslateDialog?.findViewById<LinearLayout>(R.id.show_trans_lan)?.visibility =
                View.VISIBLE
            val pageTextStatus = getPageTextStatus()
            mTranslateDialog?.findViewById<RadioButton>(R.id.rb_all_lan_show)?.isChecked =
                pageTextStatus == 1 || pageTextStatus == 0
            mTranslateDialog?.findViewById<RadioButton>(R.id.rb_only_trs_show)?.isChecked =
                pageTextStatus == 2
        }
    }

    /**
     * 翻译加载弹窗
     */
    private fun translateLoadingDialog() {
        LogUtils.i(TAG, "translateLoadingDialog")
        mTranslateInProgressDialog?.dismiss()
        mTranslateInProgressDialog =
            BaseCommonDialog.Builder(this).addContentViewRoot(R.layout.dialog_translate_progress)
                .setGravity(Gravity.CENTER).setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE).addViewOnclick(
                    R.id.dialog_translate_progress_cancel
                ) {
                    mViewModel.cancelTransfer()
                    mTranslateInProgressDialog?.dismiss()
                }.builder()
        mTranslateInProgressDialog?.show()
        mViewModel.startTransfer(
            mMeetBean.langBefore!!.languageId.toString(),
            if (tempCurrentFragment == 0) summaryLanguage.languageId.toString() else oldLanguage.languageId.toString(),
            if (tempCurrentFragment == 0) summaryFragment.getOldText() else oldFragment.getOldText()
        )
    }

    /**
     * 错误弹窗
     */
    private fun errDialog(isS: Boolean) {
        LogUtils.i(TAG, "errDialog")
        mErrDialog?.dismiss()
        mErrDialog = BaseCommonDialog.Builder(this).addContentViewRoot(R.layout.dialog_meet_err)
            .setGravity(Gravity.CENTER).setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
            .setDescribeTextContent(
                R.id.dialog_err_title,
                getString(if (isS) R.string.jacket_m_g_fail else R.string.jacket_m_t_fail)
            ).addViewOnclick(
                R.id.dialog_err_tv
            ) {
                mErrDialog?.dismiss()
            }.builder()
        mErrDialog?.show()
    }

    /**
     * 获取页面显示状态
     */
    private fun getPageTextStatus(): Int {
        return if (tempCurrentFragment == 0) summaryFragment.showTextStatus else oldFragment.showTextStatus
    }

    /**
     * 显示生成总结错误
     */
    private fun showErrSummary() {
        summaryFragment.setAgain(object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                mViewModel.meetingSummary(mMeetBean.text)
            }
        })
        errDialog(true)
    }

    /**
     * Uses id 0 as the marker for no translation. It is lazy because it reads string resources,
     * which need the activity's context.
     */
    private val noTranslate : AiLanguage by lazy {  AiLanguage(
        0,
        getString(R.string.string_no_trans),
        getString(R.string.string_no_trans)
    ) }
    private val mAudioPlay = object : SimpleCallback<MeetDetailActivity, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                // 播放进度（毫秒）
                0 -> {
                    val ts = (t / 1000).toLong()
                    mBinding.playSeekBar.progress = (ts.toFloat() / (mMeetBean.audioDuration / 1000) * 100).toInt()
                    mBinding.mDCrrentTime.text =
                        if (ts >= 3600L) TimeUtils.formattedDuration(ts) else
                            TimeUtils.formattedMusicDuration(
                                ts.toInt()
                            )
                }
                // 播放状态：1 播放中，2 播放完成
                1 -> {
                    // On completion (2) isStart is cleared so the next tap calls startPlay from
                    // the beginning. Only state 1 shows the stop icon.
                    if (t == 2) isStart = false
                    mBinding.mDPlay.setBackgroundResource(
                        if (t == 1) R.drawable.ic_m_voice_stop else R.drawable.ic_m_voice_play
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player that was created once for this activity.
        play.destroy()
        isStart = false
    }
}
