/*
 * Shows a shareable card of one day's step stats, passed in as four string extras by
 * startStepShareActivity, with the stored user's avatar and nickname over a background picture.
 * initData fills the text fields. initViews wires the title bar and a horizontal grid whose first
 * item is a camera drawable. loadData asks the view model for preset backgrounds, and addObserve
 * appends them to the grid after that camera item, so grid position n maps to imagesData index n -
 * 1. The menu button renders shareLayout to a PNG in the app image cache and hands the path to
 * ShareUtils.
 */
package com.bravalia.feature.health.step

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ImageUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.health.StepShareBean
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil
import com.bravalia.commponent.module.health.StepShareAdapter
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityStepShareBinding
import com.bravalia.feature.health.viewmodel.StepShareViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class StepShareActivity :
    BaseActivity<StepShareViewModel, ActivityStepShareBinding>() {

    private val mAdapter = StepShareAdapter()

    override fun initData() {
        super.initData()

        val timeStamp = intent.getStringExtra("timeStamp")
        val step = intent.getStringExtra("step")
        val kcal = intent.getStringExtra("kcal")
        val distance = intent.getStringExtra("distance")

        // A null or empty extra falls back to "0" (or "0.0" for distance), so the card never shows
        // a blank number; timeStamp gets no fallback.
        mBinding.stepTv.text = if (TextUtils.isEmpty(step)) "0" else step
        mBinding.calorieTv.text = if (TextUtils.isEmpty(kcal)) "0" else kcal
        mBinding.distanceTv.text = if (TextUtils.isEmpty(distance)) "0.0" else distance
        mBinding.time.text = timeStamp
        // Only the unit label follows the unit setting; the distance value is shown exactly as it
        // was passed in.
        mBinding.distanceUnit.text =
            if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.unit_gongli) else getString(
                R.string.mile
            )

        // With no stored user, the avatar and name keep their layout defaults.
        UserDao.getUser()?.let {
            ImageUtil.loadImageWithCircleCrop(mBinding.icon, it.avatar)
            mBinding.name.text = it.nickname
        }
    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()

                // Captures the card as currently drawn, including whichever background was last
                // loaded into ivBg.
                val bitmap: Bitmap = ImageUtils.view2Bitmap(mBinding.shareLayout)
                // The millisecond timestamp in the name gives each share its own file.
                val filePath = "${AppPath.getAppImageCache()}${System.currentTimeMillis()}_temp_share.png"
                ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG)
                ShareUtils.shareImage(this@StepShareActivity, filePath)
            }
        })

        // Two rows that scroll sideways, so items fill columns of two.
        mBinding.recyclerview.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        mBinding.recyclerview.adapter = mAdapter
        //添加一个选择图片按钮
        mAdapter.addData(R.drawable.ic_step_camera)
        // Position 0 is the camera item. Any other position is shifted by one into imagesData, so
        // tapping position 3 loads imagesData[2].
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position != 0) {
                val img = mViewModel.imagesData.value!![position - 1].img
                ImageUtil.load(mBinding.ivBg, img)

                // Keeps a single selection: the previously selected preset is cleared and
                // refreshed before the tapped one is marked.
                val lastSelect = mAdapter.data.find { it is StepShareBean.StepShareDetailBean && it.select }
                lastSelect?.also {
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

    companion object {
        fun startStepShareActivity(
            context: Context,
            timeStamp: String,
            step: String,
            kcal: String,
            distance: String
        ) {
            val intent = Intent(context, StepShareActivity::class.java)
            intent.putExtra("timeStamp", timeStamp)
            intent.putExtra("step", step)
            intent.putExtra("kcal", kcal)
            intent.putExtra("distance", distance)
            context.startActivity(intent)
        }
    }

    private fun selectImg() {
        // Picks one picture from the device and uses its path as the background. Any selected
        // preset is then unmarked so no grid item appears chosen; cancelling changes nothing.
        PictureSelectorUtil.selectPicSingle(this, null, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                ImageUtil.load(mBinding.ivBg, result?.get(0)?.realPath)
                val lastSelect = mAdapter.data.find { it is StepShareBean.StepShareDetailBean && it.select }
                lastSelect?.also {
                    (it as StepShareBean.StepShareDetailBean).select = false
                    val index = mAdapter.data.indexOf(it)
                    mAdapter.notifyItemChanged(index, index)
                }
            }

            override fun onCancel() {

            }
        })
    }

    override fun loadData() {
        super.loadData()

        // Results arrive asynchronously through imagesData, observed in addObserve.
        mViewModel.getImages()
    }

    override fun addObserve() {
        super.addObserve()

        // Each emission is appended after the items already present. A non-empty list makes its
        // first image the default background without marking it selected in the grid.
        mViewModel.imagesData.observe(this) {
            mAdapter.addData(it)
            if (it.isNotEmpty()) {
                ImageUtil.load(mBinding.ivBg, it[0].img)
            }
        }
    }

}
