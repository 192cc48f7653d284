/*
 * Data class whose equals, hashCode and copy ignore afterStr, which is declared outside the
 * constructor.
 */
package com.bravalia.commponent.module.translate

data class TextEntity(
    val id: Long,
    val beforeStr: String,
    var afterCode: String
) {
    var afterStr = ""

}
