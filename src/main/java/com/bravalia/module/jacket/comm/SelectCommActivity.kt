/*
 * Lets the user pick a communication mode (live or voice) and a source and target language pair,
 * then opens "/live/video" or "/live/audio". The pair is loaded from the AI service under the
 * "comm" key. It is saved back there after every swap or pick. The language list is fetched
 * through SelectCommViewModel and stays cached in its LiveData, so later taps reuse it. mSelectLan
 * records which side the picker edits, and isLangDialogPending makes a fetched list open the
 * picker only when a tap is waiting for it.
 */
package com.bravalia.module.jacket.comm

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.DebouncingUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.DeviceDao
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.HSSelectLTTDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.databinding.ActivitySelectCommBinding

// 选择即时通讯
class SelectCommActivity : BaseActivity<SelectCommViewModel, ActivitySelectCommBinding>() {

    private var mSelectLan = 0  // 0 原   1,目的

    // 0 实时通讯  1 语音通讯
    private var mSelectType = 0

    /**
     * These placeholders are replaced by the stored pair in initLang.
     */
    private var mSourceLan: AiLanguage = AiLanguage()
    private var mTransLan: AiLanguage = AiLanguage()

    // Set while a language list requested by this screen is awaited.
    private var isLangDialogPending = false

    override fun initData() {
        super.initData()
        initLang()
    }

    override fun initViews() {
        super.initViews()

        mBinding.toolbar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(this@SelectCommActivity, LiveListActivity::class.java)
            }
        })

        refreshComm()

        refreshLangUI()

        mBinding.layoutLiveComm.setOnClickListener {
            mSelectType = 0
            refreshComm()
        }

        mBinding.layoutVoiceComm.setOnClickListener {
            mSelectType = 1
            refreshComm()
        }

        mBinding.ivSwap.setOnClickListener {
            // The swap exchanges the whole objects and then saves both, so the stored pair matches
            // what is shown.
            val temp = mSourceLan
            mSourceLan = mTransLan
            mTransLan = temp
            ServiceManager.getAiService()
                .saveAiLanguage("comm", mSourceLan, mTransLan)
            refreshLangUI()
        }

        mBinding.clSourceLan.setOnClickListener {
            mSelectLan = 0
            requestLanList()
        }

        mBinding.clTransLan.setOnClickListener {
            mSelectLan = 1
            requestLanList()
        }

        mBinding.btnStart.setOnClickListener {
            // With DebouncingUtils, a second tap within 1000 ms under the same TAG is ignored.
            if (!DebouncingUtils.isValid(TAG, 1000L)) {
                return@setOnClickListener
            }
            // mSelectType is only ever set to 0 or 1, by the two mode layouts.
            when (mSelectType) {
                0 -> Navigator.start(this, "/live/video")
                1 -> {
                    Navigator.start(this, "/live/audio")
                }
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this, Observer {
            // An empty list leaves the flag set. The picker then opens on the next non-empty list
            // that arrives.
            if (isLangDialogPending && it.isNotEmpty()) {
                isLangDialogPending = false
                showLangDialog(it)
            }
        })

    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun initLang() {
        mSourceLan = ServiceManager.getAiService().getSourceAiLanguage("comm")
        mTransLan = ServiceManager.getAiService().getTransAiLanguage("comm")
    }

    private fun refreshComm() {
        mBinding.ivLiveCommChoose.setImageResource(if (mSelectType == 0) R.drawable.ic_circleoptions_s else R.drawable.radiobutton_off)
        mBinding.ivVoiceCommChoose.setImageResource(if (mSelectType == 0) R.drawable.radiobutton_off else R.drawable.ic_circleoptions_s)
    }

    private fun refreshLangUI() {
        mBinding.tvSourceLan.text =
            ServiceManager.getAiService().getLanguageStr(this, mSourceLan)
        mBinding.tvTransLan.text =
            ServiceManager.getAiService().getLanguageStr(this, mTransLan)
    }

    private fun requestLanList() {
        // The network request is sent only when nothing, or an empty list, is cached. Otherwise
        // the picker opens immediately.
        val list = mViewModel.languageListLiveData.value ?: arrayListOf()
        if (list.isEmpty()) {
            isLangDialogPending = true
            mViewModel.requestLangList(getProductId())
        } else {
            showLangDialog(list)
        }
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        // The flags are rewritten on the cached items every time the picker opens. For example,
        // when editing the source (mSelectLan 0) with a target whose languageId is 5, the item
        // with id 5 is disabled and the current source item is checked, so both sides cannot hold
        // the same language.
        langList.forEach {
            it.isCheck =
                it.languageId == (if (mSelectLan == 0) mSourceLan.languageId else mTransLan.languageId)
            it.isEnable =
                it.languageId != (if (mSelectLan == 0) mTransLan.languageId else mSourceLan.languageId)
        }
        val dialog = HSSelectLTTDialog(this, langList) {
            // mSelectLan is read when the pick happens, so the side chosen by the last tap
            // receives the language.
            if (mSelectLan == 0) {
                mSourceLan = it
            } else {
                mTransLan = it
            }
            ServiceManager.getAiService()
                .saveAiLanguage("comm", mSourceLan, mTransLan)
            refreshLangUI()
        }
        dialog.show()
    }

    // 产品 7 使用 53，其余使用 34
    private fun getProductId(): Int {
        // With no last device stored, the default product id 34 is used.
        val lastDevice = DeviceDao.getLastDevice() ?: return 34
        return if (lastDevice.productId == 7) 53 else 34
    }
}
