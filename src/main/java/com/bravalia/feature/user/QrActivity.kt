/*
 * Shows the signed-in user's avatar and name from local storage, asks the view model for the QR
 * text, and draws that text as a 400-pixel QR bitmap once it arrives.
 */
package com.bravalia.feature.user

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.feature.user.databinding.ActivityQrBinding
import com.bravalia.feature.user.viewmodel.QrViewModel
import com.king.zxing.util.CodeUtils

/**
 * My QR code (/userPage/qr): the user's avatar and name over the code the backend gives for them.
 */
class QrActivity : BaseActivity<QrViewModel, ActivityQrBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setCallBack { finish() }
        // With no stored user the header stays blank; the back button is already wired above.
        val user = UserDao.getUser() ?: return
        ImageUtil.loadHead(mBinding.ivAvatar, user.avatar)
        mBinding.tvName.text = user.nickname
    }

    override fun loadData() {
        mViewModel.userQrCode()
    }

    override fun addObserve() {
        mViewModel.qrCode.observe(this) {
            // An empty or missing qrCode leaves the image as it is instead of encoding nothing.
            if (!it.qrCode.isNullOrEmpty()) mBinding.ivQr.setImageBitmap(CodeUtils.createQRCode(it.qrCode, 400))
        }
    }
}
