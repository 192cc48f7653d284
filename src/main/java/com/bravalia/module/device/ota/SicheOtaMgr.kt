/*
 * Unpacks a SiFli firmware zip into the OTA cache, gives each extracted file a DFU image type, and
 * starts SifliDFUService with a flash variant chosen by the current device's stored type. Progress
 * and state come back as local broadcasts to receiver, which is registered just before the start
 * call. Results reach mCallback on the main thread: 0 when the update starts, 1 with a rising
 * percent, 2 with 100 on success, -1 on failure. A run ends on DFU state 100: installing is
 * cleared, the unpacked folder is deleted, success is judged from the last progress value, then
 * the receiver is unregistered and the callback dropped.
 */
package com.bravalia.module.device.ota

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.ZipUtils
import com.sifli.siflidfu.DFUImagePath
import com.sifli.siflidfu.SifliDFUService

object SicheOtaMgr {

    private const val TAG = "SicheOtaMgr"

    /**
     * Matched exactly and case-sensitively against the names listed in the unpacked folder;
     * OUT_TINY uses upper case.
     */
    private const val OUT_APP = "outapp.bin"
    private const val OUT_LCPU = "outlcpu.bin"
    private const val OUT_LCPU_PATCH = "outlcpu_patch.bin"
    private const val OUT_RES = "outres.bin"
    private const val OUT_FONT = "outfont.bin"
    private const val OUT_DYN = "outdyn.bin"
    private const val OUT_ROOT = "outroot.bin"
    private const val OUT_EX = "outex.bin"
    private const val OUT_MUSIC = "outmusic.bin"
    private const val OUT_TINY = "outTINY.bin"
    private const val OUTCOM_OTA = "outcom_ota.bin"
    private const val CTRL_PACKET = "ctrl_packet.bin"
    private const val DIFF_PATH = "diff"

    @JvmStatic
    var installing = false // true:进行OTA
    internal val mHandler = Handler(Looper.getMainLooper())
    var mCallback: BaseCallback<Int>? = null

    @JvmStatic
    fun startSiChe(context: Context, address: String, filePath: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "otaFile = $filePath")
        // Stored before unzipping, so unzip and empty-folder failures reach the callback with -1.
        // In those cases installing is not touched and no receiver is registered.
        mCallback = callback
        // 解压
        try {
            ZipUtils.UnZipFolder(filePath, AppPath.getAppOTACache())
        } catch (e: Exception) {
            LogUtils.e(TAG, "startSiChe zip error: ${e.message}")
            mHandler.post {
                mCallback?.callback(-1, 0)
            }
            return
        }
        // 获取解压后的文件列表
        val folder = AppPath.getAppOTACache() + "ota"
        val fileNames = FileUtils.getAllDataFileName(folder)
        if (CollectionUtils.isEmpty(fileNames)) {
            LogUtils.e(TAG, "startSiChe fileNames is empty")
            mHandler.post {
                mCallback?.callback(-1, 0)
            }
            return
        }

        // Set, and code 0 posted, before the device type is read and the service is started.
        installing = true
        mHandler.post {
            mCallback?.callback(0, 0)
        }
        // 开始OTA
        val deviceMac = DeviceDao.getCurrentDeviceMac()
        val platform = DeviceLocalSupports.getType(deviceMac)
        val imageList = ArrayList<DFUImagePath>()

        // DFU image type for each unpacked file
        for (fileName in fileNames) {
            val fullPath = "$folder/$fileName"
            LogUtils.i(TAG, "fileName = $fullPath")
            // imageList keeps the order of fileNames. Names that match no case are logged and left
            // out.
            when (fileName) {
                OUT_ROOT -> imageList.add(createFile(fullPath, 3))
                OUT_RES -> imageList.add(createFile(fullPath, 3))
                OUT_EX -> imageList.add(createFile(fullPath, 5))
                OUTCOM_OTA -> imageList.add(createFile(fullPath, 6))
                OUT_TINY -> imageList.add(createFile(fullPath, 7))
                OUT_DYN -> imageList.add(createFile(fullPath, 5))
                OUT_MUSIC -> imageList.add(createFile(fullPath, 6))
                DIFF_PATH -> imageList.add(createFile(fullPath, -2))
                OUT_LCPU -> imageList.add(createFile(fullPath, 1))
                // The lcpu patch image gets type 4 on platform 8 and type 2 on every other
                // platform.
                OUT_LCPU_PATCH -> imageList.add(createFile(fullPath, if (platform == 8) 4 else 2))
                OUT_APP -> imageList.add(createFile(fullPath, 0))
                OUT_FONT -> imageList.add(createFile(fullPath, 4))
                CTRL_PACKET -> imageList.add(createFile(fullPath, -1))
                else -> LogUtils.w(TAG, "default = $fileName")
            }
        }

        // Registered before the service starts, so its first broadcasts are not missed.
        registerBroadCast()

        // Device type selects the flash variant of the DFU start call
        when (platform) {
            5, 8 -> {
                LogUtils.i(TAG, "525 ota start")
                SifliDFUService.startActionDFUNand(context, address, imageList, 1, 0)
            }
            4 -> {
                LogUtils.i(TAG, "561 ota start")
                SifliDFUService.startActionDFUNorExt(context, address, imageList, 1, 0)
            }
            else -> {
                // On the plain Nor path, the fourth argument is 1 when outcom_ota.bin was unpacked
                // and 3 otherwise.
                if (fileNames.contains(OUTCOM_OTA)) {
                    SifliDFUService.startActionDFUNor(context, address, imageList, 1, 0)
                } else {
                    SifliDFUService.startActionDFUNor(context, address, imageList, 3, 0)
                }
            }
        }


    }
    //创建文件服务对象
    private fun createFile(path: String, type: Int): DFUImagePath {
        // Each image is built from its path and type, with null as the second argument.
        return DFUImagePath(path, null, type)
    }


    @JvmStatic
    fun registerBroadCast() {
        LogUtils.d(TAG, "注册--registerBroadCast")
        val context = BaseApplication.getContext()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.sifli.siflidfu.BROADCAST_DFU_LOG")
        intentFilter.addAction("com.sifli.siflidfu.BROADCAST_DFU_STATE")
        // These action strings must match the broadcasts the SiFli service sends, or onReceive
        // never sees them.
        intentFilter.addAction("com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS")

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Kept inside the receiver, written from progress broadcasts and cleared when a run
        // ends.
        private var progress = 0

        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            when (intent.action) {
                "com.sifli.siflidfu.BROADCAST_DFU_LOG" -> LogUtils.i(TAG, "dfu log" + intent.getStringExtra("com.sifli.siflidfu.EXTRA_LOG_MESSAGE"))

                "com.sifli.siflidfu.BROADCAST_DFU_STATE" -> handlerDfuState(intent)

                "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS" -> {
                    val dfuProgress = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS", 0)
                    val dfuProgressType = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS_TYPE", 0)
                    // Only strictly rising values are posted: for 40, 40, 55 only 40 and 55 go
                    // out.
                    if (dfuProgress > progress) {
                        LogUtils.i(TAG, "progress = $dfuProgress ; progressType = $dfuProgressType")
                        mHandler.post {
                            mCallback?.callback(1, dfuProgress)
                        }
                    }
                    // The last value is kept even when lower, because the state-100 check reads it
                    // to decide the result.
                    progress = dfuProgress
                }

                else -> LogUtils.i(TAG, "onReceive else: ${intent.action}")
            }
        }

        private fun handlerDfuState(intent: Intent) {
            // Missing extras default to -1, which matches no branch.
            val dfuState = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE", -1)
            val dfuStateResult = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT", -1)
            // States 9, 1, 6 and 7 are only logged. Any other value except 100 is ignored.
            when (dfuState) {
                9 -> LogUtils.i(TAG, "DFU_IMAGE_END_RESPONSE - $dfuStateResult")
                1 -> LogUtils.i(TAG, "DFU_IMAGE_INIT_RESPONSE - $dfuStateResult")
                6 -> LogUtils.i(TAG, "DFU_IMAGE_START_REQUEST ")
                7 -> LogUtils.i(TAG, "DFU_IMAGE_START_RESPONSE - $dfuStateResult")
                // State 100 ends every run, successful or not. The result is decided by the
                // progress check inside the post.
                100 -> {
                    LogUtils.i(TAG, "关闭SDK服务,结束OTA升级 dfu_state = $dfuState dfu_state_result = $dfuStateResult")
                    installing = false
                    FileUtils.delete(AppPath.getAppOTACache() + "ota")
                    mHandler.post {
                        // A run whose last progress was 100 reports 2. Anything lower reports -1,
                        // for example a last value of 97.
                        if (progress == 100) {
                            mCallback?.callback(2, 100)
                        } else {
                            mCallback?.callback(-1, 0)
                        }
                        // Reset on the main thread so the next run's progress starts from 0 again.
                        progress = 0
                        unRegisterBroadCast()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun unRegisterBroadCast() {
        LogUtils.i(TAG, "unRegisterBroadCast - 注销广播")
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(receiver)
        // The callback is dropped here, so posts that arrive after unregistering reach no one.
        mCallback = null
    }

}
