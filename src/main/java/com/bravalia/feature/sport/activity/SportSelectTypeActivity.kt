/*
 * Lets the user pick which live workout metric is shown, listing the selectable metrics in a
 * three-column grid and previewing the chosen metric's current value. initData reads the extras,
 * builds the list filtered by sport type and device connection, marks the current metric selected
 * and renders it from the sport service's cached data. A listener registered with
 * SportServiceManger refreshes that preview while the screen is open, and onDestroy unregisters
 * it. Tapping an item returns its metric code and the unchanged dataType with RESULT_OK, then
 * finishes.
 */
package com.bravalia.feature.sport.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportCacheData
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.SportTypeAdapter
import com.bravalia.feature.sport.bean.SportTypeBean
import com.bravalia.feature.sport.databinding.ActivitySportSelectTypeBinding
import com.bravalia.feature.sport.manager.SportServiceManger
import com.bravalia.feature.sport.utils.SportUtils
import com.bravalia.module.step.ISportListener

class SportSelectTypeActivity : BaseActivity<BaseViewModel, ActivitySportSelectTypeBinding>() {

    /**
     * Metric code from 1 to 12, matching the branches of setSportType and the codes in createList;
     * defaults to 1 (distance).
     */
    private var showType = 1
    private var sportType = 0
    /**
     * Not read anywhere here; it is only passed back in the result.
     */
    private var dataType = 0
    private val mAdapter = SportTypeAdapter()
    private val mSportTypeList = mutableListOf<SportTypeBean>()
    /**
     * Code of the tapped metric, which is what gets returned as showType.
     */
    private var type = 0
    override fun initData() {
        super.initData()
        SportServiceManger.getInstance().registerSportListener(mSportListener)
        showType = intent.getIntExtra("showType", 1)
        sportType = intent.getIntExtra("type", 0)
        dataType = intent.getIntExtra("dataType", 0)
        // Must run after the "type" extra is read, because createList filters on sportType.
        mSportTypeList.addAll(createList())
        // If showType was filtered out, for example pace (3) when sportType is 258, no item is
        // selected but the preview still shows that metric.
        mSportTypeList.forEach {
            if (it.type == showType) {
                it.selected = true
            }
        }
        setSportType(showType, SportServiceManger.getInstance().cacheSportData)
    }

    /**
     * Nothing changes when the cache is null or the code is outside 1 to 12, so the previous text
     * stays on screen.
     */
    private fun setSportType(showType: Int, cacheSportData: SportCacheData?) {
        if (cacheSportData != null) {
            when (showType) {
                //公里数
                1 -> {
                    mBinding.tvUnit.text = getString(R.string.home_juli)
                    // distance / 1000f turns metres into kilometres before the unit conversion, so
                    // 5230 becomes 5.23 and is then formatted to two decimals.
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Km2Mile(cacheSportData?.distance!! / 1000.toFloat()),
                        2
                    )
                }

                //用时
                2 -> {

                    mBinding.tvUnit.text = getString(R.string.sport_yongshi)
                    mBinding.tvVal.text = CommonUtil.convertSecond(cacheSportData.duration)
                }

                //配速
                3 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_real_time_pace)
                    mBinding.tvVal.text = SportUtils.formatPace(cacheSportData.pace)
                }

                //速度
                4 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_real_time_speed)
                    // The service's speed is in m/s; shown in km/h or mph as the recording screen shows it.
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(
                        SportUtils.speedConversion(cacheSportData.speed * 3.6f, UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC, true), 2
                    )
                }

                //卡路里
                5 -> {
                    mBinding.tvUnit.text = getString(R.string.home_reliang)
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(cacheSportData.kcal, 2)
                }

                //心率
                6 -> {
                    mBinding.tvUnit.text = getString(R.string.home_xinlv)
                    mBinding.tvVal.text = cacheSportData.heart.toString()
                }

                //累计爬升
                7 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_leijipasheng)
                    var climb = NumberUtils.formatNumberToStr(cacheSportData.climb, 2)
                    mBinding.tvVal.text = climb
                }

                //累计下降
                8 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_cumulative_decline)
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(cacheSportData.decline, 2)
                }

                //海拔
                9 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_altitude)
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(cacheSportData.altitude, 2)
                }

                //平均步幅
                10 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_stride)
                    mBinding.tvVal.text =
                        if (cacheSportData.step > 0) {
                            // distance * 100 / step gives the average stride; for example 1500 and
                            // 2000 steps give 75. Results of 200 or more show "--", and zero steps
                            // shows "0" instead of dividing by zero.
                            if (cacheSportData.distance * 100 / cacheSportData.step >= 200) "--" else (cacheSportData.distance * 100 / cacheSportData.step).toString()
                        } else {
                            "0"
                        }
                }

                //平均步频
                11 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_pingjunbuping)
                    // Steps per minute of duration, so 3000 steps over 1500 s gives 3000 / 25 =
                    // 120. The guard shows "0" whenever duration / 60 is zero, which avoids
                    // dividing by zero.
                    mBinding.tvVal.text =
                        if (cacheSportData.duration / 60 > 0) {
                            (cacheSportData.step / (cacheSportData.duration / 60)).toString()
                        } else {
                            "0"
                        }
                }

                //步数
                12 -> {
                    mBinding.tvUnit.text = getString(R.string.tip_21_0113_2)
                    mBinding.tvVal.text = cacheSportData.step.toString()
                }
            }
        }

    }

    /**
     * Binder callbacks may arrive off the main thread, so view updates are posted with
     * runOnUiThread. The refresh always uses the showType from the intent.
     */
    private val mSportListener =
        object : ISportListener.Stub() {
            override fun onSportDataChange(sportData: SportCacheData) {
                runOnUiThread {
                    setSportType(showType, sportData)
                }
            }

            // GPS updates are not used by this screen.
            override fun onSportGps(entity: LocationEntity?, total: Int, success: Int) {

            }
        }


    /**
     * Builds the list in display order; altitude (9) is added before climb (7) and decline (8).
     * Sport type 258 drops pace, stride, cadence and steps, and 257 drops altitude, climb and
     * decline. Heart rate appears only if the device is connected when the list is built.
     */
    private fun createList(): MutableList<SportTypeBean> {
        val mData = mutableListOf<SportTypeBean>()
        mData.add(createBean(1, R.string.home_juli))
        mData.add(createBean(2, R.string.sport_yongshi))
        if (sportType != 258) {
            mData.add(createBean(3, R.string.sport_real_time_pace))
        }
        mData.add(createBean(4, R.string.sport_real_time_speed))
        mData.add(createBean(5, R.string.home_reliang))
        if (ServiceManager.getDeviceService().isConnected) {
            mData.add(createBean(6, R.string.home_xinlv))
        }

        if (sportType != 257) {
            mData.add(createBean(9, R.string.sport_altitude))
            mData.add(createBean(7, R.string.sport_leijipasheng))
            mData.add(createBean(8, R.string.sport_cumulative_decline))
        }
        if (sportType != 258) {
            mData.add(createBean(10, R.string.sport_stride))
            mData.add(createBean(11, R.string.sport_pingjunbuping))
            mData.add(createBean(12, R.string.tip_21_0113_2))
        }
        return mData
    }

    private fun createBean(type: Int, strId: Int): SportTypeBean = SportTypeBean(
        type, getString(strId)
    )

    override fun initViews() {
        // Three columns per row.
        mBinding.rvTypeSport.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvTypeSport.adapter = mAdapter
        mAdapter.setList(mSportTypeList)

        // The click position indexes mSportTypeList, so the adapter's list and this list have to
        // stay in the same order.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            for (item in mSportTypeList) {
                item.selected = false
            }
            mSportTypeList[position].apply {
                selected = true
                // Inside apply, a bare "type" refers to the bean's field, so the label is needed
                // to write the activity's field.
                this@SportSelectTypeActivity.type = this.type

                // Here "type" resolves to the tapped bean's code.
                setSportType(type, SportServiceManger.getInstance().cacheSportData)
            }
            mAdapter.notifyDataSetChanged()

            var intent =
                Intent()
            // The result carries the tapped code; dataType goes back exactly as it arrived.
            intent.putExtra("showType", type)
            intent.putExtra("dataType", dataType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so the service stops calling into a destroyed
        // activity.
        SportServiceManger.getInstance().unregisterSportListener(mSportListener)
    }
}
