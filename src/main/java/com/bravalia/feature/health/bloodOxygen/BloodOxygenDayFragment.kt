/*
 * Shows one day of blood-oxygen readings as a line chart with max, min and average, moving a day
 * at a time by arrow or by calendar pick. currentTime holds the shown day's start in seconds. Each
 * change to it goes through checkLastTime and then loadData, which sets beginTime and endTime and
 * asks the view model for that range. The reply comes back through healthLiveData and is drawn
 * only when its start matches beginTime. The chart's selection feeds onSelect, which shows the
 * picked time and value.
 */
package com.bravalia.feature.health.bloodOxygen

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.IndicatorLineChart
import com.bravalia.commonui.chart.data.LineChartData
import com.bravalia.commonui.dialog.calendar.CalendarSelectDialog
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.FragmentBloodoxygenDayBinding
import com.bravalia.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar

class BloodOxygenDayFragment : BaseFragment<HealthDataViewModel, FragmentBloodoxygenDayBinding>() ,
    IndicatorLineChart.OnSelectListener {
    private val mDataType = 10003
    private val mCache: MutableMap<String,List<HealthData>> = HashMap()
    private var today:Long=0
    private var currentTime = 0L //默认是今天的时间 - 天开始时间
    private var beginTime:Long=0
    private var endTime:Long=0
    /**
     * Never reassigned here, so every marked-days query sends 0.
     */
    private var mType=0
    private var calendarDialog: CalendarSelectDialog?=null
    override fun initData() {
        today = DateUtil.getDayStartTime()
        // Both the argument and today are rounded to a day start, so a mid-day time from the
        // activity still yields the whole day.
        currentTime = DateUtil.getDayStartTime(arguments?.getLong("lastTime",today)?:today)
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivLast.setOnClickListener(::onClick)
        mBinding.ivRight.setOnClickListener(::onClick)
        val colorDrawable = Color.parseColor("#41BA41")
        mBinding.mNormalLineChart.setSmooth(true)
        mBinding.mNormalLineChart.setLineColor(colorDrawable)
        mBinding.mNormalLineChart.setIndicatorColor(colorDrawable)
        mBinding.mNormalLineChart.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_bo_chart_fill))
        // The Y axis spans 60 to 105, with labels every 8 from 60 to 100.
        mBinding.mNormalLineChart.setValueRange(60.0f,105.0f)
        mBinding.mNormalLineChart.setCustomLabel(floatArrayOf(60.0f,68.0f,76.0f,84.0f,92.0f,100.0f))
        mBinding.mNormalLineChart.setSelectListener(this)

        // Picking a date replaces the shown day and reloads it, the same path the arrows take.
        calendarDialog =CalendarSelectDialog(mContext) { time: Long, _: Int?, _: Int?, _: Int? ->
            currentTime = time
            checkLastTime(currentTime)
            loadData()
        }
        calendarDialog?.setMonthChange { year:Int, month:Int ->
            val ca =Calendar.getInstance()
            ca.set(Calendar.YEAR,year)
            // The day is pinned to 1, and the dialog's 1-based month becomes Calendar's 0-based
            // month (for example, month 3 becomes MONTH 2). The result is sent in seconds to match
            // currentTime.
            ca.set(Calendar.DAY_OF_MONTH,1)
            ca.set(Calendar.MONTH,month-1)
            mViewModel.queryDataDay(ca.timeInMillis/1000,mType,mDataType)
        }
        checkLastTime(currentTime)
    }

    override fun loadData() {
        beginTime = DateUtil.getDayStartTime(currentTime)
        endTime= DateUtil.getDayEndTime(currentTime)
        // currentTime is in seconds, so it is scaled to milliseconds for formatting.
        mBinding.tvDay.text= DateUtils.formatDateTime(mContext,currentTime*1000L,DateUtils.FORMAT_SHOW_DATE)
        mViewModel.requestHealthData(mDataType,beginTime,endTime,"",1,true,false)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this){
            // A reply for a day no longer shown (another day picked before it came) is dropped.
            if (it.first != beginTime) return@observe
            mCache[beginTime.toString()+"_$endTime"]=it.second
            showChartData(it.second)
        }
        // Days returned by queryDataDay become the marked dates in the calendar.
        mViewModel.dayListData.observe(this){
            calendarDialog?.setSchemeDate(it as List<Long>)
        }
    }

    private fun onClick(view: View){
        if (view.id==R.id.iv_last||view.id==R.id.iv_right){
            // addDay works in milliseconds, so the seconds value is scaled up and the result
            // scaled back down.
            currentTime = DateUtil.addDay(currentTime*1000L,if (view.id == R.id.iv_last) -1 else 1)/1000
            checkLastTime(currentTime)
            loadData()
        }
    }

    private fun showChartData(healthDataList:List<HealthData>){
        // A reply can arrive after the fragment is detached; drawing is skipped then.
        if (activity==null||!isAdded)return
        val entrys = ArrayList<Entry>()
        for (i in healthDataList.indices) {
            val healthData = healthDataList[i]
            entrys.add(Entry(ChartUtils.timeToIndex(healthData.time), healthData.value.toFloat()))
        }
        val list = healthDataList.map { it.value }
        // With no readings, max and min fall back to 0 and average() gives NaN, which toInt turns
        // into 0, so all three show "--".
        val max = list.maxOrNull()?:0
        val min = list.minOrNull()?:0
        val average = list.average().toInt()
        mBinding.tvMax.text= if (max<=0) "--" else max.toString()
        mBinding.tvMin.text= if (min <=0)"--" else min.toString()
        mBinding.tvAvg.text= if (average <=0)"--" else average.toString()
        // Entries are sorted by x so the line runs left to right even if the list is unordered.
        mBinding.mNormalLineChart.setData(LineChartData(beginTime,entrys.sortedBy { it.x }))
        // The last reading's index is selected so the header shows the latest value; an empty day
        // selects index 1439.
        mBinding.mNormalLineChart.selectIndex(entrys.map { it.x }.maxOrNull()?.toInt()?:1439)
    }

    override fun onSelect(index: Int, entry: Entry?) {
        mBinding.tvTime.text=ChartUtils.indexToTime(index)
        // With no entry, the value reads "--%".
        mBinding.tvValue.text= entry?.let { "${entry.y.toInt()}%" }?:"--%"
    }

    fun showCalendarDialog() {
        calendarDialog?.show(currentTime)
        // The marked-days request uses the shown day, in seconds like the month-change request;
        // the reply arrives through dayListData.
        mViewModel.queryDataDay(currentTime,mType,mDataType)
    }
    fun share(position:Int) {
        // The share layout is saved as a JPEG whose name carries the current millisecond time,
        // keeping names distinct between shares.
        val viewSaveToImage = ImageUtils.viewSaveToImage(mBinding.shareLayout, "bloodOxygen_" + System.currentTimeMillis() + ".jpg")
        BloodOxygenShareActivity.startShareBloodOxygenShareActivity(mContext,viewSaveToImage ,position)
    }
    private fun checkLastTime(time:Long){
        val thisDay = HealthUtils.isThisDay(time)
        // The forward arrow is hidden on today, so no later day can be reached with it; INVISIBLE
        // keeps its space in the layout.
        mBinding.ivRight.visibility = if (thisDay) View.INVISIBLE else View.VISIBLE
    }
    companion object{
        /**
         * Stores the time under "lastTime", which initData reads, and the index under "type".
         */
        fun newInstance(time:Long,type:Int): BloodOxygenDayFragment{
            val fragment = BloodOxygenDayFragment()
            val bundle = Bundle()
            bundle.putLong("lastTime",time)
            bundle.putInt("type",type)
            fragment.arguments=bundle
            return fragment
        }
    }
}
