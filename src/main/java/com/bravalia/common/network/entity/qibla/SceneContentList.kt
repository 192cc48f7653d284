/*
 * Pairs a paragraph count with a mutable paragraph list that starts empty; total is set on its own
 * and is not derived from the list.
 */
package com.bravalia.common.network.entity.qibla

data class SceneContentList(
    var total: Int = 0,
    var list: MutableList<SceneContentBean> = mutableListOf()
)
