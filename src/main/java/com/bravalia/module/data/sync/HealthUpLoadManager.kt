/*
 * Uploads locally stored health readings that are not yet fully synced, in two passes per data
 * type: first daily summary records to the health API, then whole-day JSON files to OSS.
 * startUpload queries pending entries per type and hands them to sortListHealthData. That method
 * buckets them by day, pulls any missing OSS day file into the database and re-queries the full
 * day. It then routes the day either to dealServerUpload/doAsyncServer, which build one summary
 * object per day, or to dealOssUpload/doAsyncOss, which build upload beans. uploadToServer and
 * uploadToOss send the result and, on success, OR bit 2 or bit 1 into each entry's syncState and
 * save it, so later runs skip those days. isUploading and hashNext are shared between calls to
 * keep one pass running at a time and to queue a single rerun.
 */
package com.bravalia.module.data.sync

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.HealthUtils
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportConfig
import com.bravalia.module.data.entity.HealthDataCounter
import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.entity.HealthOssUploadBean
import com.bravalia.module.data.handler.SleepHandler
import com.bravalia.module.data.handler.StepHandler
import com.bravalia.module.data.sync.upload.WakeUploadHandler
import java.io.File
import kotlin.math.roundToInt

class HealthUpLoadManager {
    private val TAG = "HealthUpLoadManager"

    /**
     * Set for the duration of a pass in startUpload; a call arriving while it is true only sets
     * hashNext and returns.
     */
    private var isUploading = false

    /**
     * Records that at least one call arrived during a pass; the running pass clears it and reruns
     * itself once, however many calls arrived meanwhile.
     */
    private var hashNext = false

    /**
     * Uploads every type in HealthDataConstant.dataTypeMap for the given device; the UID is only
     * logged here and is read again wherever file paths are built.
     */
    suspend fun startUpload(mac: String) {
        val uid = UserDao.getUid()
        LogUtils.e(TAG, "上传数据用户的UID$uid")
        val dataTypeArray = HealthDataConstant.dataTypeMap.toIntArray()
        this.startUpload(mac, *dataTypeArray)
    }

    /**
     * Runs one upload pass over the given data types in order, each finished completely (server,
     * then OSS) before the next starts. Only entries returned by queryNoUploadHealthData start
     * work for a type; an empty result skips that type.
     */
    suspend fun startUpload(mac: String, vararg dataArray: Int) {
        try {
            LogUtils.i(TAG, "upload HealthData start")
            // Overlapping calls are coalesced: the second caller's mac and types are discarded,
            // and the rerun below uses this call's arguments.
            if (this.isUploading) {
                this.hashNext = true
                LogUtils.i(TAG, "upload HealthData isUploading")
                return
            }
            this.isUploading = true
            for (dataType in dataArray) {
                // The mac filter is applied only to type 10005, matching the per-device handling
                // of that type elsewhere in this class; other types take pending entries from any
                // device.
                val list = HealthDataDaoManager.queryNoUploadHealthData(
                    dataType,
                    3,
                    if (dataType == 10005) mac else null
                )
                LogUtils.i(TAG, "$dataType 所需要上传的数据条目 = ${list.size}")
                if (list.isNotEmpty()) {
                    // 2：同步服务器，1：上传OSS
                    sortListHealthData(
                        mac,
                        list,
                        dataType, arrayListOf(
                            2, 1
                        )
                    )
                }
            }

            // Cleared before the rerun check so the recursive call below is not itself seen as
            // overlapping and turned back into hashNext.
            this.isUploading = false
            if (this.hashNext) {
                this.hashNext = false
                this.startUpload(mac, *dataArray)
            }
        } catch (e: Exception) {
            // On failure only isUploading is reset; hashNext keeps its value, so a coalesced call
            // is still honoured by the next pass that completes, and entries whose sync bits were
            // not set are picked up again then.
            LogUtils.i(TAG, "upload HealthData error :" + e.message)
            this.isUploading = false
        }
    }

    /**
     * Processes one type's pending entries once per upload kind in uploadTypeArray, in list order
     * (here 2 then 1, server before OSS). The pending list only selects which days to work on;
     * each day is then re-read in full from the database, so summaries and OSS files cover the
     * whole day rather than just the new entries.
     */
    private suspend fun sortListHealthData(
        connectMac: String,
        list: List<HealthEntity>,
        dataType: Int,
        uploadTypeArray: List<Int>,
    ) {
        for (uploadType in uploadTypeArray) {
            // 使用 LinkedHashMap 保持插入顺序
            val fileNameMap = LinkedHashMap<Long, MutableList<HealthEntity>>()
            var currentTimeStamp: Long = 0
            for (entityDao in list) {
                if (dataType == 10005) {
                    // Type 10005 days run noon to noon: an entry before 12:00 belongs to its own
                    // day, one at or after 12:00 to the next. Example: 23:00 on day D and 06:00 on
                    // D+1 both land under the key for D+1 00:00. DateUtil works in seconds here,
                    // hence the ×1000 and /1000 around addDay.
                    currentTimeStamp = if (DateUtil.getHour(entityDao.time) < 12) {
                        //不到中午的算到当天
                        DateUtil.getDayStartTime(entityDao.time)
                    } else {
                        //到了中午的就算到后面一天
                        DateUtil.addDay(
                            DateUtil.getDayStartTime(entityDao.time) * 1000, 1
                        ) / 1000
                    }
                } else {
                    currentTimeStamp = DateUtil.getDayStartTime(entityDao.time)
                }

                // 检查键是否存在，如果不存在则创建
                val entityDaoList = fileNameMap.getOrPut(currentTimeStamp) {
                    mutableListOf()
                }
                entityDaoList.add(entityDao)
            }

            // Pending entries whose bit 2 gets set if the main summary upload succeeds; the
            // derived summaries below are sent with an empty entity list, so they never set sync
            // bits themselves.
            val listServer = ArrayList<HealthEntity>()
            // 按天统计后需要上传服务器的数据
            val counterList = ArrayList<Any>()
            // 步数对应的代谢、心率对应的呼吸率
            val relatedCounterList = ArrayList<Any>()
            // One ActiveStrength and one ActiveTimes record per day, only filled for type 10000.
            val activeStrengthList = ArrayList<Any>()
            val activeTimesList = ArrayList<Any>()
            for (key in fileNameMap.keys) {
                val allDataList = fileNameMap[key]
                // A day is skipped only when every pending entry in it already has the current
                // bit; a single unsynced entry makes the whole day be recomputed and resent.
                if (allDataList?.all { (it.syncState and uploadType) == uploadType } == true) continue
                //下载oss上的数据，用来计算
                var startTime = 0L
                var endTime = 0L
                if (dataType == 10005) {
                    // For 10005 the window spans 12 hours either side of the key's midnight, i.e.
                    // noon of the previous day to noon of the key day, matching the bucketing
                    // above; other types use the calendar day.
                    startTime = DateUtil.getDayStartTime(key) - 12 * 60 * 60
                    endTime = DateUtil.getDayStartTime(key) + 12 * 60 * 60
                } else {
                    startTime = DateUtil.getDayStartTime(key)
                    endTime = DateUtil.getDayEndTime(key)
                }
                //上传oss的数据
                var dataTypeOss = dataType
                // Everything below, including the file lookup and database query, reads
                // dataTypeOss rows, while dealServerUpload and dealOssUpload still receive the
                // original dataType.
                if (dataType == 10008) {
                    //呼吸率使用心率的oss数据
                    dataTypeOss = 10001
                } else if (dataType == 10010) {
                    //代谢使用步数的oss数据
                    dataTypeOss = 10000
                }

                //下载oss的数据到本地
                val fullPath =
                    AppPath.getAppCache() + OssManager.typeToOssFolder(dataTypeOss) + UserDao.getUid() + "-" + key + ".json"
                // uploadToOss writes this same path, so a file already present here causes the
                // download to be skipped.
                val file = File(fullPath)
                if (!file.exists()) {
                    LogUtils.i(
                        TAG,
                        "startDownload oss file Path = $fullPath"
                    )
                    // Downloaded entries are saved into the database so that the query below
                    // merges them with local readings; an empty download saves nothing.
                    val queryHealthData = HealthDownloadManager.startOssDownload(dataTypeOss, key)
                    if (queryHealthData.isNotEmpty()) {
                        HealthDataDaoManager.saveHealthData(*queryHealthData.toTypedArray())
                    }
                }

                //拿数据库的数据
                val queryHealthData = HealthDataDaoManager.queryHealthData(
                    dataType = dataTypeOss,
                    beginTime = startTime,
                    endTime = endTime,
                    mac = null,
                    ascending = true,
                    state = 0,
                )

                // Server branch: each day adds one summary object to counterList and the related
                // lists; nothing is sent until all days are processed.
                if (uploadType == 2) {
                    // Only entries lacking bit 2 are kept for marking; for 10005 they must also
                    // come from the connected device, the same filter dealServerUpload applies
                    // when building the sleep summary.
                    listServer.addAll(queryHealthData.filter { (it.syncState and 2) != 2 && (dataType != 10005 || it.mac == connectMac) })
                    //有服务器的数据需要计算
                    dealServerUpload(dataType, key, queryHealthData, connectMac)?.let { counterList.add(it) }
                    // All three derived summaries are computed from the same step rows as the step
                    // summary, each through its own branch of doAsyncServer.
                    if (dataType == 10000) {
                        //步数同时计算代谢、活跃强度、活跃时间
                        dealServerUpload(10010, key, queryHealthData, connectMac)?.let { relatedCounterList.add(it) }
                        dealServerUpload(20014, key, queryHealthData, connectMac)?.let { activeStrengthList.add(it) }
                        dealServerUpload(20013, key, queryHealthData, connectMac)?.let { activeTimesList.add(it) }
                    }
                    // The breath-rate summary uses the same heart-rate rows, each converted with
                    // HealthUtils.getBreathe inside doAsyncServer.
                    if (dataType == 10001) {
                        //心率同时计算呼吸率
                        dealServerUpload(10008, key, queryHealthData, connectMac)?.let { relatedCounterList.add(it) }
                    }

                } else {
                    //直接拿数据库上的数据
                    dealOssUpload(
                        key,
                        queryHealthData.toMutableList(),
                        dataType,
                        queryHealthData.filter { (it.syncState and 1) != 1 }.toMutableList()
                    )

                }
            }
            //处理服务器上传
            if (counterList.isNotEmpty()) {
                // One batch request for all days of this type; listServer entries are marked only
                // if this request succeeds.
                uploadToServer(dataType, counterList, listServer)
            }
            // relatedCounterList can only be filled when dataType is 10000 or 10001, so the chosen
            // type matches whichever branch filled it.
            if (relatedCounterList.isNotEmpty()) {
                uploadToServer(
                    if (dataType == 10000) 10010 else 10008,
                    relatedCounterList,
                    ArrayList()
                )
            }
            if (activeStrengthList.isNotEmpty()) {
                uploadToServer(20014, activeStrengthList, ArrayList())
            }
            if (activeTimesList.isNotEmpty()) {
                uploadToServer(20013, activeTimesList, ArrayList())
            }

        }
    }

    /**
     * Builds one OSS day file from allDataList. Step and metabolism data are replaced in place by
     * the result of StepHandler.handlerCalculateStepData before serialization; ossDaoList is the
     * subset still lacking bit 1 and is what gets marked after upload.
     */
    private fun dealOssUpload(
        currentTimeStamp: Long,
        allDataList: MutableList<HealthEntity>,
        dataType: Int,
        ossDaoList: MutableList<HealthEntity>,
    ) {
        //处理步数、代谢上传
        if (dataType == 10000 || dataType == 10010) {
            val handlerCalculateStepData = StepHandler.handlerCalculateStepData(allDataList)
            allDataList.clear()
            allDataList.addAll(handlerCalculateStepData)
        }
        doAsyncOss(currentTimeStamp, allDataList, dataType, ossDaoList)
    }

    /**
     * Selects the rows a day summary is built from and delegates to doAsyncServer, which returns
     * null when the selection is empty or yields nothing to send.
     */
    private suspend fun dealServerUpload(
        dataType: Int,
        currentTimeStamp: Long,
        allDataList: List<HealthEntity>,
        connectMac: String,
    ): Any? {
        val uploadDataList: MutableList<HealthEntity> = mutableListOf()
        when (dataType) {
            10005 -> {
                for (entityDao in allDataList) {
                    // Sleep summaries use only the connected device's entries, so readings from
                    // other devices in the same window don't add to its minutes.
                    if (entityDao.mac == connectMac) {
                        uploadDataList.add(entityDao)
                    }
                }
            }

            // The derived step types run the same StepHandler pass as 10000 itself.
            10010, 20013, 20014 -> {
                uploadDataList.addAll(StepHandler.handlerCalculateStepData(allDataList))
            }

            10000 -> {
                uploadDataList.addAll(StepHandler.handlerCalculateStepData(allDataList))
            }

            else -> {
                uploadDataList.addAll(allDataList)
            }
        }
        return doAsyncServer(currentTimeStamp, uploadDataList, dataType)
    }

    /**
     * Maps each entry to the HealthOssUploadBean subclass for its type. Types without a branch,
     * such as 10008 and 10010, add no beans, so datas stays empty and no file is written or marked
     * for them.
     */
    private fun doAsyncOss(
        startTime: Long,
        dataList: List<HealthEntity>,
        dataType: Int,
        ossDaoList: List<HealthEntity>,
    ) {
        if (dataList.isEmpty()) {
            LogUtils.e(TAG, "OSS:$dataType 没有需要上传的数据")
            return
        }
        LogUtils.d(TAG, "OSS:$dataType data = $dataList")
        val datas = ArrayList<Any>()
        // A constructor that throws ends the loop, but the beans built before it are kept and
        // still uploaded.
        try {
            for (entityDao in dataList) {
                when (dataType) {
                    10000 -> datas.add(HealthOssUploadBean.Step(entityDao))
                    10001 -> datas.add(HealthOssUploadBean.Heart(entityDao))
                    10002 -> datas.add(
                        HealthOssUploadBean.BloodPressure(entityDao)
                    )

                    10003 -> datas.add(HealthOssUploadBean.BloodOxygen(entityDao))
                    10004 -> datas.add(
                        HealthOssUploadBean.BloodGlucose(entityDao)
                    )

                    10005 -> datas.add(HealthOssUploadBean.Sleep(entityDao))
                    10006 -> datas.add(HealthOssUploadBean.Fatigue(entityDao))
                    10007 -> datas.add(HealthOssUploadBean.Temperature(entityDao))
                    10009 -> datas.add(HealthOssUploadBean.Immunity(entityDao))
                    10011 -> datas.add(HealthOssUploadBean.Weight(entityDao))
                    10012, 10013 -> datas.add(
                        HealthOssUploadBean.HeartWarning(
                            entityDao
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The day key becomes part of the file name, so each user, type and day has one file,
        // built from the whole day's entries.
        if (datas.size > 0) {
            //时间同步到0点
            uploadToOss(dataType, datas, startTime, ossDaoList)
        }

    }

    /**
     * Groups entries by hour of day, takes the largest mapped value in each hour and sums those
     * maxima. Example: hour 8 readings 120 and 300 plus hour 9 reading 50 give 300 + 50 = 350. An
     * empty list gives 0. Only the hour is used, so callers pass a single day's entries.
     */
    private fun sumOfHourlyMax(
        list: List<HealthEntity>,
        mapper: (HealthEntity) -> Int,
    ): Int = list.groupBy { DateUtil.getHour(it.time) }.values.sumOf { it.maxOf(mapper) }

    /**
     * Reduces one day's entries to the HealthDataCounter object the API expects for dataType, or
     * null when there is nothing to send. Every branch below reads originalDataList[0] or averages
     * the list, which relies on the empty check at the top.
     */
    private suspend fun doAsyncServer(
        startTime: Long,
        originalDataList: List<HealthEntity>,
        dataType: Int,
    ): Any? {
        if (originalDataList.isEmpty()) {
            LogUtils.e(TAG, "Server:$dataType 没有需要上传的数据")
            return null
        }
        LogUtils.e(TAG, "Server:$dataType 有数据需要上传")
        // appTime is the first entry's time; entries come from an ascending query, so for
        // unfiltered types this is the earliest reading of the day.
        val time = originalDataList[0].time
        // dayNo is the key day formatted as yyyyMMdd and parsed into an eight-digit Long; the
        // sleep branch computes its own day instead.
        val dataTime = DateUtil.toString(startTime * 1000, "yyyyMMdd").toLong()
        when (dataType) {
            20013 -> {
                // Active time is the sum over hours of the largest value_is_activity_finish seen
                // in each hour.
                val element = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_is_activity_finish")
                }
                return HealthDataCounter.ActiveTimes(element, time, dataTime)
            }


            20014 -> {
                val sumOfHourlyMaxTotalStrength = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_total_strength")
                }
                val sumOfHourlyMaxRunStrength = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_run_strength")
                }
                val sumOfHourlyMaxWalkStrength = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_walk_strength")
                }

                //骑行转换成百分比
                val sumOfHourlyMaxCycleStrength = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_cycle_strength")
                }
                val sumOfHourlyMaxTrainStrength = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_train_strength")
                }

                // Shares of cycle and training strength in the total, truncated by toInt. Example:
                // cycle 30 of total 120 gives 25. A zero total makes the float division NaN or
                // infinite, which toInt turns into 0 or Int.MAX_VALUE before the clamp to 0..100
                // below.
                val cycle = ((sumOfHourlyMaxCycleStrength * 1.0f / sumOfHourlyMaxTotalStrength) * 100).toInt()
                val train =
                    ((sumOfHourlyMaxTrainStrength * 1.0f / sumOfHourlyMaxTotalStrength) * 100).toInt()
                // 确保cycle的值在0-100之间
                val validatedCycle = cycle.coerceIn(0, 100)
                // 确保train的值在0-100之间
                val validatedTrain = train.coerceIn(0, 100)

                val activeStrength = HealthDataCounter.ActiveStrength(
                    appTime = time,
                    dayNo = dataTime,
                    cyclePercent = validatedCycle,
                    exercisePercent = validatedTrain
                )

                return activeStrength
            }

            10000, 10010 -> {
                // The daily total is the sum of hourly maxima of value_step_shallow; a day whose
                // total is not positive produces no step or metabolism record.
                val sumOfHourlyMaxValue = sumOfHourlyMax(originalDataList) { item ->
                    HealthDataDaoManager.getValue(item, "value_step_shallow")
                }
                if (sumOfHourlyMaxValue <= 0) {
                    return null
                }
                // Type 10010 sends the same total divided by 93.34 and truncated, e.g. 9334 steps
                // give 100, with 0 as the last argument.
                if (dataType == 10000) {
                    val sportStepConfig = SportConfig.Builder(
                        typeList = emptyList(),
                        startTime = DateUtil.getDayStartTime(startTime),
                        endTime = DateUtil.getDayEndTime(startTime)
                    ).build()

                    HiDataManager.queryAllSportCount(sportStepConfig)
                    // Distance and calories are both derived from the hourly-max step total
                    // through HealthUtils; kcal is rounded to the nearest integer.
                    val moveDistance = HealthUtils.getMoveDistance(sumOfHourlyMaxValue)
                    val kcal = HealthUtils.getKcal(sumOfHourlyMaxValue).roundToInt()
                    return HealthDataCounter.Steps(
                        time,
                        dataTime,
                        moveDistance.toDouble(),
                        kcal,
                        sumOfHourlyMaxValue
                    )
                } else {
                    //代谢取步数计算的值上传
                    return HealthDataCounter.Met(
                        time,
                        dataTime,
                        (sumOfHourlyMaxValue / 93.34f).toInt(),
                        0
                    )
                }

            }

            //以下上传最大最小平均
            10001, 10003, 10006, 10008, 10009 -> {
                // For 10008 each heart-rate value is converted with HealthUtils.getBreathe first,
                // so highest, lowest, average and recently are all in converted units.
                val data = originalDataList.map {
                    if (dataType == 10008) {
                        HealthUtils.getBreathe(HealthDataDaoManager.getValue(it))
                    } else {
                        HealthDataDaoManager.getValue(it)
                    }
                }
                // The list is non-empty here, so the ?: 0 fallbacks are not reached; the average
                // is truncated toward zero by toInt.
                val maxValue = data.maxOrNull() ?: 0
                val minValue = data.minOrNull() ?: 0
                val average = data.average().toInt()
                // recently is taken from the first entry of the list, converted the same way as
                // data.
                val original =
                    if (dataType != 10008) HealthDataDaoManager.getValue(originalDataList[0]) else HealthUtils.getBreathe(
                        HealthDataDaoManager.getValue(
                            originalDataList[0]
                        )
                    )
                val otherAbnormal = WakeUploadHandler.getOtherAbnormal(originalDataList, dataType)
                // Argument 1 counts readings above the range and argument 2 those below it.
                val unusuallyHighest =
                    WakeUploadHandler.getHeartRateDayTypeUnusualNum(1, dataType, originalDataList)
                val unusuallyLowest =
                    WakeUploadHandler.getHeartRateDayTypeUnusualNum(2, dataType, originalDataList)
                return HealthDataCounter.HealthCommon(
                    appTime = time,
                    average = average,
                    dayNo = dataTime,
                    highest = maxValue,
                    lowest = minValue,
                    recently = original,
                    unusually = otherAbnormal,
                    unusuallyHighest = unusuallyHighest,
                    unusuallyLowest = unusuallyLowest
                )
            }

            10002 -> {
                val diastolic = originalDataList.map {
                    HealthDataDaoManager.getValue(it, "value_diastolic")
                }
                val systolic = originalDataList.map {
                    HealthDataDaoManager.getValue(it, "value_systolic")
                }
                //脉率只统计大于0的值
                var totalPulse = 0f
                var countPulse = 0
                // Example: pulses 0, 70 and 80 give total 150 over count 2, i.e. 75; with no
                // positive pulse countPulse stays 0 and averagePulse is 0 without any division.
                for (entityDao in originalDataList) {
                    val value = HealthDataDaoManager.getValue(entityDao, "value_pulse")
                    if (value > 0) {
                        totalPulse += value
                        countPulse++
                    }
                }
                val averagePulse =
                    if (countPulse > 0) NumberUtils.formatNumber(totalPulse / countPulse, 0)
                        .toInt() else 0
                //舒张压(低压)
                val averageDiastolic = diastolic.average().toInt()
                //收缩压(高压)
                val averageSystolic = systolic.average().toInt()

                // Both recently values come from the first entry of the list.
                val original = HealthDataDaoManager.getValue(
                    originalDataList[0], "value_diastolic"
                )
                val originalSystolic = HealthDataDaoManager.getValue(
                    originalDataList[0],
                    "value_systolic"
                )
                val otherAbnormal = WakeUploadHandler.getOtherAbnormal(originalDataList, dataType)
                return HealthDataCounter.BloodPressure(
                    appTime = time,
                    averageDiastolic = averageDiastolic,
                    averageSystolic = averageSystolic,
                    dayNo = dataTime,
                    recentlyDiastolic = original,
                    recentlySystolic = originalSystolic,
                    unusually = otherAbnormal,
                    pulse = averagePulse
                )
            }

            10004 -> {
                var maxValue = Double.MIN_VALUE
                var minValue = Double.MAX_VALUE
                var averageValue = 0.0

                // maxType and minType record the time type of the extreme readings; the
                // comparisons are strict, so on ties the earliest reading's type is kept.
                var maxType = 1
                var minType = 1
                var unusuallyRandom = 0
                var unusuallyLimosis = 0
                var unusuallyAfter = 0
                var unusuallyBefore = 0
                for (entityDao in originalDataList) {
                    val value = HealthDataDaoManager.getValueF(entityDao)
                    var type = HealthDataDaoManager.getValue(entityDao, "value_bs_time_type")
                    // A missing time type of 0 is treated as 1, so such readings are tallied in
                    // the random bucket below.
                    if (type == 0) {
                        type = 1
                    }
                    if (value < minValue) {
                        minValue = value
                        minType = type
                    }
                    if (value > maxValue) {
                        maxValue = value
                        maxType = type
                    }
                    averageValue += value
                    // Each abnormal reading is counted in one bucket by its time type: 1 random, 2
                    // limosis, 3/5/7 after, 4/6 before; any other type adds to no counter.
                    when (type) {
                        1 -> if (WakeUploadHandler.getGlucoseDayTypeUnusualNum(
                                type, value
                            )
                        ) unusuallyRandom++

                        2 -> if (WakeUploadHandler.getGlucoseDayTypeUnusualNum(
                                type, value
                            )
                        ) unusuallyLimosis++

                        7, 5, 3 -> if (WakeUploadHandler.getGlucoseDayTypeUnusualNum(
                                type, value
                            )
                        ) unusuallyAfter++

                        4, 6 -> if (WakeUploadHandler.getGlucoseDayTypeUnusualNum(
                                type, value
                            )
                        ) unusuallyBefore++
                    }
                }
                // The list is non-empty after the early return, so the size is at least 1.
                averageValue /= originalDataList.size
                val original = HealthDataDaoManager.getValueF(originalDataList[0]).toFloat()
                val otherAbnormal = WakeUploadHandler.getOtherAbnormal(originalDataList, dataType)
                // The abnormal counters are passed in the order unusuallyAfter, unusuallyBefore,
                // unusuallyLimosis, unusuallyRandom.
                return HealthDataCounter.BloodGlucose(
                    time,
                    averageValue.toFloat(),
                    dataTime,
                    maxValue.toFloat(),
                    minValue.toFloat(),
                    original,
                    otherAbnormal,
                    minType,
                    maxType,
                    unusuallyAfter,
                    unusuallyBefore,
                    unusuallyLimosis,
                    unusuallyRandom
                )
            }

            10005 -> {
                // Entries are sorted by time and grouped by SleepHandler; each resulting entry
                // carries a sleep type and a duration that is summed as minutes.
                val handlerSleepGroupData =
                    SleepHandler.handlerSleepGroupData(originalDataList.sortedBy { it.time }, isIngTrue = false)
                var abnormalMinutes = 0
                var deepMinutes = 0
                var otherMinutes = 0
                for (entityDao in handlerSleepGroupData) {
                    val sleepType = HealthDataDaoManager.getValue(entityDao, "value_sleep_type")
                    val durationMinutes =
                        HealthDataDaoManager.getValue(entityDao, "value_duration")
                    // The total sent last counts only types 2 and 1; otherMinutes is sent
                    // separately. Example: 90 of type 2, 200 of type 1 and 30 other give a total
                    // of 290.
                    when (sleepType) {
                        2 -> {
                            deepMinutes += durationMinutes
                        }

                        1 -> {
                            abnormalMinutes += durationMinutes
                        }

                        else -> {
                            otherMinutes += durationMinutes
                        }
                    }
                }
                // The last entry of the unsorted input; the list comes from an ascending query, so
                // this is the latest reading.
                val endTime = originalDataList[originalDataList.size - 1].time
                val getHour = DateUtil.getHour(endTime)
                // 0-12 点结束的睡眠算到前一天
                var sleepTime: Long
                // The range includes 12, so an end at 12:xx is also dated the previous day.
                // Example: sleep ending at 07:30 on day D is dated D−1, while sleep ending at
                // 22:00 on D is dated D.
                if (getHour in 0..12) {
                    sleepTime = DateUtil.addDay(endTime * 1000, -1) / 1000
                } else {
                    sleepTime = endTime
                }
                // The sleep record's dayNo comes from sleepTime, not from the day key used by the
                // other types.
                val sleepDataTime = DateUtil.toString(1000 * sleepTime, "yyyyMMdd").toLong()

                return HealthDataCounter.Sleep(
                    sleepTime,
                    otherMinutes,
                    sleepDataTime,
                    deepMinutes,
                    abnormalMinutes,
                    deepMinutes + abnormalMinutes
                )
            }
            //温度
            10007 -> {
                val data = originalDataList.map {
                    HealthDataDaoManager.getValueF(it)
                }
                // Temperature values are handled as floats; the fallbacks are not reached on a
                // non-empty list, and the average is kept as a Float.
                val maxValue = data.maxOrNull() ?: 0.0
                val minValue = data.minOrNull() ?: 0.0
                val average = data.average().toFloat()
                val original = HealthDataDaoManager.getValueF(originalDataList[0]).toFloat()
                val otherAbnormal = WakeUploadHandler.getOtherAbnormal(originalDataList, dataType)

                return HealthDataCounter.HealthCommonFloat(
                    appTime = time,
                    average = average,
                    dayNo = dataTime,
                    highest = maxValue.toFloat(),
                    lowest = minValue.toFloat(),
                    recently = original,
                    unusually = otherAbnormal
                )
            }
            //体重
            10011 -> {
                // Weight uses only the first entry's uid and value; other readings of the day are
                // not sent from here.
                val userid = originalDataList[0].uid
                val value = HealthDataDaoManager.getValueF(originalDataList[0])
                return HealthDataCounter.Weight(time, dataTime, userid, value)

            }
        }
        return null
    }

    /**
     * Serializes the beans with Gson to the local cache file for the type and day, then uploads it
     * under the type's folder. Only on success does it OR bit 1 into each entity in
     * uploadSqlStateData and save them, so a failed upload leaves them pending. The cache file
     * stays on disk either way, which makes sortListHealthData skip the OSS download for that day
     * later.
     */
    private fun uploadToOss(
        dataType: Int, dataArray: List<*>, putTime: Long, uploadSqlStateData: List<HealthEntity>,
    ) {
        if (dataArray.isNotEmpty()) {
            val fullPath =
                AppPath.getAppCache() + OssManager.typeToOssFolder(dataType) + UserDao.getUid() + "-" + putTime + ".json"
            FileUtils.saveFile(Gson().toJson(dataArray), fullPath, false)
            val ossUrl = OssManager.typeToOssFolder(dataType) + "/" + UserDao.getUid() + "-" + putTime + ".json"
            val upload = OssManager.uploadOssFile(ossUrl, fullPath)
            LogUtils.e(TAG, "OSS isUpload：$dataType 上传$upload $ossUrl")
            if (upload) {
                for (entityDao in uploadSqlStateData) {
                    entityDao.syncState = entityDao.syncState or 1
                }
                HealthDataDaoManager.saveHealthDataSync(*uploadSqlStateData.toTypedArray())
            }
        }
    }


    /**
     * Sends one type's day summaries and, on success, ORs bit 2 into uploadSqlStateData and saves
     * it. Any exception during the request is caught and leaves baseResult null, so nothing is
     * marked and the entries stay pending.
     */
    private suspend fun uploadToServer(
        dataType: Int, dataArray: List<Any>, uploadSqlStateData: List<HealthEntity>,
    ) {
        if (dataArray.isEmpty()) {
            LogUtils.e(TAG, "Server:$dataType 没有需要上传的数据")
            return
        }
        LogUtils.d(TAG, "Server:$dataType data = $dataArray")
        LogUtils.i(
            TAG,
            "Server $dataType 上传开始: " + TimeUtils.getNowString(
                TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
            )
        )
        var baseResult: BaseResult<String>? = null
        try {
            //体重单独列表请求
            if (dataType == 10011) {
                for (data in dataArray) {
                    val apiHealth = RetrofitManager.getInstance().apiHealth
                    val weightResult = apiHealth.uploadWeightData(data)
                    if (weightResult.isSuccess) {
                        LogUtils.e(TAG, "$dataType uploadServerSuccess")
                        val time = (data as HealthDataCounter.Weight).appTime
                        val start: Long = DateUtil.getDayStartTime(time)
                        val end: Long = DateUtil.getDayEndTime(time)
                        val syncList = uploadSqlStateData.filter { it.time in start..end }
                        for (entityDao in syncList) {
                            entityDao.syncState = entityDao.syncState or 2
                        }
                        HealthDataDaoManager.saveHealthDataSync(*syncList.toTypedArray())
                    }
                }
                // Returning here keeps weight out of the batch request and its marking below.
                return
            }
            baseResult = when (dataType) {
                10000 -> RetrofitManager.getInstance().apiHealth.uploadStepData(dataArray)
                10001 -> RetrofitManager.getInstance().apiHealth.uploadHeartData(dataArray)
                10002 -> RetrofitManager.getInstance().apiHealth.uploadBloodPressureData(dataArray)
                10003 -> RetrofitManager.getInstance().apiHealth.uploadBloodOxygenData(dataArray)
                10004 -> RetrofitManager.getInstance().apiHealth.uploadBloodGlucoseData(dataArray.toMutableList())
                10005 -> RetrofitManager.getInstance().apiHealth.uploadSleepData(dataArray)
                10006 -> RetrofitManager.getInstance().apiHealth.uploadStressData(dataArray)
                10007 -> RetrofitManager.getInstance().apiHealth.uploadTemperatureData(dataArray)
                10008 -> RetrofitManager.getInstance().apiHealth.uploadBreatheData(dataArray)
                10009 -> RetrofitManager.getInstance().apiHealth.uploadImmunityData(dataArray)
                //代谢取步数上传
                10010 -> RetrofitManager.getInstance().apiHealth.uploadMetData(dataArray)
                20013 -> RetrofitManager.getInstance().apiHealth.uploadActiveTimeData(dataArray)
                20014 -> RetrofitManager.getInstance().apiHealth.uploadActiveStrengthData(dataArray)

                else -> null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (baseResult != null) {
            if (baseResult.isSuccess) {
                LogUtils.e(TAG, "$dataType uploadServerSuccess")
                // Derived types are already sent with empty entity lists and are excluded here as
                // well, so only the primary type's request sets bit 2.
                if (dataType != 10008 && dataType != 10010 && dataType != 20014 && dataType != 20013) {
                    for (entityDao in uploadSqlStateData) {
                        entityDao.syncState = entityDao.syncState or 2
                    }
                    HealthDataDaoManager.saveHealthDataSync(*uploadSqlStateData.toTypedArray())
                }
            } else {
                // A failed response is only logged; entries keep their bits and are resent on a
                // later pass.
                LogUtils.e(TAG, "$dataType uploadSeverFail: ${baseResult.msg}")
            }
        }
    }

    /**
     * Sends abnormal-reading records built by WakeUploadHandler for the given entries; an empty
     * result skips the request, and the response is only logged.
     */
    private suspend fun uploadUnusuallyToServer(
        dataType: Int, dataList: List<HealthEntity>
    ) {
        val healthUnusuallyData = WakeUploadHandler.getHealthUnusuallyData(dataType, dataList)
        if (healthUnusuallyData.isEmpty()) {
            return
        }
        val apiHealth = RetrofitManager.getInstance().apiHealth
        val baseResult = apiHealth.uploadUnusuallyRecord(healthUnusuallyData)
        LogUtils.d(TAG, "uploadUnusuallyToServer $baseResult")
    }

    /**
     * Sends the latest-reading data built by WakeUploadHandler; unlike uploadUnusuallyToServer it
     * always makes the request, and the response is only logged.
     */
    private suspend fun uploadLastSaveHealthDataToServer(
        dataType: Int, dataList: List<HealthEntity>
    ) {
        val healthLastData = WakeUploadHandler.getHealthLastData(dataType, dataList)
        val apiHealth = RetrofitManager.getInstance().apiHealth
        val baseResult = apiHealth.uploadRecentlyRealtime(healthLastData)
        LogUtils.d(TAG, "uploadLastSaveHealthDataToServer $baseResult")
    }


}
