/*
 * Shows the finished summary document for one meeting record passed in the intent as "meetInfo".
 * It lets the user share that file or see its local path. The path starts as summary.doc in the AI
 * file dir and is replaced in initData when the record has a theme.
 */
package com.bravalia.module.jacket.meeting

import android.text.TextUtils
import com.blankj.utilcode.util.ClickUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.MeetRecordBean
import com.bravalia.module.jacket.databinding.ActivityDownloadFinishBinding

class MeetDownloadActivity : BaseActivity<NoViewModel, ActivityDownloadFinishBinding>() {
    /**
     * The non-null cast means a missing extra fails on first access.
     */
    private val mMeetBean by lazy { intent.getSerializableExtra("meetInfo") as MeetRecordBean }
    private var mFilePath = AppPath.getAiFileDir() + "summary.doc"

    override fun initData() {
        super.initData()
        if(!TextUtils.isEmpty(mMeetBean.meetTheme)){
            mBinding.tvFileName.text = "${mMeetBean.meetTheme}_${mMeetBean.time}"
            // Example: theme "Weekly" with time "0930" gives the name "Weekly_0930" and the file
            // "Weekly_0930.doc" in the local AI dir.
            mFilePath = AppPath.getAiLocalFileDir() + "${mMeetBean.meetTheme}_${mMeetBean.time}.doc"
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.saveFinishTitleBar.setCallBack { finish() }
        ClickUtils.applySingleDebouncing(
            mBinding.mDownloadSendFriend
        ) {
            // Reads mFilePath at click time, so sharing uses whichever path initData settled on.
            ShareUtils.shareSystemFile(context, mFilePath)
        }
        ClickUtils.applySingleDebouncing(
            mBinding.mDownloadSaveLocal
        ) {
            // Only shows a toast with the path; no file is written here.
            ToastUtils.showToast(getString(R.string.jacket_m_e_save_t) + mFilePath)
        }
    }


}
