/*
 * Takes photos with the phone's camera view when the watch asks and saves them to the gallery.
 * initViews binds the camera to this activity's lifecycle, registers mListener for the watch's
 * shake, shutter, camera-switch and connection events, and turns the watch's shake-to-photo on;
 * onDestroy unregisters the listener and turns it off again. The on-screen buttons take a photo
 * and switch camera just as the watch events do.
 */
package com.bravalia.feature.device.setting

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivityCameraBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

/**
 * 遥控拍照：手表的拍照指令（摇一摇或快门）在这里拍照并存入相册，切换指令切换前后摄像头；
 * 进入时打开手表的摇一摇拍照，离开时关闭
 */
class CameraActivity : BaseActivity<BaseViewModel, ActivityCameraBinding>() {

    override fun initViews() {
        super.initViews()
        // Ties opening and closing the camera to this activity's lifecycle, so no explicit open or
        // close is needed.
        mBinding.cameraView.setLifecycleOwner(this)
        mBinding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                savePicture(result)
            }
        })
        mBinding.btnTake.setOnClickListener { mBinding.cameraView.takePicture() }
        mBinding.btnSwitch.setOnClickListener { mBinding.cameraView.toggleFacing() }
        val service = ServiceManager.getDeviceService()
        service.registerListener(mListener, EventType.TYPE_WATCH_SHAKE_PHOTO, EventType.TYPE_DEVICE_TAKE,
            EventType.TYPE_WATCH_SWITCH_CAMERA, EventType.TYPE_DEVICE_STATE)
        service.sendData(BleOrderManager.getWatchService().setSharkTakePhoto(1))
    }

    /**
     * Created with the activity, before initViews registers it; the same instance must be passed
     * to unregisterListener in onDestroy.
     */
    private val mListener = OnEventListener { type, code, data ->
        when (type) {
            EventType.TYPE_WATCH_SHAKE_PHOTO, EventType.TYPE_DEVICE_TAKE -> {
                LogUtils.i(TAG, "watch take picture: $data")
                mBinding.cameraView.takePicture()
            }
            EventType.TYPE_WATCH_SWITCH_CAMERA -> mBinding.cameraView.toggleFacing()
            // The watch is gone: nothing can press the shutter any more.
            EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) finish()
            else -> {}
        }
    }

    private fun savePicture(result: PictureResult) {
        // The bitmap arrives in a callback; a null one is logged and nothing is saved.
        result.toBitmap { bitmap ->
            if (bitmap == null) {
                LogUtils.e(TAG, "picture is empty")
                return@toBitmap
            }
            // The timestamp keeps file names distinct between shots; the toast appears only when
            // saveBitMap returns a path and saveFile reports success.
            val path = ImageUtils.saveBitMap(bitmap, "camera_${System.currentTimeMillis()}.jpg")
            if (path.isNotEmpty() && ImageUtils.saveFile(path, this)) {
                ToastUtils.showToast(getString(R.string.camera_saved))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val service = ServiceManager.getDeviceService()
        service.unregisterListener(mListener)
        service.sendData(BleOrderManager.getWatchService().setSharkTakePhoto(0))
    }
}
