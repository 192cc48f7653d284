/*
 * Hosts the main screen, a ViewPager2 with a tab bar whose pages depend on the user's stored
 * devices. Three fixed page lists are built once, and getInitialFragmentTypes picks one from the
 * stored devices or, when there are none, from the cached int "lastHomeType"; currentConfigIndex
 * records which list is shown. The change button cycles among the lists the stored devices allow,
 * and a connection event rebuilds the adapter and tabs from scratch. Each rebuild after the first
 * detaches the previous TabLayoutMediator before attaching a new one, and the tab strategies read
 * adapter.fragmentTypes, so the adapter must be replaced first. The add button opens a menu for QR
 * scanning or device search, both gated by BLE support, runtime permissions and Bluetooth state.
 */
package com.bravalia.fit.view

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.BleUtils
import com.bravalia.common.utils.StringUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commonui.dialog.HomeTopDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.PermissTipHelper
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.temp.QRHandler
import com.bravalia.feature.device.DeviceStateMgr
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivityMainBinding
import com.bravalia.fit.databinding.ItemMainTabBinding
import com.bravalia.fit.view.test.FragmentType
import com.bravalia.fit.view.test.MainFragmentStateAdapter
import com.bravalia.module.device.work.DeviceBindMgr
import com.luck.picture.lib.utils.DoubleUtils

class MainUI2Activity : BaseActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Time in milliseconds of the last back press; starting at 0 makes the first press always show
     * the exit toast.
     */
    private var exitTime:Long = 0
    private lateinit var adapter: MainFragmentStateAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Filled by initFragmentConfigurations in a fixed order: index 0 is the four-page list, 1 is
     * HEADSET+ME, 2 is JACKET+ME, and the other methods use these indexes directly.
     */
    private val fragmentConfigurations = mutableListOf<List<FragmentType>>()
    /**
     * Index into fragmentConfigurations of the list on screen; switchFragmentConfiguration uses it
     * to find the next list.
     */
    private var currentConfigIndex = 0
    /**
     * Registered in initData because the AndroidX result API only allows registration before the
     * activity reaches STARTED.
     */
    private lateinit var mQrLauncher:ActivityResultLauncher<Intent>

    override fun initData() {
        val user = UserDao.getUser()
        user?.apply {
            HiDataManager.setUid(uid)
        }
        DeviceStateMgr.init()
        DeviceBindMgr.init()

        // The whole ActivityResult, including a cancelled one, is handed to QRHandler.analysis.
        mQrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            QRHandler.analysis(context,it)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
        checkChangeClick()

        // Must run before getInitialFragmentTypes, which indexes fragmentConfigurations directly.
        initFragmentConfigurations()
        
        val list = getInitialFragmentTypes()
        // The adapter is created before the mediator because the tab strategies look up
        // adapter.fragmentTypes per position.
        adapter = MainFragmentStateAdapter(this, list)
        mBinding.viewPage.adapter = adapter
        
        // Four or more pages use the strategy for HOME/SPORT/DEVICE/ME; with the lists defined
        // here the first list (4 pages) gets it and the two-page lists get the single strategy.
        val isCreateTally = list.size >= 4
        // Arguments after the pager are autoRefresh = true (tabs follow adapter changes) and
        // smoothScroll = false (tab taps jump without animation).
        tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout, 
            mBinding.viewPage, 
            true, 
            false,
            if (isCreateTally) createNormalTab() else createSingleTab()
        ).also { it.attach() }

        mBinding.ivChange.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            switchFragmentConfiguration()
        }

        mBinding.ivAdd.setOnClickListener {
            showMenuDialog()
        }


    }

    /**
     * Appends rather than replaces, so it is meant to run once; a second call would leave
     * duplicate lists at indexes 3 to 5.
     */
    private fun initFragmentConfigurations() {
        val config1 = mutableListOf(
            FragmentType.HOME,
            FragmentType.SPORT,
            FragmentType.DEVICE,
            FragmentType.ME
        )
        fragmentConfigurations.add(config1)

        val config2 = mutableListOf(
            FragmentType.HEADSET,
            FragmentType.ME
        )
        fragmentConfigurations.add(config2)

        val config3 = mutableListOf(
            FragmentType.JACKET,
            FragmentType.ME
        )
        fragmentConfigurations.add(config3)
    }

    /**
     * Without stored devices the cached "lastHomeType" chooses: 4 gives index 2 (JACKET), 7 gives
     * index 1 (HEADSET), anything else index 0. With devices, a productId 7 device wins over
     * productId 4, so a list holding both opens the headset pages.
     */
    private fun getInitialFragmentTypes(): List<FragmentType> {
        val deviceList = DeviceDao.getDeviceList()
        return if (deviceList.isNullOrEmpty()) {
            CacheManager.getInt("lastHomeType").let {
                fragmentConfigurations[when (it) {
                    4 -> 2
                    7 -> 1
                    else -> 0
                }]
            }
        } else {
            when {
                deviceList.any { it.productId == 7 } -> fragmentConfigurations[1]
                deviceList.any { it.productId == 4 } -> fragmentConfigurations[2]
                else -> {
                    currentConfigIndex = 0
                    fragmentConfigurations[0]
                }
            }
        }.also {
            // Runs for every branch and overwrites currentConfigIndex; indexOf compares list
            // contents, and the three lists differ, so it finds the exact index.
            currentConfigIndex = fragmentConfigurations.indexOf(it)
        }
    }

    /**
     * Available lists are gathered in the order 2, 1, 0. Example: devices with productId 4 and 0
     * while index 0 is shown give [2, 0]; indexOf(0) is 1, (1 + 1) % 2 is 0, so index 2 is shown
     * next. If the current index is not available, indexOf returns -1 and the first available list
     * is used.
     */
    private fun switchFragmentConfiguration() {
        if (fragmentConfigurations.size <= 1) return

        val availableIndexes = mutableListOf<Int>()

        // A null device list leaves the pages unchanged.
        DeviceDao.getDeviceList()?.let { deviceList ->
            if (deviceList.any { it.productId == 4 }) {
                availableIndexes.add(2)
            }
            if (deviceList.any { it.productId == 7 }) {
                availableIndexes.add(1)
            }
            if (deviceList.any { it.productId == 0 || it.productId == 6 }) {
                availableIndexes.add(0)
            }

            // Fewer than two available lists means nothing to switch to, even when several devices
            // are stored.
            if (availableIndexes.size <= 1) return

            val nextIndex = (availableIndexes.indexOf(currentConfigIndex) + 1) % availableIndexes.size
            currentConfigIndex = availableIndexes[nextIndex]
            val newTypes = fragmentConfigurations[availableIndexes[nextIndex]]

            updateFragmentConfiguration(newTypes)
        }
    }

    /**
     * The same adapter is updated in place and reassigned to the pager; tabs are rebuilt
     * afterwards so the strategy sees the new types, then the pager jumps to page 0 without
     * animation.
     */
    private fun updateFragmentConfiguration(newTypes: List<FragmentType>) {
        adapter.updateFragmentTypes(newTypes)
        mBinding.viewPage.adapter = adapter
        loadTab(newTypes)
        mBinding.viewPage.setCurrentItem(0, false)
    }

    private fun loadTab(tab: List<FragmentType>){
        val isCreateTally = tab.size >= 4
        // The old mediator must be detached so it stops tracking the pager before the new one
        // takes over the same TabLayout.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false,
            if (isCreateTally) createNormalTab() else createSingleTab()
        ).also { it.attach() }
    }

    override fun addObserve() {
        super.addObserve()
        // A device-list change only logs; the page set is rebuilt on the connected event instead.
        EventMgr.getDeviceListChange().subscribe(this) {
            Log.i("ContainerFragment", "deviceListChange...")
        }
        // On connection the change button state and the whole page set are recomputed from the
        // stored devices.
        EventMgr.getConnectedEvent().subscribe(this) {
            checkChangeClick()
            reloadFragmentConfiguration()
        }
    }

    private fun reloadFragmentConfiguration() {
        val types = getInitialFragmentTypes()
        
        // 简单直接的方式：完全重新创建adapter
        mBinding.viewPage.adapter = null  // 先清空
        // A new adapter instance, unlike updateFragmentConfiguration, so fragments for the old
        // pages are not reused.
        adapter = MainFragmentStateAdapter(this, types)
        mBinding.viewPage.adapter = adapter
        
        // 重置TabLayout
        tabLayoutMediator?.detach()
        mBinding.tabLayout.removeAllTabs()
        
        val isCreateTally = types.size >= 4
        val mediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false,
            if (isCreateTally) createNormalTab() else createSingleTab()
        )
        mediator.attach()
        tabLayoutMediator = mediator
        
        // 强制刷新
        mBinding.viewPage.post {
            mBinding.viewPage.requestLayout()
        }
    }

    /**
     * Thin wrapper over DeviceDao, used by checkChangeClick.
     */
    private fun getDeviceList() = DeviceDao.getDeviceList()

    private fun showMenuDialog() {

        val menuBeans: MutableList<HomeTopDialog.MenuBean> = ArrayList()
        menuBeans.add(HomeTopDialog.MenuBean(context.getString(R.string.tip_21_1203_01), R.drawable.iv_qrcode))
        menuBeans.add(HomeTopDialog.MenuBean(context.getString(R.string.headphone_rearch_device), R.drawable.iv_search))
        // The position matches the order of menuBeans: 0 is the QR entry, 1 is device search.
        HomeTopDialog(this, menuBeans) { position ->
            when (position) {
                0 -> scanQr()
                1 -> addDevice()
            }

        }.showMenuDialog()
    }

    fun deletePage() {
        DeviceDao.getDeviceList()

    }

    /**
     * The button is enabled only when more than one device is stored; it counts devices, not
     * distinct page lists.
     */
    fun checkChangeClick() {
        val deviceList = getDeviceList()
        LogUtils.i("test", "---> " + deviceList.size + "  " + Gson().toJson(deviceList))
        if(!CollectionUtils.isEmpty(deviceList) &&  deviceList.size > 1){
            mBinding.ivChange.setImageResource(R.drawable.icon_change_page)
            mBinding.ivChange.isEnabled = true
        }else{
            mBinding.ivChange.setImageResource(R.drawable.icon_change_page_none)
            mBinding.ivChange.isEnabled = false
        }
    }

    /**
     * The lambda reads the adapter when each tab is created, so it follows whichever adapter is
     * current at that time; unlisted types keep a tab without a custom view.
     */
    private fun createNormalTab(): TabLayoutMediator.TabConfigurationStrategy {
        return TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when(adapter.fragmentTypes[position]) {
                FragmentType.HOME -> {
                    tab.customView = createItemView(R.string.main_shouye, R.drawable.selector_item_home)
                }
                FragmentType.SPORT -> {
                    tab.customView = createItemView(R.string.main_yundong, R.drawable.selector_item_sport)
                }
                FragmentType.DEVICE -> {
                    tab.customView = createItemView(R.string.tip_21_0113_1, R.drawable.selector_item_device)
                }

                FragmentType.ME -> {
                    tab.customView = createItemView(R.string.main_wode, R.drawable.selector_item_my)
                }
                else ->{

                }
            }
        }
    }

    /**
     * JACKET and HEADSET share the device label and icon; HOME, SPORT and DEVICE leave the tab
     * without a custom view.
     */
    private fun createSingleTab(): TabLayoutMediator.TabConfigurationStrategy {
        return TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when(adapter.fragmentTypes[position]) {
                FragmentType.HOME -> {
                }
                FragmentType.SPORT -> {
                }
                FragmentType.DEVICE -> {
                }

                FragmentType.ME -> {
                    tab.customView = createItemView(R.string.main_wode, R.drawable.selector_item_my)
                }

                FragmentType.JACKET ->{
                    tab.customView = createItemView(R.string.tip_21_0113_1, R.drawable.selector_item_device)
                }

                FragmentType.HEADSET ->{
                    tab.customView = createItemView(R.string.tip_21_0113_1, R.drawable.selector_item_device)
                }
            }
        }
    }

    /**
     * Inflated without a parent, since the view is attached by the tab; text is a string resource
     * id.
     */
    private fun createItemView(text: Int, @DrawableRes img : Int): View {
        val binding = ItemMainTabBinding.inflate(layoutInflater)
        binding.text.setText(text)
        binding.icon.setImageResource(img)
        return binding.root
    }

    /**
     * Exit needs two back presses within 2000 ms. Example: a press at 10000 with exitTime 0
     * differs by more than 2000, shows the toast and stores 10000; a press at 11500 differs by
     * 1500 and finishes. Every key returns false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - exitTime > 2000) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip7))
            } else {
                finish()
            }
            exitTime = currentTime
        }
        return false
    }

    /**
     * Requires BLE support, then camera and BLE permissions; scanning starts only once Bluetooth
     * is already on.
     */
    fun scanQr() {
        if(!BleUtils.isSupportBle()){
            ToastUtils.showToast(getString(R.string.tip14))
            return
        }

        PermissionsManager.queryPermission(object : PermissionsManager.Callback{
            override fun onGranted() {
                if(!BleUtils.isBlueEnable()){
                    // Whether or not Bluetooth could be turned on, the method returns, so the user
                    // has to start the scan again.
                    if(BleUtils.openBle(context)){

                    }else{
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                    return
                }

                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_SCAN)
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.device_tianjiashebei))
                val intent = Intent(context, MyCaptureActivity::class.java)
                intent.putExtras(bundle)
                // Launched through mQrLauncher so the capture result reaches QRHandler in
                // initData.
                mQrLauncher.launch(intent)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar {
                return PermissTipHelper.showDesc(
                    window.decorView,
                    "CAMERA",
                    "FILE",
                    "LOCATION"
                )
            }
        },*(PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS)
            .append(PermissionGroup.BLE_PERMISSIONS).build()))
    }

    /**
     * Asks only for BLE permissions, then checks the location service before Bluetooth; the
     * connect page opens only when both are on.
     */
    fun addDevice(){
        if(!BleUtils.isSupportBle()){
            ToastUtils.showToast(StringUtils.getString(R.string.tip14))
            return
        }

        PermissionsManager.queryPermission(object: PermissionsManager.Callback{
            override fun onGranted() {
                // With location off the dialog is shown and neither Bluetooth nor navigation is
                // attempted.
                if (!CommonUtil.isOpenGPS(context)) {
                    showOpenGpsDialog()
                    return
                }
                if(!BleUtils.isBlueEnable()){

                    // Opening Bluetooth here does not continue to the connect page; the user has
                    // to tap again.
                    if(BleUtils.openBle(context)){
                    }else{
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                }else {
                    Navigator.start(context, "/devicePage/connect")
                }
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar {
                return PermissTipHelper.showDesc(
                    window.decorView,
                    "CAMERA",
                    "FILE",
                    "LOCATION"
                )
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    private fun showOpenGpsDialog() {
        // Button labels passed to the bottom dialog; its callback opens the system location
        // settings.
        val ss = arrayOf(getString(R.string.tip40), getString(R.string.tip33))
        val dialog = CommonBottomTipDialog(context, getString(R.string.tip32), getString(R.string.tip_0925_1), ss)
        dialog.setCallBack {
            val intent = Intent().setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Public entry doing the same refresh as the connected event.
     */
    fun refreshDeviceList() {
        checkChangeClick()
        reloadFragmentConfiguration()
    }

    fun hasDiscover() = false
}
