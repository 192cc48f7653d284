/*
 * Builds a shareable sport-record card from intent extras plus the stored user's avatar and
 * nickname, and shares it as an image. The companion starter writes the same extra keys that the
 * lazy properties read, so the two must stay in sync. Tapping the title bar menu renders the card
 * layout to a bitmap, writes it as a PNG into the app image cache, and hands that file path to the
 * share helper.
 */
package com.bravalia.feature.sport.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportRecordShareBinding

class SportRecordShareActivity : BaseActivity<BaseViewModel, ActivitySportRecordShareBinding>() {

    /**
     * Each extra is read lazily on first use in initViews; missing numeric extras default to 0.
     */
    private val sportType by lazy { intent.getIntExtra("sportType", 0) }

    private val timeStamp by lazy { intent.getLongExtra("timeStamp", 0) }

    private val content by lazy { intent.getStringExtra("content") }

    private val contentUnit by lazy { intent.getStringExtra("contentUnit") }

    private val desc by lazy { intent.getStringExtra("desc") }

    override fun initViews() {
        super.initViews()

        val userModel = UserDao.getUser()
        if (userModel != null) {
            ImageUtil.loadImageWithCircleCrop(mBinding.icon, userModel.avatar)
            mBinding.name.text = userModel.nickname
        }

        Glide.with(context)
                .load(R.drawable.ic_sport_record_share_bg)
                .apply(RequestOptions()
                        .transform(RoundedCorners(
                                SizeUtils.dp2px(6f)
                        )))
                .into(mBinding.bg)

        mBinding.sportType.text = getString(SportTypeHelp.getSportIdName(sportType))
        // The timestamp extra is in seconds and is multiplied by 1000 to get milliseconds, so a
        // value of 90 becomes 90,000 ms before being formatted as month/day.
        mBinding.sportTime.text = DateUtil.toString(timeStamp * 1000, "MM/dd")
        mBinding.sportData.text = content
        mBinding.sportRecordName.text = desc
        // A null or empty unit hides the unit view entirely, so the value is shown without
        // trailing spacing.
        mBinding.sportDataUnit.visibility = if (TextUtils.isEmpty(contentUnit)) View.GONE else View.VISIBLE
        mBinding.sportDataUnit.text = contentUnit

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // Only shareLayout is captured, so the title bar is not part of the shared image.
                val bitmap = ImageUtils.view2Bitmap(mBinding.shareLayout)
                // The current time in milliseconds makes each saved file name distinct, so
                // repeated shares write separate files instead of overwriting one another.
                val url = AppPath.getAppImageCache() + "${System.currentTimeMillis()}_temp_share.png"
                ImageUtils.save(bitmap, url, Bitmap.CompressFormat.PNG)
                ShareUtils.shareImage(this@SportRecordShareActivity, url)
            }
        })
    }

    companion object {
        /**
         * Every argument is non-null here, even though the receiving side reads the string extras
         * as nullable.
         */
        fun startSportRecordShareActivity(
                context: Context,
                sportType: Int,
                timeStamp: Long,
                content: String,
                desc: String,
                contentUnit : String
        ) {
            context.startActivity(
                    Intent(context, SportRecordShareActivity::class.java)
                            .putExtra("sportType", sportType)
                            .putExtra("timeStamp", timeStamp)
                            .putExtra("content", content)
                            .putExtra("contentUnit", contentUnit)
                            .putExtra("desc", desc)
            )
        }
    }
}
