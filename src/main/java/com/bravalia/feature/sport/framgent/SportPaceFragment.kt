/*
 * Lists one workout's per-segment splits under a header that shows an average figure. initData
 * reads the SportData parcel under "sportData" and picks metric or imperial from UnitConvertUtils.
 * From that choice it sets the segment length to 1000 or 1609 and copies the matching split list
 * into paces. initViews hands paces, the usable row width, the segment length and the sport type
 * to SportPaceAdapter. The header shows average speed for sport type 258 and average pace for
 * every other type.
 */
package com.bravalia.feature.sport.framgent

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.SportPaceAdapter
import com.bravalia.feature.sport.databinding.FragmentSportPaceBinding
import com.bravalia.feature.sport.utils.SportUtils

class SportPaceFragment : BaseFragment<BaseViewModel, FragmentSportPaceBinding>() {

    /**
     * Passed to the adapter along with the splits; it stays 0 until initData assigns it.
     */
    var differenceDistance = 0f

    val adapter: SportPaceAdapter by lazy {
        SportPaceAdapter()
    }

    /**
     * Fixed in initData from the current unit setting; it chooses the split list, the segment
     * length, the conversions and every unit string.
     */
    var isKm = true
    /**
     * Holds the splits for the active unit only; the other unit's list is never copied in.
     */
    private val paces = ArrayList<SportPaceEntity>()
    var sportData = SportData()

    override fun initData() {
        super.initData()
        // Read here, as the pace list below is taken from it before initViews runs.
        sportData = arguments?.getParcelable("sportData") ?: SportData()
        isKm = (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC)
        // Segment length in meters: one mile or one kilometer
        differenceDistance = if (!isKm) 1609f else 1000f
        // Mile and kilometer splits come from separate SportData lists; neither is converted from
        // the other here.
        if (!isKm) {
            paces.addAll(sportData.milePaceList)
        } else {
            paces.addAll(sportData.paceList)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.rvPace.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvPace.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(8f)))
        mBinding.rvPace.adapter = adapter
        // Row width is the window width minus 60dp in pixels, handed to the adapter together with
        // the splits.
        val contentWidth = UIHelper.getWindowWidth(context) - UIHelper.dp2px(60f)
        adapter.setData(paces, contentWidth, differenceDistance, sportData.type)
        // Sport type 258 is shown by average speed instead of pace
        if (sportData.type == 258) {
            // In this branch the title, value and unit all switch to speed, and the max row is
            // hidden. speedConversion receives true as its last flag.
            mBinding.tvPaceAvgTitle.text = getString(R.string.sport_pingjunsudu)
            mBinding.tvPaceAvg.text = NumberUtils.formatNumberToStr(
                SportUtils.speedConversion(
                    sportData.otherEntity.averageSpeed.toDouble(), isKm, true
                ), 2
            )
            mBinding.tvPaceAvgUnit.text =
                getString(if (isKm) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)

            mBinding.tvPaceMaxLayout.visibility = View.GONE
            mBinding.tvPaceFlag.text =
                getString(if (isKm) R.string.sport_km_speed_km else R.string.sport_mile_speed_mile)
        } else {
            // Average pace is converted with false as its last flag. The max field below reads
            // whichever slow pace matches the unit and converts it through the two-argument
            // paceConversion call.
            mBinding.tvPaceAvg.text = SportUtils.formatPace(
                SportUtils.paceConversion(
                    sportData.otherEntity.averagePace.toDouble(), isKm, false
                )
            )
            mBinding.tvPaceMax.text = SportUtils.formatPace(
                SportUtils.paceConversion(
                    if (isKm) sportData.otherEntity.slowKmPace.toDouble() else sportData.otherEntity.slowMilePace.toDouble(),
                    false
                )
            )

            // The flag, max title and both unit strings are each chosen by isKm, so the header
            // always matches the split list in use.
            mBinding.tvPaceFlag.text =
                getString(if (isKm) R.string.sport_km_pace_km else R.string.sport_mile_pace_mile)
            mBinding.tvPaceMaxTitle.text = getString(
                if (isKm) R.string.sport_fastest_pace_km else R.string.sport_fastest_pace_mile
            )
            mBinding.tvPaceAvgUnit.text = getString(
                if (isKm) R.string.sport_gongli else R.string.sport_yingli
            )
            mBinding.tvPaceMaxUnit.text = getString(
                if (isKm) R.string.sport_gongli else R.string.sport_yingli
            )
        }
    }

}
