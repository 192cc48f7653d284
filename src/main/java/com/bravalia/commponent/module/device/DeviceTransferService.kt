/*
 * Declares the ARouter provider that pushes content to a connected device. That content covers
 * pictures, menu backgrounds, camera images, custom and AIGC dials, apps and music. Five push
 * calls report through BaseCallback<Int>. startPushDial takes an untyped obj instead. The picture,
 * camera-photo and path-conversion methods return a String.
 */
package com.bravalia.commponent.module.device

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.base.BaseCallback
import com.bravalia.commponent.module.device.work.CustomDialBean

interface DeviceTransferService : IProvider {
    fun isInstalling(): Boolean

    fun startPushPicture(covertFilePath: String, filePath: String): String

    fun startPushMenuBg(bitmap: Bitmap?, fileName: String, callback: BaseCallback<Int>)

    fun startPushCameraPhoto(data: ByteArray, dirName: String, name: String): String

    fun startPushCamera(index: Int, path: String, callback: BaseCallback<Int>)

    fun stopPushCamera()

    fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>)

    fun covertCameraPath(covertFilePath: String, dirName: String, name: String): String

    fun startPushApp(path: String, callback: BaseCallback<Int>)

    fun startPushMusic(path: String, callback: BaseCallback<Int>)

    fun startPushDial(mac: String, bleName: String, filePath: String, obj: Any)

    fun startPushAigcDial(bitmap: Bitmap?, thumbBitmap: Bitmap?, fileName: String, callback: BaseCallback<Int>)
}
