/*
 * Pairs a type and a function code with a separate selection flag.
 */
package com.bravalia.module.bt.headset.bean

data class HeadsetKeyEntity(
    val type: Int,
    val function: Int
) {
    var select: Boolean = false
}
