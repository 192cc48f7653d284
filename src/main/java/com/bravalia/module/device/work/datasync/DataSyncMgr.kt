/*
 * Parses health frames from the watch into HealthData and saves them through HiDataManager. Each
 * entry point chooses a start offset and record length, records() walks the frame in fixed steps,
 * and save() stores the batch. Step batches are first passed through hourSteps on an IO coroutine,
 * which reads the local store to turn daily totals into steps per hour. Every save, even of an
 * empty batch, wakes the sync timeout.
 */
package com.bravalia.module.device.work.datasync

import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.work.TimeOutBiz
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.service.HealthDataService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

/**
 * 手表同步来的健康数据存入本地库。帧为 ab 长度(2) ff 命令 [子命令] 后接若干条记录，
 * 每条记录以时间开头（年-2000、月、日、时、分各 1 字节），多字节数值高位在前：
 * - 0xb7 步数：时间、步数(2)、卡路里(2)
 * - 0x52 睡眠：时间、睡眠类型(1)、时长分钟(2)
 * - 0x51 整点数据、0x31 单次/当前测量：时间后接该项的值（心率、血氧、压力各 1 字节，
 *   血压为收缩压、舒张压各 1 字节，体温 2 字节为 0.1℃，整点测量 V1 为心率、血氧、收缩压、舒张压，
 *   V2 再加体温）
 * - 0x32 一键测量：心率、血氧、收缩压、舒张压，时间为收到时
 * 每收到一帧都唤醒同步超时计时，数据不断时同步不结束。
 */
object DataSyncMgr {

    private const val TAG = "DataSyncMgr"

    const val TYPE_STEP = 10000
    const val TYPE_HR = 10001
    const val TYPE_BP = 10002
    const val TYPE_BO = 10003
    const val TYPE_SLEEP = 10005
    const val TYPE_PRESSURE = 10006
    const val TYPE_TEMPERATURE = 10007

    private const val TIME_LEN = 5

    /** 从 index 起的 len 字节，高位在前 */
    private fun value(datas: List<Int>, index: Int, len: Int): Int {
        var v = 0
        // Example: entries 1 and 44 with len 2 give 1 * 256 + 44 = 300.
        for (i in index until index + len) v = (v shl 8) or datas[i]
        return v
    }

    /** index 处的记录时间，秒 */
    private fun time(datas: List<Int>, index: Int): Long {
        val calendar = Calendar.getInstance()
        // clear() drops the current seconds and milliseconds, so the result falls exactly on the
        // minute.
        calendar.clear()
        // Calendar months start at zero, so a month byte of 3 becomes index 2; the local time zone
        // applies.
        calendar.set(2000 + datas[index], datas[index + 1] - 1, datas[index + 2], datas[index + 3], datas[index + 4])
        return calendar.timeInMillis / 1000
    }

    private fun now(): Long = System.currentTimeMillis() / 1000

    /**
     * 从 start 起按 recordLen 切出每条记录，交给 block 生成数据后存库
     */
    private fun records(mac: String, datas: List<Int>, start: Int, recordLen: Int, block: (Int) -> List<HealthData>) {
        val list = ArrayList<HealthData>()
        var index = start
        // Only whole records are read. Example: start 5, recordLen 9 and size 25 read records at 5
        // and 14, then stop because 23 + 9 > 25.
        while (index + recordLen <= datas.size) {
            list.addAll(block(index))
            index += recordLen
        }
        save(mac, list)
    }

    private fun save(mac: String, list: List<HealthData>) {
        // The timeout is woken before the empty check, so a frame that holds no whole record still
        // keeps the sync alive.
        TimeOutBiz.getInstance().setWake()
        if (list.isEmpty()) return
        LogUtils.i(TAG, "save ${list.size} from $mac")
        // The first item's type chooses the path for the whole batch: step batches are saved after
        // the async conversion, and other batches are saved synchronously on the calling thread.
        if (list[0].type == TYPE_STEP) GlobalScope.launch(Dispatchers.IO) { HiDataManager.saveData(*hourSteps(mac, list)) }
        else HiDataManager.saveData(*list.toTypedArray())
    }

    /**
     * 手表的步数是当天累计：每条记录的小时步数为它的累计减去该小时之前当天最后的累计（本地库与同批记录中的），
     * 如同上传时 StepHandler 的换算
     */
    private suspend fun hourSteps(mac: String, list: List<HealthData>): Array<HealthData> {
        val health: HealthDataService = ServiceManager.getService(HEALTH_DATA_SERVICE)
        // 每天的本地记录只读一次
        val stored = list.map { DateUtil.getDayStartTime(it.time) }.distinct()
            .associateWith { day -> health.queryData(HealthConfig.Builder(TYPE_STEP, day, DateUtil.getDayEndTime(day)).setMac(mac).build()) }
        for (data in list) {
            val hour = DateUtil.timeHourSection(data.time)
            val day = DateUtil.getDayStartTime(hour)
            // Combines the day's earlier totals from the store and from this batch that fall
            // before the start of the record's hour. Example: a stored total of 1000 at 09:10 and
            // a batch total of 1500 at 10:20 give the 10:20 record a last total of 1000, so its
            // hour steps are 500.
            val before = (stored.getValue(day) + list).filter { it.time in day until hour }
            val last = before.maxOfOrNull { it.getValue("value_step_total") } ?: 0
            // With no earlier total, the whole total counts for that hour; a total below an
            // earlier one is clamped to 0.
            data.setValue("value_step_shallow", (data.getValue("value_step_total") - last).coerceAtLeast(0))
        }
        return list.toTypedArray()
    }

    private fun single(type: Int, time: Long, mac: String, value: Float) = HealthData.create(type, time, mac, value)

    /**
     * createBP takes the low value before the high one, so the arguments are swapped from the
     * frame's high, low order.
     */
    private fun bp(time: Long, mac: String, high: Int, low: Int) = HealthData.createBP(TYPE_BP, time, mac, low, high, 0)

    /**
     * The raw value is in tenths of a degree: 365 becomes 36.5.
     */
    private fun temperature(time: Long, mac: String, tenth: Int) = single(TYPE_TEMPERATURE, time, mac, tenth / 10f)

    private fun valueRecords(mac: String, datas: List<Int>, valueLen: Int, block: (Long, Int) -> List<HealthData>) {
        // Value records start at 6, after the sub-command byte; block receives the record time and
        // the index just past its five time bytes.
        records(mac, datas, 6, TIME_LEN + valueLen) { block(time(datas, it), it + TIME_LEN) }
    }

    fun saveSport(mac: String, bytes: ByteArray, datas: List<Int>) {
        val name = DeviceDao.getDevice(mac)?.name ?: ""
        // Sport frames have no sub-command, so records start at 5: nine bytes each, with steps at
        // +5 and calories at +7.
        records(mac, datas, 5, TIME_LEN + 4) {
            listOf(HealthData.createStep(TYPE_STEP, time(datas, it), mac, name,
                value(datas, it + 5, 2), value(datas, it + 7, 2)))
        }
    }

    fun saveSleep(mac: String, bytes: ByteArray, datas: List<Int>) {
        // Sleep records are eight bytes long: the time, the type at +5 and the minutes at +6 and
        // +7.
        records(mac, datas, 5, TIME_LEN + 3) {
            val values = JSONObject()
            values.put("value_sleep_type", datas[it + 5])
            values.put("value_duration", value(datas, it + 6, 2))
            listOf(HealthData(time(datas, it), TYPE_SLEEP, mac, values, null, 0, null))
        }
    }

    fun saveOnceKey(mac: String, datas: List<Int>) {
        // Frames shorter than 9 ints return before save, so they do not wake the timeout; the
        // three readings all share now().
        if (datas.size < 9) return
        val t = now()
        save(mac, listOf(single(TYPE_HR, t, mac, datas[5].toFloat()), single(TYPE_BO, t, mac, datas[6].toFloat()),
            bp(t, mac, datas[7], datas[8])))
    }

    fun saveCurrentStep(mac: String, datas: List<Int>) {
        val name = DeviceDao.getDevice(mac)?.name ?: ""
        // Same layout as a sport record, but records start at 6 because of the sub-command byte.
        valueRecords(mac, datas, 4) { t, i ->
            listOf(HealthData.createStep(TYPE_STEP, t, mac, name, value(datas, i, 2), value(datas, i + 2, 2)))
        }
    }

    private fun saveOne(mac: String, datas: List<Int>, type: Int) {
        valueRecords(mac, datas, 1) { t, i -> listOf(single(type, t, mac, datas[i].toFloat())) }
    }

    private fun saveBP(mac: String, datas: List<Int>) {
        valueRecords(mac, datas, 2) { t, i -> listOf(bp(t, mac, datas[i], datas[i + 1])) }
    }

    private fun saveTemperature(mac: String, datas: List<Int>) {
        valueRecords(mac, datas, 2) { t, i -> listOf(temperature(t, mac, value(datas, i, 2))) }
    }

    fun savePressure(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_PRESSURE)

    fun saveMeasureHR(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_HR)

    fun saveMeasureBO(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_BO)

    fun saveMeasureTemperature(mac: String, datas: List<Int>) = saveTemperature(mac, datas)

    fun saveMeasureBP(mac: String, datas: List<Int>) = saveBP(mac, datas)

    /** 免疫力（phm）指标：本地库没有它的类型，只记日志 */
    fun saveMeasureIMM(mac: String, datas: List<Int>) {
        LogUtils.i(TAG, "imm data from $mac: $datas")
        // Saving an empty list stores nothing but still wakes the sync timeout.
        save(mac, emptyList())
    }

    fun hourlyMeasure1(mac: String, datas: List<Int>) {
        // Four value bytes give three items for each record: heart rate, oxygen and one blood
        // pressure.
        valueRecords(mac, datas, 4) { t, i ->
            listOf(single(TYPE_HR, t, mac, datas[i].toFloat()), single(TYPE_BO, t, mac, datas[i + 1].toFloat()),
                bp(t, mac, datas[i + 2], datas[i + 3]))
        }
    }

    fun hourlyMeasure2(mac: String, datas: List<Int>) {
        // Six value bytes: the same as V1 plus a two-byte temperature at +4, giving four items per
        // record.
        valueRecords(mac, datas, 6) { t, i ->
            listOf(single(TYPE_HR, t, mac, datas[i].toFloat()), single(TYPE_BO, t, mac, datas[i + 1].toFloat()),
                bp(t, mac, datas[i + 2], datas[i + 3]), temperature(t, mac, value(datas, i + 4, 2)))
        }
    }

    fun saveSingleHR(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_HR)

    fun saveSingleBO(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_BO)

    fun saveSingleTemperature(mac: String, datas: List<Int>) = saveTemperature(mac, datas)

    fun saveSingleBP(mac: String, datas: List<Int>) = saveBP(mac, datas)

    fun saveSingleIMM(mac: String, datas: List<Int>) = saveMeasureIMM(mac, datas)

    fun saveCurrentHR(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_HR)

    fun saveCurrentBO(mac: String, datas: List<Int>) = saveOne(mac, datas, TYPE_BO)

    fun saveCurrentBP(mac: String, datas: List<Int>) = saveBP(mac, datas)
}
