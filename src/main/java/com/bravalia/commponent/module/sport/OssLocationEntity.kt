/*
 * Holds one location sample and turns it into a JSONObject with fixed keys. The unit flags are
 * typed Any, so toJson turns each one into a boolean.
 */
package com.bravalia.commponent.module.sport

import org.json.JSONException
import org.json.JSONObject

class OssLocationEntity {
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var timeStamp: Long = 0
    private var speed = 0f
    private var altitude: Double = 0.0
    private var accuracy = 0f
    private val isKM: Any = false
    private val isMile: Any = isKM

    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("latitude", latitude)
            json.put("longitude", longitude)
            json.put("timeStamp", timeStamp)
            json.put("speed", speed)
            json.put("altitude", altitude)
            json.put("accuracy", accuracy)
            // Because isKM is typed Any, it may hold either 1 or true; both become JSON true, and
            // any other value becomes false.
            json.put("isKM", isKM == 1 || isKM == true)
            json.put("isMile", isMile == 1 || isMile == true)
        } catch (e: JSONException) {
            // A failed put is only printed, so the caller still gets an object holding whatever
            // keys were added before the failure.
            e.printStackTrace()
        }

        return json
    }
}
