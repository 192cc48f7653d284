/*
 * Event with an integer type, compared against the constants here, and optional string data.
 */
package com.bravalia.fit.model.event

const val NEW_FRIEND_TYPE = 3124512
const val EDIT_FUNCTION_TYPE = 41231
const val LOCATION_HINT_TYPE = 12312
data class FriendHomeFragmentEvent(
    var type:Int,
    var data:String?
)
