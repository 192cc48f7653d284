package com.bravalia.commponent.module.sport

/**
 * The live figures of the workout in progress, as the sport service hands them to the screen and
 * to the watch: duration in seconds, distance in metres, pace in seconds per km (per mile for a
 * miles user), speed in m/s.
 * paceData and milePaceData hold the last whole kilometre or mile, or null before the first one.
 */
class SportCacheData {
    var type: Int = 0
    var duration: Int = 0
    var distance: Int = 0
    var step: Int = 0
    var kcal: Float = 0f
    var pace: Int = 0
    var speed: Float = 0f
    var heart: Int = 0
    var climb: Double = 0.0
    var decline: Double = 0.0
    var altitude: Double = 0.0
    /** -1 while no GPS fix is known. */
    var gpsAccuracy: Int = -1
    var paceData: SportPaceEntity? = null
    var milePaceData: SportPaceEntity? = null
    var otherEntity: SportOtherEntity = SportOtherEntity()
}
