/*
 * Dialog for renaming a record. It opens prefilled with the title and shows a character count
 * against 20. Spaces and line breaks are blocked while typing. Confirm passes non-empty text to
 * the callback and closes the dialog, and cancel only closes it.
 */
package com.bravalia.module.ai.robot

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.commonui.TextWatcherAdapter
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.module.ai.R
import com.bravalia.module.ai.databinding.DialogRecordEditBinding

/*
* 编辑当前备注
* */
class RecordEditDialog(context: Context,val title:String = "",val callback:((s:String) -> Unit)? = null) :
    BaseDialog<DialogRecordEditBinding>(context, R.style.BaseDialog) {
    override fun initViews() {
        super.initViews()
        // The text is set before the filter and the watcher are installed, so the prefilled title
        // is neither filtered nor counted by the watcher.
        mBinding.tvContent.setText(title)
        // Titles longer than 20 characters show "20/20" at first, though the watcher later shows
        // the real length.
        val limit = if (title.length > 20){
            "20/20"
        }else{
            "${title.length}/20"
        }
        mBinding.tvLimit.text = limit
        setFilter(mBinding.tvContent)
        mBinding.tvContent.addTextChangedListener(object: TextWatcherAdapter(){
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvLimit.text = "${s.toString().length}/20"
            }
        })
        mBinding.btnLeft.setOnClickListener {
            this.dismiss()
        }

        mBinding.btnRight.setOnClickListener {
            // Empty input shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(mBinding.tvContent.text.toString())){
                ToastUtils.showShort(context.getString(R.string.tip9))
                return@setOnClickListener
            }
            callback?.invoke(mBinding.tvContent.text.toString())
            this.dismiss()
        }
    }
    /*
       禁止输入空格和回车键
    */
    private fun setFilter(editText: TextView){
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (source.toString().contains("\n") || source.toString().contains("\r") || source.toString().contains(" ")){
                return@InputFilter ""
            }
            return@InputFilter source
        })
    }
    override fun onStart() {
        super.onStart()
        val dialogWindow = this.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        // Passing 0 turns off the window's open and close animations.
        dialogWindow.setWindowAnimations(0)
        val dm = DisplayMetrics()
        dialogWindow.windowManager.defaultDisplay.getMetrics(dm)
        // ColorDrawable(0) is fully transparent, so only the dialog's own layout is drawn.
        dialogWindow.setBackgroundDrawable(ColorDrawable(0))
    }
}
