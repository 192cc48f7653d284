/*
 * Parses incoming device frames and hands them to the AI robot, music or translation helpers.
 * analyzeOrder checks the header, then routes on the group byte at index 4. Each handler branches
 * on the sub-command at index 5 and reads its argument at index 6 when one is needed.
 */
package com.bravalia.module.sound.order

import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.module.ai.trans.AiOneTransHelper
import com.bravalia.module.sound.music.AiMusicDeviceHelper

class SoundAnalyzer : BleOrderAnalyzer {

    val TAG="SoundAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {

        if (datas.size < 6) {
            return
        }
        // Entries are compared as ints, so the list must hold unsigned values; 0xea has to arrive
        // as 234, not -22.
        if (datas[0] != 0xea) {
            return
        }

        val cmd = datas[4]
        // Groups other than 0x24, 0x25 and 0x26 fall through with no action.
        when (cmd) {
            0x24 -> {
                handlerAiRobot(datas)
            }
            0x25 -> {
                handlerAiMusic(datas)
            }
            0x26 -> {
                handlerAiTran(datas)
            }
        }
    }

    private fun handlerAiMusic(orderList: MutableList<Int>) {
        // The check sits before the branch, so a 6-entry 0x25 frame is dropped even for 0x06,
        // which never reads index 6.
        if (orderList.size < 6 + 1) {
            return
        }
        val cmd = orderList[5]
        val value = orderList[6]
        LogUtils.d(TAG,"0x25 value = $value")
        when (cmd) {
            0x01 -> {
                // Only value 0 requests the list; any other value with sub-command 0x01 does
                // nothing.
                if (value == 0x00) {//获取音乐列表
                    AiMusicDeviceHelper.deviceGetMusicList()
                }
            }
            0x05 -> {//播放请求命令
                AiMusicDeviceHelper.playMusic(value)
            }
            0x06 -> {//当前正在播放的歌曲
                AiMusicDeviceHelper.getCurrentMusic()
            }
            0x08 -> {//控制
                AiMusicDeviceHelper.controlMusic(value)
            }
        }
    }

    private fun handlerAiTran(orderList: MutableList<Int>) {
        // Sub-command 0x01 needs only six entries, so the length check sits inside the 0x08
        // branch.
        val cmd = orderList[5]
        when (cmd) {
            0x01 -> {//启动翻译
                AiOneTransHelper.transferLang()
            }
            0x08 -> {//暂停录音
                if (orderList.size < 6 + 1) {
                    return
                }
                val value = orderList[6]
                when (value) {
                    0x01 -> {
                        ServiceManager.getAiService().stopPlayTts()
                    }
                    0x02 -> {
                        AiOneTransHelper.startPlayOrStopTts()
                    }
                }
            }
        }
    }

    private fun handlerAiRobot(orderList: MutableList<Int>) {
        val cmd = orderList[5]
        when (cmd) {
            0x03 -> {//选择拍照，或者录音指令
                if (orderList.size < 6 + 1) {
                    return
                }
                val value = orderList[6]
                // Only value 0x01 stops TTS playback; the other values named in the comment reach
                // no branch here.
                if (value == 0x01) {//录音返回（1，无声/部检测到 2，有声， 3，结束当前录音并转圈圈等待ai回复。ai回复的音频内容将通过单独的文件传输协议传输过去
                    ServiceManager.getAiService().stopPlayTts()
                }
            }
        }
    }
}
