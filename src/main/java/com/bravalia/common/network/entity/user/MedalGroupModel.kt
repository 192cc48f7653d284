package com.bravalia.common.network.entity.user

import java.io.Serializable

/**
 * 勋章组实体类
 * @property typeTitle String
 * @property medalTypeId Int
 * @property medalInfoVoList List<MedalItemModel>
 * @property isExpand Boolean
 */
data class MedalGroupModel(
    val typeTitle: String = "",
    val medalTypeId: Int,
    val medalInfoVoList: List<MedalItemModel> = ArrayList<MedalItemModel>(),
) : Serializable {
    /**
     * 是否展开
     */
    var isExpand: Boolean = false
}
