/*
 * Applies fixed per-type value ranges to lists of health entities keyed by an integer data type.
 * It filters out readings outside the range, counts or lists the out-of-range ones, and builds a
 * realtime summary from a list. Each method branches on the same set of type codes and reads
 * values through HealthDataDaoManager. Codes a method does not handle give the input unchanged,
 * zero, an empty list or a mostly unset summary. The counting and listing methods allow one hit
 * per 3600 time units, measured from the last hit, so they expect lists in ascending time order;
 * no state is kept between calls.
 */
package com.bravalia.module.data.sync.upload

import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.common.work.BloodGlucoseHelp
import com.bravalia.common.work.BloodPressureHelp
import com.bravalia.module.data.entity.HealthDataCounter
import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.handler.SleepHandler
import com.bravalia.module.data.sync.HealthDataDaoManager

object WakeUploadHandler {

    /**
     * 过滤异常数据
     */
    fun filterAbnormalData(dataList: List<HealthEntity>, dataType: Int): List<HealthEntity> {
        var newList = dataList
        when (dataType) {
            // 心率
            10001 -> {
                //严重心率过高：≥160次/分
                //严重心率过低：≤40次/分
                newList = dataList.filter {
                    HealthDataDaoManager.getValue(it) < 160 && HealthDataDaoManager.getValue(
                        it
                    ) > 40
                }
            }

            // 血氧
            10003 -> {
                newList = dataList.filter {
                    HealthDataDaoManager.getValue(it) < 100 && HealthDataDaoManager.getValue(
                        it
                    ) > 50
                }
            }

            // 10009 keeps values strictly between 10 and 100; it has no branch in the counting or
            // listing methods.
            10009 -> {
                newList = dataList.filter {
                    HealthDataDaoManager.getValue(it) < 100 && HealthDataDaoManager.getValue(it) > 10
                }
            }

            // 血糖
            10004 -> {
                newList = dataList.filter {
                    // Glucose and temperature are read with getValueF and compared against decimal
                    // bounds; the other codes use getValue.
                    HealthDataDaoManager.getValueF(it) < 10.0 && HealthDataDaoManager.getValueF(it) > 4.4f
                }
            }

            // 呼吸率
            10008 -> {
                newList = dataList.filter {
                    // The raw value is converted by HealthUtils.getBreathe before the range check,
                    // so the bounds 12 and 20 apply to the converted number.
                    HealthUtils.getBreathe(HealthDataDaoManager.getValue(it)) < 20 && HealthUtils.getBreathe(
                        HealthDataDaoManager.getValue(it)
                    ) > 12
                }
            }

            // 体温
            10007 -> {
                //异常数据过滤（体温 ≥38度，≤35度）
                newList = dataList.filter {
                    HealthDataDaoManager.getValueF(it) < 38.0 && HealthDataDaoManager.getValueF(it) > 35.0
                }
            }

            //异常数据过滤（压力指数 ≤1，≥60）
            10006 -> {
                newList =
                    dataList.filter { HealthDataDaoManager.getValue(it) < 60 && HealthDataDaoManager.getValue(it) > 1 }

            }

            // 血压
            10002 -> {
                newList = dataList.filter {
                    // Both pressures must pass: diastolic between 30 and 200 and systolic between
                    // 40 and 220, each exclusive. One failing value drops the entry.
                    HealthDataDaoManager.getValue(it, "value_diastolic") < 200 && HealthDataDaoManager.getValue(it, "value_diastolic") > 30
                            && HealthDataDaoManager.getValue(it, "value_systolic") < 220 && HealthDataDaoManager.getValue(
                        it,
                        "value_systolic"
                    ) > 40
                }
            }
        }

        return newList

    }

    /**
     * 统计异常数据条数
     */
    fun getOtherAbnormal(dataList: List<HealthEntity>, dataType: Int): Int {
        var newList = 0
        when (dataType) {
            // 心率
            10001 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    if (value < 40 || value > 160) {
                        newList++
                    }
                }

            }

            // 血氧
            10003 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    if (value < 50 || value > 100) {
                        newList++
                    }
                }
            }

            // 血糖
            10004 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValueF(it)
                    if (value < 4.4f || value > 10.0f) {
                        newList++
                    }
                }
            }

            // 呼吸率
            10008 -> {
                dataList.forEach {
                    val breathe = HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))
                    if (breathe < 12 || breathe > 20) {
                        newList++
                    }
                }
            }

            // 体温
            10007 -> {
                //异常数据过滤（体温 ≥38度，≤35度）
                dataList.forEach {
                    val value = HealthDataDaoManager.getValueF(it)
                    if (value < 35.0 || value > 38.0) {
                        newList++
                    }
                }
            }

            // 压力
            10006 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    if (value < 1 || value > 60) {
                        newList++
                    }
                }

            }

            // 血压
            10002 -> {
                dataList.forEach {
                    val systolic = HealthDataDaoManager.getValue(it, "value_systolic")
                    val diastolic = HealthDataDaoManager.getValue(it, "value_diastolic")
                    // Blood pressure is judged by BloodPressureHelp.getBpLevel rather than fixed
                    // bounds, with diastolic passed first; any level other than 1 or 2 is counted.
                    val bpLevel = BloodPressureHelp.getBpLevel(diastolic, systolic)

                    if (bpLevel != 1 && bpLevel != 2) {
                        newList++
                    }
                }
            }
        }
        return newList
    }

    //血糖是否异常(饭前、饭后)
    fun getGlucoseDayTypeUnusualNum(
        type: Int,
        value: Double
    ): Boolean {
        // Narrows the value to Float and reports abnormal whenever the helper returns a status
        // other than 0. The type argument is passed through unchanged, and what each status means
        // lies with BloodGlucoseHelp.
        val status = BloodGlucoseHelp.getBloodGlucoseType(value.toFloat(), type)
        return status != 0
    }

    /**
     * 统计过高(type = 1)或过低(type = 2)的异常次数，一小时内只计一次
     */
    fun getHeartRateDayTypeUnusualNum(
        type: Int,
        dataType: Int,
        dataList: List<HealthEntity>
    ): Int {
        val newList = dataList
        // jiange holds the time of the last counted entry; because it starts at 0, the first hit
        // must have a time above 3600.
        var jiange = 0L
        var unusual = 0
        when (dataType) {
            // 呼吸率
            10008 -> {
                newList.forEach {
                    val value = HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))

                    // type selects the direction: 1 counts readings above the upper bound, 2 below
                    // the lower; any other value counts nothing.
                    when (type) {
                        1 -> {
                            // A hit counts only when more than 3600 time units have passed since
                            // the last counted one. Example: high readings at 4000, 5000 and 7700
                            // count at 4000 and 7700, giving 2. In descending order only the first
                            // hit counts, because later times never exceed jiange.
                            if (value > 20 && it.time > jiange + 60 * 60) {
                                jiange = it.time
                                unusual++
                            }
                        }

                        2 -> {
                            if (value < 12 && it.time > jiange + 60 * 60) {
                                jiange = it.time
                                unusual++
                            }
                        }
                    }
                }
            }

            // 心率
            10001 -> {
                newList.forEach {
                    val value = HealthDataDaoManager.getValue(it)

                    when (type) {
                        1 -> {
                            if (value > 160 && it.time > jiange + 60 * 60) {
                                jiange = it.time
                                unusual++
                            }
                        }

                        2 -> {
                            if (value < 40 && it.time > jiange + 60 * 60) {
                                jiange = it.time
                                unusual++
                            }
                        }
                    }

                }
            }

            // 血氧
            10003 -> {
                newList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    when (type) {
                        1 -> {
                            if (value > 100 && it.time > jiange + 60 * 60) {
                                jiange = it.time
                                unusual++
                            }
                        }

                        2 -> {
                            if (value < 50 && it.time > jiange + 60 * 60) {
                                jiange = it.time
                                unusual++
                            }
                        }
                    }
                }
            }
        }
        // Codes other than 10008, 10001 and 10003 return 0.
        return unusual
    }


    fun getHealthLastData(
        dataType: Int,
        dataList: List<HealthEntity>
    ): BasicRequest.RecentlyRealtime {
        val realtime = BasicRequest.RecentlyRealtime()
        // appTime is the current time in whole seconds.
        realtime.appTime = System.currentTimeMillis() / 1000

        when (dataType) {
            10001 -> {
                // Single-value types read dataList[0], so the list must be non-empty or indexing
                // throws. That element is the newest when the list is sorted newest first, as
                // handlerOssAndDaoIntegration leaves it.
                realtime.heartbeat = HealthDataDaoManager.getValue(dataList[0])
            }

            10002 -> {
                realtime.diastolic = HealthDataDaoManager.getValue(dataList[0], "value_diastolic")
                realtime.systolic = HealthDataDaoManager.getValue(dataList[0], "value_systolic")
            }

            10003 -> {
                realtime.oxygen = HealthDataDaoManager.getValue(dataList[0])
            }

            10004 -> {
                realtime.glucose = HealthDataDaoManager.getValueF(dataList[0])
                // A glucose time type of 0 is replaced by 1.
                realtime.glucoseType =
                    HealthDataDaoManager.getValue(dataList[0], "value_bs_time_type")
                        .takeIf { it != 0 } ?: 1

            }

            10005 -> {
                //解析睡眠数据
                val sleepGroupData = SleepHandler.handlerSleepGroupData(
                    dataList.sortedBy { it.time },
                    false
                )
                var recentlySleep = 0
                var recentlyAwake = 0
                sleepGroupData.forEach {
                    // This local dataType shadows the parameter only inside the loop.
                    val dataType = HealthDataDaoManager.getValue(it, "value_sleep_type")
                    val duration = HealthDataDaoManager.getValue(it, "value_duration")
                    // Only types 1 and 2 add to the totals, and the reported sleep is their sum.
                    // Example: a type 1 group of 300 and a type 2 group of 60 give 360.
                    when (dataType) {
                        1 -> {
                            recentlySleep += duration
                        }

                        2 -> {
                            recentlyAwake += duration
                        }
                    }
                }
                realtime.sleep = recentlySleep + recentlyAwake
            }

            10006 -> {
                realtime.stress = HealthDataDaoManager.getValue(dataList[0])
            }

            10008 -> {
                realtime.breathe = HealthUtils.getBreathe(HealthDataDaoManager.getValue(dataList[0]))
            }

            // 运动强度：按小时分组，累加每小时的最大值
            20014 -> {
                // Entries are grouped by DateUtil.getHour of their time, and each group's largest
                // value_total_strength is added to intensity. Example: values 3 and 5 in one hour
                // and 4 in another add 5 + 4 = 9.
                dataList.groupBy {
                    DateUtil.getHour(it.time)
                }.forEach { (k, v) ->
                    realtime.intensity =
                        realtime.intensity + (v.maxOf {
                            HealthDataDaoManager.getValue(it, "value_total_strength")
                        }).toInt()
                }

            }
        }

        // Codes without a branch return an object with only appTime set here.
        return realtime
    }

    //获取异常数据
    fun getHealthUnusuallyData(
        dataType: Int,
        dataList: List<HealthEntity>
    ): MutableList<HealthDataCounter.UnusuallyRecord> {
        // Lists one UnusuallyRecord per out-of-range hit, spaced out like
        // getHeartRateDayTypeUnusualNum but with a single jiange shared by high and low hits, so a
        // low reading within 3600 of a high one is skipped. Each record carries the type mapped by
        // getHealthType, the time truncated to Int, and the value as text.
        LogUtils.d("HealthUpLoadManager", "查询是否有异常数据 $dataType")
        val record = mutableListOf<HealthDataCounter.UnusuallyRecord>()
        var jiange = 0L
        when (dataType) {
            // 心率
            10001 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    if ((value > 160 || value < 40) && it.time > jiange + 60 * 60) {
                        jiange = it.time
                        record.add(
                            HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType),
                                it.time.toInt(),
                                value.toString()
                            )
                        )
                    }

                }
            }

            // 血氧
            10003 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    if ((value > 100 || value < 50) && it.time > jiange + 60 * 60) {
                        jiange = it.time
                        record.add(
                            HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType),
                                it.time.toInt(),
                                value.toString()
                            )
                        )
                    }
                }
            }

            // 血压
            10002 -> {
                dataList.forEach {
                    val diastolic = HealthDataDaoManager.getValue(it, "value_diastolic")
                    val systolic = HealthDataDaoManager.getValue(it, "value_systolic")
                    // Blood pressure hits use getBpLevel as in getOtherAbnormal and store the
                    // value as diastolic/systolic, for example 95/150.
                    val bpLevel = BloodPressureHelp.getBpLevel(diastolic, systolic)

                    if (bpLevel != 1 && bpLevel != 2) {
                        if (it.time > jiange + 60 * 60) {
                            jiange = it.time
                            record.add(
                                HealthDataCounter.UnusuallyRecord(
                                    getHealthType(dataType),
                                    it.time.toInt(),
                                    "$diastolic/$systolic"
                                )
                            )
                        }
                    }
                }

            }

            // 血糖
            10004 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValueF(it)
                    if ((value > 10.0 || value < 4.4f) && it.time > jiange + 60 * 60) {
                        jiange = it.time
                        // Glucose records also store the time type, with 0 replaced by 1 as in
                        // getHealthLastData.
                        val state =
                            HealthDataDaoManager.getValue(it, "value_bs_time_type").takeIf { it != 0 }
                                ?: 1
                        record.add(
                            HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType),
                                it.time.toInt(),
                                value.toString(), state
                            )
                        )
                    }
                }
            }

            // 呼吸率
            10008 -> {
                dataList.forEach {
                    // The stored breathing value is the one converted by getBreathe, not the raw
                    // reading.
                    val value = HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))
                    if ((value > 20 || value < 12) && it.time > jiange + 60 * 60) {
                        jiange = it.time
                        record.add(
                            HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType),
                                it.time.toInt(),
                                value.toString()
                            )
                        )
                    }
                }
            }

            // 体温
            10007 -> {
                //异常数据过滤（体温 ≥38度，≤35度）
                dataList.forEach {
                    val value = HealthDataDaoManager.getValueF(it)
                    if ((value > 38.0 || value < 35.0) && it.time > jiange + 60 * 60) {
                        jiange = it.time
                        record.add(
                            HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType),
                                it.time.toInt(),
                                value.toString()
                            )
                        )
                    }
                }
            }

            // 压力
            10006 -> {
                dataList.forEach {
                    val value = HealthDataDaoManager.getValue(it)
                    if ((value > 60 || value < 1) && it.time > jiange + 60 * 60) {
                        jiange = it.time
                        record.add(
                            HealthDataCounter.UnusuallyRecord(
                                getHealthType(dataType),
                                it.time.toInt(),
                                value.toString()
                            )
                        )
                    }
                }

            }


        }

        // 10009 and any code without a branch give an empty list.
        return record
    }

    /**
     * Maps dataset codes to the numbering stored in UnusuallyRecord; unknown codes map to 0.
     */
    private fun getHealthType(dataType: Int): Int {
        return when (dataType) {
            10004 -> 5
            10002 -> 3
            10003 -> 4
            10008 -> 8
            10006 -> 9
            10007 -> 7
            10005 -> 1
            10001 -> 2
            else -> {
                0
            }
        }
    }
}
