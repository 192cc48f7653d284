/*
 * Shows a full-screen celebration dialog for a new record, with a title, a value, an optional unit
 * and an animated GIF. `initData` makes the window fill the screen with a transparent background,
 * reach into the display cutout on Android P and later, and lay its content out beneath the status
 * bar. `initViews` fills in the texts and wires up the buttons. Close dismisses the dialog. Share
 * only calls the optional `OnShareListener` and leaves the dialog open.
 */
package com.bravalia.feature.sport.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.DialogSportInnovationRecordBinding

class SportInnovationRecordDialog(
    context: Context,
    private var title: String,
    private var data: String,
    private var dataUnit: String
) : BaseDialog<DialogSportInnovationRecordBinding>(context, R.style.fullDialog) {

    override fun initData() {
        super.initData()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        if (window != null) {
            // `-1` is `MATCH_PARENT`, so the window covers the full width and height.
            window!!.setLayout(-1, -1)
        }
        var window = window
        // A colour of 0 is fully transparent, so only the layout's own background is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        lp.width = -1
        lp.height = -1
        lp.gravity = Gravity.CENTER
        //如果适配了刘海屏，则设置LayoutInDisplayCutoutMode,保证Activity全屏内容不受遮挡
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // `SHORT_EDGES` lets the content extend into the notch area instead of being
            // letterboxed below it.
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = lp

        //绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


        //内容延伸到状态栏下方
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun initViews() {
        super.initViews()
        mBinding.desc.text = title
        mBinding.content.text = data
        // An empty unit hides its view, so values without a unit show only the number.
        mBinding.contentUnit.visibility = if (TextUtils.isEmpty(dataUnit)) View.GONE else View.VISIBLE
        mBinding.contentUnit.text = dataUnit
        mBinding.close.setOnClickListener {
            dismiss()
        }
        mBinding.share.setOnClickListener {
            // If no listener has been set, tapping share does nothing.
            if(onShareListener != null) onShareListener!!.onShare()
        }
        // Loads the drawable as an animated GIF, which a plain image resource would not animate.
        Glide.with(mContext)
            .asGif()
            .load(R.drawable.ic_break_record)
            .into(mBinding.breakRecordIv)
    }

    private var onShareListener : OnShareListener? = null

    public fun setOnShareListener(onShareListener: OnShareListener){
        this.onShareListener = onShareListener
    }

    public interface OnShareListener{
        fun onShare()
    }
}
