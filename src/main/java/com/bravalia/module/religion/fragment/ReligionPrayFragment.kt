/*
 * Shows the day's prayer times, the qibla direction and the distance to Mecca for the last cached
 * location, and highlights the current reminder once a minute. Loading starts from loadData,
 * pull-to-refresh or a true switchPrayFragment event; each asks ReligionPrayerTimeHelper for times
 * and, back on the main thread, calls showLocation or showNoLocation. The view model's address
 * LiveData drives showLocationUi, which fills in the angle and distance texts and starts the
 * minute timer. Reminder toggles go through ReligionNotifySettingActivity, and the result is saved
 * with ReligionCacheHelper and sent to the device. mList is shared by the adapter, the timer and
 * the result launcher.
 */
package com.bravalia.module.religion.fragment

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer

import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.commponent.module.device.qibla.ReligionPrayerTimeHelper
import com.bravalia.commponent.module.device.work.MeccaUtil
import com.bravalia.module.religion.R
import com.bravalia.module.religion.activity.ReligionNotifySettingActivity
import com.bravalia.module.religion.adapter.PrayAdapter
import com.bravalia.module.religion.databinding.FragmentReligionPrayBinding
import com.bravalia.module.religion.model.ReligionViewModel

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReligionPrayFragment : BaseFragment<ReligionViewModel, FragmentReligionPrayBinding>() {

    private var mAdapter: PrayAdapter? = null

    // 当前提醒闹钟
    private var oldReminding: Int = -1

    /**
     * Replaced as a whole on each location result or fallback, and handed to the adapter each
     * time; mPosition indexes into it.
     */
    private var mList: List<PrayerTimeBean> = arrayListOf()

    /**
     * Null until loadData and again after onDestroy, so looperRefresh posts nothing outside that
     * window.
     */
    private var mHandler: Handler? = null

    /**
     * 60,000 ms, the gap between reminder checks after the first aligned run.
     */
    private val maxTimer: Long = 60 * 1000

    // 当前设置提醒项
    private var mPosition = -1

    /**
     * Reminder check that redraws the list only when setInitReminding reports a new item.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val flag = ReligionPrayerTimeHelper.setInitReminding(mList)
            // 判断是否需要更新ui
            // flag == -1 时是不更新ui
            // 当前已更新 不更新ui
            LogUtils.i(TAG, "runnable flag:", flag)
            if (flag != -1 && oldReminding != flag) {
                oldReminding = flag
                mAdapter?.notifyDataSetChanged()
            }
            // Reposts itself every time, so the loop runs until onDestroy removes the callback.
            looperRefresh(maxTimer)
        }
    }

    /**
     * Handles the result of ReligionNotifySettingActivity: state 0 turns the reminder at mPosition
     * off and 1 turns it on. Any other state leaves the flag as it is but still redraws, saves and
     * sends the list.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        // -1 means settingRing never ran, so there is no row to update.
        if (mPosition == -1) {
            LogUtils.w(TAG, "launcher mPosition invalid")
            return@registerForActivityResult
        }

        if (it.resultCode == Activity.RESULT_OK) {
            // A missing extra gives -1, which falls into the else branch; null only when the
            // result has no data intent.
            val ring = it.data?.getIntExtra("INTENT_EXTRA_STATE_KEY", -1)
            if (ring == null) {
                LogUtils.w(TAG, "launcher ring null")
                return@registerForActivityResult
            }
            LogUtils.i(TAG, "launcher ring ", ring)
            when (ring) {
                0 -> mList[mPosition].remindEnable = false
                1 -> mList[mPosition].remindEnable = true
                else -> {

                }
            }
            // update ui
            mAdapter?.notifyDataSetChanged()
            // notify service
            ReligionCacheHelper.savePrayTimeList(mList)
            mViewModel.sendDeviceRemind(mList)
        }
    }


    private fun locationRefreshUi() {
        LogUtils.i(TAG, "refreshUi")
        // The callback is not assumed to run on the main thread, so the work is moved there. The
        // isAdded check keeps a late result from touching the binding after the fragment is
        // detached.
        ReligionPrayerTimeHelper.getPrayerTime(TAG, object : BaseCallback<List<PrayerTimeBean>?>() {
            override fun callback(code: Int, t: List<PrayerTimeBean>?) {
                GlobalScope.launch(Dispatchers.Main) {
                    if (!this@ReligionPrayFragment.isAdded()) {
                        LogUtils.w(TAG, "not added")
                        return@launch
                    }

                    if (t == null) {
                        LogUtils.w(TAG, "times is null")
                        showNoLocation()
                        return@launch
                    }
                    showLocation(t!!)
                }
            }

        })
    }

    /**
     * Fallback for missing times or location: it ends the refresh spinner, shows the placeholder
     * image and error texts, and swaps in the list from generateNoPrayer.
     */
    fun showNoLocation() {
        LogUtils.i(TAG, "showNoLocation")
        mBinding.apply {
            refreshLayout.finishRefresh()
            noLocationIv.setVisibility(View.VISIBLE)
            qiblaView.setVisibility(View.INVISIBLE)
        }

        mList = ReligionPrayerTimeHelper.generateNoPrayer()
        mAdapter?.setList(mList)
        mBinding.religionPrayAngle.text = getString(R.string.religion_pray_location_err)
        mBinding.religionPrayDistance.text = getString(R.string.religion_pray_location_please)
    }


    fun showLocation(times: List<PrayerTimeBean>) {
        mBinding.refreshLayout.finishRefresh()
        // The location comes from the cache, not from the times. With no cached location the times
        // are dropped and the fallback is shown.
        val addressCache = LocationManager.Builder().build().getLastLocationByCache()
        if (addressCache == null) {
            LogUtils.w(TAG, "showLocation location invalid")
            showNoLocation()
            return
        }
        mViewModel.getLocation(addressCache)
        mBinding.qiblaView.setLocation(addressCache.lon, addressCache.lat)
        mList = times
        mAdapter?.setList(mList)
        mViewModel.sendDeviceRemind(mList)
    }

    /**
     * A null address goes to the fallback. Otherwise the angle and distance texts are cleared,
     * then filled from coordinates measured against Mecca.
     */
    private fun showLocationUi(address: Address?) {

        if (address == null) {
            showNoLocation()
            LogUtils.w(TAG, "showLocation address is null")
            return
        }
        mBinding.apply {
            noLocationIv.setVisibility(View.GONE)
            qiblaView.setVisibility(View.VISIBLE)
            religionPrayAngle.text = ""
            religionPrayDistance.text = ""
        }
        val locality = address.locality

        LogUtils.i(TAG, "showLocation")
        val angle = MeccaUtil.countMeccaDirectionAngle(address.longitude, address.latitude)
        val meter = MeccaUtil.countMeccaDistance(address.longitude, address.latitude)


        // Metres become kilometres, so 4,500,000 m gives 4500 km. User unit 1 shows kilometres;
        // any other value shows miles. Both are formatted to two decimals with the locality.
        val distanceKm = meter / 1000
        val distance = if (UserDao.getUser().unit == 1) getString(
            R.string.religion_distance_gong,
            locality,
            NumberUtils.format(distanceKm, 2)
        ) else getString(
            R.string.religion_distance_ying,
            locality,
            NumberUtils.format(UnitConvertUtils.Km2Mile(distanceKm.toFloat()), 2)
        )
        mBinding.apply {
            religionPrayAngle.text = "${NumberUtils.format(angle, 2)}°"
            religionPrayDistance.text = distance
            // The locality is followed by today's date with year, formatted by DateUtils for the
            // device locale.
            religionPrayTv.text = locality + " " + DateUtils.formatDateTime(
                activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
        }
        initReminding()
    }

    /**
     * Aligns the first check to the next whole minute. At 10:15:42, sec is 42, so the runnable
     * fires after 18,000 ms at 10:16:00 and then every 60 s.
     */
    private fun initReminding() {
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        // 获取当前分钟内的秒数，延迟到下一分钟开始
        val sec: Int = cal.get(Calendar.SECOND)
        looperRefresh((60 - sec) * 1000L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The list gets half the window height, less a tenth of that and 30 dp, split over five
        // rows. For a 2000 px window where 30 dp is 90 px: 1000 − 100 − 90 = 810 px, giving rows
        // of 162 px.
        val mHeight: Int = UIHelper.getWindowHeight(activity) / 2
        val itemHeight: Int = mHeight - (mHeight / 10) - UIHelper.dp2px(30F)
        val mItemHeight: Int = itemHeight / 5
        mBinding.religionPrayRv.getLayoutParams().height = itemHeight
        mAdapter = PrayAdapter(mList, mItemHeight, object : PrayAdapter.Callback {
            // Stores the row so the launcher knows which entry to update, and passes the current
            // state as 1 or 0.
            override fun settingRing(position: Int, id: Int) {
                mPosition = position
                val currentRemind = if (mList[position].remindEnable) 1 else 0
                LogUtils.i(TAG, "settingRing currentRemind ", currentRemind)
                val intent = Intent(context, ReligionNotifySettingActivity::class.java)
                intent.putExtra("INTENT_EXTRA_STATE_KEY", currentRemind)
                launcher.launch(intent)
            }

        })
        mBinding.religionPrayRv.setAdapter(mAdapter)

        mBinding.refreshLayout.setOnRefreshListener { locationRefreshUi() }
    }

    override fun loadData() {
        super.loadData()
        locationRefreshUi()
        // !! throws if the calling thread has no Looper. The handler is what looperRefresh posts
        // the runnable to.
        mHandler = Handler(Looper.myLooper()!!)

        // refresh watch
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getTasbih())
    }

    /**
     * Does nothing while mHandler is null.
     */
    private fun looperRefresh(timeCount: Long) {
        mHandler?.postDelayed(runnable, timeCount)
    }

    override fun addObserve() {
        super.addObserve()
        // A true value reloads the times, as a pull-to-refresh does; false is ignored.
        GlobalLiveDataManager.getInstance().switchPrayFragment.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (!t) {
                    return
                }
                LogUtils.i(TAG, "switchPrayFragment")
                ReligionPrayerTimeHelper.getPrayerTime("switchPrayFragment", object : BaseCallback<List<PrayerTimeBean>?>() {
                    override fun callback(code: Int, t: List<PrayerTimeBean>?) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (!this@ReligionPrayFragment.isAdded()) {
                                LogUtils.w(TAG, "not added")
                                return@launch
                            }
                            if (t == null) {
                                showNoLocation()
                            } else {
                                showLocation(t)
                            }
                        }
                    }

                })
            }
        })
        mViewModel.address.observe(this) {
            showLocationUi(it)
        }
    }

    /**
     * Removing the runnable ends the minute loop. Clearing mHandler stops any later looperRefresh
     * from reposting it.
     */
    override fun onDestroy() {
        super.onDestroy()
        GlobalLiveDataManager.getInstance().switchPrayFragment.removeObservers(this)
        mHandler?.let {
            it.removeCallbacks(runnable)
            mHandler = null
        }
        mBinding.qiblaView.stop()
    }
}
