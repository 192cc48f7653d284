/*
 * Holds one saved conversation: its id, title, timestamp and ChatEntity list.
 */
package com.bravalia.module.ai.robot

class ChatHistory(
    var id:Long = 0,
    var title:String ="",
    var timeStamp:Long = 0,
    var data:List<ChatEntity> = arrayListOf()
)
