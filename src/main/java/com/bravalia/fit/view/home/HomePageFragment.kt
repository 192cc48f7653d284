/*
 * Shows the home screen's health cards and step summary, and runs pull-to-refresh syncs with the
 * connected watch. initViews registers the EventBus subscriber, the device, card, health and float
 * listeners, and starts location; onDestroy undoes each of them. A refresh or a new connection
 * calls syncData, which sends time, weather and heart-rate orders. Write results arrive in
 * handlerWrite, which starts the sleep sync and drives TimeOutBiz. When GetBleDataOver arrives,
 * the sync start time is stored and deviceRefreshData is set, and its observer reloads the view
 * model and starts uploads. A floating player overlay is shown or dismissed through delayed
 * handler messages whenever koranFloatIsShow changes.
 */
package com.bravalia.fit.view.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.HealthChangeManager
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.common.location.ILocationListener
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.HomeCardManager
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.NotifyViewManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.temp.event.GetBleDataOver
import com.bravalia.common.temp.model.DeviceKeyInfo
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.work.TimeOutBiz
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.view.CommonNotifyView
import com.bravalia.commonui.viewHolder.SpaceItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.qibla.KoranPlayerManager
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz
import com.bravalia.commponent.module.h5.KeepAliveUtils
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.feature.health.bloodOxygen.BloodOxygenActivity
import com.bravalia.feature.health.bloodPressure.BloodPressureActivity
import com.bravalia.feature.health.fatigue.FatigueActivity
import com.bravalia.feature.health.heart.HeartActivity
import com.bravalia.feature.health.menstrual.MenstrualActivity
import com.bravalia.feature.health.menstrual.MenstrualWelcomeActivity
import com.bravalia.feature.health.sleep.SleepActivity
import com.bravalia.feature.health.step.StepActivity
import com.bravalia.feature.health.weight.WeightActivity
import com.bravalia.feature.health.weight.WeightAddActivity
import com.bravalia.feature.sport.activity.SportListActivity
import com.bravalia.fit.R
import com.bravalia.fit.databinding.FragmentWatchPageBinding
import com.bravalia.fit.view.home.card.HealthDataAdapter
import com.bravalia.fit.view.home.viewmodel.WatchViewModel
import com.bravalia.module.religion.activity.ReligionKoranActivity
import com.zj.easyfloat.EasyFloat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment state shared across methods: the adapter holds the card list, and lastTime/currentTime
 * hold the window of the sync in progress.
 */
class HomePageFragment : BaseFragment<WatchViewModel, FragmentWatchPageBinding>() {
    /**
     * Rotation animator of the floating player icon. updateFloat treats a non-null value as "float
     * already shown", so it is nulled on every dismiss and in onDestroy.
     */
    private var mFloatAnimator: ObjectAnimator? = null
    private var itemAdapter = HealthDataAdapter()
    /**
     * currentTime is taken when syncData starts and is persisted only when GetBleDataOver arrives,
     * so the next sync starts from when the previous sync began rather than from when it ended.
     */
    var lastTime = 0L
    var currentTime = 0L

    /**
     * Built lazily with onceLocation = false; the listener stops it after the first fix, so only
     * one location is taken per start.
     */
    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().apply {
            onceLocation = false
        }.build()
    }

    /**
     * Any change to the home card configuration rebuilds the card list from the view model.
     */
    private val mCardChangeListener  = HomeCardManager.ChangeListener {
        mViewModel.initCardData()
    }

    /**
     * Logs the first fix as JSON and then stops updates, so the continuous location mode ends
     * after a single callback.
     */
    private val listener = ILocationListener { bean ->
        Log.e(TAG, "location success: ${Gson().toJson(bean)}")
        mLocationManager.stopLocation()
    }

    /**
     * Message codes for mHandler: FLOAT_SHOW builds the overlay and FLOAT_DISMISS removes it.
     */
    private val FLOAT_SHOW: Int = 1000
    private val FLOAT_DISMISS: Int = 1001
    /**
     * Runs on the main looper because EasyFloat and the animator touch views. Dismiss ends and
     * nulls the animator before removing the overlay, which lets a later updateFloat show it
     * again.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLOAT_SHOW) {
                showFloat()
            } else if (msg.what == FLOAT_DISMISS) {
                mFloatAnimator?.end()
                mFloatAnimator = null
                EasyFloat.dismiss(ActivityUtils.getTopActivity())
            }
        }
    }

    /**
     * Registered with observeForever in initViews, so it fires even outside the fragment's
     * lifecycle until onDestroy removes it. It ignores the Boolean value and reevaluates the float
     * against the current top activity.
     */
    private val mObserver =
            Observer<Boolean> {
                val currentActivity = ActivityUtils.getTopActivity()
                if (currentActivity != null) {
                    updateFloat(currentActivity)
                }
            }

    /**
     * A device connection shows the refresh spinner and starts a sync. No connection or a failed
     * connection reloads the menu only. Write events go to handlerWrite, where code 0 counts as
     * success.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code == DeviceState.STATE_CONNECTED) {
                    mBinding.refreshLayout.isRefreshing = true
                    syncData()
                } else if (code == DeviceState.STATE_NO_CONNECTION || code == DeviceState.STATE_CONNECT_FAIL) {
                    mViewModel.loadMenu(mContext)
                }
            } else if (type == EventType.TYPE_DEVICE_WRITE) {
                handlerWrite(data as String, code == 0)
            }
        }
    }

    /**
     * Obtained once when the fragment is constructed and used by every sync, listener and upload
     * call.
     */
    private val service: DeviceManagerService = ServiceManager.getDeviceService()

    /**
     * Created in a field initializer so that the registration happens before the fragment is
     * created, as the Activity Result API requires. Only RESULT_OK from the edit screen reloads
     * the cards.
     */
    private val editCardLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

                if (it.resultCode == Activity.RESULT_OK) {
                    mViewModel.initCardData()
                }
            }

    /**
     * Code 10000 reloads the step list; every other registered code is converted by
     * datatypeToCardType and reloads only that card.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { dataType ->
        // 10000: 步数数据变化
        if (dataType == 10000) {
            mViewModel.getStepList()
        } else {
            mViewModel.getHealthData(mViewModel.datatypeToCardType(dataType))
        }

    }

    override fun addObserve() {
        // Each new card list replaces the adapter data and then requests health data for all of
        // the listed dataTypes in one vararg call.
        mViewModel.dataLiveData.observe(this) {
            itemAdapter.setList(it)
            mViewModel.getHealthData(*it.map { item -> item.dataType }.toIntArray())
        }
        mViewModel.stepLiveData.observe(this) {
            it?.let { records -> showStepRecord(records) }
        }
        mViewModel.deviceRefreshData.observe(this) {
            deviceEventRefresh()
        }

        // Each pair is applied to the adapter separately through setData.
        mViewModel.notifyDataLiveData.observe(this) {
            it.forEach { item ->
                itemAdapter.setData(item.first, item.second)
            }
        }
        // After a unit change, only cards with dataType 3 are rebound, so they redraw with the new
        // unit. Then steps and card type 0 are reloaded, because their figures also depend on the
        // unit.
        GlobalLiveDataManager.getInstance().unitLivedata.observe(this) {
            // 单位变化后刷新体重卡片
            itemAdapter.data.forEachIndexed { index, item ->
                if (item.dataType == 3) {
                    itemAdapter.notifyItemChanged(index)
                }
            }

            mViewModel.getStepList()
            mViewModel.getHealthData(0)
        }
        // A goal change reloads the step list and card type 14.
        GlobalLiveDataManager.getInstance().goalNumLivedata.observe(this) {
            mViewModel.getStepList()
            mViewModel.getHealthData(14)
        }
        GlobalLiveDataManager.getInstance().motionRecordLiveData.observe(this){
            mViewModel.getHealthData(0)
        }

    }

    override fun initViews() {
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // initViews running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        GlobalLiveDataManager.getInstance().koranFloatIsShow.observeForever(mObserver)
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_WRITE)
        HomeCardManager.getInstance().registerListener(mCardChangeListener)
        registerHealthDataListener()
        initAdapter()
        initClickListener()
        mBinding.refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.color_24D1BD),
                ContextCompat.getColor(mContext, R.color.color_1acc40)
        )
        // A manual refresh both syncs the device and reloads the menu. When the device is not
        // connected, syncData stops the spinner itself.
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
            mViewModel.loadMenu(mContext)
        }
        mLocationManager.startLocation(listener)
    }

    override fun lazyLoadData() {
    }

    private fun clockIn() {
    }

    /**
     * The keep-alive tip is rechecked every time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshKeepAliveNotifyView()
    }

    /**
     * Shows the tip only when NotifyViewManager allows it, and records the time it was shown.
     * Close turns the tip off for good, and confirm opens the keep-alive settings page.
     */
    private fun refreshKeepAliveNotifyView() {
        if (!NotifyViewManager.canShowKeepAliveTip()) {
            return
        }
        mBinding.notifyView.visibility = View.VISIBLE
        NotifyViewManager.refreshKeepAliveTipLastTime()
        mBinding.notifyView.setTitle(getString(R.string.keep_alive_setting_title))
        mBinding.notifyView.setContentHint(getString(R.string.keep_alive_setting_content))
        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener() {
            override fun onCloseClick() {
                NotifyViewManager.setKeepAliveTip(false)

            }

            override fun onConfirmClick() {
                KeepAliveUtils.jumpPage(mContext)
            }
        })
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(context)
        mBinding.rvData.addItemDecoration(SpaceItemDecoration(0, UIHelper.dp2px(15f)))
        mBinding.rvData.layoutManager = layoutManager
        mBinding.rvData.adapter = itemAdapter
        // Without an item animator, setData and notifyItemChanged rebind rows in place with no
        // change animation.
        mBinding.rvData.itemAnimator = null
        // If the card has entities, the time of the first one is passed as "lastTime". Type 0 also
        // passes type=0. Type 12 opens the menstrual page only when data exists and the welcome
        // page otherwise; neither gets the bundle. Types not listed do nothing.
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val item = itemAdapter.data[position]
            val bundle = Bundle();
            if (item.getEntity().size>0){
                val healthData = item.getEntity()[0]
                bundle.putLong("lastTime",healthData.time)
            }
            when (item.dataType) {
                0 -> {
                    bundle.putInt("type",0);
                    Navigator.start(mContext, SportListActivity::class.java,bundle)
                }

                1 -> {
                    Navigator.start(mContext, SleepActivity::class.java,bundle)

                }

                2 -> {
                    Navigator.start(mContext, HeartActivity::class.java,bundle)

                }

                3 -> {
                    Navigator.start(mContext, WeightActivity::class.java,bundle)

                }

                5 -> {
                    Navigator.start(mContext, BloodOxygenActivity::class.java,bundle)

                }

                4 -> {
                    Navigator.start(mContext, BloodPressureActivity::class.java,bundle)

                }

                7 -> {
                    Navigator.start(mContext, FatigueActivity::class.java,bundle)

                }

                12 -> {
                    if (MenstrualManager.hasData()) {
                        Navigator.start(mContext, MenstrualActivity::class.java)
                    } else {
                        Navigator.start(mContext, MenstrualWelcomeActivity::class.java)
                    }
                }
            }
        }

        // Child-view clicks open pages without a bundle. Type 3 opens the add-weight page, and
        // type 0 posts a switch to main tab 1 and sport index 1 instead of starting an activity.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = itemAdapter.data[position]
            when (item.dataType) {

                1 -> {
                    Navigator.start(mContext, SleepActivity::class.java)

                }

                2 -> {
                    Navigator.start(mContext, HeartActivity::class.java)

                }

                3 -> {
                    Navigator.start(mContext, WeightAddActivity::class.java)

                }
                0 -> {
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData.postValue(MainNavigationEvent.createSelectTab(1))
                    GlobalLiveDataManager.getInstance().sportIndexLiveData.postValue(1)
                }

            }
        }
        // The check keeps a repeated initAdapter from adding a second edit footer; the footer
        // starts the edit screen for a result.
        if (!itemAdapter.hasFooterLayout()) {
            val footView = LayoutInflater.from(context).inflate(
                    R.layout.item_home_edit_layout,
                    null
            )
            footView.setOnClickListener {
                editCardLaunch.launch(Intent(activity, EditHomeCardActivity::class.java))
            }
            itemAdapter.addFooterView(footView)
        }
    }


    /**
     * Returns early in two cases. When disconnected, it stops the spinner and refreshes from local
     * data. When the device supports IS_SICHE and its byte-11 info reports OTA, it stops the
     * spinner without syncing. Otherwise it sends the time sync, the weather order and a
     * heart-rate sync starting at the stored timestamp.
     */
    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        if (!service.isConnected) {
            mBinding.refreshLayout.isRefreshing = false
            deviceEventRefresh()
            Log.i(TAG, "设备未连接")
            return
        }
        val deviceMac = service.currentDeviceMac
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceMac)
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE) && deviceInfoModel != null && deviceInfoModel.analyzeByte11().isOta) {
            LogUtils.d(TAG, " 正在OTA 不进行数据同步")
            mBinding.refreshLayout.isRefreshing = false
            return
        }

        //设置时间
        service.sendData(BleOrderManager.getWatchService().setTimeSync())

        //同步天气的
        GetDeviceDataBiz.weatherOrder(deviceInfoModel)

        lastTime = PreferencesUtils.getLong(
                mContext,
                DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
                0
        )
        currentTime = System.currentTimeMillis()
        // With no stored timestamp (0), both values become now. For example, on a first sync
        // lastTime equals currentTime, so the heart-rate request starts at the present moment.
        if (lastTime == 0L) lastTime = currentTime
        //同步心率数据
        service.sendData(BleOrderManager.getWatchService().setSyncDataHr(lastTime))
    }

    /**
     * 处理设备回传的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeOutEvent(event: GetBleDataOver) {
        // Runs on the main thread when the device reports that all data has been received.
        LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
        // After the fragment is detached, mContext and the binding are not usable for this update,
        // so the event is dropped.
        if (!isAdded) return
        val mac = service.currentDeviceMac
        // Saves currentTime, the start of this sync, under a key for each MAC address; syncData
        // reads the same key next time.
        PreferencesUtils.putLong(
                mContext,
                DeviceKeyInfo.getLastRefreshBandTimestampKey(mac),
                currentTime
        )
        mBinding.refreshLayout.isRefreshing = false
        // Setting the value fires the deviceRefreshData observer, which calls deviceEventRefresh.
        // ThreadMode.MAIN keeps this assignment on the main thread.
        mViewModel.deviceRefreshData.value = true


    }

    /**
     * Chains the sync by write result. If the first order fails, the spinner stops. If it
     * succeeds, the timeout tracker starts and a sleep sync is sent from one day ago. A failed
     * sleep order stops the spinner and cancels the tracker; a successful one calls setWake.
     */
    fun handlerWrite(order: String, isSuccess: Boolean) {
        if (order == "下拉同步时间数据2.0") {
            //在同步2.0
            if (!isSuccess) {
                mBinding.refreshLayout.isRefreshing = false
                return
            }
            // The timeout tracker starts before the sleep order is sent, so a device that never
            // answers still gets a timeout.
            TimeOutBiz.getInstance().start(service.currentDeviceMac)
            service.sendData(
                    BleOrderManager.getWatchService().syncSleepData(
                            DateUtil.addDay(
                                    System.currentTimeMillis(),
                                    -1
                            )
                    )
            )


        } else if (order == "下拉同步睡眠数据") {
            // 同步睡眠数据

            if (!isSuccess) {
                mBinding.refreshLayout.isRefreshing = false
                TimeOutBiz.getInstance().cancel()
                return
            } else {
                TimeOutBiz.getInstance().setWake()
            }
        }
    }

    /**
     * Uses the user's goal, or 8000 when there is no user. A negative step count is shown as 0.
     * Progress is ceil(steps / goal × 100); for example, 4321 of 8000 gives 54.01, so 55.
     */
    private fun showStepRecord(it: List<HealthData>) {

        val user = UserDao.getUser()
        val defaultStepNum = user?.goalNum ?: 8000
        val item = StepHelp.getStepAllData(it)
        var step = item.first
        var totalCalories = item.second
        var totalDistance = item.third
        val stepDistance = if (step > 0) step else 0

        // Gives an eight-digit yyyyMMdd string that is parsed to an Int for saveStep.
        val currentDay = DateUtil.toString(Date(System.currentTimeMillis()), "yyyyMMdd")

        mBinding.llSport.tvTargetStep.text = "$defaultStepNum"
        mBinding.llSport.tvStepValue.text = "$stepDistance"
        // Stores the raw step count, not the clamped value shown on screen; the uid falls back to
        // 0 when there is no user.
        mViewModel.saveStep(user?.uid?.toInt() ?: 0, step, currentDay.toInt())


        mBinding.llSport.viewStepProgress.setValue(kotlin.math.ceil(stepDistance.toDouble() / defaultStepNum * 100).toFloat())

        val unit = getString(if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) R.string.unit_gongli else R.string.mile)
        mBinding.llSport.tvStepKacl.text = "$totalCalories"
        mBinding.llSport.tvStepCount.text = "${user?.goalExerciseCount ?: 0}"
    }

    private fun initClickListener() {
        // Tapping the sport summary opens the step detail page.
        mBinding.llSport.root.setOnClickListener {
            startActivity(Intent(activity,StepActivity::class.java))
        }
    }


    /**
     * Called after a finished sync and when syncData finds no connection. It reloads the
     * view-model data and then starts the upload for the current device MAC and the sport-data
     * upload.
     */
    private fun deviceEventRefresh() {
        mViewModel.load()
        //  数据上报
        HiDataManager.startUpload(service.currentDeviceMac)
        HiDataManager.execUploadDeviceSportData()
    }

    /**
     * Undoes each registration made in initViews. Pending show or dismiss messages are removed so
     * the handler does not touch the overlay after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        service.unregisterListener(mCallback)
        mLocationManager.stopLocation()
        unregisterHealthDataListener()
        HomeCardManager.getInstance().unregisterListener()
        mFloatAnimator?.end()
        mFloatAnimator = null
        mHandler.removeMessages(FLOAT_DISMISS)
        mHandler.removeMessages(FLOAT_SHOW)
        GlobalLiveDataManager.getInstance().koranFloatIsShow.removeObserver(mObserver)
        KoranPlayerManager.getInstance().onDestroy()

    }

    /**
     * 注册手表回传数据回调
     */
    private fun registerHealthDataListener() {
        //步数
        HealthChangeManager.getInstance().registerListener(
                10000,
                dataChangeListener
        )
        // The same listener covers six data codes. This list must match
        // unregisterHealthDataListener, or a listener would stay registered after destroy.
        HealthChangeManager.getInstance().registerListener(
                10002,
                dataChangeListener
        )
        HealthChangeManager.getInstance().registerListener(
                10004,
                dataChangeListener
        )
        HealthChangeManager.getInstance().registerListener(
                10007,
                dataChangeListener
        )
        HealthChangeManager.getInstance().registerListener(
                10011,
                dataChangeListener
        )

        HealthChangeManager.getInstance().registerListener(
                30002,
                dataChangeListener
        )
    }

    /**
     * Removes exactly the six codes registered in registerHealthDataListener.
     */
    private fun unregisterHealthDataListener() {
        //步数
        HealthChangeManager.getInstance().unregisterListener(
                10000,
                dataChangeListener
        )
        HealthChangeManager.getInstance().unregisterListener(
                10002,
                dataChangeListener
        )
        HealthChangeManager.getInstance().unregisterListener(
                10004,
                dataChangeListener
        )
        HealthChangeManager.getInstance().unregisterListener(
                10007,
                dataChangeListener
        )
        HealthChangeManager.getInstance().unregisterListener(
                10011,
                dataChangeListener
        )

        HealthChangeManager.getInstance().unregisterListener(
                30002,
                dataChangeListener
        )
    }


    /**
     * Formats desc with value using Locale.ENGLISH, so the digits stay ASCII. It then makes the
     * first occurrence of value 20dp and white. For example, "%s kcal" with "120" gives "120 kcal"
     * with spans over 0..3.
     */
    private fun getStyle(desc: String, value: String): SpannableStringBuilder {
        val style = SpannableStringBuilder()
        val allData = String.format(Locale.ENGLISH, desc, value)
        style.append(allData)
        style.setSpan(
                AbsoluteSizeSpan(20, true),
                allData.indexOf(value, 0),
                allData.indexOf(value, 0) + value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
                ForegroundColorSpan(
                        Color.parseColor("#FFFFFF")
                ), allData.indexOf(value, 0),
                allData.indexOf(value, 0) + value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return style
    }

    /**
     * Builds a draggable overlay that snaps to the screen edge and is hidden on
     * ReligionKoranActivity. A tap reopens that activity with the current track id and title and
     * the progress flag set. The icon inside the top activity then rotates once every 10 s,
     * indefinitely.
     */
    private fun showFloat() {
        EasyFloat.layout(R.layout.float_player)
                .blackList(
                        mutableListOf(
                                ReligionKoranActivity::class.java
                        )
                )
                .dragEnable(true)
                .setAutoMoveToEdge(true)
                .listener {
                    val bundle = Bundle().apply {
                        putInt(
                                "PARAMS_EXTRA_KEY",
                            KoranPlayerManager.getInstance().getPlayMusicId()
                        )
                        putString(
                                "PARAMS_EXTRA_KEY_TITLE",
                            KoranPlayerManager.getInstance().getSuraTitle()
                        )
                        putBoolean(
                                "PARAMS_EXTRA_KEY_PROGRESS",
                                true
                        )
                    }
                    Navigator.start(mContext, ReligionKoranActivity::class.java, bundle)
                }
                .show(ActivityUtils.getTopActivity())

        mFloatAnimator = ObjectAnimator.ofFloat(ActivityUtils.getTopActivity().findViewById<View>(R.id.float_player_iv), "rotation", 0f, 360f)
        mFloatAnimator?.duration = 10000
        mFloatAnimator?.repeatCount = ObjectAnimator.INFINITE
        mFloatAnimator?.start()
    }

    /**
     * Three cases end without a show. If nothing is playing, a dismiss is posted after 100 ms. If
     * the animator is non-null, the float is already up. If the top activity is the Koran player,
     * the float stays hidden there. Otherwise a pending show is replaced by a new one 100 ms
     * later, so quick successive changes lead to a single show.
     */
    private fun updateFloat(activity: Activity) {
        if (!KoranPlayerManager.getInstance().isPlaying()) {
            val message = Message.obtain()
            message.what = FLOAT_DISMISS
            mHandler.sendMessageDelayed(message, 100)
            return
        }
        if (mFloatAnimator != null) {
            LogUtils.w(TAG, "updateFloat is show")
            return
        }


        if (activity.javaClass.name == ReligionKoranActivity::class.java.name) {
            LogUtils.w(TAG, " updateFloat ReligionKoranActivity top float Invisible")
            return
        }
        mHandler.removeMessages(FLOAT_SHOW)
        val message = Message.obtain()
        message.what = FLOAT_SHOW
        mHandler.sendMessageDelayed(message, 100)
    }

}
