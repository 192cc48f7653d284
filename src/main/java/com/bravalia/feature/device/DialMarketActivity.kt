/*
 * Builds a tabbed dial screen for one device and binds it to a ViewPager with a sliding tab strip.
 * The first tab is the home fragment and the last is the "mine" fragment. Between them an album
 * dial tab is added only when the device supports feature 36 or 136. A device-state listener is
 * registered in initViews and removed in onDestroy, and it closes the screen as soon as the device
 * is reported as no longer connected. Leaving the screen with back is refused while the transfer
 * service reports that a dial is being installed.
 */
package com.bravalia.feature.device

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.databinding.ActivityDialMarketBinding
import com.bravalia.feature.device.dial.album.AlbumDialFragment
import com.bravalia.feature.device.dial.album.AlbumDialNewFragment

/**
 * 表盘市场
 */
class DialMarketActivity : BaseActivity<BaseViewModel, ActivityDialMarketBinding>() {

    //传来的表盘页面类型
    private var initPage: String = ""

    /**
     * Created in initViews, so reading it before initViews runs throws an uninitialized-property
     * error.
     */
    private lateinit var pagerAdapter: FragmentPagerAdapter

    /**
     * This list and mTitleList must stay the same length and order, because tab i shows title i
     * for fragment i.
     */
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var mTitleList: MutableList<String> = ArrayList()

    /**
     * Read lazily on its first use in initViews; it is null if the extra is absent, and that null
     * is passed on in the bundle.
     */
    private val mac: String? by lazy {
        intent.getStringExtra("mac")
    }

    override fun initData() {
        super.initData()
        initPage = intent.getStringExtra("initPage") ?: ""
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack { onBackPressed() }
        //注册设备状态监听
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        // Clearing both lists first stops a second call from appending duplicate tabs.
        fragmentList.clear()
        mTitleList.clear()
        fragmentList.add(DialMarketHomeFragment())
        mTitleList.apply {
            add(getString(R.string.tip_21_0628_01))
            //添加 DIY 表盘(表盘制作) 页面
            if (DeviceDao.isSupport(36) || DeviceDao.isSupport(136)) {
                // When both 36 and 136 are supported, 136 wins and the new fragment is used. With
                // only 36 the tabs are home, AlbumDialFragment and mine; with neither there are
                // just two tabs.
                val bundle = Bundle()
                bundle.putString("mac", mac)
                if (DeviceDao.isSupport(136)) {
                    fragmentList.add(AlbumDialNewFragment().apply { arguments = bundle })
                } else {
                    fragmentList.add(AlbumDialFragment().apply { arguments =
                        bundle })
                }
                add(getString(R.string.tip81))
            }
            fragmentList.add(MyDialsFragment())
            add(getString(R.string.main_wode))
        }
        pagerAdapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        // Setting the limit to the page count, 3 in the fullest case, keeps every fragment alive
        // while swiping instead of recreating it.
        mBinding.mViewPager.offscreenPageLimit = fragmentList.size
        mBinding.mViewPager.adapter = pagerAdapter
        // The title array is built from mTitleList, so its size must equal the adapter count.
        mBinding.mSlidingTabLayout.setViewPager(mBinding.mViewPager, mTitleList.toTypedArray())
    }

    /**
     * 设备状态监听
     */
    private val mStateListener = object : OnEventListener {
        // Any device-state code other than connected, such as a disconnect, finishes the activity;
        // events of other types are ignored.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE &&
                code != DeviceState.STATE_CONNECTED
            ) {
                finish()
            }
        }
    }

    /**
     * The top bar callback also routes here, so both ways back are blocked during an install.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews so the service does not keep calling a
        // destroyed activity.
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }
}
