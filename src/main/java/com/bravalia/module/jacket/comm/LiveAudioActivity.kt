/*
 * Runs a live two-party audio call screen in which speech from each side is recognized, translated
 * and shown as a chat list. initData sets up LiveAudioHelper and registers the callback before any
 * channel join; loadData checks permissions, and a grant asks the view model for a room. When
 * roomLiveData emits, the screen joins that channel. Helper events are posted to the main thread:
 * join and leave events toggle the controls and the call timer, and each recognition or
 * translation result is merged into the adapter's list, which is then saved as history.
 */
package com.bravalia.module.jacket.comm

import android.Manifest
import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.livevideo.ILiveVideoCallback
import com.bravalia.feature.livevideo.LiveAudioHelper
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.LiveChatAdapter
import com.bravalia.module.jacket.bean.LiveChatEntity
import com.bravalia.module.jacket.databinding.ActivityLiveAudioBinding

class LiveAudioActivity : BaseActivity<LiveViewModel, ActivityLiveAudioBinding>() {

    /**
     * Elapsed call time in milliseconds, saved when the remote user leaves; onUserJoin subtracts
     * it from the chronometer base so counting resumes from that value instead of zero.
     */
    private var rangeTime: Long = 0L
    /**
     * Local copies of the states sent to LiveAudioHelper; both start true, so the first icons
     * drawn show microphone and voice on.
     */
    private var isMicrophoneEnable: Boolean = true
    private var isVoiceEnable: Boolean = true

    private val mAdapter = LiveChatAdapter()

    override fun initData() {
        super.initData()
        LiveAudioHelper.init()
        LiveAudioHelper.registerLiveVideoCallback(mILiveVideoCallback)
        LiveAudioHelper.initializeChannel()
    }

    override fun loadData() {
        super.loadData()
        checkPermission()
    }

    override fun addObserve() {
        super.addObserve()
        // The emitted value is a Pair whose first element carries the token, channel name, user id
        // and share URL for the room.
        mViewModel.roomLiveData.observe(this) {
            LiveAudioHelper.joinChannel(it.first.uidToken, it.first.channelName, it.first.userId)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.topLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        refreshMicroPhone()
        refreshVoice()
        refreshLanUI()
        mBinding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.chatRecyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(16f)))
        mBinding.chatRecyclerView.adapter = mAdapter
        mBinding.ivHangUp.setOnClickListener {
            finish()
        }
        mBinding.ivMicrophone.setOnClickListener {
            isMicrophoneEnable = !isMicrophoneEnable
            LiveAudioHelper.setMicroPhoneEnable(isMicrophoneEnable)
            refreshMicroPhone()
        }
        mBinding.ivVoice.setOnClickListener {
            isVoiceEnable = !isVoiceEnable
            LiveAudioHelper.setVoiceEnable(isVoiceEnable)
            refreshVoice()
        }
        mBinding.ivShare.setOnClickListener {
            shareLinkUrl()
        }
        //计时器刷新
        mBinding.tvCountdown.setOnChronometerTickListener {
            // Whole hours elapsed. For example, 2 h 5 min is 7,500,000 ms, which gives 2; that
            // falls in 1..9, so "0%s" pads the shown "2:05:00" to "02:05:00". Under an hour, or
            // from ten hours on, the text is shown unchanged.
            val hour = ((SystemClock.elapsedRealtime() - mBinding.tvCountdown.base) / 1000 / 60 / 60)
            if (hour in 1..9) {
                mBinding.tvCountdown.format = "0%s"
            } else {
                mBinding.tvCountdown.format = "%s"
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

    private fun refreshMicroPhone() {
        mBinding.ivMicrophone.setImageResource(if (isMicrophoneEnable) R.drawable.ic_live_video_microphone_on else R.drawable.ic_live_video_microphone_off)
    }

    private fun refreshVoice() {
        mBinding.ivVoice.setImageResource(if (isVoiceEnable) R.drawable.ic_live_video_voice_on else R.drawable.ic_live_video_voice_off)
    }

    private fun refreshLanUI() {
        mBinding.tvSourceLanDesc.text =
            getString(R.string.string_my) + ServiceManager.getAiService().getLanguageStr(this, LiveAudioHelper.mSourceLan)
        mBinding.tvTransLanDesc.text =
            getString(R.string.string_other) + ServiceManager.getAiService().getLanguageStr(this, LiveAudioHelper.mTransLan)
    }

    /**
     * Left empty so the back key cannot end the call; the hang-up button is the way out.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper's resources; the chronometer is stopped too so it no longer ticks.
        LiveAudioHelper.onDestroy()
        mBinding.tvCountdown.stop()
    }

    /**
     * Handlers that touch views wrap their work in runOnUiThread, so view changes happen on the
     * main thread whatever thread the helper calls from.
     */
    private val mILiveVideoCallback = object : ILiveVideoCallback {

        override fun onFirstRemoteVideo(uid: Int) {
            super.onFirstRemoteVideo(uid)
        }

        override fun onJoinChannelSuccess() {
            super.onJoinChannelSuccess()
            // Once this side is in the channel, opens the share sheet with the room link and shows
            // the waiting hint.
            runOnUiThread {
                shareLinkUrl()
                mBinding.tvJoinDesc.isVisible = true
            }
        }

        override fun onUserJoin(uid: Int) {
            super.onUserJoin(uid)
            runOnUiThread {
                mBinding.tvJoinDesc.isVisible = false
                mBinding.ivMicrophone.isVisible = true
                mBinding.ivVoice.isVisible = true
                // Backdating the base by rangeTime makes the timer continue from any earlier saved
                // duration.
                mBinding.tvCountdown.base = SystemClock.elapsedRealtime() - rangeTime
                mBinding.tvCountdown.start()
            }
        }

        override fun onUserLeave(uid: Int) {
            super.onUserLeave(uid)
            runOnUiThread {
                mBinding.tvJoinDesc.isVisible = true
                mBinding.ivMicrophone.isVisible = false
                mBinding.ivVoice.isVisible = false
                // The elapsed time must be read before stop(), while the base still reflects the
                // running call.
                rangeTime = SystemClock.elapsedRealtime() - mBinding.tvCountdown.base
                mBinding.tvCountdown.stop()
                finish()
            }
        }

        override fun onEnergyLess() {
            runOnUiThread {
            }
        }

        // Results from this side use isLeft false and those from the other person use isLeft true;
        // Asr callbacks pass isSource true, and Trans callbacks pass false.
        override fun onOneSelfAsrResult(code: Int, index: Int, result: String) {
            runOnUiThread {
                refreshData(index, result, false, true)
            }
        }

        override fun onOneSelfTransResult(code: Int, index: Int, result: String) {
            runOnUiThread {
                refreshData(index, result, false, false)
            }
        }

        override fun onPersonAsrResult(code: Int, index: Int, result: String) {
            runOnUiThread {
                refreshData(index, result, true, true)
            }
        }

        override fun onPersonTransResult(code: Int, index: Int, result: String) {
            runOnUiThread {
                refreshData(index, result, true, false)
            }
        }
    }

    /**
     * Requests the BLE permission group together with RECORD_AUDIO. A grant requests a room for
     * the current language pair and product id; a denial shows a tip dialog whose action closes
     * the screen.
     */
    private fun checkPermission() {
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback {
            override fun onGranted() {
                mViewModel.requestRoomChannel(
                    LiveAudioHelper.mSourceLan.languageId,
                    LiveAudioHelper.mTransLan.languageId,
                    getProductId(), 1
                )
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context) {
                    finish()
                }
            }
        }
        PermissionsManager.queryPermission(
            callback,
            *PermissionGroup.MultipleBuild()
                .append(PermissionGroup.BLE_PERMISSIONS)
                .append(arrayOf(Manifest.permission.RECORD_AUDIO))
                .build()
        )
    }

    /**
     * Merges a result into one entry per segment index and side. For example, recognition for
     * index 3 from the other person creates an entry with that text and an empty translation; a
     * later translation for index 3 on the same side fills transStr in place. The same index from
     * the opposite side creates a separate entry.
     */
    private fun refreshData(index: Int, result: String, isLeft: Boolean, isSource: Boolean) {
        val updateIndex =
            mAdapter.data.indexOfFirst { it.position == index && it.isLeft == isLeft }
        if (updateIndex < 0) {
            val itemEntity = LiveChatEntity(
                System.currentTimeMillis(),
                index,
                if (isSource) result else "",
                isLeft,
                LiveAudioHelper.mSourceLan.languageId,
                LiveAudioHelper.mTransLan.languageId
            )
            itemEntity.transStr = if (isSource) "" else result
            mAdapter.addData(itemEntity)
        } else {
            if (isSource) {
                mAdapter.data[updateIndex].sourceStr = result
            } else {
                mAdapter.data[updateIndex].transStr = result
            }
            // Passes the row index as the change payload, so only that row is refreshed rather
            // than a new row being inserted.
            mAdapter.notifyItemChanged(updateIndex, updateIndex)
        }
        // The list holds at least one entry here, so the index is never negative. The full list is
        // saved again after every single result.
        mBinding.chatRecyclerView.scrollToPosition(mAdapter.data.size - 1)
        mViewModel.saveLiveHistory(
            1,
            LiveAudioHelper.mSourceLan,
            LiveAudioHelper.mTransLan,
            mAdapter.data
        )
    }


    private fun shareLinkUrl() {
        // Does nothing until a room has been received, because the share URL comes from that room.
        val pair = mViewModel.roomLiveData.value ?: return
        ShareUtils.shareTextUrl(
            this,
            getString(R.string.string_live_title),
            pair.first.shareUrl
        )
    }

    private fun getProductId(): Int {
        // Product id 7 on the last saved device maps to 53; any other product, or no saved device,
        // maps to 34.
        val device: DeviceModel = DeviceDao.getLastDevice() ?: return 34
        return if (device.productId == 7) {
            53
        } else {
            34
        }
    }
}
