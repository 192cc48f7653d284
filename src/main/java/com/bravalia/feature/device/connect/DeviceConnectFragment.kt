/*
 * Shows one connection attempt to the device whose mac, name, type and scan flag arrive as
 * arguments. loadData starts the attempt, on the headset service for type 4 and on the device
 * service otherwise, and shows the animated connecting state. A listener registered on the device
 * service in initData switches the view to success or failure. Retry repeats a direct connect.
 * Success either posts a connected event or opens the notify page, then finishes the activity.
 * onDestroy unregisters the listener, cancels the connect and stops the animation.
 */
package com.bravalia.feature.device.connect

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceLocalSupports
import com.bravalia.common.storage.NotifyViewManager
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.feature.device.DeviceNotifyActivity
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.FragmentDeviceConnectBinding
import com.bravalia.feature.device.dialog.ConnectTipDialog

class DeviceConnectFragment : BaseFragment<BaseViewModel, FragmentDeviceConnectBinding>() {

    /**
     * Frame animation of the connecting image, kept so onDestroy can stop it; it is null until
     * showConnectView runs.
     */
    private var animation: AnimationDrawable? = null
    /**
     * These values are read lazily from the arguments, so the arguments must be set before first
     * use; a missing mac or name gives null.
     */
    private val mac by lazy { requireArguments().getString("mac") }
    private val bleName by lazy { requireArguments().getString("bleName") }
    /**
     * isScan is false when absent, and type defaults to 0.
     */
    private val isScan by lazy { requireArguments().getBoolean("isScan") }
    private val type by lazy { requireArguments().getInt("type", 0) }

    override fun initData() {
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_STATE)
    }

    override fun initViews() {
        mBinding.deviceConnectSuccess.setOnClickListener {


            // The branch is chosen from the last stored device mac, not this page's mac argument,
            // together with this page's type.
            val lastMac = DeviceDao.getLastDeviceMac()

            val chipType = DeviceLocalSupports.getType(lastMac)

            val deviceType = DeviceLocalSupports.getDeviceType(lastMac)

            LogUtils.i(TAG,"chipType: $chipType   deviceType: $deviceType")

            // Example: with type 4 this branch runs whatever the chip and device types are, while
            // type 1 with chipType 3 and deviceType 1 opens the notify page.
            if (chipType == 6 || deviceType == 2 || type == 4) {
                // chipType 6, deviceType 2 or headset: post the connected event instead of opening the notify page
                Log.i("ContainerFragment","--> connect success")

                EventMgr.connectedEvent.post(DeviceDao.getLastDeviceMac())
                requireActivity().finish()
            } else {
                // Passes isFirst true to the notify page and resets the device tip state before
                // the activity closes.
                Navigator.start(requireContext(), DeviceNotifyActivity::class.java,
                    Bundle().apply {
                        putBoolean("isFirst", true)
                    })
                NotifyViewManager.resetDeviceTip()
                requireActivity().finish()
            }
        }
        mBinding.deviceConnectCancel.setOnClickListener {
            requireActivity().finish()
        }
        mBinding.deviceConnectRetry.setOnClickListener {
            // With Bluetooth off, a successful openBle request ends the click without connecting;
            // only a failed request shows the toast.
            if (!BleUtils.isBlueEnable()) {
                if (BleUtils.openBle(mContext)) {
                    return@setOnClickListener
                }
                ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
            } else {
                // Retry always connects directly by mac, even when the page first opened with
                // isScan true.
                if (type == 4) {
                    ServiceManager.getHeadsetService().connectDevice(mac!!)
                } else {
                    ServiceManager.getDeviceService().connectDevice(mac)
                }
                showConnectView()
            }
        }
        mBinding.deviceConnectFailTip.setOnClickListener {
            ConnectTipDialog(mContext)
                .show()
        }
        // Picks the device picture: types 4 and 2 have their own images, and every other type,
        // including the default 0, gets the watch image.
        when (type) {
            4 -> {
                mBinding.deviceConnectTypeIv.setImageResource(R.drawable.img_device_connect_headset)
            }
            2 -> {
                mBinding.deviceConnectTypeIv.setImageResource(R.drawable.img_device_connect_bj)
            }
            else -> {
                mBinding.deviceConnectTypeIv.setImageResource(R.drawable.img_device_connect_watch)
            }
        }
    }

    override fun loadData() {
        // Only types other than 4 use isScan, which chooses scan-then-connect instead of a direct
        // connect.
        if (type == 4) {
            ServiceManager.getHeadsetService().connectDevice(mac!!)
        } else {
            if (isScan) {
                ServiceManager.getDeviceService().scanAndConnectDevice(mac)
            } else {
                ServiceManager.getDeviceService().connectDevice(mac)
            }
        }
        // The connecting state shows at once, before any state event arrives.
        showConnectView()
    }

    private fun showConnectView() {
        // The background must be set first because the next line reads the drawable back from it
        // and casts it. Each call sets a fresh drawable and starts it.
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.animation_device_connect)
        animation = mBinding.deviceConnectStateImg.background as AnimationDrawable
        animation?.start()
        mBinding.deviceConnectState.text = mContext.getString(R.string.device_connect_ing)
        mBinding.deviceConnectStateDesc.text = mContext.getString(R.string.device_connect_ing_desc)
        mBinding.deviceConnectStateDesc.visibility = View.VISIBLE
        mBinding.deviceConnectBleName.visibility = View.VISIBLE
        mBinding.deviceConnectBleName.text =
            String.format(mContext.getString(R.string.device_connect_ble_name), bleName)

        // Hides the failure tip and buttons so that a retry clears the earlier failure view.
        mBinding.deviceConnectFailTip.visibility = View.GONE
        mBinding.deviceConnectFailBtnLayout.visibility = View.GONE
    }

    private fun showConnectSuccess() {
        // Replacing the background hides the animation, but the field still holds it until
        // onDestroy.
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.ic_device_connect_success)
        mBinding.deviceConnectState.text = mContext.getString(R.string.device_connect_success)
        mBinding.deviceConnectStateDesc.text =
            mContext.getString(R.string.device_connect_success_desc)
        mBinding.deviceConnectBleName.visibility = View.GONE
        mBinding.deviceConnectFailBtnLayout.visibility = View.GONE
        mBinding.deviceConnectFailTip.visibility = View.GONE
        mBinding.deviceConnectSuccess.visibility = View.VISIBLE
    }

    /**
     * Reached for both connect-fail and no-connection states; it hides the success button and
     * shows the tip and the retry and cancel buttons.
     */
    private fun showConnectFail() {
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.ic_device_connect_fail)
        mBinding.deviceConnectState.text = mContext.getString(R.string.device_connect_fail)
        mBinding.deviceConnectStateDesc.visibility = View.GONE
        mBinding.deviceConnectBleName.visibility = View.GONE
        mBinding.deviceConnectSuccess.visibility = View.GONE
        mBinding.deviceConnectFailTip.visibility = View.VISIBLE
        mBinding.deviceConnectFailBtnLayout.visibility = View.VISIBLE
    }

    /**
     * Only device-state events with these three codes change the view, and other codes and event
     * types are ignored. It stays registered from initData until onDestroy.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            when (eventType) {
                EventType.TYPE_DEVICE_STATE -> {
                    when (code) {
                        DeviceState.STATE_CONNECTED -> {
                            showConnectSuccess()
                        }
                        DeviceState.STATE_CONNECT_FAIL -> {
                            showConnectFail()
                        }
                        DeviceState.STATE_NO_CONNECTION -> {
                            showConnectFail()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After unregistering, later state events no longer reach this fragment's views.
        // cancelConnect goes to the device service even on headset pages.
        ServiceManager.getDeviceService().unregisterListener(callback)
        ServiceManager.getDeviceService().cancelConnect()
        // Stops the frame animation and drops the reference.
        animation?.stop()
        animation = null
    }

}
