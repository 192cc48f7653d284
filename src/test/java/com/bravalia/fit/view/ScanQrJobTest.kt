package com.bravalia.fit.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.CacheManager
import com.bravalia.feature.sport.activity.SportListActivity
import com.bravalia.fit.R
import com.bravalia.fit.StartSteps
import com.bravalia.fit.StartSteps.app
import com.bravalia.fit.StartSteps.idle
import com.bravalia.fit.StartSteps.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's top "+" scan: the scan screen hands its decoded text back and QRHandler opens the page it names. */
@RunWith(RobolectricTestRunner::class)
class ScanQrJobTest {

    @Test
    fun theScannedCodeOpensThePageItNames() {
        StartSteps.signIn()
        CacheManager.saveInt("lastHomeType", 0)
        StartSteps.bluetoothOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // "+" drops the menu; its first entry is the scan.
        main.findViewById<View>(R.id.iv_add)!!.performClick()
        val menu = ShadowDialog.getLatestDialog()!!.findViewById<RecyclerView>(R.id.rv_dialog)!!
        menu.measure(0, 0); menu.layout(0, 0, 1000, 1000)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(MyCaptureActivity::class.java.name, scan.intent.component!!.className)

        // The scan screen opens under its title; what it decodes goes back as SCAN_RESULT (the camera
        // is a stand-in that sees no code, and Robolectric's MediaStore gives album pictures no pixels).
        val capture = Robolectric.buildActivity(MyCaptureActivity::class.java, scan.intent).setup().get()
        assertEquals(main.getString(R.string.device_tianjiashebei), capture.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertTrue(listOf(R.id.backImg, R.id.imgBtn).all { capture.findViewById<ImageView>(it)!!.run { drawable != null && width > 0 } })
        val decoded = Intent().putExtra("SCAN_RESULT", "https://qr.example/s?version=v2.0&app_id=Sports&type=data")

        shadowOf(app).clearNextStartedActivities()
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, decoded)
        assertEquals(SportListActivity::class.java.name, nextScreen().component!!.className)
    }
}
