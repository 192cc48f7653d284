/*
 * Holds a function's id, name and an integer isFree flag.
 */
package com.bravalia.common.network

data class FreeModel(
    val functionId: Long,
    val functionName: String,
    val isFree: Int
)
