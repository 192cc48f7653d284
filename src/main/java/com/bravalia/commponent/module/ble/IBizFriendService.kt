/*
 * ARouter provider for friend messaging. Its send methods push nickname, user id, conversation
 * lists, invites, quick replies and read receipts. The hand methods receive data as an Int list,
 * and most also take the raw ByteArray. isSyncConvFinish reports whether conversation sync has
 * ended.
 */
package com.bravalia.commponent.module.ble

import android.os.Message
import com.alibaba.android.arouter.facade.template.IProvider

interface IBizFriendService: IProvider {
    fun sendClearConv()
    fun sendBizWithMyNickName()
    fun sendUserId(userId: Int)
    fun sendConversationListBiz()
    fun sendQuickRepliesNumber()
    fun sendFriendInvite(nickname: String, userId: Long)
    fun sendFriendInviteResult(code: Int, userId: Long)
    fun sendFriendsInfo(datas: List<Int>)
    fun isSyncConvFinish(): Boolean
     fun handMsgContentBiz(data: List<Int>, bytes: ByteArray)
     fun handShortcuts(data: List<Int>, bytes: ByteArray)
    fun handVoiceBiz(data: List<Int>, bytes: ByteArray)
     fun handRecordBiz(data: List<Int>, bytes: ByteArray)
     fun handConvHasRead(datas: List<Int>)
    fun handConv(data: List<Int>, bytes: ByteArray)
     fun sendMsgHaveRead(convID: String, msgId: String)
     fun sendConvHaveRead(convID: String)
     /**
      * Takes the platform android.os.Message type, plus a flag that marks new messages.
      */
     fun sendMsgContent(msg: Message, isNewMsg: Boolean)
    fun clearConv()
}
