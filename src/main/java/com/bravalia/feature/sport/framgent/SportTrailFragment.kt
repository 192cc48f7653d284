/*
 * Shows a finished workout's trail summary. It reads a SportData from the fragment arguments and
 * gives each one-point track segment a second point from a neighbouring segment. It then fills the
 * summary text views and embeds a SportAMapFragment in fl_container. initData must run before
 * initViews, because initViews passes list and sportData to the map and the labels. Tapping
 * tvTrail opens SportDynamicTrailActivity with the same SportData and logs a trajectory page event
 * for three of the sport types.
 */
package com.bravalia.feature.sport.framgent

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.activity.SportDynamicTrailActivity
import com.bravalia.feature.sport.databinding.FragmentSportTrailBinding
import com.bravalia.feature.sport.map.SportAMapFragment
import com.bravalia.feature.sport.utils.SportUtils

/**
 *轨迹
 */
class SportTrailFragment :
    BaseFragment<BaseViewModel, FragmentSportTrailBinding>() {


    /**
     * Replaced in initData by the argument, and the same instance is later parcelled into the
     * trail activity, so points added in initData travel with it.
     */
    var sportData = SportData()
    /**
     * Holds one point list per segment of mLocationList, in the same order, and is handed to the
     * map as its tracks.
     */
    var list = arrayListOf<List<LocationEntity>>()
    override fun initData() {
        super.initData()
        // Falls back to an empty SportData when the argument is missing, so the code below needs
        // no null checks.
        sportData = arguments?.getParcelable<SportData>("sportData") ?: SportData()
        sportData.mLocationList.forEachIndexed { index, locationEntity ->
            val data = locationEntity.statisticsList
            // A one-point segment gets a second point from a neighbour. For example, segments
            // A=[a1,a2] and B=[b1] leave B as [b1,a2]. Because the lists are edited in place, a
            // borrowed point can itself be one that an earlier segment borrowed.
            if (locationEntity.statisticsList.size == 1) {
                //上一段路程的最后一个点位
                if (index > 0) {
                    data.add(sportData.mLocationList[index - 1].statisticsList.last())
                }
                //下一段路程的第一个点位
                if (index == 0 && sportData.mLocationList.size > 1) {
                    data.add(sportData.mLocationList[1].statisticsList.first())
                }
            }
            list.add(data)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.tvTrail.setOnClickListener {
            val bundler = Bundle()
            bundler.putParcelable("sportData", sportData)
            Navigator.start(mContext, SportDynamicTrailActivity::class.java, bundler)
            // Only types 256, 259 and 258 log an event; any other type opens the activity without
            // one.
            when (sportData.type) {
                256 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_TRAJECTORY)
                }
                259 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_WALK_TRAJECTORY)
                }
                258 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_TRAJECTORY)
                }
            }
        }
        showData()
        //添加地图
        val map = SportAMapFragment()
        // The map gets its sport type, tracks and kilometre marks before the transaction, so it
        // already holds them when commitNow attaches it.
        map.setSportType(sportData.type)
        map.initType(2)
        map.initLocations(list)
        val kmList = SportUtils.getKmList(sportData.distance)
        map.setKmNumberList(kmList)
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_container, map)
        // commitNow runs the transaction synchronously, so the map is attached when initViews
        // returns rather than at a later point on the main thread.
        beginTransaction.commitNow()
    }

    /**
     * 地图高度
     */
    fun getMapHeight(): Int {
        // Returns the container's laid-out height, which is 0 until the layout pass has run.
        return mBinding.flContainer.height
    }

    private fun showData() {
        // distance is in metres, so dividing by 1000f gives kilometres before the unit conversion,
        // and the result is shown to two decimals.
        mBinding.tvKm.text = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(sportData.distance / 1000f), 2)
        mBinding.tvUnit.text = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.unit_gongli) else getString(R.string.mile)
        // startTime holds seconds, so it is scaled to milliseconds for DateUtils, which formats
        // date, year and time in the device locale.
        mBinding.tvTime.text = DateUtils.formatDateTime(context, sportData.startTime * 1000L, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
        mBinding.tvSportTime.text = SportUtils.formatDate(sportData.duration)
        mBinding.tvSportKcal.text = NumberUtils.formatNumberToInt(sportData.kcal).toString()
        // The fastest and slowest labels appear only for at least 2000 m in metric or 2 × 1609 m
        // otherwise. For example, 2500 m shows them in metric but hides them in imperial, since
        // 2500 < 3218.
        val isCanSlowFastest = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) {
            sportData.distance >= 2 * 1000
        } else {
            sportData.distance >= 2 * 1609
        }
        val categoryID = SportTypeHelp.getSportCategoryID(sportData.type)
        // Category 1003 shows average speed with a per-hour unit label and turns the stored paces
        // into speeds. Every other category shows formatted paces and hides the unit label.
        when (categoryID) {
            1003 -> {
                mBinding.tvSportPaceUnit.visibility = View.VISIBLE
                mBinding.tvSportPaceUnit.text = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.sport_gonglixiaoshi) else getString(R.string.sport_yinglixiaoshi)
                mBinding.tvSportPaceTitle.text = getString(R.string.sport_pingjunsudu)
                val speed = SportUtils.speedConversion(sportData.otherEntity.averageSpeed, UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC, true)
                mBinding.tvSportPace.text = NumberUtils.formatNumberToStr(speed, 2)
                // Kilometre paces are read for metric and mile paces otherwise, in both branches.
                val maxPace = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace
                val unitPace = SportUtils.kmSpeedConversion(SportUtils.paceToSpeed(maxPace), true)
                mBinding.tvPaceSlowest.text = getString(R.string.sport_zuimanx) + NumberUtils.formatNumberToStr(unitPace, 2) + (if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.sport_gonglixiaoshi) else getString(R.string.sport_yinglixiaoshi))
                val minPace = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace
                val unitPace1 = SportUtils.kmSpeedConversion(SportUtils.paceToSpeed(minPace), true)
                mBinding.tvPaceFastest.text = getString(R.string.sport_zuikuaix) + NumberUtils.formatNumberToStr(unitPace1, 2) + (if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.sport_gonglixiaoshi) else getString(R.string.sport_yinglixiaoshi))
            }
            else -> {
                mBinding.tvSportPaceUnit.visibility = View.GONE
                val avrgPace = sportData.otherEntity.averagePace
                mBinding.tvSportPace.text = SportUtils.formatPace(SportUtils.paceConversion(avrgPace, UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC, false))
                val maxPace = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace
                val unitPace: Float = SportUtils.paceConversion(maxPace, false)
                mBinding.tvPaceSlowest.text = getString(R.string.sport_zuimanx) + SportUtils.formatPace(unitPace)
                val minPace = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace
                val unitPace1 = SportUtils.paceConversion(minPace, false)
                mBinding.tvPaceFastest.text = getString(R.string.sport_zuikuaix) + SportUtils.formatPace(unitPace1)
            }
        }

        // Set after the branch, so both categories share the distance threshold computed above.
        mBinding.tvPaceFastest.visibility = if (isCanSlowFastest) View.VISIBLE else View.GONE
        mBinding.tvPaceSlowest.visibility = if (isCanSlowFastest) View.VISIBLE else View.GONE
    }
}
