/*
 * Shows a non-cancellable dialog for correcting a distance measured during a workout, letting the
 * user type a new value within 10% of the given `distance`. The `distance` is divided by 1000 and
 * shown in kilometres or miles, depending on the unit setting from `UnitConvertUtils`. A text
 * watcher re-checks each edit against the bounds and turns the confirm button on or off. Confirm
 * reports the typed value scaled back by 1000; cancel reports the original `distance` unchanged.
 */
package com.bravalia.feature.sport.dialog

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.DialogMotionCalibartionLayoutBinding
import java.util.Locale

class MotionCalibrationDialog(context: Context, private var distance: Int, private var callback: OnMotionCalibrationChange) : BaseDialog<DialogMotionCalibartionLayoutBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // Touch outside and the back key do not close the dialog, so the user must close it with
        // confirm or cancel.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val isMetricSystem = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC
        // Bounds are ±10% of `distance`. For example, 5000 gives (5000 − 500)/1000 = 4.5 and 5.5,
        // which are passed through `Km2Mile` and rounded to two decimals. `Locale.ENGLISH` makes
        // sure `toFloat` reads a "." separator.
        val minDistance: Float = String.format(Locale.ENGLISH, "%.2f", UnitConvertUtils.Km2Mile(((distance.toFloat()-0.1f* distance)/1000))).toFloat()
        val maxDistance = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(((distance.toFloat()+0.1f* distance)/1000)), 2).toFloat()
        mBinding.contentUnit.text = context.getString(if (isMetricSystem) R.string.unit_gongli else R.string.mile)
        mBinding.contentEdt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        mBinding.contentEdt.setText(NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(distance / 1000f), 2))
        mBinding.desc.text = mContext.getString(R.string.motion_calibartion_desc, minDistance.toString(), maxDistance.toString())
        mBinding.contentEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Reads the field itself rather than `s`. Each keystroke re-runs the full
                    // check, so the button state always matches the current text.
                    val inputDistance = mBinding.contentEdt.text.toString()
                    if (TextUtils.isEmpty(inputDistance)) {
                        mBinding.sure.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                        mBinding.sure.isEnabled = false
                        return
                    }
                    // Partial input such as "." is not a number and counts as out of range
                    val inputValue = inputDistance.toFloatOrNull()
                    // Both bounds are inclusive. With bounds 4.5 and 5.5, typing "4.5" enables
                    // confirm, while "4.49" or "5.51" disables it.
                    if (inputValue == null || inputValue < minDistance || inputValue > maxDistance) {
                        mBinding.sure.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                        mBinding.sure.isEnabled = false
                    } else {
                        mBinding.sure.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        mBinding.sure.isEnabled = true
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        // Converts miles back to kilometres when needed, then multiplies by 1000 and truncates
        // with `toInt`. For example, a metric entry of 4.8 reports 4800.
        mBinding.sure.setOnClickListener {
            //回调成功
            if (callback != null) callback!!.onChange(
                ((if (isMetricSystem)
                    mBinding.contentEdt.text.toString().toFloat()
                else
                    UnitConvertUtils.Mile2Km(mBinding.contentEdt.text.toString().toFloat()))
                        * 1000).toInt()
            )
            dismiss()
        }
        mBinding.cancel.setOnClickListener {
            // Cancel still calls the callback, passing the original `distance`, so the caller gets
            // exactly one `onChange` from whichever button closes the dialog.
            if (callback != null) callback!!.onChange(distance)
            dismiss()
        }

    }

    /**
     * `distance` uses the same scale as the constructor argument: the shown km value multiplied by
     * 1000.
     */
    interface OnMotionCalibrationChange {
        fun onChange(distance: Int)
    }
}
