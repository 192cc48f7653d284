/*
 * Holds a custom dial's colour, font and location, set at construction, plus mutable flags, image
 * paths and two-element resolution arrays filled in later.
 */
package com.bravalia.commponent.module.device.work

data class CustomDialBean(
    val R: Int,
    val G: Int,
    val B: Int,
    val font: Int,
    val location: Int
){
    val resolution = IntArray(2)
    val pathsList: MutableList<String> = mutableListOf()
    var isAiAlbumType = false
    var isAiClassify = false
    var isNewStyle = false
    var isPuzzle = false
    var isThumb = false
    var functionType = -1
    var thumbResolution: IntArray = IntArray(2)
}
