package com.bravalia.common.network.entity.device

/**
 * One style of the photo dial (getCustomizeDialList): its preview image, the text colour as
 * "r,g,b" and the watch's font number. isSelect is the screen's own choice.
 */
class DialStyleModel(
    var imgUrl: String = "",
    var color: String = "",
    var font: Int = 0,
    var isSelect: Boolean = false
)
