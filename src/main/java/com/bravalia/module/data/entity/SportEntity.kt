package com.bravalia.module.data.entity

import org.json.JSONArray
import org.json.JSONObject

/**
 * One workout row of the local store. Times are epoch seconds, duration in seconds, distance in
 * metres; expand holds the SportOtherEntity summary and courseRecord the course, both as JSON; the
 * arrays hold the per-second samples, paces and location segments.
 */
data class SportEntity(
    var id: Long = 0,
    var uid: Int,
    var mac: String,
    var type: Int,
    var time: Long,
    var duration: Int,
    var distance: Int,
    var step: Int,
    var kcal: Float,
    var heartRate: Int,
    var syncState: Int,
    var deviceName: String,
    var expand: JSONObject,
    var courseRecord: JSONObject?,
    var seconds: JSONArray,
    var heartRates: JSONArray,
    var altitudes: JSONArray,
    var stepFrequencs: JSONArray,
    var paces: JSONArray,
    var locations: JSONArray
)
