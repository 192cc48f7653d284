/*
 * Packs watch-face images or photos into zip archives in the app's OTA cache and hands the dial
 * archives to SifliWatchfaceService for transfer to the current device. A dial transfer starts in
 * startPushAigcDial or startPushCustomDial, which store a single shared callback in mCallback,
 * register the local broadcast receiver and set installing. The receiver turns the service's
 * progress and state broadcasts into callback codes on the main thread: 0 start, 1 progress, 2
 * success, -1 failure and 3 cleanup. The state broadcast ends the transfer by clearing installing,
 * dropping the callback and unregistering. The camera and picture helpers only build a zip and
 * return its path, or null if zipping fails.
 */
package com.bravalia.module.device.trans

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.FileIOUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.common.utils.ChipHelp
import com.bravalia.common.utils.FileUtils
import com.bravalia.common.utils.SicheUtils
import com.bravalia.common.utils.ZipUtils
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.work.CustomDialBean
import com.sifli.ezip.sifliEzipUtil
import com.sifli.watchfacelibrary.SifliWatchfaceService

/**
 * description : 思澈trans
 */
object SicheTransferMgr {
    private const val TAG = "SicheTransferMgr"
    /**
     * Only one transfer can be tracked at a time, because each start method overwrites this slot.
     * It is set to null after the final cleanup code (3) is delivered.
     */
    var mCallback: BaseCallback<Int>? = null

    /**
     * All callback invocations are posted here, so listeners always run on the main thread,
     * whichever thread produced the event.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // 是否正在安装
    var installing = false

    /**
     * Holds the last progress value seen, so a repeated value does not produce another code-1
     * callback.
     */
    private var preProgress = 0
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered only for the two watch-face actions added in registerBroadcastReceiver,
            // so the else branch only logs.
            when (val action = intent.action) {
                "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE" -> {
                    val watchfaceState = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1)
                    val watchfaceRsp = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE", -1)
                    LogUtils.i(TAG, "watchfaceState: $watchfaceState watchfaceRsp: $watchfaceRsp")

                    // A state of 0 counts as success; any other value, including the -1 default
                    // for a missing extra, counts as failure.
                    if (watchfaceState == 0) {
                        LogUtils.i(TAG, "文件传输成功")
                        mHandler.post { mCallback?.callback(2, 100) }
                    } else {
                        LogUtils.i(TAG, "文件传输失败： watchfaceState: $watchfaceState watchfaceRsp: $watchfaceRsp")
                        // Response codes 33 and 37 are only logged as lack of space on the watch;
                        // they are reported to the callback like any other failure.
                        if (watchfaceRsp == 33 || watchfaceRsp == 37) LogUtils.i(TAG, "文件传输失败： 表空间不足")
                        mHandler.post { mCallback?.callback(-1, 0) }
                    }
                    // This is posted after the result callback, and the main looper runs posts in
                    // order. The listener therefore sees 2 or -1 before 3, and mCallback is nulled
                    // only after both.
                    mHandler.post {
                        // 无论成功失败都清理缓存
                        mCallback?.callback(3, 0)
                        mCallback = null
                    }
                    // These run right away, not through mHandler, so installing is already false
                    // before the posted callbacks run.
                    installing = false
                    unregisterBroadcastReceiver()
                }

                "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS" -> {
                    val progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1)
                    // For example, broadcasts of 40, 40 and 41 produce callbacks only for 40 and
                    // 41.
                    if (progress != preProgress) {
                        LogUtils.i(TAG, "文件传输进度： $progress")
                        mHandler.post { mCallback?.callback(1, progress) }
                    }
                    preProgress = progress
                }

                else -> {
                    LogUtils.w(TAG, "啥也不是--: $action")
                }
            }
        }
    }

    /**
     * 思澈ai映型表盘
     */
    fun startPushAigcDial(bitmap: Bitmap, thumbBitmap: Bitmap?, fileName: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "思澈aigc表盘传输开始")
        // The caller's callback is stored directly, so code 3 here only forwards; any cache
        // cleanup is left to that callback.
        mCallback = callback
        mHandler.post { mCallback?.callback(0, 0) }
        installing = true
        val currentDevice = DeviceDao.getCurrentDeviceMac()
        val type = DeviceLocalSupports.getType(currentDevice)
        val newPath = SicheUtils.isNewPath(type)
        val boardType = SicheUtils.getBoardType(type)
        // The full image and the optional thumbnail are written to this folder, and the whole
        // folder is then zipped.
        val tempPath = "${AppPath.getAppOTACache()}ex/resource/"
        // 大图
        val filePath = FileUtils.createFileWithBytes(
            sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1, boardType), tempPath, "$fileName.bin"
        )
        LogUtils.i(TAG, "创建的文件路径----$filePath")
        // 缩略图
        if (thumbBitmap != null) {
            val filePath = FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(thumbBitmap), "rgb888", 0, 1, boardType), tempPath, "${fileName}_thum.bin"
            )
            LogUtils.i(TAG, "创建的文件路径----$filePath")
        }
        val zipPath = "${AppPath.getAppOTACache()}ex/$fileName.zip"
        // The entry prefix depends on SicheUtils.isNewPath for the device type: "dyn/resource/"
        // when it returns true, otherwise "/ex/resource/".
        var allName = if (newPath) "dyn/resource/" else "/ex/resource/"
        try {
            ZipUtils.zipMoreFolder(tempPath, zipPath, allName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈aigc表盘传输开始 unzip error")
            // The receiver is not registered yet on this path, so the failure is reported here,
            // and mCallback is not cleared.
            mHandler.post {
                mCallback?.callback(-1, 0)
                mCallback?.callback(3, 0)
            }
            installing = false
            return
        }
        // 开始传输
        val mac = ServiceManager.getDeviceService().currentDeviceMac
        // startTransfer registers the receiver before starting the service, so the first
        // broadcasts from the service are not missed.
        startTransfer(zipPath, mac, 3)
    }


    /**
     * 思澈自定义表盘
     */
    fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "思澈自定义表盘开始")
        // Wraps the caller's callback so that every code is first turned into a watch notification
        // or cleanup step, and is then forwarded unchanged.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                when (code) {
                    0 -> sendTransferState(bean, true, true)
                    -1 -> sendTransferState(bean, false, false)
                    2 -> {
                        // On success, the watch gets a finished-OK state and then the dial style
                        // settings.
                        sendTransferState(bean, false, true)
                        setStyle(bean)
                    }

                    // Deletes the whole ex cache folder, which holds the temp resources and the
                    // zip that the dial builders created.
                    3 -> com.blankj.utilcode.util.FileUtils.delete("${AppPath.getAppOTACache()}ex")
                }
                callback.callback(code, t)
            }
        }
        // 开始操作
        registerBroadcastReceiver()
        mHandler.post { mCallback?.callback(0, 0) }
        installing = true
        if (bean.isAiAlbumType) {
            multipleCustomDial(bean)
        } else {
            // Only the first entry of pathsList is used for a single-image dial. The image is
            // scaled to resolution[0] by resolution[1] before encoding.
            val bitmap = BitmapUtils.scale(BitmapUtils.getBitmap(bean.pathsList[0]), bean.resolution[0], bean.resolution[1])
            siCheCustomDial(bean, bitmap)
        }
    }

    /**
     * 设置样式
     */
    fun setStyle(bean: CustomDialBean) {
        LogUtils.i(TAG, "发送样式：bean: $bean")
        // isNewStyle selects which TransferOrder command encodes the style.
        val model = if (bean.isNewStyle) TransferOrder.sendStyleNew(bean) else TransferOrder.sendStyle(bean)
        ServiceManager.getDeviceService().sendData(model)
    }


    /**
     * 多张
     */
    private fun multipleCustomDial(bean: CustomDialBean) {
        val sendService = ServiceManager.getDeviceService()
        val currentDevice = DeviceDao.getCurrentDeviceMac()
        val boardType = SicheUtils.getBoardType(DeviceLocalSupports.getType(currentDevice))
        val tempPath = "${AppPath.getAppOTACache()}ex/resource/"
        val size = bean.pathsList.size
        // Image i becomes ai_album_watch_i.bin, plus ai_album_watch_thum_i.bin when isThumb is
        // set. For example, three paths give files 0, 1 and 2.
        for (i in 0 until size) {
            val fileName = "ai_album_watch_$i.bin"
            val bitmap = BitmapUtils.scale(BitmapUtils.getBitmap(bean.pathsList[i]), bean.resolution[0], bean.resolution[1])
            // 大图
            val filePath = FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1, boardType), tempPath, fileName
            )
            LogUtils.i(TAG, "创建的文件路径----$filePath")
            // 缩略图
            if (bean.isThumb) {
                val tFile = "ai_album_watch_thum_$i.bin"
                val thumbPath = FileUtils.createFileWithBytes(
                    sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(BitmapUtils.scale(bitmap, bean.thumbResolution[0], bean.thumbResolution[1])), "rgb888", 0, 1, boardType), tempPath, tFile
                )
                LogUtils.i(TAG, "创建的文件路径----$thumbPath")
            }
        }
        val zipPath = "${AppPath.getAppOTACache()}ex/album_bg.zip"
        try {
            // Album archives always use the "/dyn/resource/" prefix, whatever the device type.
            ZipUtils.zipMoreFolder(tempPath, zipPath, "/dyn/resource/")
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheAvatar unzip error $e")
            installing = false
            // Unlike the AIGC path, the receiver is already registered here, so it is removed on
            // failure and the callback slot is cleared.
            unregisterBroadcastReceiver()
            mHandler.post {
                mCallback?.callback(-1, 0)
                mCallback?.callback(3, 0)
                mCallback = null
            }
            return
        }
        // 开始传输
        val mac = sendService.getCurrentDeviceMac()
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), zipPath, mac, 3)
    }


    /**
     * 思澈头像
     */
    private fun siCheCustomDial(bean: CustomDialBean, bitmap: Bitmap) {
        val sendService = ServiceManager.getDeviceService()
        val currentDevice = DeviceDao.getCurrentDeviceMac()
        val type = DeviceLocalSupports.getType(currentDevice)
        val newPath = SicheUtils.isNewPath(type)
        val boardType = SicheUtils.getBoardType(type)
        val tempPath = "${AppPath.getAppOTACache()}ex/resource/"
        // The AI-classify dial and the plain background use different file names; the thumbnail
        // follows the same choice.
        val fileName = if (bean.isAiClassify) "ai_clock_crop_bg.bin" else "clock_bg.bin"
        // 大图
        val filePath = FileUtils.createFileWithBytes(
            sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1, boardType), tempPath, fileName
        )
        LogUtils.i(TAG, "创建的文件路径----$filePath")
        // 缩略图
        if (bean.isThumb) {
            val tFile = if (bean.isAiClassify) "ai_clock_crop_bg_thum.bin" else "clock_bg_thum.bin"
            val thumbPath = FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(BitmapUtils.scale(bitmap, bean.thumbResolution[0], bean.thumbResolution[1])), "rgb888", 0, 1, boardType), tempPath, tFile
            )
            LogUtils.i(TAG, "创建的文件路径----$thumbPath")
        }
        val zipPath = "${AppPath.getAppOTACache()}ex/clock_bg.zip"
        // An AI-classify dial always goes under "dyn/resource/". Other dials follow
        // SicheUtils.isNewPath, as in the AIGC path.
        var allName = if (bean.isAiClassify || newPath) "dyn/resource/" else "/ex/resource/"
        try {
            ZipUtils.zipMoreFolder(tempPath, zipPath, allName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheAvatar unzip error")
            installing = false
            unregisterBroadcastReceiver()
            mHandler.post {
                mCallback?.callback(-1, 0)
                mCallback?.callback(3, 0)
                mCallback = null
            }
            return
        }
        // 开始传输
        val mac = sendService.getCurrentDeviceMac()
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), zipPath, mac, 3)
    }


    /**
     * 思澈相机功能
     */
    fun startPushCameraPhoto(data: ByteArray?, dirName: String, name: String): String? {
        LogUtils.i(TAG, "思澈拍照预览图生成开始")
        val currentDevice = DeviceDao.getCurrentDeviceMac()
        val chipType = ChipHelp.getType(currentDevice)
        // Unlike covertCameraPath, the dyn or ex prefix here comes from ChipHelp.getType and not
        // from SicheUtils.isNewPath.
        val newPath = chipType == 5
        val tempPath = "${AppPath.getAppOTACache()}ex/$dirName/"
        // This string is the entry name inside the zip, so the jpg sits under dyn/take_pic or
        // ex/take_pic in the archive.
        val fileName = if (newPath) "dyn/take_pic/$name.jpg" else "ex/take_pic/$name.jpg"
        val zipPath = "${AppPath.getAppOTACache()}ex/$name.zip"
        val filePath = FileUtils.createFileWithBytes(data, tempPath, "$name.jpg")
        LogUtils.i(TAG, "创建的文件路径----$filePath")
        try {
            // Returns the zip path only when zipping succeeds. Nothing is sent to the device here;
            // the caller decides what to do with the archive.
            ZipUtils.ZipFolder(tempPath, zipPath, fileName)
            return zipPath
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈拍照预览图生成失败 unzip error")
            return null
        }
    }

    /**
     * 生成zip
     */
    fun covertCameraPath(covertFilePath: String, dirName: String, name: String): String? {
        LogUtils.i(TAG, "思澈拍照预览图生成开始")
        val currentDevice = DeviceDao.getCurrentDeviceMac()
        val type = DeviceLocalSupports.getType(currentDevice)
        val newPath = SicheUtils.isNewPath(type)
        val tempPath = "${AppPath.getAppOTACache()}ex/$dirName/"
        val fileName = if (newPath) "dyn/take_pic/$name.jpg" else "ex/take_pic/$name.jpg"
        val zipPath = "${AppPath.getAppOTACache()}ex/$name.zip"
        // The bytes are read from an already converted image file, instead of being passed in as a
        // ByteArray like in startPushCameraPhoto.
        val filePath = FileUtils.createFileWithBytes(
            FileIOUtils.readFile2BytesByChannel(covertFilePath), tempPath, "$name.jpg"
        )
        LogUtils.i(TAG, "创建的文件路径----$filePath")
        try {
            ZipUtils.ZipFolder(tempPath, zipPath, fileName)
            return zipPath
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈拍照预览图生成失败 unzip error")
            return null
        }
    }

    /**
     * 思澈传输实时图片
     */
    fun startPushPicture(covertFilePath: String, filePath: String): String? {
        LogUtils.i(TAG, "思澈传输实时图片开始")
        val folder = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(filePath)
        val filename = com.blankj.utilcode.util.FileUtils.getFileName(filePath)
        // For filePath "/dyn/pic/a.jpg", folder is "a" and filename is "a.jpg". fileFolder becomes
        // "/dyn/pic/", which gives zipPath cache+"ex/a.zip" and tempPath cache+"ex/dyn/pic/".
        val fileFolder = filePath.replace(filename, "")
        val zipPath = "${AppPath.getAppOTACache()}ex/$folder.zip"
        val tempPath = "${AppPath.getAppOTACache()}ex$fileFolder"
        // The temp folder is cleared first, so that the zip holds only this image and no files
        // left from earlier runs.
        com.blankj.utilcode.util.FileUtils.delete(tempPath)
        val imgPath = FileUtils.createFileWithBytes(
            FileIOUtils.readFile2BytesByChannel(covertFilePath), tempPath, filename
        )
        LogUtils.i(TAG, "创建的文件路径----$imgPath")
        try {
            // filePath itself is used as the entry name, so the archive reproduces the exact path
            // that the caller gave for the device.
            ZipUtils.ZipFolder(tempPath, zipPath, filePath)
            return zipPath
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈传输实时图片失败 unzip error")
            return null
        }
    }

    /**
     * 开始传输思澈
     */
    private fun startTransfer(zipFilePath: String, mac: String, type: Int) {
        registerBroadcastReceiver()
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), zipFilePath, mac, type)
    }

    /**
     * 注册广播
     */
    private fun registerBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE")
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS")
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(mBroadcastReceiver, filter)
    }

    /**
     * 解除绑定广播
     */
    private fun unregisterBroadcastReceiver() {
        try {
            val context = BaseApplication.getContext()
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver)
            // This also stops the watch-face service, and an exception from either step is only
            // logged.
            SifliWatchfaceService.stopActionWatchface(context)
        } catch (e: Exception) {
            LogUtils.i(TAG, "unregisterBroadcastReceiver error")
        }
    }

    /**
     * 发送进度
     */
    fun sendTransferState(bean: CustomDialBean, isStart: Boolean, isSuccess: Boolean) {
        // The first flag is 0 at start and 1 otherwise, the second is 0 on success and 1 on
        // failure, and the last argument marks the dial kind (1 for AI-classify, 2 for album). For
        // example, a success gives (1, 0, 1) for AI-classify.
        if (bean.isAiClassify) {
            ServiceManager.getDeviceService().sendData(TransferOrder.sendTransferState(if (isStart) 0 else 1, if (isSuccess) 0 else 1, 1))
        } else if (bean.isAiAlbumType) {
            ServiceManager.getDeviceService().sendData(TransferOrder.sendTransferState(if (isStart) 0 else 1, if (isSuccess) 0 else 1, 2))
        } else {
            // Plain dials send a single state instead: 0 at start, 1 on success and 2 on failure.
            // For example, a failure gives isStart false and isSuccess false, so the state is 2.
            val state = when {
                isStart -> 0L
                isSuccess -> 1L
                else -> 2L
            }
            ServiceManager.getDeviceService().sendData(TransferOrder.startSendPic(0, 0, 0, 0, state))
        }
    }
}
