/*
 * Runs the live workout screen. It binds to the sport service through SportServiceManger and
 * receives SportCacheData and GPS points through the ISportListener and ISportStatusListener
 * stubs. It formats those into seven user-selectable metric slots and a map track, and it relays
 * pause, continue and stop between the on-screen controls, the service and a connected watch over
 * BLE. Watch traffic arrives through mCallback, and the pause, continue, stop and live-data
 * messages sent to the watch are gated by isResponseSendData. initData must bind the service and
 * register listeners before the service's onSportCreate and onSportDataCreate callbacks can start
 * tracking and settle the layout, and onDestroy undoes both. A session ends through onStopSport;
 * the service then answers with onFinishData or onUnreasonableData, which open the details screen
 * or a dialog and eventually call finishSport.
 */
package com.bravalia.feature.sport.activity

import android.animation.Animator
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.gson.Gson
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.view.SheetLayout
import com.bravalia.commonui.view.SlideUnlockView
import com.bravalia.commonui.view.SportStopView
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.ble.DeviceSportStatus
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportCacheData
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportBinding
import com.bravalia.feature.sport.dialog.MotionCalibrationDialog
import com.bravalia.feature.sport.manager.BroadcastManager
import com.bravalia.feature.sport.manager.SportServiceManger
import com.bravalia.feature.sport.map.SportAMapFragment
import com.bravalia.feature.sport.map.SportMapFragment
import com.bravalia.feature.sport.utils.SportUtils
import com.bravalia.feature.sport.viewmodel.SportViewModel
import com.bravalia.module.step.ISportListener
import com.bravalia.module.step.ISportStatusListener

class SportActivity : BaseActivity<SportViewModel, ActivitySportBinding>() {
    /**
     * Dialog created by onUnreasonableData; kept in a field so onSportContinue and onDestroy can
     * dismiss it.
     */
    private var mUnreasonableDialog: CommonBottomTipDialog? = null
    /**
     * Start time from the "timeStamp" extra, 0 when absent; it is passed to startStep or
     * startLocation in onStartSport.
     */
    private var startTimeStamp: Long = 0
    private var isLockScreen = false
    /**
     * Set only when the watch reports STOP. It makes onUnreasonableData end without a dialog and
     * makes onFinishData skip the distance calibration dialog.
     */
    private var isFromDeviceStop = false//是否是选择了设备 那边结束运动 手机这边结束
    /**
     * Set when a connection event sent checkSportDisConnectStatus. handlerDisConnectStatus reads
     * it for the next reply and then clears it.
     */
    private var isReConnectDevice = false
    /**
     * Toggled by ivVoice. While true no sound clips play, and the service is told through
     * notifyVoice.
     */
    private var isMute = false

    /**
     * Holds the clip currently playing. setMediaPlay replaces it, and its completion listener
     * releases it and sets the field back to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Guard so startService and stopService bind and unbind at most once each, even though
     * stopService is reached from several end paths and again from onDestroy.
     */
    private var isBindService: Boolean = false

    /**
     * Metric codes for the seven slots, using the codes in showSportData: 1 distance, 2 duration,
     * 6 heart rate, 3 pace, 5 calories, 12 steps, 7 climb. initViewLayout overwrites slots 2 to 6,
     * and the picker result can overwrite any slot.
     */
    private var topShowType = 1
    private var data1ShowType = 2
    private var data2ShowType = 6
    private var data3ShowType = 3
    private var data4ShowType = 5
    private var data5ShowType = 12
    private var data6ShowType = 7

    /**
     * Read once in initData. It picks the unit labels and the metre length of a distance broadcast
     * step.
     */
    private var isKm = true//是千米 还是英里？

    /**
     * Starts as the inverse of the "param_1" extra. A type-3 heart event sets it true, and a
     * failed or lost connection sets it false. While false, pause, continue, stop and live data
     * are not sent to the watch, and status commands from the watch are ignored.
     */
    private var isResponseSendData: Boolean = false//运动数据接口 是否需要发送给手表，

    /**
     * Horizontal shift of the pause-area buttons, 43 dp converted to pixels in initViews.
     */
    private var moveValue: Float = 0f

    private var broadcastSwitch = false//语音播报开关
    private var broadcastType = 0//0-按距离 1-按时间
    /**
     * Interval size. It is in minutes for the duration type (the duration check uses broadcastData
     * * 60 seconds) and in kilometres or miles otherwise. initData falls back to 5 or 0.5 when the
     * stored value is not positive.
     */
    private var broadcastData = 0f

    /**
     * Count of whole distance steps already handled. handlerPlaySetting resets it to 0 when the
     * type or size changes.
     */
    private var broadcastDistance = 0//按距离播报 记录上次播报的段数
    /**
     * Spoken-title prefix set by setCurrentSportTitle: the cycling text for type 258 and the
     * general sport text otherwise.
     */
    private var broadcastTypeName: String = ""

    /**
     * GPS warning popup, created once by showGpsPopupWindow and reused after that.
     */
    private var mPop: PopupWindow? = null

    /**
     * Indoor background frame animation. It is started only for type 257, stopped for other types,
     * and stopped again in onDestroy.
     */
    private var indoorBgAnim: AnimationDrawable? = null

    /**
     * Sport type from the intent, default 256. onSportDataCreate replaces it with the service's
     * type when the two differ. 257 selects the step-based indoor layout, and 258 selects the
     * cycling thresholds and sounds.
     */
    private var mType: Int = 256
    /**
     * Map shown for types other than 257. initMapView replaces it, and it is removed when the
     * layout switches to 257.
     */
    private var mapFragment: SportMapFragment<*, *>? = null

    /**
     * Main-looper handler used both for sheet-change runnables and for map refreshes, so one
     * removeCallbacksAndMessages(null) clears both kinds.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Formatted metric strings written by onSportDataChange and read by showSportData. "--" means
     * no usable value yet. mDistance holds kilometres as a float.
     */
    private var mDuration = "--"
    private var mDistance = 0f
    private var mPace = "--"
    private var mSpeed = "--"
    private var mCalories = "--"
    private var mHeartRate = "--"
    private var mCumulativeClimb = "--"
    private var mCumulativeDecline = "--"
    private var mAltitude = "--"
    private var mStride = "--"
    private var mCadence = "--"
    private var mStepCount = "--"

    /**
     * Limits set per type by initViewLayout. A speed above speedThreshold in km/h, or a pace below
     * paceThreshold, is displayed as "--".
     */
    private var speedThreshold: Float = 999f
    private var paceThreshold: Float = 1f

    /**
     * Guards onPauseSport and onContinueSport so each acts only on a real change of state.
     */
    private var isSportPause = false//是否暂停

    /**
     * Latest elapsed seconds. It is written on the binder thread in onSportDataChange and read by
     * onStopSport.
     */
    private var mSportDuration = 0

    private val selectTypeResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            result.data?.let {
                // The picker returns the chosen metric as "showType" and the slot as "dataType".
                // Missing extras fall back to pace (3) in the top slot (0), and a result with no
                // data changes nothing.
                showSportData(it.getIntExtra("showType", 3), it.getIntExtra("dataType", 0))
            }
        }

    /**
     * Registered in initData for the device-state and device-sport event types. For sport events,
     * code 0 carries a (type, value) pair, code 1 a status pair, and code 2 an integer
     * disconnect-check status.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> handlerConnectEvent(code)
                EventType.TYPE_DEVICE_SPORT -> {
                    LogUtils.i("WatchBleOrder", "接收到Event： $code")
                    when (code) {
                        0 -> handlerHeartEvent(data as Pair<Int, Int>)
                        1 -> {
                            val status = ((data as Pair<*, *>).first as Number).toInt()
                            // START reports stop here; only continue, stop and pause reach
                            // handlerSportStatus.
                            if (status == DeviceSportStatus.START_SPORT.status) return
                            handlerSportStatus(status)
                        }

                        2 -> handlerDisConnectStatus(data as Int)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * On connect it asks the watch for its disconnect status and marks isReConnectDevice, so the
     * reply is treated as a reconnect. On failure or no connection it stops sending to the watch
     * and records the disconnect time in epoch seconds; a RemoteException from the service is
     * swallowed.
     */
    private fun handlerConnectEvent(code: Int) {
        if (code == DeviceState.STATE_CONNECTED) {
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().checkSportDisConnectStatus())
            isReConnectDevice = true
        } else if (code == DeviceState.STATE_CONNECT_FAIL || code == DeviceState.STATE_NO_CONNECTION) {
            isResponseSendData = false
            try {
                SportServiceManger.getInstance().serviceBinder?.onRecordDisConnectTime(
                    System.currentTimeMillis() / 1000
                )
            } catch (e: RemoteException) {
            }
        }
    }

    /**
     * A first value of 2 is acknowledged with APP_ANSWER for the current type, and the second
     * value is forwarded as heart rate only when positive. A first value of 3 links the watch:
     * isResponseSendData becomes true and the current device MAC is bound in the service. Other
     * first values are only logged.
     */
    private fun handlerHeartEvent(data: Pair<Int, Int>) {
        val type = data.first
        LogUtils.i("WatchBleOrder", "data: " + Gson().toJson(data))
        if (type == 2) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSportStatus(
                    DeviceSportStatus.APP_ANSWER,
                    mType
                )
            )
            val heart = data.second
            LogUtils.i("WatchBleOrder", "heart: $heart")
            if (heart > 0) {
                try {
                    SportServiceManger.getInstance().serviceBinder?.onReceiveHeart(heart)
                } catch (e: RemoteException) {
                }
            }
        }
        if (type == 3) {
            isResponseSendData = true
            try {
                SportServiceManger.getInstance().serviceBinder?.onBindDeviceMac(
                    ServiceManager.getDeviceService().currentDeviceMac
                )
            } catch (e: RemoteException) {
            }
        }
    }

    /**
     * Watch commands are ignored until the watch is linked. Continue and pause pass false so the
     * change is not echoed back to the watch. Stop sets isFromDeviceStop first so the finish
     * callbacks know the watch ended the session.
     */
    private fun handlerSportStatus(state: Int) {
        if (!isResponseSendData) return
        if (state == DeviceSportStatus.CONTINUE_SPORT.status) {
            onContinueSport(false)
        } else if (state == DeviceSportStatus.STOP_SPORT.status) {
            isFromDeviceStop = true
            onStopSport()
        } else if (state == DeviceSportStatus.PAUSE_SPORT.status) {
            onPauseSport(false)
        }
    }

    private fun handlerDisConnectStatus(status: Int) {
        // With no sport data in the service nothing happens, and isReConnectDevice stays set for
        // the next reply.
        val sportData = SportServiceManger.getInstance().sportData ?: return
        val bindDeviceMac = sportData.otherEntity.bindDeviceMac
        // For status 1, the watch is answered START when a non-empty bound MAC equals the
        // currently connected one, and STOP otherwise. For example, a different watch connecting
        // during the session is told to stop.
        if (status == 1) {
            val isSameDevice = !TextUtils.isEmpty(bindDeviceMac) &&
                    bindDeviceMac == ServiceManager.getDeviceService().currentDeviceMac
            if (sportData.otherEntity.unBindDeviceTime <= 0L ||
                System.currentTimeMillis() / 1000 - sportData.otherEntity.unBindDeviceTime >= 60L
            ) {
                sportData.otherEntity.unBindDeviceTime
            }
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSportStatus(
                    if (isSameDevice) DeviceSportStatus.START_SPORT else DeviceSportStatus.STOP_SPORT,
                    mType
                )
            )
        } else if (TextUtils.isEmpty(bindDeviceMac) && !isReConnectDevice) {
            // For any other status, a session with no bound device gets START, unless this reply
            // follows a reconnect.
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSportStatus(
                    DeviceSportStatus.START_SPORT,
                    mType
                )
            )
        }
        // Cleared after each handled reply, so a reconnect mark affects only the next one.
        isReConnectDevice = false
    }

    /**
     * Applies a (type, size, switch) triple. Changing the type or size restarts the step count.
     * For example, moving from 0.5 km to 1 km after 3 handled steps resets broadcastDistance to 0,
     * so counting resumes against the new step.
     */
    private fun handlerPlaySetting(setting: Triple<Int, Float, Boolean>) {
        broadcastSwitch = setting.third
        val type = setting.first
        val data = setting.second
        if (type != broadcastType || data != broadcastData) {
            broadcastDistance = 0
        }
        broadcastType = type
        broadcastData = data
    }

    /**
     * Intent extras are read before the service is bound, because the service callbacks use mType,
     * startTimeStamp and isResponseSendData. The listeners registered here are unregistered in
     * onDestroy.
     */
    override fun initData() {
        super.initData()
        mType = intent.getIntExtra("type", 256)
        startTimeStamp = intent.getLongExtra("timeStamp", 0L)
        // A missing "param_1" extra defaults to true, so isResponseSendData starts false.
        isResponseSendData = !intent.getBooleanExtra("param_1", true)
        startService()
        setCurrentSportTitle()

        SportServiceManger.getInstance().registerSportListener(mSportListener)

        SportServiceManger.getInstance().registerSportStatusListener(mISportStatusListener)

        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_SPORT)

        broadcastType =
            BroadcastManager.getInstance().broadcastFrequencyType
        broadcastData =
            BroadcastManager.getInstance().broadcastFrequencyData.toFloat()
        // A non-positive stored value falls back to 5 for the duration type and to 0.5 for the
        // distance type.
        if (broadcastData <= 0) {
            broadcastData = if (broadcastType == BroadcastManager.TYPE_BROADCAST_DURATION) 5f else 0.5f
        }

        broadcastSwitch =
            BroadcastManager.getInstance().broadcastFrequencySwitch

        isKm = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC
    }

    override fun initViews() {
        mBinding?.statusBarLayout?.statusBar?.layoutParams?.height = UIHelper.getStatusBarHeight()

        moveValue = UIHelper.dp2px(43f).toFloat()

        mBinding?.apply {
            // Each slot's value view and unit view share onClick, which maps the tapped view to
            // its slot.
            listOf(topTv, topUnitTv, data1Tv, data1UnitTv, data2Tv, data2UnitTv, data3Tv, data3UnitTv,
                data4Tv, data4UnitTv, data5Tv, data5UnitTv, data6Tv, data6UnitTv).forEach { it.setOnClickListener(::onClick) }
        }
        mBinding?.ivPause?.setOnClickListener {
            onPauseSport(true)
        }
        mBinding?.ivContinue?.setOnClickListener {
            onContinueSport(true)
        }
        mBinding?.ivLock?.setOnClickListener {
            // Locking is ignored while the sheet is in state 1, the state that folds the data
            // block.
            if (mBinding!!.sheetLayout.state == 1) return@setOnClickListener
            onLockSport()
        }
        mBinding?.ivSportSet?.setOnClickListener {
            Navigator.start(
                context,
                SportSettingActivity::class.java
            )
        }

        mBinding?.ivVoice?.setOnClickListener {
            // The local flag and icon change at once. If notifyVoice throws, the service is not
            // told, but the local flag stays toggled.
            isMute = !isMute
            mBinding?.ivVoice?.setImageResource(if (isMute) R.drawable.ic_sport_mute else R.drawable.ic_sport_voice)
            try {
                SportServiceManger.getInstance().serviceBinder?.notifyVoice(isMute)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        mBinding?.unlockLayout?.setCallback(object : SlideUnlockView.UnlockCallback {
            override fun onUnlock() {
                onUnLockSport()
            }
        })

        // SportStopView calls onFinish when its finish gesture completes. The result arrives later
        // through onFinishData or onUnreasonableData.
        mBinding?.ivStop?.setCallback(object : SportStopView.FinishCallback {
            override fun onFinish() {
                onStopSport()
            }
        })

        // State 1 folds: map offset 50 dp, compact data shown, bottom bar faded out. States 0 and
        // 2 restore the 160 dp offset and the full data, and differ only in the flag icon. Each
        // change runs 200 ms after the handler is cleared, so quick successive changes apply only
        // the last one.
        mBinding?.sheetLayout?.listener = (object : SheetLayout.OnStatusChangeListener {
            override fun onStatusChange(status: Int) {
                when (status) {
                    0 -> {
                        // This clears every pending runnable on mHandler, including map
                        // refreshes, before scheduling the sheet change 200 ms later.
                        mHandler.removeCallbacksAndMessages(null)
                        mHandler.postDelayed({
                            mapFragment?.resetOffset(UIHelper.dp2px(160f))
                            mBinding!!.ivSheetFlag.setImageResource(R.drawable.ic_sheet_normal)
                            bottomLayoutAnim(false)
                        }, 200)
                    }

                    1 -> {
                        mHandler.removeCallbacksAndMessages(null)
                        mHandler.postDelayed({
                            mapFragment?.resetOffset(UIHelper.dp2px(50f))
                            mBinding!!.ivSheetFlag.setImageResource(R.drawable.ic_sheet_up)
                            bottomLayoutAnim(true)
                        }, 200)
                    }

                    2 -> {
                        mHandler.removeCallbacksAndMessages(null)
                        mHandler.postDelayed({
                            mapFragment?.resetOffset(UIHelper.dp2px(160f))
                            mBinding!!.ivSheetFlag.setImageResource(R.drawable.ic_sheet_down)
                            bottomLayoutAnim(false)
                        }, 200)
                    }
                }
            }
        })

        initViewLayout()
    }

    //跑步的速度高阀值40，跑步的配速高阀值是90
    //骑行的速度高阀值70，骑行的配速高阀值51
    private fun initViewLayout() {
        // Sets the per-type thresholds, shows either the indoor or the map UI, picks default
        // metrics for slots 2 to 6, and sizes the sheet after layout. It runs from initViews and
        // again from onSportDataCreate when the type changes. Each run replaces any slot 2 to 6
        // choices made in the picker, and the new values appear on the next onSportDataChange.
        speedThreshold = if (mType == 258) {
            70f
        } else {
            40f
        }

        paceThreshold = if (mType == 258) {
            51f
        } else {
            90f
        }

        // The window height (the status bar already in it, as the screen draws under the bar) is
        // used as the full-screen sheet height for type 257 and as the total for the other types.
        val windowHeight = UIHelper.getWindowHeight(this@SportActivity)

        // Types other than 257 get the map, the GPS indicator, a draggable 400 dp sheet and a 120
        // dp pause area. Type 257 gets the indoor animation, a fixed full-height sheet and no map.
        if (mType != 257) {
            mBinding?.indoorRunBg?.visibility = View.GONE
            indoorBgAnim = mBinding?.indoorRunBg?.drawable as AnimationDrawable
            indoorBgAnim?.stop()
            mBinding?.indoorRunDesc?.visibility = View.GONE
            mBinding?.ivSheetFlag?.visibility = View.VISIBLE
            mBinding?.gpsLayout?.visibility = View.VISIBLE
            mBinding?.sheetLayout?.isTouch = true
            mBinding?.pauseContinueLayout?.layoutParams?.height =
                UIHelper.dp2px(120f)
            mBinding?.pauseContinueLayout?.setPadding(0, 0, 0, 0)
            mBinding?.sheetLayout?.layoutParams?.height =
                UIHelper.dp2px(400f)

            initMapView()
        } else {
            data5ShowType = 11
            data6ShowType = 12
            mBinding?.gpsLayout?.visibility = View.GONE
            mBinding?.indoorRunBg?.visibility = View.VISIBLE
            indoorBgAnim = mBinding?.indoorRunBg?.drawable as AnimationDrawable
            indoorBgAnim?.start()
            mBinding?.indoorRunDesc?.visibility = View.VISIBLE
            mBinding?.pauseContinueLayout?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding?.pauseContinueLayout?.setPadding(
                0,
                UIHelper.dp2px(12f), 0, UIHelper.dp2px(12f)
            )
            mBinding?.ivSheetFlag?.visibility = View.GONE
            mBinding?.sheetLayout?.isTouch = false
            mBinding?.sheetLayout?.layoutParams?.height = windowHeight

            // On a switch to 257 after a map was created, the fragment is removed. mapFragment
            // keeps the reference, but refreshMap skips it because it is no longer added.
            if (mapFragment != null) {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(mapFragment!!)
                ft.commitAllowingStateLoss()
            }
        }

        // Defaults depend on whether a watch is connected at this moment. For example, connected
        // with 258 gives slots 2 to 6 as heart 6, speed 4, calories 5, altitude 9, climb 7.
        // Disconnected with 257 gives pace 3, calories 5, steps 12, cadence 11, stride 10.
        if (ServiceManager.getDeviceService().isConnected) {
            data2ShowType = 6
            data3ShowType = 3
            data4ShowType = 5
            data5ShowType = 12
            data6ShowType = 7

            if (mType == 257) {
                data5ShowType = 11
                data6ShowType = 12
            } else if (mType == 258) {
                data3ShowType = 4
                data5ShowType = 9
            }
        } else {
            data2ShowType = 3
            data3ShowType = 5
            data4ShowType = 12
            data5ShowType = 7
            data6ShowType = 11

            if (mType == 257) {
                data5ShowType = 11
                data6ShowType = 10
            } else if (mType == 258) {
                data2ShowType = 4
                data4ShowType = 9
                data5ShowType = 7
                data6ShowType = 8
            }
        }

        // Posted so the heights read inside are already measured. For 257 the data block is placed
        // 16 dp below the top bar. Otherwise topValue is the bottom bar plus 35 dp, bottomValue is
        // the bottom bar, the data header, two data rows and 44 dp, and the total is the window
        // height minus half the top bar. For example, a 2400 px window with a 200 px top bar gives
        // 2300.
        mBinding?.sheetLayout?.post {
            if (mType == 257) {
                val params = mBinding!!.dataTopLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mBinding!!.topLayout.height + UIHelper.dp2px(16f)
                mBinding!!.dataTopLayout.layoutParams = params
            } else {
                val totalValue = windowHeight - mBinding!!.topLayout.height / 2f

                val topValue =
                    mBinding!!.bottomLayout.height + UIHelper.dp2px(35f)
                val bottomValue =
                    mBinding!!.bottomLayout.height + mBinding!!.dataTopLayout.height + mBinding!!.data1Layout.height * 2 + UIHelper.dp2px(
                        44f
                    )

                (mBinding!!.dataTopLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    UIHelper.dp2px(44f)
                mBinding!!.sheetLayout.initHeight(
                    topValue, bottomValue, totalValue.toInt()
                )
            }
        }
    }

    private fun bottomLayoutAnim(isVisible: Boolean) {
        // Unfolding returns early when the folded view is not showing, so it only undoes a
        // previous fold. Folding always runs.
        if (!isVisible && mBinding!!.foldDataLayout.visibility != View.VISIBLE) return
        mBinding?.dataLayout?.visibility = if (isVisible) View.GONE else View.VISIBLE
        mBinding?.foldDataLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Fades the bottom bar over 200 ms: to 0 when folded and back to 1 when restored.
        mBinding?.bottomLayout?.animate()?.alpha(if (isVisible) 0f else 1f)?.setDuration(200)
            ?.setListener(object : Animator.AnimatorListener {
                //透明度：完全透明度 —— 0；完全不透明 —— 1

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })?.start()
    }

    /**
     * A slot's value view and unit view both open the picker for that slot, passing the slot's
     * current metric.
     */
    private fun onClick(v: View) {
        when (v) {
            mBinding?.topTv -> startSelectDataType(topShowType, 0)
            mBinding?.topUnitTv -> startSelectDataType(topShowType, 0)
            mBinding?.data1Tv -> startSelectDataType(data1ShowType, 1)
            mBinding?.data1UnitTv -> startSelectDataType(data1ShowType, 1)
            mBinding?.data2Tv -> startSelectDataType(data2ShowType, 2)
            mBinding?.data2UnitTv -> startSelectDataType(data2ShowType, 2)
            mBinding?.data3Tv -> startSelectDataType(data3ShowType, 3)
            mBinding?.data3UnitTv -> startSelectDataType(data3ShowType, 3)
            mBinding?.data4Tv -> startSelectDataType(data4ShowType, 4)
            mBinding?.data4UnitTv -> startSelectDataType(data4ShowType, 4)
            mBinding?.data5Tv -> startSelectDataType(data5ShowType, 5)
            mBinding?.data5UnitTv -> startSelectDataType(data5ShowType, 5)
            mBinding?.data6Tv -> startSelectDataType(data6ShowType, 6)
            mBinding?.data6UnitTv -> startSelectDataType(data6ShowType, 6)
        }
    }

    private fun startSelectDataType(showType: Int, dataType: Int) {
        // Sends the current metric, the slot index and the sport type; the answer returns through
        // selectTypeResultLauncher.
        selectTypeResultLauncher.launch(Intent(this, SportSelectTypeActivity::class.java)
            .putExtra("showType", showType).putExtra("dataType", dataType).putExtra("type", mType))
    }

    private fun initMapView() {
        // Any previous map fragment is removed before a new one is added, so repeated calls keep a
        // single map. commitAllowingStateLoss lets this run from a service callback even after the
        // activity state is saved.
        mapFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        mapFragment = SportAMapFragment()

        mapFragment?.setSportType(mType)

        mapFragment?.initType(1)

        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.fl_map_container, mapFragment!!)
        ft.commitAllowingStateLoss()
    }

    override fun addObserve() {
        super.addObserve()

        // LiveData delivers settings changes only while this activity is at least started; a
        // change made meanwhile arrives when it returns.
        GlobalLiveDataManager.getInstance().sportSetLiveData.observe(this) {
            handlerPlaySetting(it)
        }
    }

    override fun onDestroy() {
        // stopService is a no-op when an end path already unbound. Unregistering all three
        // listeners keeps further callbacks from reaching the destroyed activity.
        super.onDestroy()
        stopService()
        SportServiceManger.getInstance().unregisterSportListener(mSportListener)
        SportServiceManger.getInstance().unregisterSportStatusListener(mISportStatusListener)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        mPop?.dismiss()
        mUnreasonableDialog?.dismiss()
        indoorBgAnim?.stop()
    }

    /**
     * super is not called, so the system back action never closes the workout screen.
     */
    override fun onBackPressed() {
        //运动中忽略返回键
    }

    /**
     * showType 显示什么数据（第几个）
     * dataType 第几个数据
     */
    private fun showSportData(showType: Int, dataType: Int) {
        // Maps a metric code to a label and a value, writes both into the slot, and records the
        // code so later refreshes keep it. For example, (4, 2) shows speed in the second data
        // slot. An unknown metric code blanks the slot, and a slot outside 0 to 6 returns with
        // nothing written. Distance (1) goes through Km2Mile and two decimals, with a km or mile
        // label.
        var unit = ""
        var value = ""
        when (showType) {
            1 -> {
                unit =
                    getString(if (isKm) R.string.unit_gongli else R.string.mile)
                value =
                    NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Km2Mile(
                            mDistance
                        ), 2
                    )
            }

            2 -> {
                unit = getString(R.string.sport_yongshi)
                value = mDuration
            }

            5 -> {
                unit = getString(R.string.home_reliang)
                value = mCalories
            }

            11 -> {
                unit = getString(R.string.sport_pingjunbuping)
                value = mCadence
            }

            4 -> {
                unit = getString(R.string.sport_real_time_speed)
                value = mSpeed
            }

            3 -> {
                unit = getString(R.string.sport_real_time_pace)
                value = mPace
            }

            6 -> {
                unit = getString(R.string.heart_rate)
                value = mHeartRate
            }

            7 -> {
                unit = getString(R.string.sport_leijipasheng)
                value = mCumulativeClimb
            }

            10 -> {
                unit = getString(R.string.sport_stride)
                value = mStride
            }

            9 -> {
                unit = getString(R.string.sport_altitude)
                value = mAltitude
            }

            12 -> {
                unit = getString(R.string.tip_21_0113_2)
                value = mStepCount
            }

            8 -> {
                unit = getString(R.string.sport_cumulative_decline)
                value = mCumulativeDecline
            }
        }

        var tv: TextView? = null
        var unitTv: TextView? = null
        when (dataType) {
            0 -> {
                tv = mBinding?.topTv
                unitTv = mBinding?.topUnitTv
                topShowType = showType
            }
            1 -> {
                tv = mBinding?.data1Tv
                unitTv = mBinding?.data1UnitTv
                data1ShowType = showType
            }
            2 -> {
                tv = mBinding?.data2Tv
                unitTv = mBinding?.data2UnitTv
                data2ShowType = showType
            }
            3 -> {
                tv = mBinding?.data3Tv
                unitTv = mBinding?.data3UnitTv
                data3ShowType = showType
            }
            4 -> {
                tv = mBinding?.data4Tv
                unitTv = mBinding?.data4UnitTv
                data4ShowType = showType
            }
            5 -> {
                tv = mBinding?.data5Tv
                unitTv = mBinding?.data5UnitTv
                data5ShowType = showType
            }
            6 -> {
                tv = mBinding?.data6Tv
                unitTv = mBinding?.data6UnitTv
                data6ShowType = showType
            }
            else -> return
        }
        tv!!.text = value
        unitTv!!.text = unit
    }

    /**
     * 运动相关逻辑
     */


    private fun onStartSport() {
        // Called from onSportCreate. Type 257 counts steps through startStep, and every other type
        // tracks location; both use the intent's start timestamp.
        setCurrentSportTitle()
        if (mType == 257) {
            SportServiceManger.getInstance().serviceBinder?.startStep(
                mType,
                startTimeStamp
            )
        } else {
            SportServiceManger.getInstance()
                .serviceBinder?.startLocation(mType, startTimeStamp)
        }
    }

    /**
     * The pause area is hidden and slid left by the window width. The unlock bar first moves left
     * in 50 ms; when that move ends while the bar is GONE, it is shown and slid back right by the
     * same width over 200 ms, ending where it started. Sheet dragging is disabled while locked.
     */
    private fun onLockSport() {
        val windowWidth = UIHelper.getWindowWidth(this@SportActivity).toFloat()

        mBinding?.pauseContinueLayout?.visibility = View.INVISIBLE
        mBinding?.pauseContinueLayout?.animate()?.translationXBy(-1f * windowWidth)?.start()

        mBinding?.unlockLayout?.animate()?.translationXBy(-1f * windowWidth)
            ?.setDuration(50)
            ?.setUpdateListener {
                if (it.animatedValue == 1f && mBinding?.unlockLayout?.visibility == View.GONE) {
                    mBinding?.unlockLayout?.visibility = View.VISIBLE
                    mBinding?.unlockLayout?.animate()?.translationXBy(windowWidth)?.setDuration(200)
                        ?.start()
                }
            }?.start()
        isLockScreen = true

        mBinding?.sheetLayout?.isTouch = false
    }

    private fun onUnLockSport() {
        val windowWidth = UIHelper.getWindowWidth(this@SportActivity).toFloat()
        // The reverse move: the unlock bar slides out to the right, is hidden at the end, and is
        // moved back left by the window width so the next lock starts from the same place. The
        // pause area slides back in.
        mBinding?.unlockLayout?.animate()?.translationXBy(windowWidth)?.setDuration(200)
            ?.setUpdateListener {
                if (it.animatedValue == 1f && mBinding?.unlockLayout?.visibility == View.VISIBLE) {
                    mBinding?.unlockLayout?.visibility = View.GONE
                    mBinding?.unlockLayout?.animate()?.translationXBy(-1f * windowWidth)?.start()
                }
            }?.start()
        mBinding?.pauseContinueLayout?.visibility = View.VISIBLE
        mBinding?.pauseContinueLayout?.animate()?.translationXBy(windowWidth)?.setDuration(200)
            ?.start()

        isLockScreen = false

        // For 257 the sheet stays fixed, as initViewLayout set it.
        if (mType != 257) {
            mBinding?.sheetLayout?.isTouch = true
        }
    }

    private fun onPauseSport(isNeedSendData: Boolean) {
        // The 600 ms debounce is keyed on ivPause, so it also drops pauses coming from the watch
        // or the service within that window.
        if (!DebouncingUtils.isValid(mBinding!!.ivPause, 600)) return

        // A repeated pause, or a missing binder, returns before any state or view change.
        if (isSportPause) return

        if (SportServiceManger.getInstance().serviceBinder == null) return

        isSportPause = true

        mBinding?.ivPause?.visibility = View.GONE
        mBinding?.ivStop?.visibility = View.VISIBLE
        mBinding?.ivContinue?.visibility = View.VISIBLE

        // Stop shifts right by moveValue, continue shifts left, and lock shifts left by half.
        // onContinueSport applies the opposite shifts, so the positions return.
        startSportContinueOrPauseAnimate(mBinding!!.ivStop, moveValue, true, true)

        startSportContinueOrPauseAnimate(mBinding!!.ivContinue, -1f * moveValue, true, true)

        startSportContinueOrPauseAnimate(mBinding!!.ivLock, -1f * moveValue / 2, false, false)

        if (broadcastSwitch && !isMute) {
            setMediaPlay(if (mType == 258) R.raw.sport_ride_pause else R.raw.sport_run_pause)
        }

        try {
            SportServiceManger.getInstance()
                .serviceBinder?.pauseSport()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        // Calls triggered by the watch pass false, so the watch is not told about its own pause.
        if (isNeedSendData && isResponseSendData) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSportStatus(
                    DeviceSportStatus.PAUSE_SPORT,
                    mType
                )
            )
        }
    }

    /**
     * Unlike pause there is no debounce. It returns when not paused or when the binder is missing,
     * then mirrors onPauseSport with the continue sound and a CONTINUE_SPORT message to a linked
     * watch.
     */
    fun onContinueSport(isNeedSendData: Boolean) {
        if (!isSportPause) return

        if (SportServiceManger.getInstance().serviceBinder == null) return

        isSportPause = false

        // With isVisibility false, stop and continue become invisible and pause becomes visible
        // when the animation ends.
        startSportContinueOrPauseAnimate(mBinding!!.ivStop, -1f * moveValue, true, false)

        startSportContinueOrPauseAnimate(mBinding!!.ivContinue, moveValue, true, false)

        startSportContinueOrPauseAnimate(mBinding!!.ivLock, moveValue / 2, false, false)

        if (broadcastSwitch && !isMute) {
            setMediaPlay(if (mType == 258) R.raw.sport_ride_continue else R.raw.sport_run_continue)
        }

        try {
            SportServiceManger.getInstance()
                .serviceBinder?.continueSport()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        if (isNeedSendData && isResponseSendData) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSportStatus(
                    DeviceSportStatus.CONTINUE_SPORT,
                    mType
                )
            )
        }
    }

    /**
     * Disables the view for the 200 ms move. When the fraction reaches 1 it re-enables the view
     * after 100 ms and, if isUpdateListener is set, sets all three pause-area buttons;
     * isVisibility true shows stop and continue and hides pause. translationXBy is relative, so
     * paired calls must use opposite signs.
     */
    private fun startSportContinueOrPauseAnimate(
        view: View,
        moveValue: Float,
        isUpdateListener: Boolean,
        isVisibility: Boolean
    ) {
        view.isEnabled = false
        view.animate().translationXBy(moveValue)
            .setDuration(200)
            .setUpdateListener {
                if (it.animatedValue != 1f) return@setUpdateListener

                view.postDelayed({
                    view.isEnabled = true
                }, 100)

                if (isUpdateListener) {
                    mBinding?.ivStop?.visibility =
                        if (isVisibility) View.VISIBLE else View.INVISIBLE
                    mBinding?.ivContinue?.visibility =
                        if (isVisibility) View.VISIBLE else View.INVISIBLE
                    mBinding?.ivPause?.visibility = if (isVisibility) View.GONE else View.VISIBLE
                }
            }.start()
    }

    private fun onStopSport() {
        // Sessions longer than 1200 s show a loading dialog while the service builds its result;
        // onFinishData and onUnreasonableData dismiss it.
        if (mSportDuration > 20 * 60) LoadingDialog.showLoading(context)//超过20分钟 显示加载
        try {
            SportServiceManger.getInstance()
                .serviceBinder?.stopSport()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    private fun onStopUnreasonableSport() {
        try {
            // Ends a too-short session in the service; callers then unbind and finish.
            SportServiceManger.getInstance()
                .serviceBinder?.stopUnreasonableSport()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    private fun setCurrentSportTitle() {
        broadcastTypeName =
            if (mType == 258) getString(R.string.cycling) else getString(
                R.string.main_yundong
            )
    }

    private fun startService() {
        if (!isBindService) {
            isBindService = true
            SportServiceManger.getInstance().bindSportService()
        }
    }

    private fun stopService() {
        if (isBindService) {
            isBindService = false
            SportServiceManger.getInstance().unBindSportService()
        }
    }

    //手机这边 运动结束， 需要判断是否发给手表 结束运动
    fun finishSport() {
        // Plays the end sound when broadcasting is on and not muted, sends STOP only to a linked
        // watch, then finishes. Callers run stopService first, so the later call in onDestroy does
        // nothing.
        if (broadcastSwitch && !isMute) {
            setMediaPlay(if (mType == 258) R.raw.sport_ride_end else R.raw.sport_run_end)
        }
        if (isResponseSendData) {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendSportStatus(
                    DeviceSportStatus.STOP_SPORT,
                    mType
                )
            )
        }
        finish()
    }

    private fun showGpsPopupWindow() {
        // An existing popup is reshown only when hidden. The first call inflates layout_gps_pop,
        // makes it non-focusable with outside touches off, and shows it 20 px below gpsLayout.
        if (mPop != null) {
            if (!mPop!!.isShowing) {
                mPop?.showAsDropDown(mBinding?.gpsLayout, 0, 20)
            }
            return
        }

        val windowView =
            layoutInflater.inflate(R.layout.layout_gps_pop, null)

        val popupWindow = PopupWindow(
            windowView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.isOutsideTouchable = false
        mPop = popupWindow
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(mBinding?.gpsLayout, 0, 20)
    }

    //显示弹窗 修正距离
    private fun showMotionCalibrationDialog(sportData: SportData) {
        // The dialog starts with the service's distance. On change, the integer distance is
        // written into sportData before the details screen opens, then the service is unbound and
        // the activity finishes.
        val dialog = MotionCalibrationDialog(
            context,
            sportData.distance,
            object : MotionCalibrationDialog.OnMotionCalibrationChange {
                override fun onChange(distance: Int) {
                    sportData.distance = distance
                    SportDetailsActivity.startSportDetailActivity(
                        this@SportActivity, true,
                        sportData
                    )
                    stopService()
                    finishSport()
                }
            }
        )
        dialog.show()
    }

    private fun refreshGpsView(accuracy: Int) {
        // Returns once the activity is finishing or destroyed. Accuracy -1 shows the weak icon and
        // the popup, 0 and 1 set their icons and hide the popup, and other values change nothing.
        if (isDestroyed || isFinishing) return
        when (accuracy) {
            -1 -> {
                mBinding?.gpsStatus?.setImageResource(R.drawable.img_gps_1)
                showGpsPopupWindow()
            }
            0 ->{
                mBinding?.gpsStatus?.setImageResource(R.drawable.img_gps_2)
                mPop?.dismiss()
            }
            1 ->{
                mBinding?.gpsStatus?.setImageResource(R.drawable.img_gps_3)
                mPop?.dismiss()
            }
        }
    }

    private fun checkBroadcast(sportData: SportCacheData) {
        //语音播报
        if (!broadcastSwitch || isMute || !SportServiceManger.getInstance().isSportRunning) return

        if (broadcastData <= 0) return

        if (sportData.type != 257 && sportData.duration > 0 && sportData.duration % 300 == 0) {
            if (sportData.gpsAccuracy == -1)
                getString(R.string.gps_weak_signal)

        }

        // The text starts with the sport title, followed by the distance. A whole number is
        // appended without decimals, so 3.0 gives "3"; anything else goes through
        // formatNumberToStr with 2 digits.
        val builder = StringBuilder()
        builder.append(broadcastTypeName)

        val tempDistance =
            UnitConvertUtils.Km2Mile(sportData.distance / 1000f)
        if ((tempDistance - tempDistance.toInt()) * 100 <= 0) builder.append(
            tempDistance.toInt()
        )
        else builder.append(NumberUtils.formatNumberToStr(tempDistance, 2))

        if (broadcastType == BroadcastManager.TYPE_BROADCAST_DURATION) {//按时间 播报
            if (sportData.duration > 0 && sportData.duration % (broadcastData * 60) == 0f) {
                getString(
                    if (isKm) R.string.sport_broadcast_duration else R.string.sport_broadcast_duration_mile,
                    builder.toString(),
                    SportUtils.getDurationDesc(this@SportActivity, sportData.duration)
                )
            }
        } else if (broadcastType == BroadcastManager.TYPE_BROADCAST_DISTANCE) {//按距离播报
            // The step in metres is broadcastData × 1000 for km, or × 1609.344 for miles. For
            // example, 0.5 km gives 500 m, so 1234 m yields 2 whole steps. The branch runs only
            // when that count exceeds broadcastDistance, which then stores it, so each step is
            // handled once.
            val distanceStep = (if (isKm) broadcastData * 1000f else broadcastData * 1609.344f)
            val distanceDifference =
                (sportData.distance / distanceStep).toInt()
            if (sportData.distance > 0 && distanceDifference > broadcastDistance) {
                LogUtils.i(
                    TAG,
                    "distanceDifference = $distanceDifference ; distance = ${sportData.distance} ; broadcastData = $broadcastData ; broadcastDistance = $broadcastDistance"
                )
                var isPw = false
                if (isKm) {
                    if (sportData.paceData != null) isPw = true
                }
                if (!isKm) {
                    if (sportData.milePaceData != null) isPw = true
                }

                if (isPw && sportData.distance >= (if (isKm) 1500 else 2414)) {
                    getString(
                        if (isKm) R.string.sport_broadcast_distance_2 else R.string.sport_broadcast_distance_2_mile,
                        builder.toString(),
                        SportUtils.getDurationDesc(
                            this@SportActivity,
                            sportData.duration
                        ),
                        SportUtils.getDurationDesc(
                            this@SportActivity,
                            if (isKm) (sportData.paceData?.duration) ?: 0 else (sportData.milePaceData?.duration) ?: 0
                        )
                    )
                } else getString(
                    if (isKm) R.string.sport_broadcast_distance_1 else R.string.sport_broadcast_distance_1_mile,
                    builder.toString(),
                    SportUtils.getDurationDesc(
                        this@SportActivity,
                        sportData.duration
                    )
                )
                broadcastDistance = distanceDifference
            }
        }

    }

    private fun setMediaPlay(mediaResId: Int) {
        // The previous player is reset before the new clip is created, so two clips do not play
        // together. MediaPlayer.create returns null on failure, and the null-safe calls then skip
        // playback.
        mediaPlayer?.reset()

        mediaPlayer = MediaPlayer.create(this, mediaResId)
        mediaPlayer?.start()

        // 设置播放完成的监听器 用来释放资源
        mediaPlayer?.setOnCompletionListener {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    private val musicAnim: RotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 10000
            repeatMode = -1
            fillAfter = true
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Track points grouped into segments: the outer index is groupIndex and the inner index is the
     * point's position within its segment. refreshMap passes this same list object to the map.
     */
    private var mLocationList: MutableList<MutableList<LocationEntity>> = arrayListOf()

    private fun showMapData() {
        showSportData(1, 10)

        showSportData(2, 11)

        showSportData(5, 12)
    }

    /**
     * AIDL stub methods run on binder threads, so every UI change here is posted through
     * runOnUiThread.
     */
    private val mSportListener: ISportListener = object : ISportListener.Stub() {
        override fun onSportDataChange(sportData: SportCacheData) {
            if (isFinishing || isDestroyed) return
            // Written before posting, so onStopSport sees the latest duration.
            mSportDuration = sportData.duration
            runOnUiThread {
                mDuration =
                    CommonUtil.convertSecond(sportData.duration)
                mDistance =
                    sportData.distance / 1000f
                // Pace is shown only when non-zero and at least paceThreshold. For running (90),
                // 85 gives "--" and 330 is formatted by SportUtils.formatPace.
                mPace = if (sportData.pace != 0 && !(sportData.pace < paceThreshold)
                ) SportUtils.formatPace(
                    sportData.pace
                )
                else "--"
                // Speed × 3.6 converts to km/h, shown in the user's unit. For example, 5 gives 18.00
                // (11.18 mph). Values above speedThreshold (km/h) are shown as "--".
                mSpeed =
                    if (sportData.speed != 0f && !(sportData.speed * 3.6f > speedThreshold)) NumberUtils.formatNumberToStr(
                        SportUtils.speedConversion(sportData.speed * 3.6f, isKm, true), 2
                    )
                    else "--"
                mCalories =
                    if (sportData.kcal == 0f) "--" else NumberUtils.formatNumberToStr(
                        sportData.kcal, 2
                    )
                mHeartRate =
                    if (sportData.heart == 0) "--" else sportData.heart.toString()
                mCumulativeClimb =
                    if (sportData.climb == 0.0) "--" else NumberUtils.formatNumberToStr(
                        sportData.climb, 2
                    )

                mCumulativeDecline =
                    if (sportData.decline == 0.0) "--" else NumberUtils.formatNumberToStr(
                        sportData.decline, 2
                    )

                mAltitude =
                    if (sportData.altitude == 0.0) "--" else NumberUtils.formatNumberToStr(
                        sportData.altitude, 2
                    )
                // Metres × 100 divided by steps. For example, 1500 m over 2000 steps gives 75. No
                // steps, or a result of 200 or more, shows "--".
                mStride =
                    if (sportData.step > 0 && (sportData.distance * 100 / sportData.step) < 200) (sportData.distance * 100 / sportData.step).toString() else "--"

                // Steps per minute. For example, 3000 steps in 1200 s gives 20 minutes and 150; a
                // non-positive rate shows "--".
                val minute = sportData.duration / 60f
                val stepRate: Int = (sportData.step / minute).toInt()
                mCadence =
                    if (stepRate > 0) stepRate.toString() else "--"

                mStepCount =
                    if (sportData.step != 0) sportData.step.toString() else "--"

                // Slots 0 to 6 are redrawn from their stored metric types each update.
                showSportData(topShowType, 0)
                showSportData(data1ShowType, 1)
                showSportData(data2ShowType, 2)
                showSportData(data3ShowType, 3)
                showSportData(data4ShowType, 4)
                showSportData(data5ShowType, 5)
                showSportData(data6ShowType, 6)

                showMapData()

                // The bottom summary shows distance and duration whatever the slots are set to.
                mBinding?.distanceBottom?.text = NumberUtils.formatNumberToStr(
                    UnitConvertUtils
                        .Km2Mile(
                            mDistance
                        ), 2
                )

                mBinding?.durationBottom?.text = mDuration

                // Type 257 has no GPS area, so its accuracy is not shown.
                if (sportData.type != 257)
                    refreshGpsView(sportData.gpsAccuracy)

                checkBroadcast(sportData)
                //如果连接了手表
                if (isResponseSendData && ServiceManager.getDeviceService().isConnected)
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().sendSportData(sportData))
            }
        }

        override fun onSportGps(
            entity: LocationEntity?,
            groupIndex: Int,
            index: Int
        ) {
            // Each point is placed by (groupIndex, index). An existing index is replaced and the
            // method returns without redrawing. An index at or past the end appends to that
            // segment, and a groupIndex at or past the list size starts a new segment at the end.
            // For example, from empty, (0,0) gives [[p]], (0,1) appends, and (1,0) opens a second
            // segment.
            if (entity == null) return
            LogUtils.d(
                TAG,
                "location = ${entity.latitude} ; ${entity.longitude} ; $groupIndex ; $index"
            )
            runOnUiThread {
            if (groupIndex < mLocationList.size) {
                if (index < mLocationList[groupIndex].size) {
                    mLocationList[groupIndex][index] = entity
                    return@runOnUiThread
                } else {
                    mLocationList[groupIndex].add(entity)
                }
            } else {
                mLocationList.add(mutableListOf(entity))
            }
            refreshMap()
            }
        }
    }

    /**
     * Takes the current fragment before posting. On the main handler it draws only if the fragment
     * is still added and the list is non-empty, first initialising the trail and then refreshing
     * with the shared list.
     */
    private fun refreshMap() {
        if (isDestroyed || isFinishing) return
        val fragment = mapFragment ?: return
        mHandler.post {
            if (fragment.isAdded) {
                if (CollectionUtils.isNotEmpty(mLocationList)) {
                    fragment.initSportTrail(mLocationList)
                    fragment.refreshMap(mLocationList)
                }
            }
        }
    }

    private val mISportStatusListener: ISportStatusListener = object : ISportStatusListener.Stub() {
        // Starts step or location tracking as soon as the service reports the sport created.
        override fun onSportCreate() {
            onStartSport()
        }

        override fun onSportDataCreate(sportData: SportData) {
            runOnUiThread {
                // The service's sport type wins over the intent. A mismatch retitles the screen
                // and rebuilds the layout, which resets slots 2 to 6.
                if (mType != sportData.type) {
                    mType = sportData.type

                    setCurrentSportTitle()

                    initViewLayout()
                }

                // Nothing is sent when no watch is connected at this moment.
                if (ServiceManager.getDeviceService().isConnected) {
                    if (isResponseSendData) {
                        //手机命令创建运动
                        try {
                            SportServiceManger.getInstance().serviceBinder?.onBindDeviceMac(
                                ServiceManager.getDeviceService().connectingMac
                            )
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    } else {
                        //手表创建运动
                        ServiceManager.getDeviceService().sendData(
                            BleOrderManager.getWatchService().checkSportDisConnectStatus()
                        )
                    }
                }
            }
        }

        override fun onUnreasonableData() {
            runOnUiThread {
            // Loading is dismissed first because onStopSport may have shown it.
            LoadingDialog.dismissLoading()
            // When the watch ended the session, a too-short session closes without asking the
            // user.
            if (isFromDeviceStop) {
                onStopUnreasonableSport()
                stopService()
                finishSport()
                return@runOnUiThread
            }

            //提示不合理的数据 结束 和 继续运动
            mUnreasonableDialog = CommonBottomTipDialog(
                context, "",
                getString(R.string.string_sport_too_short_tip),
                arrayOf(
                    getString(R.string.string_end), getString(R.string.string_continue)
                )
            )
            mUnreasonableDialog?.setCallBack(object :
                CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                // Continue resumes and tells a linked watch. End goes through
                // stopUnreasonableSport, then unbinds and finishes.
                override fun onSuccess() {//运动继续
                    onContinueSport(true)
                }

                override fun onFail() {
                    onStopUnreasonableSport()
                    stopService()
                    finishSport()
                }

            })
            mUnreasonableDialog?.show()
            }
        }

        override fun onFinishData(sportData: SportData) {
            runOnUiThread {
                // Loading is dismissed first because onStopSport may have shown it.
                LoadingDialog.dismissLoading()
                //室内跑步且非设备结束，弹窗修正距离
                if (sportData.type != 257
                    || isFromDeviceStop
                ) {
                    // The details screen opens before stopService and finishSport. Unbinding here
                    // leaves onDestroy's stopService with nothing to do.
                    SportDetailsActivity.startSportDetailActivity(
                        this@SportActivity, true,
                        sportData
                    )
                    stopService()
                    finishSport()
                    return@runOnUiThread
                }
                showMotionCalibrationDialog(sportData)
            }
        }

        override fun onSportContinue() {
            // A continue from the service closes any open too-short dialog and resumes, notifying
            // the watch if it is linked.
            mUnreasonableDialog?.dismiss()
            runOnUiThread {
                onContinueSport(true)
            }
        }

        override fun onSportPause() {
            runOnUiThread {
                // A pause from the service goes through onPauseSport's debounce and state checks
                // and notifies the watch if it is linked.
                onPauseSport(true)
            }
        }
    }

}
