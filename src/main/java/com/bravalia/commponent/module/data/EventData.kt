package com.bravalia.commponent.module.data

import com.bravalia.common.storage.UserDao

/**
 * One page visit (optType 1) or click (optType 2), kept in the local store until PageEventManager
 * uploads it. timeStamp is in milliseconds, residenceTime in seconds.
 */
class EventData(
    var id: Long = 0,
    var optType: Int = 0,
    var optKey: String = "",
    var residenceTime: Long = 0,
    var otherValue: String = "",
    var deviceNumber: String = "",
    var cityName: String = "",
    var provinceName: String = "",
    var app_version: String = "",
    var isUpload: Boolean = false,
    var countryName: String = "",
    var countryCode: String = "",
    var provinceCode: String = "",
    var cityCode: String = "",
    var userId: Int = 0,
    var userName: String = "",
    var remainIntegral: Int = 0,
    /** 1: Android */
    var os_type: Int = 1,
    var areaType: Int = 1,
    var timeStamp: Long = System.currentTimeMillis()
) {

    override fun toString(): String {
        return "EventData(id=$id, optType=$optType, optKey='$optKey', residenceTime=$residenceTime, " +
                "otherValue='$otherValue', timeStamp=$timeStamp)"
    }

    companion object {
        /**
         * Stamps the event with the signed-in user (uid, nickname, points), if any, and the time now.
         */
        fun createEventData(
            optType: Int, optKey: String, residenceTime: Long, otherValue: String?,
            deviceNumber: String?, cityName: String?, provinceName: String?, appVersion: String?,
            isUpload: Boolean, countryName: String?, countryCode: String?, provinceCode: String?,
            cityCode: String?
        ): EventData {
            val user = UserDao.getUser()
            return EventData(
                optType = optType,
                optKey = optKey,
                residenceTime = residenceTime,
                otherValue = otherValue ?: "",
                deviceNumber = deviceNumber ?: "",
                cityName = cityName ?: "",
                provinceName = provinceName ?: "",
                app_version = appVersion ?: "",
                isUpload = isUpload,
                countryName = countryName ?: "",
                countryCode = countryCode ?: "",
                provinceCode = provinceCode ?: "",
                cityCode = cityCode ?: "",
                userId = user?.uid ?: 0,
                userName = user?.nickname ?: "",
                remainIntegral = user?.integralScore ?: 0
            )
        }
    }
}
