package com.bravalia.feature.device

import android.content.Intent
import android.provider.Telephony
import com.bravalia.fit.receiver.SmsReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An incoming SMS reaches the connected watch as a 0x72 alert (message id 3) while its switch is on. */
@RunWith(RobolectricTestRunner::class)
class SmsForwardingJobTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A GSM SMS-DELIVER PDU from 5550100 whose text is UCS-2. */
    private fun pdu(text: String): ByteArray {
        val body = text.toByteArray(Charsets.UTF_16BE)
        val head = byteArrayOf(0, 0x04, 7, 0x81.toByte(), 0x55, 0x05, 0x01, 0xF0.toByte(), 0, 0x08,
            0x62, 0x21, 0x51, 0x70, 0, 0, 0, body.size.toByte())
        return head + body
    }

    @Test
    fun incomingSmsReachesTheWatchWithItsSender() {
        val (watch, list) = WatchHost.openNotifyPage(app)
        WatchHost.switchRow(list, "Messages", false)
        WatchHost.switchRow(list, "Messages", true)
        val sms = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu("On my way")))
        SmsReceiver().onReceive(app, sms)
        WatchHost.runUntil { WatchHost.alerts(watch).any { it.first == 3 } }
        assertEquals(3 to "5550100:On my way", WatchHost.alerts(watch).last())
        // a long message comes in parts, and reaches the watch whole
        val parts = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu("Back "), pdu("at six")))
        SmsReceiver().onReceive(app, parts)
        WatchHost.runUntil { WatchHost.alerts(watch).size > 1 }
        assertEquals(3 to "5550100:Back at six", WatchHost.alerts(watch).last())
    }
}
