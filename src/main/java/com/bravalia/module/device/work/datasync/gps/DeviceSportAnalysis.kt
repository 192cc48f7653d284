/*
 * Parses binary sport files from a device into record objects: a summary file through
 * analysisSport, and segment, heart-rate, pace and track files through the V1 parsers. Every
 * parser opens the file read-only, seeks to fixed header offsets and builds each multi-byte field
 * by reversing its bytes before BleUtil.bytesToInt. The V1 parsers share one layout: a 2-byte
 * version at offset 8 that must equal the caller's version, a 4-byte value at 20 returned as
 * totalDistance, an entry count at 28, and fixed-size entries packed from offset 128. Each parser
 * closes its file in a finally block and shares no state with the others.
 */
package com.bravalia.module.device.work.datasync.gps

import com.blankj.utilcode.util.CloseUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.NumberUtils
import com.romilia.module.device.work.dataSync.gps.HeartRate
import com.romilia.module.device.work.dataSync.gps.HrRecord
import com.romilia.module.device.work.dataSync.gps.Location
import com.romilia.module.device.work.dataSync.gps.LocusRecord
import com.romilia.module.device.work.dataSync.gps.Pace
import com.romilia.module.device.work.dataSync.gps.PaceRecord
import com.romilia.module.device.work.dataSync.gps.Segment
import com.romilia.module.device.work.dataSync.gps.SegmentRecord
import com.romilia.module.device.work.dataSync.gps.SportRecord
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.abs

/**
 * Holds no mutable state, so its methods can be called in any order; TAG is the only shared
 * member.
 */
object DeviceSportAnalysis {
    private const val TAG = "DeviceSportDataMgr"

    /**
     * Returns null for an empty path or a version mismatch; otherwise reads size 12-byte entries,
     * each holding distance (4 bytes), time (4), step (2) and heat (2).
     */
    @Throws(IOException::class)
    fun analysisSegmentV1(filePath: String, version: Int): SegmentRecord? {
        if (filePath.isEmpty()) {
            return null
        }
        // The file is opened before the try, so a constructor failure propagates as an IOException
        // and there is nothing to close.
        var randomAccessFile = RandomAccessFile(filePath, "r")
        try {
            val specifiedPoint = 8.toLong()
            randomAccessFile.seek(specifiedPoint)
            var bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val versionCode = BleUtil.bytesToInt(bytes.reversedArray())
            // Checked before any other field is read, so a file from another layout yields null
            // rather than misparsed numbers.
            if (versionCode != version) {
                LogUtils.w(
                    TAG,
                    "analysisSegmentV1 version mismatching version: $version, fileVersion:$versionCode"
                )
                return null
            }
            randomAccessFile.seek(20.toLong())
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val totalDistance = BleUtil.bytesToInt(bytes.reversedArray())
            randomAccessFile.seek(28.toLong())
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            // Drives the loop below; a count of zero or less gives a record with an empty list.
            val size = BleUtil.bytesToInt(bytes.reversedArray())
            val list: MutableList<Segment> = ArrayList()
            var i = 0
            while (i < size) {
                // Entries sit back to back from offset 128, so entry i = 3 starts at 128 + 3 * 12
                // = 164.
                randomAccessFile.seek((128 + i * 12).toLong())
                val segmentBuf = ByteArray(12)
                randomAccessFile.read(segmentBuf)

                var tmpBuf = ByteArray(4)
                segmentBuf.copyInto(tmpBuf, 0, 0, 4)
                val distance = BleUtil.bytesToInt(tmpBuf.reversedArray())

                tmpBuf = ByteArray(4)
                segmentBuf.copyInto(tmpBuf, 0, 4, 8)
                val time = BleUtil.bytesToInt(tmpBuf.reversedArray())

                tmpBuf = ByteArray(2)
                segmentBuf.copyInto(tmpBuf, 0, 8, 10)
                val step = BleUtil.bytesToInt(tmpBuf.reversedArray())

                tmpBuf = ByteArray(2)
                segmentBuf.copyInto(tmpBuf, 0, 10, 12)
                val heat = BleUtil.bytesToInt(tmpBuf.reversedArray())

                list.add(Segment(distance, time, step, heat))
                i++
            }
            return SegmentRecord(totalDistance, list)
        } finally {
            // Runs on every exit, including the early null return after a version mismatch.
            CloseUtils.closeIO(randomAccessFile)
        }
    }

    /**
     * Same header checks as analysisSegmentV1, plus average, maximum and minimum heart rate as
     * single bytes at offsets 32, 33 and 34; entries are 5 bytes, a 4-byte time then a 1-byte
     * rate.
     */
    @Throws(IOException::class)
    fun analysisHrV1(filePath: String, version: Int): HrRecord? {
        if (filePath.isEmpty()) {
            return null
        }
        var randomAccessFile = RandomAccessFile(filePath, "r")
        try {
            randomAccessFile.seek(8L)

            var bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val versionCode = BleUtil.bytesToInt(bytes.reversedArray())
            if (versionCode != version) {
                LogUtils.w(
                    TAG,
                    "analysisHrV1 version mismatching version: $version, fileVersion:$versionCode"
                )
                return null
            }
            randomAccessFile.seek(20L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val totalDistance = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(28L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val size = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(32L)

            bytes = ByteArray(1)
            randomAccessFile.read(bytes)
            // A single byte has no order to reverse, so it is passed to bytesToInt as read, as are
            // the next two fields and each entry's rate byte.
            val avgHr = BleUtil.bytesToInt(bytes)

            randomAccessFile.seek(33L)

            bytes = ByteArray(1)
            randomAccessFile.read(bytes)
            val maxHr = BleUtil.bytesToInt(bytes)

            randomAccessFile.seek(34L)

            bytes = ByteArray(1)
            randomAccessFile.read(bytes)
            val minHr = BleUtil.bytesToInt(bytes)

            val list: MutableList<HeartRate> = ArrayList()
            var i = 0
            while (i < size) {
                // With 5-byte entries, entry i = 2 starts at 128 + 2 * 5 = 138.
                randomAccessFile.seek((128 + i * 5).toLong())

                val segmentBuf = ByteArray(5)
                randomAccessFile.read(segmentBuf)
                var tmpBuf = ByteArray(4)
                segmentBuf.copyInto(tmpBuf, 0, 0, 4)
                val time = BleUtil.bytesToInt(tmpBuf.reversedArray())

                tmpBuf = ByteArray(1)
                segmentBuf.copyInto(tmpBuf, 0, 4, 5)
                val hr = BleUtil.bytesToInt(tmpBuf)

                list.add(HeartRate(time, hr))
                i++
            }
            return HrRecord(totalDistance, avgHr, maxHr, minHr, list)
        } finally {
            CloseUtils.closeIO(randomAccessFile)
        }
    }

    /**
     * Same header checks as analysisSegmentV1, plus average, maximum and minimum pace as 2-byte
     * fields at 32, 34 and 36; entries are 10 bytes holding distance (4), time (4) and pace (2).
     */
    @Throws(IOException::class)
    fun analysisPaceV1(filePath: String, version: Int): PaceRecord? {
        if (filePath.isEmpty()) {
            return null
        }
        var randomAccessFile = RandomAccessFile(filePath, "r")
        try {
            randomAccessFile.seek(8L)

            var bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val versionCode = BleUtil.bytesToInt(bytes.reversedArray())
            if (versionCode != version) {
                LogUtils.w(
                    TAG,
                    "analysisPaceV1 version mismatching version: $version, fileVersion:$versionCode"
                )
                return null
            }
            randomAccessFile.seek(20L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val totalDistance = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(28L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val size = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(32L)

            bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val avgPace = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(34L)

            bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val maxPace = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(36L)

            bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val minPace = BleUtil.bytesToInt(bytes.reversedArray())

            val list: MutableList<Pace> = ArrayList()
            var i = 0
            while (i < size) {
                // Entry i = 4 starts at 128 + 4 * 10 = 168.
                randomAccessFile.seek((128 + i * 10).toLong())

                // Here tmpBuf holds the whole entry and segmentBuf each field, the reverse of how
                // the segment and heart-rate loops use these names.
                var tmpBuf = ByteArray(10)
                randomAccessFile.read(tmpBuf)

                var segmentBuf = ByteArray(4)
                tmpBuf.copyInto(segmentBuf, 0, 0, 4)
                val distance = BleUtil.bytesToInt(segmentBuf.reversedArray())

                segmentBuf = ByteArray(4)
                tmpBuf.copyInto(segmentBuf, 0, 4, 8)
                val time = BleUtil.bytesToInt(segmentBuf.reversedArray())

                segmentBuf = ByteArray(2)
                tmpBuf.copyInto(segmentBuf, 0, 8, 10)
                val pace = BleUtil.bytesToInt(segmentBuf.reversedArray())

                list.add(Pace(distance, time, pace))
                i++
            }
            return PaceRecord(totalDistance, avgPace, maxPace, minPace, list)
        } finally {
            CloseUtils.closeIO(randomAccessFile)
        }
    }

    /**
     * Same header checks as analysisSegmentV1, plus a 4-byte duration at 56 and a 2-byte segment
     * value at 60; entries are 19 bytes, each producing a Location from a segment ID, a time
     * offset and signed latitude and longitude.
     */
    @Throws(IOException::class)
    fun analysisLocusV1(filePath: String, version: Int): LocusRecord? {
        if (filePath.isEmpty()) {
            return null
        }
        var randomAccessFile = RandomAccessFile(filePath, "r")
        try {
            randomAccessFile.seek(8L)

            var bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val versionCode = BleUtil.bytesToInt(bytes.reversedArray())
            if (versionCode != version) {
                LogUtils.w(
                    TAG,
                    "analysisLocusV1 version mismatching version: $version, fileVersion:$versionCode"
                )
                return null
            }
            randomAccessFile.seek(20L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val totalDistance = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(28L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val size = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(56L)

            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val duration = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(60L)

            bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val segment = BleUtil.bytesToInt(bytes.reversedArray())

            val list: MutableList<Location> = ArrayList()
            var i = 0
            while (i < size) {
                // Entry layout: segment ID at bytes 0 to 3, byte 4 unread, time offset at 5 to 6,
                // latitude flag, integer part and 4-byte fraction at 7 to 12, then the same three
                // longitude fields at 13 to 18.
                randomAccessFile.seek((128 + i * 19).toLong())

                var tmpBuf = ByteArray(19)
                randomAccessFile.read(tmpBuf)

                var segmentBuf = ByteArray(4)
                tmpBuf.copyInto(segmentBuf, 0, 0, 4)
                val segmentID = BleUtil.bytesToInt(segmentBuf.reversedArray())

                segmentBuf = ByteArray(2)
                tmpBuf.copyInto(segmentBuf, 0, 5, 7)
                val timeOffset = BleUtil.bytesToInt(segmentBuf.reversedArray())

                // A flag byte of 1 marks a negative coordinate
                val latitudeFlag = tmpBuf[7].toInt() == 1
                // Read as unsigned, so the integer part ranges over 0 to 255 and never carries a
                // sign.
                val latitudeIntPart = tmpBuf[8].toUByte().toInt()
                var tmp = ByteArray(4)
                tmpBuf.copyInto(tmp, 0, 9, 13)
                var latitudeLatPart = BleUtil.bytesToInt(tmp.reversedArray())

                // The sign comes only from the flag byte, so a negative raw fraction is folded to
                // its magnitude before it is joined to the integer part.
                latitudeLatPart = abs(latitudeLatPart)
                // With integer part 22 and fraction 5432100 the text is "22.05432100", giving
                // 22.054321, and a flag of 1 then makes it -22.054321.
                var latitude = toDouble(latitudeIntPart, latitudeLatPart)
                if (latitudeFlag) {
                    latitude = -latitude
                }

                // Decoded exactly like the latitude, six bytes further into the entry.
                val longitudeFlag = tmpBuf[13].toInt() == 1
                val longitudeIntPart = tmpBuf[14].toUByte().toInt()
                tmp = ByteArray(4)
                tmpBuf.copyInto(tmp, 0, 15, 19)
                var longitudeLatPart = BleUtil.bytesToInt(tmp.reversedArray())
                longitudeLatPart = abs(longitudeLatPart)
                var longitude = toDouble(longitudeIntPart, longitudeLatPart)
                if (longitudeFlag) {
                    longitude = -longitude
                }

                list.add(Location(segmentID, timeOffset, latitude, longitude))
                i++
            }
            return LocusRecord(totalDistance, duration, segment, list)
        } finally {
            CloseUtils.closeIO(randomAccessFile)
        }
    }

    /**
     * Unlike the V1 parsers it neither rejects an empty path nor checks a version; it returns the
     * version read at offset 8 inside the record, together with header totals and the file names
     * listed in 64-byte entries from offset 128.
     */
    @Throws(IOException::class)
    fun analysisSport(filePath: String): SportRecord {
        val randomAccessFile = RandomAccessFile(filePath, "r")
        try {
            var bytes: ByteArray

            randomAccessFile.seek(8L)
            bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            val version = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(18L)
            bytes = ByteArray(2)
            randomAccessFile.read(bytes)
            // Only two bytes wide, unlike the 4-byte fields that follow from offset 20 to 40.
            val dataTime = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(20L)
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val recordId = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(24L)
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val startTimestamp = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(28L)
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val size = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(32L)
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val totalDistance = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(36L)
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val duration = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(40L)
            bytes = ByteArray(4)
            randomAccessFile.read(bytes)
            val totalStep = BleUtil.bytesToInt(bytes.reversedArray())

            randomAccessFile.seek(44L)
            bytes = ByteArray(1)
            randomAccessFile.read(bytes)
            // A one-byte array is unchanged by reversal, so this matches the unreversed
            // single-byte reads in analysisHrV1.
            val heat = BleUtil.bytesToInt(bytes.reversedArray())

            // Each name stays empty when no entry of its type is present.
            var hr = ""
            var hrSample = ""
            var pace = ""
            var map = ""
            var mapSample = ""

            val offset = 128
            val len = 64

            // Each entry: one type byte followed by a zero-padded file name
            for (i in 0 until size) {
                // With 64-byte entries, entry i = 2 starts at 128 + 2 * 64 = 256.
                randomAccessFile.seek((offset + i * len).toLong())
                bytes = ByteArray(len)
                randomAccessFile.read(bytes)
                val type = bytes[0]
                val value = ByteArray(len - 1)
                bytes.copyInto(value, 0, 1, len)
                // A type outside 1 to 5 is skipped, and if two entries share a type the later one
                // wins.
                when (type.toInt()) {
                    1 -> hr = getFileName(value)
                    2 -> hrSample = getFileName(value)
                    3 -> pace = getFileName(value)
                    4 -> map = getFileName(value)
                    5 -> mapSample = getFileName(value)
                }
            }
            return SportRecord(
                dataTime,
                recordId,
                startTimestamp,
                totalDistance,
                duration,
                totalStep,
                heat,
                hr,
                hrSample,
                pace,
                map,
                mapSample,
                version
            )
        } finally {
            CloseUtils.closeIO(randomAccessFile)
        }
    }

    /**
     * Builds the name from every non-zero byte, not only from those before the first zero, and
     * maps each byte as an unsigned value from 0 to 255 to the char with that code.
     */
    private fun getFileName(arr: ByteArray): String {
        val name = StringBuilder()
        for (c in arr) {
            if (c.toInt() != 0) {
                // toUByte keeps bytes 128 to 255 from becoming negative codes; for example the
                // bytes 'h', 'r', 0, 0 give "hr".
                name.append(Char(c.toUByte().toInt()))
            }
        }
        return name.toString()
    }

    // Joins the integer part with the fraction zero-padded or cut to 8 digits
    private fun toDouble(intPart: Int, latPart: Int): Double {
        // The digits of latPart become the text after the decimal point, so a fraction of 5
        // becomes "00000005" and yields intPart plus 0.00000005.
        var latStr = latPart.toString()
        val latLen = 8
        val diff = latLen - latStr.length
        // A diff of zero means exactly eight digits, used unchanged.
        if (diff >= 0) {
            for (i in 0 until diff) {
                latStr = "0$latStr"
            }
        } else {
            // A fraction longer than eight digits keeps only its first eight, so 123456789 becomes
            // "12345678" and its last digit is lost.
            latStr = latStr.substring(0, latLen)
        }
        val numStr = "$intPart.$latStr"
        // The number is joined and parsed as text, so the integer part and the padded fraction are
        // combined without floating-point arithmetic.
        return NumberUtils.parseDouble(numStr)
    }
}
