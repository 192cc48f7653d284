/*
 * Holds one stored health reading: owner, device mac, kind, JSON value payloads, sync flags and
 * timestamps.
 */
package com.bravalia.module.data.entity

import org.json.JSONObject

data class HealthEntity(
    var id: Long = 0,

    var time: Long,

    val uid: Int,

    val mac: String,

    var type: Int,

    val value: JSONObject,

    val otherValue: JSONObject,

    var syncState: Int,

    var updateTime: Long
)
