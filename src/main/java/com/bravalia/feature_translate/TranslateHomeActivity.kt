/*
 * Runs a two-sided spoken conversation. Each side's speak button feeds its touches to
 * HomeRecordHelper, built with this activity and its binding, and startTranslate sends text toward
 * the opposite side's language. Results are appended to TalkAdapter, which opens with the cached
 * talk list, and a child tap in a row reads that row's translation aloud through the TTS service.
 * The two languages live in LanguageDataMgr, and refreshLanguage redraws the four labels at
 * start-up, after a swap and after the selection dialog closes.
 */
package com.bravalia.feature_translate

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature_translate.adapter.TalkAdapter
import com.bravalia.feature_translate.common.HomeRecordHelper
import com.bravalia.feature_translate.common.LanguageDataMgr
import com.bravalia.feature_translate.common.TalkCacheMgr
import com.bravalia.feature_translate.common.TranslateHelper
import com.bravalia.feature_translate.databinding.ActivityTranslateHomeBinding
import com.bravalia.feature_translate.dialog.HomeSelectDialog
import com.bravalia.feature_translate.entity.TalkEntity

/**
 * The translator's home (/translate/home): hold the left or right button and speak, and the
 * sentence is translated into the other side's language and kept in the conversation.
 */
class TranslateHomeActivity : BaseActivity<BaseViewModel, ActivityTranslateHomeBinding>() {

    /**
     * Created with the activity; initViews fills its list from TalkCacheMgr.
     */
    private val mAdapter = TalkAdapter()
    /**
     * lateinit: any use before initViews throws.
     */
    private lateinit var recordHelper: HomeRecordHelper

    override fun initViews() {
        super.initViews()
        // Built after the binding exists because it receives mBinding; the touch listeners below
        // rely on it.
        recordHelper = HomeRecordHelper(this, mBinding)
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivText.setOnClickListener { Navigator.start(this, TranslateTextActivity::class.java) }
        mBinding.ivCamera.setOnClickListener { Navigator.start(this, TranslateCameraActivity::class.java) }
        mBinding.rvTalk.adapter = mAdapter
        mAdapter.setList(TalkCacheMgr.getTalkList())
        // A child click anywhere in a row plays that row's entry, looked up by position in the
        // adapter's current data.
        mAdapter.setOnItemChildClickListener { _, _, position -> playTalk(mAdapter.data[position]) }
        mBinding.tvLeftLanguage.setOnClickListener { showSelect(true) }
        mBinding.tvRightLanguage.setOnClickListener { showSelect(false) }
        // The stored pair is swapped first and the labels are then redrawn from it.
        mBinding.ivSwap.setOnClickListener {
            LanguageDataMgr.swapHomeLR()
            refreshLanguage()
        }
        // The boolean tells the helper which side is speaking, and its return value decides
        // whether the touch is consumed.
        mBinding.tvLeftSpeak.setOnTouchListener { v, event -> recordHelper.handlerTouch(v, event, true) }
        mBinding.tvRightSpeak.setOnTouchListener { v, event -> recordHelper.handlerTouch(v, event, false) }
        refreshLanguage()
        // Opens the conversation at its newest entry.
        mBinding.rvTalk.scrollToPosition(mAdapter.itemCount - 1)
    }

    /** Translates what one side said into the other side's language. */
    fun startTranslate(content: String, isLeft: Boolean) {
        // The target is always the other side: speech from the left is translated into homeRight's
        // language, and speech from the right into homeLeft's.
        val target = if (isLeft) LanguageDataMgr.homeRight else LanguageDataMgr.homeLeft
        TranslateHelper.talkTranslate(content, target.getBaiduCode(), isLeft, object : BaseCallback<TalkEntity>() {
            override fun callback(code: Int, t: TalkEntity) {
                // On code 0 the entry is appended; on any other code the entry already in the list
                // is redrawn where it stands.
                if (code == 0) {
                    mAdapter.addData(t)
                } else {
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(t))
                }
                // Each callback scrolls to the end, so the latest exchange stays in view.
                mBinding.rvTalk.scrollToPosition(mAdapter.itemCount - 1)
            }
        })
    }

    private fun playTalk(entity: TalkEntity) {
        // Marked as playing before speech starts, so the row redraws in that state at once.
        entity.isPlaying = true
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(entity))
        ServiceManager.getTtsService().playTextSocket(entity.afterStr, entity.afterCode, callback = object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                // Only code 1 clears the flag; other codes leave the row marked as playing.
                if (code == 1) {
                    entity.isPlaying = false
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(entity))
                }
            }
        })
    }

    private fun showSelect(isLeft: Boolean) {
        val dialog = HomeSelectDialog(this, isLeft, LanguageDataMgr.getLanguageList())
        // The labels refresh on every dismissal, whether or not a language was picked.
        dialog.setOnDismissListener { refreshLanguage() }
        dialog.show()
    }

    private fun refreshLanguage() {
        val left = LanguageDataMgr.homeLeft
        val right = LanguageDataMgr.homeRight
        mBinding.tvLeftLanguage.text = LanguageDataMgr.getLanguageStr(left.id)
        mBinding.tvRightLanguage.text = LanguageDataMgr.getLanguageStr(right.id)
        mBinding.tvLeftSpeak.text = LanguageDataMgr.getSpeakLanguageStr(left.id)
        mBinding.tvRightSpeak.text = LanguageDataMgr.getSpeakLanguageStr(right.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any speech still playing when the screen is destroyed.
        ServiceManager.getTtsService().stopPlay()
    }
}
