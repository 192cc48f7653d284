/*
 * Finished job output: an image signature, image strings, and untyped resized images.
 */
package com.bravalia.common.net.entity.aigc

data class AiGcInfoResult(
    val imageSign: String,
    val images: List<String>,
    val resizedImages: Any
)
