/*
 * Hosts the device pairing flow in one container: an intent carrying a mac opens the connect
 * fragment directly, and any other intent shows the scan fragment. Auto-connect on the device
 * service is paused from initData until onDestroy. The isConnecting flag is set by startConnect
 * and cleared for each new intent, and it blocks back presses while a connect page is showing. A
 * back press that is allowed also stops scanning and cancels any connect.
 */
package com.bravalia.feature.device.connect

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivityDeviceConnectBinding

class DeviceConnectActivity : BaseActivity<BaseViewModel, ActivityDeviceConnectBinding>() {

    companion object {
        const val TAG = "DeviceConnectActivity"
    }

    /**
     * Used to find a scan fragment that is already added, so startScan does not add a second one.
     */
    private val SCAN_FRAGMENT_TAG = "SCAN_FRAGMENT_TAG"

    private val scanFragment by lazy {
        DeviceScanFragment()
    }

    /**
     * Set once startConnect runs and reset by analysisData for every intent; onBackPressed ignores
     * back presses while it is true.
     */
    private var isConnecting = false

    override fun initData() {
        ServiceManager.getDeviceService().setPauseAutoConnect(true)
        analysisData(intent)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent reuses this activity and is parsed like the first, so a later mac can
        // switch the page from scanning to connecting.
        analysisData(intent!!)
    }

    /**
     * Reads mac, bleName, deviceType (default 0) and isScan (default false). A non-empty mac
     * connects at once; an empty or missing mac shows the scan page.
     */
    private fun analysisData(intent: Intent) {
        isConnecting = false
        val mac: String? = intent.getStringExtra("mac")
        val bleName: String? = intent.getStringExtra("bleName")
        val deviceType: Int = intent.getIntExtra("deviceType", 0)
        val isScan: Boolean = intent.getBooleanExtra("isScan", false)
        // 已知mac去连接
        if (!TextUtils.isEmpty(mac)) {
            startConnect(mac!!, bleName!!, deviceType, isScan)
        } else {
            startScan()
        }
    }

    private fun startScan() {
        // Skipped when the fragment is added or its tag is already in the manager, so repeated
        // calls leave one scan page.
        if (!scanFragment.isAdded && (supportFragmentManager.findFragmentByTag(SCAN_FRAGMENT_TAG) == null)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_layout, scanFragment, SCAN_FRAGMENT_TAG)
                .commitNow()
        }
    }

    /**
     * Public so other code holding this activity can start a connect. It hides the back arrow and
     * swaps the container to a new connect fragment that carries the four values as arguments.
     */
    fun startConnect( mac : String, bleName: String, type: Int, isScan: Boolean = false) {
        if (scanFragment.isAdded) {
            scanFragment.onDestroy()
        }
        isConnecting = true
        mBinding.titleBar.ivBack.visibility = View.GONE
        val connectFragment = DeviceConnectFragment()
        connectFragment.arguments = Bundle().apply {
            putInt("type", type)
            putString("mac", mac)
            putString("bleName", bleName)
            putBoolean("isScan",isScan)
        }
        // replace removes whatever fragment is in the container, and commitNow finishes the swap
        // before returning.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_layout, connectFragment)
            .commitNow()
    }

    override fun onBackPressed() {
        // Ignored while a connect page is shown; the title bar back callback also passes through
        // here.
        if (isConnecting) return
        super.onBackPressed()
        // Runs after super, so every back press that is allowed stops scanning and cancels
        // connecting.
        stopActive()
    }

    private fun stopActive() {
        // 停止扫描
        ServiceManager.getDeviceService().stopScanDevice()
        // 取消连接
        ServiceManager.getDeviceService().cancelConnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Re-enables the auto-connect that initData paused, however the activity closes.
        ServiceManager.getDeviceService().setPauseAutoConnect(false)
    }

}
