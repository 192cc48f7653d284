/*
 * Holds a notice title and an integer show flag; both properties can be reassigned.
 */
package com.bravalia.common.network.entity.other

data class MessageNotice(
    var isShow: Int,
    var title: String,
)
