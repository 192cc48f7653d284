/*
 * Compass view that turns itself against the device heading from the orientation sensor, while an
 * inner container is turned separately toward Mecca for a given location. The constructor inflates
 * the layout and registers the listener at once, so readings flow as soon as the view exists, and
 * stop() must be called to unregister it. Each accepted reading updates mAngle and azimuth,
 * animates from fromDegrees to azimuth, then stores azimuth as the next start.
 */
package com.bravalia.module.religion.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.bravalia.commponent.module.device.work.MeccaUtil
import com.bravalia.module.religion.databinding.ViewQiblaBinding
import kotlin.math.abs

class QiblaView : ConstraintLayout {

    /**
     * Last accepted heading in degrees, kept in -180..180; readings within 3 degrees of it are
     * dropped.
     */
    private var mAngle = 0f
    private var azimuth = 0f // 当前可见位置
    /**
     * Rotation the last animation ended at; the next animation starts here so turns are
     * continuous.
     */
    private var fromDegrees = 0f

    private var mSensor: Sensor? = null

    private lateinit var mBinding: ViewQiblaBinding

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)
    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(
        context,
        attrs,
        style
    ) {
        mBinding = ViewQiblaBinding.inflate(LayoutInflater.from(context), this, true)
        initSensor()
    }

    private fun initSensor() {
        val mSensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager//获取传感器服务
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        if (mSensor != null) mSensorManager.registerListener(
            sensorListener,
            mSensor,
            SensorManager.SENSOR_DELAY_UI
        )
        else LogUtils.i("initSensor accSensor is null")
    }

    private fun setDirection() {
        // Rotates around the view centre; fillAfter keeps the end angle after the 200 ms run,
        // otherwise the view would snap back.
        val ra = RotateAnimation(
            fromDegrees, azimuth,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        ra.duration = 200
        ra.fillAfter = true
        this.startAnimation(ra)
    }

    fun setLocation(longitude: Double, latitude: Double) {
        // Turns only the inner container, so the Mecca offset adds on top of the whole-view
        // rotation driven by the sensor.
        mBinding.clContainer.rotation = MeccaUtil.countMeccaDirectionAngle(longitude, latitude)
    }

    fun stop() {
        if (mSensor != null) {
            //sensor不为null时取消注册
            val mSensorManager = context.getSystemService(
                Context.SENSOR_SERVICE
            ) as SensorManager
            mSensorManager.unregisterListener(sensorListener, mSensor)
        }
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null && event.sensor.type == Sensor.TYPE_ORIENTATION) {
                // Folds the reading into -180..180, e.g. 350 becomes -10.
                var angle = event.values[0] % 360
                if (angle > 180) {
                    angle -= 360f
                } else if (angle < -180) {
                    angle += 360f
                }
                // Shortest signed change from the last heading: mAngle 179 and angle -179 give
                // -358, corrected to 2, which is then ignored as under 3 degrees.
                var delta = angle - mAngle
                if (delta > 180) {
                    delta -= 360f
                } else if (delta < -180) {
                    delta += 360f
                }
                if (abs(delta) < 3) return

                //计算正北偏差角度：
                mAngle = if (angle.isNaN()) 0f else angle
                // The view turns opposite to the heading so it keeps pointing the same real-world
                // way, e.g. heading 10 gives 350 and heading -10 gives 370, shifted by whole turns
                // to stay within half a turn of the last position.
                azimuth = 360 - mAngle
                while (azimuth - fromDegrees > 180) azimuth -= 360f
                while (azimuth - fromDegrees < -180) azimuth += 360f
                setDirection()
                // Must follow setDirection, which still needs the previous end angle as its start.
                fromDegrees = azimuth
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

}
