/*
 * Merges incoming step samples into hourly slots of the local health table, and derives per-hour
 * step increments, strength and a metabolic figure from stored rows. handlerSaveData reads the
 * slot's existing rows (for the "Phone" source, every row from day start up to that hour) and
 * builds the row to save. It then copies the slot's combined strengths and finish flag onto every
 * row of that hour and returns them without writing. handlerCalculateStepData treats
 * value_step_total as a running total, turns it into hourly increments and writes changed rows
 * itself. handleStepToMetData sums those increments into one entry of type 10010.
 */
package com.bravalia.module.data.handler

import android.text.TextUtils

import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.UserDataCalculate
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.module.data.DatabaseManager
import com.bravalia.module.data.dao.HealthDataDao
import com.bravalia.module.data.dao.SqlHelper
import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.sync.HealthDataDaoManager

import org.json.JSONObject

object StepHandler {

    /**
     * Resolved on first use and shared by handlerSaveData and handlerCalculateStepData.
     */
    private val dataDao: HealthDataDao by lazy { DatabaseManager.getInstance().getHealthDao() }

    /**
     * 处理步数数据的保存逻辑：合并到对应小时槽位，并统一该槽位内各记录的强度与完成标记。
     */
    suspend fun handlerSaveData(uid: Int, data: HealthData): ArrayList<HealthEntity> {
        val listSave = ArrayList<HealthEntity>()
        // Overwrites the caller's data.time with the hour-slot value, so convert stores the slot
        // time rather than the raw sample time.
        val healthTime = DateUtil.timeHourSection(data.time)
        data.time = healthTime
        var dataSave: HealthEntity? = null
        
        // 1. Check local db for the slot (the whole day so far for the phone)
        val daoStepSearch: List<HealthEntity> = dataDao.query(
            SqlHelper.createQuerySql(
                uid,
                HealthConfig.Builder(
                    data.type,
                    if (data.mac == "Phone") DateUtil.getDayStartTime(healthTime) else healthTime,
                    healthTime
                ).setMac(data.mac).build()
            )
        )

        // Only the Phone branch can set this.
        var hasInsertArk = false

        // No stored row matched, so the incoming data becomes a row with id 0.
        if (CollectionUtils.isEmpty(daoStepSearch)) {
            dataSave = convert(0, uid, data)
        } else {
            val dataStep = data.getValue("value_step_total")
            val daoEntity = daoStepSearch[0]
            // Phone samples are added to the first returned row's total: stored 1200 plus incoming
            // 300 gives 1500, and kcal is recomputed from 1500.
            if (data.mac == "Phone") {
                val daoStepAll = HealthDataDaoManager.getValue(daoEntity, "value_step_total")
                val dataStepAll = data.getValue("value_step_total")
                val newStepTotal = daoStepAll + dataStepAll
                LogUtils.i("StepHandler", "daoStepAll = $daoStepAll ; dataStep = $dataStep")
                data.setValue("value_step_total", newStepTotal)
                data.setValue("value_step_kcal", UserDataCalculate.getKcal(newStepTotal).toInt())
                data.setValue("value_is_activity_finish", 1)

                // 同小时区间内的数据已有插入记录，进行复用覆盖
                hasInsertArk = daoStepSearch.any { DateUtil.timeHourSection(it.time) == healthTime }
                // Reuses the first row's id when any returned row falls in this same hour slot;
                // otherwise the id is 0.
                dataSave = convert(if (hasInsertArk) daoEntity.id else 0L, uid, data)
            } else if (dataStep > HealthDataDaoManager.getValue(daoEntity, "value_step_total")) {
                // Other devices replace the stored row, keeping its id, only with a strictly
                // higher total; an equal or lower total leaves dataSave null.
                data.setValue("value_is_activity_finish", 1)
                dataSave = convert(daoEntity.id, uid, data)
            }
        }

        // 2. Query all records of this hour slot
        val daoStepList: List<HealthEntity> = dataDao.query(
            SqlHelper.createQuerySql(
                uid,
                HealthConfig.Builder(data.type, healthTime, healthTime).build()
            )
        )
        
        // This query has no mac filter, so it returns every device's rows for this hour.
        if (daoStepList.isNotEmpty()) {
            // Each strength is the incoming value plus the largest stored one: incoming run 2 and
            // stored maximum 5 give 7 on every row. The finish flag takes the maximum instead of a
            // sum.
            var daoRun = data.getValue("value_run_strength")
            var daoWalk = data.getValue("value_walk_strength")
            var daoCycle = data.getValue("value_cycle_strength")
            var daoTrain = data.getValue("value_train_strength")
            var daoFinish = data.getValue("value_is_activity_finish")

            daoRun += daoStepList.maxOf { HealthDataDaoManager.getValue(it, "value_run_strength") }
            daoWalk += daoStepList.maxOf { HealthDataDaoManager.getValue(it, "value_walk_strength") }
            daoCycle += daoStepList.maxOf { HealthDataDaoManager.getValue(it, "value_cycle_strength") }
            daoTrain += daoStepList.maxOf { HealthDataDaoManager.getValue(it, "value_train_strength") }
            daoFinish = daoFinish.coerceAtLeast(daoStepList.maxOf { HealthDataDaoManager.getValue(it, "value_is_activity_finish") })

            var isReplaced = false
            for (health in daoStepList) {
                var s = health
                // 与待保存记录同设备同时间的记录，用待保存记录替换
                val targetSave = dataSave
                // A stored row with the same mac and time is swapped for dataSave, so the new
                // values receive the shared fields and are not added twice.
                if (targetSave != null && s.mac == targetSave.mac && s.time == targetSave.time) {
                    isReplaced = true
                    s = targetSave
                }

                // syncState is reset to 0 only when at least one of the five shared fields will
                // change on this row.
                if (HealthDataDaoManager.getValue(s, "value_run_strength") != daoRun
                    || HealthDataDaoManager.getValue(s, "value_walk_strength") != daoWalk
                    || HealthDataDaoManager.getValue(s, "value_cycle_strength") != daoCycle
                    || HealthDataDaoManager.getValue(s, "value_train_strength") != daoTrain
                    || HealthDataDaoManager.getValue(s, "value_is_activity_finish") != daoFinish
                ) {
                    s.syncState = 0
                }
                
                HealthDataDaoManager.setValue(s, "value_run_strength", daoRun)
                HealthDataDaoManager.setValue(s, "value_walk_strength", daoWalk)
                HealthDataDaoManager.setValue(s, "value_cycle_strength", daoCycle)
                HealthDataDaoManager.setValue(s, "value_train_strength", daoTrain)
                HealthDataDaoManager.setValue(s, "value_is_activity_finish", daoFinish)
                listSave.add(s)
            }

            // When no stored row was swapped, dataSave is appended as built, keeping its own
            // strengths and flag rather than the combined values.
            if (!isReplaced) {
                dataSave?.let { listSave.add(it) }
            }
        } else {
            dataSave?.let { listSave.add(it) }
        }

        // Nothing is written here; the caller must persist the returned rows.
        return listSave
    }

    /**
     * 步数数据聚类换算模块。
     * 按设备和小时分组，计算每小时的步数增量与强度，并把有变化的记录存入本地库。
     */
    fun handlerCalculateStepData(list: List<HealthEntity>): MutableList<HealthEntity> {
        val result = mutableListOf<HealthEntity>()
        val listUpdate = mutableListOf<HealthEntity>()
        
        // Rows with an empty mac are dropped, and each device is processed on its own.
        val mapData = list.filter { !TextUtils.isEmpty(it.mac) }.groupBy { it.mac }
        
        for (entry in mapData) {
            // groupBy keeps first-seen order, so after the descending sort the hours run newest
            // first. Each hour keeps the row with the largest total.
            val step = entry.value.sortedByDescending { it.time }.groupBy { DateUtil.timeHourSection(it.time) }
                .map { it.value.maxByOrNull { h -> HealthDataDaoManager.getValue(h, "value_step_total") } ?: it.value[0] }.toMutableList()
                
            for (i in step.indices) {
                val health = step[i]
                // The increment is this hour minus the next older hour, clamped at 0, and the
                // oldest hour uses its full total. For example, totals 3000, 2500 and 2600 give
                // 500, 0 and 2600.
                val shallow: Int = if (i == step.size - 1) {
                    HealthDataDaoManager.getValue(health, "value_step_total")
                } else {
                    val next = step[i + 1]
                    val s = HealthDataDaoManager.getValue(next, "value_step_total")
                    (HealthDataDaoManager.getValue(health, "value_step_total") - s).coerceAtLeast(0)
                }
                
                // Combines the walking strength derived from the increment with the row's cycle
                // and train strengths.
                val strength = StepHelp.getStrength(259, shallow, 0, 0) +
                        HealthDataDaoManager.getValue(health, "value_cycle_strength") +
                        HealthDataDaoManager.getValue(health, "value_train_strength")
                        
                if (strength != HealthDataDaoManager.getValue(health, "value_total_strength")) {
                    HealthDataDaoManager.setValue(health, "value_total_strength", strength)
                }
                // The finish flag is only ever set here, never cleared.
                if (shallow > 0) {
                    HealthDataDaoManager.setValue(health, "value_is_activity_finish", 1)
                }
                
                // The old value and presence are read before setValue so the check can see the
                // prior state. A row whose only change is its strength or finish flag is not added
                // to the update list.
                val oldShallow = HealthDataDaoManager.getValue(health, "value_step_shallow")
                val hasS = HealthDataDaoManager.hasValue(health, "value_step_shallow")
                HealthDataDaoManager.setValue(health, "value_step_shallow", shallow)
                
                // 判断是否真实更改了规则属性，只同步差异项，降低写表压力
                if (!hasS || (HealthDataDaoManager.hasValue(health, "value_step_shallow") && shallow != oldShallow)) {
                    listUpdate.add(health)
                }
            }
            result.addAll(step)
        }
        if (listUpdate.isNotEmpty()) {
            // One batched write covers the changed rows, yet the result still holds every chosen
            // row.
            dataDao.saveHealth(*listUpdate.toTypedArray())
        }
        return result
    }

    /**
     * 由每小时步数增量估算代谢数据
     */
    fun handleStepToMetData(list: List<HealthEntity>, isDesc: Boolean): MutableList<HealthEntity> {
        val result = mutableListOf<HealthEntity>()
        // Empty input gives an empty result.
        if (list.isEmpty()) return result
        
        // Grouping uses DateUtil.getHour, and the largest increment in each group is added to the
        // sum.
        val tmeps = list.groupBy { DateUtil.getHour(it.time) }
        var tempStep = 0
        for (it in tmeps) {
            tempStep += it.value.maxOf { h -> HealthDataDaoManager.getValue(h, "value_step_shallow") }
        }
        
        // Takes the last row when isDesc is false and the first row otherwise.
        val lastElement = list[if (!isDesc) list.size - 1 else 0]
        val value = JSONObject()
        // Truncates toward zero: 5000 steps give 53.56, so 53. Any sum below 94 gives 0, and then
        // no entry is returned.
        val met = (tempStep / 93.34f).toInt()
        
        if (met > 0) {
            value.put("value", met)
            // The new entry copies id, time, uid, mac, syncState and updateTime from lastElement
            // but carries type 10010 and only the met value.
            result.add(
                HealthEntity(
                    lastElement.id,
                    lastElement.time,
                    lastElement.uid,
                    lastElement.mac,
                    10010,
                    value,
                    JSONObject(),
                    lastElement.syncState,
                    lastElement.updateTime
                )
            )
        }
        return result
    }

    /**
     * Copies every field from data under the given id and stamps updateTime with the current epoch
     * seconds.
     */
    private fun convert(id: Long, uid: Int, data: HealthData): HealthEntity {
        return HealthEntity(
            id,
            data.time,
            uid,
            data.mac,
            data.type,
            data.values,
            data.otherValues,
            data.syncState,
            System.currentTimeMillis() / 1000
        )
    }

    /**
     * Buckets rows by the start of their day, keeping input order within each bucket.
     */
    fun dayGroup(list: List<HealthEntity>): Map<Long, MutableList<HealthEntity>> {
        val daoStepGroup = mutableMapOf<Long, MutableList<HealthEntity>>()
        for (healthDB in list) {
            val dayStart = DateUtil.getDayStartTime(healthDB.time)
            if (!daoStepGroup.containsKey(dayStart)) {
                daoStepGroup[dayStart] = mutableListOf()
            }
            daoStepGroup[dayStart]!!.add(healthDB)
        }
        return daoStepGroup
    }
}
