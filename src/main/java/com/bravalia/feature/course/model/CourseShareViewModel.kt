/*
 * Backs a course share screen. It requests an app download link and records a share for a course,
 * posting each response string to its own LiveData for observers. It also builds a styled text
 * prefix. The calls share no state, so their order doesn't matter.
 */
package com.bravalia.feature.course.model

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.feature.course.R

class CourseShareViewModel : BaseViewModel() {

    val downloadUrlResult: MutableLiveData<String> = MutableLiveData<String>()
    fun downloadUrl() {
        // Sends the device language code, such as en, so the link can match the system language.
        launchOnlyResult(
            block = { RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language) },
            success = {
                downloadUrlResult.value = it
            },
        )
    }

    /**
     * Styles the first endValue.length characters of value: value "12min" with endValue "12" gets
     * characters 0 to 2 at 18dp, dark and bold. If endValue is longer than value, setSpan throws
     * IndexOutOfBoundsException.
     */
    fun setSpannableStyle(value: String, endValue: String): SpannableStringBuilder {
        val spanString = SpannableStringBuilder(value)
        val span1 = AbsoluteSizeSpan(SizeUtils.dp2px(18f))
        // The inclusive start means text inserted at index 0 also takes the larger size, while the
        // color and bold spans below do not extend to it.
        spanString.setSpan(span1, 0, endValue.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        val span2 = ForegroundColorSpan(Utils.getApp().resources.getColor(R.color.color_333333))
        spanString.setSpan(span2, 0, endValue.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span3 = StyleSpan(Typeface.BOLD)
        spanString.setSpan(span3, 0, endValue.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    val increaseShareData: MutableLiveData<String> = MutableLiveData<String>()
    fun increaseShare(courseId: Int) {

        launchOnlyResult(
            block = { RetrofitManager.getInstance().apiWakeTrain.increaseShare(courseId) },
            success = {
                increaseShareData.value = it
            }

        )
    }


}
