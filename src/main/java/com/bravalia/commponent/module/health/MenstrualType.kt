/*
 * Immutable record of a cycle phase type, a day difference and a timestamp, with codes for each
 * phase.
 */
package com.bravalia.commponent.module.health

data class MenstrualType(
    val type: Int,
    val diffDay: Int,
    val time: Long
) {
    companion object {
        const val TYPE_MENSTRUAL = 1  // 月经期
        const val TYPE_PREGNANT = 2 // 怀孕期
        const val TYPE_SECURITY = 3 // 安全期
    }
}
