/*
 * Covers DeviceDao ordering and its choice of the current device, DeviceSettingDao defaults and
 * bit strings, DeviceInfoDao replacement by mac and byte decoding, and HomeCardManager cards per
 * device. Each test builds its state through the DAOs and reads it back. device() gives a
 * DeviceModel with a mac, a temporary flag and a supports list string.
 */
package com.bravalia.common.storage

import com.bravalia.common.storage.model.DeviceInfoModel
import com.bravalia.common.storage.model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {

    private fun device(mac: String, temp: Boolean = false, supports: String = "[7,5]") = DeviceModel().apply {
        this.mac = mac
        isTemp = temp
        this.supports = supports
    }

    @Test
    fun devicesAreStoredNewestFirstAndSyncKeepsTemporaryOnes() {
        assertNull(DeviceDao.getCurrentDevice())
        // Each added device goes to the front, so adding A, B, C gives C, B, A.
        DeviceDao.addDevice(device("A"))
        DeviceDao.addDevice(device("B", temp = true))
        DeviceDao.addDevice(device("C"))
        assertEquals(listOf("C", "B", "A"), DeviceDao.getDeviceList().map { it.mac })
        // Without a last mac the first device is the current one.
        assertEquals("C", DeviceDao.getCurrentDevice().mac)
        // A saved last mac overrides the first-in-list choice.
        DeviceDao.saveLastDeviceMac("A")
        assertEquals("A", DeviceDao.getCurrentDevice().mac)
        // 5 appears in the default supports [7,5] and 46 does not.
        assertTrue(DeviceDao.isSupport(5))
        assertFalse(DeviceDao.isSupport(46))

        // A, absent from the bound list, is dropped and temporary B stays. C keeps its place and
        // ends with isTemp false even though the synced copy is temporary, and the new D goes
        // last.
        DeviceDao.syncBindDevices(listOf(device("C", temp = true), device("D")))
        assertEquals(listOf("C", "B", "D"), DeviceDao.getDeviceList().map { it.mac })
        assertFalse(DeviceDao.getDevice("C").isTemp)
        // Every non-temporary device is removed, leaving only B.
        DeviceDao.removeCommonDevice()
        assertEquals(listOf("B"), DeviceDao.getDeviceList().map { it.mac })
    }

    @Test
    fun unknownDeviceSettingsAreCreatedWithDefaultsAndStored() {
        val settings = DeviceSettingDao.getDeviceSettingModel("M")
        // An unknown mac gets a fresh model with a 45 sedentariness interval and control bits
        // 00000011.
        assertEquals(45, settings.sedentarinessWarnInterval)
        assertEquals("00000011", DeviceSettingDao.getControlStr(settings))
        settings.walkWarnControl = 1
        settings.motionRecognitionSwitch = 1
        DeviceSettingDao.save(settings)
        val stored = DeviceSettingDao.getDeviceSettingModel("M")
        // walkWarnControl shows as the leftmost control bit and motionRecognitionSwitch in the
        // other string, and both survive save and reload.
        assertEquals("10000011", DeviceSettingDao.getControlStr(stored))
        assertEquals("00010000", DeviceSettingDao.getOtherStr(stored))
        // A null model gives all-zero control bits.
        assertEquals("00000000", DeviceSettingDao.getControlStr(null))
    }

    @Test
    fun deviceInfoIsReplacedByMacAndDecodesItsBytes() {
        DeviceInfoDao.save(DeviceInfoModel().apply { mac = "A"; byte11 = 2 })
        // The second save for mac A replaces the first, so the checks below read byte11 1 and
        // byte17 2.
        DeviceInfoDao.save(DeviceInfoModel().apply { mac = "A"; byte11 = 1; byte17 = 2 })
        val info = DeviceInfoDao.getDeviceInfoModel("A")
        assertTrue(info.analyzeByte11().isOta)
        assertFalse(info.isLicense)
        assertFalse(info.analyzeByte17().isHasConverse)
        assertTrue(info.analyzeByte17().isHasWeather)
        DeviceInfoDao.removeDeviceInfo("A")
        assertNull(DeviceInfoDao.getDeviceInfoModel("A"))
    }

    @Test
    fun homeCardsFollowTheDeviceSupportsAndSavedOrder() {
        DeviceDao.addDevice(device("A", supports = "[7,48]"))
        val cards = HomeCardManager.getInstance()
        assertEquals(listOf(0, 1, 7, 12), cards.getShowCards("A").map { it.type })
        val shown = cards.getShowCards("A")
        // A position of -1 moves card 0 to the hidden list once forceSave stores the order.
        shown[0].position = -1
        cards.forceSave("A", shown)
        assertEquals(listOf(1, 7, 12), cards.getShowCards("A").map { it.type })
        assertEquals(listOf(0), cards.getHideCards("A").map { it.type })
    }
}
