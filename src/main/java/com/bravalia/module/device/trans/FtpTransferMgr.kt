/*
 * Pushes files from the phone to a connected watch through FileTransferMgr: watch faces,
 * multi-image custom dials, navigation and camera images, gallery photos, music, ringtones and
 * e-books. Every transfer hands the shared router callback to FileTransferMgr.startPushFile. The
 * router forwards status codes -1, 0, 1, 2 and 3 to whichever handler the latest start method
 * stored in mCallback. Because mCallback is a single field, a new start call redirects the events
 * of any transfer still running, so transfers are meant to run one at a time. Handlers send start
 * and end state orders to the device and toggle a speed mode through switch_.
 */
package com.bravalia.module.device.trans

import android.graphics.Bitmap

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.bluetrum.abpartool.ParTool
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.event.DialEvent
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.device.work.CustomDialBean
import com.bravalia.module.device.work.fileTrans.FileTransferMgr

import org.greenrobot.eventbus.EventBus

object FtpTransferMgr {
    private const val TAG = "FtpTransferMgr"

    /**
     * Set true when a watch-face or custom-dial push starts, and set false only when that push
     * succeeds or fails; the other push types leave it untouched.
     */
    var installing = false

    //ftp传文件回调
    private var mCallback: BaseCallback<Int>? = null

    //主回调
    private val callback: BaseCallback<Int> = object : BaseCallback<Int>() {

        // Codes -1, 0, 2 and 3 are forwarded with fixed progress values (2 always reports 100),
        // and only code 1 passes the real progress. Any other code is dropped, and nothing happens
        // while mCallback is null.
        override fun callback(code: Int, progress: Int) {
            when (code) {
                -1 -> {
                    mCallback?.callback(-1, 0)
                }
                0 -> {
                    mCallback?.callback(0, 0)
                }
                1 -> {
                    mCallback?.callback(1, progress)
                }
                2 -> {
                    mCallback?.callback(2, 100)
                }
                3 -> {
                    mCallback?.callback(3, 0)
                }
            }
        }
    }

    fun startPushDial(filePath: String) {
        LogUtils.i(TAG, "startPushDial")
        installing = true
        // Code 3 from the router falls through this handler, so only -1 and 2 end a watch-face
        // push and reset installing.
        mCallback = object : BaseCallback<Int>() {

            override fun callback(code: Int, progress: Int) {
                when (code) {
                    -1 -> {
                        LogUtils.i(TAG, "pushDial fail")
                        installing = false
                        // With isStart false and isSuccess false the state sent is 2; a start
                        // sends 0 and a success sends 1.
                        sendTransferState2(false, false)
                        switch_(false)
                        EventBus.getDefault().post(DialEvent(code))
                    }
                    0 -> {
                        switch_(true)
                        sendTransferState2(true, true)
                    }
                    1 -> {
                        EventBus.getDefault().post(DialEvent(code, progress))
                    }
                    2 -> {
                        LogUtils.i(TAG, "pushDial success")
                        installing = false
                        sendTransferState2(false, true)
                        switch_(false)
                        EventBus.getDefault().post(DialEvent(code))
                    }
                }
            }
        }
        FileTransferMgr.startPushFile(filePath, "watchface", callback)
    }

    //DIYDial，要传好多文件
    fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushCustomDial")
        installing = true
        val size = bean.pathsList.size
        // The device is told how many images to expect before the first one is sent.
        ServiceManager.getDeviceService().sendData(TransferOrder.sendMultipleWatchBitmapNum(size))
        // resolution must hold the target width at index 0 and the height at index 1; every image
        // is scaled to this size.
        val w = bean.resolution[0]
        val h = bean.resolution[1]
        var currIndex = 0
        // Each image's share of overall progress, for example 0.25 when four images are sent.
        val single = 1f / size
        mCallback = object : BaseCallback<Int>() {

            // The parameter named callback shadows the object's router field, so inside this
            // handler callback is the caller's listener.
            override fun callback(code: Int, progress: Int) {
                when (code) {
                    -1 -> {
                        LogUtils.i(TAG, "pushCustomDial fail")
                        installing = false
                        sendTransferState(bean, false, false)
                        switch_(false)
                        callback.callback(code, progress)
                    }
                    0 -> {
                        //只有开始时才调一次，中间的0不调
                        if (currIndex == 0) {
                            switch_(true)
                            sendTransferState(bean, true, true)
                            callback.callback(code, progress)
                        }
                    }
                    1 -> {
                        // Overall percent combines the index of the current image with its own
                        // progress. With 4 images, currIndex 1 and progress 50, this gives (0.25 +
                        // 0.125) * 100 = 37.5, reported as 37.
                        val p = (currIndex * single + progress / 100f * single) * 100
                        callback.callback(code, p.toInt())
                    }
                    2 -> {
                        // Only the last image's completion finishes the dial. The style order is
                        // sent after the final image and before the speed mode is switched off,
                        // and the caller then gets code 2 and then code 3.
                        if (currIndex == size - 1) {
                            LogUtils.i(TAG, "pushCustomDial success")
                            installing = false
                            sendTransferState(bean, false, true)
                            setStyle(bean)
                            switch_(false)
                            callback.callback(code, 100)
                            callback.callback(3, 100)
                        } else {
                            // Images go one after another, because the next push starts only from
                            // the previous one's code 2, so currIndex always names the image in
                            // flight.
                            currIndex += 1
                            pushCustom(bean.pathsList, currIndex, w, h)
                        }
                    }
                }
            }
        }
        pushCustom(bean.pathsList, currIndex, w, h)
    }

    private fun pushCustom(list: List<String>, index: Int, w: Int, h: Int) {
        LogUtils.i(TAG, "pushCustom total: " + list.size + ", index: " + index)
        val bitmap: Bitmap
        try {
            // Any load or scale failure, including list[0] on an empty pathsList, is reported as
            // code -1 through the router and ends the dial through mCallback's fail branch.
            bitmap = BitmapUtils.scale(BitmapUtils.getBitmap(list[index]), w, h)
        } catch (e: java.lang.Exception) {
            LogUtils.e(
                TAG, "pushCustom error: " + ThrowableUtils.getFullStackTrace(
                    e
                )
            )
            callback.callback(-1, 0)
            return
        }
        val fileName =
            if (index == 0) "clock_bg.bin" else "clock_bg_" + index + ".bin"
        val filePath: String = AppPath.getAppImageCache().toString() + fileName
        val parBytes: ByteArray = ParTool.bitmapToPar(bitmap, true, false, false)
        FileIOUtils.writeFileFromBytesByStream(filePath, parBytes)
        // Here callback is the router field, so each image's progress flows back through
        // mCallback.
        FileTransferMgr.startPushFile(filePath, "custom_watchface", callback)
    }


    private fun switch_(isOpen: Boolean) {
        // Sends a BLE order through the device service; callers turn the mode on when a transfer
        // starts and off after it ends.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(isOpen))
    }

    private fun setStyle(bean: CustomDialBean) {
        LogUtils.i(TAG, "发送样式：bean: $bean")
        val order: BleOrderModel =
            if (bean.isNewStyle) TransferOrder.sendStyleNew(bean) else TransferOrder.sendStyle(
                bean
            )
        ServiceManager.getDeviceService().sendData(order)
    }

    private fun sendTransferState(bean: CustomDialBean, isStart: Boolean, isSuccess: Boolean) {
        // State 2 is the default and means failure; it is sent as a Long in the picture state
        // order.
        var state = 2L
        if (isStart) {
            state = 0
        } else if (isSuccess) {
            state = 1
        }
        ServiceManager.getDeviceService().sendData(
            TransferOrder.startSendPic(
                0,
                0,
                0,
                0,
                state
            )
        )
    }

    private fun sendTransferState2(isStart: Boolean, isSuccess: Boolean) {
        // Uses the same 0/1/2 state mapping as sendTransferState, but sends it in the watch
        // service's dial request order for the single-file watch-face push.
        var state = 2
        if (isStart) {
            state = 0
        } else if (isSuccess) {
            state = 1
        }
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendDialReq(
                0,
                0,
                0,
                0,
                state
            )
        )
    }

    fun startPushNavi(index: Int, path: String, mCallback: BaseCallback<Int>) {
        LogUtils.i(
            TAG,
            "startPushNavi index: $index"
        )
        // The caller's handler receives the router codes directly, with no speed toggling or state
        // orders.
        this.mCallback = mCallback
        // The image is copied into the cache as map_<index>.jpg, so pushing the same index again
        // overwrites the earlier copy.
        val cachePath = AppPath.getAppImageCache() + "map_" + index + ".jpg"
        FileUtils.copy(path, cachePath)
        FileTransferMgr.startPushFile(cachePath, "baidu_navigation", callback)
    }

    fun startPushCamera(index: Int, path: String, mCallback: BaseCallback<Int>) {
        LogUtils.i(
            TAG,
            "startPushCamera index: $index"
        )
        this.mCallback = mCallback
        val cachePath = AppPath.getAppImageCache() + "picture_" + index + ".jpg"
        FileUtils.copy(path, cachePath)
        FileTransferMgr.startPushFile(cachePath, "camera_preview", callback)
    }

    fun startPushAiDial(bitmap: Bitmap, mCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushAiDial")
        this.mCallback = mCallback
        // This is the same name as the first custom-dial image, so both flows write to the same
        // cache file.
        val fileName = "clock_bg.bin"
        val filePath: String = AppPath.getAppImageCache().toString() + fileName
        val parBytes: ByteArray = ParTool.bitmapToPar(bitmap, true, false, false)
        FileIOUtils.writeFileFromBytesByStream(filePath, parBytes)
        FileTransferMgr.startPushFile(filePath, "custom_watchface", callback)
    }

    fun startPushGallery(bitmap: Bitmap, name: String, mCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushGallery")
        this.mCallback = mCallback
        // The file is written into the OTA cache rather than the image cache, with name used as
        // given.
        val filePathLocal: String = AppPath.getAppOTACache().toString() + name
        val parBytes: ByteArray = ParTool.bitmapToPar(bitmap, true, false, false)
        FileIOUtils.writeFileFromBytesByStream(filePathLocal, parBytes)
        FileTransferMgr.startPushFile(filePathLocal, "photo_album", callback)
    }

    fun startPushMusic(filePath: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushMusic")
        // Wraps the caller's handler to switch the speed mode on at code 0 and off at code 3, then
        // forwards every code the router delivers, including -1, which does not switch it off.
        mCallback = object : BaseCallback<Int>() {

            override fun callback(code: Int, progress: Int) {
                when (code) {
                    0 -> {
                        switch_(true)
                    }
                    3 -> {
                        switch_(false)
                    }
                }
                callback.callback(code, progress)
            }
        }
        // this.callback is needed because the parameter named callback shadows the router field;
        // passing the plain name would skip mCallback and its speed toggling.
        FileTransferMgr.startPushFile(filePath, "local_music", this.callback)
    }

    fun startPushRing(filePath: String, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushRing")
        mCallback = object : BaseCallback<Int>() {

            override fun callback(code: Int, progress: Int) {
                when (code) {
                    0 -> {
                        switch_(true)
                    }
                    3 -> {
                        switch_(false)
                    }
                }
                callback.callback(code, progress)
            }
        }
        // This uses the same wrapping and this.callback pattern as startPushMusic, under the
        // personalized_ringtone type.
        FileTransferMgr.startPushFile(
            filePath,
            "personalized_ringtone",
            this.callback
        )
    }

    fun startPushEBook(filePath: String, callback: BaseCallback<Int>) {
        LogUtils.i(
            TAG,
            "startPushEBook"
        )
        mCallback = object : BaseCallback<Int>() {

            override fun callback(code: Int, progress: Int) {
                when (code) {
                    0 -> {
                        switch_(true)
                    }
                    3 -> {
                        switch_(false)
                    }
                }
                callback.callback(code, progress)
            }

        }
        // This uses the same wrapping as the music and ringtone pushes, sent under the ebook type.
        FileTransferMgr.startPushFile(filePath, "ebook", this.callback)
    }
}
