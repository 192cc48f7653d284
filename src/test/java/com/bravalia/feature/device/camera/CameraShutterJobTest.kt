package com.bravalia.feature.device.camera

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import com.bravalia.common.utils.AppPath
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.device.setting.CameraActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.engine.orchestrator.CameraState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import stubs.camera.StandInCamera
import stubs.device.DeviceHost
import stubs.device.StandInWatch

private val app = RuntimeEnvironment.getApplication()

/** The bound watch connected, and the camera page opened with its preview shown, as the device tab's camera entry opens it. */
private fun openCamera(): Pair<StandInWatch, ActivityController<CameraActivity>> {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    StandInCamera.install()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    // as DeviceFeatureHelper.takePicture starts it
    val intent = Intent(app, CameraActivity::class.java).putExtra("mac", DeviceHost.WATCH_MAC)
    val watch = WatchHost.connectBoundWatch()
    val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
    val page = camera.get()
    WatchHost.runUntil(60) { page.mBinding.cameraView.isOpened }
    StandInCamera.showPreview(page.mBinding.cameraView)
    return watch to camera
}

/**
 * The view's preview runs on that camera (the one opened last): a picture ordered before, while the
 * view switches cameras, is taken with the other camera or, between its stop and start, dropped.
 */
private fun CameraView.previewsOn(camera: Int) = ShadowCamera.getLastOpenedCameraId() == camera &&
    ReflectionHelpers.getField<CameraEngine>(this, "mCameraEngine").state == CameraState.PREVIEW

/** Presses the watch's shutter and waits for the one photo the camera page saves, which shows the camera's colour. */
private fun StandInWatch.shootIn(colour: Int): File {
    pressShutter()
    val dir = File(AppPath.getAppImageCache())
    val saved = { dir.listFiles { f -> f.name.startsWith("camera_") && f.length() > 0 }.orEmpty().toList() }
    WatchHost.runUntil(60) { saved().isNotEmpty() }
    val photo = saved().single()
    val picture = BitmapFactory.decodeFile(photo.path)
    val actual = picture.getPixel(picture.width / 2, picture.height / 2)
    // JPEG keeps a plain colour within a few steps
    for (channel in listOf(Color::red, Color::green, Color::blue)) {
        assertTrue("colour ${Integer.toHexString(actual)}", Math.abs(channel(colour) - channel(actual)) < 12)
    }
    return photo
}

/** Remote shutter: the watch knows the camera page is open; its shutter order takes a photo, saved in the app's pictures and the phone's gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInCamera::class])
class CameraShutterJobTest {

    @Test
    fun watchShutterTakesAPhotoThatIsSaved() {
        val (watch, camera) = openCamera()
        // the watch is told that the camera page is open
        WatchHost.runUntil { watch.cameraPageOpen }
        val photo = watch.shootIn(StandInCamera.BACK_COLOUR)
        val gallery = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(photo.name, gallery.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // and that it closed
        camera.pause().stop().destroy()
        WatchHost.runUntil { !watch.cameraPageOpen }
    }
}

/** The watch's camera switch: the next photo comes from the front camera. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInCamera::class])
class CameraSwitchTest {

    @Test
    fun watchSwitchTakesTheNextPhotoWithTheFrontCamera() {
        val (watch, camera) = openCamera()
        val page = camera.get()
        watch.switchCamera()
        WatchHost.runUntil(60) { page.mBinding.cameraView.facing == com.otaliastudios.cameraview.controls.Facing.FRONT }
        WatchHost.runUntil(60) { page.mBinding.cameraView.previewsOn(StandInCamera.FRONT) }
        watch.shootIn(StandInCamera.FRONT_COLOUR)
    }
}
