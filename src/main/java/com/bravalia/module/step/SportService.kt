package com.bravalia.module.step

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.bravalia.common.location.ILocationListener
import com.bravalia.common.location.LocationBean
import com.bravalia.common.location.LocationManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.LocationStatisticsEntity
import com.bravalia.commponent.module.sport.SportCacheData
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.util.LocationUtil

/**
 * Records a workout while the screens come and go: GPS points in segments (a pause ends one), the
 * steps of the step counter, the watch's heart rates, and a clock that stops while paused. Every
 * second it hands the live figures to the registered listeners; at the end it turns them into a
 * SportData (paces by kilometre and mile, speeds, heart rates), stores it in place of the unfinished
 * record kept while it ran, and hands it on.
 */
class SportService : Service() {
    private val TAG = "SportService"

    /** Workouts shorter than this, or shorter than MIN_DISTANCE on GPS, are not kept. */
    private val MIN_DURATION = 60
    private val MIN_DISTANCE = 100

    private val handler = Handler(Looper.getMainLooper())
    private val sportListeners = arrayListOf<ISportListener>()
    private val statusListeners = arrayListOf<ISportStatusListener>()

    private var running = false
    private var paused = false
    private var type = 256
    private var startTime = 0L
    private var duration = 0
    private var distance = 0.0
    private var step = 0
    private var firstStepCount = -1
    private var heart = 0
    private var isMute = false
    private var bindMac = ""
    private var disconnectTime = 0L
    private var gpsAccuracy = -1
    private val groups = arrayListOf<ArrayList<LocationEntity>>()
    private val heartList = arrayListOf<SportHeartEntity>()
    private var location: LocationManager? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (!paused) {
                duration++
                notifyData()
                // The record so far is kept, so that the screens can read it back; once it is long
                // enough to keep, it is also stored unfinished (64), to be offered again if the app closes.
                if (duration % 10 == 0) {
                    val data = record()
                    CacheManager.saveData("CACHE_SPORT_DATA", data)
                    if (!tooShort()) HiDataManager.saveSportData(data.also { it.syncState = HiDataManager.SPORT_UNCOMPLETED })
                }
            }
            handler.postDelayed(this, 1000)
        }
    }

    private val locationListener = ILocationListener { bean -> bean?.let { handler.post { onLocation(it) } } }

    private val stepListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val count = event.values[0].toInt()
            if (firstStepCount < 0 || paused) firstStepCount = count - step
            if (!paused) step = count - firstStepCount
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private val binder = object : ISportInterface.Stub() {
        override fun forceForeground() {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(NotificationChannel("sport", "Sport", NotificationManager.IMPORTANCE_LOW))
            }
            val notification = Notification.Builder(this@SportService, "sport")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("Workout in progress")
                .build()
            startForeground(102, notification)
        }

        override fun registerSport(listener: ISportListener) {
            if (!sportListeners.contains(listener)) sportListeners.add(listener)
        }

        override fun registerSportStatus(listener: ISportStatusListener) {
            if (!statusListeners.contains(listener)) statusListeners.add(listener)
            // A screen that comes back to a running workout picks it up; otherwise it may start one.
            if (running) listener.onSportDataCreate(record()) else listener.onSportCreate()
        }

        override fun isRunning(): Boolean = running

        override fun getSportCacheData(): SportCacheData = cacheData()

        override fun startStep(type: Int, timeStamp: Long) {
            if (start(type, timeStamp)) {
                val sensors = getSystemService(Context.SENSOR_SERVICE) as SensorManager
                sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
                    sensors.registerListener(stepListener, it, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
        }

        override fun startLocation(type: Int, timeStamp: Long) {
            if (start(type, timeStamp)) {
                location = LocationManager.build {
                    onceLocation = false
                    locationInterval = 1000L
                }.also { it.startLocation(locationListener) }
            }
        }

        override fun pauseSport() {
            paused = true
        }

        override fun continueSport() {
            if (!paused) return
            paused = false
            // The next point starts a new segment.
            if (groups.isNotEmpty() && groups.last().isNotEmpty()) groups.add(arrayListOf())
        }

        override fun stopSport() {
            if (!running) return
            if (tooShort()) {
                paused = true
                statusListeners.toList().forEach { it.onUnreasonableData() }
                return
            }
            val data = record()
            end()
            HiDataManager.saveSportData(data)
            CacheManager.saveData("CACHE_SPORT_DATA", data)
            statusListeners.toList().forEach { it.onFinishData(data) }
        }

        override fun stopUnreasonableSport() {
            end()
        }

        override fun onReceiveHeart(heart: Int) {
            this@SportService.heart = heart
            heartList.add(SportHeartEntity(System.currentTimeMillis() / 1000, heart))
        }

        override fun onBindDeviceMac(mac: String?) {
            bindMac = mac ?: ""
        }

        override fun onRecordDisConnectTime(time: Long) {
            disconnectTime = time
        }

        override fun notifyVoice(isMute: Boolean) {
            this@SportService.isMute = isMute
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        if (running) end()
        super.onDestroy()
    }

    private fun tooShort() = duration < MIN_DURATION || (type != 257 && distance < MIN_DISTANCE)

    /** False when a workout already runs. */
    private fun start(type: Int, timeStamp: Long): Boolean {
        if (running) return false
        this.type = type
        startTime = if (timeStamp > 0) timeStamp else System.currentTimeMillis() / 1000
        running = true
        paused = false
        duration = 0
        distance = 0.0
        step = 0
        firstStepCount = -1
        groups.clear()
        heartList.clear()
        // An unfinished workout resumed (by its start time) goes on from its kept record, in a new segment.
        CacheManager.getData("CACHE_SPORT_DATA", SportData::class.java)?.takeIf { timeStamp > 0 && it.startTime == timeStamp }?.let {
            duration = it.duration
            distance = it.distance.toDouble()
            step = it.step
            it.mLocationList.forEach { segment -> groups.add(ArrayList(segment.statisticsList ?: emptyList())) }
            if (groups.isNotEmpty()) groups.add(arrayListOf())
            heartList.addAll(it.heartRateList)
        }
        handler.postDelayed(tick, 1000)
        LogUtils.i(TAG, "start type $type at $startTime")
        val data = record()
        statusListeners.toList().forEach { it.onSportDataCreate(data) }
        return true
    }

    private fun end() {
        running = false
        handler.removeCallbacks(tick)
        location?.stopLocation()
        location = null
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(stepListener)
    }

    private fun onLocation(bean: LocationBean) {
        if (!running || paused) return
        gpsAccuracy = (bean.accuracy ?: -1f).toInt()
        val entity = LocationEntity(bean.lat, bean.lon, bean.time / 1000, bean.speed ?: 0f,
            bean.altitude ?: 0.0, bean.accuracy ?: 0f)
        if (groups.isEmpty()) groups.add(arrayListOf())
        val group = groups.last()
        if (group.isNotEmpty()) distance += LocationUtil.getDistance(group.last(), entity)
        group.add(entity)
        sportListeners.toList().forEach { it.onSportGps(entity, groups.size - 1, group.size - 1) }
    }

    /** kcal of a run: body weight (kg) times the distance (km). */
    private fun kcal(): Float = UserDao.getWeight() * distance.toFloat() / 1000f

    private fun notifyData() {
        val data = cacheData()
        sportListeners.toList().forEach { it.onSportDataChange(data) }
    }

    private fun cacheData() = SportCacheData().also {
        it.type = type
        it.duration = duration
        it.distance = distance.toInt()
        it.step = step
        it.kcal = kcal()
        // Seconds a kilometre (a mile for a miles user), and metres a second.
        it.pace = if (distance > 0) (duration * (if (UserDao.getUnit() == UnitConvertUtils.UNIT_METRIC) 1000.0 else 1609.344) / distance).toInt() else 0
        it.speed = if (duration > 0) (distance / duration).toFloat() else 0f
        it.heart = heart
        it.altitude = groups.lastOrNull()?.lastOrNull()?.altitude ?: 0.0
        it.gpsAccuracy = gpsAccuracy
        it.otherEntity.bindDeviceMac = bindMac
    }

    /**
     * The workout so far as a record: paces a whole kilometre and mile from the points' times,
     * speeds a minute, and the averages, slowest and fastest of them.
     */
    private fun record(): SportData {
        val data = SportData()
        data.uid = UserDao.getUid()?.toIntOrNull() ?: 0
        data.mac = "Phone"
        data.deviceName = "Phone"
        data.type = type
        data.startTime = startTime
        data.duration = duration
        data.step = step
        data.distance = distance.toInt()
        data.kcal = kcal()
        data.heartRateList = ArrayList(heartList)
        data.heartRate = if (heartList.isEmpty()) 0 else heartList.sumOf { it.heart } / heartList.size
        data.mLocationList = groups.filter { it.isNotEmpty() }.map { LocationStatisticsEntity(ArrayList(it)) }.toMutableList()
        data.paceList = splits(1000.0, false)
        data.milePaceList = splits(1609.344, true)
        data.speedList = speeds()
        val other = data.otherEntity
        other.bindDeviceMac = bindMac
        other.unBindDeviceTime = disconnectTime
        other.averageHeartRate = data.heartRate
        other.highHeartRate = heartList.maxOfOrNull { it.heart } ?: 0
        other.lowHeartRate = heartList.minOfOrNull { it.heart } ?: 0
        other.averageSpeed = if (duration > 0) (distance / duration * 3.6).toFloat() else 0f
        other.averagePace = if (distance > 0) (duration * 1000 / distance).toInt() else 0
        other.averageKmPace = other.averagePace
        other.averageMilePace = if (distance > 0) (duration * 1609.344 / distance).toInt() else 0
        // As the watch's sync stores them (DeviceSportDataMgr) and the detail and share pages read
        // them: slow*Pace the shortest split (shown as the fastest), rapid*Pace the longest.
        other.slowKmPace = data.paceList.minOfOrNull { it.duration } ?: 0
        other.rapidKmPace = data.paceList.maxOfOrNull { it.duration } ?: 0
        other.slowMilePace = data.milePaceList.minOfOrNull { it.duration } ?: 0
        other.rapidMilePace = data.milePaceList.maxOfOrNull { it.duration } ?: 0
        other.fastSpeed = data.speedList.maxOfOrNull { it.distance * 3.6f / maxOf(it.duration, 1) } ?: 0f
        other.slowSpeed = data.speedList.minOfOrNull { it.distance * 3.6f / maxOf(it.duration, 1) } ?: 0f
        other.averageCadence = if (duration > 0) step * 60 / duration else 0
        return data
    }

    /** The time each whole unit (km or mile) of the track took, in seconds, at its end's time. */
    private fun splits(unit: Double, isMile: Boolean): MutableList<SportPaceEntity> {
        val out = arrayListOf<SportPaceEntity>()
        var covered = 0.0
        var lastTime = startTime
        for (group in groups) {
            for (i in 1 until group.size) {
                covered += LocationUtil.getDistance(group[i - 1], group[i])
                if (covered >= unit * (out.size + 1)) {
                    val time = group[i].timeStamp
                    out.add(SportPaceEntity(isMile, time, (time - lastTime).toInt(), unit.toInt()))
                    lastTime = time
                }
            }
        }
        return out
    }

    /** Metres covered in each minute of the track. */
    private fun speeds(): MutableList<SportSpeedEntity> {
        val out = arrayListOf<SportSpeedEntity>()
        var minuteStart = startTime
        var metres = 0.0
        for (group in groups) {
            for (i in 1 until group.size) {
                metres += LocationUtil.getDistance(group[i - 1], group[i])
                val time = group[i].timeStamp
                if (time - minuteStart >= 60) {
                    out.add(SportSpeedEntity(time, (time - minuteStart).toInt(), metres.toInt()))
                    minuteStart = time
                    metres = 0.0
                }
            }
        }
        return out
    }
}
