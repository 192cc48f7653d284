package com.bravalia.common.net.entity.aigc

/**
 * isSelect is a var and part of equals, so toggling it changes equality.
 */
data class AiDialBean(
    val id: Int,
    val style: String,
    val icon: String,
    val name: String,
    val keyword: String?,
    var isSelect: Boolean = false
)
