/*
 * Turns SportData objects into SportEntity rows and back, stores and reads them through the sport
 * DAO, and hands uploads to SportUploadManager. The user-scoped queries filter on mUid, so setUid
 * has to run before them or they match uid 0. toEntity flattens the object fields and sample lists
 * into org.json values through Gson, and toData parses them back. Pace and mile pace share one
 * stored array and are split again by each entry's isMile flag. save runs its duplicate lookup and
 * its write inside one database transaction.
 */
package com.bravalia.module.data

import android.content.Context
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportConfig
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.data.service.SportDataService
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.LocationStatisticsEntity
import com.bravalia.commponent.module.sport.SportAltitudeEntity
import com.bravalia.commponent.module.sport.SportCourseEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.module.data.dao.SportDataDao
import com.bravalia.module.data.dao.SqlHelper
import com.bravalia.module.data.entity.SportEntity
import com.bravalia.module.data.sync.SportUploadManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * The workouts (/data/sport/api) of the user set by setUid, in the local store; uploads go through
 * SportUploadManager (OSS file, then the server record).
 */
class SportDataServiceImpl : SportDataService {
    private val TAG = "SportDataServiceImpl"
    private val gson = Gson()
    /**
     * The current user id, 0 until setUid runs; save and toEntity also give it to data whose uid
     * is 0.
     */
    var mUid = 0

    /**
     * Fetched from DatabaseManager on first use, so no DAO is obtained until a method needs one.
     */
    private val sportDao: SportDataDao by lazy { DatabaseManager.getInstance().getSportDao() }

    override fun init(context: Context?) {
    }

    override fun setUid(uid: Int) {
        mUid = uid
    }

    /**
     * The id is widened to Long to match the row key; a missing row throws NoSuchElementException
     * instead of giving null.
     */
    override suspend fun queryById(id: Int): SportData = toData(sportDao.queryById(id.toLong())
        ?: throw NoSuchElementException("no workout $id"))

    override suspend fun queryByType(type: Int): List<SportData> = sportDao.queryByType(mUid, type).map { toData(it) }

    /**
     * Same builder call as queryAllCount but with the flag false, and each returned row is mapped
     * through toData.
     */
    override suspend fun queryByData(sportConfig: SportConfig): List<SportData> =
        sportDao.query(SqlHelper.createSportQuery(mUid, sportConfig, false)).map { toData(it) }

    override suspend fun queryAllCount(sportConfig: SportConfig): Long? =
        sportDao.count(SqlHelper.createSportQuery(mUid, sportConfig, true))

    override suspend fun queryUnCompleteData(synState: Int): List<SportData>? =
        sportDao.queryBySyncState(mUid, synState).map { toData(it) }

    override suspend fun queryDataMonth() {
    }

    /**
     * A null result from the upload manager becomes an IllegalStateException, so callers get
     * either a response or an exception.
     */
    override suspend fun uploadSport(sportData: SportData): SportUploadRecordResponse =
        SportUploadManager.uploadSingleSportData(toEntity(sportData)) ?: throw IllegalStateException("upload failed")

    override suspend fun uploadSportNoResponse(sportData: SportData) {
        // Same upload, but the result is only logged as whether a response came back.
        val response = SportUploadManager.uploadSingleSportData(toEntity(sportData))
        LogUtils.i(TAG, "uploadSportNoResponse ${response != null}")
    }

    override suspend fun uploadDevice() {
        SportUploadManager.execUpload(mUid)
    }

    override suspend fun save(data: SportData) {
        // A workout with no owner is stored under the current user, and that uid is also what the
        // duplicate lookup below searches.
        if (data.uid == 0) data.uid = mUid
        // The lookup and the write share one transaction, so no other write can add or change a
        // row for this start time between them.
        DatabaseManager.getInstance().runInTransaction(Runnable {
            // A workout stored unfinished (syncState 64) while it ran is saved again in its place;
            // once finished, a late unfinished copy is not stored beside it.
            val same = if (data.id == 0L) sportDao.hasData(data.uid, data.startTime).firstOrNull { it.mac == data.mac } else null
            // Example: an unfinished workout saved with id 0 and start time T becomes row 7; when
            // the finished copy arrives with id 0, the same uid, time and mac, it takes id 7 and
            // the REPLACE insert overwrites row 7.
            if (same?.syncState == HiDataManager.SPORT_UNCOMPLETED) data.id = same.id
            // The write is skipped only when the matched row is finished and the incoming copy is
            // unfinished; every other case is written, and a non-zero id replaces the row with
            // that id.
            if (same == null || same.syncState == HiDataManager.SPORT_UNCOMPLETED || data.syncState != HiDataManager.SPORT_UNCOMPLETED) sportDao.save(toEntity(data))
        })
    }

    override suspend fun replace(data: SportData) {
        // Goes through save, so the same duplicate rule applies.
        save(data)
    }

    override suspend fun delete(dataList: Array<SportData>) {
        // Rows are deleted by id only, so each SportData needs the id it was read with.
        sportDao.delete(*dataList.map { toEntity(it) }.toTypedArray())
    }

    /**
     * Serialises with Gson and reparses the text as an org.json array, the form SportEntity holds.
     */
    private fun array(list: List<*>) = JSONArray(gson.toJson(list))

    /**
     * Builds the runtime type List<type> so Gson creates elements of that class rather than
     * generic maps.
     */
    private fun <T> list(array: JSONArray, type: Class<T>): MutableList<T> =
        gson.fromJson(array.toString(), TypeToken.getParameterized(List::class.java, type).type)

    private fun toEntity(data: SportData): SportEntity {
        val locations = JSONArray()
        // One inner array per location segment; a null statisticsList is stored as an empty array,
        // so the segment count is kept.
        data.mLocationList.forEach { locations.put(array(it.statisticsList ?: emptyList<LocationEntity>())) }
        // Pace and mile pace are joined into one array here and split back by isMile in toData, so
        // each entry's isMile decides which list it returns to.
        return SportEntity(
            data.id, if (data.uid == 0) mUid else data.uid, data.mac, data.type, data.startTime, data.duration,
            data.distance, data.step, data.kcal, data.heartRate, data.syncState, data.deviceName,
            JSONObject(gson.toJson(data.otherEntity)), data.courseEntity?.let { JSONObject(gson.toJson(it)) },
            array(data.speedList), array(data.heartRateList), array(data.altitudeList),
            array(data.stepFrequencyList), array(data.paceList + data.milePaceList), locations
        )
    }

    private fun toData(entity: SportEntity): SportData {
        val data = SportData()
        data.id = entity.id
        data.uid = entity.uid
        data.mac = entity.mac
        data.deviceName = entity.deviceName
        data.type = entity.type
        data.startTime = entity.time
        data.duration = entity.duration
        data.step = entity.step
        data.kcal = entity.kcal
        data.distance = entity.distance
        data.heartRate = entity.heartRate
        data.syncState = entity.syncState
        data.otherEntity = gson.fromJson(entity.expand.toString(), SportOtherEntity::class.java)
        // courseRecord may be null, and the course then stays null.
        data.courseEntity = entity.courseRecord?.let { gson.fromJson(it.toString(), SportCourseEntity::class.java) }
        data.speedList = list(entity.seconds, SportSpeedEntity::class.java)
        data.heartRateList = list(entity.heartRates, SportHeartEntity::class.java)
        data.altitudeList = list(entity.altitudes, SportAltitudeEntity::class.java)
        data.stepFrequencyList = list(entity.stepFrequencs, SportStepFrequencyEntity::class.java)
        val paces = list(entity.paces, SportPaceEntity::class.java)
        // Example: a stored paces array of [km1, mile1, km2] gives paceList [km1, km2] and
        // milePaceList [mile1], order kept within each list.
        data.paceList = paces.filter { !it.isMile }.toMutableList()
        data.milePaceList = paces.filter { it.isMile }.toMutableList()
        // Each inner array of locations becomes one LocationStatisticsEntity, in stored order.
        data.mLocationList = (0 until entity.locations.length()).map {
            LocationStatisticsEntity(list(entity.locations.getJSONArray(it), LocationEntity::class.java))
        }.toMutableList()
        return data
    }
}
