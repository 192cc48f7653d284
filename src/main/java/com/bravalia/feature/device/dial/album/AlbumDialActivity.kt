/*
 * Lets the user build a custom album watch face from background images, a style and a position,
 * preview it, and push it to the device identified by the "mac" extra. initData loads the device's
 * screen data and registers a device listener; initViews builds three horizontal pickers; loadData
 * requests the style list and, optionally, the thumbnail size. The three lists mDialBgList,
 * mStyleList and mLocationList keep the user's choices in their isSelect flags. install turns
 * those choices into a CustomDialBean for the transfer service, and its callback codes drive the
 * install button. Every picker, the install button and back are ignored while the transfer service
 * reports an install in progress.
 */
package com.bravalia.feature.device.dial.album

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.device.DialStyleModel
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
import com.bravalia.feature.device.adapter.CustomImgPickerAdapter
import com.bravalia.feature.device.adapter.CustomLocationAdapter
import com.bravalia.feature.device.adapter.CustomStylePickerAdapter
import com.bravalia.feature.device.bean.CustomImgModel
import com.bravalia.feature.device.databinding.ActivityAlbumDialBinding
import com.bravalia.feature.device.dial.bean.CustomPositionModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlin.math.max

class AlbumDialActivity : BaseActivity<CustomizeDialViewModel, ActivityAlbumDialBinding>() {
    /**
     * Index 0 of its list is always the "add" tile, so new images are inserted at index 1.
     */
    lateinit var imgAdapter: CustomImgPickerAdapter
    private lateinit var styleAdapter: CustomStylePickerAdapter
    private lateinit var locationAdapter: CustomLocationAdapter
    /**
     * Stays 1x1 until initData copies the device's screen resolution, which then sets the preview
     * shape, crop ratio and the bean's resolution.
     */
    private var resolution = intArrayOf(1, 1)

    private lateinit var mac: String
    private var screenType: Int = 0
    private val mDialBgList = ArrayList<CustomImgModel>()
    private val mStyleList = ArrayList<DialStyleModel>()
    /**
     * Exactly one entry is selected at a time, starting with position 1; refreshTemplateLocation
     * and install read the first selected entry and rely on this.
     */
    private val mLocationList = mutableListOf(
        CustomPositionModel(1, true),
        CustomPositionModel(2),
        CustomPositionModel(3)
    )

    /**
     * Upper limit of selectable backgrounds; initData raises it with max, so a device reporting 0
     * still allows one image.
     */
    private var maxNumber: Int = 1

    // 缩略图参数
    private var isSupportThumb: Boolean = false     //是否需要传缩略图
    /**
     * Starts at half the screen size and is overwritten in place when the device answers the
     * thumbnail query.
     */
    private var thumbResolution = intArrayOf(1, 1) //缩略图宽高
    /**
     * Thumbnail events whose type differs from this are ignored, and 0 stops loadData from
     * querying the device at all.
     */
    private var mThumbType: Int = 0
    private var isSupportVoiceBox: Boolean = false

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so the lateinit field is always set before the
        // lookup.
        mac = intent.getStringExtra("mac") ?: ""
        // 屏幕信息
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // Without stored device info the screen cannot be sized, so it is closed.
        if (null == deviceInfoModel) {
            finish()
            return
        }
        // Example: watchfaceBgNum 5 gives maxNumber 5, while 0 keeps it at 1.
        maxNumber = max(maxNumber, deviceInfoModel.watchfaceBgNum)

        resolution = deviceInfoModel.resolution
        screenType = deviceInfoModel.screenType
        // Integer halving, e.g. a 240x280 screen gives a 120x140 thumbnail.
        thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
        isSupportThumb = intent.getBooleanExtra("isThumb", false)
        mThumbType = intent.getIntExtra("thumbType", 0)
        LogUtils.w(TAG, "isSupportThumb = $isSupportThumb ; mThumbType = $mThumbType")
        // The same listener is removed in onDestroy.
        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_THUMB)

    }

    override fun initViews() {
        super.initViews()
        // Keeps the screen awake while a transfer runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            mBinding.titleBar.setTitleText(title)
        }
        mBinding.titleBar.setCallBack { onBackPressed() }
        // initSelectImg must run before initExternalImg, which adds to imgAdapter.
        initImgType()
        initSelectImg()
        initStyle()
        initLocation()
        initBtnInstall()
        refreshSelectNum()
        initExternalImg()
        // Clicks within 500 ms of the last accepted one, or during an install, are dropped.
        mBinding.btnInstall.setOnClickListener {
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) return@setOnClickListener
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }
    }

    /**
     * An image path passed in the intent is added to the picker unselected, just after the add
     * tile.
     */
    private fun initExternalImg() {
        val imgFile = intent.getStringExtra("imgPath")
        if (TextUtils.isEmpty(imgFile)) {
            return
        }
        var filePath = imgFile
        // screenType 0 is the round screen: the image is cropped to a circle and saved as a new
        // PNG, whose path replaces the original.
        if (screenType == 0) { // 圆形需要剪裁
            val bitmap = BitmapFactory.decodeFile(imgFile)
            val savedFile = ImageUtils.saveBitMapPng(BitmapUtils.getCircleBitmap(bitmap), "aigc_${System.currentTimeMillis()}.png")
            filePath = savedFile
        }
        imgAdapter.addData(1, CustomImgModel(filePath!!, isSelect = false))
    }

    /**
     * 图片类型
     */
    private fun initImgType() {
        // Square screens get a 150x150 dp preview, rounded only when screenType is 0; other
        // screens get 140x160 dp with 16 dp corners.
        if (resolution[0] == resolution[1]) {
            changeShape(150, 150, screenType == 0)
        } else {
            changeShape(140, 160, false)
        }
    }

    private fun changeShape(width: Int, height: Int, isRound: Boolean) {
        UIHelper.setViewSize(mBinding.clDial, UIHelper.dp2px(width.toFloat()), UIHelper.dp2px(height.toFloat()))
        if (isRound) {
            // A radius equal to the full height is more than half of each side, so the card clips
            // to a circle.
            mBinding.cardView.radius = UIHelper.dp2px(height.toFloat()).toFloat()
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
        }
    }

    /**
     * 已选图片列表
     */
    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution = resolution, screenType = screenType, clickBack = clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectImgLayout.rvImg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.setAdapter(imgAdapter)
        // The add tile goes first and is never marked selected, so it never counts toward the
        // limit or reaches the bean.
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    /**
     * Tapping the add tile opens the picker. Tapping a selected image deselects it, and tapping an
     * unselected one selects it only below maxNumber. Each change refreshes the counter, preview,
     * list and button.
     */
    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, model: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            if (model.isAdd) {
                addImg()
                return
            }
            if (model.isSelect) {
                model.isSelect = false
                refreshSelectNum()
                refreshBg()
                imgAdapter.notifyDataSetChanged()
                // Resets the button's look, e.g. after a finished install, without changing
                // whether it is enabled.
                initBtnInstall()
                return
            }
            val selectList = mDialBgList.filter { it.isSelect }
            // Example: with maxNumber 3 and three selected, a fourth tap only shows the limit
            // toast.
            if (selectList.size >= maxNumber) {
                ToastUtils.showToast(getString(R.string.custom_dial_select_bg_num, maxNumber))
                return
            }
            model.isSelect = true
            refreshSelectNum()
            refreshBg()
            imgAdapter.notifyDataSetChanged()
            initBtnInstall()
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            // Removing an item may drop a selected one, so the counter and preview are recomputed.
            imgAdapter.remove(dialBgModel)
            refreshSelectNum()
            refreshBg()
        }
    }

    /**
     * 添加图片
     */
    private fun addImg() {
        // The picker opens only after the camera permission group is granted; on denial a dialog
        // offers to open the app's settings page.
        val callback = object : PermissionsManager.Callback {
            override
            fun onGranted() {
                selectImg()
            }

            override
            fun onDenied() {
                CommonBottomTipDialog(
                    context,
                    getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(getString(R.string.tip40), getString(R.string.permission_to_turn_on))
                ).apply {
                    setCallBack {
                        AppUtils.launchAppDetailsSettings()
                    }
                }.show()
            }
        }
        // The Callback methods run when the permission result arrives, not during this call.
        PermissionsManager.queryPermission(callback, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    /**
     * 本地图片
     */
    private fun selectImg() {
        val isRound = screenType == 0
        // The crop ratio is the device resolution, so cropped images match the screen's aspect.
        PictureSelectorUtil.selectPicSingleWithCropRatio(this, isRound, resolution[0], resolution[1], object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Single selection, so only the first result is used.
                val localMedia = result[0]
                var filePath = localMedia.compressPath
                // On round screens the compressed image is cropped to a circle and saved again.
                if (isRound) {
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    filePath = ImageUtils.saveBitMapPng(BitmapUtils.getCircleBitmap(bitmap), "${System.currentTimeMillis()}.png")
                }
                // Nothing is added when no usable path is left.
                if (TextUtils.isEmpty(filePath)) {
                    return
                }
                // Stops before touching the adapter when ActivityUtils.assertValidRequest rejects
                // the context.
                if (!ActivityUtils.assertValidRequest(context)) return
                imgAdapter.addData(1, CustomImgModel(filePath, isSelect = false))
            }

            override fun onCancel() {}
        })
    }

    /**
     * 表盘样式
     */
    private fun initStyle() {
        styleAdapter = CustomStylePickerAdapter(resolution = resolution, screenType = screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectStyleLayout.rvStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.setAdapter(styleAdapter)
        // Single choice: every style is cleared before the tapped one is selected, then the
        // preview image and the location thumbnails switch to its image.
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mStyleList.forEach {
                it.isSelect = false
            }
            // Uses the adapter position as an index into mStyleList, the list the adapter was
            // given.
            val styleModel = mStyleList[position]
            styleModel.isSelect = true
            Glide.with(context).load(styleModel.imgUrl).into(mBinding.ivStyle)
            locationAdapter.setStyleUrl(styleModel.imgUrl)
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    /**
     * 表盘位置
     */
    private fun initLocation() {
        locationAdapter = CustomLocationAdapter(resolution = resolution, screenType = screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(10f)))
        mBinding.selectLocationLayout.rvLocation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.setAdapter(locationAdapter)
        locationAdapter.setNewInstance(mLocationList)
        // Same single choice as the styles; the preview overlay is then moved to the chosen
        // position.
        locationAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mLocationList.forEach {
                it.isSelect = false
            }
            mLocationList[position].isSelect = true
            locationAdapter.notifyDataSetChanged()
            refreshTemplateLocation()
            initBtnInstall()
        }
    }

    /**
     * Position 1 pins the style overlay to the top, position 2 centres it, and any other value
     * pins it to the bottom; it is always centred horizontally. UNSET drops the opposite edge so
     * the view is not pulled both ways.
     */
    private fun refreshTemplateLocation() {
        // Indexing [0] throws if nothing is selected; the location click handler always leaves one
        // selected.
        val model = mLocationList.filter { it.isSelect }[0]
        val layoutParams = mBinding.ivStyle.layoutParams as ConstraintLayout.LayoutParams
        if (model.position == 1) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else if (model.position == 2) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        mBinding.ivStyle.layoutParams = layoutParams
    }

    /**
     * 开始安装
     */
    private fun install() {
        // A style is checked before a background, so with neither chosen only the style toast
        // appears.
        if (!mStyleList.any { it.isSelect }) {
            ToastUtils.showToast(getString(R.string.tip84))
            return
        }

        if (!mDialBgList.any { it.isSelect }) {
            ToastUtils.showToast(getString(R.string.tip83))
            return
        }

        // Sent before the bean is built; onDestroy sends the matching switchSpeed(false).
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))

        try {
            val model = mLocationList.filter { it.isSelect }[0]

            val colorSelectModels: DialStyleModel = mStyleList.filter { it.isSelect }[0]
            // The color is read as three comma-separated integers, e.g. "255,128,0" gives 255, 128
            // and 0. A shorter or non-numeric value throws, the catch below logs it, and no
            // transfer starts.
            val colorStrList = colorSelectModels.color.split(",")
            var bean = CustomDialBean(
                colorStrList[0].toInt(),
                colorStrList[1].toInt(),
                colorStrList[2].toInt(),
                colorSelectModels.font,
                model.position
            )
            bean.resolution[0] = resolution[0]
            bean.resolution[1] = resolution[1]
            // Only selected backgrounds are sent, in list order.
            mDialBgList.forEach {
                if (it.isSelect) {
                    bean.pathsList.add(it.path)
                }
            }

            bean.isAiClassify = intent.getBooleanExtra("isNewClassify", false)

            bean.isThumb = isSupportThumb
            // Passes the array that thumbnail events update, so a reply received before install is
            // used.
            bean.thumbResolution = thumbResolution

            ServiceManager.getTransferService().startPushCustomDial(bean, transferCallback)
        } catch (e: Exception) {
            LogUtils.e(TAG, "instal error" + e.message)
        }
    }

    /**
     * Any device state other than connected closes the screen. A thumbnail event carries width,
     * height and type in a Bundle, and only a matching type updates the thumbnail size.
     */
    private val mListener = OnEventListener { type, code, data ->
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
            if (mThumbType != thumbType) {
                return@OnEventListener
            }
            thumbResolution[0] = width
            thumbResolution[1] = height

        }
    }

    /**
     * Code 0 starts the progress display, 1 updates it, 2 reports success and -1 failure; other
     * codes are ignored.
     */
    private val transferCallback: SimpleCallback<AlbumDialActivity, Int> = object : SimpleCallback<AlbumDialActivity, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                0 -> {
                    //安装开始
                    startPush()
                }

                1 -> {
                    //安装中
                    setProgress(StringUtils.getString(R.string.tip75), progress.toInt())
                }

                2 -> {
                    //安装成功
                    LogUtils.i(TAG, "自定表盘安装成功")
                    installSuccess()
                }

                -1 -> {
                    //安装失败
                    LogUtils.i(TAG, "自定表盘安装失败")
                    installFail()
                }
            }
        }
    }

    /**
     * The style list arrives through customizeList. The thumbnail size is queried only when
     * thumbnails are on and a type above 0 was given, and the reply comes back as a
     * TYPE_DEVICE_THUMB event.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getCustomizeDialList(mac)
        if (isSupportThumb && mThumbType > 0) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getDeviceThumbResolution(mThumbType))
        }
    }

    override fun addObserve() {
        super.addObserve()
        // An empty result keeps the current styles. Otherwise the list is replaced and the first
        // style preselected, previewed and passed to the location picker.
        mViewModel.customizeList.observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                LogUtils.w(TAG, "getCustomizeDialList is empty")
                return@observe
            }
            mStyleList.clear()
            mStyleList.addAll(it)
            mStyleList[0].isSelect = true
            val styleModel = mStyleList[0]
            Glide.with(context).load(styleModel.imgUrl).into(mBinding.ivStyle)

            styleAdapter.setNewInstance(mStyleList)

            locationAdapter.setStyleUrl(mStyleList[0].imgUrl)
            locationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores the idle install button and hides the progress bar; isEnabled is left as it is.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }

    /**
     * The button stays disabled until the callback reports success or failure.
     */
    private fun startPush() {
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.tip75), 0)
    }

    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // Example: progress 42 shows the text followed by "...42%".
        mBinding.btnInstall.text = "$text...$progress%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_progressbar_bg_r12)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    /**
     * Re-enables the button and restores its idle look so the user can retry.
     */
    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    /**
     * 安装成功
     */
    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
    }

    /**
     * Example: two selected with a limit of 5 shows "(2/5)".
     */
    private fun refreshSelectNum() {
        val size = mDialBgList.filter { it.isSelect }.size
        mBinding.selectImgLayout.tvSelectBgNum.text = "($size/$maxNumber)"
    }

    /**
     * Previews the last selected image in list order, or the default album image when none is
     * selected.
     */
    private fun refreshBg() {
        val selectList = mDialBgList.filter { it.isSelect }
        if (CollectionUtils.isEmpty(selectList)) {
            Glide.with(context).load(R.drawable.img_album_def).into(mBinding.ivDial)
            return
        }
        val imgModel = selectList.last()
        Glide.with(context).load(imgModel.path).into(mBinding.ivDial)
    }

    /**
     * Back is refused with a toast while a transfer is running.
     */
    override fun onBackPressed() {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }


    /**
     * Removes the device listener and sends the switchSpeed(false) that pairs with the one sent by
     * install.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }
}
