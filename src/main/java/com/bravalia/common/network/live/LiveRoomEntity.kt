/*
 * Holds the tokens, channel, user id and share link for joining a live room.
 */
package com.bravalia.common.network.live

data class LiveRoomEntity(
    val roomToken: String
    , val uidToken: String
    , val channelName: String
    , val userId: Int
    , val shareUrl: String
)
