/*
 * Holds the records parsed from the watch's sport files. A summary names the five per-sport files,
 * and the track, heart-rate, pace and kilometre or mile segment files each give a record of totals
 * plus a list of points. Int fields are also exposed as Long or Float through getters for callers
 * that need those types.
 */
package com.romilia.module.device.work.dataSync.gps

/**
 * 手表运动文件（汇总、轨迹、配速、心率、公里/英里分段）解析出的记录，由 DeviceSportAnalysis 读出
 */

/**
 * 运动汇总：汇总文件里 1 心率、2 公里分段、3 配速、4 轨迹、5 英里分段各一个文件名
 */
data class SportRecord(
    val sportType: Int,
    val recordId: Int,
    val startTimestamp: Int,
    val distance: Int,
    val duration: Int,
    val step: Int,
    val heat: Int,
    val hrFileName: String,
    val segmentKmFileName: String,
    val paceFileName: String,
    val trailFileName: String,
    val segmentMileFileName: String,
    val version: Int
) {
    /**
     * The Int is widened to Long as it stands, with no unit conversion.
     */
    val startTime: Long get() = startTimestamp.toLong()
    val kcal: Float get() = heat.toFloat()

    /** 汇总里没有心率，平均心率由心率文件给出 */
    val heartRate: Int get() = 0
}

/** 轨迹点：所在分段、时间偏移、纬度、经度 */
data class Location(val segmentIndex: Int, val timeOffset: Int, val lat: Double, val lon: Double) {
    val time: Long get() = timeOffset.toLong()
}

/**
 * list holds the points in the order parsed; segment and totalDistance are the track file's own
 * totals.
 */
data class LocusRecord(val totalDistance: Int, val duration: Int, val segment: Int, val list: List<Location>)

data class HeartRate(val timeOffset: Int, val hr: Int) {
    val time: Long get() = timeOffset.toLong()
}

data class HrRecord(val totalDistance: Int, val avgHr: Int, val maxHr: Int, val minHr: Int, val list: List<HeartRate>)

data class Pace(val distance: Int, val timeOffset: Int, val pace: Int) {
    val time: Long get() = timeOffset.toLong()
}

data class PaceRecord(val totalDistance: Int, val avgPace: Int, val maxPace: Int, val minPace: Int, val list: List<Pace>)

/** 一段（一公里或一英里）：距离、用时、步数、热量 */
data class Segment(val distance: Int, val duration: Int, val step: Int, val heat: Int) {
    /**
     * For a segment, time is its duration, not a time offset as in the other records.
     */
    val time: Long get() = duration.toLong()
}

data class SegmentRecord(val totalDistance: Int, val list: List<Segment>)
