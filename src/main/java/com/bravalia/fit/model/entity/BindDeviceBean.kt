/*
 * Holds a device entry with two image values and a selection flag.
 */
package com.bravalia.fit.model.entity

data class BindDeviceBean(
    val id: Int,
    val name: String,
    val image: Int,
    val imageS: Int
) {
    /**
     * It is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var select: Boolean = false
}
