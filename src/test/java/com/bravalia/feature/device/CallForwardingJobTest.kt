/*
 * Checks call forwarding to the watch from the notify page. The Call switch is set, a ringing
 * phone-state intent goes straight to PhoneBroadcastReceiver, and the watch must record a
 * message-id-1 alert with the caller's number. With the switch off, the same call must add no
 * alert.
 */
package com.bravalia.feature.device

import android.content.Intent
import android.telephony.TelephonyManager
import com.bravalia.fit.remote.PhoneBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An incoming call reaches the connected watch as a 0x72 alert (message id 1) while its switch is on. */
@RunWith(RobolectricTestRunner::class)
class CallForwardingJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun incomingCallReachesTheWatchOnlyWhileItsSwitchIsOn() {
        val (watch, list) = WatchHost.openNotifyPage(app)
        val ringing = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100")
        WatchHost.switchRow(list, "Call", false)
        // Off, then on, so the switch really changes state whatever it held before.
        WatchHost.switchRow(list, "Call", true)
        PhoneBroadcastReceiver().onReceive(app, ringing)
        WatchHost.runUntil { WatchHost.alerts(watch).any { it.first == 1 } }
        assertEquals(1 to "5550100", WatchHost.alerts(watch).last())

        WatchHost.switchRow(list, "Call", false)
        val before = WatchHost.alerts(watch).size
        PhoneBroadcastReceiver().onReceive(app, ringing)
        // The sleep and one looper run give a late alert time to arrive before the count is
        // compared.
        Thread.sleep(500)
        WatchHost.runUntil { true }
        assertEquals(before, WatchHost.alerts(watch).size)
    }
}
