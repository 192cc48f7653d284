/*
 * Hosts five religion pages as fragments in one container and switches between them from a bottom
 * bar of five image buttons, keeping the selected page index in remainPage. All five fragments are
 * added once, then each switch opens a fresh transaction that hides them all, resets every tab
 * icon, shows the chosen page with its highlighted icon and background, and commits. The screen
 * also reacts to device state events, locale changes and the koranFloatIsShow live data, which
 * drives a floating player bubble whose show and dismiss are posted through a main-looper Handler
 * with a 100 ms delay. What initViews registers, onDestroy releases.
 */
package com.bravalia.module.religion.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.qibla.KoranPlayerManager
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ActivityReligionBinding
import com.bravalia.module.religion.fragment.ReligionDataFragment
import com.bravalia.module.religion.fragment.ReligionKoranFragment
import com.bravalia.module.religion.fragment.ReligionPrayFragment
import com.bravalia.module.religion.fragment.ReligionPrayerSceneFragment
import com.bravalia.module.religion.fragment.ReligionSettingFragment
import com.zj.easyfloat.EasyFloat

class ReligionActivity : BaseReligionActivity<NoViewModel, ActivityReligionBinding>(), MyTitleBar.OnTopBarCallBack {
    /**
     * Each fragment is created once with the activity, so showFragment can match the page it is
     * given against these exact instances.
     */
    private val mReligionPrayFragment: ReligionPrayFragment = ReligionPrayFragment()
    private val mReligionDataFragment: ReligionDataFragment = ReligionDataFragment()
    private val mPrayerSceneFragment: ReligionPrayerSceneFragment = ReligionPrayerSceneFragment()
    private val mReligionKoranFragment: ReligionKoranFragment = ReligionKoranFragment()
    private val mReligionSettingFragment: ReligionSettingFragment = ReligionSettingFragment()
    private val service: DeviceManagerService = ServiceManager.getDeviceService()
    /**
     * Message codes for mHandler: FLOAT_SHOW builds the floating player, FLOAT_DISMISS stops its
     * rotation and removes it.
     */
    private val FLOAT_SHOW = 1000
    private val FLOAT_DISMISS = 1001
    /**
     * Bound to the main looper, so the float and its animator are always touched on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLOAT_SHOW) {
                showFloat()
            } else if (msg.what == FLOAT_DISMISS) {
                // Clearing the animator matters because updateFloat treats a non-null
                // mFloatAnimator as "float already shown" and would refuse every later show.
                mFloatAnimator?.end()
                mFloatAnimator = null
                // Dismissed from the current top activity, since showFloat attached the float to
                // whatever activity was on top at that time.
                EasyFloat.dismiss(ActivityUtils.getTopActivity())
            }
        }
    }

    /**
     * Replaced at the start of every showFragment; hideFragment only queues hides on whatever
     * transaction this holds.
     */
    private var mFragmentTransaction: FragmentTransaction? = null

    /**
     * Selected page: 0 Pray, 1 Data, 2 Scene, 3 Koran, 4 Setting, matching the five bottom buttons
     * in order.
     */
    private var remainPage: Int = 0
    /**
     * Non-null exactly while a float rotation is running, so it doubles as the float-visible flag.
     */
    private var mFloatAnimator: ObjectAnimator? = null

    // Leaves the religion pages as soon as the device is no longer connected
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    // Any state code other than connected, not just a disconnect, sends the user
                    // to the main page.
                    Navigator.start(context, "/appPage/main")
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Paired with unregisterListener in onDestroy.
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        // observeForever is not tied to this activity's lifecycle, so the removeObserver in
        // onDestroy is what stops it firing after the screen is gone.
        GlobalLiveDataManager.getInstance().koranFloatIsShow.observeForever(mObserver)
        mBinding.religionTitle.ivMenu.layoutParams.height = UIHelper.dp2px(28f)
        mBinding.religionTitle.ivMenu.layoutParams.width = UIHelper.dp2px(28f)
        mBinding.religionTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.religionTitle.ivBack.visibility = View.GONE
        mBinding.religionTitle.setCallBack(this)
        // Every tab follows the same pattern: a click on the page already selected only logs,
        // otherwise remainPage is updated before the page is shown.
        mBinding.religionBottomOne.setOnClickListener {
            if (remainPage == 0) {
                LogUtils.i(TAG, "same one page")
            } else {
                sendMessageEvent(0)
                showFragment(mReligionPrayFragment)
                // Only the Pray tab announces its switch through the shared live data.
                GlobalLiveDataManager.getInstance().switchPrayFragment.postValue(true)
            }
        }

        mBinding.religionBottomTwo.setOnClickListener {
            if (remainPage == 1) {
                LogUtils.i(TAG, "same one page")
            } else {
                sendMessageEvent(1)
                showFragment(mReligionDataFragment)
            }
        }
        mBinding.religionBottomThree.setOnClickListener {
            if (remainPage == 2) {
                LogUtils.i(TAG, "same one page")
            } else {
                sendMessageEvent(2)
                showFragment(mPrayerSceneFragment)
            }
        }

        mBinding.religionBottomFour.setOnClickListener {
            if (remainPage == 3) {
                LogUtils.i(TAG, "same one page")
            } else {
                sendMessageEvent(3)
                showFragment(mReligionKoranFragment)
            }
        }

        mBinding.religionBottomFive.setOnClickListener {
            if (remainPage == 4) {
                LogUtils.i(TAG, "same one page")
            } else {
                sendMessageEvent(4)
                showFragment(mReligionSettingFragment)
            }
        }
        // Page 0 is shown at the end of initFragment, so the screen always opens on the Pray page.
        initFragment()
        registerLocaleReceiver()
    }

    private fun initFragment() {
        // All five pages go into the same container in one transaction; later switches use hide
        // and show rather than replace, so the fragments are never recreated while this activity
        // lives.
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionPrayFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionDataFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mPrayerSceneFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionKoranFragment)
        mFragmentTransaction?.add(R.id.religion_content_view, mReligionSettingFragment)
        mFragmentTransaction?.commit()
        remainPage = 0
        showFragment(mReligionPrayFragment)
    }


    /**
     * Has no effect on fragments unless a transaction was begun just before, as showFragment does;
     * it only queues the hides and leaves the commit to the caller.
     */
    private fun hideFragment() {
        mBinding.religionBottomOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_pray_normal))
        mBinding.religionBottomTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_data_normal))
        mBinding.religionBottomThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_scene_n))
        mBinding.religionBottomFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_koran_n))
        mBinding.religionBottomFive.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_setting_normal))
        mFragmentTransaction?.hide(mReligionPrayFragment)
        mFragmentTransaction?.hide(mReligionDataFragment)
        mFragmentTransaction?.hide(mPrayerSceneFragment)
        mFragmentTransaction?.hide(mReligionKoranFragment)
        mFragmentTransaction?.hide(mReligionSettingFragment)
    }

    /**
     * For example, tapping the fourth tab begins a transaction, hides all five pages, shows the
     * Koran page, sets ic_table_koran_s and bg_religion_setting, then commits once at the end.
     */
    private fun showFragment(fragment: Fragment) {
        mFragmentTransaction = supportFragmentManager.beginTransaction()
        hideFragment()
        mFragmentTransaction?.show(fragment)
        // The Pray branch commits and returns early; the other branches share the commit at the
        // bottom. Pages 0 and 1 use bg_religion, pages 2 to 4 use bg_religion_setting.
        if (fragment == mReligionPrayFragment) {
            mBinding.religionBottomOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_pray))
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_religion)
            mFragmentTransaction?.commit()
            return
        } else if (fragment == mReligionDataFragment) {
            mBinding.religionBottomTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_data))
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_religion)
        } else if (fragment == mPrayerSceneFragment) {
            mBinding.religionBottomThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_scene_s))
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_religion_setting)
        } else if (fragment == mReligionKoranFragment) {
            mBinding.religionBottomFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_koran_s))
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_religion_setting)
        } else if (fragment == mReligionSettingFragment) {
            mBinding.religionBottomFive.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_table_setting))
            mBinding.religionParentLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_religion_setting)
        }
        mFragmentTransaction?.commit()
    }


    /**
     * When the page is unchanged and isFinish is false nothing is written; in every other case
     * remainPage takes currentPage, so afterwards it always equals currentPage.
     */
    private fun sendMessageEvent(currentPage: Int, isFinish: Boolean = false) {
        if (remainPage == currentPage && !isFinish) {
        } else {
            remainPage = currentPage
        }
        LogUtils.i(TAG, ">>>>>>>>", currentPage)
    }


    private var mLocaleBroadcastReceiver: BroadcastReceiver? = null

    // Closes the screen when the system language changes
    private fun registerLocaleReceiver() {
        // The null check keeps repeated calls from registering a second receiver.
        if (mLocaleBroadcastReceiver == null) {
            mLocaleBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LogUtils.i(TAG, " registerLocaleReceiver")
                    finish()
                }
            }
            val filter = IntentFilter("android.intent.action.LOCALE_CHANGED")
            // On API 26 and above the overload that takes a receiver flag is used, with
            // RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= 26) {
                registerReceiver(mLocaleBroadcastReceiver, filter, RECEIVER_EXPORTED)
            } else {
                registerReceiver(mLocaleBroadcastReceiver, filter)
            }
        }
    }


    /**
     * Left empty because the back icon is hidden in initViews.
     */
    override fun onClickBack() {
    }

    /**
     * The menu icon in the title bar acts as the way out of this screen.
     */
    override fun onClickMenu() {
        super.onClickMenu()
        onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, " onDestroy")
        mFloatAnimator?.end()
        mFloatAnimator = null
        // Dropping queued messages keeps a delayed FLOAT_SHOW from building a float after this
        // activity is destroyed.
        mHandler.removeMessages(FLOAT_DISMISS)
        mHandler.removeMessages(FLOAT_SHOW)
        EasyFloat.dismiss(this)
        service.unregisterListener(mCallback)
        // Matches the registration made in registerLocaleReceiver during initViews.
        unregisterReceiver(mLocaleBroadcastReceiver)
        GlobalLiveDataManager.getInstance().koranFloatIsShow.removeObserver(mObserver)

    }


    /**
     * The posted Boolean is ignored; any post re-checks the player state against the current top
     * activity.
     */
    private var mObserver = Observer<Boolean> {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null) {
            updateFloat(topActivity)
        }
    }


    /**
     * Passes isFinish so remainPage is rewritten even though the page is unchanged.
     */
    override fun onBackPressed() {
        sendMessageEvent(remainPage, true)
        super.onBackPressed()
    }

    /**
     * While playing, a show is queued only if no float is running and the top activity is not
     * ReligionKoranActivity; when not playing, a dismiss is queued regardless of whether a float
     * exists.
     */
    private fun updateFloat(topActivity: Activity) {
        if (KoranPlayerManager.getInstance().isPlaying()) {
            if (mFloatAnimator != null) {
                LogUtils.w(TAG, "updateFloat is show")
                return
            }
            if (topActivity.javaClass.name == ReligionKoranActivity::class.java.name) {
                LogUtils.w(TAG, " updateFloat ReligionKoranActivity top float Invisible")
                return
            }
            val message = Message.obtain()
            message.what = FLOAT_SHOW
            // Removing the pending show first means several posts within 100 ms collapse into a
            // single showFloat.
            mHandler.removeMessages(FLOAT_SHOW)
            mHandler.sendMessageDelayed(message, 100)
        } else {
            val message = Message.obtain()
            message.what = FLOAT_DISMISS
            mHandler.sendMessageDelayed(message, 100)
        }
    }

    private fun showFloat() {
        // The blacklist keeps the float off ReligionKoranActivity, which is the page the float
        // opens.
        EasyFloat.layout(R.layout.float_player)
            .blackList(mutableListOf(ReligionKoranActivity::class.java))
            .dragEnable(true)
            .setAutoMoveToEdge(true)
            .listener { view ->
                val bundle = Bundle()
                // Tapping the float opens ReligionKoranActivity with the current track id, sura
                // title and a progress flag set to true.
                bundle.putInt("PARAMS_EXTRA_KEY", KoranPlayerManager.getInstance().getPlayMusicId())
                bundle.putString("PARAMS_EXTRA_KEY_TITLE", KoranPlayerManager.getInstance().getSuraTitle())
                bundle.putBoolean("PARAMS_EXTRA_KEY_PROGRESS", true)
                Navigator.start(context, ReligionKoranActivity::class.java, bundle)
            }
            .show(ActivityUtils.getTopActivity())
        // Spins the float's float_player_iv image one full turn every 10 seconds, repeating until
        // the animator is ended on dismiss or in onDestroy.
        mFloatAnimator = ObjectAnimator.ofFloat(ActivityUtils.getTopActivity().findViewById<View>(R.id.float_player_iv), "rotation", 0f, 360f)
        mFloatAnimator?.setDuration(10 * 1000)
        mFloatAnimator?.setRepeatCount(ValueAnimator.INFINITE)
        mFloatAnimator?.start()
    }



}
