/*
 * Lets the user build a custom photo watch face for one device and push it to that device. It
 * reads the device's screen size, shape and background limit by the "mac" extra, loads colors and
 * styles through the view model, and shows the chosen background, style, color and position on a
 * preview dial. Selection state lives in the four lists as isSelect flags: one color, one style
 * and one location are chosen at a time, plus up to maxNumber backgrounds. install() turns that
 * state into a CustomDialBean for the transfer service, whose callback drives the install button.
 * A device listener closes the screen on disconnect and takes in the thumbnail size the device
 * reports. The adapters and layout built in initViews read resolution and screenType, so initData
 * must fill those first.
 */
package com.bravalia.feature.device.dial.album

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.device.dial.DialGalleryModule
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

import java.util.ArrayList
import kotlin.math.max

class AlbumDialNewActivity :
    BaseActivity<CustomizeDialViewModel, ActivityAlbumDialNewBinding>() {
    /**
     * Set from the "isThumb" extra; together with mThumbType it decides whether a thumbnail size
     * is asked of the device and is copied into the pushed bean.
     */
    private var isSupportThumb = false
    lateinit var imgAdapter: CustomImgPickerAdapter
    private lateinit var styleAdapter: CustomStylePickerNewAdapter
    private lateinit var locationAdapter: CustomLocationNewAdapter
    /**
     * Width and height in pixels; stays 1x1 until initData copies the device's value.
     */
    private var resolution = intArrayOf(1, 1)
    /**
     * 0 is treated as a round screen everywhere in this class: circular crops, round preview and
     * round picker layout.
     */
    private var screenType = 0

    private var isSupportVoiceBox = false


    private val mDialBgList: MutableList<CustomImgModel> = mutableListOf()
    private val mColorList: MutableList<GalleryColorBean> = mutableListOf()
    private val mStyleList: MutableList<GalleryStyleBean> = mutableListOf()
    /**
     * Position codes match the cases in refreshTemplateLocation; code 4 starts selected, so the
     * preview and install() have a location from the start.
     */
    private val mLocationList: MutableList<CustomPositionModel> = mutableListOf(
        //默认左上角
        CustomPositionModel(4, true),
        CustomPositionModel(1),
        CustomPositionModel(5),
        CustomPositionModel(2),
        CustomPositionModel(3)
    )
    private val colorAdapter = CustomColorPickerAdapter()
    /**
     * Starts at 1 so the background limit never drops below one, even if the device reports 0.
     */
    private var maxNumber = 1
    private lateinit var mac: String
    private var mThumbType = 0
    /**
     * Half the screen size until the device reports its own thumbnail size through mListener.
     */
    private var thumbResolution = intArrayOf(1, 1)
    private var customTitle: String = ""
    /**
     * Loads the device record and intent options. It stops early when no record exists for the
     * mac, so nothing below runs with a null record.
     */
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        val info = DeviceInfoDao.getDeviceInfoModel(mac)
        if (info == null) {
            finish();return
        }
        // Example: watchfaceBgNum 5 gives 5; 0 gives 1.
        maxNumber = max(maxNumber, info.watchfaceBgNum)
        resolution = info.resolution
        screenType = info.screenType
        // Integer division, e.g. 466x466 gives 233x233 and 467x467 also gives 233x233.
        thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
        isSupportThumb = intent.getBooleanExtra("isThumb", false)
        mThumbType = intent.getIntExtra("thumbType", 0)
        LogUtils.w(TAG, "isSupportThumb = $isSupportThumb ; mThumbType = $mThumbType")
        // Removed again in onDestroy; state events close the screen, thumb events update
        // thumbResolution.
        ServiceManager.getDeviceService().registerListener(
            mListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_THUMB
        )
    }

    /**
     * Builds the pickers and preview in a fixed order: the image adapter must exist before
     * initExternalImg inserts into it, and refreshTemplateBg needs the placeholder list from
     * initSelectImg.
     */
    override fun initViews() {
        super.initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        customTitle = intent.getStringExtra("title") ?: ""
        if (!TextUtils.isEmpty(customTitle)) mBinding.titleBar.setTitleText(customTitle)
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }
        initImgType()
        initSelectImg()
        initColor()
        initStyle()
        initLocation()
        initBtnInstall()
        refreshTemplateBg()
        initExternalImg()
        mBinding.btnInstall.setOnClickListener {
            // Taps less than 500 ms apart are dropped, and so are taps while a transfer runs, so
            // two pushes cannot start together.
            if (!DebouncingUtils.isValid("setLikeClickListener", 500L)) return@setOnClickListener
            if (ServiceManager.getTransferService().isInstalling()) return@setOnClickListener
            LogUtils.i(TAG, "点击安装")
            install()
        }
    }

    /**
     * The thumbnail request goes out only when thumbs are on and the type is positive; the answer
     * arrives asynchronously in mListener as a TYPE_DEVICE_THUMB event.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getCustomModule(mac)
        if (isSupportThumb && mThumbType > 0) {
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().getDeviceThumbResolution(mThumbType))
        }
    }

    /**
     * Adds an image passed by path in the intent as an unselected background, ahead of the user's
     * own picks.
     */
    private fun initExternalImg(){
        val imgPath = intent.getStringExtra("imgPath")
        if(TextUtils.isEmpty(imgPath))return
        // On round screens (screenType 0) the image is cut to a circle and saved as a new PNG. On
        // other screens the path is used as given.
        val path = if(screenType==0) ImageUtils.saveBitMapPng(BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(imgPath)),"aigc_${System.currentTimeMillis()}.png") else imgPath
        // Index 1 keeps the add placeholder at index 0.
        imgAdapter.addData(1,CustomImgModel(path!!, false))
    }

    /**
     * Square resolutions get a 150x150 dp preview, round only when screenType is 0; any other
     * shape gets 140x160 dp and is never round, e.g. 240x284 takes the second branch.
     */
    private fun initImgType() {// 圆屏和方屏分别设置边距等
        if (resolution[0] == resolution[1]) {
            changeShape(150, 150, screenType == 0)
        } else { // 竖方屏
            changeShape(140, 160)
        }
    }

    /**
     * Sizes the preview container and sets the card corner radius plus the margins of the style
     * block inside it.
     */
    private fun changeShape(w: Int, h: Int, isRound: Boolean = false) {
        UIHelper.setViewSize(
            mBinding.clDial,
            UIHelper.dp2px(w),
            UIHelper.dp2px(h.toFloat())
        )
        if (isRound) {
            // The radius equals the full dp height, which is more than half of the 150 dp side, so
            // the square card is drawn fully rounded.
            mBinding.cardView.radius = UIHelper.dp2px(h.toFloat()).toFloat()
            val start = UIHelper.dp2px(24f)
            val top = UIHelper.dp2px(30f)
            val bottom = UIHelper.dp2px(13f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(6f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(4f))
            // The same layoutParams object is changed and set back, so the view applies the new
            // margins.
            val params = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(start, top, start, bottom)
            mBinding.llStyle.layoutParams = params
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
            val start = UIHelper.dp2px(15f)
            val top = UIHelper.dp2px(16f)
            UIHelper.setMarginTop(mBinding.ivStyleCenter, UIHelper.dp2px(10f))
            UIHelper.setMarginTop(mBinding.ivStyleBottom, UIHelper.dp2px(7f))
            val params = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(start, top, start, top)
            mBinding.llStyle.layoutParams = params
        }
    }


    /**
     * Handles taps on the background list. The add placeholder opens the picker; other items
     * toggle selection, capped at maxNumber selected at once.
     */
    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, model: CustomImgModel) {
            // While a transfer is running, taps change nothing, so the pushed selection matches
            // what is on screen.
            if (ServiceManager.getTransferService().isInstalling()) return
            if (model.isAdd) {
                addImg(); return
            }
            val isSelect: Boolean = model.isSelect
            if (isSelect) {
                model.isSelect = false
                refreshTemplateBg()
                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            } else {
                // Example: with maxNumber 1 and one image already selected, tapping another shows
                // the limit toast and leaves both as they were.
                if (mDialBgList.filter { it.isSelect }.size >= maxNumber) {
                    ToastUtils.showToast(
                        getString(
                            R.string.custom_dial_select_bg_num,
                            maxNumber
                        )
                    )
                    return
                }
                model.isSelect = true
                // After each toggle, the counter and preview are updated, and the button goes back
                // to its idle look in case it still shows an earlier result.
                refreshTemplateBg()
                imgAdapter.notifyDataSetChanged()
                initBtnInstall()
            }
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) return
            // refreshTemplateBg runs after removal so the counter and preview stop using the
            // deleted image.
            imgAdapter.remove(dialBgModel)
            refreshTemplateBg()
        }
    }

    /**
     * The placeholder item is put at index 0 before the list is handed to the adapter, so new
     * images inserted at index 1 always come after it.
     */
    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectImgLayout.rvImg.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    /**
     * Asks for the camera permission group before opening the picker. On refusal, a bottom dialog
     * offers a button that opens the app's system settings page.
     */
    private fun addImg() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val dialog = CommonBottomTipDialog(
                    context,
                    getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(
                        getString(R.string.tip40),
                        getString(R.string.permission_to_turn_on)
                    )
                )
                dialog.setCallBack {
                    AppUtils.launchAppDetailsSettings()
                }
                dialog.show()
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    /**
     * Opens a single-image picker cropped to the screen's aspect ratio. On round screens the
     * result is saved again as a circular PNG named after the current time.
     */
    private fun selectImg() {
        val isRound = screenType == 0
        PictureSelectorUtil.selectPicSingleWithCropRatio(
            this, isRound, resolution[0],
            resolution[1], object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first result is read, since the picker is opened for a single
                    // image.
                    var path = result[0].compressPath
                    if (isRound) path = ImageUtils.saveBitMapPng(
                        BitmapUtils.getCircleBitmap(
                            BitmapFactory.decodeFile(path)
                        ), "${System.currentTimeMillis()}.png"
                    )
                    // An empty path, e.g. when the circular save gives nothing, adds no item.
                    if (TextUtils.isEmpty(path)) return
                    // The result may arrive after the screen has gone, so the adapter is touched
                    // only while the context is still valid.
                    if (!ActivityUtils.assertValidRequest(context)) return
                    imgAdapter.addData(1, CustomImgModel(path, false))
                }

                override fun onCancel() {}
            })
    }

    /**
     * Color list with single selection: every flag is cleared, then the tapped one is set.
     */
    private fun initColor() {
        mBinding.selectColorLayout.rvColor.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(8f)
            )
        )
        mBinding.selectColorLayout.rvColor.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectColorLayout.rvColor.adapter = colorAdapter
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (ServiceManager.getTransferService().isInstalling()) return@setOnItemClickListener
            for (bean in mColorList) bean.setSelect(false)
            mColorList[position].setSelect(true)
            refreshTemplateColor()
            // The style and location lists are redrawn too, not just the color list, after a color
            // change.
            colorAdapter.notifyDataSetChanged()
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }


    /**
     * Style list with single selection. The chosen style is also given to the location adapter so
     * its items match it.
     */
    private fun initStyle() {
        styleAdapter = CustomStylePickerNewAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(10f)
            )
        )
        mBinding.selectStyleLayout.rvStyle.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { adapter, view, position ->
            if (ServiceManager.getTransferService().isInstalling()) return@setOnItemClickListener
            for (bean in mStyleList) bean.setSelect(false)
            mStyleList[position].setSelect(true)
            // Pass the style before notifying the location adapter so it redraws with the new one.
            locationAdapter.setStyle(mStyleList[position])
            refreshTemplateStyle()
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    /**
     * Location list with single selection over mLocationList; each tap moves the style block on
     * the preview.
     */
    private fun initLocation() {
        locationAdapter = CustomLocationNewAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(
            HorizontalItemDecoration(
                UIHelper.dp2px(10f)
            )
        )
        mBinding.selectLocationLayout.rvLocation.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)
        locationAdapter.setOnItemClickListener { adapter, view, position ->
            if (ServiceManager.getTransferService().isInstalling()) return@setOnItemClickListener
            for (model in mLocationList) model.isSelect = false
            mLocationList[position].isSelect = true
            locationAdapter.notifyDataSetChanged()
            refreshTemplateLocation()
            initBtnInstall()
        }
    }

    /**
     * Tints the three style images with the selected color, e.g. r=255, g=128, b=0 gives an orange
     * filter. Does nothing if no color is selected.
     */
    private fun refreshTemplateColor() {
        val color = mColorList.firstOrNull { it.isSelect() } ?: return
        val c = Color.rgb(color.getRgbR(), color.getRgbG(), color.getRgbB())
        mBinding.ivStyleTop.setColorFilter(c)
        mBinding.ivStyleCenter.setColorFilter(c)
        mBinding.ivStyleBottom.setColorFilter(c)
    }

    /**
     * Loads the top, middle and bottom images of the selected style into the preview; does nothing
     * when none is selected.
     */
    private fun refreshTemplateStyle() {
        val model = mStyleList.firstOrNull { it.isSelect() } ?: return
        Glide.with(context).load(model.getTopImage()).into(mBinding.ivStyleTop)
        Glide.with(context).load(model.getMiddleImage()).into(mBinding.ivStyleCenter)
        Glide.with(context).load(model.getBottomImage()).into(mBinding.ivStyleBottom)
    }

    /**
     * Re-anchors the style block inside the preview for the selected position code. Each case sets
     * all four constraints, because the params object is reused and a constraint left from the
     * previous position would still pull the block. A code outside 1 to 5 leaves the params as
     * they were.
     */
    private fun refreshTemplateLocation() {
        val model = mLocationList.firstOrNull { it.isSelect } ?: return
        val params = mBinding.llStyle.layoutParams as ConstraintLayout.LayoutParams
        when (model.position) {
            1 -> { // 上中
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            2 -> {// 最中心
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            3 -> {//下中
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.CENTER_HORIZONTAL
            }

            4 -> {//左上
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                mBinding.llStyle.gravity = Gravity.START
            }

            5 -> {//右上
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                mBinding.llStyle.gravity = Gravity.END
            }
        }
        mBinding.llStyle.layoutParams = params
    }


    /**
     * Shows the count as "(selected/max)", e.g. "(2/5)", and previews the first selected
     * background in list order, or the default album drawable when none is selected.
     */
    private fun refreshTemplateBg() {
        mBinding.selectImgLayout.tvSelectBgNum.text =
            "(${mDialBgList.filter { it.isSelect }.size}/${maxNumber})"
        val bean = mDialBgList.firstOrNull { it.isSelect }
        if (bean == null) Glide.with(context).load(
            R.drawable.img_album_def
        ).into(mBinding.ivDial) else
            Glide.with(context).load(bean.path).into(mBinding.ivDial)
    }

    /**
     * Checks that a style and a background are selected, each with its own toast, then sends the
     * speed switch and builds the dial bean.
     */
    private fun install() {
        if (mStyleList.none { it.isSelect() }) {
            ToastUtils.showToast(getString(R.string.tip84))
            return
        }
        if (mDialBgList.none { it.isSelect }) {
            ToastUtils.showToast(getString(R.string.tip83))
            return
        }
        // Sent before the bean is built; onDestroy sends the matching switch back.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        try {
            // first() throws when nothing is selected, e.g. an empty color list after loading. The
            // catch below then only logs, and no push starts.
            val location = mLocationList.first { it.isSelect }
            val font = mStyleList.first { it.isSelect() }
            val color = mColorList.first { it.isSelect() }
            val dialBean = CustomDialBean(
                color.getRgbR(),
                color.getRgbG(),
                color.getRgbB(),
                font.getFont(),
                location.position
            ).apply {
                isNewStyle = true
                functionType = font.getBottomFirmwareModuleId()
                // Width and height are written into the bean's own resolution array one at a time.
                this.resolution[0] = this@AlbumDialNewActivity.resolution[0]
                this.resolution[1] = this@AlbumDialNewActivity.resolution[1]
                // Paths are taken in list order, so newer picks, which sit nearer the front, come
                // first.
                this.pathsList.addAll(mDialBgList.filter { it.isSelect }.map { it.path })
                this.isAiClassify = intent.getBooleanExtra("isNewClassify",false)
                this.isThumb = isSupportThumb
                this.thumbResolution = this@AlbumDialNewActivity.thumbResolution
            }

            ServiceManager.getTransferService().startPushCustomDial(dialBean, transferCallback)
        } catch (e: Exception) {
            LogUtils.e(TAG, "instal error" + e.message)
        }
    }

    /**
     * Maps transfer codes to button states: -1 fail, 0 start, 1 progress, 2 success. Any other
     * code is ignored.
     */
    private val transferCallback: SimpleCallback<AlbumDialNewActivity, Int> = object : SimpleCallback<AlbumDialNewActivity, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {

            when (code) {
                -1 -> {
                    LogUtils.i(TAG, "自定表盘安装失败")
                    installFail()
                }
                0 -> startPush()
                1 -> setProgress(
                    StringUtils.getString(R.string.tip75),
                    progress
                )

                2 -> {
                    LogUtils.i(TAG, "自定表盘安装成功")
                    installSuccess()
                }
            }
        }
    }

    /**
     * When module data arrives, a list is replaced only if the new data for it is not empty;
     * otherwise the old list stays. After that the first style and first color are selected by
     * default, and the adapters and preview are refreshed.
     */
    override fun addObserve() {
        super.addObserve()
        mViewModel.getNewCustomizeModule().observe(this) { data: DialGalleryModule ->
            if (CollectionUtils.isNotEmpty(data.getColorList())) {
                mColorList.clear()
                mColorList.addAll(data.getColorList())
            }
            if (CollectionUtils.isNotEmpty(data.getStyleList())) {
                mStyleList.clear()
                mStyleList.addAll(data.getStyleList())
            }
            if (mStyleList.size > 0) {
                mStyleList[0].setSelect(true) // 默认选中第一个卡片
                // The location adapter gets the default style so its items match the preview from
                // the start.
                locationAdapter.setStyle(mStyleList[0])
            }
            if (mColorList.size > 0) mColorList[0].setSelect(true)
            styleAdapter.setNewInstance(mStyleList)
            colorAdapter.setNewInstance(mColorList)
            locationAdapter.notifyDataSetChanged()
            refreshTemplateStyle()
            refreshTemplateColor()
        }
    }

    /**
     * Resets the button to its idle look and hides the progress bar. It runs after every selection
     * change so a finished or failed result is cleared.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    /**
     * Disables the button for the whole transfer; only installFail and installSuccess enable it
     * again.
     */
    private fun startPush() {
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.tip75), 0)
    }

    /**
     * Example: progress 37 shows the tip75 text followed by "...37%".
     */
    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        mBinding.btnInstall.text = "${text}...${progress}%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    /**
     * Re-enables the button and restores the idle install look so the user can retry.
     */
    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    /**
     * Keeps the grey success look until the next selection change calls initBtnInstall.
     */
    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }

    /**
     * Back is blocked while a transfer runs, the same check used by the title bar and the
     * selection handlers.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    /**
     * State events: any code other than connected closes the screen. Thumb events: data is read as
     * a Bundle with width, height and type.
     */
    private val mListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            } else if (type == EventType.TYPE_DEVICE_THUMB) {
                val bundle = data as Bundle
                val width = bundle.getInt("width")
                val height = bundle.getInt("height")
                val thumbType = bundle.getInt("type")
                LogUtils.d(TAG, "thumb width = $width ; height = $height ; thumbType = $thumbType")
                // Replies for another thumbnail type are ignored. The matching reply overwrites
                // thumbResolution in place, so install() uses the reported size instead of the
                // halved default.
                if (mThumbType != thumbType) return
                thumbResolution[0] = width
                thumbResolution[1] = height
            }
        }
    }

    /**
     * Unregisters the listener and sends the speed switch set to false, undoing the one sent in
     * install().
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }
}
