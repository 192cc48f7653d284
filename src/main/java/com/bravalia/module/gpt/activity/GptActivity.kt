/*
 * Hosts two pages, QuestionFragment at index 0 and CreateFragment at index 1, in a ViewPager2 that
 * only switchFragment can move, and hides the soft keyboard when a touch lands outside the focused
 * EditText. It listens to the device service for TYPE_DEVICE_STATE events from initViews until
 * onDestroy, opening "/appPage/main" whenever the reported state is anything but STATE_CONNECTED.
 */
package com.bravalia.module.gpt.activity

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.module.gpt.databinding.ActivityGptBinding
import com.bravalia.module.gpt.fragment.CreateFragment
import com.bravalia.module.gpt.fragment.QuestionFragment

/**
 * gpt主页
 */
class GptActivity : BaseActivity<BaseViewModel, ActivityGptBinding>() {
    /**
     * The adapter returns these same instances by index, so their order fixes the page positions
     * that switchFragment uses.
     */
    val fragments: Array<BaseFragment<out BaseViewModel, out ViewBinding>> = arrayOf(
        QuestionFragment(), CreateFragment()
    )

    /**
     * Extra pixels added past the EditText's right edge in isShouldHideKeyboard so a tap on the
     * clear icon beside it keeps the keyboard open.
     */
    private val clearIconWidth = 30 //清除输入的按钮的宽度

    override fun initViews() {
        super.initViews()
        setStatusBarColor(true)
        //注册监听
        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE)

    }

    override fun initData() {
        super.initData()
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        mBinding.viewPager.offscreenPageLimit = 2
        // Swiping is disabled; the page changes only through switchFragment.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this@GptActivity) {
            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size
        }
    }

    fun switchFragment(pos: Int) {
        mBinding.viewPager.setCurrentItem(pos, false)
        // Index 1 is CreateFragment; moving to it hides the keyboard.
        if (pos == 1) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    //监听手机屏幕触摸的时期，来判断是否需要隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked; every event is still passed on to super afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = if (context is Activity) (context as Activity).currentFocus else null
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Example: an EditText at window (100, 200) sized 300 by 50 gives right 430 and bottom 250; a
     * tap at x 420, y 220 is inside and returns false, while x 440 is outside and returns true.
     * Any non-EditText focus, including null, returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val editTextRect = intArrayOf(0, 0)
            v.getLocationInWindow(editTextRect)
            val left = editTextRect[0]
            val top = editTextRect[1]
            val right = left + v.width + clearIconWidth//加上清楚按钮的宽度，以防误触
            val bottom = top + v.height
            return event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
        }
        return false
    }

    private fun hideKeyboard(token: IBinder?) {
        // With no focused view the token is null and nothing is hidden.
        if (token != null) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (im as InputMethodManager).hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Every device-state code other than STATE_CONNECTED starts the main page, so each
            // such event triggers another navigation.
            if (type === EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                //刷新连接状态，如果连接断开了，返回主页
                Navigator.start(context, "/appPage/main")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener object registered in initViews.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
