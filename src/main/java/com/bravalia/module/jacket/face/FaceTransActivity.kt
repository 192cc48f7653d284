/*
 * Runs a face-to-face translation screen with two hold-to-talk buttons, one for each side's
 * language. FaceTransHelper does the recording and translating, and reports back through
 * mFaceTransCallback. A successful recording appends an entry to mAdapter, and a later translation
 * result fills in that last entry, saves it and starts its TTS playback. Language choice reads the
 * view model's cached list, or requests it and lets the observer open the dialog once it arrives.
 * The touch handlers, helper callbacks and TTS callback share the fields isLeft, mPlayPosition,
 * isTimeout and isCancelRecord, and the helper callback is registered under TAG in initData and
 * removed in onDestroy.
 */
package com.bravalia.module.jacket.face

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.utils.RecordTouchHelper
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.Util
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.FaceTransAdapter
import com.bravalia.module.jacket.bean.FaceTransEntity
import com.bravalia.module.jacket.databinding.ActivityFaceTransBinding
import com.bravalia.module.jacket.oneTrans.OneTransViewModel

/**
 *面对面翻译界面
 */
class FaceTransActivity : BaseActivity<OneTransViewModel, ActivityFaceTransBinding>() {

    /**
     * Cleared in onRecordStart, and while true onTranFail skips its failure toast; it is internal
     * so code outside this class can set it.
     */
    internal var isCancelRecord = false

    /**
     * Set by onRecordTimeout, and while true checkRecordState drops events until a DOWN, UP or
     * CANCEL clears it.
     */
    private var isTimeout = false
    private var mSelectLan: Int = 0     //选择左边还是右边
    /**
     * Marks that a side was tapped before the language list was loaded, so the
     * languageListLiveData observer opens the dialog once and then clears the flag.
     */
    private var isLangDialogPending = false
    /**
     * Holds the conversation entries, and refreshTranContent always writes the translation into
     * the last one.
     */
    internal val mAdapter = FaceTransAdapter()
    /**
     * Set by each speak button's touch listener before the event is handled, so it decides which
     * button refreshRecordView restyles and which side a new entry belongs to.
     */
    internal var isLeft = true      //是否是左边录音


    /**
     * Window height minus 200dp, computed on first use, and scrollToBottom compares the summed
     * item height against it.
     */
    private val maxHeight by lazy {
        val height = UIHelper.getWindowHeight(context) - UIHelper.dp2px(200f)
        height
    }

    override fun initData() {
        super.initData()
        FaceTransHelper.registerTranCallback(TAG, mFaceTransCallback)
        ServiceManager.getAiService().setTtsPlayCallback(mTtsPlayCallback)

    }

    override fun initViews() {
        super.initViews()
        //状态栏占位高度
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivMenu.setOnClickListener {
            showDeleteDialog()
        }

        mBinding.llLeft.setOnClickListener {
            // Debounced so repeated taps don't open several dialogs; 0 tells showLangDialog and
            // its callback to work on the left language.
            if (!DebouncingUtils.isValid(mBinding.llLeft)) return@setOnClickListener
            mSelectLan = 0

            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                // No cached list yet, so the dialog waits for the observer in addObserve to
                // receive the requested list.
                isLangDialogPending = true
                mViewModel.requestLangList(31)
            }
        }
        mBinding.llRight.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llRight)) return@setOnClickListener
            // Mirrors the left handler with index 1, so the right language is edited.
            mSelectLan = 1
            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                isLangDialogPending = true
                mViewModel.requestLangList(31)
            }
        }
        mBinding.ivExchange.setOnClickListener {
            // The stored languages are swapped first, so the labels then reflect the new order.
            FaceTransHelper.swapTextLR()
            refreshLanguageView()

        }
        mBinding.ivFailClose.setOnClickListener {
            // State 3 hides the whole record overlay, failure panel included.
            refreshRecordView(3)
        }

        //录音按钮
        mBinding.tvSpeakLeft.setOnTouchListener { v, event ->
            isLeft = true
            checkRecordState(v, event)
            // Returning true consumes the gesture, so MOVE and UP events keep reaching
            // checkRecordState.
            true
        }
        mBinding.tvSpeakRight.setOnTouchListener { v, event ->
            isLeft = false
            checkRecordState(v, event)
            true
        }

        //初始化聊天列表
        initTalkList()
        refreshLanguageView()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            // Only opens the dialog if a tap asked for it, so a list that arrives on its own shows
            // nothing.
            if (it.isNotEmpty() && isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        FaceTransHelper.unregisterTranCallback(TAG)
    }

    /**
     * 切换语言
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        // Marks the current side's language as checked and disables the other side's language, so
        // both sides can't end up the same. For example, with left id 1 and right id 2, picking
        // for the left checks item 1 and disables item 2.
        val textLeft = FaceTransHelper.getTextLeft()
        val textRight = FaceTransHelper.getTextRight()

        langList.forEach {
            it.isCheck = it.languageId == if (mSelectLan == 0) {
                textLeft.languageId
            } else {
                textRight.languageId
            }

            it.isEnable = (it.languageId != if (mSelectLan == 0) {
                textRight.languageId
            } else {
                textLeft.languageId
            })
        }
        // The picked language is saved to whichever side mSelectLan names when the dialog closes.
        HSSelectLTTDialog(this, langList) {
            if (mSelectLan == 0) {
                FaceTransHelper.saveTextLeft(it)
            } else {
                FaceTransHelper.saveTextRight(it)
            }
            //更新界面上录音按钮左右的语言
            refreshLanguageView()
        }.show()
    }

    /**
     * 刷新语言
     */
    private fun refreshLanguageView() {
        // Reads the stored pair from FaceTransHelper and turns each into display text through the
        // AI service.
        val textLeft = FaceTransHelper.getTextLeft()
        val textRight = FaceTransHelper.getTextRight()
        LogUtils.d(TAG, "left = $textLeft")
        LogUtils.d(TAG, "right = $textRight")
        mBinding.tvLeft.text = ServiceManager.getAiService().getLanguageStr(this, textLeft)

        mBinding.tvRigh.text = ServiceManager.getAiService().getLanguageStr(this, textRight)
    }

    /**
     * 展示删除对话的弹框
     */
    private fun showDeleteDialog() {
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.clock_shanchu),
            getString(R.string.string_del_covertion_tip),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )

        dialog.setCallBack(DeleteTipCallback(dialog, this))
        dialog.show()
    }
    //播放翻译后的录音回调状态
    private val mTtsPlayCallback = object : SimpleCallback<FaceTransActivity, String>(this) {
        override fun onCallback(code: Int, t: String) {
            LogUtils.d(TAG, "tts callback code = $code")
            runOnUiThread {
                mAdapter.data.forEachIndexed { index, faceTransEntity ->
                    if (mPlayPosition == index) {
                        mAdapter.data[mPlayPosition].isPlaying = code == AiPortFactory.TTS_STATUS_START
                        mAdapter.notifyItemChanged(mPlayPosition)
                    } else if (faceTransEntity.isPlaying) {
                        faceTransEntity.isPlaying = false
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Created lazily, it turns the raw touch events and the button size into record actions
     * reported to RecordHelpCallback.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(this, RecordHelpCallback(this))
    }

    //初始化聊天列表
    private fun initTalkList() {
        mBinding.rvTalk.layoutManager = LinearLayoutManager(context)
        val dp2px = UIHelper.dp2px(20f)
        mBinding.rvTalk.addItemDecoration(TalkItemDecoration(dp2px))
        // mPlayPosition is set before playback starts, so the TTS callback knows which row to
        // mark.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mPlayPosition = position
            val entity = mAdapter.data[position]
            FaceTransHelper.startPlayOrStopTts(entity)
        }
        mBinding.rvTalk.adapter = mAdapter
        // Loads the saved conversation before scrolling, so the first layout starts at the latest
        // entry.
        mAdapter.setList(FaceTransHelper.getFaceTransList())
        scrollToBottom()
    }

    /**
     * -1 means no row is being played, and it matches no index in the TTS callback.
     */
    private var mPlayPosition = -1

    /**
     * Adds up the measured heights of the left and right bubble views that currently exist, since
     * getViewByPosition yields null for unbound rows. When the total reaches maxHeight, the list
     * stacks from the end, and otherwise it fills from the top. Then it scrolls to the last item,
     * and Int.MIN_VALUE is LinearLayoutManager's invalid-offset value.
     */
    private fun scrollToBottom() {
        //重新设置下rv的高度，如果超过最大高度，则需要滑动到底
        var height = 0
        for (i in 0 until mAdapter.itemCount) {
            val leftTalkView = mAdapter.getViewByPosition(i, R.id.cl_talk_left)
            val rightTalkView = mAdapter.getViewByPosition(i, R.id.cl_talk_right)
            if (leftTalkView != null) {
                height += leftTalkView.measuredHeight
            }
            if (rightTalkView != null) {
                height += rightTalkView.measuredHeight
            }
        }

        LogUtils.i(TAG, "scrollToBottom height: ${height} maxHeight: ${maxHeight}")
        val manager = mBinding.rvTalk.layoutManager as LinearLayoutManager
        manager.stackFromEnd = height >= maxHeight
        manager.scrollToPositionWithOffset(
            mAdapter.data.lastIndex,
            Int.MIN_VALUE
        )
    }

    //语音处理回调
    private val mFaceTransCallback = object : FaceTransCallback {
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
        }

        override fun onRecordStart() {
            isCancelRecord = false
            LogUtils.d(TAG, "onRecordStart")
        }

        // Hides the overlay and appends an entry with a seconds timestamp, the recognised text,
        // the side taken from isLeft and the language code. Its translation is filled later by
        // refreshTranContent.
        override fun onRecordSuccess(result: String, languageCode: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            runOnUiThread {
                refreshRecordView(3)
                mAdapter.addData(
                    FaceTransEntity(
                        System.currentTimeMillis() / 1000,
                        result,
                        isLeft,
                        languageCode
                    )
                )
            }
        }

        override fun onRecordFail() {
            LogUtils.e(TAG, "onRecordFail")
            runOnUiThread {
                // State 5 keeps the overlay up with the failure panel shown, until ivFailClose
                // hides it.
                refreshRecordView(5)
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
        }

        override fun onRecordTimeout() {
            isTimeout = true
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            refreshRecordView(3)
        }

        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
            refreshRecordView(4)
        }

        override fun onTranSuccess(trans: String, transId: Int) {
            LogUtils.d(TAG, "onTranSuccess")
            refreshTranContent(trans, transId)
        }

        override fun onTranFail() {
            LogUtils.d(TAG, "onTranFail")
            runOnUiThread {
                if (!isCancelRecord) {
                    ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
                }

                // "-1" stands for a failed translation, and refreshTranContent keeps any
                // translation the last entry already has.
                refreshTranContent("-1", 0)
            }
        }

        override fun onTranFinish() {
            LogUtils.d(TAG, "onTranFinish")
            refreshRecordView(3)
        }
    }

    //刷新翻译的内容
    private fun refreshTranContent(trans: String, tranId: Int) {
        // Works only on the last entry, and the range check skips an empty list, where lastIndex
        // is -1. A "-1" result never overwrites an existing translation. Otherwise the entry is
        // updated, saved, made the play position and passed to TTS.
        runOnUiThread {
            refreshRecordView(3)
            scrollToBottom()
            val lastIndex = mAdapter.data.size - 1
            if (lastIndex in 0 until mAdapter.data.size) {
                val entity = mAdapter.data[lastIndex]
                if (!TextUtils.isEmpty(entity.afterStr) && trans == "-1") {
                    return@runOnUiThread
                }
                entity.afterStr = trans
                entity.afterId = tranId.toString()
                mAdapter.notifyItemChanged(lastIndex)

                FaceTransHelper.saveFaceTrans(entity)

                //播放或停止翻译后的语音
                mPlayPosition = lastIndex
                FaceTransHelper.startPlayOrStopTts(entity)
            }
        }
    }

    //刷新左右录音状态
    internal fun refreshRecordView(state: Int) {
        // States 0 to 2 show a grey button, and the others show the side's colour. Only the button
        // named by isLeft is restyled.
        val canRecord = when (state) {
            0, 1, 2 -> true
            else -> false
        }
        /**
         * 0 录音中
         * 1 松开发送
         * 2 上划取消
         * 3 待录音
         * 4 转换中
         * 5 转换失败
         */
        //设置左右的背景
        if (isLeft) {
            mBinding.tvSpeakLeft.setBackgroundResource(if (canRecord) R.drawable.shape_d7d7d7_r20 else R.drawable.shape_39b1ff_r20)
        } else {
            mBinding.tvSpeakRight.setBackgroundResource(if (canRecord) R.drawable.shape_d7d7d7_r20 else R.drawable.shape_ff7300_r20)
        }
        when (state) {
            // Only states 0 and 1 show the overlay and mask, while 2, 4 and 5 switch inner panels
            // and rely on them already being visible. State 3 hides the overlay and leaves the
            // panels as they were.
            0, 1 -> {
                mBinding.clVoiceRecord.visibility = View.VISIBLE
                mBinding.flMask.visibility = View.VISIBLE
                mBinding.clRecording.visibility = View.VISIBLE
                mBinding.clCancel.visibility = View.GONE
                mBinding.clConvert.visibility = View.GONE
                mBinding.clFail.visibility = View.GONE
            }
            2 -> {
                mBinding.clRecording.visibility = View.GONE
                mBinding.clCancel.visibility = View.VISIBLE
                mBinding.clConvert.visibility = View.GONE
                mBinding.clFail.visibility = View.GONE
            }
            3 -> {
                mBinding.clVoiceRecord.visibility = View.GONE
                mBinding.flMask.visibility = View.GONE
            }
            4 -> {
                mBinding.clRecording.visibility = View.GONE
                mBinding.clCancel.visibility = View.GONE
                mBinding.clConvert.visibility = View.VISIBLE
                mBinding.clFail.visibility = View.GONE
            }
            5 -> {
                mBinding.clRecording.visibility = View.GONE
                mBinding.clCancel.visibility = View.GONE
                mBinding.clConvert.visibility = View.GONE
                mBinding.clFail.visibility = View.VISIBLE
            }
        }
    }

    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // Toasts are shown only on DOWN, so the checks below don't repeat them for every MOVE.
        var showDialog = (motionEvent.action == MotionEvent.ACTION_DOWN)

        if (showDialog || (motionEvent.action == MotionEvent.ACTION_UP) || (motionEvent.action == MotionEvent.ACTION_CANCEL)) {
            // Each new or ending gesture clears the timeout, so a timed-out press only blocks
            // events until the finger lifts.
            isTimeout = false;
        }

        if (isTimeout) {
            return;
        }
        if (Util.isTelephonyCalling(this)) {
            if (showDialog) {
                ToastUtils.showToast(getString(R.string.sound_record_telephone_tip))
            }
            return
        }
        if (!checkConnect(motionEvent.action)) {
            return
        }

        if (FaceTransHelper.isWorking()) {
            if (showDialog) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }

        // Reached only when there is no phone call, Bluetooth and a device are available, and the
        // helper is idle.
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }


    /**
     * The default action 0 equals MotionEvent.ACTION_DOWN, so a call without an argument still
     * shows the toasts. It returns false if Bluetooth is off or no device is connected.
     */
    private fun checkConnect(action: Int = 0): Boolean {
        var showDialog = action == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (showDialog) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        if (ServiceManager.getDeviceService().getConnectedDevice() == null) {
            if (showDialog) {
                ToastUtils.showToast(getString(R.string.connect_tip))
            }
            return false
        }
        return true
    }

}
