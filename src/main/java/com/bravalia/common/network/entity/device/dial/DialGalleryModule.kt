/*
 * Gson reply holder for the photo dial's colours and styles, exposed as lists that are never null.
 */
package com.bravalia.common.network.entity.device.dial

import com.google.gson.annotations.SerializedName

/**
 * The photo dial's choices (galleryDial/listStyle): text colours and styles.
 */
class DialGalleryModule {
    /**
     * Stays null when the reply omits the key; the getters below then return empty lists.
     */
    @SerializedName("colorList")
    private val colors: List<GalleryColorBean>? = null

    @SerializedName("styleList")
    private val styles: List<GalleryStyleBean>? = null

    val colorList: List<GalleryColorBean>
        @JvmName("colors") get() = colors ?: emptyList()

    val styleList: List<GalleryStyleBean>
        @JvmName("styles") get() = styles ?: emptyList()

    fun getColorList(): List<GalleryColorBean> = colorList

    fun getStyleList(): List<GalleryStyleBean> = styleList
}
