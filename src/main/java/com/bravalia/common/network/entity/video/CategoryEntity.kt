/*
 * Describes a selectable category level whose childLevel holds nested CategoryEntity values,
 * forming a tree.
 */
package com.bravalia.common.network.entity.video

import androidx.annotation.Keep

@Keep
data class CategoryEntity(
    var levelName: String,
    var levelId: Int,
    var childLevel: List<CategoryEntity>,
    var isSelected: Boolean
)
