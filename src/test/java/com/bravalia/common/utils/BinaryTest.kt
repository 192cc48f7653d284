/*
 * Pins the byte and number helpers against worked values. It covers BleUtil's CRC, integer
 * packing, array joining and slicing and hex, ByteUtils hex strings, and NumberUtils rounding and
 * parsing.
 */
package com.bravalia.common.utils

import com.bravalia.common.temp.BleUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class BinaryTest {

    @Test
    fun bleUtilCrcIntegersAndRepeatBits() {
        // CRC-16/CCITT-FALSE check value.
        assertEquals(0x29B1, BleUtil.crcTable("123456789".toByteArray()))
        // An empty input returns the CRC's initial value 0xFFFF unchanged.
        assertEquals(0xFFFF, BleUtil.crcTable(ByteArray(0)))
        // Bytes are read big-endian: 0x01, 0x2C is 256 + 44 = 300.
        assertEquals(300, BleUtil.bytesToInt(byteArrayOf(0x01, 0x2C)))
        assertEquals(0xFFFFFFFF.toInt(), BleUtil.bytesToInt(BleUtil.intToBytes(-1)))
        // Eight bytes, big-endian, so 256 sets only byte 6 to 1.
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0, 0, 1, 0), BleUtil.longToBytes(256))
        // Bytes are read unsigned: -1 becomes 255.
        assertEquals(listOf(255, 1), BleUtil.bytesToArrayList(byteArrayOf(-1, 1)))
        assertArrayEquals(byteArrayOf(1, 2, 3), BleUtil.addBytes(byteArrayOf(1), byteArrayOf(2, 3)))
        // subBytes takes a start and a length: two bytes from index 1.
        assertArrayEquals(byteArrayOf(2, 3), BleUtil.subBytes(byteArrayOf(1, 2, 3, 4), 1, 2))
        assertArrayEquals(byteArrayOf(0xAB.toByte(), 0x01), BleUtil.hexTobytes("ab 01"))
        assertEquals("AB01", BleUtil.bytesToHexStr(byteArrayOf(0xAB.toByte(), 0x01)))
        assertEquals(3, BleUtil.bit2Byte("00000011"))
        assertEquals(0x81, BleUtil.bit2Byte(HexUtils.byteToBit(0x81.toByte())))
        assertEquals("10000001", HexUtils.byteToBit(0x81.toByte()))
    }

    @Test
    fun byteUtilsHexStrings() {
        assertEquals("ff0a", ByteUtils.bytesToHexStr(byteArrayOf(-1, 10)))
        assertArrayEquals(byteArrayOf(-1, 10), ByteUtils.hexStringToBytes("FF0A"))
        assertEquals("OK", ByteUtils.hexStringToString("4f4b"))
        assertEquals(300, ByteUtils.convertNum("0000012c"))
        // Eight hex digits are read as a signed int, so ffffffff is -1.
        assertEquals(-1, ByteUtils.convertNum("ffffffff"))
        assertArrayEquals("é".toByteArray(Charsets.UTF_8), HexUtils.toByteArray("é"))
    }

    @Test
    fun numberUtilsRoundHalfUp() {
        // Rounding is half up: 1.005 gives 1.01 and 2.5 gives 3.
        assertEquals(1.01f, NumberUtils.formatNumber(1.005f, 2))
        assertEquals("2.50", NumberUtils.formatNumberToStr(2.5f, 2))
        assertEquals(3, NumberUtils.formatNumberToInt(2.5f))
        // Text that is not a number gives 0; surrounding spaces are trimmed before parsing.
        assertEquals(0, NumberUtils.parseInt("v1"))
        assertEquals(12, NumberUtils.parseInt(" 12 "))
    }
}
