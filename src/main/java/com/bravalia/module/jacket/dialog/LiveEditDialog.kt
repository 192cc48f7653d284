/*
 * A centered dialog for editing a title of at most 20 characters that hands the confirmed text to
 * an optional callback. initViews fills the field with the given title, then a text watcher keeps
 * the "n/20" counter and the clear icon in step with every edit. Input filters drop line breaks
 * and lone spaces. The confirm button rejects empty text with a toast; otherwise it passes the
 * text to the callback and then dismisses.
 */
package com.bravalia.module.jacket.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.commonui.TextWatcherAdapter
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.module.jacket.databinding.DialogLiveEditBinding

class LiveEditDialog(
    context: Context,
    val title: String = "",
    private val callback: ((String) -> Unit)? = null
) : BaseDialog<DialogLiveEditBinding>(context, com.bravalia.module.jacket.R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvContent.setText(title)
        // The counter is capped for long titles, e.g. a 25-character title shows "20/20"; the
        // filters are installed after setText, so they do not trim this initial text.
        mBinding.tvLimit.text = if (title.length > 20) "20/20" else "${title.length}/20"
        // The clear icon is hidden while there is nothing to clear; the watcher below repeats this
        // check on every edit.
        mBinding.ivCloseAdv.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        setFilter(mBinding.tvContent)
        mBinding.tvContent.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvLimit.text = "${s.toString().length}/20"
                mBinding.ivCloseAdv.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })
        mBinding.ivCloseAdv.setOnClickListener {
            mBinding.tvContent.setText("")
        }
        mBinding.btnLeft.setOnClickListener {
            dismiss()
        }
        mBinding.btnRight.setOnClickListener {
            if (TextUtils.isEmpty(mBinding.tvContent.text.toString())) {
                ToastUtils.showShort(context.getString(com.bravalia.module.jacket.R.string.title_is_not_empty))
                // Returning here keeps the dialog open, so the callback never receives an empty
                // string.
                return@setOnClickListener
            }
            callback?.invoke(mBinding.tvContent.text.toString())
            dismiss()
        }
    }

    // Drops line breaks and a lone space, and limits the input to 20 characters
    private fun setFilter(tvContent: TextView?){
        // Filters run in array order. Any inserted chunk that contains \n or \r, or is exactly one
        // space, is replaced by nothing, so a pasted line with a break is dropped entirely, while
        // spaces inside longer pasted text pass. LengthFilter(20) then truncates what remains.
        tvContent?.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            return@InputFilter if (source.toString().contains("\n")
                || source.toString().contains( "\r")
                || source==" "
            ) {
                ""
            } else {
                source
            }
        }, InputFilter.LengthFilter(20))
    }

    override fun onStart() {
        super.onStart()
        val window: Window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(com.bravalia.module.jacket.R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        window.windowManager.getDefaultDisplay().getMetrics(dm)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
