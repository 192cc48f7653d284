package com.bravalia.fit.view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.commponent.module.temp.QRHandler
import com.bravalia.feature.device.connect.DeviceConnectActivity
import com.bravalia.feature.health.heart.HeartActivity
import com.bravalia.fit.R
import com.bravalia.fit.StartSteps
import com.bravalia.fit.view.app.help.EditHelpActivity
import com.bravalia.module.h5.H5ContainerActivity
import com.bravalia.fit.StartSteps.app
import com.bravalia.fit.StartSteps.idle
import com.bravalia.fit.StartSteps.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** How QRHandler reads a scanned text: a v2.0 link routed by app_id and type, or a device's code. */
@RunWith(RobolectricTestRunner::class)
class QRHandlerRulesTest {

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The page the scanned text opens, or null. */
    private fun scan(text: String): Intent? {
        QRHandler.analysis(host, ActivityResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text)))
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private fun toast(): String = texts(ShadowToast.getLatestToast().view).last()

    @Test
    fun v2LinksOpenTheirPageOnlyForTheExpectedType() {
        assertEquals(HeartActivity::class.java.name, scan("https://qr.example/s?version=v2.0&app_id=HR&type=data")!!.component!!.className)
        assertNull(scan("https://qr.example/s?version=v2.0&app_id=HR&type=main"))
        assertNull(scan("https://qr.example/s?version=v2.0&app_id=Common&type=data"))
        assertEquals(app.getString(R.string.tip73), toast())
        // The watch's own pages need that watch connected, whatever the type.
        assertNull(scan("https://qr.example/s?version=v2.0&app_id=Call&type=contacts&Mac=AA:00:00:00:00:09"))
        assertEquals("当前未绑定该设备，请前往绑定再进行操作", toast())
    }

    @Test
    fun aDeviceCodeOpensTheConnectPageUnlessTheDeviceIsBound() {
        StartSteps.bluetoothOn()
        // A '+' in the name stays a '+'.
        val connect = scan("https://qr.example/d?Mac=AA:00:00:00:00:07&Name=Fit+Pro")!!
        assertEquals(DeviceConnectActivity::class.java.name, connect.component!!.className)
        assertEquals("AA:00:00:00:00:07", connect.getStringExtra("mac"))
        assertEquals("Fit+Pro", connect.getStringExtra("bleName"))
        assertTrue(connect.getBooleanExtra("isScan", false))
        // So does a JSON code's, and a name holding "tag" does not make it a help code.
        assertEquals("Fit+Vintage", scan("""{"mac":"AA:00:00:00:00:06","name":"Fit+Vintage"}""")!!.getStringExtra("bleName"))

        DeviceDao.addDevice(DeviceModel().apply { mac = "AA:00:00:00:00:08"; productId = 0; isTemp = false })
        assertNull(scan("""{"mac":"AA:00:00:00:00:08","name":"Fit"}"""))
        assertEquals(app.getString(R.string.tip_1111_1), toast())
    }

    @Test
    fun aGuideCodeOpensTheHelpPageWhoseMenuOpensTheFeedbackPage() {
        val help = scan("https://qr.example/s?version=v2.0&app_id=Guide&type=CZZY&tag=CZ0000")!!
        assertEquals(H5ContainerActivity::class.java.name, help.component!!.className)
        val page = Robolectric.buildActivity(H5ContainerActivity::class.java, help).setup().get()
        page.mBinding.titleBar.findViewById<View>(com.bravalia.commonui.R.id.layout_menu_img)!!.performClick()
        assertEquals(EditHelpActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
