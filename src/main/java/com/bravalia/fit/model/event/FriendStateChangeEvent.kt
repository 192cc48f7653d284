/*
 * Event pairing an add, delete or edit type code with a user id.
 */
package com.bravalia.fit.model.event

const val FRIEND_ADD_TYPE = 333
const val FRIEND_DELETE_TYPE = 334
const val FRIEND_EDIT_TYPE = 335
data class FriendStateChangeEvent(
    val type: Int,
    var userId: Long
)
