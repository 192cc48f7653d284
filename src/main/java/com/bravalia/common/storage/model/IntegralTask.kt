/*
 * Points task record whose isOver and currentValue hold mutable progress.
 */
package com.bravalia.common.storage.model

/**
 * 积分任务
 */
data class IntegralTask(
    val id: Int = 0,
    val taskName: String = "",
    val taskType: Int = 0,
    val taskScore: Int = 0,
    val comparingValue: Int = 0,
    var isOver: Int = 0,
    var currentValue: Float = 0f,
){
    /**
     * Adds to the progress instead of replacing it, so from 0, adding 2.5 and then 1.5 gives 4.0.
     */
    fun addCurrentValue(currentValue: Float){
        this.currentValue += currentValue
    }
}
