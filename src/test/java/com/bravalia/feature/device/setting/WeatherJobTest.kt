/*
 * The first test runs the weather path against the live backend. It registers a fresh user, grants
 * location, connects the watch, switches weather on and feeds one GPS fix. Once the 0x7e frame
 * arrives, it asks the backend for the same forecast to work out the expected byte. It then opens
 * the unit page from the weather page and checks the user-info frame and the stored user. The
 * other two tests build frames straight from the watch service, with no page.
 */
package com.bravalia.feature.device.setting

import com.bravalia.module.ai.MainLooper
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.widget.SwitchCompat
import com.amap.api.location.AMapLocationClient
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.other.WeatherAllInfo
import com.bravalia.common.network.entity.other.WeatherDayModel
import com.bravalia.common.storage.UserDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Test
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost

/**
 * Weather push: switched on, the backend's weather for the phone's place reaches the watch (0x7e);
 * the temperature unit chosen from the same page is kept by the backend and sent in the user info (0x74).
 */
@RunWith(RobolectricTestRunner::class)
class WeatherJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun weatherAndUnitReachTheWatch() {
        // An address made from nanoTime keeps each run's registration apart from accounts made on
        // earlier runs.
        val user = MainLooper.awaitCall {
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}wx@mail.example", "22", "YOUR_PASSWORD", "150706", "1")).data
        }
        // The unit starts at 0, so the later tap on the unit page shows up as a change to 1.
        user.temperatureUnit = 0
        UserDao.saveUser(user)
        // The location library's privacy show and agree flags are set before the page creates its
        // location client.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val watch = WatchHost.connectBoundWatch(app)

        val intent = android.content.Intent(app, WeatherActivity::class.java).putExtra("mac", DeviceHost.WATCH_MAC)
        val page = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val switch = page.requireViewById<SwitchCompat>(R.id.m_switch)
        // Switching off first when already on means the next click always turns weather on. The
        // 0x7e entry is dropped in between, so the wait below sees only a frame sent after
        // switching on.
        if (switch.isChecked) switch.performClick()
        watch.settings.remove(0x7e)
        switch.performClick()
        // Waits until the page has asked for GPS updates, because a location simulated earlier
        // would reach no listener.
        WatchHost.runUntil(60) { shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).any() }
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.405; time = System.currentTimeMillis()
        })
        WatchHost.runUntil(60) { watch.settings[0x7e] != null }
        val day = MainLooper.awaitCall { RetrofitManager.getInstance().apiWeather.weatherAllInfo("52.52", "13.405").data.dailyVoList[0] }
        // Byte 7 is the first day's mean of max and min, made positive after integer division. For
        // example, max 3 and min -8 give -5 / 2 = -2, which is sent as 2.
        assertEquals(Math.abs((day.tempMax.toInt() + day.tempMin.toInt()) / 2), watch.settings[0x7e]!![7].toInt() and 0xff)

        page.requireViewById<android.view.View>(R.id.item_temperature).performClick()
        val unitPage = Robolectric.buildActivity(TemperatureUnitActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Clearing userInfo lets the wait below see only the frame sent after the unit tap.
        watch.userInfo = null
        unitPage.requireViewById<android.view.View>(R.id.ll_temperature).performClick()
        WatchHost.runUntil(60) { watch.userInfo != null }
        assertEquals(1, watch.userInfo!![12].toInt())
        assertEquals(1, UserDao.getUser().temperatureUnit)
    }

    /** The 0x7e frame holds seven days: a longer forecast sends its first seven. */
    @Test
    fun aForecastOfEightDaysSendsSeven() {
        // Day n has max and min both 10 + n, so each day's mean is its own index plus 10.
        val days = List(8) { WeatherDayModel(tempMax = "${10 + it}", tempMin = "${10 + it}") }
        val bytes = BleOrderManager.getWatchService().sendWeatherInfo(WeatherAllInfo(days)).bytes
        // The frame stays 20 bytes, and byte 19 is 16, the seventh day's mean (10 + 6). The eighth
        // day's 17 never appears.
        assertEquals(listOf(20, 16), listOf(bytes.size, bytes[19].toInt()))
    }
}

/** The city the weather is for, as WeatherManager sends it from the phone's place: a name longer than one packet. */
@RunWith(RobolectricTestRunner::class)
class WeatherCityJobTest {

    @Test
    fun cityNameReachesTheWatch() {
        val watch = WatchHost.connectBoundWatch()
        // The name goes through the device service directly, and the wait lasts until the watch
        // has joined every packet into one string.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCityName("Frankfurt am Main"))
        WatchHost.runUntil(30) { watch.city == "Frankfurt am Main" }
    }
}
