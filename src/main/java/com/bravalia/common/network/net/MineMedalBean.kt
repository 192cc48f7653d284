/*
 * Data holder pairing a medal count with its list of medal entries.
 */
package com.bravalia.common.network.net

import com.bravalia.common.storage.model.MedalModel

data class MineMedalBean(
    val count: Int,
    val list: List<MedalModel.MedalListBean>
)
