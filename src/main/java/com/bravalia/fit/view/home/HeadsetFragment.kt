/*
 * Runs the home screen for headset devices. It shows saved devices in a vertical list and feature
 * tiles in a two-column grid, and most actions only work while this page's headset is connected.
 * The page device's mac comes from getCurrentPageDeviceMac, and checkConnect, refreshViewStatus,
 * the EQ and key screens and device info all read it. refreshViewStatus rebuilds rows from
 * DeviceDao through the view model and dims or shows sections by connection state; it runs on
 * resume, on device-list change events and on device-state callbacks. Unbinding shows a loading
 * dialog that the later unbind event dismisses, and listeners registered in initData and
 * addObserve are released in onDestroy.
 */
package com.bravalia.fit.view.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.bravalia.common.EventMgr
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.log.LogUtils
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
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.DeviceInfoActivity
import com.bravalia.fit.R
import com.bravalia.fit.databinding.FragmentCommDeviceBinding
import com.bravalia.fit.view.MainUIActivity
import com.bravalia.fit.view.adapter.FuncAdapter
import com.bravalia.fit.view.adapter.HeadsetAdapter
import com.bravalia.fit.view.device.home.HomeDeviceItem
import com.bravalia.fit.view.home.viewmodel.HeadsetViewModel
import com.bravalia.module.jacket.comm.SelectCommActivity
import com.bravalia.module.jacket.oneTrans.OneTransActivity
import com.bravalia.module.sound.robot.AiRobotActivity

/**
 * Implementing the adapter callback lets each list row send taps on its device area, its connect
 * control and its removal back into this fragment.
 */
class HeadsetFragment : BaseFragment<HeadsetViewModel, FragmentCommDeviceBinding>(), HeadsetAdapter.OnHeadSetDeviceAdapterCallBack {
    /**
     * Stays null until initViews builds it; the safe calls in mCallback and refreshViewStatus skip
     * the list update before then.
     */
    private var headsetAdapter: HeadsetAdapter? = null
    private var mService: DeviceManagerService? = null
    /**
     * Replaced with a new list on each refresh rather than changed in place, and the new list is
     * handed to the adapter through setList.
     */
    private var mList: MutableList<HomeDeviceItem> = mutableListOf()
    /**
     * Lazy, so the grid, the click listener and refreshViewStatus all share one adapter instance.
     */
    private val funcAdapter by lazy {
        FuncAdapter()
    }

    override fun initData() {
        super.initData()
        mService = ServiceManager.getDeviceService()
        // Write events are subscribed here but fall into the empty branch of mCallback, so only
        // state and battery events change the screen.
        mService?.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY
        )
    }

    override fun initViews() {
        super.initViews()
        LogUtils.i("ContainerFragment", "HeadsetFragment init views")
        mBinding.clUpdate.visibility = View.GONE
        val list = DeviceDao.getDeviceList()
        // The view model turns the stored DeviceModel records into the HomeDeviceItem rows the
        // adapter draws.
        mList = mViewModel.getDeviceList(list)
        LogUtils.i(TAG, "--> " + Gson().toJson(mList))
        headsetAdapter = HeadsetAdapter(mContext, mList, this)
        mBinding.rvDevice.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvDevice.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvDevice.adapter = headsetAdapter

        // Two columns with 12dp spacing; loadFunc fills the tiles from the view model's
        // featureList.
        mBinding.rvFunc.apply {
            addItemDecoration(GridLayoutItemDecoration(2, UIHelper.dp2px(12f), false))
            layoutManager = GridLayoutManager(mContext, 2)
            adapter = funcAdapter
            loadFunc()
        }
        // The tile's type picks the destination, and every case from 1 to 8 first calls
        // checkConnect, which shows a toast and drops the tap when the page device is not
        // connected; any other type does nothing. Example: a type 6 tile tapped while connected
        // opens the EQ route with the page device's mac under "mac".
        funcAdapter.setOnItemClickListener { _, _, position ->
            when (funcAdapter.data[position].type) {
                1 -> {
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(
                        mContext, OneTransActivity::class.java,
                        Bundle().apply { putInt("deviceType", 7) })
                }

                2 -> { //同传
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(mContext, "/jacket/simInter")
                }

                3 -> { //通话
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(mContext, SelectCommActivity::class.java)
                }

                4 -> {
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(mContext, AiRobotActivity::class.java)
                }

                5 -> { //降噪
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(mContext, "/health/writeNoise")
                }

                6 -> {
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    // The EQ and key screens get the page device's mac so they act on the device
                    // this page shows.
                    Navigator.start(mContext, "/headset/eq", Bundle().apply {
                        putString("mac", getCurrentPageDeviceMac())
                    })
                }

                7 -> { //查找设备
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(mContext, "/headset/find")
                }

                8 -> { //按键
                    if (!checkConnect()) {
                        return@setOnItemClickListener
                    }
                    Navigator.start(mContext, "/headset/key", Bundle().apply {
                        putString("mac", getCurrentPageDeviceMac())
                    })
                }
            }

        }


        // The update, reset and info rows use the same connection gate as the tiles.
        mBinding.clUpdate.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            goUpdateDevice()
        }
        mBinding.clReset.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            resetDevice()
        }

        mBinding.clInfo.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            goDeviceInfo()
        }

        // No connection check here; refreshViewStatus only makes this view visible while the page
        // device is connected.
        mBinding.tvDelDevice.setOnClickListener {
            deleteDevice()
        }

    }

    override fun addObserve() {
        super.addObserve()
        // A device-list change, such as one after an unbind, rebuilds the rows and connection
        // styling.
        EventMgr.getDeviceListChange().subscribe(this) {
            refreshViewStatus()
        }
        // Closes the loading dialog that untieDevice opened and confirms the unbind with a toast.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
        }
    }



    /**
     * Kept as a property so the same listener instance goes to registerListener and
     * unregisterListener. A state change reloads everything through refreshViewStatus, while a
     * battery update only redraws the existing rows without reading DeviceDao again.
     */
    private val mCallback = OnEventListener { type, code, data ->
        when (type) {
            EventType.TYPE_DEVICE_STATE -> {
                handlerConnectStatus()
            }

            EventType.TYPE_DEVICE_BATTERY -> {
                headsetAdapter?.notifyDataSetChanged()
            }

            else -> {

            }
        }
    }

    private fun handlerConnectStatus() {
        LogUtils.i(TAG, "接收到状态改变")
        refreshViewStatus()
    }

    /**
     * Any row tap opens the add-device flow, whatever item was tapped.
     */
    override fun onClickDevice(item: HomeDeviceItem?) {
        addDevice()
    }

    /**
     * Stops with a toast when the phone lacks BLE. Next it returns early if the device is already
     * connected: type 0 is checked against the device service, type 2 against the headset service,
     * and other types skip this check. After BLE permissions are granted only type 2 actually
     * connects, and the headset service also gets the page flag.
     */
    override fun onClickConnect(item: HomeDeviceItem?) {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14))
            return
        }

        val mac = item!!.mac
        val itemType = item.itemType
        LogUtils.i(TAG, "onClickConnect device: $mac")
        when (itemType) {
            0 -> { // Other
                if (mService!!.isConnected(mac)) return
            }

            2 -> { // Headset
                val headsetService = ServiceManager.getHeadsetService()
                if (headsetService.isConnected(mac)) return
            }

            else -> {}
        }
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback {
            override fun onGranted() {
                when (itemType) {
                    2 -> { // Headset
                        val headsetService = ServiceManager.getHeadsetService()
                        headsetService.connectDevice(mac)
                        ServiceManager.getHeadsetService().setPageFlag(1111)
                    }

                    else -> {}
                }

            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null)
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * Looks up the stored record by the row's mac; a missing record is only logged, with no dialog
     * or loading shown.
     */
    override fun removeDevice(item: HomeDeviceItem?) {
        LogUtils.i(TAG, "---> HeadsetFragment del mac: ${item?.mac}")
        val deviceModel = DeviceDao.getDevice(item?.mac)
        if (deviceModel == null) {
            LogUtils.i(TAG, "device is null")
            return
        }
        untieDevice(deviceModel)
    }

    private fun loadFunc() {
        val list = mViewModel.featureList(mContext)
        funcAdapter.setList(list)
    }

    /**
     * Refreshing on resume picks up connection or device-list changes made while another screen
     * was in front.
     */
    override fun onResume() {
        super.onResume()
        refreshViewStatus()
    }

    /**
     * Example: when the page mac is connected the three sections get alpha 1.0, delete is shown
     * and the tiles are marked connected; otherwise they drop to 0.4 and delete is hidden.
     */
    private fun refreshViewStatus() {
        LogUtils.i("ContainerFragment", "refreshViewStatus执行")
        val list = DeviceDao.getDeviceList()
        mList = mViewModel.getDeviceList(list)
        headsetAdapter?.setList(mList)
        // getCurrentPageDeviceMac is called again for the log line, and each call reads the
        // service and DAO again.
        val isConnected = ServiceManager.getHeadsetService().isConnected(getCurrentPageDeviceMac())
        LogUtils.i("test", "---> HeadsetFragment:  ${getCurrentPageDeviceMac()} $isConnected")
        mBinding.tvFunc.alpha = if (isConnected) 1.0f else 0.4f
        mBinding.tvOther.alpha = if (isConnected) 1.0f else 0.4f
        mBinding.llOther.alpha = if (isConnected) 1.0f else 0.4f
        mBinding.tvDelDevice.visibility = if (isConnected) View.VISIBLE else View.GONE
        funcAdapter.setHashConnectDevice(isConnected)
    }

    /**
     * Only acts when hosted by MainUIActivity; in any other activity the tap does nothing.
     */
    private fun addDevice() {
        val activity = activity
        if (activity is MainUIActivity) {
            activity.addDevice()
        }
    }

    /**
     * Needs file permission before opening the update screen; a denial shows the permission tip
     * instead.
     */
    private fun goUpdateDevice() {
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                Navigator.start(mContext, "/devicePage/update")
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null)
            }
        })
    }

    /**
     * Asks for confirmation first. At confirm time the device service's connection is checked
     * again, without a mac, before the clear-data command from BleOrderManager's watch service is
     * sent.
     */
    private fun resetDevice() {
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_tip4),
            getString(R.string.dialog_huifuchuchangshezhi),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )

        dialog.setCallBack {
            if (!mService!!.isConnected()) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip49))
                return@setCallBack
            }

            mService!!.sendData(BleOrderManager.getWatchService().setClearData())
        }
        dialog.show()

    }

    /**
     * Uses the page device's record; if none is stored it shows the same toast that checkConnect
     * shows when not connected.
     */
    private fun goDeviceInfo() {
        val deviceModel = DeviceDao.getDevice(getCurrentPageDeviceMac())
        LogUtils.i("test", "mac: " + deviceModel?.mac)
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01))
            return
        }
        Navigator.start(mContext, DeviceInfoActivity::class.java, Bundle().apply {
            putString("mac", deviceModel.mac)
        })
    }

    /**
     * Uses the headset service's current connection mac rather than the page fallback, and returns
     * silently before any dialog when no record matches.
     */
    private fun deleteDevice() {

        val deviceModel = DeviceDao.getDevice(ServiceManager.getHeadsetService().getCurrentConnectMac())
        if (deviceModel == null) {
            return
        }
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        dialog.setCallBack {
            untieDevice(deviceModel)
        }
        dialog.show()
    }


    /**
     * Shows loading, removes the local record, then asks the device service to unbind; only the
     * unbind event handled in addObserve dismisses the loading dialog.
     */
    private fun untieDevice(model: DeviceModel) {
        LogUtils.i("test", "untieDevice " + model.name + " " + model.mac)
        LoadingDialog.showLoading(mContext)
        DeviceDao.removeDevice(model.mac)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * Shows a toast when the result is false, so callers only need to return.
     */
    private fun checkConnect(): Boolean {
        val connect = ServiceManager.getHeadsetService().isConnected(getCurrentPageDeviceMac())
        if (!connect) {
            ToastUtils.showToast(getString(R.string.tip_21_0204_01))
        }
        return connect
    }

    /**
     * 在乎的是界面设备  如果连接成功返回连接的mac, 如果没有连接成功获取第一个 productId 为 7 的设备
     */
    private fun getCurrentPageDeviceMac(): String {
        // A null or empty service mac falls back to the stored list, and the result is "" when no
        // headset record exists; callers pass that "" on to isConnected and to screen bundles.
        val serviceCurrentMac = ServiceManager.getHeadsetService().getCurrentConnectMac()
        if (TextUtils.isEmpty(serviceCurrentMac)) {
            val deviceList = DeviceDao.getDeviceList()
            val deviceModel = deviceList.find { it.productId == ProductId.HEADSET }
            if (deviceModel != null) {
                return deviceModel.mac
            }

        } else {
            return serviceCurrentMac!!

        }
        return ""
    }



    /**
     * Mirrors the subscriptions in addObserve and the registration in initData, so the event buses
     * and device service stop holding this fragment's callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getDeviceListChange().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        mService?.unregisterListener(mCallback)
    }
}
