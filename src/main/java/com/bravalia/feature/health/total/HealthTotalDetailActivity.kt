/*
 * Shows one day's health records for one device and health type, opened from the totals list. The
 * companion method puts the type, a timestamp in seconds and the mac into Intent extras, and
 * initData reads them back and creates the adapter. initViews attaches that adapter, so it relies
 * on initData having run first. loadData asks the view model for that day's range, and the
 * observer reshapes the returned list for some types before handing it to the adapter.
 */
package com.bravalia.feature.health.total

import android.content.Context
import android.content.Intent
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.adapter.HealthTotalDetailAdapter
import com.bravalia.feature.health.databinding.ActivityHealthTotalDetailBinding
import com.bravalia.feature.health.viewmodel.HealthDataViewModel

class HealthTotalDetailActivity : BaseActivity<HealthDataViewModel, ActivityHealthTotalDetailBinding>() {
    /**
     * Fallback type, used when the Intent carries no "type" extra; it also selects the 10000
     * branch in the observer.
     */
    private var healthType: Int = 10000
    /**
     * Seconds, not milliseconds: it is multiplied by 1000 wherever DateUtil expects milliseconds.
     */
    private var currentTime: Long = 0
    private var mac = ""
    private var adapter: HealthTotalDetailAdapter? = null

    companion object {
        /**
         * 启动当日总计数据详情
         */
        fun startHealthTotalDetailActivity(context: Context, healthType: Int, timeStamp: Long, mac: String) {
            val intent = Intent(context, HealthTotalDetailActivity::class.java)
            intent.putExtra("type", healthType)
            intent.putExtra("time", timeStamp)
            intent.putExtra("mac", mac)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // The extra keys and defaults must match the ones written in
        // startHealthTotalDetailActivity.
        healthType = intent.getIntExtra("type", 10000)
        currentTime = intent.getLongExtra("time", 0)
        mac = intent.getStringExtra("mac") ?: ""
        adapter = HealthTotalDetailAdapter(healthType)
    }

    override fun initViews() {
        super.initViews()

        mBinding.recyclerview.adapter = adapter

        mBinding.mTopBar.setCallBack {
            finish()
        }

        mBinding.mTopBar.setTitle(DateUtil.toString(currentTime * 1000, "MM/dd"))
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestHealthData(
            healthType,
            DateUtil.getDayStartTime(if (healthType == 10005) DateUtil.addDay(1000 * currentTime, 1) / 1000 else currentTime),
            DateUtil.getDayEndTime(if (healthType == 10005) DateUtil.addDay(1000 * currentTime, 1) / 1000 else currentTime),
            mac, 1, healthType != 10005, false
        )
    }


    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this){
            // An empty result returns early, so the adapter keeps whatever list it already shows.
            if (it.second.isNotEmpty()) {
                when (healthType) {
                    10000 -> {
                        // 遍历List，将同一小时内的数据进行合并，仅保留步数最多的数据
                        val mapData = mutableMapOf<Int?, ArrayList<HealthData>>()
                        // Groups records by hour of day, so all records sharing an hour fall into
                        // one bucket.
                        it.second.forEach { step ->
                            val hour  = DateUtil.getHour(step.time!!)
                            val list = mapData[hour] ?: arrayListOf()
                            list.add(step)
                            mapData[hour] = list
                        }
                        val mDataList = arrayListOf<HealthData>()
                        // Keeps the record with the highest "value_step_shallow" in each hour and
                        // drops hours whose best value is not above 0. For example, 9:05 (120),
                        // 9:40 (300) and 10:10 (0) leave only the 9:40 record.
                        mapData.forEach { map ->
                            val needStep = map.value.maxByOrNull {  item ->  item.getValue("value_step_shallow") }
                            if (needStep != null && needStep.getValue("value_step_shallow") > 0) {
                                mDataList.add(needStep!!)
                            }
                        }
                        // Newest hour first.
                        adapter?.setList(mDataList.sortedByDescending { step ->  step.time })
                    }
                    20013->{
                        adapter?.apply {
                            val uniqueObjects = mutableSetOf<List<Any?>>()
                            val uniqueList = arrayListOf<HealthData>()

                            for (obj in it.second) {
                                // Records with the same time and the same
                                // "value_is_activity_finish" value count as duplicates, and the
                                // first one seen is kept.
                                val key = listOf(obj.time, obj.getValue("value_is_activity_finish"))
                                val isAdded = uniqueObjects.add(key)
                                if (isAdded) {
                                    uniqueList.add(obj)
                                }
                            }
                            val finishData = arrayListOf<HealthData>()

                            // Only records whose "value_is_activity_finish" equals 1 are shown. If
                            // none qualify, the adapter receives an empty list.
                            uniqueList.forEach { data->
                                if(data.getValue("value_is_activity_finish") == 1){
                                    finishData.add(data)
                                }
                            }

                            setList(finishData)
                        }
                    }
                    else -> {
                        adapter?.setList(it.second)
                    }
                }
            }
        }
    }

}
