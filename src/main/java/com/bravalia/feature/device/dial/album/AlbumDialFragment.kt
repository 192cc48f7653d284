/*
 * Builds a custom album watch face from background images, a style and a position for the style
 * overlay, then hands the result to the transfer service to push to the watch. initData reads
 * device info stored under the "mac" argument, which sets the image resolution, the screen type
 * and the background limit. initData also registers a device listener that closes the activity on
 * disconnect and records the thumbnail size the device reports; onDestroy removes the listener and
 * restores the connection speed. Selection state lives in the model objects of three lists shared
 * with the adapters. Transfer progress codes from transferCallback drive the install button's
 * look.
 */
package com.bravalia.feature.device.dial.album

import android.app.Activity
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
import com.bravalia.common.base.BaseFragment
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
import com.bravalia.commponent.module.device.EventType.TYPE_DEVICE_STATE
import com.bravalia.commponent.module.device.EventType.TYPE_DEVICE_THUMB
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

class AlbumDialFragment: BaseFragment<CustomizeDialViewModel, ActivityAlbumDialBinding>() {
    private lateinit var styleAdapter: CustomStylePickerAdapter
    private lateinit var locationAdapter: CustomLocationAdapter
    private lateinit var imgAdapter: CustomImgPickerAdapter
    /**
     * Set in initData; it is an empty string when the "mac" argument is missing, and that value is
     * still used for the device info lookup and the style list request.
     */
    private lateinit var mac: String

    /**
     * Placeholder of 1x1 until initData copies the device resolution; initImgType compares its two
     * entries, and install copies both entries into the bean.
     */
    private var resolution = intArrayOf(1, 1)
    /**
     * Starts as half the device resolution with integer division, so 466x466 gives 233x233 and
     * 390x451 gives 195x225. A TYPE_DEVICE_THUMB event with a matching type overwrites both
     * entries in place.
     */
    private var thumbResolution = intArrayOf(1, 1)
    private var screenType = 0
    private var maxNumber = 1
    private var mThumbType = 0
    private var isSupportThumb = false

    /**
     * Index 0 always holds the "add" entry. New images go in at index 1 through imgAdapter, which
     * was given this list by setNewInstance, and selection is read back from this list.
     */
    private val mDialBgList = ArrayList<CustomImgModel>()
    private val mStyleList = ArrayList<DialStyleModel>()
    // 位置: 1 顶部, 2 中间, 3 底部
    private val mLocationList: MutableList<CustomPositionModel> = mutableListOf(
        CustomPositionModel(1, true),
        CustomPositionModel(2),
        CustomPositionModel(3),
    )

    override fun initData() {
        super.initData()
        mac = arguments?.getString("mac") ?: ""
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // Never below 1: a watchfaceBgNum of 0 gives 1, and 5 gives 5.
        maxNumber = maxNumber.coerceAtLeast(deviceInfoModel.watchfaceBgNum)
        resolution = deviceInfoModel.resolution
        screenType = deviceInfoModel.screenType
        thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
        // requireArguments throws when no arguments are set, unlike the safe call used for "mac".
        isSupportThumb = requireArguments().getBoolean("isThumb", false)
        mThumbType = requireArguments().getInt("thumbType", 0)
        LogUtils.w(TAG, "isSupportThumb = $isSupportThumb ; mThumbType = $mThumbType")

        // This is paired with unregisterListener in onDestroy, so events stop once the fragment is
        // destroyed.
        ServiceManager.getDeviceService()
            .registerListener(mListener, TYPE_DEVICE_STATE, TYPE_DEVICE_THUMB)
    }

    override fun initViews() {
        super.initViews()
        // The flag is set on the host activity's window, so the screen stays awake while a
        // transfer runs.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.titleBar.visibility = View.GONE//不显示标题
        // Order matters: initExternalImg inserts into imgAdapter, which initSelectImg creates, and
        // refreshSelectNum shows maxNumber, which initData sets.
        initImgType()
        initSelectImg()
        initStyle()
        initLocation()
        initBtnInstall()
        refreshSelectNum()
        //传入图片时添加到列表
        initExternalImg()
        //点击安装
        mBinding.btnInstall.setOnClickListener {
            // Clicks within 500 ms of the last accepted one under this key are dropped.
            if(!DebouncingUtils.isValid("setLikeClickListener", 500)) {
                return@setOnClickListener
            }
            // While a transfer is running, another install is not started.
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            LogUtils.i(TAG, "点击安装")
            install()
        }
    }

    private fun initExternalImg() {
        // Present only when an image was passed in; otherwise the list keeps just the add entry.
        val imgPath = arguments?.getString("imgPath") ?: return
        if (TextUtils.isEmpty(imgPath)) {
            return
        }
        //圆形表盘 进行圆形裁切
        val path = if (screenType == 0) {
            // For screenType 0 the image is decoded, cut to a circle and saved as a new
            // timestamped PNG, and that file's path replaces the original. The later !! throws if
            // saving gave null.
            val bgPath = BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(imgPath))
            ImageUtils.saveBitMapPng(bgPath, "aigc_${System.currentTimeMillis()}.png")
        } else {
            imgPath
        }
        // Inserted at index 1 so the add entry stays first. It starts unselected, so the user must
        // still tap it.
        imgAdapter.addData(1, CustomImgModel(path!!, false))
    }

    private fun initImgType() {
        // A square resolution gets a 150x150 dp preview, rounded only when screenType is 0. Any
        // other ratio gets a 140x160 dp preview with 16 dp corners.
        if (resolution[0] == resolution[1]) {
            // 1比1表盘
            changeShape(150, 150, screenType == 0)
        } else {
            changeShape(140, 160)
        }
    }

    private fun changeShape(w: Int, h: Int, isRound: Boolean = false) {
        UIHelper.setViewSize(mBinding.clDial,
            UIHelper.dp2px(w), UIHelper.dp2px(h.toFloat()))
        if (isRound) {
            // The radius equals the full height, which is more than half the side, so the square
            // card is drawn round.
            mBinding.cardView.radius = UIHelper.dp2px(h.toFloat()).toFloat()
        } else {
            mBinding.cardView.radius = UIHelper.dp2px(16f).toFloat()
        }
    }

    private fun initSelectImg() {
        imgAdapter = CustomImgPickerAdapter(resolution, screenType, clickBack)
        mBinding.selectImgLayout.rvImg.addItemDecoration(HorizontalItemDecoration(
            UIHelper.dp2px(10f)))
        mBinding.selectImgLayout.rvImg.layoutManager = LinearLayoutManager(mContext,
            LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectImgLayout.rvImg.adapter = imgAdapter

        // Inserted at position 0 so it always sits before any picked image.
        mDialBgList.add(0, CustomImgModel(isAdd = true))
        imgAdapter.setNewInstance(mDialBgList)
    }

    /**
     * Handles taps on the image list. The add entry opens the picker. A selected image is
     * deselected. An unselected image is selected only below maxNumber. Each change refreshes the
     * counter, the preview and the button. Every action is ignored during a transfer.
     */
    private val clickBack = object : CustomImgPickerAdapter.OnDialBgAdapterCallBack {
        override fun onClickItem(position: Int, model: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            when {
                model.isAdd -> {
                    addImg()//添加背景图
                }
                model.isSelect -> {
                    model.isSelect = false
                    refreshSelectNum()
                    refreshBg()
                    // A full refresh is needed because only the isSelect flag on the model
                    // changed, not the list structure.
                    imgAdapter.notifyDataSetChanged()
                    // Resets the button to its idle "transfer" look, so a previous success or
                    // failure label is cleared once the selection changes.
                    initBtnInstall()
                }
                else -> {
                    val selectList = mDialBgList.filter { it.isSelect }
                    // With maxNumber 3 and three images already selected, a fourth tap only shows
                    // the limit toast and leaves the flag unset.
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
            }
        }

        override fun onDelItem(position: Int, dialBgModel: CustomImgModel) {
            if (ServiceManager.getTransferService().isInstalling()) {
                return
            }
            // Removing a selected image lowers the count, so the counter and preview are refreshed
            // afterwards.
            imgAdapter.remove(dialBgModel)
            refreshSelectNum()
            refreshBg()
        }
    }

    private fun addImg() {
        // The picker opens only once CAMERA_PERMISSIONS are granted. On denial a bottom dialog
        // offers to open the app's system settings.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val tipDialog = CommonBottomTipDialog(mContext, getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(getString(R.string.tip40), getString(R.string.permission_to_turn_on)))
                tipDialog.setCallBack { AppUtils.launchAppDetailsSettings() }
                tipDialog.show()
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    private fun selectImg() {
        val isRound = screenType == 0
        // The crop uses the device resolution as its aspect ratio, and a round crop frame when
        // screenType is 0.
        PictureSelectorUtil.selectPicSingleWithCropRatio( activity as Activity,
            isRound, resolution[0], resolution[1], object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                // Single selection, so only the first result is read, using its compressed file
                // path.
                var path: String? = result[0].compressPath
                path = if (isRound) {
                    //圆形表盘 进行圆形裁切
                    val bgPath = BitmapUtils.getCircleBitmap(BitmapFactory.decodeFile(path))
                    ImageUtils.saveBitMapPng(bgPath, "${System.currentTimeMillis()}.png")
                } else {
                    path
                }
                // An empty or null path, for example when saving the circle bitmap failed, adds
                // nothing.
                if (TextUtils.isEmpty(path)) {
                    return
                }
                // The adapter is left untouched if ActivityUtils.assertValidRequest rejects the
                // current context.
                if (!ActivityUtils.assertValidRequest(context)) {
                    return
                }
                imgAdapter.addData(1, CustomImgModel(path!!, false))
            }

            override fun onCancel() {

            }
        })
    }

    private fun initStyle() {
        styleAdapter = CustomStylePickerAdapter(resolution, screenType)
        mBinding.selectStyleLayout.rvStyle.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectStyleLayout.rvStyle.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectStyleLayout.rvStyle.adapter = styleAdapter

        // Single selection: every style flag is cleared and then the tapped one is set. The tapped
        // style's image becomes the overlay preview and the background image for each position
        // option.
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            mStyleList.forEach {
                it.isSelect = false
            }
            // position indexes mStyleList directly, which holds the list given to styleAdapter in
            // addObserve.
            val model = mStyleList[position]
            model.isSelect = true
            Glide.with(mContext).load(model.imgUrl)
                .into(mBinding.ivStyle)
            //设置位置图片
            val styleUrl = model.imgUrl
            locationAdapter.setStyleUrl(styleUrl)
            styleAdapter.notifyDataSetChanged()
            locationAdapter.notifyDataSetChanged()
            initBtnInstall()
        }
    }

    private fun initLocation() {
        locationAdapter = CustomLocationAdapter(resolution, screenType)
        mBinding.selectLocationLayout.rvLocation.addItemDecoration(
            HorizontalItemDecoration(UIHelper.dp2px(10f))
        )
        mBinding.selectLocationLayout.rvLocation.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.selectLocationLayout.rvLocation.adapter = locationAdapter
        locationAdapter.setNewInstance(mLocationList)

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
     * Moves the style overlay inside the preview. Position 1 pins it to the parent top with the
     * bottom unset, position 2 pins both ends so it centres vertically, and any other value pins
     * only the bottom. All three centre it horizontally.
     */
    private fun refreshTemplateLocation() {
        // Taking [0] relies on exactly one location being selected; the first one starts selected
        // and each click sets one.
        val model = mLocationList.filter { it.isSelect }[0]
        val layoutParams = mBinding.ivStyle.layoutParams as ConstraintLayout.LayoutParams
        if (model.position == 1) {//顶部
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else if (model.position == 2) {//中间
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {//底部
            layoutParams.topToTop =  ConstraintLayout.LayoutParams.UNSET
            layoutParams.bottomToBottom =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd =  ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Setting the params again is what makes the view apply the changed constraints and lay
        // out again.
        mBinding.ivStyle.layoutParams = layoutParams
    }

    private fun install() {
        // Both checks come before any device command, so nothing is sent when the style or
        // background is missing.
        if (!mStyleList.any { it.isSelect }) {
            ToastUtils.showToast(getString(R.string.tip84))//未选择表盘样式
            return
        }
        if (!mDialBgList.any { it.isSelect }) {
            ToastUtils.showToast(getString(R.string.tip83))//未选择背景
            return
        }

        //传输前切换连接速度
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        //开始传输数据
        try {
            val model = mLocationList.filter { it.isSelect }[0]
            val styleModel = mStyleList.filter { it.isSelect }[0]
            // The color string holds three comma-separated integers: "1,2,3" gives main 1, scale 2
            // and button 3. Fewer parts or non-numeric parts throw, and the catch below only logs
            // the error.
            val color = styleModel.color.split(",")
            val mainColor = color[0].toInt()
            val scaleColor = color[1].toInt()
            val buttonColor = color[2].toInt()
            val fontIndex = styleModel.font
            val position = model.position
            val bean = CustomDialBean(mainColor, scaleColor, buttonColor, fontIndex, position)
            bean.resolution[0] = resolution[0]
            bean.resolution[1] = resolution[1]

            // Paths are added in list order. New images are inserted at index 1, so the most
            // recently added selected image comes first.
            mDialBgList.forEach {
                if (it.isSelect) {
                    bean.pathsList.add(it.path)
                }
            }
            bean.isAiClassify = arguments?.getBoolean("isNewClassify", false) ?: false
            bean.isThumb = isSupportThumb
            bean.thumbResolution = thumbResolution
            // Progress and the result come back through transferCallback, which updates the
            // install button.
            ServiceManager.getTransferService().startPushCustomDial(bean, transferCallback)
        } catch (e: Exception) {
            LogUtils.e(TAG, "instal error" + e.message)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getCustomizeDialList(mac)
        // The device's thumbnail size is asked for only when thumbnails are supported and a
        // positive type was passed. The reply arrives in mListener as TYPE_DEVICE_THUMB.
        if (isSupportThumb && mThumbType > 0) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService()
                .getDeviceThumbResolution(mThumbType))
        }
    }

    override fun addObserve() {
        super.addObserve()
        // An empty or null result keeps the current styles. A non-empty one replaces them and
        // preselects the first, so install has a style to read.
        mViewModel.getCustomizeList().observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                LogUtils.w(TAG, "getCustomizeDialList is empty")
                return@observe
            }

            mStyleList.clear()
            mStyleList.addAll(it)
            mStyleList[0].isSelect = true
            Glide.with(mContext).load(mStyleList[0].imgUrl).into(mBinding.ivStyle)//默认设置第一个
            styleAdapter.setNewInstance(mStyleList)

            //设置位置图片
            val styleUrl = mStyleList[0].imgUrl
            locationAdapter.setStyleUrl(styleUrl)
            locationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores the idle look and hides the progress bar; it does not change isEnabled.
     */
    private fun initBtnInstall() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.btnInstall.text = StringUtils.getString(R.string.tip56)//传输
        mBinding.btnInstall.setTextColor(mContext.getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)
    }
    //开始传输
    private fun startPush() {
        // The button stays disabled until installFail or installSuccess re-enables it.
        mBinding.btnInstall.isEnabled = false
        setProgress(StringUtils.getString(R.string.tip75), 0)//正在传输
    }

    private fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // For example, a progress of 42 shows the text followed by "...42%".
        mBinding.btnInstall.text = "$text...$progress%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12)
        mBinding.btnInstall.setTextColor(mContext.getColor(R.color.white))
    }

    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        initBtnInstall()
    }

    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)//传输成功
    }

    private fun refreshSelectNum() {
        val selectNum = mDialBgList.count { it.isSelect }
        // For example, two selected images with a limit of 3 shows "(2/3)".
        mBinding.selectImgLayout.tvSelectBgNum.text = "($selectNum/$maxNumber)"//已选择
    }

    /**
     * The preview shows the last selected image in list order, and a default drawable when nothing
     * is selected.
     */
    private fun refreshBg() {
        val selectList = mDialBgList.filter { it.isSelect }
        if (CollectionUtils.isEmpty(selectList)) {
            Glide.with(mContext).load(R.drawable.img_album_def).into(mBinding.ivDial)
            return
        }
        //预览最后一张
        Glide.with(mContext).load(selectList.last().path).into(mBinding.ivDial)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))//恢复连接参数
    }

    private val mListener = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            if (eventType == TYPE_DEVICE_STATE) {
                // Any state other than connected finishes the host activity, ending the screen
                // mid-transfer if one is running.
                if(code != DeviceState.STATE_CONNECTED) {
                    //失去连接，自动退出
                    activity?.finish()
                }
                return
            }
            if (eventType == TYPE_DEVICE_THUMB) {
                // The thumbnail event carries a Bundle with "width", "height" and "type" ints; a
                // missing key reads as 0.
                val bundle = data as Bundle
                val width = bundle.getInt("width")
                val height = bundle.getInt("height")
                val type = bundle.getInt("type")
                LogUtils.d(TAG, "thumb width = $width ; height = $height ; thumbType = $type")
                // Sizes reported for another thumbnail type are ignored.
                if (mThumbType != type) return
                thumbResolution[0] = width
                thumbResolution[1] = height
                return
            }
        }
    }

    private val transferCallback = object : SimpleCallback<AlbumDialFragment, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            // Codes: -1 means failed, 0 means started, 1 means progress and 2 means succeeded; any
            // other code changes nothing.
            when(code) {
                -1 -> {
                    //安装失败
                    LogUtils.i(TAG, "自定表盘安装失败")
                    installFail()
                }
                0 -> {
                    startPush()
                }
                1 -> {
                    setProgress(StringUtils.getString(R.string.tip75), progress)//正在传输
                }
                2 -> {
                    LogUtils.i(TAG, "自定表盘安装成功")
                    installSuccess()
                }
            }
        }
    }
}
