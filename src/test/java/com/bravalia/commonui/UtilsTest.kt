/*
 * Checks the utility objects against worked values: unit conversions that depend on the stored
 * user's unit setting, duration and size text, id list search, chart axis and statistics,
 * splitting of long byte frames, and pinyin initials. The conversion test saves and then removes a
 * user through UserDao, so it starts and ends with no stored user.
 */
package com.bravalia.commonui

import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import com.bravalia.common.temp.BleUtil
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.PinyinUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun distancesConvertOnlyForImperialUsersWhileExplicitConversionsAlwaysDo() {
        // With no stored user Km2Mile and CM2Inch return their input unchanged: 10 stays 10 and
        // 170 stays 170.
        UserDao.removeUser()
        assertEquals(10f, UnitConvertUtils.Km2Mile(10f), 0.001f)
        assertEquals(170f, UnitConvertUtils.CM2Inch(170), 0.001f)
        // Unit 2 turns on the imperial results: 10 km gives 6.2137 miles and 170 cm gives 66.929
        // inches.
        UserDao.saveUser(UserModel().apply { unit = 2 })
        assertEquals(2, UnitConvertUtils.getUnit())
        assertEquals(6.2137f, UnitConvertUtils.Km2Mile(10f), 0.001f)
        assertEquals(66.929f, UnitConvertUtils.CM2Inch(170), 0.001f)
        assertEquals(328.084f, UnitConvertUtils.Meter2Foot(100f), 0.01f)
        // 60 kg gives exactly 132, that is 2.2 pounds per kilogram, with no tolerance.
        assertEquals(132f, UnitConvertUtils.kgToLb(60f), 0f)
        assertEquals(16.0934f, UnitConvertUtils.Mile2Km(10f), 0.001f)
        UserDao.removeUser()
    }

    @Test
    fun durationsSizesAndIdListsReadAsTheScreensShowThem() {
        // 3725 s is 1 h 2 min 5 s; the minute form counts all 62 minutes without hours, and 1536
        // KB over 1024 gives 1.50 with two decimals.
        assertEquals("01:02:05", CommonUtil.convertSecond(3725))
        assertEquals("62:05", CommonUtil.convertMinuteSecond(3725))
        assertEquals("1.50MB", CommonUtil.Kb2Mb(1536))
        // Entries are whole comma-separated items: "a" is not found in "ab,", and an empty id
        // matches nothing.
        assertTrue(CommonUtil.findIds("a,b,", "b"))
        assertFalse(CommonUtil.findIds("a,b,", ""))
        assertFalse(CommonUtil.findIds("ab,", "a"))
    }

    @Test
    fun axisValuesAndStatisticsComeFromTheData() {
        // getAxis(100, 5) gives six values from 0 to 100 in steps of 100 / 5 = 20.
        assertArrayEquals(floatArrayOf(0f, 20f, 40f, 60f, 80f, 100f), CommonUtil.getAxis(100, 5), 0f)
        // max, min, average and sum, zeros included
        assertArrayEquals(floatArrayOf(120f, 0f, 60f, 180f), CommonUtil.getMax_Min(false, floatArrayOf(60f, 0f, 120f)), 0f)
    }

    @Test
    fun longWatchFramesAreSplitIntoIndexedPieces() {
        // A 45-byte frame whose first byte is 0xAB, the other bytes being their own indexes.
        val frame = ByteArray(45) { it.toByte() }.also { it[0] = 0xAB.toByte() }
        val sent = BleUtil.handleMessageBytes(frame)
        // The first 20 bytes go as they are, then each piece is an index byte plus up to 19 bytes:
        // 20 + (1 + 19) + (1 + 6) = 47.
        assertEquals(20 + 20 + 7, sent.size)
        assertArrayEquals(frame.copyOfRange(0, 20), sent.copyOfRange(0, 20))
        assertEquals(0, sent[20].toInt())
        assertArrayEquals(frame.copyOfRange(20, 39), sent.copyOfRange(21, 40))
        assertEquals(1, sent[40].toInt())
        assertArrayEquals(frame.copyOfRange(39, 45), sent.copyOfRange(41, 47))
        // Short frames and other headers go out as they are.
        val short = byteArrayOf(0xAB.toByte(), 0, 1, 2)
        // A frame of 20 bytes or fewer, or one not starting with 0xAB, comes back with the same
        // contents.
        assertArrayEquals(short, BleUtil.handleMessageBytes(short))
        val other = ByteArray(30) { 5 }
        assertArrayEquals(other, BleUtil.handleMessageBytes(other))
    }

    @Test
    fun pinyinInitialsFollowThePronunciation() {
        // Each Chinese character gives its initial in capitals, and the Latin letter adds nothing.
        assertEquals("ZW", PinyinUtils.getFirstLetters("中a文"))
    }
}
