/*
 * Handles command 0xE7 frames from the watch. Action 0 (the watch asks) and action 1 (the watch
 * replies) both go to sendMenstrualData. That method builds a CRC from the stored data's update
 * time and the chosen month, then compares it with the CRC the watch sent. On a mismatch it pushes
 * that month's data. On a match it confirms with check data, but only for action 0.
 */
package com.bravalia.module.device.work.analyzer

import com.blankj.utilcode.util.GsonUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.utils.ByteUtils
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.commponent.module.health.MenstrualUtils

/**
 * 类型：生理期指令
 */
class MenstrualAnalyzer :BleOrderAnalyzer{
    /**
     * Fetched once when the analyzer is built and reused for every reply.
     */
    private val mService = ServiceManager.getDeviceService()

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas:List<Int>) {
          /*
               命令ID：0xE7
               Action：datas[5]
               Mon：datas[6]
        */
        if(datas.size<8){
            return
        }
        if(datas[4]==0xE7){
                when(datas[5]){
                    0->{LogUtils.i("MenstrualAnalyzer","主动获取")
                        sendMenstrualData(datas,bytes)
                    }
                    1->{LogUtils.i("MenstrualAnalyzer","应答数据")
                        sendMenstrualData(datas,bytes)
                    }
                }
        }
    }

    private fun sendMenstrualData(datas:List<Int>,bytes: ByteArray){
        val data = MenstrualManager.getData() ?: run{
            // With no stored data, the watch gets check data with flag 0 and nothing more.
            mService.sendData(BleOrderManager.getWatchService().sendMenstrualCheckData(datas[6], 0))
            return
        }
        // Maps the requested month to an offset from now: 0 gives the previous month, 1 the
        // current month and 2 the next month. Any other value falls back to the current month.
        val mon = when(datas[6]){
            0->{-1}
            1-> 0
            2->1
            else ->0
        }
        // Reads a big-endian 16-bit value, so bytes 0x12 and 0x34 give 0x1234, which is 4660. It
        // is -1 when the frame is too short.
        val hostCrc = if (bytes.size > 8) ((bytes[7].toInt() and 0xff) shl 8) +(bytes[8].toInt() and 0xff) else -1
        // Computed from updateTime joined with the month number of the target time, taken after
        // the millisecond value is divided by 1000.
        val crcTable = CommonUtil.crcTable(ByteUtils.hexStringToBytes("${data.updateTime}${DateUtil.getMonth(DateUtil.addMonth(System.currentTimeMillis(),mon)/1000)}"))
        LogUtils.i("MenstrualAnalyzer", "hostCrc = $hostCrc crcTable = $crcTable")
        if (hostCrc != crcTable) {
            val month = DateUtil.addMonth(System.currentTimeMillis(),mon)/1000
            val watchMonthlyData = MenstrualUtils.createMonth(month,data)
            LogUtils.i("MenstrualAnalyzer", "数据 ${GsonUtils.toJson(watchMonthlyData)}")
            BleOrderManager.getWatchService().sendMenstrualInfo(watchMonthlyData,crcTable)
        }else{
            // A reply whose CRC already matches ends here with nothing sent.
            if(datas[5] == 1) return   //应答数据不应答
            mService.sendData(BleOrderManager.getWatchService().sendMenstrualCheckData(datas[6], 1))
        }
    }
}
