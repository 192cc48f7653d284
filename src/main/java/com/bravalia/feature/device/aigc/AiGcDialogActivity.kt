/*
 * Shows the AI dial generation dialogs over an empty layout. Which dialog opens first depends on
 * the "type" extra, and later changes come from state values on EventMgr.aigcStateEvent. While the
 * activity is alive the screen stays on and device state is watched; any state other than
 * connected cancels generation, opens the main page and finishes. Incoming aigc states either swap
 * in an install dialog with a progress bar, move that bar to the value as a percent, or dismiss
 * the dialog and sometimes finish. At most one dialog is held in mAiLoadingDialog, and onDestroy
 * releases both the listener and the subscription.
 */
package com.bravalia.feature.device.aigc

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.databinding.ActivityEmptyBinding
import com.bravalia.commonui.dialog.BaseCommonDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.R
import com.bravalia.feature.device.aigc.utils.AiGcManager

class AiGcDialogActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {


    /**
     * The current dialog; each builder dismisses and clears it before assigning a new one, so an
     * earlier dialog never stays on screen underneath.
     */
    private var mAiLoadingDialog: BaseCommonDialog? = null
    /**
     * Stays null until installLoadingDialog runs, so progress updates before then change no view.
     */
    private var mProgressBar: ProgressBar? = null
    private var mButton: Button? = null
    private val service: DeviceManagerService = ServiceManager.getDeviceService()
    override fun initViews() {
        super.initViews()
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The listener is removed in onDestroy; until then a lost connection ends this activity.
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
    }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(
            type: EventType,
            code: Int,
            data: Any?
        ) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any code other than connected, such as a drop mid-generation, cancels the
                    // job and returns to the main page instead of waiting on a device that cannot
                    // take the result.
                    if (code != DeviceState.STATE_CONNECTED) {
                        AiGcManager.setCancelAiGc()
                        Navigator.start(this@AiGcDialogActivity.context, "/appPage/main")
                        finish()
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        // -1 is the default when the extra is absent, and then there is nothing to show. Types
        // other than -1 and 1 keep the activity open with no dialog until a state event arrives.
        val type = intent.getIntExtra("type", -1)
        if (type == -1) {
            finish()
            return
        }
        if (type == 1) {      //生成中窗口
            loadingDialog()
        }

    }

    private fun loadingDialog() {
        LogUtils.i(getTAG(),"loadingDialog")
        val builder = BaseCommonDialog.Builder(this)
        mAiLoadingDialog?.dismiss()
        mAiLoadingDialog = null
        // A bottom dialog that ignores touches outside it; its button is the only way out, and it
        // cancels generation and closes the activity.
        mAiLoadingDialog = builder.addContentViewRoot(R.layout.dialog_ai_generation)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setImageView(R.id.dialog_ai_loading, R.drawable.ai_generate_loading, true)
            .setGifBg(R.drawable.ai_generate_bg)
            .addViewOnclick(R.id.dialog_know_btn) { view: View? ->
                AiGcManager.setCancelAiGc()
                mAiLoadingDialog?.dismiss()
                finish()
            }
            .builder()
        mAiLoadingDialog?.show()
    }

    private fun installLoadingDialog(){
        LogUtils.i(getTAG(),"installLoadingDialog")
        val builder = BaseCommonDialog.Builder(this)
        mAiLoadingDialog?.dismiss()
        mAiLoadingDialog = null
        mAiLoadingDialog = builder.addContentViewRoot(R.layout.dialog_ai_install)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setImageView(R.id.dialog_ai_loading, R.drawable.ai_generate_loading, true)
            .setGifBg(R.drawable.ai_generate_bg)
            .builder()
        mAiLoadingDialog?.show()
        // The views are looked up after show(), inside the content area of the dialog binding.
        mProgressBar = mAiLoadingDialog!!.getMBinding().commonContentArea.findViewById<ProgressBar>(R.id.ai_progressBar);
        mButton = mAiLoadingDialog!!.getMBinding().commonContentArea.findViewById<Button>(R.id.ai_btn_install);
        // The install dialog opens at 0%.
        setProgressValue(0)
    }

    private fun setProgressValue(value:Int) {
        mProgressBar?.visibility = View.VISIBLE
        mProgressBar?.progress = value
        // The button also serves as the progress label; for value 40 it reads the transfer string
        // followed by "...40%".
        mButton?.text = getString(R.string.ai_dial_plate_transfer) +"..." +value+"%"
        mButton?.setBackgroundResource(R.drawable.shape_bg_343434_line_00bbff_r6)
        mButton?.setTextColor(getColor(R.color.white))
    }

/**
 * This only dismisses the dialog; each caller decides whether to finish.
 */
private fun destroyLoadingDialog(){
    mAiLoadingDialog?.dismiss()
    mAiLoadingDialog = null
}

    override fun addObserve() {
        super.addObserve()
        EventMgr.aigcStateEvent.subscribe(this) { state ->
            LogUtils.i(getTAG(), "mDialogObserver: " + state)
            // The state is checked in a fixed order. The destroy constant only dismisses the
            // dialog and keeps the activity. The install constant opens the install dialog. The
            // install-destroy constant dismisses and finishes. Any other value is taken as a
            // progress percentage.
            if (state == null || state != AiGcManager.DIALOG_ACTIVITY_DESTORY) {
                if (state == null || state!= AiGcManager.DIALOG_ACTIVITY_INSTALL){
                    if (state == null || state != AiGcManager.DIALOG_ACTIVITY_INSTALL_DESTORY){
                        setProgressValue(state)
                    }else{
                        destroyLoadingDialog()
                        finish()
                    }
                }else{
                    installLoadingDialog()
                }
            } else {
                // The activity stays open, so a later install or progress state can still show a
                // dialog.
                destroyLoadingDialog()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This matches the registration in initViews and the subscription in addObserve.
        service.unregisterListener(mCallback)
        EventMgr.aigcStateEvent.unsubscribe(this)
    }


}
