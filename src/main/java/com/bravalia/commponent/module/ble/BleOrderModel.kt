/*
 * Holds one order: a type label, the payload bytes, a split flag that defaults to true, and a
 * mutable split count.
 */
package com.bravalia.commponent.module.ble

data class BleOrderModel(
    val type: String,
    val bytes: ByteArray,
    val isSplit : Boolean = true,
    var splitNum : Int = 0
)
