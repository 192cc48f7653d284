package com.bravalia.feature.device.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.storage.UserDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Wallet codes: the AliPay pay code kept for the user (as a picture read earlier stored it) is
 * shown and sent to the watch (0xa8, type 7, the code over several packets), which answers that
 * it is bound.
 */
@RunWith(RobolectricTestRunner::class)
class WalletQrJobTest {

    @Test
    fun payCodeReachesTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        val watch = WatchHost.connectBoundWatch(app)
        val code = "https://qr.alipay.com/fkx19731xyzpaycode0042"
        PreferencesUtils.putString("qrCode_" + UserDao.getUid() + "_AliPay", code)

        val list = Robolectric.buildActivity(QrListActivity::class.java, Intent(app, QrListActivity::class.java).putExtra("type", 0)).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.m_recycler_view)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1500)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.ll_main).performClick() // AliPay
        val set = Robolectric.buildActivity(SetQrActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, set.requireViewById<View>(R.id.iv_qr).visibility)

        set.requireViewById<View>(R.id.btn_next).performClick()
        WatchHost.runUntil(60) { watch.qrCodes[7] != null }
        assertEquals(code, watch.qrCodes[7])
        // the watch's answer (bound) is shown
        WatchHost.runUntil(30) {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.qr_is_bind)
        }
    }
}
