/*
 * A draggable card view that floats either in a system overlay window or inside parentView. The
 * choice is made once, at construction, from whether the app may draw over other apps. In overlay
 * mode the view is placed and moved through windowManagerParams and WindowManager. Otherwise it is
 * a child of parentView, positioned with setX and setY and clamped to the parent's bounds. show
 * and hide add or remove the view, and isShow guards them. A touch is treated as a click when the
 * finger lifts less than controlledSpace pixels from where it went down.
 */
package com.bravalia.module.jacket.comm

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravalia.commonui.utils.UIHelper
import kotlin.math.abs

class FloatLiveVideoView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    style: Int = -1,
    val parentView: ConstraintLayout
) : CardView(context, set, style) {
    private val TAG = "FloatLiveVideoView"

    private var mOriginalRawX = 0f
    private var mOriginalRawY = 0f
    private var mOriginalX = 0f
    private var mOriginalY = 0f
    private var mScreenHeight = 0
    private var mScreenWidth = 0
    private var mMinY = 0f
    private var mMaxY = 0f

    /**
     * Click tolerance in raw pixels on each axis, for example a lift 15 px right and 5 px down
     * from the press still counts as a click.
     */
    private val controlledSpace = 20


    private var mClickListener: FloatClickListener? = null

    /**触摸点的X坐标**/
    private var x = 0f

    /**触摸点的Y坐标**/
    private var y = 0f

    /**
     * 窗口管理器
     */
    private var windowManager: WindowManager? = null

    /**
     * 窗口管理器布局参数
     */
    private val windowManagerParams = WindowManager.LayoutParams()

    // 按下时触摸点的坐标
    private var startX = 0//按下时X轴的坐标
    private var startY = 0//按下时Y轴的坐标
    private var initialX: Int = 0//按下时窗口X轴的位置
    private var initialY: Int = 0//按下时窗口Y轴的位置
    private var isShow = false
    /**
     * Fixed by initView, so a permission granted or revoked later does not switch the display
     * mode.
     */
    private var isWindowPermission = false

    init {
        initView(context)
    }

    private fun initView(c: Context) {
        //设置初始宽高
        val width: Int = UIHelper.dp2px(125f)
        val height: Int = UIHelper.dp2px(222f)
        //查看是否有窗口权限
        isWindowPermission = checkWindowPermission()
        if (isWindowPermission) {
            windowManager = c.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManagerParams.type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_PHONE
            windowManagerParams.format = PixelFormat.RGBA_8888
            //不获取焦点，且不拦截窗口外的触摸
            windowManagerParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            windowManagerParams.width = width
            windowManagerParams.height = height
            // The formula measures x as an offset from the screen centre, so the right edge sits
            // 16dp from the screen's right edge; at 1080 px wide and a 375 px card this gives 540
            // - 187 - 48 = 305.
            windowManagerParams.x =
                UIHelper.getWindowWidth(c) / 2 - width / 2 - UIHelper.dp2px(16f)
            // Negated so the card moves up from the centre, leaving its top edge 64dp (20dp +
            // 44dp) below the top of the window.
            windowManagerParams.y =
                -(UIHelper.getWindowHeight(c) / 2 - UIHelper.dp2px(20f) - UIHelper.dp2px(44f) - height / 2)
        } else {
            layoutParams = ViewGroup.LayoutParams(width, height)
            //设置初始位置
            setX((UIHelper.getWindowWidth(c) - width - UIHelper.dp2px(16f)).toFloat())
            setY((UIHelper.getStatusBarHeight() + UIHelper.dp2px(44f) + UIHelper.dp2px(20f)).toFloat())
        }
        cardElevation = UIHelper.dp2px(10f).toFloat()
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        x = event.rawX
        y = event.rawY
        // Compared on action rather than the masked action, so multi-touch pointer events match
        // none of the branches.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX.toInt()
                startY = event.rawY.toInt()
                if (isWindowPermission) {
                    initialX = windowManagerParams.x
                    initialY = windowManagerParams.y
                } else {
                    initTouchDown(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                updateViewPosition(event)
            }
            MotionEvent.ACTION_UP -> {
                if (abs(x - startX) < controlledSpace && abs(y - startY) < controlledSpace) {
                    // 点击逻辑
                    mClickListener?.onClick(this@FloatLiveVideoView)
                }
            }
        }
        // Every event is consumed so that the move and up events of the gesture keep arriving
        // here.
        return true
    }

    /**
     * 隐藏悬浮窗
     */
    fun hide() {
        // The isShow guard keeps the view from being removed twice or added twice, since each of
        // those calls fails when the view is already detached or attached.
        if (isShow) {
            if (isWindowPermission) {
                windowManager?.removeView(this)
            } else {
                parentView.removeView(this)
            }
            isShow = false
        }
    }

    /**
     * 显示悬浮窗
     */
    fun show() {
        if (!isShow) {
            if (isWindowPermission) {
                windowManager?.addView(this, windowManagerParams)
            } else {
                this@FloatLiveVideoView.parentView.addView(this@FloatLiveVideoView)
            }
            isShow = true
        }
    }

    private fun initTouchDown(ev: MotionEvent) {
        changeOriginalTouchParams(ev)
        // Bounds are recomputed on each press because the parent or the card may have been resized
        // since the last drag.
        updateSize()
    }

    private fun changeOriginalTouchParams(event: MotionEvent) {
        mOriginalX = getX()
        mOriginalY = getY()
        mOriginalRawX = event.rawX
        mOriginalRawY = event.rawY
    }

    private fun updateSize() {
        // Largest x that keeps the card inside the parent; mScreenHeight does the same for y.
        mScreenWidth = this@FloatLiveVideoView.parentView.width - width
        mScreenHeight = this@FloatLiveVideoView.parentView.height - height
        // The bottom limit is taken only on the first press, while it is still 0, so later changes
        // to the parent's height do not move it.
        if (mMaxY == 0f) {
            mMaxY = mScreenHeight.toFloat()
        }
    }

    /**
     * 更新手指活动坐标
     *
     * @param event 事件
     */
    private fun updateViewPosition(event: MotionEvent) {
        if (isWindowPermission) {
            // Overlay mode moves the window by the finger's travel since the press, with no
            // clamping to the screen.
            windowManagerParams.x = initialX + (event.rawX - startX).toInt()
            windowManagerParams.y = initialY + (event.rawY - startY).toInt()
            windowManager?.updateViewLayout(this, windowManagerParams)
        } else {
            // New left = position at press + finger travel; for example x 100, press at raw 500
            // and move to 450 give 50, and anything below 0 is clamped to 0.
            var moveX = mOriginalX + event.rawX - mOriginalRawX
            if (moveX < 0) {
                moveX = 0f
            }
            setX(if (moveX > mScreenWidth) mScreenWidth.toFloat() else moveX)
            var moveY = mOriginalY + event.rawY - mOriginalRawY
            // The top limit is mMinY, which stays at 0 because nothing in this class assigns it.
            if (moveY < mMinY) {
                moveY = mMinY
            }
            setY(if (moveY > mMaxY) mMaxY else moveY)
        }
    }

    private fun checkWindowPermission(): Boolean {
        return Settings.canDrawOverlays(context)
    }

    interface FloatClickListener {
        /**
         * 点击悬浮窗回调函数
         */
        fun onClick(view: View)
    }

    /**
     * 设置悬浮窗点击回调函数
     *
     * @param l 回调函数
     */
    fun setOnFloatClickListener(l: FloatClickListener?) {
        // Passing null removes the click callback.
        mClickListener = l
    }
}
