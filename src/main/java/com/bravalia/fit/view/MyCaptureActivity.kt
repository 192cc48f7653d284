/*
 * Shows a full-screen HMS Scan Kit camera view that decodes codes inside a centered square, and
 * also lets the user pick a gallery image to decode instead. initViews builds the RemoteView,
 * attaches it to the rim container and wires the back, gallery and flashlight buttons. The
 * lifecycle overrides then forward each activity event to that view. Both the live camera callback
 * and the gallery result go through handHmsScanResult, which either returns the first decoded
 * value to the caller under "SCAN_RESULT" and finishes, or shows a toast and keeps the screen
 * open.
 */
package com.bravalia.fit.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivityScanCaptureBinding
import java.io.IOException

class MyCaptureActivity : BaseActivity<BaseViewModel, ActivityScanCaptureBinding>() {
    private var mScreenHeight = 0
    private var mScreenWidth = 0
    private var remoteView: RemoteView? = null
    /**
     * Side of the square scan region in dp; initViews converts it to pixels with the screen
     * density.
     */
    private val SCAN_FRAME_SIZE = 240 // main scan region

    // The array of the flashlight-on image, and the array of the flashlight-off image.
    private val img = intArrayOf(R.drawable.flashlight_on, R.drawable.flashlight_off)

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvTitle.text = intent.getStringExtra("title")
        val metrics = resources.displayMetrics
        val density = resources.displayMetrics.density
        mScreenWidth = metrics.widthPixels
        mScreenHeight = metrics.heightPixels
        // For example, with density 3 this gives 720 px, and on a 1080 x 2340 screen the rect
        // below becomes left 180, right 900, top 810, bottom 1530, a square centered on the
        // screen.
        val scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()
        val rect = Rect()
        rect.left = mScreenWidth / 2 - scanFrameSize / 2
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        rect.top = mScreenHeight / 2 - scanFrameSize / 2
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build()
        remoteView?.setOnLightVisibleCallback { visible ->
            if (visible) {
                // The flashlight button only ever becomes visible here; nothing in this class
                // hides it again.
                mBinding.flushBtn.visibility = View.VISIBLE
            }
        }
        remoteView?.setOnResultCallback {
            handHmsScanResult(it)
        }
        // The view gets onCreate here, before it is added to the layout and before the lifecycle
        // overrides below forward onStart and later events to it.
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.rim.addView(remoteView, params)
        initAnimation()
        setBackOperation()
        setPictureScanOperation()
        setFlashOperation()
    }

    private fun initAnimation() {
        // Moves the scan line from the top of its parent down by the parent's full height, with no
        // horizontal movement.
        val translateAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f)
        translateAnimation.duration = 1000
        // -1 repeats without end, and RESTART jumps the line back to the top each cycle, so it
        // sweeps one way every 1000 ms.
        translateAnimation.repeatCount = -1
        translateAnimation.repeatMode = Animation.RESTART
        translateAnimation.interpolator = LinearInterpolator()
        mBinding.ivLine.animation = translateAnimation
    }

    private fun setPictureScanOperation() {
        mBinding.imgBtn.setOnClickListener {
            val picIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            launch.launch(picIntent)
        }
    }
    private fun setBackOperation(){
        mBinding.backImg.setOnClickListener {
            finish()
        }
    }
    private fun setFlashOperation() {
        mBinding.flushBtn.setOnClickListener {
            // When the light is on, switching turns it off, so the off image is shown; the else
            // branch does the reverse.
            if (remoteView!!.lightStatus) {
                remoteView!!.switchLight()
                mBinding.flushBtn.setImageResource(img[1])
            } else {
                remoteView!!.switchLight()
                mBinding.flushBtn.setImageResource(img[0])
            }
        }
    }


    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * activity result API requires.
     */
    private val launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                // getBitmap throws IOException when the picked image cannot be read; that case
                // shows the same toast as a decode that finds nothing.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, it.data?.data)
                // Set HmsScanAnalyzerOptions.Creator to set PHOTO_MODE.
                val options = HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                // Call the decodeWithBitmap method for barcode scanning from a local image.
                val result = ScanUtil.decodeWithBitmap(this, bitmap, options)
                handHmsScanResult(result)
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.showToast("扫码页面的未找到二维码")
            }
        }
    }
    private fun handHmsScanResult(hmsScans: Array<HmsScan>?) {
        // Only the first decoded code is used, and it must have a non-empty originalValue; a null
        // or empty array counts as nothing found.
        if (hmsScans != null && hmsScans.isNotEmpty() && !TextUtils.isEmpty(hmsScans[0].originalValue)) {
            LogUtils.i(TAG,"扫描结果： ${hmsScans[0].originalValue}")
            val intent=Intent()
            intent.putExtra("SCAN_RESULT",hmsScans[0].originalValue)
            setResult(Activity.RESULT_OK,intent)
            finish()
        } else {
            // The activity stays open here, so the camera keeps scanning after the toast.
            ToastUtils.showToast("扫码页面的未找到二维码")
        }
    }
}
