/*
 * Builds parameterized SQLite queries over the health_data and sport_data tables. Each builder
 * starts with a base SELECT and its first bind values, then helpers append filter clauses and push
 * their values in the same order. The args list therefore always matches the placeholders. The day
 * and month listings compute local-calendar bounds and let SQLite's strftime group the stored
 * epoch-second times.
 */
package com.bravalia.module.data.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.SportConfig

/**
 * Builds the raw queries of the data DAOs; values go in as bind arguments. Times are epoch
 * seconds; an end time of 0 leaves the range open.
 */
object SqlHelper {

    fun createQuerySql(uid: Int, config: HealthConfig): SimpleSQLiteQuery {
        val args = arrayListOf<Any>(uid, config.type)
        val sql = StringBuilder("SELECT * FROM health_data WHERE uid = ? AND type = ?")
        // The start bound is always applied. The end bound is added only when it is positive, so
        // an end of 0 matches everything from start onward.
        appendRange(sql, args, config.startTime, config.endTime)
        if (!config.mac.isNullOrEmpty()) {
            sql.append(" AND mac = ?")
            args.add(config.mac)
        }
        sql.append(if (config.isDesc) " ORDER BY time DESC" else " ORDER BY time ASC")
        // A limit of 0 or less adds no LIMIT clause and returns every matching row.
        if (config.limit > 0) {
            sql.append(" LIMIT ?")
            args.add(config.limit)
        }
        return SimpleSQLiteQuery(sql.toString(), args.toArray())
    }

    /** The days (yyyy-MM-dd, local time) of the month around time that hold data of the type. */
    fun createQueryDay(uid: Int, type: Int, time: Long, mac: String?): SimpleSQLiteQuery =
        createQueryDistinct(uid, type, mac, "%Y-%m-%d", monthStart(time, 0), monthStart(time, 1) - 1)

    /** The months (yyyy-MM, local time) of the year around time that hold data of the type. */
    fun createQueryMonth(uid: Int, type: Int, time: Long, mac: String?): SimpleSQLiteQuery {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = time * 1000
        // Moves to local midnight on January 1. Calendar.set keeps the old milliseconds, but the
        // division by 1000 drops them.
        calendar.set(calendar.get(java.util.Calendar.YEAR), 0, 1, 0, 0, 0)
        val start = calendar.timeInMillis / 1000
        calendar.add(java.util.Calendar.YEAR, 1)
        // The end is next year's January 1 minus one second, which suits the inclusive BETWEEN.
        return createQueryDistinct(uid, type, mac, "%Y-%m", start, calendar.timeInMillis / 1000 - 1)
    }

    fun createSportQuery(uid: Int, config: SportConfig, count: Boolean): SimpleSQLiteQuery {
        val args = arrayListOf<Any>(uid)
        val sql = StringBuilder(if (count) "SELECT COUNT(*) FROM sport_data" else "SELECT * FROM sport_data")
        sql.append(" WHERE uid = ?")
        appendRange(sql, args, config.startTime, config.endTime)
        appendIn(sql, args, "type", config.typeList)
        appendIn(sql, args, "syncState", config.synStateList)
        if (!config.mac.isNullOrEmpty()) {
            sql.append(" AND mac = ?")
            args.add(config.mac!!)
        }
        // A COUNT(*) query returns one row, so ordering and limit are skipped for it.
        if (!count) {
            sql.append(if (config.isDesc) " ORDER BY time DESC" else " ORDER BY time ASC")
            if (config.limit > 0) {
                sql.append(" LIMIT ?")
                args.add(config.limit)
            }
        }
        return SimpleSQLiteQuery(sql.toString(), args.toArray())
    }

    private fun createQueryDistinct(
        uid: Int, type: Int, mac: String?, format: String, start: Long, end: Long
    ): SimpleSQLiteQuery {
        // The format comes first because its placeholder in strftime precedes those in WHERE.
        val args = arrayListOf<Any>(format, uid, type, start, end)
        val sql = StringBuilder("SELECT DISTINCT strftime(?, time, 'unixepoch', 'localtime') AS day FROM health_data")
        sql.append(" WHERE uid = ? AND type = ? AND time BETWEEN ? AND ?")
        if (!mac.isNullOrEmpty()) {
            sql.append(" AND mac = ?")
            args.add(mac)
        }
        sql.append(" ORDER BY day ASC")
        return SimpleSQLiteQuery(sql.toString(), args.toArray())
    }

    private fun appendRange(sql: StringBuilder, args: MutableList<Any>, start: Long, end: Long) {
        sql.append(" AND time >= ?")
        args.add(start)
        if (end > 0) {
            sql.append(" AND time <= ?")
            args.add(end)
        }
    }

    private fun appendIn(sql: StringBuilder, args: MutableList<Any>, column: String, values: List<Int>) {
        // An empty list adds no filter, so every type or state matches.
        if (values.isEmpty()) return
        sql.append(" AND ").append(column).append(" IN (")
        // Emits one placeholder per value, for example [3, 5] becomes "type IN (?,?)".
        sql.append(values.joinToString(",") { "?" }).append(")")
        args.addAll(values)
    }

    /**
     * Example: a time on 15 March with addMonths 1 gives local 1 April 00:00. createQueryDay
     * subtracts one second from that to end the March range.
     */
    private fun monthStart(time: Long, addMonths: Int): Long {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = time * 1000
        calendar.set(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), 1, 0, 0, 0)
        calendar.add(java.util.Calendar.MONTH, addMonths)
        return calendar.timeInMillis / 1000
    }
}
