/*
 * Handles the watch's friend check. It looks up the friend at the index the watch sends, then
 * either starts pushing that friend's image or replies that the check failed.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.common.work.FriendTypeCastTool
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.module.device.work.friends.FriendImagePushBiz

/**
 * 手表校验好友（0xc1，子命令 0x01）：ab 长度 ff c1 01 序号 头像CRC(2)。
 * 已知该序号的好友时推送其头像（CRC 相同时只确认），否则回复校验失败。
 */
class FriendsAnalyzer : BleOrderAnalyzer {
    private val TAG = "FriendsAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Needs at least 9 ints: header at 0, command at 4, sub-command at 5, index at 6, CRC at 7
        // and 8.
        if (datas.size < 9 || datas[0] != 0xab || datas[4] != 0xc1 || datas[5] != 0x01) {
            return
        }
        val index = datas[6]
        // getOrNull returns null for an index out of range, so an unknown index gets the failure
        // reply and nothing is thrown.
        val friend = FriendTypeCastTool.friendAllDataArray.getOrNull(index)
        LogUtils.i(TAG, "verify friend $index known: ${friend != null}")
        // An entry without basic user data is treated the same as a missing one; the reply is
        // built with the index and 0.
        if (friend?.friendUserBasicData == null) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().verifyFriendInfo(index, 0))
            return
        }
        FriendImagePushBiz.getInstance().startPush(friend, index, datas)
    }
}
