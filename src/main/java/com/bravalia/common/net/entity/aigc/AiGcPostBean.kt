/*
 * Submit request body; userId is mutable, and token has a default.
 */
package com.bravalia.common.net.entity.aigc

data class AiGcPostBean(
    var userId: String,
    val token: String = "YOUR_API_TOKEN",
    val params: AiGcSubmitParams
)
