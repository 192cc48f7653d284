/*
 * Collects a meeting's theme, participants, location and source and target languages, then either
 * opens a live recording screen or uploads a chosen audio file, depending on whether the "type"
 * extra is set. For either language, a click records which side is being edited in mSelectLan and
 * opens one shared picker; if the view model has no list yet, it is requested and the picker waits
 * on isLangDialogPending. In upload mode, the picker result goes to onActivityResult, which starts
 * the upload; observers show its progress and, on success, hand the record back as JSON. In
 * recording mode, a permission check leads to jumpRecord.
 */
package com.bravalia.module.jacket.meeting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.utils.HideKeyboardUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.ActivityMeetSetBinding

class MeetSettingActivity : BaseActivity<MeetViewModel, ActivityMeetSetBinding>() {

    /**
     * Which language the picker is editing: 0 is the source (langBefore), anything else is the
     * target (langAfter); showLangDialog, its selection callback and refreshLange all read it.
     */
    private var mSelectLan = 0
    /**
     * Set when a click finds the list empty, so that only the reply to that request opens the
     * picker, and cleared as soon as it does.
     */
    private var isLangDialogPending = false
    private var mMeetSummaryDialog: BaseCommonDialog? = null
    private var textView: TextView? = null
    private var langBefore = AiLanguage()
    private var langAfter = AiLanguage()
    /**
     * Any non-empty value switches the screen to file-upload mode, both for the titles and for
     * what the start button does.
     */
    private var type: String? = ""

    /**
     * Language id 0 is treated as "no translation" throughout; showLangDialog looks for id 0 to
     * add or remove this entry.
     */
    private val noTranslate by lazy {
        AiLanguage(0, getString(R.string.string_no_trans), getString(R.string.string_no_trans))
    }


    private var tempFileName: String = "" //文件名
    private var copyTempFilePath: String = "" //路径


    override fun initData() {
        super.initData()
        type = intent.getStringExtra("type")
    }

    override fun initViews() {
        super.initViews()
        mBinding.myTitleBar.setPadding(0, 0, 0, 0)
        // In upload mode the title and the start button both show the upload-file text.
        if (!TextUtils.isEmpty(type)) {
            mBinding.myTitleBar.tvTitle.text = getString(R.string.jacket_m_s_u_file)
            mBinding.mSStart.text = getString(R.string.jacket_m_s_u_file)
        }
        mBinding.myTitleBar.setCallBack {
            finish()
        }
        // Caps the theme at 100 characters, so the counter below never exceeds "100/100".
        mBinding.mSThemeEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100));
        mBinding.mSThemeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val count = s?.length ?: 0
                mBinding.mSThemeNum.text = "$count/100"
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // The source language starts as the AI service's stored source language for "meeting", and
        // the target starts as no translation.
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("meeting")
        mBinding.mSLanguageTv.text =
            ServiceManager.getAiService().getLanguageStr(this, langBefore)
        langAfter = noTranslate
        // The language picker might be shown before the list has loaded, so an empty list sends a
        // request instead, and the observer in addObserve opens the picker later.
        ClickUtils.applySingleDebouncing(mBinding.mSLanguageTv) {
            mSelectLan = 0
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList()
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.mSTranslateTv) {
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList()
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.mSStart) {
            // A theme of only spaces counts as empty, so the action stops with a toast.
            if (mBinding.mSThemeEt.text?.trim().isNullOrEmpty()) {
                ToastUtils.showToast(getString(R.string.jacket_m_s_p_t))
            } else {
                // Request code 999 must match the check in onActivityResult, or the picked file is
                // ignored.
                if (!TextUtils.isEmpty(type)) {
                    mViewModel.selectAudioFile(this, 999)
                } else {
                    if (PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
                        jumpRecord()
                    } else {
                        LogUtils.i(TAG, "handlerRecord not Permission")
                        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
                            override fun onGranted() {
                                jumpRecord()
                            }

                            // On denial nothing is recorded; the tip is shown only if a top
                            // activity exists.
                            override fun onDenied() {
                                if (ActivityUtils.getTopActivity() != null) {
                                    CommonTipDialog.showPermissionsTip(
                                        ActivityUtils.getTopActivity(),
                                        null
                                    )
                                }
                            }
                        }, Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // A non-empty list opens the picker only when it answers requestLangList from a click.
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
        // Any upload result first closes the loading dialog, on success or failure.
        mViewModel.uploadAudioLiveData.observe(this) {
            mMeetSummaryDialog?.dismiss()
            if (it) {
                // The remote URL is the view model's aiOssPath joined with the file name stored in
                // onActivityResult, so tempFileName must still hold that name here.
                val fileUrl =
                    "https://audio-bucket.example/" + mViewModel.aiOssPath + tempFileName
                LogUtils.i(TAG, " 文件上传成功 $fileUrl")
                val meetRecordBean = MeetRecordBean(
                    MeetRecordBean.generateId(),
                    1,
                    itemType = 0
                )
                meetRecordBean.translateStatus = 2
                meetRecordBean.meetTheme = mBinding.mSThemeEt.text?.toString()?.trim()?.toString()
                    ?: ""
                meetRecordBean.meetPerson =
                    mBinding.mSParticipantsEt.text?.toString()?.trim()?.toString() ?: ""
                meetRecordBean.meetAddress = mBinding.mSLocationEt.text?.toString()?.trim()?.toString() ?: ""
                meetRecordBean.audioPath = fileUrl
                meetRecordBean.copyAudioPath = copyTempFilePath
                meetRecordBean.langBefore = langBefore
                meetRecordBean.langAfter = langAfter

                // The caller receives the record as a JSON string under "bean", and this screen
                // closes.
                val intent = Intent()
                intent.putExtra("bean", Gson().toJson(meetRecordBean))
                this.setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Clearing the name and path means a retry has to pick the file again through
                // onActivityResult.
                tempFileName = ""
                copyTempFilePath = ""
                LogUtils.i(TAG, "文件上传失败")
                ToastUtils.showToast(getString(R.string.jacket_m_u_f_f))
            }
        }
        // textView is set only by summaryLoadingDialog; if that has not run, progress updates do
        // nothing.
        mViewModel.uploadAudioProgressLiveData.observe(this) {
            textView?.text = getString(R.string.jacket_m_u_f_progress,it)
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Checks only on touch-down whether the keyboard should close; every event still passes on
        // to super.
        if (MotionEvent.ACTION_DOWN == me.action) {
            val v: View? = (context as? Activity)?.currentFocus;
            if (HideKeyboardUtils.isShouldHideKeyboard(v, me, true)) {
                HideKeyboardUtils.hideKeyboard(this, v?.windowToken);
            }
        }
        return super.dispatchTouchEvent(me)
    }


    /**
     * The list is changed in place, so edits made here stay in the view model's list. Example:
     * opening the source picker removes the id-0 entry; later opening the target picker finds no
     * id 0 and puts noTranslate back at index 0.
     */
    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        var index = -1
        for ((i, value) in langList.withIndex()) {
            if (value.languageId == 0) {
                index = i
                break
            }
        }
        // The source must be a real language, so "no translation" is removed from the source
        // choices.
        if (mSelectLan == 0 && index >= 0) {
            langList.removeAt(index)
        }
        if (mSelectLan == 1 && index < 0) {
            langList.add(0, noTranslate)
        }
        // Marks the side's current choice as checked and disables the other side's choice, so
        // source and target cannot match; e.g. with source id 3 and target id 0, the target picker
        // checks id 0 and disables id 3.
        for (language in langList) {
            language.isCheck = (language.languageId == if (mSelectLan == 0) langBefore.languageId else langAfter.languageId)
            language.isEnable = (language.languageId != if (mSelectLan == 0) langAfter.languageId else langBefore.languageId)
        }

        // The callback reads mSelectLan when a choice is made, so it updates whichever side opened
        // the picker.
        val dialog = HSSelectLTTDialog(context, langList) { language ->
            if (mSelectLan == 0) {
                langBefore = language
            } else {
                langAfter = language
            }
            refreshLange()
        }
        dialog.show()
    }

    private fun refreshLange() {
        if (mSelectLan == 0) {
            mBinding.mSLanguageTv.text =
                ServiceManager.getAiService().getLanguageStr(this, langBefore)
        } else {
            mBinding.mSTranslateTv.text =
                ServiceManager.getAiService().getLanguageStr(this, langAfter)
        }
    }

    /**
     * Runs after the picker launched by selectAudioFile with code 999; a missing Uri or a failed
     * copy in selectAudioResult ends quietly, with no dialog or upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            // 获取文件的Uri
            val fileUri: Uri = data.data ?: return
            // 获取文件
            val file = mViewModel.selectAudioResult(fileUri) ?: return
            // Stored for the upload observer, which builds the URL from the name and keeps the
            // path as the local copy.
            tempFileName = file.name
            copyTempFilePath = file.path
            // The dialog is built before the upload starts, so textView exists when the first
            // progress value arrives.
            summaryLoadingDialog()
            mViewModel.uploadOss(copyTempFilePath, tempFileName)
        }
    }


    /**
     * Closes any earlier loading dialog first so only one is tracked, and keeps this one open on
     * outside touches until the upload result closes it.
     */
    private fun summaryLoadingDialog() {
        LogUtils.i(TAG, "summaryLoadingDialog")
        val loadingDialogBuilder = BaseCommonDialog.Builder(this)
        mMeetSummaryDialog?.dismiss()
        mMeetSummaryDialog = loadingDialogBuilder.addContentViewRoot(R.layout.dialog_summary_end)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .builder()
        // The content TextView comes from the builder, and the progress observer writes into it.
        textView = loadingDialogBuilder.findView(R.id.dialog_summary_content) as TextView?
        mMeetSummaryDialog?.show()
    }

    /**
     * Does nothing if RecordAudioUtil or RecordManger is already working, so a second session
     * cannot start over a running one.
     */
    fun jumpRecord() {
        if (RecordAudioUtil.isWorking()) {
            return
        }
        if (RecordManger.isWorking()) {
            return
        }
        // The positional arguments differ from the upload-mode record, which passes 1 and sets
        // itemType to 0.
        val meetRecordBean = MeetRecordBean(
            MeetRecordBean.generateId(),
            0,
            System.currentTimeMillis(),
            1
        )
        meetRecordBean.langAfter = langAfter
        meetRecordBean.langBefore = langBefore
        meetRecordBean.meetTheme = mBinding.mSThemeEt.text?.toString()?.trim()?.toString() ?: ""
        meetRecordBean.meetPerson =
            mBinding.mSParticipantsEt.text?.toString()?.trim()?.toString() ?: ""
        meetRecordBean.meetAddress = mBinding.mSLocationEt.text?.toString()?.trim()?.toString() ?: ""
        // The record is saved to MeetCache before the next screen opens, and it also goes to that
        // screen as the serializable extra "meetInfo".
        MeetCache.save(meetRecordBean)
        val bundle = Bundle()
        bundle.putSerializable("meetInfo", meetRecordBean)
        Navigator.start(this, MeetRecordActivity::class.java, bundle)
        // This screen closes after starting the recording screen, so going back skips the settings
        // form.
        finish()
    }

}
