/*
 * Stand-in for the phone's camera hardware, over Robolectric's camera shadow (which opens,
 * previews and answers only the old three-callback takePicture, with no data): install() gives
 * the phone a back and a front camera with the recording profile a camera library asks for; the
 * four-callback takePicture that camera libraries call answers with a JPEG of the picture size
 * set in the camera's parameters, a plain picture in the colour of the camera taking it.
 * showPreview() hands a camera view's preview surface its size, as the window system does when
 * the surface is shown.
 */
package stubs.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.media.CamcorderProfile
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera

@Suppress("DEPRECATION")
@Implements(Camera::class)
class StandInCamera : ShadowCamera() {

    @RealObject
    private lateinit var camera: Camera

    @Implementation
    protected fun takePicture(
        shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?,
        postview: Camera.PictureCallback?, jpeg: Camera.PictureCallback?
    ) {
        shutter?.onShutter()
        val size = camera.parameters.pictureSize
        val picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        picture.eraseColor(if (getLastOpenedCameraId() == FRONT) FRONT_COLOUR else BACK_COLOUR)
        val out = ByteArrayOutputStream()
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out)
        jpeg?.onPictureTaken(out.toByteArray(), camera)
    }

    companion object {
        const val BACK = 0
        const val FRONT = 1
        val BACK_COLOUR = Color.rgb(40, 120, 200)
        val FRONT_COLOUR = Color.rgb(220, 140, 40)

        /** The phone's cameras: back (id 0) and front (id 1), each with a 640x480 recording profile. */
        fun install() {
            for ((id, facing) in listOf(BACK to Camera.CameraInfo.CAMERA_FACING_BACK, FRONT to Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                val info = Camera.CameraInfo()
                info.facing = facing
                addCameraInfo(id, info)
                ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW,
                    ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_LOW, 2, 2, 1_000_000, 30, 640, 480, 3, 96_000, 44_100, 1))
            }
        }

        /** Shows the preview surfaces under the view: their holders' callbacks hear it created at the view's size. */
        fun showPreview(view: View) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) showPreview(view.getChildAt(i))
            }
            if (view !is SurfaceView) return
            val holder = shadowOf(view).fakeSurfaceHolder
            for (callback in holder.callbacks) {
                callback.surfaceCreated(holder)
                callback.surfaceChanged(holder, 0, maxOf(view.width, 1), maxOf(view.height, 1))
            }
        }
    }
}
