/*
 * Shows a modal tip dialog with an optional image, a message and up to two buttons, all built in
 * the constructor so it is ready before show(). The init block runs initData, which inflates the
 * layout, fills it from the constructor values and wires both buttons to dismiss and then report
 * to the callback. onStart then sizes and pads the window each time the dialog starts.
 */
package com.bravalia.feature.course.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.DialogPlanTipBinding

/**
 * An ivTip of -1 means no image: the image view is only filled when some other resource id is
 * passed.
 */
class PlanTipDialog constructor(
    context: Context,
    private var ivTip: Int = -1,
    private val tip: String?,
    private val cancelText: String?,
    private val sureText: String?,
    private val callBack: OnPlanTipCallBack?
) : Dialog(context, R.style.BaseDialog) {
    /**
     * Assigned in initData, which the init block runs first, so the non-null assertions on it
     * elsewhere hold once construction finishes.
     */
    private var mBinding: DialogPlanTipBinding? = null

    @JvmOverloads
    constructor(context: Context, tip: String?, cancelText: String?,
                sureText: String?, callBack: OnPlanTipCallBack?) :
            this(context, -1, tip, cancelText, sureText, callBack)

    @JvmOverloads
    constructor(context: Context, tip: String?,
                sureText: String?, callBack: OnPlanTipCallBack?) :
            this(context, -1, tip, null, sureText, callBack)

    init {
        initData()
    }

    private fun setTipIv(id: Int) {
        mBinding!!.ivTip.setImageResource(id)
    }

    private fun initData() {
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBinding = DialogPlanTipBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        if (ivTip != -1) {
            setTipIv(ivTip)
        }
        mBinding!!.tvContent.text = tip
        // A null or empty sureText hides the confirm button, so the dialog can show both buttons,
        // only one of them, or neither.
        mBinding!!.tvSure.visibility = if (TextUtils.isEmpty(sureText)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(sureText)) {
            mBinding!!.tvSure.text = sureText
        }
        mBinding!!.tvCancel.visibility = if(TextUtils.isEmpty(cancelText)) View.GONE else View.VISIBLE
        if(!TextUtils.isEmpty(cancelText)){
            mBinding!!.tvCancel.text = cancelText
        }
        // The dialog is dismissed before the callback runs, so the callback always sees it already
        // closed.
        mBinding!!.tvSure.setOnClickListener {
            dismiss()
            callBack?.onSure()
        }
        mBinding!!.tvCancel.setOnClickListener {
            dismiss()
            callBack?.onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        setWindow()
    }

    private fun setWindow() {
        // Uses 60 px of side padding on the decor view, a fixed width, a height wrapping the
        // content and a transparent window background.
        window!!.decorView.setPadding(60, 0, 60, 0)
        val attributes = window!!.attributes
        attributes.width = dialogWidth
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private val dialogWidth: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            return SizeUtils.dp2px(320F)
        }

    /**
     * onCancel has an empty default body, so implementers only have to supply onSure.
     */
    interface OnPlanTipCallBack {
        fun onSure()
        fun onCancel() {}
    }
}
