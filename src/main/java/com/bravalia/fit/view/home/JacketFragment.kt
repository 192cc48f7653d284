/*
 * Shows the stored jacket devices in a list and a two-column grid of feature shortcuts, and gates
 * most actions on one device being connected. initData registers a listener with the device
 * service, initViews builds both lists and their click handlers, and addObserve reacts to unbind
 * events and firmware-update results from JacketViewModel. Connection and battery events, plus
 * each onResume, rebuild the device list and dim or enable the feature area. The device that
 * actions apply to is looked up each time as the first listed device the service reports as
 * connected. onDestroy undoes the listener and event subscriptions made earlier.
 */
package com.bravalia.fit.view.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.StringUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.GridLayoutItemDecoration
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.DeviceInfoActivity
import com.bravalia.feature.device.dialog.DeviceUpdateDialog
import com.bravalia.fit.R
import com.bravalia.fit.databinding.FragmentCommDeviceBinding
import com.bravalia.fit.view.MainUIActivity
import com.bravalia.fit.view.adapter.FuncAdapter
import com.bravalia.fit.view.adapter.JacketAdapter
import com.bravalia.fit.view.device.home.HomeDeviceItem
import com.bravalia.fit.view.home.viewmodel.JacketViewModel
import com.bravalia.module.jacket.comm.SelectCommActivity
import com.bravalia.module.jacket.face.FaceTransActivity
import com.bravalia.module.jacket.ocr.PhotoHomeActivity
import com.bravalia.module.jacket.oneTrans.OneTransActivity
import com.bravalia.module.jacket.oneTrans.OneTransWindowMgr

class JacketFragment : BaseFragment<JacketViewModel, FragmentCommDeviceBinding>(),
    JacketAdapter.OnJacketDeviceAdapterCallBack {
    private var jacketAdapter: JacketAdapter? = null
    /**
     * Replaced by a fresh list built from DeviceDao on every refreshViewStatus, so the adapter's
     * list and this field are reassigned together.
     */
    private var mList: MutableList<HomeDeviceItem> = arrayListOf()

    override fun initData() {
        super.initData()
        // Kept for resetDevice and the item-type-0 branch of onClickConnect, which use mService!!,
        // so those paths rely on initData having run first.
        mService = ServiceManager.getDeviceService()
        mService?.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY
        )
    }

    override fun initViews() {
        super.initViews()
        mList = mViewModel.getDeviceList(DeviceDao.getDeviceList()) as MutableList<HomeDeviceItem>

        LogUtils.i(TAG, "--> ${Gson().toJson(mList)}")

        jacketAdapter = JacketAdapter(mContext, mList, this)
        mBinding.rvDevice.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
//        一定要指定LinearLayoutManager
        mBinding.rvDevice.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvDevice.adapter = jacketAdapter

        //2列
        val gridLayoutItemDecoration = GridLayoutItemDecoration(2, UIHelper.dp2px(12f), false)
        mBinding.rvFunc.addItemDecoration(gridLayoutItemDecoration)
        mBinding.rvFunc.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFunc.adapter = funcAdapter
        loadFunc()

        // Type codes come from featureJackList in the view model; every handled code first calls
        // checkConnect, and a code with no branch (for example 4) does nothing.
        funcAdapter.setOnItemClickListener { adapter, view, position ->
            val type = funcAdapter.data[position].type
            when (type) {
                1 -> {//手机转写
                    if (!checkConnect()) return@setOnItemClickListener
                    Navigator.start(mContext, OneTransActivity::class.java)
                }
                2 -> {//SIM翻译
                    if (!checkConnect()) return@setOnItemClickListener
                    Navigator.start(mContext, "/jacket/simInter")
                }
                3 -> {//选择交流
                    if (!checkConnect()) return@setOnItemClickListener
                    Navigator.start(mContext, SelectCommActivity::class.java)
                }
                9 -> {//会议转写
                    if (!checkConnect()) return@setOnItemClickListener
                    Navigator.start(mContext, "/jacket/meeting")
                }
                10 -> {//拍照翻译
                    if (!checkConnect()) return@setOnItemClickListener
                    Navigator.start(mContext, PhotoHomeActivity::class.java)
                }
                11 -> {//面对面翻译
                    if (!checkConnect()) return@setOnItemClickListener
                    Navigator.start(mContext, FaceTransActivity::class.java)
                }
            }
        }

        // Update, reset and info all need a connected device; unpairing below does not call
        // checkConnect, but deleteDevice still exits when no connected device is found.
        mBinding.clUpdate.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            goUpdateDevice()
        }

        mBinding.clReset.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            resetDevice()
        }

        mBinding.clInfo.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            goDeviceInfo()
        }
        //解除配对
        mBinding.tvDelDevice.setOnClickListener {
            deleteDevice()
        }
    }

    override fun addObserve() {
        super.addObserve()

        // Ends the unbind flow started in untieDevice by dismissing the loading dialog it showed
        // and removing the floating window.
        EventMgr.deviceUnBindEvent.subscribe(this) {
            LoadingDialog.dismissLoading()
            OneTransWindowMgr.removeFloatingWindow()
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
        }

        // A null value means no update is available and hides the red dot; any other value shows
        // the dot and offers the update dialog.
        mViewModel.updateLiveData.observe(this) {
            if (null == it) {
                mBinding.deviceUpdateRedDot.visibility = View.GONE
            } else {
                mBinding.deviceUpdateRedDot.visibility = View.VISIBLE
                showUpdateDialog(it)
            }
        }
    }

    private fun handlerConnectStatus() {
        refreshViewStatus()
    }

    private var mService: DeviceManagerService? = null
    /**
     * Receives the three event types registered in initData; write events fall into the empty else
     * branch.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {//状态变化
                    // refreshConnectState runs first so a new connection can start the update
                    // check before the list and alphas are rebuilt.
                    refreshConnectState(code)
                    handlerConnectStatus()
                }
                EventType.TYPE_DEVICE_BATTERY -> {
                    jacketAdapter?.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Any tap on a device item starts the add-device flow on the host activity, whatever the
     * device is.
     */
    override fun onClickDevice(device: HomeDeviceItem?) {
        addDevice()
    }

    /**
     * On devices without BLE this stops with a toast; if Bluetooth is off it tries to enable it
     * and returns, so the user has to tap again once it is on.
     */
    override fun onClickConnect(device: HomeDeviceItem?) {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14))
            return
        }

        if (!BleUtils.isBlueEnable()) {
            if (!BleUtils.openBle(mContext)) {
                ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
            }
            return
        }
        // device!! throws if the adapter passes null.
        val mac = device!!.mac
        LogUtils.i(TAG, "onClickConnect device: $mac")
        // Both item types return early when already connected; type 0 asks the cached mService,
        // type 1 asks a freshly fetched service, and other types go straight on to the permission
        // check.
        when (device.itemType) {
            0 -> //普通蓝牙
                if (mService!!.isConnected(mac)) {
                    return
                }
            1 -> if (ServiceManager.getDeviceService().isConnected(mac)) {
                return
            }
            else -> {
            }
        }

        // The connect request is only issued once the BLE permission group is granted; a denial
        // shows the permission tip instead.
        val permissionsCallback: PermissionsManager.Callback =
            object : PermissionsManager.Callback {
                override fun onGranted() {
                    ServiceManager.getDeviceService().connectDevice(mac)
                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(mContext, null)
                }
            }
        PermissionsManager.queryPermission(
            permissionsCallback,
            *PermissionGroup.BLE_PERMISSIONS
        )
    }

    /**
     * Unlike deleteDevice, this unbinds straight away without a confirmation dialog, and does
     * nothing if the mac has no stored model.
     */
    override fun removeDevice(item: HomeDeviceItem?) {
        val deviceModel = DeviceDao.getDevice(item?.mac)
        if (null != deviceModel) {
            untieDevice(deviceModel)
        }
    }

    private fun loadFunc() {
        funcAdapter.setList(mViewModel.featureJackList(mContext))
    }

    private val funcAdapter: FuncAdapter by lazy { FuncAdapter() }

    /**
     * Set the first time an update check runs and not reset in this class, so onResume triggers at
     * most one check per fragment instance, while refreshConnectState checks on each connect that
     * happens while resumed.
     */
    private var isFirstCheckUpdate = false
    override fun onResume() {
        super.onResume()
        val deviceModel = getCurPageDeviceModel()
        LogUtils.i(TAG, "deviceModel: $deviceModel")

        if (null != deviceModel && !isFirstCheckUpdate && ServiceManager.getDeviceService()
                .isConnected(deviceModel.mac)
        ) {
            isFirstCheckUpdate = true
            mViewModel.checkUpdate(deviceModel)
        }

        refreshViewStatus()
    }

    /**
     * With no connected device, the feature and other sections drop to 0.4 alpha, the unpair
     * button is hidden and the feature adapter is told there is no connection.
     */
    private fun refreshViewStatus() {
        mList = mViewModel.getDeviceList(DeviceDao.getDeviceList()) as MutableList<HomeDeviceItem>
        jacketAdapter?.setList(mList)

        val deviceModel = getCurPageDeviceModel()
        val connected = ServiceManager.getDeviceService().isConnected(deviceModel?.mac)

        mBinding.tvFunc.alpha = if (connected) 1f else 0.4f
        mBinding.tvOther.alpha = if (connected) 1f else 0.4f
        mBinding.llOther.alpha = if (connected) 1f else 0.4f

        mBinding.tvDelDevice.visibility = if (connected) View.VISIBLE else View.GONE

        funcAdapter.setHashConnectDevice(connected)
    }

    /**
     * Does nothing when the host is not a MainUIActivity.
     */
    private fun addDevice() {
        val act: FragmentActivity? = activity
        if (act is MainUIActivity) {
            act.addDevice()
        }
    }

    /**
     * Shares getCurPageDeviceModel's rule: a device counts only if it is listed and connected;
     * otherwise a toast is shown and false returned.
     */
    private fun checkConnect(): Boolean {
        val deviceModel = getCurPageDeviceModel()
        if (!ServiceManager.getDeviceService().isConnected(deviceModel?.mac)) {
            ToastUtils.showToast(getString(R.string.tip_21_0204_01))
            return false
        }
        return true
    }

    /**
     * A connect that arrives while paused skips the check and leaves isFirstCheckUpdate unchanged,
     * so the next onResume still runs it.
     */
    private fun refreshConnectState(state: Int) {
        //连接状态刷新
        if (state == DeviceState.STATE_CONNECTED && isResumed) {

            getCurPageDeviceModel()?.let { mViewModel.checkUpdate(it) }
            isFirstCheckUpdate = true
        }
        funcAdapter.notifyDataSetChanged()
    }

    //检测设备固件升级
    private fun goUpdateDevice() {
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback {
            override fun onGranted() {
                Navigator.start(mContext, "/devicePage/update")
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null)
            }
        }
        // The update page opens only after the file permission is granted.
        PermissionsManager.queryFilePermission(callback)
    }

    private fun resetDevice() {
        //复位设备
        val build = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_tip4),
            getString(R.string.dialog_huifuchuchangshezhi),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        build.setCallBack {
            // The connection is checked again at confirm time because the link can drop while the
            // dialog is open.
            if (!mService!!.isConnected()) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip49))
                return@setCallBack
            }
            // The command bytes come from the watch service's clear-data builder and are sent over
            // the cached service.
            mService!!.sendData(BleOrderManager.getWatchService().setClearData())
        }
        build.show()
    }

    //设备信息
    private fun goDeviceInfo() {
        val deviceModel = getCurPageDeviceModel()
        // Null here means no listed device is currently connected.
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }

        val data = Bundle()
        data.putString("mac", deviceModel.mac)
        Navigator.start(mContext, DeviceInfoActivity::class.java, data)
    }

    /**
     * Returns the stored model of the first adapter item whose mac is connected; for items A
     * (disconnected) then B (connected) it returns B's model.
     */
    private fun getCurPageDeviceModel(): DeviceModel? {
        val item: HomeDeviceItem? = jacketAdapter?.data?.firstOrNull {
            ServiceManager.getDeviceService().isConnected(it.mac)
        }

        return DeviceDao.getDevice(item?.mac)
    }

    private fun deleteDevice() {
        //获取当前显示的设备
        val deviceModel = getCurPageDeviceModel() ?: return

        val dialog = CommonBottomTipDialog(
            mContext, getString(R.string.dialog_jiechupeidui), getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        // The callback captures the model found when the dialog opened, so the unbind targets that
        // device even if the connection changes meanwhile.
        dialog.setCallBack {
            untieDevice(deviceModel)
        }
        dialog.show()
    }

    private fun untieDevice(deviceModel: DeviceModel) {
        LogUtils.i("test", "---> JacketFragment del mac: ${deviceModel.mac}")
        // The loading dialog stays up until the deviceUnBindEvent subscriber in addObserve
        // dismisses it.
        LoadingDialog.showLoading(mContext)
        ServiceManager.getDeviceService().unbind(deviceModel)
    }

    private var updateDialog: DeviceUpdateDialog? = null

    //显示更新信息
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Uses DeviceDao's current device mac rather than getCurPageDeviceModel, and skips when no
        // model is stored for it.
        val deviceModel = DeviceDao.getDevice(DeviceDao.getCurrentDeviceMac()) ?: return
        // Stops repeated update results from stacking several dialogs on top of each other.
        if (updateDialog?.isShowing == true) {
            return
        }

        updateDialog = DeviceUpdateDialog(mContext, deviceModel.mac, data)
        updateDialog?.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscription in addObserve and the listener registered in initData, so
        // later events do not reach a destroyed fragment.
        EventMgr.deviceUnBindEvent.unsubscribe(this)
        mService?.unregisterListener(mCallback)
    }
}
