/*
 * Builds a custom photo watch face for the connected device from four pickers (background images,
 * color, style and position), shows a live preview of the choices, and pushes the result to the
 * watch. initData reads the device profile for the mac argument and registers the device listener.
 * initViews builds the pickers and the preview. loadData asks the view model for colors and styles
 * and, when the arguments allow it, asks the device for a thumbnail size. The observer in
 * addObserve fills the lists and preselects their first entries. Choices are held as isSelect
 * flags on list items, and every picker ignores taps while the transfer service reports an install
 * in progress. install turns the selections into a CustomDialBean, and the transfer callback codes
 * drive the button's idle, progress, failed and finished looks.
 */
package com.bravalia.feature.device.dial.album

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.device.dial.GalleryColorBean
import com.bravalia.common.network.entity.device.dial.GalleryStyleBean
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.utils.BitmapUtils
import com.bravalia.common.utils.StringUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.utils.ActivityUtils
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil
import com.bravalia.commonui.viewHolder.HorizontalItemDecoration
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.work.CustomDialBean
import com.bravalia.feature.device.CustomizeDialViewModel
import com.bravalia.feature.device.R
import com.bravalia.feature.device.adapter.CustomColorPickerAdapter
import com.bravalia.feature.device.adapter.CustomImgPickerAdapter
import com.bravalia.feature.device.adapter.CustomLocationNewAdapter
import com.bravalia.feature.device.adapter.CustomStylePickerNewAdapter
import com.bravalia.feature.device.bean.CustomImgModel
import com.bravalia.feature.device.databinding.ActivityAlbumDialNewBinding
import com.bravalia.feature.device.dial.bean.CustomPositionModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlin.math.max

class AlbumDialNewFragment :
    BaseFragment<CustomizeDialViewModel, ActivityAlbumDialNewBinding>() {

    // screenType 0: round screen
    private var screenType: Int = 0
    /**
     * Set from the "mac" argument in initData, or empty when it is missing. It keys both the
     * DeviceInfoDao lookup and the view-model request, so initData must run before loadData.
     */
    private lateinit var mac: String
    /**
     * Screen width at index 0 and height at index 1, replaced by the device profile in initData.
     * It is passed to the adapters, the crop ratio and the dial bean.
     */
    private var resolution = intArrayOf(1,1)
    /**
     * Backing list of the image picker. Index 0 is the add tile inserted in initSelectImg, and new
     * images are inserted at index 1 so they sit right after it.
     */
    private val mDialBgList = ArrayList<CustomImgModel>()
    /**
     * Filled by the observer. The click handler clears every flag before setting one, so a tap
     * leaves exactly one color selected.
     */
    private val mColorList = ArrayList<GalleryColorBean>()
    /**
     * Filled by the observer and kept to one selected item in the same way as the colors.
     */
    private val mStyleList = ArrayList<GalleryStyleBean>()
    /**
     * Five anchor codes, with code 4 selected by default. List order differs from code order;
     * refreshTemplateLocation maps 4 to top-start, 1 to top-center, 5 to top-end, 2 to the center
     * and 3 to bottom-center.
     */
    private val mLocationList = mutableListOf(
        CustomPositionModel(4, true),
        CustomPositionModel(1),
        CustomPositionModel(5),
        CustomPositionModel(2),
        CustomPositionModel(3)
    )
    /**
     * Read from the "isThumb" argument. It gates the thumbnail size request in loadData and is
     * copied into the dial bean.
     */
    private var isSupportThumb: Boolean = false
    private var isSupportVoiceBox: Boolean = false

    private val colorAdapter: CustomColorPickerAdapter = CustomColorPickerAdapter()

    /**
     * Never below 1. initData raises it to the device's watchfaceBgNum, so a profile value of 0
     * gives 1 and a value of 5 gives 5. It caps how many backgrounds can be selected at once.
     */
    private var maxNumber = 1
    /**
     * Read from the "thumbType" argument. Thumbnail events that carry another type are ignored.
     */
    private var mThumbType = 0
    /**
     * Defaults to half the screen in initData, so 466x466 gives 233x233. Device thumbnail events
     * overwrite it in place, and install assigns this same array object into the bean.
     */
    private var thumbResolution = intArrayOf(1,1)
    private var customTitle: String = ""

    /**
     * Created in initSelectImg, which must run before initExternalImg or selectImg touch it.
     */
    lateinit var imgAdapter: CustomImgPickerAdapter
    private lateinit var styleAdapter: CustomStylePickerNewAdapter
    private lateinit var locationAdapter: CustomLocationNewAdapter
    /**
     * Handles taps on image tiles. The add tile opens the picker, and any other tile toggles its
     * selection within the maxNumber limit.
     */
    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            if (dialBgModel.isAdd) {
                addImg()
                return
            }

            // Counted before toggling, so it reflects the current selections. Deselecting is
            // always allowed, but selecting is refused once the count reaches maxNumber: with
            // maxNumber 3 and three tiles selected, a fourth tap only shows the toast.
            val selectList = mDialBgList.filter { it.isSelect }
            if (dialBgModel.isSelect) {
                dialBgModel.isSelect = false
                // Updates the "(n/max)" counter and the preview, then resets the install button in
                // case it showed a finished state.
                refreshTemplateBg()
                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            } else {
                if (selectList.size >= maxNumber) {
                    ToastUtils.showToast(getString(R.string.custom_dial_select_bg_num, maxNumber))
                    return
                }
                dialBgModel.isSelect = true
                refreshTemplateBg()
                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            }
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            // The preview is refreshed afterwards so a removed image that was selected stops
            // showing on the dial.
            imgAdapter.remove(dialBgModel)
            refreshTemplateBg()
        }
    }

    /**
     * Closes the host activity on any device state other than connected, and takes the device's
     * reply to the thumbnail size request.
     */
    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    activity?.finish()
                }
            } else if (type == EventType.TYPE_DEVICE_THUMB) {
                // The thumbnail event delivers a Bundle with the keys "width", "height" and
                // "type".
                val bundle = data as Bundle
                val w = bundle.getInt("width")
                val h = bundle.getInt("height")
                val thumbType = bundle.getInt("type")
                LogUtils.d(TAG, "thumb width = $w ; height = $h ; thumbType = $thumbType")
                // Keeps only the reply for the type requested in loadData.
                if (mThumbType != thumbType){
                    return
                }
                thumbResolution[0] = w
                thumbResolution[1] = h
            }
        }
    }

    override fun initData() {
        super.initData()
        mac = arguments?.getString("mac") ?: ""
        // mac must be assigned first because it keys this lookup. thumbResolution is derived only
        // after resolution has been replaced.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        maxNumber = max(maxNumber, deviceInfoModel.watchfaceBgNum)
        resolution = deviceInfoModel.resolution
        screenType = deviceInfoModel.screenType
        thumbResolution = intArrayOf(resolution[0]/2,resolution[1]/2)
        isSupportThumb = arguments?.getBoolean("isThumb", false) ?: false
        mThumbType = arguments?.getInt("thumbType", 0) ?: 0
        LogUtils.w(TAG, "isSupportThumb = $isSupportThumb ; mThumbType = $mThumbType")
        // Unregistered in onDestroy.
        ServiceManager.getDeviceService().registerListener(
            mListener,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_THUMB
        )
    }

    override fun initViews() {
        super.initViews()
        // Keeps the display awake while the fragment is shown.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mBinding.titleBar.visibility = View.GONE
        // initSelectImg must precede initExternalImg, which inserts into imgAdapter at index 1
        // after the add tile. initBtnInstall puts the button in its idle look before any transfer
        // starts.
        initImgType()
        initSelectImg()
        initColor()
        initStyle()
        initLocation()
        initBtnInstall()
        refreshTemplateBg()
        initExternalImg()

        mBinding.btnInstall.setOnClickListener {
            // Taps within 500 ms of the last accepted tap under the same key are dropped.
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) {
                return@setOnClickListener
            }
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }
    }

    override fun loadData() {
        super.loadData()
        // The result comes back through the observer registered in addObserve.
        mViewModel.getCustomModule(mac)
        // Sent only when thumbnails are supported and the type is positive. The reply arrives as a
        // TYPE_DEVICE_THUMB event in mListener.
        if (isSupportThumb && mThumbType > 0) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService()
                    .getDeviceThumbResolution(mThumbType)
            )
        }
    }

    private fun initExternalImg() {
        // An absent or empty "imgPath" argument adds nothing.
        val filePath = arguments?.getString("imgPath") ?: return
        if (TextUtils.isEmpty(filePath)){
            return
        }
        // On round screens (screenType 0) the image is cut to a circle and saved as a new PNG, and
        // that file's path is used in place of the original.
        val newImgPath = if (screenType == 0){
            val roundBitmap = BitmapFactory.decodeFile(filePath)
            val circleBitmap = BitmapUtils.getCircleBitmap(roundBitmap)
            ImageUtils.saveBitMapPng(circleBitmap, "aigc_${System.currentTimeMillis()}.png")
        }else{
            filePath
        }
        // Inserted unselected at index 1, right after the add tile.
        imgAdapter.addData(1, CustomImgModel(newImgPath!!, isSelect = false))
    }

    private fun initImgType() {
        // A square screen gets a 150x150 dp preview, drawn round when screenType is 0. Any other
        // screen gets a 140x160 dp rectangle.
        if (resolution[0] == resolution[1]) {
            changeShape(150, 150, screenType == 0)
        } else {
            changeShape(140, 160)
        }
    }

    /**
     * Sizes the preview container, sets the card corner radius and sets the insets of the style
     * overlay and its center and bottom images for the chosen shape.
     */
    private fun changeShape(width: Int, height: Int, isRound: Boolean = false) {
        UIHelper.setViewSize(
            mBinding.clDial,
            UIHelper.dp2px(width),
            UIHelper.dp2px(height.toFloat())
        )
        if (isRound) {
            // The radius equals the full side length, more than half of it, so the card is drawn
            // fully rounded.
            mBinding.cardView.radius = UIHelper.dp2px(height.toFloat()).toFloat()
            // The round preview uses wider insets (24 dp sides, 30 dp top, 13 dp bottom) than the
            // rectangular one (15 dp sides, 16 dp top and bottom).
            val marginHorizontal = UIHelper.dp2px(24f)
            val marginTop = UIHelper.dp2px(30f)
            val marginBottom = UIHelper.dp2px(13f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(6f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(4f))
            val llStyleLp = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
            llStyleLp.setMargins(marginHorizontal, marginTop, marginHorizontal, marginBottom)
            // The params are assigned back so the changed margins take effect.
            mBinding.llStyle.layoutParams = llStyleLp
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
            val marginHorizontal = UIHelper.dp2px(15f)
            val marginTop = UIHelper.dp2px(16f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(10f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(7f))
            val llStyleLp = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
            llStyleLp.setMargins(marginHorizontal, marginTop, marginHorizontal, marginTop)
            mBinding.llStyle.layoutParams = llStyleLp
        }
    }

    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectImgLayout.rvImg.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        // The add tile always occupies index 0.
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    private fun addImg() {
        // On grant the picker opens. On denial a dialog is shown whose callback opens the app's
        // system settings page.
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback {
                override fun onGranted() {
                    selectImg()
                }

                override fun onDenied() {
                    // 获取权限失败回调
                    CommonBottomTipDialog(
                        mContext,
                        getString(R.string.permission_title),
                        getString(R.string.permission_description_camera),
                        arrayOf(getString(R.string.tip40), getString(R.string.permission_to_turn_on))
                    ).apply {
                        setCallBack {
                            AppUtils.launchAppDetailsSettings()
                        }
                    }.show()
                }
            },
            *PermissionGroup.CAMERA_PERMISSIONS
        )
    }

    private fun selectImg() {
        val isCircle = screenType == 0
        // The crop uses the screen's width-to-height ratio and a circular crop on round screens.
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            activity as Activity,
            isCircle,
            resolution[0],
            resolution[1],
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Single selection, so only the first result is used.
                    var filePath = result[0].compressPath
                    if (isCircle) {
                        val roundBitmap = BitmapFactory.decodeFile(filePath)
                        val circleBitmap = BitmapUtils.getCircleBitmap(roundBitmap)
                        // The saved circle PNG replaces the compressed path, and this new path is
                        // the one added.
                        filePath = ImageUtils.saveBitMapPng(
                            circleBitmap,
                            "${System.currentTimeMillis()}.png"
                        )
                        LogUtils.i(TAG,"---> newBitmap: $circleBitmap")
                        LogUtils.i(TAG,"---> filePath: $filePath")
                    }
                    // An empty path adds nothing.
                    if (TextUtils.isEmpty(filePath)) {
                        return
                    }
                    // Skips the insert when the context is no longer valid for UI work by the time
                    // the picker returns.
                    if (!ActivityUtils.assertValidRequest(context)) {
                        return
                    }
                    imgAdapter.addData(
                        1,
                        CustomImgModel(filePath, isSelect = false)
                    )
                }
                override fun onCancel() {}
            })
    }

    private fun initColor() {
        mBinding.selectColorLayout.rvColor.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(8f)))
        mBinding.selectColorLayout.rvColor.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectColorLayout.rvColor.adapter = colorAdapter
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            // Clearing every flag before setting the tapped one keeps a single color selected.
            mColorList.forEach { it.isSelect = false }
            mColorList[position].isSelect = true
            refreshTemplateColor()
            colorAdapter.notifyDataSetChanged()
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    private fun initStyle() {
        styleAdapter = CustomStylePickerNewAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectStyleLayout.rvStyle.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mStyleList.forEach { it.isSelect = false }
            mStyleList[position].isSelect = true
            // The location picker is given the chosen style before it is redrawn.
            locationAdapter.setStyle(mStyleList[position])
            refreshTemplateStyle()
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    private fun initLocation() {
        locationAdapter = CustomLocationNewAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectLocationLayout.rvLocation.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)
        locationAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mLocationList.forEach { it.isSelect = false }
            mLocationList[position].isSelect = true
            locationAdapter.notifyDataSetChanged()
            refreshTemplateLocation()
            initBtnInstall()
        }
    }

    private fun refreshTemplateColor() {
        // With no color selected the tint is left unchanged. Otherwise, for example, RGB 255,0,0
        // tints all three style layers red.
        val selectedModel = mColorList.firstOrNull { it.isSelect } ?: return
        val color = Color.rgb(selectedModel.rgbR, selectedModel.rgbG, selectedModel.rgbB)
        mBinding.ivStyleTop.setColorFilter(color)
        mBinding.ivStyleCenter.setColorFilter(color)
        mBinding.ivStyleBottom.setColorFilter(color)
    }

    private fun refreshTemplateStyle() {
        // Loads the top, middle and bottom layer images of the selected style into the preview.
        val selectedModel = mStyleList.firstOrNull { it.isSelect } ?: return
        Glide.with(mContext).load(selectedModel.topImage).into(mBinding.ivStyleTop)
        Glide.with(mContext).load(selectedModel.middleImage).into(mBinding.ivStyleCenter)
        Glide.with(mContext).load(selectedModel.bottomImage).into(mBinding.ivStyleBottom)
    }

    private fun refreshTemplateLocation() {
        val selectedModel = mLocationList.firstOrNull { it.isSelect } ?: return
        val layoutParams = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
        // Each code sets the overlay's parent anchors and gravity. A code outside 1 to 5 leaves
        // the constraints as they were, though the params are still reassigned.
        when (selectedModel.position) {
            1 -> {
                layoutParams.topToTop = PARENT_ID
                layoutParams.bottomToBottom = ConstraintSet.UNSET
                layoutParams.startToStart = PARENT_ID
                layoutParams.endToEnd = PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            2 -> {
                layoutParams.topToTop = PARENT_ID
                layoutParams.bottomToBottom = PARENT_ID
                layoutParams.startToStart = PARENT_ID
                layoutParams.endToEnd = PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            3 -> {
                layoutParams.topToTop = ConstraintSet.UNSET
                layoutParams.bottomToBottom = PARENT_ID
                layoutParams.startToStart = PARENT_ID
                layoutParams.endToEnd = PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            4 -> {
                layoutParams.topToTop = PARENT_ID
                layoutParams.bottomToBottom = ConstraintSet.UNSET
                layoutParams.startToStart = PARENT_ID
                layoutParams.endToEnd = ConstraintSet.UNSET
                mBinding.llStyle.gravity = Gravity.START
            }

            5 -> {
                layoutParams.topToTop = PARENT_ID
                layoutParams.bottomToBottom = ConstraintSet.UNSET
                layoutParams.startToStart = ConstraintSet.UNSET
                layoutParams.endToEnd = PARENT_ID
                mBinding.llStyle.gravity = Gravity.END
            }
        }
        mBinding.llStyle.layoutParams = layoutParams
    }

    private fun refreshTemplateBg() {
        val selectList = mDialBgList.filter { it.isSelect }
        // Shows the selected count against the limit, for example "(2/5)".
        mBinding.selectImgLayout.tvSelectBgNum.text = "(${selectList.size}/$maxNumber)"
        val selectedModel = mDialBgList.firstOrNull { it.isSelect }
        // With nothing selected the preview falls back to the default album drawable. Otherwise it
        // shows the first selected image in list order.
        if (selectedModel == null) {
            Glide.with(mContext).load(R.drawable.img_album_def).into(mBinding.ivDial)
            return
        }
        Glide.with(mContext).load(selectedModel.path).into(mBinding.ivDial)
    }

    private fun install() {
        // The style is checked before the background, so with both missing only the style message
        // appears.
        if (mStyleList.none { it.isSelect }) {
            val tip84 = getString(R.string.tip84)
            ToastUtils.showToast(tip84)
            return
        }
        if (mDialBgList.none { it.isSelect }) {
            val tip83 = getString(R.string.tip83)
            ToastUtils.showToast(tip83)
            return
        }
        // Switches the link to high speed before the push. onDestroy switches it back with false.
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().switchSpeed(true))
        // first throws when no location or color is selected. The exception is logged and nothing
        // is pushed.
        try {
            val positionModel = mLocationList.first { it.isSelect }
            val styleModel = mStyleList.first { it.isSelect }
            val colorModel = mColorList.first { it.isSelect }
            val imgList = mDialBgList.filter { it.isSelect }
            val customDialBean = CustomDialBean(
                colorModel.rgbR,
                colorModel.rgbG,
                colorModel.rgbB,
                styleModel.font,
                positionModel.position
            )
            customDialBean.isNewStyle = true
            customDialBean.functionType = styleModel.bottomFirmwareModuleId
            customDialBean.resolution[0] = resolution[0]
            customDialBean.resolution[1] = resolution[1]
            // Paths follow list order, not the order in which the images were tapped.
            customDialBean.pathsList.addAll(imgList.map { it.path })
            customDialBean.isAiClassify = arguments?.getBoolean("isNewClassify", false) ?: false
            customDialBean.isThumb = isSupportThumb
            customDialBean.thumbResolution = thumbResolution

            // Progress and the result are reported through mTransferCallback.
            ServiceManager.getTransferService().startPushCustomDial(customDialBean, mTransferCallback)
        } catch (e: Exception) {
            LogUtils.e(TAG,"instal error" + e.message)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.getNewCustomizeModule().observe(this) {
            // A list is replaced only when the new data is non-empty, so an empty response keeps
            // the previous entries.
            if (CollectionUtils.isNotEmpty(it.colorList)) {
                mColorList.clear()
                mColorList.addAll(it.colorList)
            }
            if (CollectionUtils.isNotEmpty(it.styleList)) {
                mStyleList.clear()
                mStyleList.addAll(it.styleList)
            }
            // The first style and color are preselected, so install can proceed without any picks.
            // The first style is also handed to the location picker.
            if (mStyleList.size > 0) {
                mStyleList[0].isSelect = true
                locationAdapter.setStyle(mStyleList[0])
            }
            if (mColorList.size > 0) {
                mColorList[0].isSelect = true
            }
            styleAdapter.setNewInstance(mStyleList)
            colorAdapter.setNewInstance(mColorList)
            locationAdapter.notifyDataSetChanged()
            refreshTemplateStyle()
            refreshTemplateColor()
        }
    }

    /**
     * Puts the button in its idle look and hides the progress bar. Every selection change calls
     * it, so a finished or progress look returns to the install look.
     */
    private fun initBtnInstall() {
        //停止加载动画
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(mContext.getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    /**
     * The button stays disabled until the callback reports failure or success.
     */
    private fun startPush() {
        mBinding.btnInstall.isEnabled = false
        val progressStr = StringUtils.getString(R.string.tip75)
        setProgress(progressStr, 0)
    }

    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // For example, progress 42 shows the tip75 text followed by "...42%".
        mBinding.btnInstall.text = text + "..." + progress + "%"
        //设置按钮背景
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12)
        mBinding.btnInstall.setTextColor(mContext.getColor(R.color.white))
    }

    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    /**
     * Re-enables the button with the finished text and a grey background.
     */
    private fun installSuccess() {
        //安装完成以后的样式
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }

    /**
     * Undoes the two setup steps: the listener registration from initData and the high-speed
     * switch from install.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }


    /**
     * Initialized when the fragment is constructed, so install can use it even though it is
     * declared later. Code -1 means failure, 0 start, 1 progress and 2 success, and any other code
     * is ignored.
     */
    private val mTransferCallback = object : SimpleCallback<AlbumDialNewFragment, Int>(this){
        override fun onCallback(code: Int, progress: Int) {
            if (code == -1) {
                // 自定表盘安装失败
                LogUtils.i(TAG, "自定表盘安装失败")
                installFail()
            } else if (code == 0) {
                // 开始推送
                startPush()
            } else if (code == 1) {
                // 推送中
                val progressStr = StringUtils.getString(R.string.tip75)
                setProgress(progressStr, progress)
            } else if (code == 2) {
                // 安装成功
                LogUtils.i(TAG, "自定表盘安装成功")
                installSuccess()
            }
        }
    }
}
