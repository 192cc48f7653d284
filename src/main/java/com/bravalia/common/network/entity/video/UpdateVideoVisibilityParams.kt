/*
 * Holds a category id and its visibility, which default to zero and "public".
 */
package com.bravalia.common.network.entity.video

data class UpdateVideoVisibilityParams(
    var categoryId: Int = 0,
    var categoryVisibility: String = "public"
)
