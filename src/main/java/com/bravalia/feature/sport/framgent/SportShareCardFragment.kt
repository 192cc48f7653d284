/*
 * Builds a shareable summary card for one finished workout and shares it as an image. initViews
 * reads the SportData argument, fills the duration, calorie, distance and pace or speed fields,
 * shows the user's avatar and name, and sets up a horizontal picker of card backgrounds whose
 * first entry opens the image picker. loadData asks the view model for background images, and the
 * imagesData observer appends them after that first entry and applies any preselected one. share()
 * renders shareLayout to a timestamp-named jpg and hands it to ShareUtils.
 */
package com.bravalia.feature.sport.framgent

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.network.entity.health.StepShareBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.ShareView
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.health.StepShareAdapter
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.FragmentSportShareCardBinding
import com.bravalia.feature.sport.utils.SportUtils
import com.bravalia.feature.sport.viewmodel.SportShareViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.text.SimpleDateFormat

class SportShareCardFragment : BaseFragment<SportShareViewModel, FragmentSportShareCardBinding>(),
    ShareView {
    var sportData = SportData()
    private val mAdapter: StepShareAdapter = StepShareAdapter()

    override fun initViews() {
        super.initViews()

        // A missing argument falls back to an empty SportData, so the fields are still filled
        // rather than the screen failing.
        sportData = arguments?.getParcelable<SportData>("sportData") ?: SportData()

        // true means metric; this flag picks both the converted values and the unit strings below.
        val unit = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC

        mBinding.tvTimeValue.text = SportUtils.formatDate(sportData.duration)
        mBinding.tvCalorieValue.text =
            NumberUtils.formatNumberToInt(sportData.kcal).toString()
        // The distance is divided by 1000 before Km2Mile, so 5000 becomes 5f and is then shown
        // with two decimals.
        mBinding.tvDistanceValue.text = NumberUtils.formatNumberToStr(
            UnitConvertUtils.Km2Mile(sportData.distance / 1000f), 2
        )
        // Only category 1003 shows average speed with a per-hour unit; every other category shows
        // formatted average pace.
        if (SportTypeHelp.getSportCategoryID(sportData.type) == 1003) {
            mBinding.tvPaceTitle.text = getString(R.string.sport_speed)
            mBinding.tvPaceValue.text = NumberUtils.formatNumberToStr(
                SportUtils.speedConversion(
                    sportData.otherEntity.averageSpeed,
                    unit,
                    true
                ), 2
            )
            mBinding.tvPaceUnit.text =
                getString(if (unit) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
        } else {
            mBinding.tvPaceValue.text = SportUtils.formatPace(
                SportUtils.paceConversion(
                    sportData.otherEntity.averagePace,
                    unit, false
                )
            )
            mBinding.tvPaceUnit.text =
                getString(if (unit) R.string.sport_gongli else R.string.sport_yingli)
        }

        val sportName = mContext.getString(
            SportTypeHelp.getSportIdName(
                sportData.type
            )
        )
        // startTime is multiplied by 1000, so it is taken as seconds and formatted as month/day in
        // the default locale.
        val dateStr = SimpleDateFormat("MM/dd").format(sportData.startTime * 1000L)

        mBinding.tvTypeTime.text = "${sportName} ${dateStr}"
        mBinding.tvDistanceUnit.text =
            getString(if (unit) R.string.unit_gongli else R.string.mile)

        initUser()

        mBinding.recyclerview.layoutManager = GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerview.adapter = mAdapter
        // The first item is the camera entry for picking a custom background
        mAdapter.addData(R.drawable.ic_step_camera)
        // Position 0 is the camera entry, so a picked background at position p is read from
        // imagesData index p - 1; this needs imagesData to be loaded and in the same order as the
        // adapter items after the camera.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position != 0) {
                ImageUtil.load(mBinding.ivBg, mViewModel.imagesData.value!![position - 1].img)
                // Clears the previous selection first so at most one background is marked
                // selected.
                mAdapter.data.firstOrNull { it is StepShareBean.StepShareDetailBean && it.select }
                    ?.let {
                        (it as StepShareBean.StepShareDetailBean).select = false
                        val index = mAdapter.data.indexOf(it)
                        mAdapter.notifyItemChanged(index, index)
                    }

                (mAdapter.data[position] as StepShareBean.StepShareDetailBean).select = true
                mAdapter.notifyItemChanged(position, position)
            } else {
                selectImg()
            }
        }
    }

    private fun selectImg() {
        PictureSelectorUtil.selectPicSingle(activity as Activity, null, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item is used; a null result leaves path null before it is
                // loaded into the background.
                val localMedia = result?.get(0)
                val path = localMedia?.realPath
                ImageUtil.load(mBinding.ivBg, path)
            }

            override fun onCancel() {
            }
        })
    }

    private fun initUser() {
        // With no stored user, the avatar and name keep their layout defaults.
        UserDao.getUser()?.let {
            ImageUtil.loadImageWithCircleCrop(
                mBinding.ivUserAvatar,
                it.avatar,
                R.drawable.ic_user_avatar_def
            )
            mBinding.tvUserName.text = it.nickname
        }
    }

    override fun loadData() {
        super.loadData()
        // Results arrive through the imagesData observer, not as a return value.
        mViewModel.getImages()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.imagesData.observe(this) {
            // Appended after the camera entry, which keeps the position - 1 mapping in the click
            // listener valid.
            mAdapter.addData(it)
            // If several items are preselected, only the first one becomes the background.
            it.filter { it.select }.run {
                if (this.isNotEmpty()) {
                    ImageUtil.load(mBinding.ivBg, this[0].img)
                }
            }
        }
    }

    override fun share() {
        // Captures the card as currently shown, including the chosen background; the file name
        // comes from the current time in milliseconds.
        val bitmapFromView = ImageUtils.getBitmapFromView(mBinding.shareLayout)
        val file = ImageUtils.saveBitMap(bitmapFromView, "${System.currentTimeMillis()}.jpg")

        ShareUtils.shareImage(context, file)
    }
}
