/*
 * Turns a camera preview frame into JPEG bytes sized for the connected device's screen.
 * covertFrameToData first gets NV21 bytes from the frame, converting Image frames with
 * YUV_420_888toNV21. It passes them through a JPEG to get a Bitmap, and covertBitmap rotates,
 * mirrors and fits that Bitmap to the device resolution. The result is encoded as JPEG again. Each
 * failing step logs and returns null instead of throwing to the caller.
 */
package com.bravalia.feature.device.viewModel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.utils.BitmapUtils
import com.otaliastudios.cameraview.frame.Frame
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class CameraViewModel : TransferViewModel() {
    /**
     * Returns JPEG bytes of the frame fitted to the device. It returns null when the frame data is
     * missing or empty, decoding fails or the fitting step fails. Passing -1 for either w or h
     * keeps the resolution stored for the current device.
     */
    fun covertFrameToData(
        frame: Frame,
        w: Int,
        h: Int,
        isFrontCamera: Boolean
    ): ByteArray? {
        val size = frame.size
        val format = frame.format
        val userRotation = frame.rotationToUser
        val viewRotation = frame.rotationToView

        LogUtils.d(
            tAG,
            "size" + size + " ; format = " + format + " ; userRotation = " + userRotation + " ; viewRotation = " + viewRotation
        )

        // 将frame 中的数据转换为图片
        var bitmap: Bitmap? = null
        // Byte-array frames are used as delivered and Image frames are repacked. Any other data
        // class gives null, which ends the call at the empty check below.
        var data: ByteArray?
        if (frame.dataClass === ByteArray::class.java) {
            data = frame.getData<ByteArray>()
        } else if (frame.dataClass === Image::class.java) {
            data = YUV_420_888toNV21(frame.getData<Image>())
        } else {
            data = null
        }
        if (data == null || data.isEmpty()) {
            LogUtils.e(tAG, "data is empty")
            return null
        }

        // YuvImage offers JPEG compression rather than a Bitmap. So the NV21 bytes are compressed
        // to a quality-100 JPEG over the whole frame and decoded back, giving a Bitmap that Matrix
        // transforms can use.
        val yuvimage = YuvImage(
            data,
            ImageFormat.NV21,
            frame.size.width,
            frame.size.height,
            null
        )
        val baos = ByteArrayOutputStream()
        yuvimage.compressToJpeg(
            Rect(0, 0, frame.size.width, frame.size.height),
            100,
            baos
        )
        val jdata = baos.toByteArray()
        bitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.size)
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
            LogUtils.e(tAG, "bitmap error")
            return null
        }


        // The frame's rotationToUser is passed as the rotation angle, even though the receiving
        // parameter is named viewRotation.
        bitmap = covertBitmap(
            bitmap,
            userRotation,
            w,
            h,
            isFrontCamera
        )

        if (bitmap == null) {
            LogUtils.e(tAG, "matrix bitmap error")
            return null
        }


        // The fitted bitmap is encoded again at quality 100, and this second JPEG is the returned
        // payload.
        val data4up = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, data4up)
        val tData = data4up.toByteArray()
        if (tData.isEmpty()) {
            LogUtils.e(tAG, "generateData is empty")
            return null
        }

        return tData
    }

    /**
     * 旋转、镜像相机图片，并按设备屏幕分辨率处理
     */
    private fun covertBitmap(
        bitmap: Bitmap,
        viewRotation: Int,
        resolutionW: Int,
        resolutionH: Int,
        front: Boolean
    ): Bitmap? {
        // The current device's stored resolution array supplies the target size: entry 0 is the
        // width and entry 1 the height. When neither w nor h is -1, both entries are overwritten
        // in place.
        val device = DeviceDao.getCurrentDeviceMac()
        val infoModel = DeviceInfoDao.getDeviceInfoModel(device)
        val resolutionSplit = infoModel.resolution
        if (resolutionW != -1 && resolutionH != -1) {
            resolutionSplit[0] = resolutionW
            resolutionSplit[1] = resolutionH
        }

        try {
            // Rotation is applied first and mirroring after it, so front-camera images are
            // mirrored in their rotated orientation.
            val matrix = Matrix()
            matrix.setRotate(viewRotation.toFloat())
            var cameraBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix,
                false
            )

            if (front) {
                cameraBitmap = BitmapUtils.mirrorBitmap(cameraBitmap)
            }

            //调整分辨率
            if (resolutionSplit == null || resolutionSplit.size < 2) {
                return null
            }


            // screenType 0 takes the circle branch. Any other value crops the bitmap to the target
            // aspect ratio.
            return if (infoModel.screenType == 0) {
                //圆形屏幕
                val cricleBitmap = BitmapUtils.getCircleBitmap2(cameraBitmap)
                BitmapUtils.scale(cricleBitmap, resolutionSplit[0], resolutionSplit[1])
            } else {
                //裁剪后压缩，裁剪尺寸按目标分辨率的宽高比计算
                val width = cameraBitmap.width
                val height = cameraBitmap.height
                val ratio = resolutionSplit[0] * 1.0f / resolutionSplit[1]
                // The crop keeps the full shorter side and derives the other side from the target
                // ratio. For a 1080x1920 bitmap and a 240x280 target, the ratio is about 0.857, so
                // the cut is 1080x1260; for 1920x1080 it is 925x1080. The cut is then scaled to
                // 240x280 and cropped to that size once more.
                val cutWidth = if (width < height) width else (height * ratio).toInt()
                val cutHeight = if (width >= height) height else (width / ratio).toInt()
                val croppedBitmap = BitmapUtils.cropBitmap(cameraBitmap, cutWidth, cutHeight)
                val scaledBitmap = BitmapUtils.scale(croppedBitmap, resolutionSplit[0], resolutionSplit[1])
                BitmapUtils.cropBitmap(scaledBitmap, resolutionSplit[0], resolutionSplit[1])
            }


        } catch (e: Exception) {

        }
        // Reached only when a step inside the try throws; the exception is dropped and the caller
        // sees null.
        return null
    }

    /**
     * YUV_420_888转NV21
     */
    private fun YUV_420_888toNV21(image: Image): ByteArray? {
        // Copies the remaining bytes of the Y, V and U plane buffers back to back, in that order,
        // so the array length is the sum of the three. get advances each buffer's position, so a
        // second call on the same Image gives an empty array, which the caller rejects. Any
        // exception is printed and null is returned.
        val nv21: ByteArray?
        try {
            val yBuffer: ByteBuffer = image.planes[0].buffer
            val uBuffer: ByteBuffer = image.planes[1].buffer
            val vBuffer: ByteBuffer = image.planes[2].buffer
            val ySize = yBuffer.remaining()
            val uSize = uBuffer.remaining()
            val vSize = vBuffer.remaining()
            nv21 = ByteArray(ySize + uSize + vSize)
            yBuffer.get(nv21, 0, ySize)
            vBuffer.get(nv21, ySize, vSize)
            uBuffer.get(nv21, ySize + vSize, uSize)
            return nv21
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }
}
