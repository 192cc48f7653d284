/*
 * Runs the home watch page: a list of health-data cards, a step summary, pull-to-refresh that
 * drives a device sync, and a floating bubble for Koran playback. WatchViewModel LiveData feeds
 * HealthDataAdapter and the step views. Device-service state and write callbacks start and advance
 * the sync chain: syncData sends the first orders, handlerWrite reacts to write results, and a
 * GetBleDataOver EventBus event ends the refresh, stores the sync time and reloads data. Each
 * registration made in initViews has a matching release in onDestroy. The bubble is shown and
 * hidden through mHandler messages that the koranFloatIsShow observer posts with a 100 ms delay.
 */
package com.bravalia.fit.view.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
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
 * Home fragment bound to WatchViewModel and FragmentWatchPageBinding; it reacts to LiveData,
 * device-service events, HealthChangeManager and HomeCardManager callbacks, and EventBus.
 */
class WatchFragment : BaseFragment<WatchViewModel, FragmentWatchPageBinding>() {

    //创建适配器
    private var itemAdapter: HealthDataAdapter = HealthDataAdapter()
    /**
     * Rotation animator of the bubble icon. A non-null value marks the bubble as shown, so
     * updateFloat uses it as a guard, and the dismiss path nulls it so the bubble can be shown
     * again.
     */
    private var mFloatAnimator: ObjectAnimator? = null

    override fun initViews() {
        LogUtils.i(
            "ContainerFragment", "WatchFragment init vIews"
        )
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // observeForever is not bound to a lifecycle, so onDestroy must remove mObserver or the
        // fragment stays referenced after it is gone.
        GlobalLiveDataManager.getInstance().koranFloatIsShow.observeForever(mObserver)

        // Only device-state and device-write events reach mCallback; together they start syncData
        // and advance it through handlerWrite.
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_WRITE)
        HomeCardManager.getInstance().registerListener(mCardChangeListener)
        registerHealthDataListener()
        initAdapter()
        initClickListener()
        mBinding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(mContext, R.color.color_24D1BD),
            ContextCompat.getColor( mContext, R.color.color_1acc40)
        )


        // A pull both starts the device sync and reloads the card menu, so local cards refresh
        // even when the device is offline.
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
            mViewModel.loadMenu(mContext)
        }
        // Location keeps updating (once-location is off) until the listener receives a result and
        // stops it, or the fragment is destroyed.
        mLocationManager.startLocation(listener)
    }

    /**
     * Time at which the current sync started. onTimeOutEvent saves it as the next sync's starting
     * point.
     */
    var currentTime: Long = 0L
    /**
     * Start timestamp passed to the heart-rate sync order; read from preferences for each device
     * MAC in syncData.
     */
    var lastTime: Long = 0L

    override fun onResume() {
        super.onResume()
        refreshKeepAliveNotifyView()
    }

    /**
     * The tip appears only when NotifyViewManager allows it. Recording the show time lets that
     * check space out later showings; closing stores false through setKeepAliveTip, and confirming
     * opens the keep-alive settings page.
     */
    private fun refreshKeepAliveNotifyView(){
        if (!NotifyViewManager.canShowKeepAliveTip()){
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

    private val mLocationManager: LocationManager by lazy {
        // Lazy, so it is built on first use in initViews. With onceLocation false, updates
        // continue until the listener calls stopLocation.
        LocationManager.Builder().apply { onceLocation = false }.build()
    }

    override fun lazyLoadData() {
    }

    private fun clockIn() {
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(context)
        mBinding.rvData.addItemDecoration(
            SpaceItemDecoration(
                0, UIHelper.dp2px(15f)
            )
        )
        mBinding.rvData.layoutManager = manager
        mBinding.rvData.adapter = itemAdapter
        mBinding.rvData.itemAnimator = null
        // Opens a detail screen chosen by the card's dataType and passes entity[0].time as
        // "lastTime" when the card has entries. For example, a type 2 card with three entries
        // opens HeartActivity with the first entry's time. Type 0 also adds type=0. Types not
        // listed open nothing.
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val multiItemEntity = itemAdapter.data[position]
            val bundle = Bundle()
            if (multiItemEntity.entity.size > 0) {
                //最后一条数据的时间戳
                bundle.putLong("lastTime", multiItemEntity.entity[0].time)
            }
            when (multiItemEntity.dataType) {
                0 -> {
                    // 运动
                    bundle.putInt("type", 0)
                    Navigator.start(mContext, SportListActivity::class.java, bundle)
                }
                1 -> {
                    // 睡眠
                    Navigator.start(mContext, SleepActivity::class.java, bundle)
                }
                2 -> {
                    // 心率
                    Navigator.start(mContext, HeartActivity::class.java, bundle)
                }
                3 -> {
                    // 体重
                    Navigator.start(mContext, WeightActivity::class.java, bundle)
                }
                5 -> {
                    // 血氧
                    Navigator.start(mContext, BloodOxygenActivity::class.java, bundle)
                }
                7 -> {
                    // 疲劳
                    Navigator.start(mContext, FatigueActivity::class.java, bundle)
                }
                4 -> {
                    // 血压
                    Navigator.start(mContext, BloodPressureActivity::class.java, bundle)
                }
                12 -> {
                    // 经期
                    if (MenstrualManager.hasData()) {
                        Navigator.start(mContext, MenstrualActivity::class.java)
                    } else {
                        Navigator.start(mContext, MenstrualWelcomeActivity::class.java)
                    }
                }
            }
        }
        // Child-view clicks differ from whole-item clicks: type 0 switches the main navigation to
        // tab 1 and sets the sport index to 1, and type 3 opens WeightAddActivity instead of
        // WeightActivity. Other types do nothing.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val multiItemEntity = itemAdapter.data[position]
            when (multiItemEntity.dataType) {
                0 -> {
                    // 运动
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData
                        .postValue(MainNavigationEvent.createSelectTab(1))
                    GlobalLiveDataManager.getInstance().sportIndexLiveData.postValue(1)
                }
                1 -> {
                    // 睡眠
                    Navigator.start(mContext, SleepActivity::class.java)
                }
                2 -> {
                    // 心率
                    Navigator.start(mContext, HeartActivity::class.java)
                }
                3 -> {
                    // 体重
                    Navigator.start(mContext, WeightAddActivity::class.java)
                }
            }


        }

        // Footer view inflated without a parent. Its click starts EditHomeCardActivity through
        // editCardLaunch, and an OK result rebuilds the card data.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_home_edit_layout, null)
        inflate.setOnClickListener {
            editCardLaunch.launch(Intent(activity, EditHomeCardActivity::class.java))
        }
        itemAdapter.addFooterView(inflate)
    }

    override fun addObserve() {
        // Replaces the card list, then requests health data for every card's dataType, so each new
        // list is followed by a data load for exactly those cards.
        mViewModel.dataLiveData.observe(this, {
            itemAdapter.setList(it)
            mViewModel.getHealthData(*it.map { it.dataType }.toIntArray())
        })
        mViewModel.stepLiveData.observe(this, {
            if (it != null) {
                showStepRecord(it)
            }
        })
        mViewModel.deviceRefreshData.observe(this, {
            deviceEventRefresh()
        })
        // Each pair updates one card through setData(first, second) instead of resetting the whole
        // list.
        mViewModel.notifyDataLiveData.observe(this, {
            it.forEach { pair ->
                itemAdapter.setData(pair.first, pair.second)
            }
        })
        // On a unit change, only weight cards (dataType 3) are re-bound. Step data and type 0 data
        // are reloaded because distances depend on the unit.
        GlobalLiveDataManager.getInstance().unitLivedata.observe(this, {
            itemAdapter.data.forEachIndexed { index, item ->
                if (item.dataType == 3) {
                    itemAdapter.notifyItemChanged(index)
                }
            }
            mViewModel.getStepList()
            mViewModel.getHealthData(0)
        })

        // A goal change reloads the step list and the type 14 card data.
        GlobalLiveDataManager.getInstance().goalNumLivedata.observe(this, {
            mViewModel.getStepList()
            mViewModel.getHealthData(14)
        })


        GlobalLiveDataManager.getInstance().motionRecordLiveData.observe(this, {
            mViewModel.getHealthData(0)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showStepRecord(healthDataList: List<HealthData>) {
        // Without a user, the goal falls back to 8000 and uid to 0.
        val user = UserDao.getUser()

        val goalNum = user?.goalNum ?: 8000
        val uid = user?.uid ?: 0L
        val stepAllData = StepHelp.getStepAllData(healthDataList)
        val totalStep = stepAllData.first
        val totalCalorie = stepAllData.second
        // Negative totals show as 0, but saveStep below receives the raw totalStep.
        val stepNum = if (totalStep > 0) totalStep else 0 //设置现在步数环形进度
        // Today's date formatted as yyyyMMdd, then parsed to an Int for saveStep.
        val day = DateUtil.toString(Date(System.currentTimeMillis()), "yyyyMMdd")
        mBinding.llSport.tvTargetStep.text = goalNum.toString()
        mBinding.llSport.tvStepValue.text = stepNum.toString()
        mViewModel.saveStep(uid.toInt(), totalStep, day.toInt())
        // Ring progress is ceil(steps / goal × 100): 5000 of 8000 gives 62.5, shown as 63; 10000
        // of 8000 gives 125, so values above 100 reach the view.
        mBinding.llSport.viewStepProgress.setValue(Math.ceil(stepNum / goalNum.toDouble() * 100).toFloat())
        val unit = getString(
            if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) R.string.unit_gongli else R.string.mile
        )
        mBinding.llSport.tvStepKacl.text = totalCalorie.toString()
        if (user != null) {
            mBinding.llSport.tvStepCount.text = user.goalExerciseCount.toString()
        }

    }

    /**
     * Any home-card configuration change rebuilds the card data in the ViewModel.
     */
    private val mCardChangeListener = HomeCardManager.ChangeListener {
        mViewModel.initCardData()
    }


    @SuppressLint("MissingPermission")
    private val listener = ILocationListener {
        Log.e(TAG, "location success: " + Gson().toJson(it))
        mLocationManager.stopLocation()
    }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, res: Any?) {
            // Connection triggers the refresh spinner and a sync. No connection or a failed
            // connection only reloads the local menu.
            if (type == EventType.TYPE_DEVICE_STATE) {
                //设备连接处理
                if (code == DeviceState.STATE_CONNECTED) {
                    mBinding.refreshLayout.setRefreshing(true)
                    syncData()
                } else if (code == DeviceState.STATE_NO_CONNECTION || code == DeviceState.STATE_CONNECT_FAIL) {
                    //断开连接，连接失败，刷新移动计步和体重
                    mViewModel.loadMenu(mContext)
                }
            } else if (type == EventType.TYPE_DEVICE_WRITE) {
                //设备回传数据
                if (code == 0) {
                    handlerWrite((res as String), true)
                } else {
                    handlerWrite((res as String), false)
                }
            }
        }
    }

    /**
     * Device service fetched once when the fragment is constructed; all sync calls and listeners
     * use this instance.
     */
    private val service = ServiceManager.getDeviceService()

    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        // When the device is offline, the spinner stops and local data reloads through
        // deviceEventRefresh instead of syncing.
        if (!service.isConnected) {
            mBinding.refreshLayout.setRefreshing(false) //刷新结束
            deviceEventRefresh()
            Log.i(TAG, "设备未连接")
            return
        }
        val deviceMac = service.currentDeviceMac

        val deviceInfo = DeviceInfoDao.getDeviceInfoModel(deviceMac)
        // A sync is skipped only when the device supports this feature and its stored info reports
        // OTA in progress.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE) && deviceInfo != null && deviceInfo.analyzeByte11().isOta) {
            LogUtils.d(TAG, " 正在OTA 不进行数据同步")
            mBinding.refreshLayout.setRefreshing(false)
            return
        }
        //第0步：同步时间
        service.sendData(
            BleOrderManager.getWatchService().setTimeSync()
        )
        GetDeviceDataBiz.weatherOrder(deviceInfo)
        //第2步：同步心率..
        lastTime = PreferencesUtils.getLong(mContext, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), 0)
        currentTime = System.currentTimeMillis()
        if (lastTime == 0L) {
            lastTime = currentTime
        }

        // Heart-rate sync from lastTime. The time-sync, weather and heart-rate orders are sent in
        // that order without waiting on each other.
        service.sendData(BleOrderManager.getWatchService().setSyncDataHr(lastTime))
    }


    /**
     * Advances the sync through order names reported by device-write events. On success of the
     * first matched order, it starts a TimeOutBiz countdown for the current MAC and requests sleep
     * data from one day back; on failure, the spinner stops. For the sleep order, success calls
     * setWake on the countdown, and failure stops the spinner and cancels the countdown.
     */
    fun handlerWrite(order: String, isSuccess: Boolean) {
        if (order == "下拉同步时间数据2.0") {
            //同步睡眠信息
            if (isSuccess) {
                //和设备通信成功，开始倒计时
                TimeOutBiz.getInstance().start(service.currentDeviceMac)

               service.sendData(
                    BleOrderManager.getWatchService().syncSleepData(
                        DateUtil.addDay(System.currentTimeMillis(), -1)
                    )
                )
            } else {
                mBinding.refreshLayout.setRefreshing(false)
            }
        } else if (order == "下拉同步睡眠数据") {
            //同步睡眠信息
            if (isSuccess) {
                TimeOutBiz.getInstance().setWake()
            } else {
                mBinding.refreshLayout.setRefreshing(false)
                TimeOutBiz.getInstance().cancel()
            }
        }
    }


    /**
     * 超时时间到
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeOutEvent(event: GetBleDataOver) {
        // Runs on the main thread and closes the sync: it saves the sync start time for this MAC,
        // stops the spinner, and sets deviceRefreshData so its observer runs deviceEventRefresh.
        LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
        // If the fragment is detached, mContext and the binding are not usable, so the event is
        // ignored.
        if (!isAdded) return
        // If no sync ran in this instance, currentTime is still 0. That 0 is stored, and the next
        // sync then starts from the current time.
        val deviceMac = service.currentDeviceMac
        //本地保存设备最后的同步时间（手表））
        PreferencesUtils.putLong(
            mContext,
            DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac),
            currentTime
        )
        //1 结束刷新同步
        mBinding.refreshLayout.setRefreshing(false)
        //2 刷新数据
        mViewModel.deviceRefreshData.value = true
    }


    /**
     * 点击事件
     */
    private fun initClickListener() {
        // Tapping the step summary opens StepActivity.
        mBinding.llSport.root.setOnClickListener {
            startActivity(
                Intent(
                    activity, StepActivity::class.java
                )
            )
        }
    }

    /**
     * The emitted value is ignored. The decision depends on the player's state and the top
     * activity, and nothing happens when there is no top activity.
     */
    private var mObserver: Observer<Boolean> = Observer {
        val activity = ActivityUtils.getTopActivity() ?: return@Observer
        updateFloat(activity)
    }


    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val editCardLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // 刷新
            mViewModel.initCardData()
        }
    }

    /**
     * Code 10000 reloads the step list. Other codes are mapped to a card type through
     * datatypeToCardType, and only that card's data is reloaded.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { dataType: Int ->
        if (dataType == 10000) {
            mViewModel.getStepList()
        } else {
            mViewModel.getHealthData(mViewModel.datatypeToCardType(dataType))
        }

    }

    /**
     * 注册健康数据监听
     */
    private fun registerHealthDataListener() {
        // The same listener instance is registered for six codes. unregisterHealthDataListener
        // must list the same codes for it to be fully removed.
        HealthChangeManager.getInstance().registerListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10002, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10004, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10007, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10011, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(30002, dataChangeListener)
    }

    private fun unregisterHealthDataListener() {

        HealthChangeManager.getInstance().unregisterListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10002, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10004, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10007, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10011, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(30002, dataChangeListener)
    }

    /**
     * Ends the animator and clears pending float messages so the main-looper handler cannot call
     * showFloat after destruction, then releases every listener added in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mLocationManager.stopLocation()
        service.unregisterListener(mCallback)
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
     * 设备回传和下拉都会调用
     */
    private fun deviceEventRefresh() {
        // Reloads ViewModel data, then starts the health upload for the current MAC and runs the
        // device sport-data upload. This runs when a sync finishes and when a sync is attempted
        // while offline.
        mViewModel.load()
        HiDataManager.startUpload(service.currentDeviceMac)
        // 开启执行
        HiDataManager.execUploadDeviceSportData()
    }

    /**
     * Message codes for mHandler; float show and dismiss requests go through these messages.
     */
    private val FLOAT_SHOW = 1000
    private val FLOAT_DISMISS = 1001
    /**
     * Bound to the main looper, so float and animator calls run on the UI thread whichever thread
     * posts the message.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLOAT_SHOW) {
                showFloat()
            } else if (msg.what == FLOAT_DISMISS) {
                // Clearing the animator here reopens the updateFloat path for a later show.
                mFloatAnimator?.end()
                mFloatAnimator = null
                EasyFloat.dismiss(ActivityUtils.getTopActivity())
            }
        }
    }


    /**
     * Formats desc with value under an English locale, then gives the value text a 20 dp size and
     * white color. The span is placed at the first occurrence of value: for desc "%s steps" and
     * value "120", the text is "120 steps" and characters 0–3 are styled.
     */
    private fun getStyle(desc: String, value: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()
        val show = String.format(Locale.ENGLISH, desc, value)
        spannableString.append(show)

        val sizeSpan = AbsoluteSizeSpan(20, true)
        spannableString.setSpan(
            sizeSpan,
            show.indexOf(value),
            show.indexOf(value) + value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
        spannableString.setSpan(
            colorSpan,
            show.indexOf(value),
            show.indexOf(value) + value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    private fun showFloat() {
        // The bubble is hidden on ReligionKoranActivity through the blacklist, can be dragged, and
        // snaps to an edge. A click reopens the player screen with the current music id, sura
        // title and a progress flag.
        EasyFloat.layout(R.layout.float_player)
            .blackList(mutableListOf(ReligionKoranActivity::class.java))
            .dragEnable(true)
            .setAutoMoveToEdge(true)
            .listener {
                val bundle = Bundle()
                bundle.putInt(
                    "PARAMS_EXTRA_KEY",
                    KoranPlayerManager.getInstance().getPlayMusicId()
                )
                bundle.putString(
                    "PARAMS_EXTRA_KEY_TITLE",
                    KoranPlayerManager.getInstance()
                        .getSuraTitle()
                )
                bundle.putBoolean("PARAMS_EXTRA_KEY_PROGRESS", true)
                Navigator.start(mContext, ReligionKoranActivity::class.java, bundle)
            }
            .show(ActivityUtils.getTopActivity())
        //属性动画
        mFloatAnimator = ObjectAnimator.ofFloat(
            ActivityUtils.getTopActivity().findViewById(R.id.float_player_iv),
            "rotation",
            *floatArrayOf(0F, 360F)
        )
        mFloatAnimator?.duration = 10000L
        mFloatAnimator?.repeatCount = Animation.INFINITE
        mFloatAnimator?.start()
    }

    /**
     * When playback has stopped, a dismiss is posted after 100 ms. When the bubble is already
     * shown, or the top screen is the player itself, nothing happens.
     */
    private fun updateFloat(activity: Activity) {
        if (!KoranPlayerManager.getInstance().isPlaying()) {
            val message = Message.obtain()
            message.what = FLOAT_DISMISS
            mHandler.sendMessageDelayed(message, 100L)
            return
        }

        if (mFloatAnimator != null) {
            LogUtils.w(TAG, "updateFloat is show")
            return
        }
        if (activity.javaClass.getName() == ReligionKoranActivity::class.java.name) {
            LogUtils.w(TAG, " updateFloat ReligionKoranActivity top float Invisible")
            return
        }
        // 否则播放 需要播放那就显示
        mHandler.removeMessages(FLOAT_SHOW)
        val message = Message.obtain()
        message.what = FLOAT_SHOW
        mHandler.sendMessageDelayed(message, 100L)
    }


}
