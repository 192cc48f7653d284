/*
 * Builds a shareable sleep report for one night from a SleepShareChartModel passed as the "info"
 * extra, then lets the user share it as an image. initData tints both rating bars and fills the
 * header with avatar, name, date, score and stars. When total sleep is above zero it also fills
 * the detail section with percentages, descriptions, per-metric status labels and the day chart;
 * otherwise it hides the list and color layouts. initViews wires the title bar: back finishes, and
 * the menu action turns the scroll view into a saved JPEG whose path goes to ShareUtils.
 */
package com.bravalia.feature.health.sleep

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.feature.health.R
import com.bravalia.feature.health.bean.SleepShareChartModel
import com.bravalia.feature.health.databinding.ActivitySleepShareBinding

/**
 * 睡眠分享
 */
class SleepShareActivity : BaseActivity<BaseViewModel, ActivitySleepShareBinding>() {

    override fun initData() {
        super.initData()
        // Layers 1 and 2 of each rating bar's progress LayerDrawable get the same color with
        // SRC_ATOP, while layer 0 is left as is; the cast throws if the drawable is not a
        // LayerDrawable.
        val ratingDrawable = mBinding.ratingBar.progressDrawable
        (ratingDrawable as LayerDrawable).getDrawable(1).setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00),
            PorterDuff.Mode.SRC_ATOP
        )
        ratingDrawable.getDrawable(2).setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00),
            PorterDuff.Mode.SRC_ATOP
        )
        val sleepDetailRatingDrawable =
            mBinding.sleepDetailList.ratingBar.progressDrawable as LayerDrawable
        sleepDetailRatingDrawable.getDrawable(1).setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00),
            PorterDuff.Mode.SRC_ATOP
        )
        sleepDetailRatingDrawable.getDrawable(2).setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00),
            PorterDuff.Mode.SRC_ATOP
        )

        // The extra must be present and of this type, or this non-null cast throws.
        val info = intent.getSerializableExtra("info") as SleepShareChartModel
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, info.avatar)
        mBinding.userName.text = info.nickName
        // formatDateTime takes milliseconds, so timeStamp is treated as seconds and scaled by
        // 1000; only the year and date are shown.
        mBinding.time.text = DateUtils.formatDateTime(context, info.timeStamp * 1000,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE)
        mBinding.point.text = info.score.toString() + ""
        // Maps a 0-100 score onto five stars: 80 gives 4.0 and 50 gives 2.5.
        mBinding.ratingBar.rating = (info.score / 100f * 5f)
        mBinding.pointDesc.text = info.percentDesc

        mBinding.mSleepBarDayChart.setDrawIndicator(false)

        mBinding.sleepDetailList.sleepDetailContainer.setBackgroundColor(Color.WHITE)

        // A night with no recorded sleep duration skips the whole detail section and the day
        // chart, while the header above is still filled.
        if (info.totalSleepDuration > 0) {
            // Same score-to-stars mapping as the header bar.
            mBinding.sleepDetailList.ratingBar.rating = info.score * 1.0f / 100f * 5
            mBinding.sleepDetailList.scoreTv.text = info.score.toString()
            mBinding.sleepDetailList.scoreDescTv.text = info.percentDesc
            mBinding.sleepDetailList.sleepInstructions.text = info.shortWrite
            mBinding.sleepDetailList.sleepLongDesc.text = info.longWrite

            mBinding.sleepDetailList.mSleepCircleView.setSleepPercentageData(
                info.deepPercent,
                info.shallowPercent,
                info.awakePercent
            )
            mBinding.sleepDetailList.deepSleep.text = info.deepSleepDesc
            mBinding.sleepDetailList.lightSleep.text = info.shallowSleepDesc
            mBinding.sleepDetailList.awakeSleep.text = info.awakeSleepDesc

            // Duration is in minutes, so 450 becomes 7 and 30 placed before the hour and minute
            // unit strings.
            mBinding.sleepDetailList.totalSleepRatio.text = getString(R.string.night_sleep) + " " +
                    info.totalSleepDuration / 60 + getString(R.string.shuimian_xiaoshi) +
                    info.totalSleepDuration % 60 + getString(R.string.shuimian_fenzhong)
            mBinding.sleepDetailList.deepSleepRatio.text =
                getString(R.string.shuimian_shenshuibili) + info.deepPercent + "%"
            mBinding.sleepDetailList.lightSleepRatio.text =
                getString(R.string.shuimian_qianshuibili) + info.shallowPercent + "%"
            mBinding.sleepDetailList.awakeSleepRatio.text =
                getString(R.string.shuimian_qingxingbili) + info.awakePercent + "%"

            // Same minute bands as the total-sleep page of SleepInfoActivity, with 360 to 600
            // inclusive counted as normal.
            val totalSleepStatus = when {
                info.totalSleepDuration > 600 -> {
                    //大于10个小时
                    1
                }
                info.totalSleepDuration < 360 -> {
                    //小于6个小时
                    2
                }
                else -> {
                    0
                }
            }
            setStatusText(totalSleepStatus, mBinding.sleepDetailList.totalSleepRatioStatus)
            // 20 and 60 themselves count as normal; for example 65 is high and 15 is low.
            val deepSleepStatus = when {
                info.deepPercent > 60 -> {
                    //大于60%
                    1
                }
                info.deepPercent < 20 -> {
                    //小于20%
                    2
                }
                else -> {
                    0
                }
            }
            setStatusText(deepSleepStatus, mBinding.sleepDetailList.deepSleepRatioStatus)

            // Light and awake ratios have no low band, so they only ever yield high or normal; for
            // example 56 light is high and 10 awake is normal.
            val lightSleepStatus = when {
                info.shallowPercent > 55 -> {
                    //大于55%
                    1
                }
                else -> {
                    0
                }
            }
            setStatusText(lightSleepStatus, mBinding.sleepDetailList.lightSleepRatioStatus)

            val awakeSleepStatus = when {
                info.awakePercent > 10 -> {
                    //大于10%
                    1
                }
                else -> {
                    0
                }
            }
            setStatusText(awakeSleepStatus, mBinding.sleepDetailList.awakeSleepRatioStatus)

            // The chart receives data only in this branch, with its indicator already turned off
            // in initData.
            mBinding.mSleepBarDayChart.setData(info.sleepData)
            // These two parts of the included detail layout are hidden on this screen.
            mBinding.sleepDetailList.customerServiceDescription.visibility = View.GONE
            mBinding.sleepDetailList.foldLayout.visibility = View.GONE
        } else {
            mBinding.sleepListLayout.visibility = View.GONE
            mBinding.sleepColorLayout.visibility = View.GONE
        }
    }

    // 1: 偏高, 2: 偏低, 其他: 正常
    private fun setStatusText(status: Int, textView: TextView) {
        // Any code besides 1 and 2, including 0, takes the normal label and color.
        when (status) {
            1 -> {
                textView.text = getString(R.string.to_high)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_EC6657))
            }
            2 -> {
                textView.text = getString(R.string.to_low)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_4EACFF))
            }
            else -> {
                textView.text = getString(R.string.bp_level_normal)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_75D26D))
            }
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            // Renders the nested scroll view into a bitmap through ImageUtils, saves it under the
            // current millisecond timestamp plus .jpg, and hands the returned path to ShareUtils
            // with this activity as context.
            override fun onClickMenu() {
                super.onClickMenu()
                val scrollViewBitmap =
                    ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView)
                val path = ImageUtils.saveBitMap(scrollViewBitmap,
                System.currentTimeMillis().toString() + ".jpg")
                ShareUtils.shareImage(this@SleepShareActivity, path)
            }
        })
    }
}
