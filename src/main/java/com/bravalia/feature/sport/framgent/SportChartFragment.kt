/*
 * Builds a stack of chart views for one workout from the SportData parcel passed under the
 * "sportData" argument key. initViews reads the parcel and computes one set of x-axis labels from
 * the duration. For each non-empty series it then creates a chart, gives it those labels, the
 * shared otherEntity and the series, applies the primary background color and 24dp side padding,
 * and passes it to addChartView. Charts are added in a fixed order: heart rate, then speed or
 * pace, then step frequency, then altitude. The isRiding flag decides between the speed and pace
 * chart, and it turns off the step frequency chart.
 */
package com.bravalia.feature.sport.framgent

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.FragmentSportChartBinding
import com.bravalia.feature.sport.utils.SportUtils
import com.bravalia.feature.sport.view.AltitudeChartView
import com.bravalia.feature.sport.view.HeartChartView
import com.bravalia.feature.sport.view.PaceChartView
import com.bravalia.feature.sport.view.SpeedChartView
import com.bravalia.feature.sport.view.StepFrequencyChartView

class SportChartFragment : BaseFragment<BaseViewModel, FragmentSportChartBinding>() {

    /**
     * Replaced in initViews by the parcel stored under "sportData", or by an empty SportData when
     * that argument is absent; in that case every series check below fails and no chart is added.
     */
    var sportData = SportData()
    /**
     * Set in initData from sportData.type; when true, initViews builds SpeedChartView instead of
     * PaceChartView and skips the step frequency chart.
     */
    var isRiding: Boolean = false

    override fun initData() {
        super.initData()
        // Category 1003 is riding
        isRiding =
            SportTypeHelp.getSportCategoryID(sportData.type) == 1003
    }

    override fun initViews() {
        super.initViews()
        sportData = arguments?.getParcelable("sportData") ?: SportData()

        // Computed once and given to every chart, so all charts share the same time-axis labels
        // for this duration.
        val xLabels = SportUtils.getXLabel(sportData.duration)
        // 24dp converted to pixels and used as both left and right padding on each chart.
        val leftMargin = UIHelper.dp2px(24f)

        if (sportData.heartRateList.isNotEmpty()) {
            val heartChartView = HeartChartView(mContext)
            heartChartView.setLabels(xLabels)
            heartChartView.setData(sportData.otherEntity, sportData.heartRateList)
            heartChartView.setBackgroundColor(
                ContextCompat.getColor(
                    heartChartView.context,
                    R.color.ViewBgPrimary
                )
            )
            heartChartView.setPadding(leftMargin, 0, leftMargin, 0)
            addChartView(heartChartView)
        }

        // Both branches draw the same speedList with the same labels and otherEntity; only the
        // chart class depends on isRiding.
        if (sportData.speedList.isNotEmpty()) {

            if (isRiding) {
                val speedChartView = SpeedChartView(mContext)
                speedChartView.setLabels(xLabels)
                speedChartView.setData(sportData.otherEntity, sportData.speedList)
                speedChartView.setBackgroundColor(
                    ContextCompat.getColor(
                        speedChartView.context,
                        R.color.ViewBgPrimary
                    )
                )
                speedChartView.setPadding(leftMargin, 0, leftMargin, 0)
                addChartView(speedChartView)
            } else {
                val paceChartView = PaceChartView(mContext)
                paceChartView.setLabels(xLabels)
                paceChartView.setData(sportData.otherEntity, sportData.speedList)
                paceChartView.setBackgroundColor(
                    ContextCompat.getColor(
                        paceChartView.context,
                        R.color.ViewBgPrimary
                    )
                )
                paceChartView.setPadding(leftMargin, 0, leftMargin, 0)
                addChartView(paceChartView)
            }
        }

        // Skipped when isRiding is true, even if cadence samples exist.
        if (sportData.stepFrequencyList.isNotEmpty() && !isRiding) {
            val stepFrequencyChartView = StepFrequencyChartView(mContext)
            stepFrequencyChartView.setLabels(xLabels)

            stepFrequencyChartView.setData(
                sportData.otherEntity, sportData.stepFrequencyList
            )
            stepFrequencyChartView.setBackgroundColor(
                ContextCompat.getColor(
                    stepFrequencyChartView.context,
                    R.color.ViewBgPrimary
                )
            )
            stepFrequencyChartView.setPadding(leftMargin, 0, leftMargin, 0)
            addChartView(stepFrequencyChartView)
        }

        if (sportData.altitudeList.isNotEmpty()) {
            val altitudeChartView = AltitudeChartView(mContext)
            altitudeChartView.setLabels(xLabels)
            altitudeChartView.setData(
                sportData.otherEntity, sportData.altitudeList
            )
            altitudeChartView.setBackgroundColor(
                ContextCompat.getColor(
                    altitudeChartView.context,
                    R.color.ViewBgPrimary
                )
            )
            altitudeChartView.setPadding(leftMargin, 0, leftMargin, 0)
            addChartView(altitudeChartView)
        }

    }

    /**
     * Each chart gets match-parent width and wrap-content height. Views are appended to
     * llContainer in call order, so the order of the blocks in initViews is the order of the
     * container's children.
     */
    private fun addChartView(view: View) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding.llContainer.addView(view, params)
    }
}
