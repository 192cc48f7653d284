/*
 * Runs a two-party live video call whose speech recognition and translation results appear as a
 * chat list. Setup begins in initData, which initializes LiveVideoHelper, registers the callback
 * object and initializes the channel. After permissions are granted, the view model is asked for
 * room data, and the observer in addObserve joins the channel once that data arrives. From then on
 * the callback drives the UI: a joined channel adds the local camera surface, a remote join builds
 * a floating window and starts the timer, and a remote leave tears the views down and finishes the
 * activity. Recognition and translation results from both sides are merged into chat rows and
 * saved as history after every update.
 */
package com.bravalia.module.jacket.comm

import android.graphics.Outline
import android.os.SystemClock
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.livevideo.ILiveVideoCallback
import com.bravalia.feature.livevideo.LiveVideoHelper
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.adapter.LiveChatAdapter
import com.bravalia.module.jacket.bean.LiveChatEntity
import com.bravalia.module.jacket.databinding.ActivityLiveVideoBinding

class LiveVideoActivity : BaseActivity<LiveViewModel, ActivityLiveVideoBinding>() {
    /**
     * Local camera surface, created in onJoinChannelSuccess and cleared in onDestroy;
     * exchangeVideoView does nothing while this is null.
     */
    private var mLocalSurfaceView: SurfaceView? = null
    /**
     * Floating window holding whichever surface is not in the main container; a new one is built
     * on every remote join.
     */
    private var mRemoteContainerView: FloatLiveVideoView? = null
    private var mRemoteSurfaceView: SurfaceView? = null
    /**
     * Call time in milliseconds carried into the timer; it is 0 until onUserLeave stores the
     * elapsed time there.
     */
    private var rangeTime = 0L
    /**
     * Mirrored to LiveVideoHelper on each tap and to the icon by refreshMicroPhone; isVoiceEnable
     * below works the same way with refreshVoice.
     */
    private var isMicrophoneEnable = true
    private var isVoiceEnable = true
    // Whether the floating window shows the remote video
    private var isRemote = true

    /**
     * Chat rows; refreshData searches its data list by position and side.
     */
    private val mAdapter = LiveChatAdapter()

    /**
     * Each handler posts its view work through runOnUiThread, so it runs on the main thread
     * whatever thread calls it.
     */
    private val mILiveVideoCallback = object : ILiveVideoCallback {
        override fun onUserJoin(uid: Int) {
            LogUtils.d(TAG, "onRemoteVideoView = $uid")
            runOnUiThread {
                val mSurfaceView = SurfaceView(this@LiveVideoActivity)
                mRemoteSurfaceView = mSurfaceView
                // The remote surface is the media overlay, so it draws above the local surface,
                // which is set non-overlay in onJoinChannelSuccess.
                mSurfaceView.setZOrderMediaOverlay(true)
                mRemoteContainerView =
                    FloatLiveVideoView(this@LiveVideoActivity, parentView = mBinding.root)
                mRemoteContainerView?.setOnFloatClickListener(object : FloatLiveVideoView.FloatClickListener {
                    override fun onClick(view: View) {
                        exchangeVideoView()
                    }
                })
                mRemoteContainerView?.addView(mRemoteSurfaceView)
                mRemoteContainerView?.show()
                LiveVideoHelper.addRemoteView(uid, mSurfaceView)
                // The window stays hidden until onFirstRemoteVideo makes it visible when the first
                // remote frame is reported.
                mRemoteContainerView?.visibility = View.GONE
                mBinding.tvJoinDesc.visibility = View.GONE
                mBinding.ivMicrophone.visibility = View.VISIBLE
                mBinding.ivVoice.visibility = View.VISIBLE

                // The timer base is moved back by rangeTime. For example, with rangeTime 0 it
                // counts from 00:00, and with 5000 it starts at 00:05.
                val countdownTime = SystemClock.elapsedRealtime() - rangeTime
                mBinding.tvCountdown.base = countdownTime
                mBinding.tvCountdown.start()

            }
        }

        override fun onFirstRemoteVideo(uid: Int) {
            super.onFirstRemoteVideo(uid)
            LogUtils.d(TAG, "onFirstRemoteVideo = $uid")
            runOnUiThread {
                mRemoteContainerView?.visibility = View.VISIBLE
            }
        }

        // After a swap the local surface may sit in the floating window, so both containers are
        // emptied before it is put back in the main one.
        override fun onUserLeave(uid: Int) {
            runOnUiThread {
                mRemoteContainerView?.removeAllViews()
                mRemoteContainerView?.hide()
                LiveVideoHelper.removeRemoteView(uid)
                mRemoteSurfaceView = null
                mBinding.localVideoViewContainer.removeAllViews()
                mBinding.localVideoViewContainer.addView(mLocalSurfaceView)
                mBinding.tvJoinDesc.visibility = View.VISIBLE
                mBinding.ivMicrophone.visibility = View.GONE
                mBinding.ivVoice.visibility = View.GONE
                // For a call that ran 65 seconds, the base is 65000 ms before now, so rangeTime
                // becomes 65000.
                rangeTime = SystemClock.elapsedRealtime() - mBinding.tvCountdown.base
                mBinding.tvCountdown.stop()
                finish()
            }
        }

        // The surface fills the container and is registered with the helper. The share sheet opens
        // right away, but only if room data has already arrived.
        override fun onJoinChannelSuccess() = runOnUiThread {
            val mSurfaceView = SurfaceView(this@LiveVideoActivity)
            mLocalSurfaceView = mSurfaceView
            mSurfaceView.setZOrderMediaOverlay(false)
            mSurfaceView.layoutParams =
                ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            mBinding.localVideoViewContainer.addView(mLocalSurfaceView)
            LiveVideoHelper.addLocalVideoView(mSurfaceView)
            shareLinkUrl()
            mBinding.tvJoinDesc.visibility = View.VISIBLE
        }

        // The four result handlers map onto refreshData: OneSelf gives isLeft false and Person
        // gives isLeft true; Asr gives isSource true and Trans gives isSource false. The code
        // argument is ignored.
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

        override fun onEnergyLess() {

        }

    }

    /**
     * Only prepares the helper and the channel; joining waits for room data in addObserve.
     */
    override fun initData() {
        super.initData()
        LiveVideoHelper.init()
        LiveVideoHelper.registerLiveVideoCallback(mILiveVideoCallback)
        LiveVideoHelper.initializeChannel()
    }

    override fun loadData() {
        super.loadData()
        // A granted permission check is what triggers the room request.
        checkPermission()
    }

    override fun initViews() {
        super.initViews()
        // Pads the top bar by the status bar height so its content sits below the status bar.
        mBinding.topLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        refreshMicroPhone()
        refreshVoice()
        refreshLanUI()
        val chatRecyclerView: RecyclerView = mBinding.chatRecyclerView
        chatRecyclerView.layoutManager = LinearLayoutManager(this)
        chatRecyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(16f)))
        chatRecyclerView.adapter = mAdapter
        mBinding.ivHangUp.setOnClickListener {
            finish()
        }

        mBinding.ivMicrophone.setOnClickListener {
            isMicrophoneEnable = !isMicrophoneEnable
            LiveVideoHelper.setMicroPhoneEnable(isMicrophoneEnable)
            refreshMicroPhone()
        }
        mBinding.ivVoice.setOnClickListener {
            isVoiceEnable = !isVoiceEnable
            LiveVideoHelper.setVoiceEnable(isVoiceEnable)
            refreshVoice()
        }
        mBinding.ivSwitchCamera.setOnClickListener {
            LiveVideoHelper.switchCamera()
        }

        mBinding.ivShare.setOnClickListener {
            shareLinkUrl()
        }

        // Keeps the hour field two digits wide. At 3725 s, hour is 1, so the format "0%s" turns
        // "1:02:05" into "01:02:05". Under one hour, or at ten hours or more, the plain "%s" is
        // used.
        mBinding.tvCountdown.setOnChronometerTickListener {
            val time = (SystemClock.elapsedRealtime() - mBinding.tvCountdown.base) / 1000
            val hour = time / 60 / 60
            // Pad single-digit hours with a leading zero
            if (hour in 1..9) {
                mBinding.tvCountdown.format = "0%s"
            } else {
                mBinding.tvCountdown.format = "%s"
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Every emission joins the channel with the token, channel name and user id from its first
        // element.
        mViewModel.roomLiveData.observe(this) {
            LiveVideoHelper.joinChannel(it.first.uidToken, it.first.channelName, it.first.userId)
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
        mBinding.ivMicrophone.setImageResource(
            if (isMicrophoneEnable) R.drawable.ic_live_video_microphone_on else R.drawable.ic_live_video_microphone_off
        )
    }

    private fun refreshVoice() = mBinding.ivVoice.setImageResource(
        if (isVoiceEnable) R.drawable.ic_live_video_voice_on else R.drawable.ic_live_video_voice_off
    )

    /**
     * Each language label is a string resource followed by the language name that the AI service
     * gives for the helper's current language.
     */
    private fun refreshLanUI() {
        mBinding.tvSourceLanDesc.text =
            getString(R.string.string_my) + ServiceManager.getAiService().getLanguageStr(this, LiveVideoHelper.mSourceLan)
        mBinding.tvTransLanDesc.text =
            getString(R.string.string_other) + ServiceManager.getAiService().getLanguageStr(this, LiveVideoHelper.mTransLan)
    }

    /**
     * The helper is released first. Then the timer stops, both containers are emptied and the
     * surface references are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveVideoHelper.onDestroy()
        mBinding.tvCountdown.stop()
        mBinding.localVideoViewContainer.removeAllViews()
        mRemoteContainerView?.hide()
        mRemoteContainerView?.removeAllViews()
        mLocalSurfaceView = null
        mRemoteSurfaceView = null
    }

    // Back press is ignored; the call is ended with the hang-up button
    override fun onBackPressed() {
    }


    /**
     * Needs both surfaces, so it is a no-op before a remote user joins. isRemote starts true, so
     * the first tap moves the remote video into the main container and the local camera into the
     * floating window.
     */
    internal fun exchangeVideoView() {
        if (mRemoteSurfaceView == null
            || mLocalSurfaceView == null
        ) return
        mBinding.localVideoViewContainer.removeAllViews()
        mRemoteContainerView?.removeAllViews()
        isRemote = !isRemote
        // When isRemote is true the local camera fills the main container and the remote video
        // sits in the floating window. When it is false the two are swapped.
        // The surface in the floating window is the media overlay, so it stays above the other.
        val localView = if (isRemote) mLocalSurfaceView else mRemoteSurfaceView
        localView?.setZOrderMediaOverlay(false)
        mBinding.localVideoViewContainer.addView(localView)

        val remoteView = if (isRemote) mRemoteSurfaceView else mLocalSurfaceView
        remoteView?.setZOrderMediaOverlay(true)

        mRemoteContainerView?.addView(remoteView)
    }


    /**
     * Requests the Bluetooth, camera and RECORD_AUDIO permissions in one query. On grant, the room
     * is requested with both language ids, the product id and 2. On denial, a tip dialog is shown
     * that finishes the activity.
     */
    private fun checkPermission() {
        val permissionListener = object : PermissionsManager.Callback {
            override fun onGranted() {
                val sourceLanCode = LiveVideoHelper.mSourceLan.languageId
                val transLanCode = LiveVideoHelper.mTransLan.languageId
                mViewModel.requestRoomChannel(sourceLanCode, transLanCode, getProductId(), 2)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context) { finish() }
            }
        }
        val permissionGroup = PermissionGroup.MultipleBuild()
            .append(PermissionGroup.BLE_PERMISSIONS)
            .append(PermissionGroup.CAMERA_PERMISSIONS)
            .append(arrayOf("android.permission.RECORD_AUDIO"))
            .build()
        PermissionsManager.queryPermission(permissionListener, *permissionGroup)
    }

    private fun refreshData(index: Int, result: String, isLeft: Boolean, isSource: Boolean) {
        // Rows are keyed by the pair of index and side, so the same index from each side produces
        // two separate rows.
        val mIndex = mAdapter.data.indexOfFirst {
            it.position == index && it.isLeft == isLeft
        }
        // A new row fills only the field matching isSource and leaves the other one empty. For
        // example, recognition for index 3 followed by its translation ends up in one row.
        if (mIndex < 0) {
            val chatEntity = LiveChatEntity(
                System.currentTimeMillis(),
                index,
                if (isSource) result else "",
                isLeft,
                LiveVideoHelper.mSourceLan.languageId,
                LiveVideoHelper.mTransLan.languageId,
            ).apply {
                this.transStr = if (isSource) "" else result
            }
            mAdapter.addData(chatEntity)
        } else {
            if (isSource) {
                mAdapter.data[mIndex].sourceStr = result
            } else {
                mAdapter.data[mIndex].transStr = result
            }
            // The row's own index is passed as the change payload.
            mAdapter.notifyItemChanged(mIndex, mIndex)
        }
        // Scrolls to the last row even on an update; the list is never empty at this point.
        mBinding.chatRecyclerView.scrollToPosition(mAdapter.data.size - 1)
        // Saves the whole list after every single result.
        mViewModel.saveLiveHistory(0, LiveVideoHelper.mSourceLan, LiveVideoHelper.mTransLan, mAdapter.data)
    }

    private fun shareLinkUrl() {
        // Returns without sharing if room data has not arrived yet.
        val data = mViewModel.roomLiveData.value ?: return
        val shareUrl = data.first.shareUrl
        ShareUtils.shareTextUrl(this@LiveVideoActivity, getString(R.string.string_live_title), shareUrl)
    }

    /**
     * Clips the surface to a rounded rectangle whose size is read from the view each time the
     * outline is requested.
     */
    private fun setSurfaceViewCorner(mSurfaceView: SurfaceView, radius: Float) {
        mSurfaceView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        mSurfaceView.clipToOutline = true
    }

    private fun getProductId(): Int {
        // Returns 53 when the last device's productId is 7; otherwise, or with no stored device,
        // it returns 34.
        val device = DeviceDao.getLastDevice() ?: return 34
        return if (device.productId == 7) 53 else 34
    }

}
