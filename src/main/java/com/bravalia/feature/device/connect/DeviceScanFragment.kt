/*
 * Runs a Bluetooth device scan and shows the found devices in a list sorted by signal strength,
 * from which the user picks one to connect. The scan starts in startScan, which asks the view
 * model for a name list; once that list is observed, the device service starts scanning and
 * reports back through the registered callback. Callback events add devices to deviceList or
 * switch the screen to its failed or finished state. A QR capture path is also offered, and the
 * listener is removed in onDestroy.
 */
package com.bravalia.feature.device.connect

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.snackbar.Snackbar
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.PermissTipHelper
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.ScanDevice
import com.bravalia.commponent.module.temp.QRHandler
import com.bravalia.feature.device.R
import com.bravalia.feature.device.adapter.DeviceScanAdapter
import com.bravalia.feature.device.databinding.FragmentDeviceScanBinding
import com.bravalia.feature.device.dialog.ScanTipDialog
import com.bravalia.feature.device.viewModel.DeviceScanViewModel

class DeviceScanFragment : BaseFragment<DeviceScanViewModel, FragmentDeviceScanBinding>() {

    private val mAdapter: DeviceScanAdapter by lazy { DeviceScanAdapter() }
    /**
     * Holds the devices found in the current scan, in the same order as the adapter. Rows are
     * looked up here by adapter position.
     */
    private val deviceList = mutableListOf<ScanDevice>()

    private var animation: AnimationDrawable? = null

    /**
     * Registered as a property because an activity-result launcher must be registered before the
     * fragment is started. The capture result is passed unchanged to QRHandler.analysis.
     */
    private val scanLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            QRHandler.analysis(mContext, it)
        }

    override fun initData() {
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_SCAN)
    }


    override fun initViews() {
        mBinding.rvScanDevice.layoutManager = LinearLayoutManager(context)
        mBinding.rvScanDevice.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val device = deviceList[position]

            // A device whose MAC is already stored gets only a toast, and no connection is started
            // for it.
            DeviceDao.getDevice(device.mac)?.let {
                ToastUtils.showToast(mContext.getString(R.string.tip_1111_1))
                return@setOnItemChildClickListener
            }

            // Scanning is stopped before the connection starts. The safe cast means nothing
            // happens if the host activity is not a DeviceConnectActivity.
            ServiceManager.getDeviceService().stopScanDevice()
            (activity as? DeviceConnectActivity)?.startConnect(
                device.mac, device.bleName, device.deviceType
            )
        }

        mBinding.tvScanTip.setOnClickListener {
            ScanTipDialog(mContext).show()
        }

        mBinding.tvRestart.setOnClickListener {
            startScan()
        }

        mBinding.tvQr.setOnClickListener {
            startScanQr()
        }
    }

    override fun loadData() {
        startScan()
    }

    override fun addObserve() {
        super.addObserve()

        // Each name list the view model emits starts a new service scan, so startScan reaches the
        // service only through this observer.
        mViewModel.bleNameListData.observe(this) {
            ServiceManager.getDeviceService().scanDevice(it)
        }

    }

    private fun startScan() {
        // Clears the results of any earlier scan and shows the empty list before the new scan's
        // events arrive.
        deviceList.clear()
        mAdapter.setList(deviceList)

        mBinding.tvScanTip.visibility = View.GONE
        mBinding.tvRestart.visibility = View.GONE

        mBinding.tvState.text = getString(R.string.device_scan_ing)
        mBinding.tvStateDesc.text = getString(R.string.device_scan_ing_desc)

        mBinding.scanView.start()

        mViewModel.scanDevice()
    }

    private fun refreshList(device: ScanDevice) {

        deviceList.add(device)
        // Sorts by descending rssi. For example, a device at -40 is placed before one at -70
        // because -40 > -70 returns -1. Equal values keep their order, since sortWith is stable.
        deviceList.sortWith { o1, o2 ->
            when {
                o1.rssi > o2.rssi -> -1
                o1.rssi < o2.rssi -> 1
                else -> {
                    0
                }
            }
        }

        mAdapter.setList(deviceList)
    }

    /**
     * This state and the end state differ only in their text. Both stop the scan view and show the
     * tip and restart buttons again.
     */
    private fun showScanFail() {
        mBinding.scanView.stop()

        mBinding.tvState.text = mContext.getString(R.string.device_scan_fail)
        mBinding.tvStateDesc.text = mContext.getString(R.string.device_scan_fail_desc)

        mBinding.tvScanTip.visibility = View.VISIBLE
        mBinding.tvRestart.visibility = View.VISIBLE

        animation?.stop()
    }

    private fun showScanEnd() {
        mBinding.scanView.stop()

        mBinding.tvState.text = mContext.getString(R.string.device_scan_end)
        mBinding.tvStateDesc.text = mContext.getString(R.string.device_scan_end_desc)

        mBinding.tvScanTip.visibility = View.VISIBLE
        mBinding.tvRestart.visibility = View.VISIBLE

        animation?.stop()
    }

    private fun startScanQr() {
        val permission = PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS)
            .build()
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {

            override fun onGranted() {
                // Bluetooth must be on before the camera is opened. If it is off, an attempt is
                // made to turn it on, and a toast is shown if that fails. The method returns in
                // both cases, so the user has to tap again.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(mContext)) {
                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
                    }
                    return
                }
                // 先停止扫描
                ServiceManager.getDeviceService().stopScanDevice()
                val scanIntent = Intent().also {
                    // The capture screen is started by its class name string, with an extra called
                    // "title".
                    it.setClassName(mContext, "com.bravalia.fit.view.MyCaptureActivity")
                    it.putExtra("title", "")
                }
                scanLaunch.launch(scanIntent)
            }

            override fun onDenied() {}

            override fun onShowDesc(): Snackbar? {
                // The snackbar with the permission description is anchored to the host window's
                // decor view.
                val snackView: View = activity!!.window.decorView
                return PermissTipHelper.showDesc(
                    snackView,
                    "CAMERA",
                    "FILE"
                )
            }
        }, *permission)

    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_SCAN -> {
                    when (code) {
                        0 -> {
                            // 添加设备
                            refreshList(data as ScanDevice)
                        }

                        1 -> {
                            // 扫描结束
                            if (CollectionUtils.isEmpty(deviceList)) {
                                showScanFail()
                            } else {
                                showScanEnd()
                            }
                        }

                        -1 -> {
                            // 扫描失败
                            showScanFail()
                        }
                    }
                }
                else -> {}
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.scanView.stop()
        // Removes the listener so that service events no longer reach this fragment's views after
        // it is destroyed.
        ServiceManager.getDeviceService().unregisterListener(callback)
    }


}
