/*
 * Captures a photo, shows it under a looping scan-line animation, and sends a compressed copy to
 * the view model for processing between two chosen languages. A shutter tap triggers
 * onPictureTaken. That callback both displays the image (downscaled) and writes, compresses and
 * uploads the raw data. Every outcome posted to ocrDataLiveData, including local failures with
 * code -1, goes through backActivity, which returns the code, texts and languages to the caller
 * and finishes. The language pickers load the list on demand, and each change is shown in the
 * labels and saved.
 */
package com.bravalia.module.jacket.ocr

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.databinding.ActivityCameraTransBinding
import com.bravalia.module.jacket.ocr.viewmodel.CameraTransViewModel
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CameraTransActivity: BaseActivity<CameraTransViewModel, ActivityCameraTransBinding>() {

    /**
     * 0 edits the left (before) language and 1 the right (after). It is set before the dialog
     * opens so its callback knows which side to replace.
     */
    private var mSelectLan = 0
    /**
     * Set only when a picker was tapped before the list existed. The observer clears it so later
     * list emissions don't open the dialog unasked.
     */
    private var isLangDialogPending = false
    private var beforeLan = AiLanguage()
    private var afterLan = AiLanguage()

    /**
     * Texts passed in by the caller, handed back unchanged with code 0 when the user leaves with
     * back.
     */
    private val source by lazy { intent.getStringExtra("source") ?: "" }
    private val trans by lazy { intent.getStringExtra("trans") ?: "" }

    override fun initData() {
        super.initData()
        // The caller must supply both extras as AiLanguage, since the casts are non-null.
        beforeLan = intent.getSerializableExtra("beforeLan") as AiLanguage
        afterLan = intent.getSerializableExtra("afterLan") as AiLanguage
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener { onBackPressed() }
        // Ties opening and closing the camera to this activity's lifecycle.
        mBinding.cameraView.setLifecycleOwner(this)
        initTake()
        mBinding.tvRight.setOnClickListener { showLanguageDialog(1) }
        mBinding.tvLeft.setOnClickListener { showLanguageDialog(0) }
        refreshLange()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            if (isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        }
        mViewModel.ocrDataLiveData.observe(this) {
            backActivity(it)
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * The code is always put, and is null only for null data. Source and translate are added only
     * when non-empty, so the caller may find those keys absent. Both languages are always returned
     * so picker changes reach the caller.
     */
    private fun backActivity(data: Triple<Int, String, String>?) {
        val intent = Intent()
        intent.putExtra("code", data?.first)
        if (!TextUtils.isEmpty(data?.second)) {
            intent.putExtra("source", data?.second)
        }
        if (!TextUtils.isEmpty(data?.third)) {
            intent.putExtra("translate", data?.third)
        }
        intent.putExtra("beforeLan", beforeLan)
        intent.putExtra("afterLan", afterLan)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun initTake() {
        mBinding.ivTakePhoto.setOnClickListener {
            mBinding.cameraView.takePicture()
        }
        mBinding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                LogUtils.i(TAG, "onPictureTaken size: ${result.size}")
                // The same result feeds both display and upload, so the upload doesn't wait for
                // the preview.
                showPhoto(result)
                uploadFile(result)
            }
        })
    }

    private fun showPhoto(result: PictureResult) {
        // If the bitmap decode yields null, no preview or animation appears, but the upload still
        // runs.
        result.toBitmap { bitmap ->
            val shownBitmap = handlerBitmap(bitmap ?: return@toBitmap)
            mBinding.ivContent.setImageBitmap(shownBitmap)
            mBinding.ivContent.visibility = View.VISIBLE
            startAnim()
        }
    }

    private fun uploadFile(result: PictureResult) {
        // If the raw bytes can't be written, code -1 is posted, so the screen closes with that
        // code.
        val file = CommonUtil.createFile(AppPath.getAppImageCache(), result.data)
        if (file == null) {
            LogUtils.d(TAG, "file is null")
            mViewModel.ocrDataLiveData.postValue(Triple(-1, "", ""))
            return
        }
        Luban.with(context)
            .load(file)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(index: Int, newFile: File) {
                    LogUtils.i(TAG, "uploadFile Compress onSuccess ${newFile.length()}")
                    // Only the compressed file is uploaded, together with the two language ids
                    // current at this moment.
                    mViewModel.uploadFile(newFile, beforeLan.languageId, afterLan.languageId)
                }

                override fun onError(index: Int, error: Throwable?) {
                    LogUtils.i(TAG, "uploadFile Compress fail")
                    mViewModel.ocrDataLiveData.postValue(Triple(-1, "", ""))
                }

            }).launch()
    }

    private fun showLanguageDialog(position: Int) {
        mSelectLan = position
        // Reuses a loaded list; a null or empty one triggers a request, and the observer opens the
        // dialog once it arrives.
        val data = mViewModel.languageListLiveData.value ?: ArrayList()
        if (data.isNotEmpty()) {
            showLangDialog(data)
            return
        }
        isLangDialogPending = true
        mViewModel.requestLangList()
    }

    private var anim: ValueAnimator? = null

    private fun startAnim() {
        mBinding.ivAnim.visibility = View.VISIBLE
        // Cancels any earlier animator so repeated captures don't stack infinite animations.
        anim?.cancel()
        // Moves the scan image's y across the window height every 3 s and restarts indefinitely
        // until endAnim.
        anim = ValueAnimator.ofInt(UIHelper.getWindowHeight(context))?.apply {
            addUpdateListener {
                val intValue = it.animatedValue as Int
                mBinding.ivAnim.y = intValue.toFloat()
            }
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun endAnim() {
        anim?.cancel()
        mBinding.ivAnim.clearAnimation()
        mBinding.ivAnim.visibility = View.GONE
    }

    // Scales the bitmap down so its longer side is at most 4096 pixels
    private fun handlerBitmap(bitmap: Bitmap): Bitmap {
        val h = bitmap.height
        val w = bitmap.width
        val size = w.coerceAtLeast(h)
        // Example: 3000×5000 has h ≥ w, so newH = 4096 and newW = 3000*4096/5000 = 2457 after
        // integer division, keeping the aspect ratio.
        if (size < 4096) return bitmap
        var newW = w
        var newH = h
        if (h >= w) {
            newH = 4096
            newW = w * 4096 / h
        } else {
            newW = 4096
            newH = h * 4096 / w
        }
        return BitmapUtils.scale(bitmap, newW, newH)
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        langList.forEach {
            // isCheck marks the edited side's current language. isEnable greys out the other
            // side's language so both sides can't match.
            it.isCheck = it.languageId == if (mSelectLan == 0) beforeLan.languageId else afterLan.languageId
            it.isEnable = it.languageId != if (mSelectLan == 0) afterLan.languageId else beforeLan.languageId
        }
        // The chosen side is replaced, then the labels are refreshed and saved.
        HSSelectLTTDialog(this, langList, mCallback = {
            if (mSelectLan == 0) beforeLan = it else afterLan = it
            refreshLange()
        }).show()
    }

    private fun refreshLange() {
        mBinding.tvLeft.text = ServiceManager.getAiService().getLanguageStr(this, beforeLan)
        mBinding.tvRight.text = ServiceManager.getAiService().getLanguageStr(this, afterLan)
        // Saves under "phoneTrans" on every refresh, including the first one from initViews.
        ServiceManager.getAiService().saveAiLanguage("phoneTrans", beforeLan, afterLan)
    }

    override fun onBackPressed() {
        // Skips the default back handling; backActivity sets RESULT_OK with code 0 and the
        // original texts, then finishes.
        backActivity(Triple(0, source, trans))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite animator and releases the camera when the screen is gone.
        endAnim()
        mBinding.cameraView.close()
        mBinding.cameraView.destroy()
    }

}
