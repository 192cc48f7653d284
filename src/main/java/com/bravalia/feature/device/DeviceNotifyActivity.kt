/*
 * Shows and edits the current device's notification settings: a master notice switch, three
 * message push switches and a per-app list. When the user toggles a push switch, the cached
 * settings model is updated, all three values are sent to the watch and the model is saved
 * locally. A device event listener reloads the switches when the watch reports a change. Once the
 * view model delivers the app list, init checks notification listener access and may walk the user
 * through up to two tip dialogs and the system settings screen. onResume reads the outcome through
 * isOpenSetting and showTipDialogType, and onDestroy saves everything again.
 */
package com.bravalia.feature.device

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.utils.NotificationsUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.R
import com.bravalia.feature.device.adapter.DeviceNotifyAdapter
import com.bravalia.feature.device.databinding.ActivityDeviceNotifyBinding
import com.bravalia.feature.device.dialog.NotifyOpenTipDialog
import com.bravalia.feature.device.viewModel.DeviceNotifyViewModel
import com.blankj.utilcode.util.DebouncingUtils

class DeviceNotifyActivity : BaseActivity<DeviceNotifyViewModel, ActivityDeviceNotifyBinding>() {
    private lateinit var adapter: DeviceNotifyAdapter
    /**
     * Read once at construction for the current device MAC; refreshData replaces this instance
     * whenever the switches are reloaded.
     */
    private var mDeviceModel = DeviceSettingDao.getDeviceSettingModel(
        ServiceManager.getDeviceService().getCurrentDeviceMac()
    )
    /**
     * 0 means no settings visit yet, 1 means the visit came from the first tip dialog, and 2 means
     * it came from the second; onResume branches on this value.
     */
    private var showTipDialogType = 0
    /**
     * Set just before opening system settings so that only the next onResume checks whether
     * listener access was granted.
     */
    private var isOpenSetting = false
    /**
     * When true, the back arrow is hidden, the confirm button is shown and the back press is
     * ignored, so the confirm button is the only exit.
     */
    private var isFirst = false
    /**
     * Fires on TYPE_SICHE_SETTING_CHANGE and reloads the three push switches from storage.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            refreshData()
        }
    }

    override fun initData() {
        super.initData()
        isFirst = intent.getBooleanExtra("isFirst", false)
        // The push settings block and its change listener are used only when the device supports
        // the feature; otherwise the switches stay hidden and are never refreshed.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            mBinding.llPushSettings.visibility = View.VISIBLE
            refreshData()
            ServiceManager.getDeviceService()
                .registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE)
        } else {
            mBinding.llPushSettings.visibility = View.GONE
        }
    }

    /**
     * A stored value of 1 turns a switch on, and any other value turns it off. Setting isChecked
     * here fires the switch listeners, but their isPressed guard stops these programmatic changes
     * from being sent back to the watch.
     */
    private fun refreshData() {
        mDeviceModel = DeviceSettingDao.getDeviceSettingModel(
            ServiceManager.getDeviceService().getCurrentDeviceMac()
        )
        mBinding.redDotSwitch.isChecked = mDeviceModel.redPointShowControl == 1
        mBinding.notificationSwitch.isChecked = mDeviceModel.notificationRemindControl == 1
        mBinding.hideNotificationSwitch.isChecked =
            mDeviceModel.hideNotificationContentControl == 1
    }

    override fun initViews() {
        super.initViews()
        if (isFirst) {
            mBinding.titleBar.ivBack.visibility = View.GONE
            mBinding.deviceNotifyConfirm.visibility = View.VISIBLE
        }
        mBinding.titleBar.setCallBack { finish() }
        adapter = DeviceNotifyAdapter(mCheckedChangeListener)
        mBinding.rvDeviceNotify.layoutManager = LinearLayoutManager(context)
        mBinding.rvDeviceNotify.adapter = adapter

        // This switch has no isPressed guard, so programmatic changes from init and onResume are
        // saved too.
        mBinding.deviceNotifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            mDeviceModel.isNoticeControl = isChecked
            DeviceSettingDao.save(mDeviceModel)
        }
        mBinding.deviceNotifyConfirm.setOnClickListener {

            // Ignores repeated taps inside the debounce window, so the connected event is posted
            // only once.
            if (!DebouncingUtils.isValid(mBinding.deviceNotifyConfirm)) {
                return@setOnClickListener
            }
            EventMgr.connectedEvent.post(DeviceDao.getLastDeviceMac())
            finish()
        }
        // Closes the loading dialog opened in loadData. init runs on every emission, so the
        // permission check repeats if the list is emitted again.
        mViewModel.msgModelList.observe(this) {
            LoadingDialog.dismissLoading()
            adapter.setList(it)
            init()
        }

        mBinding.redDotSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // mesNotifyPush always receives all three values in the order red dot, reminder, hide.
            // The toggled one comes from isChecked and the others from the model; for example,
            // turning red dot on with reminder 0 and hide 1 sends (1, 0, 1).
            mDeviceModel.redPointShowControl = if (isChecked) 1 else 0
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().mesNotifyPush(
                    if (isChecked) 1 else 0, mDeviceModel.notificationRemindControl,
                    mDeviceModel.hideNotificationContentControl
                )
            )
            DeviceSettingDao.save(mDeviceModel)
        }

        mBinding.notificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Same pattern: the reminder value sits in the middle position, and the other two
            // values are taken from the model.
            mDeviceModel.notificationRemindControl = if (isChecked) 1 else 0
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().mesNotifyPush(
                    mDeviceModel.redPointShowControl, if (isChecked) 1 else 0,
                    mDeviceModel.hideNotificationContentControl
                )
            )
            DeviceSettingDao.save(mDeviceModel)
        }
        mBinding.hideNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Same pattern: the hide value is sent last.
            mDeviceModel.hideNotificationContentControl = if (isChecked) 1 else 0
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().mesNotifyPush(
                    mDeviceModel.redPointShowControl, mDeviceModel.notificationRemindControl,
                    if (isChecked) 1 else 0
                )
            )
            DeviceSettingDao.save(mDeviceModel)
        }
    }

    /**
     * Without listener access it shows the first tip dialog; with access it goes straight to the
     * runtime permission request. Either way, the master switch is then synced from the model.
     */
    fun init() {
        if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
            showTipDialog()
        } else {
            queryPermissions()
        }
        mBinding.deviceNotifySwitch.isChecked = mDeviceModel.isNoticeControl
    }

    override fun loadData() {
        super.loadData()
        // This loading dialog is dismissed in the msgModelList observer.
        LoadingDialog.showLoading(this, getString(R.string.tip63))
        mViewModel.loadAppList(context)
    }

    /**
     * The item is changed in place, then the whole model and a copy of the adapter list are saved,
     * and the on or off order for that app is sent.
     */
    private val mCheckedChangeListener =
        DeviceNotifyAdapter.onAppMsgCheckedChangeListener { item, isChecked ->
            item.isOpen = isChecked
            mViewModel.saveSetting(mDeviceModel, adapter.data.toList())
            mViewModel.sendOrder(item, isChecked)
        }

    /**
     * Confirming opens system settings with type 1, and cancelling only requests the runtime
     * permissions. The dialog cannot be cancelled, so the user must pick one of the two buttons.
     */
    private fun showTipDialog() {
        val title = getString(R.string.device_notify_dialog_title)
        val tip = getString(R.string.device_notify_dialog_desc1)
        val btns = arrayOf(getString(R.string.dialog_quxiao), getString(R.string.tip123))
        val dialog = CommonBottomTipDialog(context, title, tip, btns)
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                queryNotifyPermission(1)
            }

            override fun onFail() {
                queryPermissions()
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shown after a first settings visit that did not grant access. This visit uses type 2, so if
     * access is still off on return, onResume only requests the runtime permissions.
     */
    private fun showAgainTipDialog() {
        val title = getString(R.string.device_notify_dialog_title)
        val tip = getString(R.string.device_notify_dialog_desc2)
        val btns = arrayOf(getString(R.string.dialog_quxiao), getString(R.string.tip123))
        val dialog = CommonBottomTipDialog(context, title, tip, btns)
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                queryNotifyPermission(2)
            }

            override fun onFail() {
                queryPermissions()
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Closing this dialog continues with the runtime permission request.
     */
    private fun showOpenSuccessDialog() {
        val dialog = NotifyOpenTipDialog(context) { v ->
            queryPermissions()
        }
        dialog.show()
    }

    /**
     * Requests the call, contacts and SMS groups in a single call; both the granted and denied
     * results are ignored.
     */
    fun queryPermissions() {
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback {
                override fun onGranted() {}
                override fun onDenied() {}
            },
            *PermissionGroup.MultipleBuild().append(PermissionGroup.CALL_PERMISSIONS)
                .append(PermissionGroup.CONTACTS_PERMISSIONS)
                .append(PermissionGroup.SMS_PERMISSIONS)
                .build()
        )
    }

    /**
     * Records which dialog led here and raises the flag that onResume checks on return.
     */
    private fun queryNotifyPermission(type: Int) {
        showTipDialogType = type
        isOpenSetting = true
        NotificationsUtils.requestNotifyListeners(this)
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_NOTIFICATION)
        // The flag is cleared first so that later resumes do not repeat this check. If access is
        // now enabled, the master switch is turned on; otherwise type 1 shows the second dialog,
        // type 2 requests permissions, and type 0 does nothing.
        if (isOpenSetting) {
            isOpenSetting = false
            if (NotificationsUtils.isNotificationListenersEnabled(context)) {
                mBinding.deviceNotifySwitch.isChecked = true
                showOpenSuccessDialog()
            } else {
                if (showTipDialogType == 1) {
                    showAgainTipDialog()
                } else if (showTipDialogType == 2) queryPermissions()
            }
        }
    }

    override fun onBackPressed() {
        if (!isFirst) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_NOTIFICATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the model and app list one last time. This relies on adapter having been set in
        // initViews.
        mViewModel.saveSetting(mDeviceModel, adapter.data.toList())
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
