/*
 * Runs the app's main screen: a ViewPager2 whose pages come from one of three fragment-type lists,
 * joined to a TabLayout through a TabLayoutMediator. The list is picked from the bound devices, or
 * from a cached value when none are bound, and stored as currentConfigIndex. The change button
 * cycles through the lists that the bound devices allow. Unbind and connect events rebuild the
 * adapter and tabs, and a connect also opens the device tab and starts its steps. The add menu
 * starts a QR scan or a device search after permission, Bluetooth and GPS checks, and scan results
 * go to QRHandler.
 */
package com.bravalia.fit.view

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.EventMgr
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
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
import com.bravalia.commonui.dialog.HomeTopDialog.MenuBean
import com.bravalia.commonui.dialog.LoadingDialog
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
import com.bravalia.fit.view.device.home.DeviceHomeFragment
import com.bravalia.fit.view.test.FragmentType
import com.bravalia.fit.view.test.MainFragmentStateAdapter
import com.bravalia.module.device.work.DeviceBindMgr
import com.luck.picture.lib.utils.DoubleUtils

open class MainUIActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
     * the exit hint.
     */
    private var exitTime: Long = 0
    private var mQrLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var adapter: MainFragmentStateAdapter
    /**
     * Index into fragmentConfigurations of the list now shown; getInitialFragmentTypes and
     * switchFragmentConfiguration overwrite it.
     */
    private var currentConfigIndex = 0
    private var tabLayoutMediator: TabLayoutMediator? = null

    // 定义3套Fragment配置方案
    private val fragmentConfigurations = listOf(
        // 1 主页, 运动增强模式，设备,个人中心
        listOf(FragmentType.HOME, FragmentType.SPORT, FragmentType.DEVICE, FragmentType.ME),
        // 夹克 +我
        listOf(FragmentType.JACKET, FragmentType.ME),
        // 头套 +我
        listOf(FragmentType.HEADSET, FragmentType.ME)
    )

    override fun initData() {
        // Sets the data uid only when a user is stored; with no user this step is skipped.
        val model = UserDao.getUser()
        model?.let {
            HiDataManager.setUid(it.uid)
        }

        DeviceStateMgr.init()
        DeviceBindMgr.init()

        // The scan screen's result comes back here; scanQr launches through this launcher, so it
        // needs initData to have run first.
        mQrLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            QRHandler.analysis(
                context,
                result
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // A width of -1 with the status bar height makes the placeholder view as tall as the
        // system status bar.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())

        // 初始化ViewPager
        setupFragmentAdapter()
        checkChange()

        mBinding.ivChange.setOnClickListener {
            // Taps arriving too fast after the previous one are ignored, so one double tap cannot
            // switch twice.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            switchFragmentConfiguration()
        }

        mBinding.ivAdd.setOnClickListener {
            showMenuDialog()
        }
    }

    override fun addObserve() {
        super.addObserve()
        EventMgr.getDeviceListChange().subscribe(this) {
            Log.i("ContainerFragment", "deviceListChange...")
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // After an unbind, the loading dialog is closed, the change button is rechecked
            // against the shorter device list, and pager and tabs are rebuilt from the new first
            // device.
            LoadingDialog.dismissLoading()
            checkChange()
            reloadFragmentConfiguration()
        }

        EventMgr.getConnectedEvent().subscribe(this) {
            currentConfigIndex += 1
            checkChange()
            reloadFragmentConfiguration()
            // The device tab leads the user through its connected steps (wear tip, audio, keep-alive),
            // wherever the bind began: the shell shows the reloaded device tab, whose adapter creates its
            // page, and the steps begin once that page is resumed.
            val deviceTab = adapter.getFragmentTypes().indexOf(FragmentType.DEVICE)
            // indexOf returns -1 when the rebuilt list has no DEVICE page, as in the jacket and
            // headset lists, and then no tab is selected and no steps are queued.
            if (deviceTab >= 0) {
                mBinding.viewPage.setCurrentItem(deviceTab, false)
                // Removing before adding keeps a single registration when several connect events
                // arrive before the device page attaches.
                supportFragmentManager.removeFragmentOnAttachListener(connectedSteps)
                supportFragmentManager.addFragmentOnAttachListener(connectedSteps)
            }
        }
    }

    // The adapter creates a new page each time it is asked, so the steps go to the device page that
    // the pager attaches next.
    private val connectedSteps = object : FragmentOnAttachListener {
        override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            // Fragments of any other type are ignored, and the listener stays registered for the
            // next attach.
            if (fragment !is DeviceHomeFragment) return
            // Removing itself on the first device page makes the steps run once per connect event.
            fragmentManager.removeFragmentOnAttachListener(this)
            // launchWhenResumed holds the call until the page is resumed and drops it if the page
            // is destroyed first.
            fragment.lifecycleScope.launchWhenResumed { fragment.beginConnectedProcess() }
        }
    }

    /**
     * Enables switching only with at least two stored devices and at least one supported product;
     * one watch alone, or two devices of unknown product, leave it disabled.
     */
    private fun checkChange() {
        val noConfigs = availableConfigs().isEmpty()
        val tooFewDevices = DeviceDao.getDeviceList().size < 2
        if (noConfigs || tooFewDevices) {
            mBinding.ivChange.setImageResource(R.drawable.icon_change_page_none)
            mBinding.ivChange.isEnabled = false
        } else {
            mBinding.ivChange.setImageResource(R.drawable.icon_change_page)
            mBinding.ivChange.isEnabled = true
        }
    }

    private fun setupFragmentAdapter() {
        adapter = MainFragmentStateAdapter(this, getInitialFragmentTypes())
        // Swiping is off, so pages change only through tab taps and setCurrentItem.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = adapter
        // Tabs refresh automatically when the adapter changes, selection jumps without animation,
        // and lists shorter than four pages get the single-tab labels.
        tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false,
            if (getInitialFragmentTypes().size < 4) {
                createSingleTab()

            } else {
                createNormalTab()
            }
        )
        tabLayoutMediator!!.attach()
    }

    // 根据已绑定设备获取Fragment类型列表
    private fun getInitialFragmentTypes(): List<FragmentType> {
        // 获取当前绑定的设备
        val deviceList = DeviceDao.getDeviceList()
        // 1. 优先获取当前绑定的设备类型
        val configIndex = if (deviceList == null || deviceList.isEmpty()) {

            // With no bound device, a cached value of 4 picks the jacket list, 7 the headset list,
            // and anything else the full four-page list.
            val lastHomeType = CacheManager.getInt("lastHomeType")
            when (lastHomeType) {
                4 -> 1
                7 -> 2
                else -> 0
            }
        } else {

            // Only the first stored device decides the list; a watch picks index 0, a headset 2,
            // and a jacket or any other product 1.
            val firstDevice = deviceList.first()

            when (firstDevice.productId) {
                ProductId.WATCH, ProductId.WATCH2 -> 0
                ProductId.JACKET -> 1
                ProductId.HEADSET -> 2
                else -> 1
            }

        }
        // 更新当前配置索引
        currentConfigIndex = fragmentConfigurations.indexOf(fragmentConfigurations[configIndex])

        // Besides returning the list, this call resets currentConfigIndex, so callers that rebuild
        // from it lose any index set earlier.
        return fragmentConfigurations[configIndex]
    }

    private fun reloadFragmentConfiguration() {

        // Unlike updateFragmentConfiguration, this builds a new adapter, so the pages are created
        // again for the new list.
        val newTypes = getInitialFragmentTypes()
        // 完全重建环境
        mBinding.viewPage.adapter = null
        adapter = MainFragmentStateAdapter(this, newTypes)
        mBinding.viewPage.adapter = adapter

        // 销毁旧的TabLayoutMediator
        tabLayoutMediator?.detach()
        // Old tabs are removed before the new mediator attaches, so tabs from the previous list do
        // not remain.
        mBinding.tabLayout.removeAllTabs()

        // 创建新的TabLayoutMediator（启用自动更新）
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,  // 自动刷新
            false, // 禁用平滑滚动
            if (newTypes.size < 4) {
                createSingleTab()

            } else {
                createNormalTab()
            }
        )
        tabLayoutMediator.attach()
        this.tabLayoutMediator = tabLayoutMediator
        // 触发完整布局更新
        mBinding.viewPage.post {
            // A layout pass is requested after the current frame so the pager measures again with
            // the new adapter.
            mBinding.viewPage.requestLayout()
        }
    }

    // 切换至下一个配置
    private fun switchFragmentConfiguration() {
        // Example: a watch and a jacket give [0, 1]; with index 0 shown, position 0 plus one is 1,
        // so the jacket list shows, and the next tap gives 2 % 2 = 0. Two watches give [0, 0],
        // which always lands on 0 again. An index missing from the list counts as position 0, so
        // the second entry is picked.
        val availableConfigs = availableConfigs()
        var currentIndex = availableConfigs.indexOf(currentConfigIndex)
        if (currentIndex == -1) currentIndex = 0
        currentIndex += 1 // 切换至下一方案
        currentConfigIndex = availableConfigs[currentIndex % availableConfigs.size]
        // The button is disabled when availableConfigs is empty, which keeps the modulo above from
        // dividing by zero on a tap.
        updateFragmentConfiguration(fragmentConfigurations[currentConfigIndex])
    }

    // 更新Fragment配置
    private fun updateFragmentConfiguration(newTypes: List<FragmentType>) {
        // 更新适配器数据
        adapter.updateFragmentTypes(newTypes)
        // 重新设置适配器
        mBinding.viewPage.adapter = adapter
        // The current adapter gets the new types and is set on the pager again so it rebinds, then
        // the tabs are rebuilt and the first page is shown.
        loadTab(newTypes)
        // 回到第一页
        mBinding.viewPage.setCurrentItem(0, false)
    }

    private fun loadTab(tab: List<FragmentType>) {
        // The previous mediator is detached first so it stops listening to the pager before a new
        // one takes over the same TabLayout.
        this.tabLayoutMediator?.detach()

        // 创建新的TabLayoutMediator（启用自动更新）
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,  // 自动刷新
            false, // 禁用平滑滚动
            if (tab.size < 4) {
                createSingleTab()

            } else {
                createNormalTab()
            }

        )
        tabLayoutMediator.attach()
        this.tabLayoutMediator = tabLayoutMediator
    }

    /**
     * Adds one index per stored device, keeping duplicates; products other than the watches,
     * jacket and headset add nothing, and a null device list gives an empty result.
     */
    private fun availableConfigs(): List<Int> {
        val indices = mutableListOf<Int>()
        val deviceList = DeviceDao.getDeviceList()
        deviceList?.forEach {
            when (it.productId) {
                ProductId.WATCH, ProductId.WATCH2 -> indices.add(0)      // 支持主配置切换
                ProductId.JACKET -> indices.add(1)         // 支持夹克配置
                ProductId.HEADSET -> indices.add(2)         // 支持头套配置
            }
        }
        return indices
    }

    private fun showMenuDialog() {
        val beans: MutableList<MenuBean> = mutableListOf(
            MenuBean(
                getString(R.string.tip_21_1203_01),
                R.drawable.iv_qrcode
            ),
            MenuBean(getString(R.string.headphone_rearch_device), R.drawable.iv_search)
        )

        // Position 0 is the QR entry and 1 the device search; any other position does nothing.
        HomeTopDialog(this, beans) { pos: Int ->
            if (pos == 0) {
                scanQr()
            } else if (pos == 1) {
                addDevice()
            }
        }.showMenuDialog()
    }


    /**
     * Labels tabs for the four-page list by reading the adapter's current types at each position;
     * types it does not match, such as JACKET or HEADSET, get no custom view.
     */
    private fun createNormalTab(): TabLayoutMediator.TabConfigurationStrategy {
        return TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            // 根据位置设置Tab的文本
            when (adapter.getFragmentTypes()[position]) {
                FragmentType.HOME -> tab.customView = createItemView(
                    R.string.main_shouye,
                    R.drawable.selector_item_home
                )

                FragmentType.SPORT -> tab.customView = createItemView(
                    R.string.main_yundong,
                    R.drawable.selector_item_sport
                )

                FragmentType.DEVICE -> tab.customView = createItemView(
                    R.string.tip_21_0113_1,
                    R.drawable.selector_item_device
                )

                FragmentType.ME -> tab.customView = createItemView(
                    R.string.main_wode,
                    R.drawable.selector_item_my
                )

                else -> {}
            }
        }
    }

    /**
     * Used for lists shorter than four pages: the jacket or headset page gets the device label and
     * icon, ME keeps its own, and other types get no custom view.
     */
    private fun createSingleTab(): TabLayoutMediator.TabConfigurationStrategy {

        return TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            // 根据位置设置Tab的文本
            when (adapter.getFragmentTypes()[position]) {
                FragmentType.ME ->
                    tab.customView = createItemView(
                        R.string.main_wode,
                        R.drawable.selector_item_my
                    )

                FragmentType.HEADSET, FragmentType.JACKET ->
                    tab.customView = createItemView(
                        R.string.tip_21_0113_1,
                        R.drawable.selector_item_device
                    )

                else -> {}
            }
        }
    }

    private fun createItemView(@StringRes text: Int, @DrawableRes img: Int): View {
        val binding = ItemMainTabBinding.inflate(layoutInflater)
        binding.text.setText(text)
        binding.icon.setImageResource(img)
        return binding.root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // Example: a press at 10000 ms after one at 9000 ms is 1000 ms apart, so the activity
            // finishes; at 12000 ms it would only show the hint. exitTime is updated either way.
            if (currentTime - exitTime > 2000) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip7))
            } else {
                finish()
            }
            exitTime = currentTime
        }
        // Returns false for every key, the back key included.
        return false
    }

    fun hasDiscover(): Boolean {
        return false
    }

    fun scanQr() {
        // Devices without BLE support get a toast and neither permissions nor the scanner are
        // requested.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14))
            return
        }

        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback {
            override fun onGranted() {
                // With Bluetooth off, this call only tries to turn it on and does not open the
                // scanner, so the user has to tap scan again.
                if (!BleUtils.isBlueEnable()) {
                    val opened = BleUtils.openBle(context)
                    if (!opened) {
                        ToastUtils.showToast(
                            context.getString(R.string.device_not_open_tip)
                        )
                    }
                } else {
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_DEVICE_SCAN)

                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.device_tianjiashebei))

                    val intent = Intent(context, MyCaptureActivity::class.java)
                    intent.putExtras(bundle)
                    // The scanner title goes in the extras, and its result reaches QRHandler
                    // through the launcher registered in initData.
                    mQrLauncher!!.launch(intent)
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
        }

        // Camera and BLE permissions are requested together, and the callback runs once the user
        // answers.
        PermissionsManager.queryPermission(
            callback,
            *PermissionGroup.MultipleBuild()
                .append(PermissionGroup.CAMERA_PERMISSIONS)
                .append(PermissionGroup.BLE_PERMISSIONS)
                .build()
        )
    }

    fun addDevice() {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip14))
            return
        }

        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback {
            override fun onGranted() {
                // GPS is checked before Bluetooth, so with both off only the GPS dialog shows and
                // Bluetooth is handled on a later try.
                if (!CommonUtil.isOpenGPS(context)) {
                    showOpenGpsDialog()
                } else if (!BleUtils.isBlueEnable()) {
                    val opened = BleUtils.openBle(context)
                    if (!opened) {
                        ToastUtils.showToast(
                            context.getString(R.string.device_not_open_tip)
                        )
                    }
                } else {
                    // The device connect screen opens only when permissions are granted and both
                    // GPS and Bluetooth are on.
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
        }

        // Only BLE permissions are requested here, not camera.
        PermissionsManager.queryPermission(
            callback,
            *PermissionGroup.BLE_PERMISSIONS
        )
    }

    private fun showOpenGpsDialog() {
        val items = arrayOf(
            getString(R.string.tip40), getString(R.string.tip33)
        )
        val dialog = CommonBottomTipDialog(
            context,
            getString(R.string.tip32),
            getString(R.string.tip_0925_1),
            items
        )
        // The confirm callback opens the system location settings, and the user returns to this
        // screen to retry adding a device.
        dialog.setCallBack {
            startActivity(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            )
        }
        dialog.show()
    }
}
