/*
 * Serializable record of a translation: id, source and target languages, creation time.
 */
package com.bravalia.module.jacket.bean

import java.io.Serializable

data class TransBean(
    val id: String,
    val sourceLan: String,
    val transLan: String,
    val createTime: Long
):Serializable
