/*
 * A vertical A-Z index strip that reports which letter the finger is over. onMeasure splits the
 * height into 26 equal rows. onDraw paints each letter centred in its row, with a filled circle
 * behind the one at touchIndex. dispatchTouchEvent maps the touch y to a row, updates touchIndex
 * and notifies the listener. setChoose and getChoose set or read the same touchIndex without
 * firing the listener.
 */
package com.bravalia.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.bravalia.commonui.R

/**
 *
 * 显示字母索引栏
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
        View(context, attrs, style) {

    /**
     * The list order is the row order, top to bottom.
     */
    private var words = arrayListOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )


    /**
     * 屏幕上文字画笔
     */
    private val wordsPaint = Paint().apply {
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
        textSize = 30f
        textAlign = Paint.Align.CENTER
    }
    private val bgPaint = Paint().apply {
        typeface = Typeface.DEFAULT_BOLD
        color = ContextCompat.getColor(context, R.color.color_333333)
        this.style = Paint.Style.FILL
    }

    /**
     * 屏幕上字母项的宽度
     */
    private var itemWidth = 0

    /**
     * 屏幕上字母项的高度
     */
    private var itemHeight = 0

    /**
     * 当前选中的字母索引
     */
    private var touchIndex = 0

    /**
     * The rows share the measured height less 10 px: a height of 530 gives 26 rows of 20 px each,
     * with the spare 10 px left below the last letter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        /*得到自定义View的宽度和高度*/
        itemWidth = measuredWidth

        /*得到每个字母项的高度*/
        itemHeight = (measuredHeight - 10) / words.size
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /*绘制屏幕上A - Z 字母*/
        for (i in words.indices) {
            // Row i is centred at itemHeight/2 + itemHeight*i, so with 20 px rows, row 2 sits at
            // 50. The chosen row gets a 23 px circle and a different text color from the others.
            if (touchIndex == i) {
                // 触摸到的字母添加圆形背景
                canvas.drawCircle((itemWidth / 2).toFloat(), (itemHeight / 2 + itemHeight * i).toFloat(), 23f, bgPaint)
                wordsPaint.color = -0x1
            } else {
                wordsPaint.color = -0x777778
            }
            // 测量单个文字的高度
            val rect = Rect()
            wordsPaint.getTextBounds(words[i], 0, 1, rect)
            rect.height()
            // The baseline sits 11 px below the row centre, which moves the glyphs down toward the
            // middle of the circle.
            canvas.drawText(
                    words[i],
                    (itemWidth / 2).toFloat(),
                    (itemHeight / 2 + itemHeight * i + 11).toFloat(),
                    wordsPaint
            )
        }
    }

    /**
     * 根据触摸位置计算对应的字母索引
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every action is handled here the same way and super is never called, so onTouchEvent and
        // any touch listener on this view are not reached; returning true keeps the whole gesture.
        val y = event.y
        val slideIndex: Int = (touchIndex)
        // The row comes from the position over the full height: height 520 and y 130 give 6.5,
        // truncated to 6, which is G. A y slightly above the top still truncates to 0, while a y
        // at or past the bottom gives 26 and is ignored. The listener fires only when the row
        // changes.
        val touchIndex = (y / height * words.size).toInt()
        //有效区，点击在对应的索引上
        if (slideIndex != touchIndex && touchIndex >= 0 && touchIndex < words.size) {
            // 通过回调接口，将被点击的具体词条通知给使用者
            onTouchingLetterChangedListener?.onTouchingLetterChanged(words[touchIndex])
            //记录现在的点击点
            this.touchIndex = touchIndex
            invalidate()
        }
        return true
    }


    /**
     * 回调接口，当前字母从一个索引变到了另外一个索引；会触发声明了实现该接口的对象中的该方法
     */
    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    private var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null

    fun setOnTouchingLetterChangedListener(onTouchingLetterChangedListener: OnTouchingLetterChangedListener?) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener
    }

    /**
     * touchIndex starts at 0, so this returns "A" before any touch, and "" while no letter is
     * chosen.
     */
    fun getChoose(): String {
        return words.getOrElse(touchIndex) { "" }
    }

    /**
     * 根据指定的字母定位
     */
    fun setChoose(word: String) {
        // An unknown word gives -1, so no letter is highlighted. getChoose then returns "" until a
        // real letter is set.
        val index = words.indexOfFirst { it == word }
        // Setting the letter already chosen does nothing; a change only redraws and never calls
        // the listener.
        if (index != touchIndex) {
            touchIndex = index
            invalidate()
        }
    }
}
