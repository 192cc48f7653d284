/*
 * Shows a photo translation screen: the user picks a source and a target language, opens a camera
 * translation screen for a result, then sees the recognized text and its translation, each with a
 * copy button. goCamera starts CameraTransActivity with request code 1001, and onActivityResult
 * passes the returned texts and languages to showData, which swaps the cover view for the content
 * view. The two text views hold the current result, and the source and trans getters read them
 * back for copying, passing on, retranslating and saving. Each language change is saved through
 * the AI service under the "phoneTrans" key. The view model's LiveData handles a language list
 * that is loaded late, and a translation that arrives after a language change.
 */
package com.bravalia.module.jacket.ocr

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonCenterTipDialog
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.TransBean
import com.bravalia.module.jacket.databinding.ActivityPhotoTransBinding
import com.bravalia.module.jacket.msg.TransRecordMgr
import com.bravalia.module.jacket.ocr.viewmodel.CameraTransViewModel

class PhotoHomeActivity : BaseActivity<CameraTransViewModel, ActivityPhotoTransBinding>() {

    /**
     * Selects which side the language dialog edits: 0 is the left (source) label and 1 is the
     * right (target) label. showLangDialog and its callback both read it.
     */
    private var mSelectLan = 0
    private var langBefore = AiLanguage()
    private var langAfter = AiLanguage()
    /**
     * Set when a language label is clicked before the list has loaded. The languageListLiveData
     * observer clears it and opens the dialog once.
     */
    private var isLangDialogPending = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code goCamera uses. If both trimmed texts come back empty, the cover
        // stays visible instead of an empty content view.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showData(data)
                if (source.isNullOrEmpty() && trans.isNullOrEmpty()) goneView() else showView()
            } else {
                LogUtils.i(TAG, "analysis result error ")
                goneView()
            }
        }
    }

    private fun showData(data: Intent) {
        val sourceVal = data.getStringExtra("source")
        val transVal = data.getStringExtra("translate")
        // The languages chosen on the camera screen replace the local ones, and refreshLange then
        // saves them, so choices made there carry back here.
        langBefore = data.getSerializableExtra("beforeLan") as AiLanguage
        langAfter = data.getSerializableExtra("afterLan") as AiLanguage
        mBinding.tvSource.text = sourceVal
        mBinding.tvTrans.text = transVal
        refreshLange()
    }

    override fun initViews() {
        super.initViews()
        // The content view stays hidden until a camera result arrives, so the cover is shown
        // first.
        goneView()
        initLang()
        mBinding.viewTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickExpand() {
                super.onClickExpand()
                Navigator.start(this@PhotoHomeActivity, CameraHistoryActivity::class.java)
            }
        })

        mBinding.ivCamera.setOnClickListener {
            goCamera()
        }

        mBinding.llCamera.setOnClickListener {
            goCamera()
        }

        mBinding.tvLanLeft.setOnClickListener {
            // DebouncingUtils.isValid rejects quick repeat clicks on the same view, so the dialog
            // is not opened twice.
            if (!DebouncingUtils.isValid(mBinding.tvLanLeft)) return@setOnClickListener
            mSelectLan = 0
            // If no list is cached yet, the click requests one and marks the dialog pending
            // instead of opening an empty dialog.
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) showLangDialog(list)
            else { isLangDialogPending = true; mViewModel.requestLangList() }
        }

        mBinding.tvLanRight.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.tvLanRight)) return@setOnClickListener
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) showLangDialog(list)
            else { isLangDialogPending = true; mViewModel.requestLangList() }
        }

        mBinding.ivSourceCopy.setOnClickListener {
            ClipboardUtils.copyText(source)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }

        mBinding.ivTransCopy.setOnClickListener {
            ClipboardUtils.copyText(trans)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }

    }

    private fun goneView() {
        mBinding.clPhotoCover.visibility = View.VISIBLE
        mBinding.clPhotoContent.visibility = View.GONE
    }

    private fun showView() {
        mBinding.clPhotoCover.visibility = View.GONE
        mBinding.clPhotoContent.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the icon's layout space when its text is empty.
        mBinding.ivSourceCopy.visibility = if (source.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        mBinding.ivTransCopy.visibility = if (trans.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun addObserve() {
        super.addObserve()
        // An emission opens the dialog only after a click handler requested the list, so the
        // requestLangList fallback in the click handlers opens the dialog once the list arrives.
        mViewModel.languageListLiveData.observe(this, Observer {
            if (isLangDialogPending) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        })
        // The emitted triple carries the source text in second and the translation in third. Only
        // the translation copy icon is refreshed here.
        mViewModel.ocrDataLiveData.observe(this, Observer {
            mBinding.tvSource.text = it.second
            mBinding.tvTrans.text = it.third
            mBinding.ivTransCopy.visibility = if (trans.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        })
    }

    private fun goCamera() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                // Current languages and texts go to the camera screen so it can start from the
                // present state.
                val intent = Intent(context, CameraTransActivity::class.java)
                intent.putExtra("beforeLan", langBefore)
                intent.putExtra("afterLan", langAfter)
                intent.putExtra("source", source)
                intent.putExtra("trans", trans)
                startActivityForResult(intent, 1001)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context,null)
            }
        }, *(PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS).build()))
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        langList.forEach {
            // Example: on the left label with langBefore id A and langAfter id B, item A is
            // checked and item B is disabled, so both sides can never hold the same language. The
            // flags are written onto the list objects themselves, which may be the ones held by
            // the LiveData.
            it.isCheck = it.languageId == if (mSelectLan == 0) langBefore.languageId else langAfter.languageId
            it.isEnable = it.languageId != if (mSelectLan == 0) langAfter.languageId else langBefore.languageId
        }
        HSSelectLTTDialog(this, langList, false, { ai ->
            if (mSelectLan == 0) {
                langBefore = ai
            } else {
                langAfter = ai
            }
            refreshLange()
            // Retranslates with the new pair only when a result is on screen and the source text
            // is non-empty.
            if (mBinding.clPhotoContent.visibility == View.VISIBLE && !mBinding.tvSource.text.isNullOrEmpty()) {
                mViewModel.translate(langBefore.languageId, langAfter.languageId, mBinding.tvSource.text.toString())
            }
        }).show()
    }

    private fun initLang() {
        // Reads from the same "phoneTrans" key that refreshLange writes, so the choices persist
        // across visits.
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("phoneTrans")
        langAfter = ServiceManager.getAiService().getTransAiLanguage("phoneTrans")
        refreshLange()
    }

    private fun refreshLange() {
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)
        // Saves on every label refresh, including the one at startup in initLang.
        ServiceManager.getAiService().saveAiLanguage("phoneTrans", langBefore, langAfter)
    }

    override fun onBackPressed() {
        // When both texts are non-empty, back opens the save dialog instead of leaving. The
        // dialog's buttons then finish the activity.
        if (!source.isNullOrEmpty() && !trans.isNullOrEmpty()) {
            saveVoiceRecord(getString(R.string.sound_save_current_record))
        } else {
            super.onBackPressed()
        }
    }

    private fun saveVoiceRecord(msg: String) {
        val dialog = CommonCenterTipDialog(
            this, getString(R.string.sound_save_record),
            msg,
            arrayOf(
                getString(R.string.tip40), getString(R.string.set_baocun)
            )
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            // The first button leaves without saving.
            override fun onRed() {
                finish()
            }

            override fun onGreen() {
                // Rechecks the texts before saving. The record uses the current time both as its
                // string id and as its timestamp.
                if (!source.isNullOrEmpty() && !trans.isNullOrEmpty()) {
                    TransRecordMgr.add(
                        TransBean(
                            System.currentTimeMillis().toString(),
                            source, trans, System.currentTimeMillis()
                        )
                    )
                }
                finish()
            }
        })
        // Skips showing the dialog if the activity is already finishing, since it would have no
        // window to attach to.
        if (!isFinishing) dialog.show()
    }

    /**
     * The trimmed view text is the only stored copy of the result, so whitespace-only text counts
     * as empty in every check above.
     */
    private val source: String
        get() = mBinding.tvSource.text.toString().trim()

    private val trans: String
        get() = mBinding.tvTrans.text.toString().trim()
}
