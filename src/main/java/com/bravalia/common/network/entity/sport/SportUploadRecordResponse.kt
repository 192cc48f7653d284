package com.bravalia.common.network.entity.sport

import java.io.Serializable

/**
 * The server's answer to a submitted workout: its type and times, how many workouts the user has
 * now, and the personal bests it sets (0 where it sets none). Distances in metres, times in
 * seconds, pace in seconds a km, speed in m/s.
 */
class SportUploadRecordResponse : Serializable {
    var sportTypeId: Int = 0
    var startingTime: Long = 0
    var appTime: Long = 0
    var sportCount: Int = 0
    var farthestDistance: Int = 0
    var longestTime: Int = 0
    var bestPace: Int = 0
    var bestSpeed: Float = 0f
    var shortestTimeThreeKm: Int = 0
    var shortestTimeFiveKm: Int = 0
    var shortestTimeTenKm: Int = 0
    var shortestTimeHalfMarathon: Int = 0
    var shortestTimeFullMarathon: Int = 0
}
