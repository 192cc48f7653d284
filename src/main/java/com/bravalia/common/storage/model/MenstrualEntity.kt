/*
 * Serializable record holding startTime, severalDay, cycle and updateTime, all of them mutable.
 */
package com.bravalia.common.storage.model

import java.io.Serializable

data class MenstrualEntity(var startTime: Long, var severalDay: Int, var cycle: Int, var updateTime: Long): Serializable
