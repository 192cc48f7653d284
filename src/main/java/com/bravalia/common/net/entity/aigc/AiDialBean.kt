package com.bravalia.common.net.entity.aigc

/**
 * select is a var and part of equals, so toggling it changes equality.
 */
data class AiDialBean(
    val id: Int,
    val style: String,
    val icon: String,
    val name: String,
    val keyword: String?,
    var select: Boolean = false
)
