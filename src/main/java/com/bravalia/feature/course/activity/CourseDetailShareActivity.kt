/*
 * Builds a shareable course summary card and hands it to the system share flow. The course bean
 * and id come from the launching intent, and initViews fills the card from them and from the
 * stored user. initData asks the view model for a download URL, and the observer in addObserve
 * draws it as a QR code on the card. share() snapshots the scroll view to a JPEG, reports the
 * share by course id and opens the share sheet. The activity result becomes RESULT_OK only after
 * the share report emits.
 */
package com.bravalia.feature.course.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.CourseDetailShareAdapter
import com.bravalia.feature.course.databinding.ActivityCourseDetailShareBinding
import com.bravalia.feature.course.model.CourseShareViewModel
import com.king.zxing.util.CodeUtils

class CourseDetailShareActivity : BaseActivity<CourseShareViewModel, ActivityCourseDetailShareBinding>() {

    /**
     * Defaults to -1 when the extra is absent, and that value is still passed to increaseShare
     * unchanged.
     */
    private val courseId by lazy { intent.getIntExtra("id", -1) }
    /**
     * If the extra is missing, the cast to a non-null type throws when initViews first reads it.
     */
    private val bean by lazy { intent.getSerializableExtra("bean") as CourseDetailBean }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() = share()
        })
        mBinding.btnShare.setOnClickListener { share() }

        val user = UserDao.getUser()
        mBinding.tvUserName.text = user.nickname
        ImageUtil.loadImageWithCircleCrop(mBinding.ivAvatar, user.avatar)
        // This is the time the screen was built, not the time of sharing, shown as year.month.day
        // hours:minutes.
        mBinding.tvTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm"))

        // Each number appears twice, inside the formatted sentence and as the second argument; for
        // grade 3 both carry "L3".
        val kcal = mViewModel.setSpannableStyle(
            String.format(getString(R.string.courseTrainKacl), bean.kcal.toString()), bean.kcal.toString()
        )
        val min = mViewModel.setSpannableStyle(
            String.format(getString(R.string.courseTrainMin), bean.min.toString()), bean.min.toString()
        )
        val grade = mViewModel.setSpannableStyle(
            String.format(getString(R.string.courseTrainGrade), "L" + bean.grade), "L" + bean.grade
        )
        mBinding.tvCommentTopTitle.text = bean.name
        mBinding.tvKcal.text = kcal
        mBinding.tvMin.text = min
        mBinding.tvGrade.text = grade

        // The formatted read count is coloured orange and is followed by the plain suffix text.
        SpanUtils.with(mBinding.tvReadCount)
            .append(bean.formatNum()).setForegroundColor(resources.getColor(R.color.color_F96623))
            .append(getString(R.string.course_tip_23))
            .create()

        mBinding.recyclerview.adapter = CourseDetailShareAdapter(bean.courseActionVOList)
    }

    override fun initData() {
        // The QR image stays empty until downloadUrlResult emits.
        mViewModel.downloadUrl()
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this) {
            showQrCode(it)
        }
        mViewModel.increaseShareData.observe(this) {
            setResult(Activity.RESULT_OK)
        }
    }

    private fun share() {
        // The millisecond timestamp gives each share its own file name instead of overwriting the
        // previous one.
        val savePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_course_share.jpg"
        // The whole nested scroll view, QR code included, is rendered and saved synchronously, so
        // the file exists before the share sheet reads it.
        com.blankj.utilcode.util.ImageUtils.save(
            ImageUtils.getBitmapFromView(mBinding.nestedScrollView),
            savePath, Bitmap.CompressFormat.JPEG
        )
        // The count request is sent before the share sheet opens and does not depend on whether
        // the user completes the share.
        mViewModel.increaseShare(courseId)

        ShareUtils.shareImage(this, savePath)
    }

    private fun showQrCode(url: String) {
        // The 80 dp size is converted to pixels so the QR code matches across screen densities.
        val qrCode = CodeUtils.createQRCode(
            url, SizeUtils.dp2px(80f)
        )
        mBinding.ivQr.setImageBitmap(qrCode)
    }
}
