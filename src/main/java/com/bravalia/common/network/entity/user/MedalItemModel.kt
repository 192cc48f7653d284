package com.bravalia.common.network.entity.user

import java.io.Serializable

/**
 * 勋章实体类
 * @property id Int
 * @property isObtain Int
 * @property medalTypeId Int
 * @property getTime Long
 * @property medalName String
 * @property descInfo String
 * @property realNum Int
 * @property virtualNum Int
 * @property colourBigImg String
 * @property img3dAndroid String
 * @property colourlessBigImg String
 * @property gainContent String
 * @property lessGainContent String
 * @property filePath String
 */
data class MedalItemModel(
    val id: Int = 0,
    val isObtain: Int = 0,
    val medalTypeId: Int = 0,
    val getTime: Long = 0,
    val medalName: String = "",
    val descInfo: String = "",
    val realNum: Int = 0,
    val virtualNum: Int = 0,
    val colourBigImg: String = "",
    val img3dAndroid: String = "",
    val colourlessBigImg: String = "",
    val gainContent: String = "",
    val lessGainContent: String = "",
) : Serializable {
    /**
     * 文件路径
     */
    var filePath: String = ""
}
