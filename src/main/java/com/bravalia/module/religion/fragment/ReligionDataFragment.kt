/*
 * Shows the user's tasbih statistics: today's count, a seven-day bar chart and a three-month
 * total, plus the user's avatar and a link to the history screen. initViews shows today's count
 * from the local cache, or asks the view model for it when the cache holds nothing positive.
 * loadData starts the week and total queries, and addObserve renders the view model's LiveData
 * results. Today's cached count takes precedence over the server figure in both the counter and
 * the chart. Two app-wide LiveData signals keep the screen current: one re-reads today's count
 * from the cache, the other repeats the week and total queries.
 */
package com.bravalia.module.religion.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.google.android.gms.common.util.CollectionUtils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.TasbihBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.TimeUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.module.religion.R
import com.bravalia.module.religion.activity.ReligionHistoryActivity
import com.bravalia.module.religion.chart.PrayRecordManager
import com.bravalia.module.religion.databinding.FragmentReligionDataBinding
import com.bravalia.module.religion.model.ReligionViewModel

import java.util.Date

/**
 * @Description 宗教数据板块
 */
class ReligionDataFragment : BaseFragment<ReligionViewModel, FragmentReligionDataBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // 底部布局高度：半屏高度减去其十分之一和 30dp
        val min: Int = UIHelper.getWindowHeight(activity) / 2
        // Half the window height, minus a tenth of that half, minus 30dp. For a 2000px window
        // where dp2px(30) returns 90, this gives 1000 - 100 - 90 = 810px.
        val max: Int = min - min / 10 - UIHelper.dp2px(30f)
        mBinding.religionDataBottomLayout.layoutParams.height = max
        mBinding.religionDataHistory.setOnClickListener {
            Navigator.start(mContext, ReligionHistoryActivity::class.java)
        }
        // Today's date as a yyyyMMdd number, for example 20240308, which is the key for the
        // per-day cache.
        val today = DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd").toLong()
        val todayTasbihCache = ReligionCacheHelper.getDayTasbih(today)
        if (todayTasbihCache > 0) {
            updateDayTasibh(todayTasbihCache)
        } else {
            // Only asked for when the cache has no positive count; the answer arrives through the
            // dayData observer.
            mViewModel.getTasbihByDay(DateUtil.getDayStartTime(), DateUtil.getDayEndTime())
        }
        activity?.let {
            Glide.with(it).load(UserDao.getUser().avatar).into(mBinding.religionUserHead)
        }
    }

    /**
     * getDayStartTime works in seconds and addDay/addMonth work in milliseconds, hence the *1000
     * and /1000 around each call. The week runs from the start of the day six days ago to the end
     * of today, seven days in all; the total covers three months up to the end of today.
     */
    override fun loadData() {
        super.loadData()
        //查询一周的数据
        mViewModel.getTasbihByWeek(
            DateUtil.addDay(DateUtil.getDayStartTime() * 1000, -6) / 1000,
            DateUtil.getDayEndTime()
        )
        mViewModel.getTasbihTotal(
            DateUtil.addMonth(DateUtil.getDayStartTime() * 1000, -3) / 1000,
            DateUtil.getDayEndTime()
        )
    }

    /**
     * Builds exactly seven beans, oldest first and ending today, each keyed by its day as a
     * yyyyMMdd Int. A list entry's appTime is read as seconds and reduced to its day before
     * comparing; the first matching entry supplies the count and unmatched days stay 0. With a
     * null list, every day's count comes from the local cache instead.
     */
    private fun createWeekData(list: List<TasbihBean>?): List<TasbihBean> {
        val weekList = mutableListOf<TasbihBean>()
        for (i in 6 downTo 0) {
            val date = DateUtil.addDay(System.currentTimeMillis(), -i)
            val startDate = Date(DateUtil.getDayStartTime(date / 1000) * 1000)
            val bean = TasbihBean(0, TimeUtils.toString(startDate, "yyyyMMdd").toInt())
            if (list != null) {
                for (index in list.indices) {
                    if (bean.appTime == TimeUtils.toString(
                            Date(DateUtil.getDayStartTime(list[index].appTime.toLong()) * 1000),
                            "yyyyMMdd"
                        ).toInt()
                    ) {
                        bean.iqibla = list[index].iqibla
                        break
                    }
                }
                weekList.add(bean)
            } else {
                bean.iqibla = ReligionCacheHelper.getDayTasbih(bean.appTime.toLong())
                weekList.add(bean)
            }
        }
        return weekList
    }

    private fun settingBarChart(list: List<TasbihBean>?) {
        LogUtils.i(TAG, "settingBarChart")
        val keyManager = PrayRecordManager(mBinding.religionDataChart)
        val weekList = createWeekData(list)
        // 更新
        val today = DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd").toLong()
        // A positive cached count for today overrides the last (today's) bar, so unsynced counts
        // still show.
        val todayTasbihCache = ReligionCacheHelper.getDayTasbih(today)
        if (todayTasbihCache > 0) {
            weekList[weekList.lastIndex].iqibla = todayTasbihCache
        }
        val values = mutableListOf<Int>()
        // Placeholder labels; the loop overwrites every slot, since weekList always holds seven
        // entries.
        var xValues = arrayOf("03.08", "03.09", "03.10", "03.11", "03.12", "03.13", "03.14")
        val dataList = mutableListOf<Int>()
        for (i in weekList.indices) {
            values.add(i)
            // The label is the month and day from the yyyyMMdd value, so 20240308 becomes "03.08".
            xValues[i] =
                "${weekList[i].appTime.toString().substring(4, 6)}.${
                    weekList[i].appTime.toString().substring(6, 8)
                }"
            val weekDate = Date(DateUtil.getDayStartTime() * 1000)
            // The bar for the current day gets the localized "today" label instead of a date.
            if (weekList[i].appTime == TimeUtils.toString(weekDate, "yyyyMMdd").toInt()) {
                xValues[i] = getString(R.string.course_today)
            }
            dataList.add(weekList[i].iqibla)
        }
        val colors = mutableListOf<Int>().apply {
            add(Color.parseColor("#64DA83"))
        }
        keyManager.showBarChart(values, dataList, xValues, colors[0])
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.weekData.observe(this) {
            if (it != null && !CollectionUtils.isEmpty(it)) {
                // A single entry with a zero count is treated the same as no data: the chart is
                // hidden and the empty-state image is shown.
                if (it.size == 1 && it[0].iqibla == 0) {
                    mBinding.religionDataChart.visibility = View.GONE
                    mBinding.dataNoContentIv.visibility = View.VISIBLE
                } else {
                    mBinding.religionDataChart.visibility = View.VISIBLE
                    mBinding.dataNoContentIv.visibility = View.GONE
                    settingBarChart(it)
                }
            } else {
                mBinding.religionDataChart.visibility = View.GONE
                mBinding.dataNoContentIv.visibility = View.VISIBLE
            }
        }
        mViewModel.dayData.observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                updateDayTasibh(0)
            } else {
                // Only the first entry's count is shown.
                updateDayTasibh(it[0].iqibla)
            }
        }
        mViewModel.tasibhTotal.observe(this) {
            mBinding.religionDataZanzhu.text = it.toString()
        }
        GlobalLiveDataManager.getInstance().refreshTasibh.observe(this) {
            // 刷新
            if (it) {
                LogUtils.i(TAG, "refreshTasibh")
                // Reads today's count straight from the cache without querying the view model.
                updateDayTasibh(ReligionCacheHelper.getDayTasbih())
            }
        }
        GlobalLiveDataManager.getInstance().saveTasibh.observe(this) {
            // 保存
            if (it) {
                LogUtils.i(TAG, "saveTasibh")
                // After a save, repeats the same two queries as loadData so the chart and total
                // reflect the new record.
                mViewModel.getTasbihByWeek(
                    DateUtil.addDay(DateUtil.getDayStartTime() * 1000, -6) / 1000,
                    DateUtil.getDayEndTime()
                )
                mViewModel.getTasbihTotal(
                    DateUtil.addMonth(DateUtil.getDayStartTime() * 1000, -3) / 1000,
                    DateUtil.getDayEndTime()
                )
            }
        }
    }

    private fun updateDayTasibh(tasibh: Int) {
        LogUtils.i(TAG, "updateDayTasibh ", tasibh)
        // Values above 9999 are capped for display, so 12000 shows as "9999+".
        mBinding.religionDataCount.text = if (tasibh > 9999) "9999+" else tasibh.toString()
    }


    override fun onDestroy() {
        super.onDestroy()
        // These LiveData objects are app-wide singletons, so observers registered with this
        // fragment are removed explicitly.
        GlobalLiveDataManager.getInstance().refreshTasibh.removeObservers(this)
        GlobalLiveDataManager.getInstance().saveTasibh.removeObservers(this)
    }
}
