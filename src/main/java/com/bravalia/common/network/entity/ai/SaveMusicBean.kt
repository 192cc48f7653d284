/*
 * Holds a music result for a business id; remark defaults to empty when omitted.
 */
package com.bravalia.common.network.entity.ai

data class SaveMusicBean(
    val businessId: String,
    val musicResult : String,
    val remark : String = "",
)
