package com.bravalia.feature.device.setting

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.commonui.MyTitleBar
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost

/** The phone's contacts: each row answers the asked columns from the name and number in its path. */
class PhoneContacts : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(projection).apply {
            addRow(projection!!.map { if (it == ContactsContract.CommonDataKinds.Phone.NUMBER) uri.lastPathSegment else uri.pathSegments[0] })
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Contacts: each picked from the phone is listed, kept and sent to the watch with the others (count 0xa5, name 0xa2, number 0xa3). */
@RunWith(RobolectricTestRunner::class)
class ContactJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pickedContactReachesTheWatch() {
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val intent = Intent(app, ContactActivity::class.java).putExtra("mac", DeviceHost.WATCH_MAC)
        val (watch, page) = WatchHost.connectAndOpen(ContactActivity::class.java, intent)
        /** The user picks the phone's contact of that name and number. */
        fun pick(nameAndNumber: String) {
            page.requireViewById<MyTitleBar>(R.id.m_top_bar).tvMenu.performClick()
            val pick = shadowOf(page).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            val row = Uri.parse("content://${ContactsContract.AUTHORITY}/$nameAndNumber")
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(row))
        }
        pick("Ada/13800138000")

        WatchHost.runUntil(60) { watch.settings[0xa3] != null }
        assertEquals(listOf(0, 1), watch.settings[0xa5]!!.copyOfRange(6, 8).map { it.toInt() })
        assertEquals("Ada", String(watch.settings[0xa2]!!.copyOfRange(6, watch.settings[0xa2]!!.size)))
        assertEquals(11, watch.settings[0xa3]!![6].toInt())
        assertTrue(DeviceSettingDao.getDeviceSettingModel(DeviceHost.WATCH_MAC).contactJson.contains("13800138000"))

        // a second contact: the list goes again, each number after its name, up to the last contact's
        pick("Bob/13900139000")
        WatchHost.runUntil(60) { watch.settings[0xa3]!![5].toInt() == 1 }
        assertEquals(listOf(0, 2), watch.settings[0xa5]!!.copyOfRange(6, 8).map { it.toInt() })
        assertEquals("Bob", String(watch.settings[0xa2]!!.copyOfRange(6, watch.settings[0xa2]!!.size)))
    }
}
