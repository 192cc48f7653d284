/*
 * Turns the shared training video screen into a static share card by reusing the parent fragment's
 * layout, hiding the play button and showing a row of background choices. Thumbnails come from the
 * view model's image data. A tap on the first cell opens the picture picker, and a tap on any
 * other cell loads the matching large image behind the card. Sharing renders the card view to a
 * PNG file and hands its path to the share helper.
 */
package com.bravalia.feature.course.fragment

import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.bravalia.common.network.entity.course.CourseCardShareImageBean
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.CourseShareBgAdapter
import com.bravalia.feature.course.databinding.FragmentCourseShapeVideoBinding
import com.bravalia.feature.course.model.CourseSportShareViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class CSportShareCardFragment : CSportShareVideoFragment<CourseSportShareViewModel, FragmentCourseShapeVideoBinding> () {
    private val mAdapter = CourseShareBgAdapter()

    override fun initViews() {
        // The parent's setup hides llBg, so the visibility changes below must come after this call
        // to take effect.
        super.initViews()
        mBinding.btnPlay.visibility = View.INVISIBLE
        mBinding.llBg.visibility = View.VISIBLE
        mBinding.recyclerview.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if(position == 0){
                //选择图片
                selectImg()
            }else{
                //设置背景
                val list = mViewModel.imagesData.value!!.bigImg
                // Cell 0 is the picker drawable, so positions are offset by one: tapping position
                // 3 loads bigImg[2]. This relies on bigImg and smallImg being in the same order.
                val url = list[position - 1]
                ImageUtil.load(mBinding.ivBg, url)
            }
        }
    }

    private fun selectImg() {
        PictureSelectorUtil.selectPicSingle(requireActivity(), null, object : OnResultCallbackListener<LocalMedia>{
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item is used, and a null result passes a null path to the
                // loader.
                val localMedia = result?.get(0)
                ImageUtil.load(mBinding.ivBg, localMedia?.realPath)
            }

            override fun onCancel() {}

        })
    }

    override fun lazyLoadData() {
        // The background choices are requested using the bean's share image.
        mViewModel.getImages(bean.shareImg)
    }

    override fun addObserve() {
        // Calling super keeps the parent's QR code observer registered alongside this one.
        super.addObserve()
        mViewModel.imagesData.observe(this){
            val list = mutableListOf<Any>()
            // A drawable goes first so that cell 0 acts as the picker entry ahead of the
            // thumbnails.
            list.add(R.drawable.ic_carema)
            list.addAll(it.smallImg)
            mAdapter.setNewInstance(list)
        }
    }

    override fun share() {
        val bitmap = ImageUtils.view2Bitmap(mBinding.clShare)
        // The millisecond timestamp prefix gives each saved share image its own file name in the
        // image cache.
        val path = AppPath.getAppImageCache() + System.currentTimeMillis() + "_temp_share.png"
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
        ShareUtils.shareImage(requireContext(), path)

        // An actionType of 0 reports the training card share event, and any other value reports
        // the end-of-training card share event.
        if(bean.actionType == 0){
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAINING_CARD_SHARE)
        }else{
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAIN_END_CARD_SHARE)
        }
    }
}
