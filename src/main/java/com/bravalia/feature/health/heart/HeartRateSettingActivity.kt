/*
 * Shows and edits the current device's resting heart-rate alert: an on/off switch plus a high and
 * a low threshold, each picked from a bottom dialog. Settings are held in a DeviceSettingModel
 * loaded through DeviceSettingDao by the current device MAC. Each edit saves the model there, then
 * sends the whole heart-rate warning set to the device over BLE. refreshData reloads the model and
 * redraws the switch, labels and hints; it runs at start, after a switch toggle and on each
 * settings-change event the device service delivers. The listener registered in initData is
 * removed in onDestroy.
 */
package com.bravalia.feature.health.heart

import android.widget.TextView

import com.bravalia.common.DeviceFeatures
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseDialogFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.storage.model.DeviceSettingModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityHeartRateSettingBinding

class HeartRateSettingActivity :BaseActivity<NoViewModel,ActivityHeartRateSettingBinding>() {
    /**
     * Set at construction so the non-null property has a value; refreshData and both threshold
     * click handlers reload it from storage before using it.
     */
    var deviceSettingModel:DeviceSettingModel
    init {
        deviceSettingModel=DeviceSettingDao.getDeviceSettingModel(ServiceManager.deviceService.currentDeviceMac)
    }
    override fun initData() {
        refreshData()
        ServiceManager.deviceService.registerListener(callback,EventType.TYPE_SICHE_SETTING_CHANGE)
    }
    private fun refreshData(){
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.deviceService.currentDeviceMac)
        // Only a stored 1 counts as on; any other value shows the alert as off and disables both
        // threshold rows.
        val on = 1 == deviceSettingModel.restingHrNotificationControl
        if (!on) {
            mBinding.tvHeartState01.isEnabled = false
            mBinding.tvHeartState02.isEnabled = false
        } else {
            mBinding.tvHeartState01.isEnabled = true
            mBinding.tvHeartState02.isEnabled = true
        }
        val high = deviceSettingModel.restingHrNotificationMaxVal
        setHrEarlyData(
            high,
            mBinding.tvHeartState01,
            on,
            mBinding.tvHighHint,
            R.string.device_tip_07
        )
        val low = deviceSettingModel.restingHrNotificationMinVal
        setHrEarlyData(
            low,
            mBinding.tvHeartState02,
            on,
            mBinding.tvLowHint,
            R.string.device_tip_09
        )
        mBinding.hrWarnSwitch.isChecked = on
    }

    override fun initViews() {
        mBinding.titleBar.setCallBack {
            finish()
        }


        mBinding.hrWarnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Stores 1 or 0, then saves, sends to the device and redraws; the threshold values
            // stay as they were.
            deviceSettingModel.restingHrNotificationControl = if (isChecked) 1 else 0
            DeviceSettingDao.save(deviceSettingModel)
            // This path sends without the IS_SICHE feature check that the threshold dialog
            // applies.
            bleSetHrEarlyWarn(deviceSettingModel)
            refreshData()
        }
        mBinding.tvHeartState01.setOnClickListener {
            // Reloads so the dialog opens on the stored maximum, which a device event may have
            // changed since the last redraw.
            deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(
                ServiceManager.deviceService.currentDeviceMac
            )
            val maxVal = deviceSettingModel.restingHrNotificationMaxVal
            // Passes the stored value, not a list index; the dialog turns it into an index.
            showBottomDialog(0, maxVal, mBinding.tvHighHint, R.string.device_tip_07)
        }

        mBinding.tvHeartState02.setOnClickListener {
            deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(
                ServiceManager.deviceService.currentDeviceMac
            )
            val minVal = deviceSettingModel.restingHrNotificationMinVal
            showBottomDialog(1, minVal, mBinding.tvLowHint, R.string.device_tip_09)
        }
    }
    private fun showBottomDialog(
        from: Int,
        select: Int,
        textHint: TextView,
        hintContent: Int
    ) {

        // Row whose label is rewritten on confirm: 0 picks the high row, any other value the low
        // row.
        var textView = if (from == 0) mBinding.tvHeartState01 else mBinding.tvHeartState02

        val heartRemindSetDialogFragment = HeartRemindSetDialogFragment(
           from, select
        )
        heartRemindSetDialogFragment.setListener(object :BaseDialogFragment.OnDialogListener{
            // data is the list index chosen in the dialog; the same index reads the text array for
            // the label and the parallel int array for the stored value, so both arrays must have
            // the same length and order.
            override fun onConfirmClickListener(data: Any?) {
                var resToContent =
                    if (from == 0) R.array.heart_remind_high else R.array.heart_remind_low
                var resToValue =
                    if (from == 0) R.array.heart_remind_high_value else R.array.heart_remind_low_value
                val select = data as Int
                val arr=resources.getStringArray(resToContent)
                val values = resources.getIntArray(resToValue)
                textView.setText( arr[select])
                val value = values[select]
                // from 0 writes the maximum and 1 the minimum; any other value saves the model
                // unchanged.
                if (from ==0) {
                    deviceSettingModel.restingHrNotificationMaxVal = value
                } else if (from ==1 ) {
                    deviceSettingModel.restingHrNotificationMinVal = value
                }
                textHint.text=getString(hintContent, value.toString())
                DeviceSettingDao.save(deviceSettingModel)
                // The new threshold reaches the device only when it reports the IS_SICHE feature;
                // otherwise it is only stored locally.
                if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                    bleSetHrEarlyWarn(deviceSettingModel)
                }
            }
        })

        heartRemindSetDialogFragment.show(supportFragmentManager,"dialog")
    }

    /**
     * Sends all eight warning fields, aerobic and sleep included, in one command, taking the ones
     * this screen does not edit from the same model so they go out with their stored values.
     */
    private fun  bleSetHrEarlyWarn( deviceSettingMode: DeviceSettingModel) {
        ServiceManager.deviceService.sendData(
            BleOrderManager.watchService.setHrEarlyWarning(
                deviceSettingMode.aerobicFitnessNotificationControl,
                deviceSettingMode.aerobicFitnessNotificationVal,
                deviceSettingMode.restingHrNotificationControl,
                deviceSettingMode.restingHrNotificationMinVal,
                deviceSettingMode.restingHrNotificationMaxVal,
                deviceSettingMode.sleepHrNotificationControl,
                deviceSettingMode.sleepHrNotificationMinVal,
                deviceSettingMode.sleepHrNotificationMaxVal
            )
        )
    }

    /**
     * A value above 0 with the alert on shows the number and unit; anything else shows the close
     * text. Example: 120 while on gives "120" plus the unit string, and the hint is filled with
     * "120"; 120 while off, or 0 either way, gives the close text and a hint filled with "--".
     */
    private fun  setHrEarlyData(value:Int, text: TextView, isOpen:Boolean, textHint: TextView, hintContent: Int) {
        if (value > 0) {
            if (isOpen) {
                text.text =String.format(
                    "%s %s",
                    value.toString(),
                    resources.getString(R.string.qinyou_cifenzhong)
                )
                textHint.text = getString(hintContent, value.toString())
            } else {
                text.text = getString(R.string.close)
                textHint.text =  getString(hintContent, "--")
            }
        } else {
            text.text = getString(R.string.close)
            textHint.text = getString(hintContent, "--")
        }
    }
    /**
     * Every event it receives redraws from storage; type, code and data are not read.
     */
    private val callback:OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            refreshData()
        }
    }

    /**
     * Unregisters so the device service stops calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.deviceService.unregisterListener(callback)
    }
}
