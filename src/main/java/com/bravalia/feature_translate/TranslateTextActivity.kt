/*
 * Runs the text-translation screen: initViews wires every button, fills the list from the cached
 * history in reverse, and shows the current language pair. translate() trims the input and sends
 * it to the translate service with only the right-hand language's code. The service's callback
 * then updates the list: code 0 inserts the entry at the top, code 1 saves it and redraws it, and
 * any other code removes it and shows a toast. The language pair lives in LanguageDataMgr, so the
 * labels are read again after a swap and whenever the select dialog closes.
 */
package com.bravalia.feature_translate

import android.text.TextUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.translate.TextEntity
import com.bravalia.feature_translate.adapter.TextAdapter
import com.bravalia.feature_translate.common.LanguageDataMgr
import com.bravalia.feature_translate.common.TextCacheMgr
import com.bravalia.feature_translate.common.TextRecordHelper
import com.bravalia.feature_translate.databinding.ActivityTranslateTextBinding
import com.bravalia.feature_translate.dialog.HomeSelectDialog

/**
 * Text translation: type (or speak) a text in the left language, translate it into the right one;
 * each translation is kept in the history below, newest first.
 */
class TranslateTextActivity : BaseActivity<BaseViewModel, ActivityTranslateTextBinding>() {

    /**
     * One adapter for the activity's whole life, so entries inserted by earlier callbacks stay in
     * the same list.
     */
    private val mAdapter = TextAdapter()
    /**
     * Set in initViews before the voice button can be tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recordHelper: TextRecordHelper

    override fun initViews() {
        super.initViews()
        recordHelper = TextRecordHelper(this, mBinding)
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvText.adapter = mAdapter
        // If the cache holds A, B, C in that order, the list shows C, B, A, matching the
        // insert-at-0 used for new results.
        mAdapter.setList(TextCacheMgr.getTalkList().reversed())
        mBinding.tvLeftLanguage.setOnClickListener { showSelect(true) }
        mBinding.tvRightLanguage.setOnClickListener { showSelect(false) }
        mBinding.ivSwap.setOnClickListener {
            // The swap must come before refreshLanguage, or the labels would show the old pair.
            LanguageDataMgr.swapTextLR()
            refreshLanguage()
        }
        mBinding.ivVoice.setOnClickListener { recordHelper.startRecord() }
        mBinding.tvTranslate.setOnClickListener { translate() }
        mBinding.tvClear.setOnClickListener {
            // The cache and the displayed list are cleared together so they stay in step.
            TextCacheMgr.clearList()
            mAdapter.setList(null)
        }
        refreshLanguage()
    }

    private fun translate() {
        // Trimming first means input of only spaces becomes empty and nothing is sent.
        val content = mBinding.etBefore.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            return
        }
        val target = LanguageDataMgr.textRight.getBaiduCode()
        ServiceManager.getTranslateService().textTranslate(content, target, object : BaseCallback<TextEntity>() {
            override fun callback(code: Int, t: TextEntity) {
                // getItemPosition and remove look the entry up by t, so they find it only if this
                // call receives the same entity that code 0 inserted.
                when (code) {
                    0 -> mAdapter.addData(0, t)
                    1 -> {
                        // Only code 1 writes to the cache; an entry that fails after code 0 is
                        // shown briefly but never saved.
                        TextCacheMgr.saveTalk(t)
                        mAdapter.notifyItemChanged(mAdapter.getItemPosition(t))
                    }
                    else -> {
                        mAdapter.remove(t)
                        ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                    }
                }
            }
        })
    }

    private fun showSelect(isLeft: Boolean) {
        val dialog = HomeSelectDialog(this, isLeft, LanguageDataMgr.getLanguageList(), false)
        // Refreshing on dismiss picks up any language chosen in the dialog, whichever way the
        // dialog was closed.
        dialog.setOnDismissListener { refreshLanguage() }
        dialog.show()
    }

    private fun refreshLanguage() {
        mBinding.tvLeftLanguage.text = LanguageDataMgr.getLanguageStr(LanguageDataMgr.textLeft.id)
        mBinding.tvRightLanguage.text = LanguageDataMgr.getLanguageStr(LanguageDataMgr.textRight.id)
    }
}
