/*
 * Builds a shareable card for a finished sport session, with a user badge, a summary of distance,
 * duration, calories and pace or speed, and a route map. The route is first drawn by an embedded
 * map fragment inside the container. A delayed snapshot of that map is then loaded into an image
 * view that takes the live map's place. Sharing captures the whole share layout as a JPEG and
 * hands the saved path to the share helper. A main-thread handler schedules both the snapshot and
 * the capture, and its callbacks are cleared when the view is destroyed.
 */
package com.bravalia.feature.sport.framgent

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ShadowUtils
import com.bumptech.glide.Glide
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.ShareUtils
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.ShareView
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.FragmentSportShareTrailBinding
import com.bravalia.feature.sport.manager.SportTrailManager
import com.bravalia.feature.sport.map.SportAMapFragment
import com.bravalia.feature.sport.map.SportMapFragment
import com.bravalia.feature.sport.utils.SportUtils

class SportShareTrailFragment : BaseFragment<BaseViewModel, FragmentSportShareTrailBinding>(),
    ShareView {
    var sportData = SportData()
    /**
     * Holds one entry per element of sportData.mLocationList, each being that element's
     * statisticsList; the whole list is handed to the map fragment as its locations.
     */
    var list = ArrayList<List<LocationEntity>>()
    /**
     * Applied as the height of both the map container and the snapshot image; it stays 0 when the
     * argument is missing.
     */
    var mapHeight = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        sportData.mLocationList.forEach { locationStatisticsEntity ->
            list.add(locationStatisticsEntity.statisticsList)
        }
    }

    override fun initViews() {
        super.initViews()
        // Arguments are read here, falling back to an empty SportData and a height of 0.
        sportData = arguments?.getParcelable("sportData") ?: SportData()
        mapHeight = arguments?.getInt("mapHeight") ?: 0
        initUser()
        // The map fragment must exist before getMapBitmap runs, because getMapBitmap reads the
        // lateinit mapFragment.
        initMapView()
        initDataView()
        getMapBitmap()
    }

    private fun initMapView() {
        // Container and snapshot image get the same size, so the snapshot fills exactly the area
        // of the live map it replaces.
        UIHelper.setViewSize(mBinding.flContainer, ViewGroup.LayoutParams.MATCH_PARENT, mapHeight)
        UIHelper.setViewSize(mBinding.ivMap, ViewGroup.LayoutParams.MATCH_PARENT, mapHeight)

        mapFragment = SportAMapFragment()
        mapFragment.sportType = sportData.type
        mapFragment.initType(4)
        mapFragment.initLocations(list)
        mapFragment.setKmNumberList(SportUtils.getKmList(sportData.distance))
        // commitNow attaches the map fragment synchronously, so it is already added by the time
        // the snapshot is requested.
        childFragmentManager.beginTransaction().add(R.id.fl_container, mapFragment)
            .commitNow()
    }

    private fun initUser() {
        UserDao.getUser()?.let {
            ImageUtil.loadImageWithCircleCrop(mBinding.ivUserAvatar, it.avatar)
            mBinding.tvUserName.text = it.nickname
            ShadowUtils.apply(
                mBinding.ivUserAvatar,
                ShadowUtils.Config().setShadowColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
                    .setCircle().setShadowSize(UIHelper.dp2px(2f))
            )
            // Map display type 1 gets dark text on a light background; any other type gets white
            // text on a dark background.
            if (SportTrailManager.showMapType == 1 || SportTrailManager.showMapType == 1) {
                mBinding.tvUserName.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_333333
                    )
                )
                mBinding.llUser.setBackgroundResource(R.drawable.shape_write_r20)
            } else {
                mBinding.tvUserName.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                mBinding.llUser.setBackgroundResource(R.drawable.shape_66000000_r20)
            }
        }
    }

    private fun initDataView() {
        // Distance is in metres, so dividing by 1000 gives kilometres (5230 becomes 5.23). That
        // value then passes through Km2Mile and is formatted to two decimals.
        mBinding.tvKm.text =
            NumberUtils.formatNumberToStr(
                UnitConvertUtils.Km2Mile(
                    sportData.distance / 1000f
                ).toDouble(), 2
            )
        mBinding.tvUnit.text =
            if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) getString(R.string.unit_gongli) else getString(
                R.string.mile
            )
        mBinding.tvType.text = getString(SportTypeHelp.getSportIdName(sportData.type))
        // startTime is in seconds and is scaled to milliseconds for formatDateTime, which shows a
        // numeric date, the year and the time.
        mBinding.tvTime.text = DateUtils.formatDateTime(
            context,
            sportData.startTime * 1000L,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
        )
        mBinding.tvSportTime.text = SportUtils.formatDate(sportData.duration.toLong())
        mBinding.tvSportKcal.text = NumberUtils.formatNumberToInt(sportData.kcal).toString()

        val unit = UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC
        // Fastest and slowest values appear only past a distance threshold that depends on the
        // unit system. For example, 2500 m shows them in metric but hides them in imperial, where
        // the threshold is 3218.
        val showPaceUnit =
            if (unit) sportData.distance >= 2000 else sportData.distance >= 3218

        // Cycling shows speed instead of pace
        if (SportTypeHelp.getSportCategoryID(sportData.type!!) == 1003) {
            // Speed path: the unit label is shown with the per-hour unit for the current system,
            // and the average speed is converted before formatting.
            mBinding.tvSportPaceUnit.visibility = View.VISIBLE
            mBinding.tvSportPaceUnit.text = getString(
                if (unit) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
            )
            mBinding.tvSportPaceTitle.text = getString(R.string.sport_pingjunsudu)
            mBinding.tvSportPace.text = NumberUtils.formatNumberToStr(
                SportUtils.speedConversion(sportData.otherEntity.averageSpeed, unit, true), 2
            )
            // Each extreme is stored as a pace for the current unit system and is turned into a
            // speed with paceToSpeed before formatting. The label string is prefixed and the speed
            // unit appended.
            mBinding.tvPaceSlowest.text =
                getString(R.string.sport_zuimanx) + NumberUtils.formatNumberToStr(
                    SportUtils.kmSpeedConversion(
                        SportUtils.paceToSpeed(
                            if (unit) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace
                        ), true
                    ), 2
                ) + getString(if (unit) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
            mBinding.tvPaceFastest.text =
                getString(R.string.sport_zuikuaix) + NumberUtils.formatNumberToStr(
                    SportUtils.kmSpeedConversion(
                        SportUtils.paceToSpeed(
                            if (unit) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace
                        ), true
                    ), 2
                ) + getString(if (unit) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
        } else {
            // Pace path: the separate unit label is hidden, and each pace goes through
            // paceConversion and then formatPace.
            mBinding.tvSportPaceUnit.visibility = View.GONE
            mBinding.tvSportPace.text =
                SportUtils.formatPace(
                    SportUtils.paceConversion(
                        sportData.otherEntity.averagePace, unit, false
                    )
                )
            mBinding.tvPaceSlowest.text = getString(R.string.sport_zuimanx) + SportUtils.formatPace(
                SportUtils.paceConversion(
                    if (unit) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace,
                    false
                )
            )
            mBinding.tvPaceFastest.text =
                getString(R.string.sport_zuikuaix) + SportUtils.formatPace(
                    SportUtils.paceConversion(
                        if (unit) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace, false
                    )
                )
        }
        mBinding.tvPaceFastest.visibility = if (showPaceUnit) View.VISIBLE else View.GONE
        mBinding.tvPaceSlowest.visibility = if (showPaceUnit) View.VISIBLE else View.GONE
    }

    /**
     * isRestart allows one retry. With the default true, a result code other than 1 triggers
     * another call with false, which accepts whatever bitmap arrives. So a first result with code
     * 0 costs one more 300 ms wait, and the second bitmap is then shown regardless of its code.
     */
    fun getMapBitmap(isRestart: Boolean = true) {
        // The request is posted 300 ms later on the main looper rather than made immediately.
        handler.postDelayed({
            mapFragment.getMapBitmap(object : BaseCallback<Bitmap>() {
                override fun callback(code: Int, t: Bitmap) {
                    if (code == 1 || !isRestart) {
                        Glide.with(this@SportShareTrailFragment).load(t).into(mBinding.ivMap)
                        // Once the image is visible, share treats the snapshot as ready; the live
                        // map container is hidden but still keeps its size.
                        mBinding.ivMap.visibility = View.VISIBLE
                        mBinding.flContainer.visibility = View.INVISIBLE
                    } else {
                        getMapBitmap(false)
                    }
                }
            })
        }, 300)
    }

    /**
     * 分享
     */
    override fun share() {
        // A visible ivMap means a snapshot has been loaded, and only then is the layout captured.
        if (mBinding.ivMap.visibility==View.VISIBLE){
            handler.postDelayed({
                // The millisecond timestamp gives each share its own JPEG file name.
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                val path = ImageUtils.saveBitMap(
                    ImageUtils.getBitmapFromView(mBinding.shareLayout),
                    fileName
                )
                ShareUtils.shareImage(context, path)
            }, 100)
        }else{
            ToastUtils.showToast("地图未初始化完成")
            // With no snapshot yet, a fresh request is made with isRestart false, so the next
            // bitmap is shown whatever its code and a later share can proceed.
            getMapBitmap(false)
        }
    }

    override fun onDestroyView() {
        // Removing every pending callback stops a queued snapshot request or capture from touching
        // mBinding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Assigned in initMapView, where an SportAMapFragment is created. getMapBitmap, and therefore
     * share's retry, read it, so both depend on initMapView having run first.
     */
    private lateinit var mapFragment: SportMapFragment<*, *>
}
