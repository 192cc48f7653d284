/*
 * Image item with a path, a mutable selection flag and an isAdd flag, all defaulted.
 */
package com.bravalia.feature.device.bean

data class CustomImgModel(
    val path:String = ""
    , var isSelect:Boolean = false
    , val isAdd:Boolean = false
)
