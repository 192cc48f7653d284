/*
 * Watches for files received from the device and, when a sport summary file arrives, parses it on
 * an IO thread. It then parses the companion track, pace, heart-rate, kilometre-split and
 * mile-split files it names, merges everything into one sport data entity and saves it. init must
 * run first so the callback is registered; the callback hands work to startAnalysis, which passes
 * its results to saveToDatabase. Each companion file is parsed in its own try block, so one
 * unreadable file leaves only that part null while the rest is still saved.
 */
package com.bravalia.module.device.work.datasync.gps

import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.LocationStatisticsEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.module.device.work.DeviceManager
import com.romilia.module.device.work.dataSync.gps.HrRecord
import com.romilia.module.device.work.dataSync.gps.Location
import com.romilia.module.device.work.dataSync.gps.LocusRecord
import com.romilia.module.device.work.dataSync.gps.PaceRecord
import com.romilia.module.device.work.dataSync.gps.SegmentRecord
import com.romilia.module.device.work.dataSync.gps.SportRecord

object DeviceSportDataMgr {

    private const val TAG = "DeviceSportDataMgr"

    /**
     * Only event code 2 is handled, and its data is cast to String, so any other payload type
     * would throw ClassCastException inside the listener.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (code) {
                2 -> {
                    val fileNames = data as String
                    // The whole received string, not just a matched part, is passed on as the
                    // summary file path.
                    if (fileNames.contains("sport_record_info")) {
                        LogUtils.i(TAG, "收到运动汇总文件 开始解析")
                        // Parsing and saving do file and database work, so they run on the IO pool
                        // and the listener returns at once.
                        ThreadUtils.getIoPool().submit { startAnalysis(fileNames) }
                    }
                }
            }
        }
    }

    /**
     * No sport files are processed until this registers the callback for TYPE_RECEIVE_FILE events.
     */
    fun init() {
        DeviceManager.getInstance().registerListener(EventType.TYPE_RECEIVE_FILE, callback)
    }

    private fun startAnalysis(infoPath: String) {
        // Companion file names from the summary are appended directly to this folder path.
        val recordDir = AppPath.getReceiveFileDir() + "sport_record/"
        var sportRecord: SportRecord? = null
        try {
            // A failure here is only logged; sportRecord stays null and the method returns below
            // without saving anything.
            sportRecord = DeviceSportAnalysis.analysisSport(infoPath)
        } catch (e: Exception) {
            LogUtils.i(TAG, "analysis info error")
        }
        LogUtils.i(TAG, "sportRecord: $sportRecord")

        if (null == sportRecord) {
            return
        }

        // Companion files are parsed only for version 1; for any other version all five parts stay
        // null and only the summary is saved.
        val version = sportRecord.version
        var locusRecord: LocusRecord? = null
        if (version == 1) {
            try {
                // The track file name comes from the summary record, so a missing or bad file here
                // only drops the track.
                locusRecord = DeviceSportAnalysis.analysisLocusV1(
                    recordDir + sportRecord.trailFileName,
                    sportRecord.version
                )
            } catch (e: Exception) {
                LogUtils.i(TAG, "analysisLocus error: ${e.message}")
            }
        }
        LogUtils.i(TAG, "locusRecord: $locusRecord")

        var paceRecord: PaceRecord? = null
        if (version == 1) {
            try {
                paceRecord = DeviceSportAnalysis.analysisPaceV1(
                    recordDir + sportRecord.paceFileName,
                    sportRecord.version
                )
            } catch (e: Exception) {
                LogUtils.i(TAG, "analysisPace error: ${e.message}")
            }
        }
        LogUtils.i(TAG, "paceRecord: $paceRecord")

        var hrRecord: HrRecord? = null
        if (version == 1) {
            try {
                hrRecord =
                    DeviceSportAnalysis.analysisHrV1(recordDir + sportRecord.hrFileName, sportRecord.version)
            } catch (e: Exception) {
                LogUtils.i(TAG, "analysisHr error: ${e.message}")
            }
        }
        LogUtils.i(TAG, "hrRecord: $hrRecord")

        var segmentKmRecord: SegmentRecord? = null
        if (version == 1) {
            try {
                segmentKmRecord = DeviceSportAnalysis.analysisSegmentV1(
                    recordDir + sportRecord.segmentKmFileName,
                    sportRecord.version
                )
            } catch (e: Exception) {
                LogUtils.i(TAG, "analysisSegment error: ${e.message}")
            }
        }
        LogUtils.i(TAG, "segmentKmRecord: $segmentKmRecord")

        var segmentMileRecord: SegmentRecord? = null
        if (version == 1) {
            try {
                segmentMileRecord = DeviceSportAnalysis.analysisSegmentV1(
                    recordDir + sportRecord.segmentMileFileName,
                    sportRecord.version
                )
            } catch (e: Exception) {
                LogUtils.i(TAG, "segmentMileRecord error: ${e.message}")
            }
        }
        LogUtils.i(TAG, "segmentMileRecord: $segmentMileRecord")

        // Runs even when every companion record is null, so a summary-only entry can still be
        // stored.
        saveToDatabase(
            sportRecord,
            locusRecord,
            paceRecord,
            hrRecord,
            segmentKmRecord,
            segmentMileRecord
        )

    }

    private fun saveToDatabase(
        sportRecord: SportRecord,
        locusRecord: LocusRecord?,
        paceRecord: PaceRecord?,
        hrRecord: HrRecord?,
        segmentKmRecord: SegmentRecord?,
        segmentMileRecord: SegmentRecord?
    ) {
        // With no stored user the uid falls back to 0, and with no stored device the name is
        // empty.
        val user = UserDao.getUser()
        val uid = user?.uid ?: 0
        // The device MAC comes from the last stored device, not from the received files.
        val deviceMac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(deviceMac)
        val deviceName = device?.name ?: ""
        val sportData = SportData()
        val dataEntity = sportData.create(
            uid,
            deviceMac,
            sportRecord.sportType,
            sportRecord.startTime,
            sportRecord.duration,
            sportRecord.step,
            sportRecord.kcal,
            sportRecord.distance,
            deviceName,
            sportRecord.heartRate
        )

        locusRecord?.let {
            // Group track points by segment index, keeping their order
            val tempLocusMap = LinkedHashMap<Int, MutableList<Location>>()
            for (location in it.list) {
                // Example: points with segment indices 0, 0, 1, 0 give {0: [p1, p2, p4], 1: [p3]},
                // so points sharing an index are joined even when not contiguous.
                val tempMap = tempLocusMap[location.segmentIndex]
                if (null == tempMap) {
                    val list = mutableListOf<Location>()
                    list.add(location)
                    tempLocusMap[location.segmentIndex] = list
                } else {
                    tempMap.add(location)
                }
            }

            // Each group becomes one LocationStatisticsEntity, added in order of each index's
            // first appearance.
            tempLocusMap.forEach { (_, list) ->
                val locationEntityList = list.map { location ->
                    LocationEntity(
                        location.lat,
                        location.lon,
                        location.time,
                        0f,
                        0.0,
                        0f
                    )
                }
                dataEntity.mLocationList.add(LocationStatisticsEntity(locationEntityList))
            }
        }

        paceRecord?.let {
            // The pace record's min value goes to slowPace and its max to rapidPace, as assigned
            // here.
            dataEntity.otherEntity.averagePace = it.avgPace
            dataEntity.otherEntity.slowPace = it.minPace
            dataEntity.otherEntity.rapidPace = it.maxPace

            // Example: avgPace 600 becomes 600 * 1.609344 = 965.6, truncated to 965. If a mile
            // segment record was parsed, these three values are overwritten further down.
            dataEntity.otherEntity.averageMilePace = (it.avgPace * 1.609344f).toInt()
            dataEntity.otherEntity.slowMilePace = (it.minPace * 1.609344f).toInt()
            dataEntity.otherEntity.rapidMilePace = (it.maxPace * 1.609344f).toInt()

            // Replaces any speed list already on the entity; every entry uses the constant 10 as
            // its second argument.
            dataEntity.speedList =
                it.list.map { pace ->
                    SportSpeedEntity(
                        pace.time,
                        10,
                        pace.distance
                    )
                }.toMutableList()
        }

        // Summary heart rates are copied as given, and the per-sample list replaces any existing
        // heartRateList.
        hrRecord?.let {
            dataEntity.otherEntity.highHeartRate = it.maxHr
            dataEntity.otherEntity.lowHeartRate = it.minHr
            dataEntity.otherEntity.averageHeartRate = it.avgHr

            dataEntity.heartRateList =
                it.list.map { heartRate ->
                    SportHeartEntity(
                        heartRate.time,
                        heartRate.hr
                    )
                }.toMutableList()
        }

        // The full list keeps every split, including short ones, while the statistics below use
        // only complete ones.
        segmentKmRecord?.let {
            dataEntity.paceList =
                it.list.map { segment ->
                    SportPaceEntity(
                        segment.time,
                        segment.duration,
                        segment.distance
                    )
                }.toMutableList()
            // Example: splits of 1000/300, 1000/320 and 500/150 (distance/duration) keep only the
            // first two, giving slowKmPace 300, rapidKmPace 320 and averageKmPace 310.
            val newSegmentList = dataEntity.paceList.filter { sportPace ->
                sportPace.distance >= 1_000
            }
            val durationArray = newSegmentList.map { sportPace ->
                sportPace.duration
            }.toTypedArray()

            // With no complete kilometre split all three values are 0; the minimum duration is
            // written to slowKmPace and the maximum to rapidKmPace.
            dataEntity.otherEntity.slowKmPace = if (durationArray.isNotEmpty()) durationArray.min() else 0
            dataEntity.otherEntity.rapidKmPace = if (durationArray.isNotEmpty()) durationArray.max() else 0
            // average() returns a Double that toInt truncates, so durations 300 and 321 give 310.
            dataEntity.otherEntity.averageKmPace = if (durationArray.isNotEmpty()) durationArray.average()
                .toInt() else 0
        }

        // The leading true argument distinguishes these entries from the kilometre splits built
        // above.
        segmentMileRecord?.let {
            dataEntity.milePaceList =
                it.list.map { segment ->
                    SportPaceEntity(
                        true,
                        segment.time,
                        segment.duration,
                        segment.distance
                    )
                }.toMutableList()

            // A mile is 1609.344 metres, so a split counts as complete from 1609 distance units
            // upward.
            val newSegmentList = dataEntity.milePaceList.filter { sportPace ->
                sportPace.distance >= 1609
            }

            val durationArray = newSegmentList.map { sportPace ->
                sportPace.duration
            }.toTypedArray()

            // These assignments replace the mile paces derived from the pace record, even with 0
            // when no complete mile split exists.
            dataEntity.otherEntity.slowMilePace = if (durationArray.isNotEmpty()) durationArray.min() else 0
            dataEntity.otherEntity.rapidMilePace = if (durationArray.isNotEmpty()) durationArray.max() else 0
            dataEntity.otherEntity.averageMilePace = if (durationArray.isNotEmpty()) durationArray.average()
                .toInt() else 0
        }


        LogUtils.i(TAG, "saveToDatabase: $dataEntity")

        // One entity is saved for each received summary file.
        HiDataManager.saveSportData(dataEntity)
    }

}
