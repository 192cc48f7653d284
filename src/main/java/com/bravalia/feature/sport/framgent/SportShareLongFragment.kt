/*
 * Builds a long shareable image of one finished workout and hands it to the system share flow. The
 * workout arrives as a parcelable SportData argument, and initData turns it into the riding flag,
 * the unit flag and per-segment location lists. initViews then fills the sections in order: a
 * track map, user header, headline figures, a grid of stats, one chart card per non-empty series,
 * and per-unit pace bars. The live map is swapped for a static bitmap through delayed, retried
 * captures. share() waits until that snapshot is showing, then renders shareLayout to a JPEG and
 * shares the saved file.
 */
package com.bravalia.feature.sport.framgent

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ShadowUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.NumberUtils.formatNumberToInt
import com.bravalia.common.utils.NumberUtils.formatNumberToStr
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.ShareView
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.ImageUtils.getBitmapFromView
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.utils.UnitConvertUtils.CM2Inch
import com.bravalia.commonui.utils.UnitConvertUtils.Km2Mile
import com.bravalia.commonui.utils.UnitConvertUtils.Meter2Foot
import com.bravalia.commonui.viewHolder.GridSpacingItemDecoration
import com.bravalia.commonui.viewHolder.LinearItemDecoration
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.commponent.module.sport.SportTypeHelp.getSportCategoryID
import com.bravalia.commponent.module.sport.SportTypeHelp.getSportIdName
import com.bravalia.commponent.module.sport.SportTypeHelp.hasAvgCadenceAndStride
import com.bravalia.commponent.module.sport.SportTypeHelp.hasAvgPace
import com.bravalia.commponent.module.sport.SportTypeHelp.hasAvgSpeed
import com.bravalia.commponent.module.sport.SportTypeHelp.hasClimb
import com.bravalia.commponent.module.sport.SportTypeHelp.hasDecline
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.SportInfoAdapter
import com.bravalia.feature.sport.adapter.SportPaceAdapter
import com.bravalia.feature.sport.bean.SportInfoBean
import com.bravalia.feature.sport.databinding.FragmentSportShareLongBinding
import com.bravalia.feature.sport.manager.SportTrailManager
import com.bravalia.feature.sport.map.SportAMapFragment
import com.bravalia.feature.sport.map.SportMapFragment
import com.bravalia.feature.sport.utils.SportUtils.formatDate
import com.bravalia.feature.sport.utils.SportUtils.formatPace
import com.bravalia.feature.sport.utils.SportUtils.getKmList
import com.bravalia.feature.sport.utils.SportUtils.getXLabel
import com.bravalia.feature.sport.utils.SportUtils.kmSpeedConversion
import com.bravalia.feature.sport.utils.SportUtils.paceConversion
import com.bravalia.feature.sport.utils.SportUtils.paceToSpeed
import com.bravalia.feature.sport.utils.SportUtils.speedConversion
import com.bravalia.feature.sport.view.AltitudeChartView
import com.bravalia.feature.sport.view.HeartChartView
import com.bravalia.feature.sport.view.PaceChartView
import com.bravalia.feature.sport.view.SpeedChartView
import com.bravalia.feature.sport.view.StepFrequencyChartView

/**
 * Fragment that lays out a workout summary and implements ShareView so a host can trigger share().
 */
class SportShareLongFragment : BaseFragment<BaseViewModel, FragmentSportShareLongBinding>(), ShareView {
    /**
     * True when the workout's category ID is 1003; it switches speed-based values and charts in
     * place of pace-based ones.
     */
    var isRiding = false
    /**
     * Stays null when the workout has no location list; initViews and share() branch on this to
     * skip all map capture.
     */
    private var mapFragment: SportMapFragment<*, *>? = null
    /**
     * Map area height read from the "mapHeight" argument; falls back to 0 when the arguments are
     * absent.
     */
    var mapHeight = 0

    /**
     * Replaced in initData; the default instance only covers reads made before that.
     */
    var sportData = SportData()
    private val adapter = SportInfoAdapter(true)
    /**
     * One inner list per entry of sportData.mLocationList, holding that entry's statisticsList in
     * the same order; passed as-is to the map fragment.
     */
    var list = ArrayList<List<LocationEntity>>()
    /**
     * True when the user's unit setting is metric; it selects kilometres, metres and centimetres
     * over miles, feet and inches.
     */
    var isKm = true

    /**
     * Main-thread handler for the delayed map capture and delayed share, so both callbacks can
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // Drops pending capture and share callbacks so none runs against a destroyed view binding.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Fills the fields that every init* method in initViews reads, so it must complete before
     * them.
     */
    override fun initData() {
        super.initData()
        // A missing "sportData" argument yields an empty SportData rather than a crash.
        sportData = arguments?.getParcelable("sportData") ?: SportData()
        for (item in sportData.mLocationList) {
            list.add(item.statisticsList);
        }
        isRiding = getSportCategoryID(sportData.type) == 1003
        isKm = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC
    }

    override fun initViews() {
        super.initViews()
        // Without track points, no map fragment is created and the container shrinks to a 100 dp
        // strip.
        if (CollectionUtils.isNotEmpty(sportData.mLocationList)) {
            initMapView()
        } else {
            UIHelper.setViewSize(mBinding.flContainer, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(100f))
        }

        initUser()
        initDataView()
        initInfoView()
        initChartViews()
        initPaceView()

        // Capture is only scheduled when initMapView actually attached a map.
        if (mapFragment != null) {
            getMapBitmap()
        }
    }

    /**
     * Waits 300 ms, then asks the map for a bitmap. Code 1 shows the bitmap in ivMap and hides the
     * live container. Any other code retries once when isRestart is true; on the retry, isRestart
     * is false, so the returned bitmap is shown regardless. From initViews this gives at most two
     * attempts; share() asks for a single one.
     */
    fun getMapBitmap(isRestart: Boolean = true) {
        handler.postDelayed({
            mapFragment!!.getMapBitmap(object : BaseCallback<Bitmap>() {
                override fun callback(code: Int, bitmap: Bitmap) {
                    if (code == 1) {
                        Glide.with(this@SportShareLongFragment).load(bitmap).into(mBinding.ivMap)
                        mBinding.ivMap.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the container's space in the layout, so
                        // the captured image does not shift the sections below.
                        mBinding.flContainer.visibility = View.INVISIBLE
                    } else {
                        if (isRestart) {
                            getMapBitmap(false)
                        } else {
                            Glide.with(this@SportShareLongFragment).load(bitmap).into(mBinding.ivMap)
                            mBinding.ivMap.visibility = View.VISIBLE
                            mBinding.flContainer.visibility = View.INVISIBLE
                        }
                    }
                }
            })
        }, 300)
    }

    private fun initMapView() {
        // Both the live container and the snapshot view get this height, so swapping one for the
        // other keeps the layout size.
        mapHeight = arguments?.getInt("mapHeight") ?: 0
        UIHelper.setViewSize(mBinding.flContainer, ViewGroup.LayoutParams.MATCH_PARENT, mapHeight)
        UIHelper.setViewSize(mBinding.ivMap, ViewGroup.LayoutParams.MATCH_PARENT, mapHeight)
        // The map is fully configured with type, locations, kilometre markers and share mode
        // before it is attached.
        mapFragment = SportAMapFragment()
        mapFragment!!.setSportType(sportData.type)
        mapFragment!!.initType(4)
        mapFragment!!.initLocations(this.list)
        // Marker list derived from the total distance and handed to the map alongside the track.
        val kmList = getKmList(sportData.distance)
        mapFragment!!.setKmNumberList(kmList)
        mapFragment!!.setShareLong(true)
        // commitNow attaches the map synchronously, so it exists before getMapBitmap schedules a
        // capture on it.
        childFragmentManager.beginTransaction().add(R.id.fl_container, mapFragment!!).commitNow()
    }

    /**
     * Does nothing when no user is stored; the header then keeps its layout defaults.
     */
    private fun initUser() {
        val user = UserDao.getUser()
        if (user != null) {
            ImageUtil.loadImageWithCircleCrop(mBinding.ivUserAvatar, user.avatar)
            mBinding.tvUserName.text = user.nickname
            ShadowUtils.apply(
                mBinding.ivUserAvatar,
                ShadowUtils.Config()
                    .setShadowColor(ContextCompat.getColor(mContext, R.color.color_24D1BD))
                    .setCircle()
                    .setShadowSize(UIHelper.dp2px(2f))
            )

            // A map display type of 1 selects dark name text; any other value selects white. Both
            // branches set the same background.
            if(SportTrailManager.showMapType == 1 || SportTrailManager.showMapType == 1){
                mBinding.tvUserName.setTextColor(ContextCompat.getColor(mContext, com.bravalia.commonui.R.color.color_333333))
                mBinding.llUser.setBackgroundResource(R.drawable.shape_view_color_r12)
            }else{
                mBinding.tvUserName.setTextColor(ContextCompat.getColor(mContext, com.bravalia.commonui.R.color.white))
                mBinding.llUser.setBackgroundResource(R.drawable.shape_view_color_r12)
            }
        }
    }

    private fun initDataView() {
        mBinding.tvType.text = getString(getSportIdName(sportData.type))
        // Distance is stored in metres, so 5230 m becomes 5.23 before Km2Mile and two-decimal
        // formatting.
        mBinding.tvKm.text = formatNumberToStr(Km2Mile((sportData.distance / 1000f)), 2)
        mBinding.tvUnit.text = getString(if (isKm) R.string.unit_gongli else R.string.mile)
        // startTime is in seconds and is scaled to the milliseconds that DateUtils expects.
        mBinding.tvTime.text = DateUtils.formatDateTime(context, sportData.startTime * 1000L, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
        // Fastest and slowest lines need at least two of the chosen unit: 2000 m in metric, 3218 m
        // in imperial. For example, 2500 m shows them in metric but hides them in imperial.
        val showBest = if (isKm) sportData.distance >= 2 * 1000 else sportData.distance >= 2 * 1609
        // For riding, each stored pace goes through paceToSpeed and kmSpeedConversion and is shown
        // to two decimals with a per-hour unit. Other workouts show the pace through
        // paceConversion and formatPace.
        if (isRiding) {
            mBinding.tvPaceSlowest.text =
                getString(R.string.sport_zuimanx) + NumberUtils.formatNumberToStr(kmSpeedConversion(paceToSpeed(if (isKm) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace), true), 2) + getString(
                    if (isKm) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
                )
            mBinding.tvPaceFastest.text =
                getString(R.string.sport_zuikuaix) + NumberUtils.formatNumberToStr(kmSpeedConversion(paceToSpeed(if (isKm) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace), true), 2) + getString(
                    if (isKm) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
                )
        } else {
            mBinding.tvPaceSlowest.text =
                getString(R.string.sport_zuimanx) + formatPace(paceConversion(if (isKm) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace,false))
            mBinding.tvPaceFastest.text =
                getString(R.string.sport_zuikuaix) + formatPace(paceConversion(if (isKm) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace,false))
        }
        mBinding.tvPaceFastest.visibility = if (showBest) View.VISIBLE else View.GONE
        mBinding.tvPaceSlowest.visibility = if (showBest) View.VISIBLE else View.GONE
    }

    /**
     * Builds the stats grid in a fixed order: time and calories always, then pace, speed, cadence,
     * stride and steps when they apply, heart rate always, then climb and decline when they apply.
     */
    private fun initInfoView() {
        mBinding.rvInfo.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvInfo.addItemDecoration(
            GridSpacingItemDecoration(
                2, UIHelper.dp2px(30f), UIHelper.dp2px(12f)
            )
        )
        mBinding.rvInfo.adapter = adapter
        val list: ArrayList<SportInfoBean> = ArrayList()
        list.add(SportInfoBean(SportInfoBean.TYPE_TIME, formatDate(sportData.duration)))
        val kcal = formatNumberToInt(sportData.kcal)
        // A calorie value that rounds to 0 or less shows "--".
        list.add(SportInfoBean(SportInfoBean.TYPE_CALORIE, if (kcal > 0) kcal.toString() else "--", getString(R.string.course_tip_97)))
        val otherEntity = sportData.otherEntity
        // Average pace appears only when it is positive and the sport type supports it.
        if (otherEntity.averagePace > 0 && hasAvgPace(sportData.type)) {
            list.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_PACE, if (otherEntity.averagePace > 0) formatPace(paceConversion(otherEntity.averagePace, isKm, isRiding)) else "--", getString(
                        if (isKm) R.string.sport_gongli else R.string.sport_yingli
                    )
                )
            )
        }
        // Average speed has the same positive-and-supported rule and is shown to two decimals.
        if (otherEntity.averageSpeed > 0 && hasAvgSpeed(sportData.type)) {
            list.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_SPEED,
                    if (otherEntity.averageSpeed > 0)
                        formatNumberToStr(speedConversion(otherEntity.averageSpeed, isKm, isRiding), 2) else "--",
                    getString(
                        if (isKm) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
                    )
                )
            )
        }
        // The cadence, stride and step entries are added only for types that report cadence, and
        // only when average cadence is positive.
        if (otherEntity.averageCadence > 0 && hasAvgCadenceAndStride(sportData.type)) {
            //平均步频
            list.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_STEP_FREQUENCY,
                    if (otherEntity.averageCadence > 0) otherEntity.averageCadence.toString() else "--",
                    getString(R.string.sport_bufenzhong)
                )
            )

            //平均步长
            val stepLen = if (sportData.step > 0) {
                // Distance in metres times 100, divided by steps, gives centimetres per step. For
                // example, 1000 m over 1400 steps gives about 71 before CM2Inch and truncation.
                CM2Inch(sportData.distance * 100 / sportData.step).toInt()
            } else 0
            // A stride of 0 adds no entry, and values of 200 or more display "--".
            if (stepLen > 0)
                list.add(SportInfoBean(SportInfoBean.TYPE_AVG_STRIDE,
                    if(stepLen < 200 && stepLen > 0) stepLen.toString() else "--",
                    getString(if (isKm) R.string.set_limi else R.string.inch)))

            //步数
            if (sportData.step > 0)
                list.add(
                    SportInfoBean(
                        SportInfoBean.TYPE_STEP,
                        if (sportData.step > 0) sportData.step.toString() else "--",
                        getString(R.string.qinyou_bu)
                    )
                )
        }
        // Heart rate is always listed and shows "--" when the average is not positive.
        list.add(
            SportInfoBean(
                SportInfoBean.TYPE_AVG_HEART, if(otherEntity.averageHeartRate > 0) otherEntity.averageHeartRate.toString() else "--", getString(
                    R.string.qinyou_cifenzhong
                )
            )
        )
        // Climb is shown in metres for metric and converted through Meter2Foot for imperial, both
        // to one decimal. Decline below follows the same rule.
        if (otherEntity.climb > 0 && hasClimb(sportData.type)) {
            list.add(
                SportInfoBean(
                    SportInfoBean.TYPE_CLIMB, formatNumberToStr(
                        if (isKm) otherEntity.climb else Meter2Foot(otherEntity.climb.toFloat()).toDouble(), 1
                    ), getString(
                        if (isKm) R.string.sport_mi else R.string.ft
                    )
                )
            )
        }
        if (otherEntity.decline > 0 && hasDecline(sportData.type)) {
            list.add(
                SportInfoBean(
                    SportInfoBean.TYPE_DECLINE, formatNumberToStr(
                        if (isKm) otherEntity.decline else Meter2Foot(otherEntity.decline.toFloat()).toDouble(), 1
                    ), getString(
                        if (isKm) R.string.sport_mi else R.string.ft
                    )
                )
            )
        }
        // Replaces the adapter's data with the list just built.
        adapter.setNewInstance(list)
    }

    /**
     * All charts share x-axis labels derived from the duration. A chart is added only when its
     * series is non-empty. speedList is drawn as a speed chart for riding and as a pace chart
     * otherwise. Step frequency is skipped for riding. Cards stack in the order heart, speed or
     * pace, step frequency, altitude.
     */
    private fun initChartViews() {
        val xLabel = getXLabel(sportData.duration)
        val margin = UIHelper.dp2px(12f)
        if (sportData.heartRateList.isNotEmpty()) {
            val heartChartView = HeartChartView(mContext)
            heartChartView.setLabels(xLabel)
            heartChartView.setBackgroundColor(ContextCompat.getColor(heartChartView.context, R.color.ViewBgPrimary))
            heartChartView.setData(sportData.otherEntity, sportData.heartRateList)
            heartChartView.setPadding(margin, 0, margin, 0)
            addChartView(heartChartView)
        }
        if (sportData.speedList.isNotEmpty()) {
            if (isRiding) {
                val speedChartView = SpeedChartView(mContext)
                speedChartView.setLabels(xLabel)
                speedChartView.setBackgroundColor(ContextCompat.getColor(speedChartView.context, R.color.ViewBgPrimary))
                speedChartView.setData(sportData.otherEntity, sportData.speedList)
                speedChartView.setPadding(margin, 0, margin, 0)
                addChartView(speedChartView)
            } else {
                val paceChartView = PaceChartView(mContext)
                paceChartView.setLabels(xLabel)
                paceChartView.setBackgroundColor(ContextCompat.getColor(paceChartView.context, R.color.ViewBgPrimary))
                paceChartView.setData(sportData.otherEntity, sportData.speedList)
                paceChartView.setPadding(margin, 0, margin, 0)
                addChartView(paceChartView)
            }
        }
        if (sportData.stepFrequencyList.isNotEmpty() && !isRiding) {
            val frequencyChartView = StepFrequencyChartView(mContext)
            frequencyChartView.setLabels(xLabel)
            frequencyChartView.setBackgroundColor(ContextCompat.getColor(frequencyChartView.context, R.color.ViewBgPrimary))
            frequencyChartView.setData(sportData.otherEntity, sportData.stepFrequencyList)
            frequencyChartView.setPadding(margin, 0, margin, 0)
            addChartView(frequencyChartView)
        }
        if (sportData.altitudeList.isNotEmpty()) {
            val altitudeChartView = AltitudeChartView(mContext)
            altitudeChartView.setLabels(xLabel)
            altitudeChartView.setBackgroundColor(ContextCompat.getColor(altitudeChartView.context, R.color.ViewBgPrimary))
            altitudeChartView.setData(sportData.otherEntity, sportData.altitudeList)
            altitudeChartView.setPadding(margin, 0, margin, 0)
            addChartView(altitudeChartView)
        }
    }

    /**
     * Wraps the chart in a 12 dp rounded card with no elevation, so it casts no shadow. Cards are
     * appended to llChartContainer in call order.
     */
    private fun addChartView(chartView: View) {
        val cardView = CardView(mContext)
        cardView.radius = UIHelper.dp2px(12f).toFloat()
        cardView.elevation = 0f
        cardView.translationZ = 0f
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cardView.addView(chartView, layoutParams)

        val cardLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding.llChartContainer.addView(cardView, cardLayoutParams)
    }

    /**
     * Hides the whole pace section until one full unit is covered: 1000 m in metric, 1609 m in
     * imperial.
     */
    private fun initPaceView() {
        val isKm = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC
        val isShow = if (isKm) sportData.distance >= 1000 else sportData.distance >= 1609
        if (!isShow) {
            mBinding.paceLayout.visibility = View.GONE
            return
        }

        var paceList: ArrayList<SportPaceEntity>
        var spanValue = 0f
        // Imperial uses the mile list with a 1609 m span when it has entries. Otherwise it falls
        // back to the kilometre list with a 1000 m span, so spans always match the list passed.
        if (isKm) {
            spanValue = 1000f
            // Copied into a new list so the adapter does not hold sportData's own list.
            paceList = ArrayList(sportData.paceList)
        } else {
            if (sportData.milePaceList.isNotEmpty()) {
                spanValue = 1609f
                paceList = ArrayList(sportData.milePaceList)
            } else {
                spanValue = 1000f
                paceList = ArrayList(sportData.paceList)
            }
        }

        mBinding.rvPace.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvPace.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(8f)))
        // The longest pace bar may use the window width minus 104 dp.
        var maxPaceViewWidth = UIHelper.getWindowWidth(context) - UIHelper.dp2px(104f)
        var paceAdapter = SportPaceAdapter()
        mBinding.rvPace.adapter = paceAdapter
        paceAdapter.setData(paceList, maxPaceViewWidth, spanValue, sportData.type)

        // Sport type 258 shows average speed in the user's unit and hides the max row. Every other
        // type shows pace figures with a fastest-pace row.
        if (sportData.type == 258) {
            mBinding.tvPaceType.text = getString(R.string.sport_speed)
            mBinding.tvPaceTypeUnit.text = getString(if (isKm) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
            mBinding.tvPaceAvgTitle.text = getString(R.string.sport_pingjunsudu)
            // The average speed is kept in km/h and shown in the user's unit.
            mBinding.tvPaceAvg.text = NumberUtils.formatNumberToStr(speedConversion(sportData.otherEntity.averageSpeed, isKm, true), 2)
            mBinding.tvPaceAvgUnit.text = getString(if (isKm) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
            mBinding.tvPaceMaxLayout.visibility = View.GONE
            mBinding.tvPaceFlag.text =
                getString(if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) R.string.sport_km_speed_km else R.string.sport_mile_speed_mile)
        } else {
            mBinding.tvPaceType.text = getString(R.string.sport_pace)
            mBinding.tvPaceTypeUnit.text = getString(if (isKm) R.string.sport_gongli else R.string.sport_yingli)
            mBinding.tvPaceAvg.text = formatPace(paceConversion(sportData.otherEntity.averagePace, isKm, isRiding)) //平均配速
            mBinding.tvPaceMax.text = formatPace(paceConversion(if (isKm) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace, false)) // 最快配速
            mBinding.tvPaceFlag.text =
                getString(if (isKm) R.string.sport_km_pace_km else R.string.sport_mile_pace_mile)
            mBinding.tvPaceMaxTitle.text =
                getString(if (isKm) R.string.sport_fastest_pace_km else R.string.sport_fastest_pace_mile)
            mBinding.tvPaceAvgUnit.text = getString(if (isKm) R.string.sport_gongli else R.string.sport_yingli)
            mBinding.tvPaceMaxUnit.text = getString(if (isKm) R.string.sport_gongli else R.string.sport_yingli)
        }
    }

    /**
     * Without a map, shares immediately. If the snapshot is not yet visible, it shows a toast,
     * requests one more capture and returns without sharing, so the user must tap again. Otherwise
     * it waits 100 ms and then shares.
     */
    override fun share() {
        if (mapFragment == null) {
            startShare()
            return
        }
        if (mBinding.ivMap.visibility != View.VISIBLE) {
            ToastUtils.showToast("地图未初始化完成")
            getMapBitmap(false)
            return
        }
        handler.postDelayed({
            startShare()
        }, 100)
    }

    /**
     * Renders shareLayout to a bitmap and saves it under a millisecond-timestamp .jpg name. The
     * saved path is what is shared.
     */
    private fun startShare() {
        val bitmap = getBitmapFromView(mBinding.shareLayout)
        val path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
        ShareUtils.shareImage(context, path)
    }
}
