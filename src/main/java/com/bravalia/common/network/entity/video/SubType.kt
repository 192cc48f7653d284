/*
 * Describes one report reason; its subType list nests more SubType values, forming a tree.
 */
package com.bravalia.common.network.entity.video

import java.io.Serializable

data class SubType(
    val reportType: String,
    val reportDesc: String,
    val reportDetail: String,
    val proofRequired: Boolean,
    val subType: List<SubType>
) : Serializable
