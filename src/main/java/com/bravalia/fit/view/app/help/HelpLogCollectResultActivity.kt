/*
 * Pulls a log from the connected device and shows its progress. The callback is registered for
 * device-state and log events in initData, the transfer is requested in loadData, and the listener
 * is removed in onDestroy. isTransfer stays true while a transfer runs and blocks both title-bar
 * back and system back. It is cleared on a state other than connected, on a non-zero log code, or
 * at 100 percent. Success opens the edit screen; failure shows retry and skip.
 */
package com.bravalia.fit.view.app.help

import android.view.View
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.StringUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivityHelpLogCollectResultBinding

class HelpLogCollectResultActivity : BaseActivity<BaseViewModel, ActivityHelpLogCollectResultBinding>() {
    /**
     * Set before each log request and cleared by every ending path in callback; while true,
     * leaving the screen by back is ignored.
     */
    var isTransfer = false
    override fun initData() {
        super.initData()
        // Registering for both event types lets one listener see disconnects and log progress.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SICHE_LOG)
    }


    override fun initViews() {
        // The title-bar back does nothing while a transfer is running.
        mBinding.mTopBar.setCallBack {
            if (!isTransfer) {
                finish()
            }
        }
        mBinding.tvRecollection.setOnClickListener {
            // Retrying needs a connection; otherwise a toast appears and the failure view stays as
            // it is.
            if (!ServiceManager.getDeviceService().isConnected) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
                return@setOnClickListener
            }
            // Set before the request so back is already blocked when progress events arrive.
            isTransfer = true
            showRetry()
            ServiceManager.getDeviceService().getSicheLog()
        }

        mBinding.tvSkip.setOnClickListener {
            Navigator.start(context, EditHelpActivity::class.java)
            finish()
        }
    }

    private fun showFail() {
        mBinding.tvProgressVal.text = "0%"
        mBinding.tvTitle.text = getString(R.string.log_collection_fail)
        mBinding.circleProgress.visibility = View.INVISIBLE
        mBinding.tvProgressVal.visibility = View.INVISIBLE
        mBinding.ivFail.visibility = View.VISIBLE
        mBinding.tvRecollection.visibility = View.VISIBLE
        mBinding.tvSkip.visibility = View.VISIBLE

    }

    private fun showRetry() {
        mBinding.tvTitle.text = getString(R.string.log_collection)
        mBinding.circleProgress.visibility = View.VISIBLE
        mBinding.tvProgressVal.visibility = View.VISIBLE
        // Only the circle is reset here; the percentage text was already set to 0% by showFail.
        mBinding.circleProgress.setProgressA(0, false)
        mBinding.ivFail.visibility = View.GONE
        mBinding.tvRecollection.visibility = View.GONE
        mBinding.tvSkip.visibility = View.GONE

    }

    val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any state other than STATE_CONNECTED is treated as a failed transfer.
            if (type == EventType.TYPE_DEVICE_STATE && (code != DeviceState.STATE_CONNECTED)) {
                // 连接断开了
                isTransfer = false
                showFail()
                return
            }
            if (type == EventType.TYPE_SICHE_LOG) {
                // A non-zero code means the log transfer failed; code 0 carries progress in data.
                if (code != 0) {
                    isTransfer = false
                    showFail()
                    return
                }
                // With code 0, data must be an Int percentage; for example, 45 shows "45%" and
                // moves the circle to 45.
                val progress = data as Int
                mBinding.tvProgressVal.text = "$progress%"
                mBinding.circleProgress.setProgressA(progress, false)
                // Only exactly 100 counts as done, leading on to the edit screen.
                if (progress == 100) {
                    isTransfer = false

                    Navigator.start(context, EditHelpActivity::class.java)
                    finish()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The transfer starts as soon as the screen loads, so back is blocked from the start.
        isTransfer = true
        ServiceManager.getDeviceService().getSicheLog()
    }

    override fun onBackPressed() {
        // Swallows system back while a transfer runs, matching the title-bar check.
        if (isTransfer) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener so the device service no longer calls into this finished activity.
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
