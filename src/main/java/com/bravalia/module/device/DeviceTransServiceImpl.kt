/*
 * Routes watch-face, custom-dial, AIGC-dial and camera/picture pushes to one of several transfer
 * managers. Most entries first check the IS_SICHE feature through DeviceDao. If that is off, they
 * look up the device type and file-transfer support in DeviceLocalSupports for a MAC. They pick
 * FtpTransferMgr when the type is 9 and transfer is supported, and a Nordic or normal path
 * otherwise. isInstalling combines the busy flags of the managers so callers can see whether a
 * push is in progress.
 */
package com.bravalia.module.device

import android.content.Context
import android.graphics.Bitmap

import com.bravalia.common.DeviceFeatures
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceTransferService
import com.bravalia.commponent.module.device.work.CustomDialBean
import com.bravalia.commponent.module.device.work.DialUtil
import com.bravalia.module.device.dial.NordicDialUtil
import com.bravalia.module.device.trans.FtpTransferMgr
import com.bravalia.module.device.trans.NormalTransferMgr
import com.bravalia.module.device.trans.SichePictureTransfer
import com.bravalia.module.device.trans.SicheTransferMgr

class DeviceTransServiceImpl : DeviceTransferService {
    override fun init(context: Context) {

    }

    /**
     * Uses the MAC passed in rather than the last connected device, and never consults IS_SICHE,
     * so only the FTP or Nordic path can run here.
     */
    override fun startPushDial(
        mac: String,
        bleName: String,
        filePath: String,
        obj: Any,
    ) {
        val type = DeviceLocalSupports.getType(mac)
        val supportDownload = DeviceLocalSupports.isSupportFileTrans(mac)
        if (type == 9 && supportDownload) {
            FtpTransferMgr.startPushDial(filePath)
        } else {
            NordicDialUtil.getInstance().start(mac, bleName, filePath)
        }
    }

    /**
     * On the non-Siche branch only file-transfer support is checked, not the device type, and when
     * that check fails no transfer is started. The thumbnail is passed on only to the Siche
     * manager.
     */
    override fun startPushAigcDial(
        bitmap: Bitmap?,
        thumbBitmap: Bitmap?,
        fileName: String,
        callback: BaseCallback<Int>,
    ) {
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            SicheTransferMgr.startPushAigcDial(bitmap!!, thumbBitmap, fileName, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()
            if (DeviceLocalSupports.isSupportFileTrans(mac)) {
                FtpTransferMgr.startPushAiDial(bitmap!!, callback)
            }
        }
    }

    /**
     * True as soon as any one of the five managers reports it is busy; for example, an FTP dial
     * push alone makes this true while Nordic and Siche are idle.
     */
    override fun isInstalling(): Boolean {
        return (SicheTransferMgr.installing || NormalTransferMgr.installing()
                || DialUtil.getInstance().isStart || NordicDialUtil.getInstance()
            .isInstalling()
                || FtpTransferMgr.installing)
    }

    /**
     * On non-Siche devices this picks FtpTransferMgr for type 9 with file transfer and
     * NormalTransferMgr in every other case, so this push always goes to some manager.
     */
    override fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            SicheTransferMgr.startPushCustomDial(bean, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()
            val type = DeviceLocalSupports.getType(mac)
            val support = DeviceLocalSupports.isSupportFileTrans(mac)
            if (type == 9 && support) {
                FtpTransferMgr.startPushCustomDial(bean, callback)
            } else {
                NormalTransferMgr.startPush(bean, callback)
            }
        }
    }

    override fun startPushMenuBg(bitmap: Bitmap?, fileName: String, callback: BaseCallback<Int>) {

    }

    override fun startPushCamera(index: Int, path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            SichePictureTransfer.startTransfer(
                1001,
                index,
                path,
                callback
            )
        } else {
            val mac = DeviceDao.getLastDeviceMac()
            val type = DeviceLocalSupports.getType(mac)
            val support = DeviceLocalSupports.isSupportFileTrans(mac)
            // Non-Siche devices that fail this check start no camera transfer.
            if (type == 9 && support) {
                // The preview-state flag goes out over the device service before the FTP camera
                // push starts; stopPushCamera sends the matching false.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().sendCameraPreviewState(true))
                FtpTransferMgr.startPushCamera(index, path, callback)
            }
        }
    }

    override fun covertCameraPath(covertFilePath: String, dirName: String, name: String): String {
        // Always delegates to SicheTransferMgr whatever the feature flag is, and maps a null
        // result to an empty string so the non-null return type holds.
        return SicheTransferMgr.covertCameraPath(covertFilePath, dirName, name) ?: ""
    }

    override fun startPushCameraPhoto(data: ByteArray, dirName: String, name: String): String {
        return ""
    }

    override fun startPushPicture(covertFilePath: String, filePath: String): String {
        return SicheTransferMgr.startPushPicture(covertFilePath, filePath) ?: ""
    }

    override fun stopPushCamera() {
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            SichePictureTransfer.onStopTransfer()
        } else {
            // Turns the preview state off, then sends switchSpeed(false), each as its own packet
            // through the device service.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPreviewState(false))
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
        }
    }

    override fun startPushApp(path: String, callback: BaseCallback<Int>) {

    }

    override fun startPushMusic(path: String, callback: BaseCallback<Int>) {

    }
}
