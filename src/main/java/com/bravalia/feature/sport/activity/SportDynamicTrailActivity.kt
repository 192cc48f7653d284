/*
 * Shows a finished workout's track on a map and lets the user pick a map style, a trail style and
 * background music. On request it screen-records an animated replay, adds the chosen music and
 * shares the video. When llPlay is tapped, the activity asks for screen-capture consent; once
 * granted, startDynamicTrail hides controls, starts the recorder and starts the music. The
 * recorder's start callback runs startAnim, whose DynamicCallback drives the distance counter, the
 * chart and the peak labels. At the end of the animation the recorder stops, the completion
 * callback asks the view model to mux the video, and the muxerResult observer saves and shares the
 * file. CustomTrailManager.customEntity holds the chosen mapType, trailType and musicUrl.
 */
package com.bravalia.feature.sport.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.bravalia.common.ProxyVideoCacheManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.dialog.PermissionsDialog
import com.bravalia.commonui.expand.SimpleAnimationListener
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.viewHolder.HorizontalItemDecoration
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.commponent.module.sport.util.LocationUtil
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.CustomAdapter
import com.bravalia.feature.sport.bean.CustomItem
import com.bravalia.feature.sport.databinding.ActivitySportDynamicTrailBinding
import com.bravalia.feature.sport.map.SportAMapFragment
import com.bravalia.feature.sport.map.SportMapFragment
import com.bravalia.feature.sport.trail.DynamicCallback
import com.bravalia.feature.sport.trail.TrailUtils
import com.bravalia.feature.sport.utils.CustomTrailManager
import com.bravalia.feature.sport.utils.SportUtils
import com.bravalia.feature.sport.viewmodel.SportTrailViewModel
import com.bravalia.module.record.HBRecorder
import com.bravalia.module.record.HBRecorderListener

class SportDynamicTrailActivity : BaseActivity<SportTrailViewModel, ActivitySportDynamicTrailBinding>() {
    /**
     * Every delayed UI step is posted here, and onDestroy removes all of them so none runs after
     * the activity is gone.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds one point list per entry of sportData.mLocationList; it goes to the map fragment as
     * segments and is flattened in startAnim.
     */
    private val list: MutableList<List<LocationEntity>> = ArrayList()
    /**
     * The three adapters back the map-style, trail-style and music pickers; ivCommit reads their
     * selections.
     */
    private val customMapAdapter = CustomAdapter()
    private val customTrailAdapter = CustomAdapter()
    private val customMusicAdapter = CustomAdapter()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by the muxerResult observer; once it is non-empty, llPlay shares this file instead of
     * recording again.
     */
    private var shareFilePath: String? = null
    private lateinit var sportData: SportData
    /**
     * Assigned in initMapFragment, which initViews calls before any other use.
     */
    lateinit var fragment: SportMapFragment<*, *>
    private var isKm = true
    /**
     * Widest measured width of the distance text so far, so tvKm only grows during the counter
     * animation and does not shift as digits change.
     */
    private var maxKmWidth = 0f
    /**
     * Counts the distance up during replay; showLabelAnim pauses it while a peak label animates.
     */
    private var valueAnim: ValueAnimator? = null
    private lateinit var hbRecorder: HBRecorder
    /**
     * Set by onPause when it aborts a recording, so HBRecorderOnComplete skips muxing; startRecord
     * clears it.
     */
    private var isClearRecord = false
    /**
     * While true, onBackPressed does nothing.
     */
    private var isRecording = false
    private val hbRecorderListener = object : HBRecorderListener {
        // The animation starts only after the recorder reports that it has started, so the replay
        // is captured from its beginning.
        override fun HBRecorderOnStart() {
            LogUtils.i(TAG, "HBRecorder Start")
            mHandler.postDelayed({
                hideOtherView()
                startAnim()
            }, 100)
        }

        // Runs after stopScreenRecording. An aborted recording returns early; otherwise the play
        // button becomes a share button and the view model muxes the file with the stored
        // musicUrl, with the result arriving in the muxerResult observer.
        override fun HBRecorderOnComplete() {
            LogUtils.i(TAG, "HBRecorder Complete")
            if (isClearRecord) {
                LogUtils.i(TAG, "HBRecorder Complete isClearRecord")
                return
            }
            // Skips the UI update and the mux while the activity is finishing.
            if (!isFinishing) {
                LogUtils.i(TAG, "filePath：${hbRecorder.filePath}")
                mBinding.llPlay.visibility = View.VISIBLE
                mBinding.tvPlay.text = getString(R.string.share_dynamic_trajectory)
                val customEntity = CustomTrailManager.customEntity
                ToastUtils.showToast(getString(R.string.tracks_saved_album))
                mViewModel.mux(hbRecorder.filePath, customEntity.musicUrl)
                isRecording = false
            }
        }

        // Restores the controls hidden by preHideView so the user can try again.
        override fun HBRecorderOnError(errorCode: Int, reason: String?) {
            LogUtils.e(TAG, "HBRecorder Error errorCode" + errorCode + "reason:" + reason)
            isRecording = false
            mBinding.tvCustom.visibility = View.VISIBLE
            mBinding.llPlay.visibility = View.VISIBLE
            mBinding.maskView.visibility = View.GONE
            mBinding.ivBack.visibility = View.VISIBLE
        }
    }
    /**
     * Receives the screen-capture consent result. RESULT_CANCELED means consent was refused, so
     * only an explanatory dialog is shown; any other code starts the replay 100 ms later with the
     * granted data.
     */
    private val activityResultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_CANCELED) {
                val title = getString(R.string.sport_trail_permission_title)
                val content = getString(R.string.sport_trail_permission_content)
                val grant = getString(R.string.tip38)
                PermissionsDialog.create(title, content, grant).showNow(supportFragmentManager, TAG)
                return@registerForActivityResult
            }
            mHandler.postDelayed({
                startDynamicTrail(result.resultCode, result.data!!)
            }, 100)
        }

    override fun initData() {
        super.initData()
        isRecording = false
        // The "sportData" extra is required; the !! throws if it is absent.
        sportData = intent.getParcelableExtra("sportData")!!
        for (locationEntity in sportData.mLocationList) {
            list.add(locationEntity.statisticsList)
        }
        // isKm chooses between metric and imperial unit labels throughout the screen.
        isKm = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC
    }

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        UIHelper.hideBottomUIMenu(this)
        // When the style panel is open, the back button only closes it; otherwise it finishes the
        // activity.
        mBinding.ivBack.setOnClickListener {
            if (isShowStyle()) {
                hidStyle()
                return@setOnClickListener
            }
            finish()
        }
        val user = UserDao.getUser()
        Glide.with(this).load(user.avatar).into(mBinding.ivAvatar)
        mBinding.tvName.text = user.nickname
        mBinding.tvKmUnit.text = getString(if (isKm) R.string.unit_gongli else R.string.mile)
        mBinding.tvPaceUnit.text = getString(if (isKm) R.string.sport_gongli else R.string.sport_yingli)
        mBinding.tvKcalUnit.text = getString(R.string.sport_kcal)
        mBinding.ivType.setImageResource(TrailUtils.getSportTypeTrailImg(sportData.type))
        // startTime is in seconds, so it is multiplied by 1000 for the millisecond API.
        mBinding.tvDesc.text = DateUtils.formatDateTime(context, sportData.startTime * 1000L, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        // distance is in metres: 5230 becomes 5.23, then goes through Km2Mile and is formatted to
        // 2 decimals.
        val km = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(sportData.distance / 1000f), 2)
        mBinding.tvKm.text = km
        // The final value seeds maxKmWidth, so counting up from 0.00 rarely needs to widen the
        // view.
        maxKmWidth = mBinding.tvKm.paint.measureText(km)
        mBinding.tvTime.text = SportUtils.formatDate(sportData.duration)
        // The last argument is true only for sport category 1003.
        mBinding.tvPace.text = SportUtils.formatPace(SportUtils.paceConversion(sportData.otherEntity.averagePace, isKm, SportTypeHelp.getSportCategoryID(sportData.type) == 1003))
        mBinding.tvKcal.text = NumberUtils.formatNumberToInt(sportData.kcal).toString()
        // The first tap records; after a mux has produced shareFilePath, taps share that file
        // directly.
        mBinding.llPlay.setOnClickListener {
            if (!TextUtils.isEmpty(shareFilePath)) {
                ShareUtils.shareFile(this, shareFilePath)
                // Hides the navigation bar again 500 ms after the share sheet opens.
                mHandler.postDelayed({ UIHelper.hideBottomUIMenu(this) }, 500)
                return@setOnClickListener
            }
            val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
            activityResultLauncher.launch(mediaProjectionManager!!.createScreenCaptureIntent())
        }

        // Applies the panel's picks. Music position 0 is "no music", stored as the string "null";
        // position n maps to trailMusicList[n-1], so position 2 gives index 1. The size check
        // keeps the index in range.
        mBinding.ivCommit.setOnClickListener {
            val customEntity = CustomTrailManager.customEntity
            val selectPosition = customMusicAdapter.selectPosition
            val trailMusicList = mViewModel.trailMusicList.value
            // position 0 is the "no music" item
            if (selectPosition == 0 || trailMusicList == null || trailMusicList.size < selectPosition) {
                customEntity.musicUrl = "null"
            } else {
                customEntity.musicUrl = trailMusicList[(selectPosition - 1)].filePath
            }
            customEntity.trailType = customTrailAdapter.select.type
            customEntity.mapType = customMapAdapter.select.type
            // The map restyles, the choice is saved, and the trail is redrawn before the text
            // colours follow the new mapType.
            fragment.refreshCustomMap(customMapAdapter.select.type)
            CustomTrailManager.saveCustomEntity(customEntity)
            fragment.resetTrail()
            refreshTextColor()
            hidStyle()
        }
        // showCustomData rebuilds the map and trail lists from the saved entity, so unsaved picks
        // there are discarded when the panel reopens.
        mBinding.tvCustom.setOnClickListener {
            mBinding.llBottom.visibility = View.VISIBLE
            mBinding.ivCommit.visibility = View.VISIBLE
            showCustomData()
            val animation = AnimationUtils.loadAnimation(context, R.anim.custom_trail_in_anim)
            mBinding.llBottom.startAnimation(animation)
        }
        initMapFragment()
        initCustomView()
        refreshTextColor()
        // The loading dialog and maskView2 stay up until the fragment finishes pre-zooming to the
        // track, which starts 300 ms later.
        LoadingDialog.showLoading(context)
        mHandler.postDelayed({
            fragment.preLoadTrailZoom(object: BaseCallback<Boolean>() {
                override fun callback(code: Int, result: Boolean) {
                    LoadingDialog.dismissLoading()
                    fragment.resetLocation()
                    mBinding.maskView2.visibility = View.GONE
                }
            })
        }, 300)
    }

    /**
     * Three horizontal pickers with 6 dp spacing; the music list is filled later by the
     * trailMusicList observer.
     */
    private fun initCustomView() {
        mBinding.rvMapStyle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvTrailStyle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvMusic.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val space = UIHelper.dp2px(6f)
        mBinding.rvMapStyle.addItemDecoration(HorizontalItemDecoration(space))
        mBinding.rvTrailStyle.addItemDecoration(HorizontalItemDecoration(space))
        mBinding.rvMusic.addItemDecoration(HorizontalItemDecoration(space))
        mBinding.rvMapStyle.adapter = customMapAdapter
        mBinding.rvTrailStyle.adapter = customTrailAdapter
        mBinding.rvMusic.adapter = customMusicAdapter
        showCustomData()
    }

    /**
     * Offers four map styles and four trail styles with type codes 0 to 3; the item whose code
     * equals the saved value is checked.
     */
    private fun showCustomData() {
        val customEntity = CustomTrailManager.customEntity
        val mapStyle = arrayOf(
            CustomItem(null, R.drawable.ic_map_type_0, getString(R.string.sport_map_standard), 0, customEntity.mapType == 0),
            CustomItem(null, R.drawable.ic_map_type_1, getString(R.string.sport_map_satellite), 1, customEntity.mapType == 1),
            CustomItem(null, R.drawable.ic_map_type_2, getString(R.string.sport_map_autumn), 2, customEntity.mapType == 2),
            CustomItem(null, R.drawable.ic_map_type_3, getString(R.string.sport_map_summer), 3, customEntity.mapType == 3),
        )
        customMapAdapter.setNewInstance(mapStyle.toMutableList())

        val trailStyle = arrayOf(
            CustomItem(null, R.drawable.img_tracksharing_1, null, 0, customEntity.trailType == 0),
            CustomItem(null, R.drawable.img_tracksharing_2, null, 1, customEntity.trailType == 1),
            CustomItem(null, R.drawable.img_tracksharing_3, null, 2, customEntity.trailType == 2),
            CustomItem(null, R.drawable.img_tracksharing_4, null, 3, customEntity.trailType == 3),
        )
        customTrailAdapter.setNewInstance(trailStyle.toMutableList())

    }

    /**
     * commitNow adds the fragment synchronously, so it is attached when this method returns.
     */
    private fun initMapFragment() {
        fragment = SportAMapFragment()
        fragment.setSportType(sportData.type)
        fragment.initType(3)
        fragment.initLocations(list)
        fragment.setKmNumberList(SportUtils.getKmList(sportData.distance))
        fragment.setCustomType(CustomTrailManager.customEntity.mapType);
        supportFragmentManager.beginTransaction().let {
            it.add(R.id.fl_container, fragment)
            it.commitNow()
        }
    }

    /**
     * Repeated calls within 500 ms under this key are ignored. The steps run in order: hide
     * controls, start recording, then start music.
     */
    private fun startDynamicTrail(resultCode: Int, data: Intent) {
        if (!DebouncingUtils.isValid("SportDynamicTrailActivity", 500)) {
            return
        }
        preHideView()
        startRecord(resultCode, data)
        startPlay()
    }

    /**
     * Finds the peak sample, draws the matching curve, anchors each peak at a track distance, and
     * then starts the map animation with those peaks.
     */
    private fun startAnim() {
        var heartMax = Int.MIN_VALUE
        var heartEntity: SportHeartEntity? = null
        // Float.MIN_VALUE is the smallest positive float. With an empty speedList, speedMax keeps
        // that value and speedEntity stays null.
        var speedMax = Float.MIN_VALUE
        var speedEntity: SportSpeedEntity? = null
        var stepFrequencyMax = Int.MIN_VALUE
        var stepFrequencyEntity: SportStepFrequencyEntity? = null
        // Type 259 charts step frequency; every other type charts speed.
        if (sportData.type == 259) {
            run {
                val entryList: MutableList<Entry> = ArrayList()
                for ((index, stepFrequencyItem) in sportData.stepFrequencyList.withIndex()) {
                    // The >= comparison means that among equal peaks, the later sample wins.
                    if (stepFrequencyItem.stepFrequency >= stepFrequencyMax) {
                        stepFrequencyMax = stepFrequencyItem.stepFrequency
                        stepFrequencyEntity = stepFrequencyItem
                    }
                    entryList.add(Entry(index.toFloat(), stepFrequencyItem.stepFrequency.toFloat()))
                }
                mBinding.tvLabelStep.text = stepFrequencyMax.toString()
                mBinding.chartView.setColor(Color.parseColor("#DFBF43"))
                // The chart range is -max to 1.5×max, so a peak of 180 gives -180 to 270.
                mBinding.chartView.setValueRange(-stepFrequencyMax.toFloat(), stepFrequencyMax * 1.5f)
                mBinding.chartView.setData(entryList)
                mBinding.tvChartDescribe.text = getString(R.string.step_frequency_curve)
            }
        } else {
            // Speeds are capped at 70 km/h for type 258 and 40 otherwise. For example, 50 m in 4 s
            // is 12.5 m/s, which is 45 km/h and is capped to 40. A zero duration with a positive
            // distance gives Infinity, which is also capped.
            val speedLimit = if (sportData.type == 258) 70f else 40f
            val entryList: MutableList<Entry> = ArrayList()
            for ((index, item) in sportData.speedList.withIndex()) {
                // m/s to km/h
                var speedTemp = item.distance.toFloat() / item.duration.toFloat() * 3.6f
                if (speedTemp > speedLimit) {
                    speedTemp = speedLimit
                }
                entryList.add(Entry(index.toFloat(),  speedTemp))
                // The strict > keeps the first of equal speed peaks.
                if (speedTemp > speedMax) {
                    speedMax = speedTemp
                    speedEntity = item
                }
            }
            // The peak is in km/h; it goes through Km2Mile and is shown to 1 decimal.
            mBinding.tvLabelSpeed.text = NumberUtils.formatNumber(UnitConvertUtils.Km2Mile(speedMax), 1).toString()
            mBinding.tvLabelSpeedUnit.text = getString(if (isKm) (R.string.sport_gonglixiaoshi) else (R.string.sport_yinglixiaoshi))
            mBinding.chartView.setColor(Color.parseColor("#1EC972"))
            mBinding.chartView.setValueRange(-speedMax, speedMax+2)
            mBinding.chartView.setData(entryList)
            mBinding.tvChartDescribe.text = getString(R.string.velocity_curve)
        }
        // With no heart samples, heartEntity stays null and the heart label keeps its text.
        if (CollectionUtils.isNotEmpty(sportData.heartRateList)) {
            for (heartEntityTemp in sportData.heartRateList) {
                if (heartEntityTemp.heart >= heartMax) {
                    heartMax = heartEntityTemp.heart
                    heartEntity = heartEntityTemp
                }
            }
            mBinding.tvLabelHeart.text = heartMax.toString()
        }
        // This local list shadows the field and joins all segments into one time-ordered sequence.
        val list = ArrayList<LocationEntity>()
        for (items in this.list) {
            for (locationEntity in items) {
                list.add(locationEntity)
            }
        }
        // anchor each label at the track distance reached when its timestamp falls between two points
        for (i in 0 until  list.size -1) {
            val startTimestamp = list[i].timeStamp
            val endTimestamp = list[i + 1].timeStamp
            if (speedEntity != null && startTimestamp <= speedEntity.timeStamp && speedEntity.timeStamp <= endTimestamp) {
                speedEntity.anchorDistance = LocationUtil.getDistance(list.subList(0, i + 1))
            }
            if (heartEntity != null   && startTimestamp <= heartEntity.timeStamp && heartEntity.timeStamp <= endTimestamp) {
                heartEntity.anchorDistance = LocationUtil.getDistance(list.subList(0, i + 1))
            }
            if (stepFrequencyEntity != null && startTimestamp <= stepFrequencyEntity.timeStamp && stepFrequencyEntity.timeStamp <= endTimestamp) {
                stepFrequencyEntity.anchorDistance = LocationUtil.getDistance(list.subList(0, i + 1))
            }
        }
        // The fragment reports when movement starts, when to show a peak label, and when the
        // replay ends.
        fragment.startDynamicAnim(object : DynamicCallback {
            override fun onStartMove() {
                mBinding.tvKm.visibility = View.VISIBLE
                mBinding.tvKmUnit.visibility = View.VISIBLE
                mBinding.ivType.visibility = View.VISIBLE
                // A single-value ValueAnimator runs from 0, so the counter rises linearly from 0
                // to the full distance in metres over 12 s.
                valueAnim = ValueAnimator.ofInt(sportData.distance)
                valueAnim?.interpolator = LinearInterpolator()
                valueAnim?.duration = 12000L
                valueAnim?.start()
                // Each frame converts metres to display units. The view is widened only when the
                // new text is wider than any earlier text.
                valueAnim?.addUpdateListener { animation: ValueAnimator ->
                    val metres = animation.animatedValue as Int
                    val kmString = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(metres / 1000f), 2)
                    val measureText = mBinding.tvKm.paint.measureText(kmString)
                    if (measureText > maxKmWidth) {
                        maxKmWidth = measureText
                        UIHelper.setViewSize(mBinding.tvKm, maxKmWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    mBinding.tvKm.text = kmString
                }
                mBinding.chartView.startAnim()
            }

            // The camera resets after 500 ms and the stats return after 600 ms. Recording stops
            // after 1700 ms, so the final frame with the stats is captured; stopping triggers
            // HBRecorderOnComplete.
            override fun onAnimEnd() {
                mHandler.postDelayed({ fragment.resetLocation(true) }, 500)
                mHandler.postDelayed({
                    mBinding.maskView.visibility = View.GONE
                    mBinding.ivBack.visibility = View.VISIBLE
                    mBinding.tvTime.visibility = View.VISIBLE
                    mBinding.clPace.visibility = View.VISIBLE
                    mBinding.clKcal.visibility = View.VISIBLE

                }, 600)
                mHandler.postDelayed({ hbRecorder.stopScreenRecording() }, 1700)
            }

            // Pauses the chart and shows the label for the peak type: 1 is speed, 2 is heart rate,
            // 3 is step frequency.
            override fun onStartLabelAnim(type: Int) {
                mBinding.chartView.pauseAnim()
                when (type) {
                    1 -> showLabelAnim(mBinding.llLabelSpeed)
                    2 -> showLabelAnim(mBinding.llLabelHeart)
                    3 -> showLabelAnim(mBinding.llLabelStep)
                }
            }
        }, speedEntity, heartEntity, stepFrequencyEntity)
    }

    /**
     * Runs before recording starts, removing the controls and covering input with maskView.
     */
    private fun preHideView() {
        UIHelper.hideBottomUIMenu(this)
        mBinding.tvCustom.visibility = View.INVISIBLE
        mBinding.llPlay.visibility = View.GONE
        mBinding.maskView.visibility = View.VISIBLE
        mBinding.ivBack.visibility = View.GONE
    }

    /**
     * Runs once recording has started: it shows the chart, hides the summary stats and resets the
     * counter text to 0.00.
     */
    private fun hideOtherView() {
        mBinding.tvCustom.visibility = View.INVISIBLE
        mBinding.chartView.visibility = View.VISIBLE
        mBinding.tvChartDescribe.visibility = View.VISIBLE
        mBinding.tvTime.visibility = View.GONE
        mBinding.clPace.visibility = View.GONE
        mBinding.clKcal.visibility = View.GONE
        mBinding.tvKm.visibility = View.GONE
        mBinding.tvKmUnit.visibility = View.GONE
        mBinding.ivType.visibility = View.GONE
        mBinding.tvKm.text = "0.00"
    }

    /**
     * Pauses the counter while the label animates; when the label animation ends, the chart, the
     * counter and the map animation all resume.
     */
    private fun showLabelAnim(view: View) {
        view.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.trail_label_anim)
        view.startAnimation(anim)
        valueAnim?.pause()
        anim.setAnimationListener(object: SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                mBinding.chartView.resumeAnim()
                valueAnim?.resume()
                fragment.resumeDynamicAnim()
            }
        })
    }

    /**
     * Records the screen in HEVC at 45 fps with no audio. The bitrate is width×height×3, so a
     * 1080×2400 window gives 7,776,000. Each run writes to its own cache folder named by the
     * current epoch second.
     */
    private fun startRecord(resultCode: Int, data: Intent) {
        hbRecorder = HBRecorder(this, hbRecorderListener)
        hbRecorder.setVideoEncoder("HEVC")
        hbRecorder.recordHDVideo(false)
        hbRecorder.isAudioEnabled(false)
        hbRecorder.enableCustomSettings()
        hbRecorder.setVideoFrameRate(45)
        val width = UIHelper.getWindowWidth(context)
        val height = UIHelper.getWindowHeight(context)
        val bitRate = width * height * 3
        hbRecorder.setVideoBitrate(bitRate)
        val trail = PathUtils.getExternalAppCachePath() + "/trail/" + System.currentTimeMillis() / 1000
        FileUtils.createOrExistsDir(trail)
        hbRecorder.setOutputPath(trail)
        hbRecorder.startScreenRecording(data, resultCode)
        isRecording = true
        isClearRecord = false
    }

    /**
     * The style panel counts as open exactly when llBottom is visible.
     */
    fun isShowStyle(): Boolean {
        return mBinding.llBottom.visibility == View.VISIBLE
    }

    /**
     * Hides the panel first, then plays the exit animation on it.
     */
    private fun hidStyle() {
        mBinding.ivCommit.visibility = View.GONE
        mBinding.llBottom.visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(context, R.anim.custom_trail_out_anim)
        mBinding.llBottom.startAnimation(animation)
    }

    /**
     * Requests the music list; the trailMusicList observer fills the music picker.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getTrailMusic()
    }

    /**
     * Releases any earlier player first. There is no music when the URL is empty or the string
     * "null". A cached track plays from the proxy URI; an uncached one streams through the proxy
     * URL. Playback starts once async preparation finishes.
     */
    private fun startPlay() {
        mediaPlayer?.release()
        val musicUrl = CustomTrailManager.customEntity.musicUrl
        if (TextUtils.isEmpty(musicUrl) || "null" == musicUrl) {
            return
        }
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                mediaPlayer.start()
            }
        })
        val isCached = ProxyVideoCacheManager.getMusicProxy().isCached(musicUrl)
        val proxyUrl = ProxyVideoCacheManager.getMusicProxy().getProxyUrl(musicUrl)
        try {
            if (isCached) {
                val parse = Uri.parse(proxyUrl)
                mediaPlayer!!.setDataSource(context, parse)
            } else {
                mediaPlayer!!.setDataSource(proxyUrl)
            }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            LogUtils.e(TAG, "setMedPlay error")
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Stores the muxed path so later taps on llPlay share it, saves the video to the album,
        // and opens the share sheet.
        mViewModel.muxerResult.observe(this) {
            shareFilePath = it
            mViewModel.saveToAlbum(context, it)
            ShareUtils.shareFile(this, it)
            mHandler.postDelayed({ UIHelper.hideBottomUIMenu(this) }, 500)
        }
        // Builds the music picker with "no music" at position 0 and each track shifted up by one.
        mViewModel.trailMusicList.observe(this) {
            val newList = it.map { music ->
                CustomItem(music.cover, 0, music.musicName, 0, false)
            }
            val musicList = newList.toMutableList()
            val customEntity = CustomTrailManager.customEntity
            // When no music was ever saved and tracks exist, the first track becomes the saved
            // default.
            if (TextUtils.isEmpty(customEntity.musicUrl) && it.isNotEmpty()) {
                customEntity.musicUrl = it[0].filePath
                CustomTrailManager.saveCustomEntity(customEntity)
            }
            val defaultItem = CustomItem(null, R.drawable.ic_no_music, getString(R.string.no_music), 0, false)
            musicList.add(0, defaultItem)
            // Picks the track whose filePath matches the saved URL: a match at it[2] gives
            // position 3. With no match, position 1 stays selected.
            var selectPosition = 1
            for ((index, music) in it.withIndex()) {
                if (customEntity.musicUrl == music.filePath) {
                    selectPosition = index + 1
                }
            }
            // More than one item means at least one track is listed; otherwise only "no music" can
            // be checked.
            if (musicList.size > 1) {
                musicList[selectPosition].check = true
            } else {
               musicList[0].check = true
            }
            customMusicAdapter.setNewInstance(musicList)
        }
    }

    /**
     * Back first closes the style panel, and does nothing else while a recording runs.
     */
    override fun onBackPressed() {
        if (isShowStyle()) {
            hidStyle()
            return
        }
        if (isRecording) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Cancels pending posts, frees the player, and stops the recorder if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        if (::hbRecorder.isInitialized) {
            hbRecorder.stopScreenRecording()
        }
    }

    /**
     * Leaving the screen mid-recording aborts it. isClearRecord makes the completion callback skip
     * muxing, and the layout, the full distance text and the map return to their pre-recording
     * state.
     */
    override fun onPause() {
        super.onPause()
        if (::hbRecorder.isInitialized && hbRecorder.isBusyRecording) {
            isClearRecord = true
            isRecording = false
            hbRecorder.stopScreenRecording()

            mediaPlayer?.release()
            mBinding.chartView.clear()
            mBinding.tvCustom.visibility = View.VISIBLE
            mBinding.chartView.visibility = View.GONE
            mBinding.tvChartDescribe.visibility = View.GONE
            mBinding.tvTime.visibility = View.VISIBLE
            mBinding.clPace.visibility = View.VISIBLE
            mBinding.clKcal.visibility = View.VISIBLE
            mBinding.tvKm.visibility = View.VISIBLE
            mBinding.tvKmUnit.visibility = View.VISIBLE
            mBinding.ivType.visibility = View.VISIBLE
            mBinding.llPlay.visibility = View.VISIBLE
            mBinding.maskView.visibility = View.GONE
            mBinding.ivBack.visibility = View.VISIBLE
            mBinding.llLabelSpeed.visibility = View.GONE
            mBinding.llLabelHeart.visibility = View.GONE
            mBinding.llLabelStep.visibility = View.GONE
            valueAnim?.cancel()
            val km = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(sportData.distance / 1000f), 2)
            mBinding.tvKm.text = km
            fragment.stopDynamicAnim()
        }
    }

    /**
     * Map type 1 uses white text, the top and bottom mask images and a white logo. Other map types
     * use black text and tint the sport-type icon black.
     */
    private fun refreshTextColor() {
        val mapType = CustomTrailManager.customEntity.mapType
        val isWhite = mapType == 1
        val textColor = ContextCompat.getColor(context, if (isWhite) R.color.white else R.color.textBlack)
        mBinding.ivMasksTop.visibility = if (isWhite) View.VISIBLE else View.GONE
        mBinding.ivMasksBottom.visibility = if (isWhite) View.VISIBLE else View.GONE
        mBinding.tvName.setTextColor(textColor)
        mBinding.tvDesc.setTextColor(textColor)
        mBinding.tvKm.setTextColor(textColor)
        mBinding.tvKmUnit.setTextColor(textColor)
        mBinding.tvTime.setTextColor(textColor)
        mBinding.tvPace.setTextColor(textColor)
        mBinding.tvPaceUnit.setTextColor(textColor)
        mBinding.tvKcal.setTextColor(textColor)
        mBinding.tvKcalUnit.setTextColor(textColor)
        mBinding.tvLabelSpeed.setTextColor(textColor)
        mBinding.tvLabelSpeedUnit.setTextColor(textColor)
        mBinding.tvLabelHeart.setTextColor(textColor)
        mBinding.tvLabelHeartUnit.setTextColor(textColor)
        mBinding.ivLogo.setImageResource(if (isWhite) R.drawable.ic_trail_logo_w else R.drawable.ic_trail_logo_b)
        mBinding.tvChartDescribe.setTextColor(textColor)
        if (isWhite) {
            mBinding.ivType.colorFilter = null
        } else {
            mBinding.ivType.setColorFilter(ContextCompat.getColor(context, R.color.black))
        }
    }

}
