/*
 * Reacts to the device's replies during a block-by-block image send that NucleicAcidHandler
 * drives. Reply code 0 lets the handler send the block the device names, and codes 1 and 2 both
 * end the transfer by sending switchSpeed(false) and closing the loading dialog.
 */
package com.bravalia.module.device.work.analyzer

import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.BleOrderAnalyzer
import com.bravalia.module.device.work.nucleicAcid.NucleicAcidHandler
import java.math.BigInteger

class NucleicAcidCodeAnalyzer : BleOrderAnalyzer {

    companion object {
        const val TAG = "NucleicAcidCodeAnalyzer"
    }

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Only frames whose first value is 229 are handled, and any other frame is ignored.
        when(datas[0]){
            229 ->{
                analyzeData(bytes)
            }
        }
    }

    private fun analyzeData(bytes: ByteArray) {
        // Signum 1 reads bytes 2 and 3 as unsigned big-endian, so 0x01,0x2C gives 300 and
        // 0xFF,0xFF gives 65535, never a negative number.
        val currentNum = BigInteger(1, byteArrayOf(bytes[2], bytes[3])).toInt()
        LogUtils.i(
            TAG,
            "设备回复信息 = " + bytes[4] + "  当前块号 = " + currentNum
        )
        when (bytes[4]) {
            0.toByte() -> {
                LogUtils.d(TAG, "继续发。")
                if (NucleicAcidHandler.instance.status == 0) {
                    NucleicAcidHandler.instance.sendImageD5(currentNum)
                }
            }
            1.toByte() -> {
                LogUtils.i(TAG, "发送结束了。")
                ServiceManager.deviceService.sendData(BleOrderManager.watchService.switchSpeed(false))
                LoadingDialog.dismissLoading()
            }
            2.toByte() -> {
                LogUtils.d(TAG, "发送错误了。")
                ServiceManager.deviceService.sendData(BleOrderManager.watchService.switchSpeed(false))
                LoadingDialog.dismissLoading()
            }
        }
    }
}
