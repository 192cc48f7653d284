package com.bravalia.commonui.view.thumbsup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A like count that can be switched on and off: on shows the count in the accent colour, and
 * switching adds or takes one from the count.
 */
class ThumbsUpCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isPriseOn = false
        private set
    private var count = 0
    private val offColor = currentTextColor

    fun initData(isOn: Boolean, count: Int) {
        isPriseOn = isOn
        this.count = count
        refresh()
    }

    fun priseChange() {
        isPriseOn = !isPriseOn
        count = (count + if (isPriseOn) 1 else -1).coerceAtLeast(0)
        refresh()
    }

    private fun refresh() {
        text = count.toString()
        isSelected = isPriseOn
        setTextColor(if (isPriseOn) ON_COLOR else offColor)
    }

    private companion object {
        val ON_COLOR = Color.parseColor("#FF7300")
    }
}
