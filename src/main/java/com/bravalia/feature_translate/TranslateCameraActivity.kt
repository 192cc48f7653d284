/*
 * Takes a photo with CameraView, has CameraTransViewModel translate it, and shows the photo with
 * the translated text drawn over it. Each capture is scaled, saved to a file and compressed by
 * Luban. It is then uploaded with the language ids found for the two wheel positions. The
 * ocrDataLiveData reply is turned into a bitmap and handed to callback, which stops the scan
 * animation and shows either the image or a failure toast. leftPosition and rightPosition index
 * both list and codeMap, so those two must keep the same order. If the language list from
 * requestLangList has not arrived when compression ends, the capture is reported as a failure.
 */
package com.bravalia.feature_translate

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature_translate.databinding.ActivityTranslateCameraBinding
import com.bravalia.module.jacket.ocr.viewmodel.CameraTransViewModel
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class TranslateCameraActivity : BaseActivity<CameraTransViewModel, ActivityTranslateCameraBinding>() {

    /**
     * Holds the running scan animator; startAnim replaces it and endAnim or onDestroy cancels it.
     */
    var anim: ValueAnimator? = null

    /** The compressed photo being translated; its translation is written across it. */
    private var photo: File? = null
    /**
     * Default selection is index 0 (Chinese) as the source language; these indices feed the
     * wheels, the labels and the id lookup.
     */
    private var leftPosition = 0

    /**
     * Default target is index 1, so a fresh screen translates zh to en.
     */
    private var rightPosition = 1

    /**
     * Only the first two characters are compared with the service's codes, so position 3 ("fra")
     * matches "fr".
     */
    private val codeMap = mapOf(0 to "zh", 1 to "en", 2 to "ru", 3 to "fra", 4 to "pt")

    /**
     * Lazy because getString needs the activity's resources, which exist only once the activity is
     * attached.
     */
    private val list by lazy {
        listOf(
            getString(R.string.language_zh),
            getString(R.string.language_en),
            getString(R.string.language_ru),
            getString(R.string.language_fr),
            getString(R.string.language_pt)
        )
    }

    override fun initData() {
        super.initData()
        // The AI service's languages: the chosen ones are sent by their ids.
        mViewModel.requestLangList()
    }

    override fun addObserve() {
        super.addObserve()
        // Destructures the first and third components; only code 0 builds the overlaid picture,
        // any other code passes null.
        mViewModel.ocrDataLiveData.observe(this) { (code, _, translation) ->
            callback.callback(code, if (code == 0) translatedPicture(translation) else null)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.cameraView.setLifecycleOwner(this)
        initTake()
        initSelect()
        // Sets the labels from the default positions and shows the live camera before any
        // selection is made.
        hideSelect()
    }

    private fun initTake() {
        mBinding.llTake.setOnClickListener {
            mBinding.cameraView.takePicture()
        }

        mBinding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                LogUtils.i(TAG, "onPictureTaken size: ${result.size}")
                result.toBitmap {
                    // The scaled bitmap is what is saved, shown and compressed, so nothing larger
                    // than 4096 px per side reaches the upload.
                    val newBitmap = handlerBitmap(it!!)
                    LogUtils.i(TAG, "newBitmap size: ${newBitmap.width} ${newBitmap.height}")
                    // The millisecond timestamp gives each capture its own file name; the returned
                    // path is Luban's input.
                    val path = ImageUtils.saveBitMap(
                        newBitmap,
                        System.currentTimeMillis().toString() + ".jpg"
                    )
                    // Replaces the live preview with the still image and swaps the take button for
                    // the restart one.
                    mBinding.ivContent.setImageBitmap(newBitmap)
                    mBinding.cameraView.visibility = View.GONE
                    mBinding.ivContent.visibility = View.VISIBLE
                    mBinding.llTake.visibility = View.GONE
                    mBinding.llRestart.visibility = View.VISIBLE
                    // The scan animation starts once the still image replaces the live preview. In
                    // the compress listener, only onError stops it; otherwise the translation's
                    // callback does.
                    startAnim()



                    // Luban compresses the saved file into the image cache directory and reports
                    // through the listener below.
                    Luban.with(context)
                        .load(path)
                        .setTargetDir(AppPath.getAppImageCache())
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                LogUtils.i(TAG, "compress start")
                            }

                            override fun onSuccess(index: Int, compressFile: File) {
                                LogUtils.i(TAG, "compress onSuccess")
                                // Must be set before the upload because translatedPicture later
                                // decodes this file for the background.
                                photo = compressFile
                                // The wheels' codes are Baidu's ("fra"); the AI service's are ISO codes ("fr").
                                val languages = mViewModel.languageListLiveData.value.orEmpty()
                                fun id(position: Int) = languages.firstOrNull { it.languageCode == codeMap[position]?.take(2) }?.languageId
                                val from = id(leftPosition)
                                val to = id(rightPosition)
                                // Code -1 goes through the same callback path as a service
                                // failure: the animation stops and a toast is shown.
                                if (from == null || to == null) callback.callback(-1, null)
                                else mViewModel.uploadFile(compressFile, from, to)
                            }

                            override fun onError(index: Int, e: Throwable?) {
                                LogUtils.e(TAG, "compress fail: ${e?.message}")
                                ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                                endAnim()
                            }
                        })
                        .launch()
                }
            }
        })

        // Returns to the live preview; the chosen languages are kept for the next capture.
        mBinding.llRestart.setOnClickListener {
            mBinding.cameraView.visibility = View.VISIBLE
            mBinding.ivContent.visibility = View.GONE
            mBinding.llTake.visibility = View.VISIBLE
            mBinding.llRestart.visibility = View.GONE
        }
    }

    private fun initSelect() {
        mBinding.tvLeft.setOnClickListener { showSelect() }
        mBinding.tvRight.setOnClickListener { showSelect() }
        mBinding.ivUp.setOnClickListener { showSelect() }
        // The wheels store positions as they turn, so confirming only closes the picker.
        mBinding.llConfirm.setOnClickListener { hideSelect() }
        mBinding.ivDown.setOnClickListener { hideSelect() }
        mBinding.wpLeft.setData(list)
        mBinding.wpRight.setData(list)
        mBinding.wpLeft.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            override fun onWheelSelected(position: Int) {
                leftPosition = position
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
        mBinding.wpRight.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            override fun onWheelSelected(position: Int) {
                rightPosition = position
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Syncs both wheels to the stored positions without animating before the picker is shown.
     */
    private fun showSelect() {
        mBinding.clLanguage.visibility = View.GONE
        mBinding.clSelectLanguage.visibility = View.VISIBLE
        mBinding.llTake.visibility = View.GONE
        mBinding.llConfirm.visibility = View.VISIBLE
        mBinding.wpLeft.setSelectedItemPosition(leftPosition, false)
        mBinding.wpRight.setSelectedItemPosition(rightPosition, false)
    }

    private fun hideSelect() {
        mBinding.clLanguage.visibility = View.VISIBLE
        mBinding.clSelectLanguage.visibility = View.GONE
        mBinding.llTake.visibility = View.VISIBLE
        mBinding.llConfirm.visibility = View.GONE
        // Labels come from the same indices used for the id lookup, so the text shown matches what
        // is sent.
        mBinding.tvLeft.text = list[leftPosition]
        mBinding.tvRight.text = list[rightPosition]
        // Also brings the live preview back, dropping any captured image still on screen.
        mBinding.cameraView.visibility = View.VISIBLE
        mBinding.ivContent.visibility = View.GONE
    }

    private fun startAnim() {
        mBinding.ivAnim.visibility = View.VISIBLE
        // With one value, the animator counts from 0 to the window height, moving ivAnim down the
        // screen every 3 seconds. It repeats until it is cancelled.
        anim?.cancel()
        anim = ValueAnimator.ofInt(UIHelper.getWindowHeight(context))
        anim?.apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                mBinding.ivAnim.y = value.toFloat()
            }
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }?.start()
    }

    /**
     * Called both from the compression error path and from callback, so every ending of a capture
     * hides the scan bar.
     */
    fun endAnim() {
        anim?.cancel()
        mBinding.ivAnim.clearAnimation()
        mBinding.ivAnim.visibility = View.GONE
    }

    override fun onDestroy() {
        // The animator repeats forever, so it is cancelled here to stop updates to the destroyed
        // views.
        anim?.cancel()
        super.onDestroy()
    }

    // Scales the bitmap so that its longer side is 4096 px when it is not below that size.
    private fun handlerBitmap(bitmap: Bitmap): Bitmap {
        val height = bitmap.height
        val width = bitmap.width
        // The larger side decides; for example, 3000×4000 is below 4096 and the same bitmap is
        // returned unscaled.
        if (width.coerceAtLeast(height) < 4096) return bitmap
        var newHeight = 4096
        var newWidth = 4096
        if (height >= width) {
            // Portrait or square: 3000 wide by 6000 high gives newWidth 3000 * 4096 / 6000 = 2048,
            // keeping the aspect ratio.
            newWidth = width * 4096 / height
        } else {
            // Landscape: 8000 wide by 6000 high gives newHeight 6000 * 4096 / 8000 = 3072.
            newHeight = height * 4096 / width
        }
        return BitmapUtils.scale(bitmap, newWidth, newHeight)
    }

    /** The photo with its translation written across it, in black edged with white. */
    private fun translatedPicture(translation: String): Bitmap {
        // Decodes the compressed file, so the result has the compressed photo's size, not the
        // captured bitmap's.
        val picture = BitmapFactory.decodeFile(photo!!.path)
        val view = TextView(this).apply {
            background = BitmapDrawable(resources, picture)
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setShadowLayer(8f, 0f, 0f, Color.WHITE)
            // Text height is one twelfth of the picture width; a 1200 px photo gets 100 px text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, picture.width / 12f)
            text = translation
        }
        // The view is never attached to a window, so it is measured and laid out by hand at
        // exactly the picture size; otherwise it would have zero size when rendered.
        view.measure(View.MeasureSpec.makeMeasureSpec(picture.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(picture.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, picture.width, picture.height)
        return ImageUtils.getBitmapFromView(view)
    }

    /**
     * Posts to the main thread so the view updates and toast run there, whichever thread reports;
     * code 0 shows the bitmap, any other code shows a failure toast.
     */
    private val callback = object : SimpleCallback<TranslateCameraActivity, Bitmap>(this) {
        override fun onCallback(code: Int, entity: Bitmap?) {
            ThreadUtils.getMainHandler().post{
                endAnim()
                if (code == 0) {
                    mBinding.ivContent.setImageBitmap(entity)
                } else {
                    ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                }
            }
        }
    }
}
