/*
 * Shows the summary of one workout: a start date-time header, a headline figure and a two-column
 * grid of metric tiles. initViews reads the SportData parcel under "sportData", formats startTime
 * and connects the RecyclerView to a lazily created SportInfoAdapter. loadData builds a list of
 * SportInfoBean entries, each holding a type constant, a display string and usually a unit string,
 * and hands the whole list to the adapter in a single setNewInstance call. Which tiles appear
 * depends on SportTypeHelp checks on sportData.type and on whether each value is positive. Units
 * follow the current UnitConvertUtils setting.
 */
package com.bravalia.feature.sport.framgent

import android.text.format.DateUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.viewHolder.GridSpacingItemDecoration
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.SportInfoAdapter
import com.bravalia.feature.sport.bean.SportInfoBean
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_AVG_HEART
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_AVG_PACE
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_AVG_SPEED
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_AVG_STEP_FREQUENCY
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_AVG_STRIDE
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_CALORIE
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_CLIMB
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_DECLINE
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_STEP
import com.bravalia.feature.sport.bean.SportInfoBean.Companion.TYPE_TIME
import com.bravalia.feature.sport.databinding.FragmentSportInfoBinding
import com.bravalia.feature.sport.utils.SportUtils

import java.util.ArrayList

class SportInfoFragment : BaseFragment<BaseViewModel, FragmentSportInfoBinding>() {

    /**
     * Created on first access and shared by initViews, which attaches it, and loadData, which
     * fills it.
     */
    private val adapter: SportInfoAdapter by lazy {
        SportInfoAdapter()
    }

    var sportData = SportData()

    override fun initViews() {
        super.initViews()
        sportData = arguments?.getParcelable("sportData") ?: SportData()
        // startTime is read as seconds and multiplied by the Long literal 1000L, which gives the
        // milliseconds DateUtils expects and keeps the product in Long arithmetic.
        mBinding.tvTime.text =
            DateUtils.formatDateTime(
                context,
                sportData.startTime * 1000L,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
            )

        // The decoration's span count of 2 must match this layout manager's span count, or the
        // 30dp spacing is applied to the wrong columns.
        mBinding.rvInfo.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvInfo.addItemDecoration(
            GridSpacingItemDecoration(
                2, UIHelper.dp2px(30f), UIHelper.dp2px(30f)
            )
        )
        mBinding.rvInfo.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        val unit = UnitConvertUtils.getUnit()
        // isKM drives both the value conversions and the choice of unit string for every tile
        // below.
        val isKM = unit == UnitConvertUtils.UNIT_METRIC

        val infoList = ArrayList<SportInfoBean>()
        // Sports with distance put distance in the headline and duration in a TYPE_TIME tile.
        // Other sports put duration in the headline, so no time tile is added for them.
        if (SportTypeHelp.hasSportKm(sportData.type)) {
            // distance is divided by 1000 before Km2Mile, and the result is formatted to two
            // decimals; for example, a distance of 5230 becomes 5.23 as the input.
            mBinding.tvDistance.text =
                NumberUtils.formatNumberToStr(
                    UnitConvertUtils.Km2Mile(sportData.distance / 1000f), 2
                )
            mBinding.tvDistanceUnit.text = getString(
                if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) R.string.unit_gongli else R.string.mile
            )
            infoList.add(
                SportInfoBean(
                    TYPE_TIME,
                    SportUtils.formatDate(sportData.duration)
                )
            )
        } else {
            mBinding.tvDistance.text = SportUtils.formatDate(sportData.duration)
            mBinding.tvDistanceUnit.text = getString(R.string.sport_excercise_time)
        }

        // The calorie tile is always added. kcal is truncated by toInt before the check, so 0.9
        // shows "--" and 12.7 shows "12".
        infoList.add(
            SportInfoBean(
                TYPE_CALORIE,
                if (sportData.kcal.toInt() > 0) sportData.kcal.toInt().toString() else "--",
                getString(R.string.course_tip_97),
            )
        )

        // Category 1003 is riding
        if (sportData.otherEntity.averagePace > 0 && SportTypeHelp.hasAvgPace(sportData.type)) {
            // The average pace is converted for the current unit, with the category-1003 test
            // passed as the last flag. formatPace then formats it, and isKM picks the unit string.
            infoList.add(
                SportInfoBean(
                    TYPE_AVG_PACE,
                    if (sportData.otherEntity.averagePace > 0) SportUtils.formatPace(
                        SportUtils.paceConversion(
                            sportData.otherEntity.averagePace.toDouble(),
                            isKM,
                            1003 == SportTypeHelp.getSportCategoryID(
                                sportData.type
                            )
                        )
                    ) else "--",
                    getString(
                        if (isKM) R.string.sport_gongli else R.string.sport_yingli
                    )
                )
            )
        }
        if (sportData.otherEntity.averageSpeed > 0 && SportTypeHelp.hasAvgSpeed(sportData.type)) {
            // Uses the same conversion pattern as pace, through speedConversion, formatted to two
            // decimals with a per-hour unit string chosen by isKM.
            infoList.add(
                SportInfoBean(
                    TYPE_AVG_SPEED,
                    if (sportData.otherEntity.averageSpeed > 0) NumberUtils.formatNumberToStr(
                        SportUtils.speedConversion(
                            sportData.otherEntity.averageSpeed.toDouble(),
                            isKM,
                            1003 == SportTypeHelp.getSportCategoryID(
                                sportData.type
                            )
                        ), 2
                    ) else "--",
                    getString(
                        if (isKM) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
                    )
                )
            )
        }

        // The cadence, stride and step tiles share one type check. Within it, each tile is added
        // only when its own value is positive.
        if (SportTypeHelp.hasAvgCadenceAndStride(sportData.type)) {
            if (sportData.otherEntity.averageCadence > 0) {
                infoList.add(
                    SportInfoBean(
                        TYPE_AVG_STEP_FREQUENCY,
                        if (sportData.otherEntity.averageCadence > 0) sportData.otherEntity.averageCadence.toString() else "--",
                        getString(R.string.sport_bufenzhong)
                    )
                )
            }

            // Stride is distance*100 divided by step, passed through CM2Inch and truncated. For
            // example, distance 5000 and 6250 steps give 500000 / 6250 = 80 before conversion. The
            // step > 0 guard prevents division by zero.
            val avgStride =
                if (sportData.step > 0) (UnitConvertUtils.CM2Inch(sportData.distance * 100 / sportData.step)).toInt() else 0
            // A stride of 200 or more is still added as a tile but displays "--".
            if (avgStride > 0) {
                infoList.add(
                    SportInfoBean(
                        TYPE_AVG_STRIDE,
                        if (avgStride < 200 && avgStride > 0) avgStride.toString() else "--",
                        getString(if (isKM) R.string.set_limi else R.string.inch)
                    )
                )
            }

            if (sportData.step > 0) {
                infoList.add(
                    SportInfoBean(
                        TYPE_STEP,
                        if (sportData.step > 0) sportData.step.toString() else "--",
                        getString(R.string.qinyou_bu)
                    )
                )
            }
        }

        // The heart rate tile is always added and shows "--" when the average is zero or negative.
        infoList.add(
            SportInfoBean(
                TYPE_AVG_HEART,
                if (sportData.otherEntity.averageHeartRate > 0) sportData.otherEntity.averageHeartRate.toString() else "--",
                getString(R.string.qinyou_cifenzhong)
            )
        )


        // Climb is shown as stored for metric and passed through Meter2Foot otherwise, formatted
        // to one decimal.
        if (sportData.otherEntity.climb > 0 && SportTypeHelp.hasClimb(sportData.type)) {
            infoList.add(
                SportInfoBean(
                    TYPE_CLIMB,
                    NumberUtils.formatNumberToStr(
                        if (isKM) sportData.otherEntity.climb else UnitConvertUtils.Meter2Foot(
                            sportData.otherEntity.climb.toFloat()
                        ).toDouble(), 1
                    ),
                    getString(if (isKM) R.string.sport_mi else R.string.ft)
                )
            )
        }

        // Applies the same metric and imperial handling as climb, using decline.
        if (sportData.otherEntity.decline > 0 && SportTypeHelp.hasDecline(sportData.type)) {
            infoList.add(
                SportInfoBean(
                    TYPE_DECLINE,
                    NumberUtils.formatNumberToStr(
                        if (isKM) sportData.otherEntity.decline else UnitConvertUtils.Meter2Foot(
                            sportData.otherEntity.decline.toFloat()
                        ).toDouble(), 1
                    ),
                    getString(if (isKM) R.string.sport_mi else R.string.ft)
                )
            )
        }

        // setNewInstance replaces the adapter's whole list, so the tile order on screen follows
        // the order of the add calls above.
        adapter.setNewInstance(infoList)

    }

}
