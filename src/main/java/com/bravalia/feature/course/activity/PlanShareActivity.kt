/*
 * Builds a share card from the user's nickname and avatar, the current time, the list image whose
 * path PlanDetailActivity passes in param_1, and a QR code. initData asks the view model for a
 * URL, and the qrCodeUrlResult observer turns that URL into the QR image. The share button draws
 * the whole scroll view into a JPEG and hands that file to ShareUtils. The top-bar menu simply
 * triggers the share button.
 */
package com.bravalia.feature.course.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.feature.course.R
import com.bravalia.feature.course.databinding.ActivityPlanShareBinding
import com.bravalia.feature.course.model.PlanShareViewModel
import com.king.zxing.util.CodeUtils

class PlanShareActivity : BaseActivity<PlanShareViewModel, ActivityPlanShareBinding>() {

    /**
     * "param_1" 分享的图片路径
     */

    private val userModel by lazy {
        // Read lazily, the first time initViews uses it.
        UserDao.getUser()
    }

    private val path by lazy {
        // Null when the extra is missing.
        intent.getStringExtra("param_1")
    }

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.tvUserName.text = userModel.nickname
        mBinding.time.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
        ImageUtil.loadImageWithCircleCrop(mBinding.ivAvatar, userModel.avatar)
        //设置分享信息

        mBinding.ivChart.setImageBitmap(ImageUtils.getBitmap(path))

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Runs the same handler as the share button.
                mBinding.goShare.callOnClick()
            }
        })

        mBinding.goShare.setOnClickListener {
            //绘制分享的图片
            val bitmap = com.bravalia.commonui.utils.ImageUtils.getBitmapFromView(mBinding.mScrollView)

            //保存图片
            val savePath: String =
                AppPath.getAppImageCache() + System.currentTimeMillis().toString() + ".jpg"
            // Each tap writes a new file named after the current time, so earlier files are not
            // overwritten.
            com.blankj.utilcode.util.ImageUtils.save(
                bitmap,
                savePath,
                Bitmap.CompressFormat.JPEG
            )

            //调用分享
            ShareUtils.shareImage(this@PlanShareActivity, savePath)
        }
    }

    override fun addObserve() {
        mViewModel.qrCodeUrlResult.observe(this) {
            // Builds a 400-pixel QR code from the fetched URL, with the launcher icon as its logo.
            val qrCodeBitmap = CodeUtils.createQRCode(
                it, 400, BitmapFactory.decodeResource(
                    resources, R.mipmap
                        .ic_launcher
                )
            )
            mBinding.ivQr.setImageBitmap(qrCodeBitmap)
        }
    }

    override fun initData() {
        mViewModel.qrCodeUrl()
    }


}
