/*
 * Shows the details of one HSRecord: its converted text, its duration, and a play button with a
 * seek bar that all drive playback through SoundHDViewModel. initViews registers a device-service
 * listener for TYPE_RECORDING_OPERATE, and onDestroy unregisters it. initData copies the duration,
 * starts a wav conversion behind a loading dialog when the path is empty, and wires the controls.
 * addObserve receives playback updates through a BaseCallback, where type 0 carries a time and
 * type 1 a play state, and it dismisses the loading dialog on any conversion result.
 */
package com.bravalia.module.ai.simInter

import android.text.TextUtils
import android.widget.SeekBar
import com.google.gson.Gson
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.TimeUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.R
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.databinding.ActivitySoundHistoryDetailsBinding
import com.bravalia.module.ai.utils.RecordUtils

class SoundHistoryDetailsActivity : BaseActivity<SoundHDViewModel, ActivitySoundHistoryDetailsBinding>() {
    /**
     * The launcher must supply an HSRecord under "record", as SoundHistoryActivity does; the cast
     * runs on first access.
     */
    private val record by lazy { intent.getSerializableExtra("record") as HSRecord }
    /**
     * Set from the record in initData before showData reads it, and also used as the divisor for
     * the seek bar progress.
     */
    private var duration = 0L
    private val dialog by lazy { SoundShareDialog(context) }


    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECORDING_OPERATE -> {
                    try {
                        // The unchecked cast and the !! below can throw; any exception in this
                        // block is only logged.
                        val map = data as MutableMap<String, Any>
                        val itemId = map["type"]
                        itemId ?: return

                        // Only events whose "type" entry equals 5 go further; all others are
                        // dropped silently.
                        if (itemId != 5) return

                        val state = map["state"]!! as Int
                        // Playback pauses on state 0 only when neither RecordAudioUtil nor
                        // RecordManger reports working.
                        if (state == 0) {
                            if (!RecordAudioUtil.isWorking()
                                && !RecordManger.isWorking()) {
                                mViewModel.pausePlay()
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "record operate err")
                    }
                }

                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_RECORDING_OPERATE)
        mBinding.viewBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickMenu() {
                super.onClickMenu()
                // The isShowing check keeps a repeated menu tap from re-showing the open dialog.
                if (!dialog.isShowing) share()
            }

            override fun onClickBack() {
                finish()
            }
        })
    }

    private fun share() {
        dialog.setCallBack(object : SoundShareDialog.OnCommonShareDialogCallBack {
            override fun onLeft() {
                // Shares whatever tvContent holds at that moment, which showData fills
                // asynchronously.
                ShareUtils.shareTextUrl(
                    this@SoundHistoryDetailsActivity, "",
                    mBinding.tvContent.text.toString()
                )
            }

            override fun onRight() {
                ShareUtils.shareFile(
                    this@SoundHistoryDetailsActivity,
                    record.wavPath
                )
            }

        })
        dialog.show()
    }

    override fun initData() {
        super.initData()
        duration = record.audioDuration
        LogUtils.i(TAG, "--->>> " + Gson().toJson(record))
        if (TextUtils.isEmpty(record.wavPath)) {
            // The loading dialog stays up until convertResult emits, whatever the result.
            LoadingDialog.showLoading(context)
            mViewModel.convertWav(record)
        }
        mBinding.ivPlay.setOnClickListener {
            mViewModel.playClick(record)
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by the play callback also fires here. Skipping those non-user
                // changes keeps programmatic updates from seeking back into the player.
                if (!fromUser) return
                mViewModel.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        showData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.setPlayCallback(object : BaseCallback<Int>() {
            override fun callback(type: Int, ext: Int) {
                val time: Int = ext as Int
                when (type) {
                    0 -> {
                        // The division uses Long math and truncates. For example, ext 30999 with
                        // duration 120 gives procMilli 30 and progress 30 / 120 * 100 = 25.
                        val procMilli = time / 1000L
                        val progress = procMilli / duration.toFloat() * 100
                        mBinding.seekBar.progress = progress.toInt()
                        // Values of 3600 and above use formattedDuration with a Long; smaller ones
                        // use formattedMusicDuration with an Int. showData applies the same split
                        // to the end time.
                        val timeText = if (procMilli >= 3600) {
                            TimeUtils.formattedDuration(procMilli)
                        } else {
                            TimeUtils.formattedMusicDuration(
                                procMilli.toInt()
                            )
                        }
                        mBinding.tvStartTime.text = timeText

                    }

                    1 -> {
                        // A state of 1 shows the pause icon; any other value shows the play icon.
                        mBinding.ivPlay.setBackgroundResource(if (time == 1) R.drawable.ic_pause else R.drawable.ic_play)
                    }
                }
            }
        })
        mViewModel.convertResult.observe(this) {
            LoadingDialog.dismissLoading()
        }
    }

    private fun showData() {
        RecordUtils.getRecordSourceToTransContent(record) {
            mBinding.tvContent.text = it
        }
        mBinding.tvEndTime.text = if (duration >= 3600) {
            TimeUtils.formattedDuration(duration)
        } else {
            TimeUtils.formattedMusicDuration(
                duration.toInt()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener registered in initViews is removed here, so device events stop reaching
        // this finished activity.
        mViewModel.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
