package com.bravalia.feature.sport.map

import android.graphics.Bitmap

import androidx.viewbinding.ViewBinding

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.feature.sport.trail.DynamicCallback

/**
 * description：所有详情的地图
 */
abstract class SportMapFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {

    //运动类型
    @set:JvmName("assignSportType")
    var sportType: Int = 256
    //分享作品
    @set:JvmName("assignShareLong")
    var isShareLong = false

    fun setSportType(type: Int) {
        sportType = type
    }

    fun setShareLong(shareLong: Boolean) {
        isShareLong = shareLong
    }
    /**
     * Called with values such as sportType; 258 and 259 have their own trail icons in TrailUtils,
     * and every other value gets the default one.
     */
    abstract fun initType(type: Int)

    abstract fun initLocations(list: ArrayList<List<LocationEntity>>)

    abstract fun initSportTrail(list: ArrayList<List<LocationEntity>>)

    //重置运动轨迹
    abstract fun resetTrail()

    //刷新地图
    abstract fun refreshMap(list: ArrayList<List<LocationEntity>>)

    abstract fun refreshCustomMap(customType: Int)
    //km数字列表
    @set:JvmName("assignKmNumberList")
    var kmNumberList = emptyList<Int>()

    fun setKmNumberList(list: List<Int>) {
        kmNumberList = list
    }
    abstract fun resetOffset(offsetY: Int)
    @set:JvmName("assignCustomType")
    var customType = -1

    fun setCustomType(type: Int) {
        customType = type
    }
    /**
     * The result comes back through the callback, so callers must not assume the zoom is ready
     * when this returns.
     */
    abstract fun preLoadTrailZoom(callback: BaseCallback<Boolean>)

    /**
     * The bitmap is delivered asynchronously through the callback, not returned.
     */
    abstract fun getMapBitmap( callback: BaseCallback<Bitmap>)

    /**
     * Calling it with no argument moves without animation.
     */
    abstract fun resetLocation(
        isAnim: Boolean = false)


    /**
     * 开始启动动画
     */
    abstract fun startDynamicAnim(callback: DynamicCallback?, maxSpeedEntity: SportSpeedEntity?,
                                  maxHeartEntity: SportHeartEntity?, maxStepEntity: SportStepFrequencyEntity?)


    /**
     * 暂停动画
     */
    abstract fun stopDynamicAnim()

    /**
     * 恢复暂停动画
     */
    abstract fun resumeDynamicAnim()

}
