/*
 * Shows one watch dial's details and runs its download and install. loadData asks the view model
 * for the description by id and mac, and the dialDescData observer stores the resulting DialModel
 * and renders it. The install button passes several guards and a file-permission check before
 * startInstall runs. On devices with the dial-memory feature, startInstall first checks free
 * space, and mListener decides whether to go on; on other devices it asks for the download URL
 * straight away. The URL observer starts the download, downloadCallback hands a finished file to
 * install, and DialEvent posts on EventBus report install progress. dialModel.progress is the
 * shared state that refreshBtn reads: -1 means idle, and any other value is shown as a percentage.
 */
package com.bravalia.feature.device

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.temp.event.DialEvent
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.work.DialUtil
import com.bravalia.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.bravalia.feature.device.viewModel.DialMarketViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {
    /**
     * Stays null until the description arrives; the install button does nothing while it is null.
     */
    private var dialModel: DialModel? = null
    /**
     * Read from the intent in initData and passed to every view-model request together with mac.
     */
    private var id: String? = null
    private var mac:String? = null
    /**
     * Registered in initData for device-state and available-memory events, and unregistered in
     * onDestroy.
     */
    private val mListener = OnEventListener { type, code, data ->
        when (type) {
            EventType.TYPE_DEVICE_STATE -> {
                // Any state other than connected closes the screen.
                if (code != DeviceState.STATE_CONNECTED) {
                    //蓝牙连接断开就关闭此界面
                    finish()
                }
            }
            EventType.TYPE_AVAILABLE_MEMORY -> {
                // Dismisses the loading dialog that startInstall showed, whatever the result.
                LoadingDialog.dismissLoading()
                // A nonzero code means the memory query failed, so the install stops without a
                // message.
                if (code != 0) {
                    return@OnEventListener
                }
                val availableMemory = data as Int
                // Zero free memory shows the dial-count tip instead of a space error.
                if (availableMemory == 0) {
                    val tip = getString(R.string.dial_number_tip)
                    CommonBottomTipDialog(
                        context, getString(R.string.tip89), tip,
                        arrayOf<String>(getString(R.string.tip38))
                    ).show()
                    return@OnEventListener
                }
                // The value is treated as KB: 2048 becomes 2,097,152 bytes and is logged as about
                // 2 MB with two decimals.
                val size = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                LogUtils.i(TAG, "availableMemory size: $size")
                // File size and free memory are compared in the same unit; a fileSize of 3000
                // against 2048 free shows the space tip and stops.
                if (dialModel!!.fileSize > availableMemory) {
                    val tip = getString(R.string.siche_dial_install_tips)
                    CommonBottomTipDialog(
                        context, getString(R.string.tip89), tip,
                        arrayOf<String>(getString(R.string.tip38))
                    ).show()
                    return@OnEventListener
                }
                // There is enough space, so the URL is requested and 0% progress is shown.
                mViewModel!!.getDialUrl(id, mac)
                setProgress(getString(R.string.tip85), 0)
            }
            else -> {
            }
        }
    }
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        LogUtils.i(TAG, "registerForActivityResult code: " + result.resultCode)
        // A RESULT_OK from the launched activity restarts the install flow.
        if (result.resultCode == RESULT_OK) {
            startInstall()
        }
    }
    private val downloadCallback: SimpleCallback<DialInfoDetailActivity, Int> = object : SimpleCallback<DialInfoDetailActivity, Int>(this) {
        override fun onCallback(
            getDfuVersionCallback: Int,
            progress: Int
        ) {
            // The first argument is a status: 0 means downloading, -1 failed and 1 finished; every
            // case ends with refreshBtn.
            when (getDfuVersionCallback) {
                0 -> {
                    dialModel!!.progress = progress
                }
                -1 -> {
                    LogUtils.i(TAG, "下载失败")
                    // Setting -1 makes refreshBtn hide the progress bar and show the idle button
                    // again.
                    dialModel!!.progress = -1
                    ToastUtils.showToast(getString(R.string.deviceupdata_xiazaishibai))
                }
                1 -> {
                    LogUtils.i(TAG, "下载成功")
                    dialModel!!.progress = progress
                    // After a finished download, record 1 is uploaded before the install starts;
                    // install progress then arrives as DialEvent.
                    mViewModel!!.uploadCloud(1, dialModel!!)
                    mViewModel!!.install(context, dialModel!!)
                }
            }
            refreshBtn()
        }
    }

    override fun initData() {
        super.initData()
        // Subscribes onOTAEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this)
        ServiceManager.getDeviceService().registerListener(
            mListener, EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY
        )
        // The local broadcast receiver is used only on IS_SICHE devices, and onDestroy applies the
        // same check.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            DialUtil.getInstance().registerLocalBroadCastReceiver(this)
        }
        id = intent.getStringExtra("id")
        mac = intent.getStringExtra("mac")
    }

    override fun initViews() {
        // Keeps the screen on while a download or install may be running.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.mTopBar.setCallBack { onBackPressed() }
        mBinding.btnInstall.setOnClickListener { v ->
            LogUtils.i(TAG, "点击安装表盘")
            // Drops rapid repeat taps.
            if (!DebouncingUtils.isValid(mBinding.btnInstall)) {
                return@setOnClickListener
            }
            // Ignores the tap while a transfer install is already running.
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            if (dialModel == null) {
                return@setOnClickListener
            }
            // File permission is needed before installing; a denial shows the permission tip
            // instead.
            PermissionsManager.queryFilePermission(object : PermissionsManager.Callback {
                override fun onGranted() {
                    startInstall()
                }

                override fun onDenied() {
                    LogUtils.w(TAG, "btnInstall no permissions")
                    CommonTipDialog.showPermissionsTip(context, null)
                }
            })
        }
    }


    fun startInstall() {
        // The memory check is asynchronous, so its answer continues in mListener under
        // TYPE_AVAILABLE_MEMORY.
        if (DeviceDao.isSupport(DeviceFeatures.DIAL_MEMORY)) {
            LoadingDialog.showLoading(context)
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService()
                    .getAvailableMemory(0)
            )
        } else {
            // Without the memory feature, the space check is skipped.
            mViewModel!!.getDialUrl(id, mac)
            setProgress(getString(R.string.tip85), 0)
        }
    }

    override fun loadData() {
        // The result arrives through the dialDescData observer.
        mViewModel!!.getDialDescById(id, mac)
    }

    override fun addObserve() {
        mViewModel!!.dialDescData.observe(this) { dialModel ->
            this.dialModel = dialModel
            // Stamps the current device's mac onto the received model.
            dialModel.mac = mac
            showDialDesc()
        }
        mViewModel!!.dialUrlData.observe(this) { url ->
            if (TextUtils.isEmpty(url)) {
                refreshBtn()
                ToastUtils.showToast(getString(R.string.deviceupdata_xiazaishibai))
                return@observe
            }
            dialModel!!.type = 1 //设置成网络表盘
            dialModel!!.fileUrl = url
            refreshBtn()
            setProgress(getString(R.string.tip85), 0)
            // Progress and the result come back through downloadCallback.
            mViewModel!!.downloadDial(dialModel!!, downloadCallback)
        }
    }


    private fun showDialDesc() {
        if (dialModel == null) {
            return
        }
        ImageUtil.load(this, dialModel!!.imgUrl, mBinding.ivImage)
        val name = dialModel!!.name
        mBinding.tvDialName.text = name
        mBinding.tvDialPrice.text = getString(R.string.tip82)
        val fileSize = dialModel!!.fileSize
        mBinding.tvDialSizes.text = CommonUtil.Kb2Mb(fileSize)
        mBinding.tvDialInstallNum.text = String.format("%s%s", dialModel!!.downNum, getString(R.string.tip88))
        refreshBtn()
    }

    private fun refreshBtn() {
        // The price label is hidden for VIP users whether or not a dial is loaded.
        val isVip = UserDao.isVip()
        mBinding.tvDialPrice.visibility =
            if (isVip) View.GONE else View.VISIBLE
        if (dialModel == null) {
            return
        }
        val progress = dialModel!!.progress
        // A progress of 40 shows the progress bar as "...40%" and leaves the button unchanged.
        if (progress != -1) {
            val s: String = getString(R.string.tip85)
            setProgress(s, progress)
            return
        }
        mBinding.progressBar.visibility = View.GONE
        mBinding.tvProgress.visibility = View.GONE

        // 设置安装按钮
        mBinding.btnInstall.text = getString(R.string.tip56)
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_24d1bd_r12)
        // isStep is set to 1 by onOTAEvent after a successful install, which greys the button out.
        if (dialModel!!.isStep == 1) {
            //安装完成后置灰
            mBinding.btnInstall.text = getString(R.string.tip77)
            mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r12)
        }
    }


    // 设置进度
    fun setProgress(text: String, progress: Int) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.tvProgress.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        // Renders, for example, text "Loading" with 35 as "Loading...35%".
        mBinding.tvProgress.text = "$text...$progress%"
    }

    /**
     * Delivered on the main thread; type 0 means started, 1 progress, 2 success and -1 failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAEvent(event: DialEvent) {
        // Events arriving before the description has loaded are ignored.
        if (dialModel == null) {
            return
        }
        when (event.type) {
            1 -> {
                setProgress(
                    getString(R.string.tip75),
                    event.progress
                )
            }
            2 -> {
                dialModel!!.progress = -1
                dialModel!!.isStep = 1
                // Tells the calling screen that a dial was installed.
                setResult(RESULT_OK)
                refreshBtn()
                // Uploads record 2 for a finished install, where record 1 marks a finished
                // download.
                mViewModel!!.uploadCloud(2, dialModel!!)
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_SUCCESS, dialModel!!.id.toString())
            }
            -1 -> {
                dialModel!!.progress = -1
                refreshBtn()
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_FAIL, dialModel!!.id.toString())
            }
            0 -> {
                setProgress(
                    getString(R.string.tip75),
                    0
                )
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 动态刷新
        refreshBtn()
    }

    override fun onPause() {
        super.onPause()
        // Makes sure the memory-check loading dialog does not outlive the visible screen.
        LoadingDialog.dismissLoading()
    }

    override fun onBackPressed() {
        // Back is blocked while installing; the top bar's back button also comes through here.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ServiceManager.getDeviceService().unregisterListener(mListener)
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            DialUtil.getInstance().unRegisterLocalBroadCastReceiver(this)
        }
        // Called on every device, whatever the IS_SICHE check above decides.
        DialUtil.getInstance().setStart()
    }
}
