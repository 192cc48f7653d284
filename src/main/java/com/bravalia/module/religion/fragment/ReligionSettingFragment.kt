/*
 * Shows and edits prayer-time settings: the labels of the chosen calculation method and school, a
 * switch enabling per-prayer adjustments, and a list whose delays can be stepped up or down. mList
 * holds the cached prayer list from ReligionCacheHelper and is shared with AdjustPrayAdapter. Each
 * adjustment changes it in place, sends it to the device through the view model and writes it back
 * to the cache. onResume refreshes both labels, so choices made in ReligionTimeActivity or
 * ReligionMethodActivity show on return.
 */
package com.bravalia.module.religion.fragment

import android.os.Bundle
import android.view.View
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.module.religion.activity.ReligionMethodActivity
import com.bravalia.module.religion.activity.ReligionTimeActivity
import com.bravalia.module.religion.adapter.AdjustPrayAdapter
import com.bravalia.module.religion.databinding.FragmentReligionSettingBinding
import com.bravalia.module.religion.model.ReligionViewModel

class ReligionSettingFragment : BaseFragment<ReligionViewModel,FragmentReligionSettingBinding>() {
    private var mAdapter: AdjustPrayAdapter? = null
    /**
     * When a cached list exists, showPrayTimes replaces this reference rather than clearing it, so
     * the adapter receives the new list through setList.
     */
    private var mList: MutableList<PrayerTimeBean> = arrayListOf()
    /**
     * These are the bounds for timeDelay; a delay sitting exactly on a bound blocks further steps
     * in that direction.
     */
    private val adjustMinTime = -120
    private val adjustMaxTime = 120

    override fun onResume() {
        super.onResume()
        val methodType = ReligionViewModel.convertMethodsTag(ReligionCacheHelper.getMethodType(1))
        // Tags from 7 upwards all map to the last entry of the method name list
        val realType = if (methodType >= 7) 6 else methodType
        val methodContent = ReligionMethodActivity.selectListName[realType]
        val schoolType = ReligionCacheHelper.getSchoolType(1)
        // The school type is used directly as an index with no clamp, so it must lie within
        // ReligionTimeActivity.selectListName.
        val schoolContent = ReligionTimeActivity.selectListName[schoolType]
        mBinding.religionSettingCalculationContent.text = getString(methodContent)
        mBinding.religionSettingPrayTimeContent.text = getString(schoolContent)
    }
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        if (CommonUtil.isAr()) {
            mBinding.religionSettingPrayIv.rotation = 180F
            mBinding.religionSettingCalculationIv.rotation = 180F
        }
        // This listener is set before the isChecked assignment below, so restoring the stored
        // state can fire it while mAdapter is still null; showPrayTimes then only swaps mList, and
        // the adapter is built from that list afterwards.
        mBinding.religionSettingSwitch.setOnCheckedChangeListener { _, isChecked ->
            ReligionCacheHelper.savePrayerTimeEnable(isChecked)
            if (isChecked) {
                showPrayTimes()
            }
            mBinding.religionSettingRv.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Turning the switch off resets every delay to 0 before saving, so turning it on again
            // reloads zero offsets from the cache.
            if (!isChecked) {
                mList.forEach {
                    it.timeDelay = 0
                }
                ReligionCacheHelper.savePrayTimeList(mList)
            }
        }
        mBinding.religionSettingSwitch.isChecked = ReligionCacheHelper.getPrayerTimeEnable()
        mAdapter = AdjustPrayAdapter(mList, object : AdjustPrayAdapter.Callback {
            // When option is true, timeDelay goes up by one, otherwise down by one. For example,
            // 119 increased gives 120; a further increase is logged and dropped without sending or
            // saving.
            override fun adjust(option: Boolean, position: Int) {
                var adjustTime = 0
                if (option) {
                    if (mList[position].timeDelay == adjustMaxTime) {
                        LogUtils.w(TAG, "adjust maxValue ", mList[position].timeDelay, " position ", position)
                        return
                    }
                    adjustTime = mList[position].timeDelay + 1
                    mList[position].timeDelay = adjustTime
                } else {
                    if (mList[position].timeDelay == adjustMinTime) {
                        LogUtils.w(TAG, "adjust minValue ", mList[position].timeDelay, " position ", position)
                        return
                    }
                    adjustTime = mList[position].timeDelay - 1
                    mList[position].timeDelay = adjustTime
                }
                // The whole list is sent, not just the changed entry, and every row is redrawn.
                mViewModel.sendDeviceRemind(mList)
                ReligionCacheHelper.savePrayTimeList(mList)
                mAdapter?.notifyDataSetChanged()
                LogUtils.i(TAG, "adjust ", mList[position].timeDelay, " position ", position)
            }
        })
        mBinding.religionSettingRv.adapter = mAdapter
        mBinding.religionSettingPray.setOnClickListener {
            Navigator.start(mContext,ReligionTimeActivity::class.java)
        }
        mBinding.religionSettingMethod.setOnClickListener {
            Navigator.start(mContext,ReligionMethodActivity::class.java)
        }

        showPrayTimes()
    }

    /**
     * If the cache returns null, the current list is kept; otherwise the cached list is cast and
     * becomes the list used by both the adjust callback and the adapter.
     */
    private fun showPrayTimes(){
        if (ReligionCacheHelper.getPrayTimeList()!= null) {
            LogUtils.i(TAG, "getPrayTimeList ")
            mList = ReligionCacheHelper.getPrayTimeList() as MutableList<PrayerTimeBean>
            mAdapter?.setList(mList)
        }
    }
}
