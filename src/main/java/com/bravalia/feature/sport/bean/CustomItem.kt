package com.bravalia.feature.sport.bean

/**
 * A choice of the trail replay's style panel: its picture (an address, or else a resource), its
 * label, the value it stands for, and whether it is chosen.
 */
class CustomItem(
    val imgUrl: String?,
    val imgResId: Int = 0,
    val label: String? = null,
    val type: Int = 0,
    var isCheck: Boolean = false
) {
    var check: Boolean
        get() = isCheck
        set(value) {
            isCheck = value
        }
}
