/*
 * Holds one medal's obtained flag, texts, image, id and count as a serializable value.
 */
package com.bravalia.common.network.entity.user

import java.io.Serializable

/**
 * Every property is required and mutable.
 */
data class OldMedalModel(
    var isObtain: Boolean,
    var medalContent: String,
    var medalId: Int,
    var medalImage: String,
    var medalNum: Long,
    var medalTitle: String
) : Serializable
