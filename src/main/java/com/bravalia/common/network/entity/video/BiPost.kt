/*
 * Describes one user action on an item, with timing, scene, experiment, trace, device and location
 * fields.
 */
package com.bravalia.common.network.entity.video

data class BiPost(val userId: String,
                  val itemId: String,
                  val action: String,
                  val actionTime: Long,
                  val actionValue: String,
                  val position: String,
                  val originPosition: String,
                  val sceneId: String,
                  val expIds: String,
                  val traceId: String,
                  val deviceId: String,
                  val latitude: String,
                  val longitude: String,
                  val deviceModel: String = "",
                  var deviceOs: String = "",
                  val country: String = ""
) {
    /**
     * Prints only user, item, action, value and both position fields, leaving out time, ids,
     * device and coordinates.
     */
    override fun toString(): String {
        return "BiPost(userId='$userId', itemId='$itemId', action='$action', actionValue='$actionValue', position='$position', originPosition='$originPosition')"
    }
}
