/*
 * Stores, replaces and reads per-user health records through a lazily created DAO, and starts
 * background upload, download and delete work. saveData runs on an IO coroutine under a mutex. It
 * sorts each record into an update or an insert list, writes both lists, sends one
 * HealthChangeManager event per written row, then reports the inserted rows on the main thread.
 * Saving and querying need a non-zero uid, so setUid must come first. Day and month queries remap
 * some types before building SQL, and queryDay reshapes or filters the rows that
 * HealthDownloadManager returns.
 */
package com.bravalia.module.data

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.HealthChangeManager
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.HealthUtils
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.service.HealthDataService
import com.bravalia.module.data.dao.HealthDataDao
import com.bravalia.module.data.dao.SqlHelper
import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.handler.StepHandler
import com.bravalia.module.data.sync.HealthDownloadManager
import com.bravalia.module.data.sync.HealthUpLoadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HealthDataServiceImpl : HealthDataService {
    val TAG: String = "DataServiceImpl"
    /**
     * Zero means no user; saveData, queryData, queryDataDay and queryDataMonth do nothing or
     * return empty lists while it stays zero.
     */
    var mUid = 0;

    /**
     * Fetched from the DatabaseManager singleton on first use, which happens inside IO coroutines
     * or suspend queries.
     */
    internal val dataDao: HealthDataDao by lazy {
        DatabaseManager.getInstance().getHealthDao()
    }

    /**
     * Serializes whole saveData batches, so one batch's look-up-then-insert cannot interleave with
     * another's; replaceData does not take it.
     */
    private val mutex = Mutex()

    override fun init(context: Context?) {
    }

    override fun setUid(uid: Int) {
        this.mUid = uid;
    }


    override fun saveData(datas: Array<out HealthData>, callback: BaseCallback<List<HealthData>>?) {
        // Fails when the uid is zero or the array is empty, and in that case the callback is never
        // invoked.
        if (!checkSaveData(*datas)) {
            LogUtils.w(TAG, "saveData check fail");
            return;
        }
        // Returns at once; results reach the caller only through the callback.
        GlobalScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val entityList: ArrayList<HealthEntity> = ArrayList()
                val needUpdataEntityList: ArrayList<HealthEntity> = arrayListOf();
                for (healthData in datas) {
                    // Type 10000 goes through StepHandler; a returned entity with a non-zero id is
                    // an existing row to update, and id 0 means a new row to insert.
                    if (healthData.type == 10000) {
                        //处理步数的数据保存 一天只维护一条数据
                        val handlerSaveData: ArrayList<HealthEntity> = StepHandler.handlerSaveData(mUid,healthData);
                        for (handlerSaveDatum in handlerSaveData) {
                            if (handlerSaveDatum.id!=0L) {
                                needUpdataEntityList.add(handlerSaveDatum);
                            } else {
                                entityList.add(handlerSaveDatum);
                            }
                        }
                    } else {
                        // The mac is part of the lookup only for type 10005; for other types the
                        // empty string leaves the builder without a mac.
                        val mac = if (healthData.type == 10005) healthData.mac else ""

                        // Start and end are both the record's own time, so the lookup range
                        // collapses to that single timestamp.
                        val builder = HealthConfig.Builder(healthData.type)
                            .setStartTime(healthData.time)
                            .setEndTime(healthData.time)
                        if (!TextUtils.isEmpty(mac)) {
                            builder.setMac(mac)
                        }

                        val query = SqlHelper.createQuerySql(mUid, builder.build())

                        val searchData = dataDao.query(query)

                        if (!CollectionUtils.isEmpty(searchData)) {
                            //有数据直接 更新这一条数据
                            if ((healthData.type == 10004 || healthData.type == 10002 || healthData.type == 10011 || healthData.type == 10007) && (healthData.mac == "Phone" || healthData.mac == "phone")) {
                                // The last argument is the current time in whole seconds.
                                val entity = HealthEntity(searchData.get(0).id, healthData.time, mUid, healthData.mac, healthData.type, healthData.values, healthData.otherValues, healthData.syncState, System.currentTimeMillis() / 1000);
                                entityList.add(entity);
                            }
                        } else {
                            //没匹配到 直接走下面的逻辑
                            val healthEntity = HealthEntity(
                                0, healthData.time, mUid, healthData.mac, healthData.type,
                                healthData.values, healthData.otherValues, healthData.syncState,
                                System.currentTimeMillis() / 1000
                            )

                            entityList.add(healthEntity)
                        }

                    }
                }
                // Updates are written before inserts; each row sends its own change event, so
                // three updated step rows produce three events.
                if (!CollectionUtils.isEmpty(needUpdataEntityList)) {
                    dataDao.updateHealth(*needUpdataEntityList.toTypedArray())
                    for (healthEntity in needUpdataEntityList) {
                        //每多一条保存的数据，就通知一次
                        HealthChangeManager.getInstance()
                            .sendDataChange(healthEntity.type)
                    }
                }

                if (!CollectionUtils.isEmpty(entityList)) {
                    dataDao.saveHealth(*entityList.toTypedArray())
                    for (healthEntity in entityList) {
                        //每多一条保存的数据，就通知一次
                        HealthChangeManager.getInstance()
                            .sendDataChange(healthEntity.type)
                    }
                }

                // Reports code 0 and only entityList, so step rows updated through
                // needUpdataEntityList are not in the result; each HealthData gets an empty final
                // list.
                withContext(Dispatchers.Main) {
                    callback?.callback(
                        0,
                        entityList.map { it -> HealthData(it.time, it.type, it.mac, it.value, it.otherValue, it.syncState, emptyList()) })
                }
            }
        }
    }

    /**
     * Calls the array overload with no callback, so the caller gets no completion signal.
     */
    override fun saveData(dataList: List<HealthData>) {
        val datas = dataList.toTypedArray()
        saveData(datas, null)
    }

    /**
     * Looks up by the old record's type and time only, without a mac. It overwrites the first
     * match with newData under that row's id through saveHealth, and it logs and stops if nothing
     * matches.
     */
    override fun replaceData(oldData: HealthData, newData: HealthData) {
        GlobalScope.launch(Dispatchers.IO) {
            val builder = HealthConfig.Builder(oldData.type)
                .setStartTime(oldData.getTime())
                .setEndTime(oldData.getTime())

            val query = SqlHelper.createQuerySql(mUid,builder.build());

            val searchData = dataDao.query(query)
            if (CollectionUtils.isEmpty(searchData)) {
                LogUtils.e(TAG, "replaceData error");
                return@launch
            }

            val entity = HealthEntity(
                searchData[0].id,
                newData.getTime(),
                mUid,
                newData.getMac(),
                newData.type,
                newData.getValues(),
                newData.getOtherValues(),
                newData.getSyncState(),
                System.currentTimeMillis() / 1000
            )

            dataDao.saveHealth(entity);
            HealthChangeManager.getInstance()
                .sendDataChange(entity.type)
        }
    }

    /**
     * Both conditions must hold: a uid has been set and at least one record was passed.
     */
    private fun checkSaveData(vararg datas: HealthData): Boolean {
        if (mUid == 0) return false
        return datas.isNotEmpty()
    }

    override suspend fun queryData(config: HealthConfig?): List<HealthData> {
        if (mUid == 0) {
            LogUtils.w(TAG, "queryData uid is empty")
            return ArrayList();
        }
        if (config == null) {
            LogUtils.w(TAG, "queryData config is null")
            return ArrayList();
        }
        // Exceptions from the statistics path are caught, logged and turned into an empty list;
        // exceptions from queryDay are not caught here.
        if (config.isStatistics) {
            try {
                return queryStatistics(config);
            } catch (e: Exception) {
                LogUtils.e(TAG, "queryStatistics error: ${e.message}");
            }
            return emptyList()
        } else {
            return queryDay(config)
        }
    }

    override suspend fun queryDataDay(type: Int, time: Long, mac: String?): MutableList<Long> {
        if (mUid == 0) {
            LogUtils.w(TAG, "queryData uid is empty")
            return ArrayList();
        }

        // Some requested types are read from another stored type; for example, asking for 10008
        // queries rows of type 10001, and asking for 10010 queries type 10000.
        val healthType = when (type) {
            10008 -> 10001;
            10010 -> 10000;
            else -> {
                type
            }
        }
        val query = SqlHelper.createQueryDay(mUid, healthType, time, mac)
        LogUtils.d(TAG, "queryDataDay sql: ${query.sql}");
        val haveDateDay: List<String> = dataDao.queryHaveDateDay(query)
        if (CollectionUtils.isEmpty(haveDateDay)) {
            return ArrayList()
        }

        // Each returned "yyyy-MM-dd" string is parsed and divided by 1000, giving one timestamp
        // per day that has data.
        return haveDateDay.map { DateUtil.parseStrTime(it, "yyyy-MM-dd")/1000 }.toMutableList();
    }

    override suspend fun queryDataMonth(type: Int, time: Long, mac: String?): MutableList<Long> {
        if (mUid == 0) {
            LogUtils.w(TAG, "queryDataMonth uid is empty")
            return ArrayList();
        }

        val healthType: Int = when (type) {
            10008 -> 10001;
            10010 -> 10000;
            else -> {
                type
            }
        }
        // Same type remapping as queryDataDay, but the SQL groups by month.
        val query = SqlHelper.createQueryMonth(mUid, healthType, time, mac)
        LogUtils.d(TAG, "queryDataMonth sql: ${query.sql}");
        // The month query reuses queryHaveDateDay, and its strings are parsed with the "yyyy-MM"
        // pattern instead.
        val monthTime: List<String> = dataDao.queryHaveDateDay(query)
        if (CollectionUtils.isEmpty(monthTime)) {
            return ArrayList()
        }

        return monthTime.map { DateUtil.parseStrTime(it, "yyyy-MM")/1000 }
            .toMutableList();
    }


    override fun startUpload(mac: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // A new HealthUpLoadManager is built for every call, and the work is not awaited.
            val healthUpLoadManager = HealthUpLoadManager()
            healthUpLoadManager.startUpload(mac)
        }
    }

    override fun startUpload(mac: String, vararg dataType: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            //只传某一种数据类型
            val healthUpLoadManager = HealthUpLoadManager()
            // Passes the type list straight through, so only the given data types are uploaded.
            healthUpLoadManager.startUpload(mac, *dataType)
        }
    }

    override fun deleteAllData() {
        GlobalScope.launch(Dispatchers.IO) {
            // Runs in the background without sending any HealthChangeManager event.
            dataDao.deleteAllData()
        }
    }

    override suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int) {
        // Suspends until HealthDownloadManager finishes, unlike the upload methods.
        HealthDownloadManager.downloadOssData(startTime, endTime, healthType);
    }

    private suspend fun queryDay(config: HealthConfig): List<HealthData> {
        val requestHealthData: List<HealthEntity> =
            HealthDownloadManager.requestHealthData(config);
        // The DAO-style entities are copied into HealthData with an empty final list, the same
        // shape that saveData reports.
        var list = requestHealthData.map { it ->
            HealthData(
                it.time,
                it.type,
                it.mac,
                it.value,
                it.otherValue,
                it.syncState,
                emptyList()
            )
        }.toMutableList()
        // Rows fetched for 10008 are retagged as 10008 and their value is replaced by
        // HealthUtils.getBreathe of the stored value.
        if (config.type == 10008) {
            for (healthData in list) {
                healthData.setType(10008)
                healthData.setValue(HealthUtils.getBreathe(healthData.getValue()))
            }
        }
        if(config.type==10000){
            //数据清洗 把运动数据中传过来的明显不对的数据过滤掉
            list = list?.filter {
                // A step record is dropped if any one of the three step values is negative; for
                // example, a total of 1200 with kcal of -1 is removed.
                it.getValue("value_step_total")>=0 &&
                        it.getValue("value_step_shallow")>=0 &&
                        it.getValue("value_step_kcal")>=0
            }?.toMutableList() as MutableList<HealthData>

        }
       return list
    }

    private suspend fun queryStatistics(config: HealthConfig): List<HealthData> {
        // Statistics results are returned as HealthDownloadManager builds them, with no type
        // remapping or filtering here.
        return HealthDownloadManager.requestHealthStatisticsData(config);
    }


}
