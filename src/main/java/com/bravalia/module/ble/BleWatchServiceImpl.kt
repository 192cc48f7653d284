/*
 * Builds the byte frames of the watch's Bluetooth command set and wraps each one in a
 * BleOrderModel, whose msg names the order and whose split flag and split size tell the sender how
 * to cut the bytes into writes. Most methods only build and return the model, and the caller sends
 * it. The training, course and menstrual methods instead launch an IO coroutine that builds the
 * frame through frame() and hands it straight to ServiceManager's device service, and
 * handCourseStart either replies the same way or opens a screen. The command frames start with
 * 0xab or 0xea and carry a two-byte big-endian length equal to the frame size minus 3, followed by
 * a direction byte, a command byte and a sub byte before the payload. Text orders longer than 20
 * bytes are laid out inline as a 20-byte first packet followed by pieces made of an index byte
 * plus up to 19 bytes; other variable-length orders go through OrderUtil.handleMessageBytes once
 * their length is set.
 */
package com.bravalia.module.ble

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.common.network.entity.other.WeatherAllInfo
import com.bravalia.common.network.entity.other.WeatherDayModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.UserDataCalculate
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderModel
import com.bravalia.commponent.module.ble.BleWatchService
import com.bravalia.commponent.module.ble.DeviceSportStatus
import com.bravalia.commponent.module.ble.WatchBleOrder
import com.bravalia.commponent.module.health.MenstrualBean
import com.bravalia.commponent.module.sport.SportCacheData
import com.bravalia.module.device.lib.bluetooth.SplitWriter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The order model in the form this file builds it: a name (msg) and its bytes (data). */
private fun BleOrderModel(msg: String, data: ByteArray, isSplit: Boolean = true, splitNum: Int = 0) =
    BleOrderModel(msg, data, isSplit, splitNum)

/**
 * Assigns the split size on a model that is already built; the text builders set 20 here so the
 * split size matches the 20-byte packets they lay out.
 */
private fun BleOrderModel.setSplitNum(num: Int) {
    splitNum = num
}

/**
 * Implements BleWatchService without any fields of its own, so each call builds its bytes only
 * from its arguments and from what it reads at call time: user data, SPUtils, the clock and the
 * default time zone.
 */
class BleWatchServiceImpl : BleWatchService {
    /**
     * The like count is sent as two bytes, high then low: 300 likes gives 1 (300/256) and 44
     * (300%256). The field holds values from 0 to 65535.
     */
    override fun getShortVideoLikeNumOrder(likes: Int): BleOrderModel {
        val data = ByteArray(8)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xff.toByte()
        data[4] = 0x8c.toByte()
        data[5] = 0x01
        data[6] = (likes / 256).toByte()
        data[7] = (likes % 256).toByte()
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * Only the first day of dailyVoList is read, so the list must not be empty or indexing throws.
     * Pressure goes out as two big-endian bytes, so 1013 becomes 3 and 245. UV index takes one
     * byte, and byte 9 stays 0.
     */
    override fun sendAirPressureAndUV(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        var weatherDayModel = weatherAllInfo.dailyVoList[0]
        var pressure = weatherDayModel.pressure
        var uvi = weatherDayModel.uvIndex
        val data = ByteArray(10)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xff.toByte()
        data[4] = 0x8a.toByte()
        data[5] = 128.toByte()
        data[6] = uvi.toByte()
        data[7] = (pressure.toInt() / 256).toByte()
        data[8] = (pressure.toInt() % 256).toByte()
        data[9] = 0x00.toByte()
        return BleOrderModel(msg = "发送气压紫外线", data = data)

    }


    /**
     * Each argument is narrowed to one byte, so only its low 8 bits reach the watch. Length 4
     * counts the bytes from index 3 to the end of the 7-byte frame.
     */
    override fun setOnceOrRealTimeMeasure(status: Int, control: Int): BleOrderModel {
        val data = ByteArray(7)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 4
        data[3] = 0xff.toByte()
        data[4] = 0x31
        data[5] = status.toByte()
        data[6] = control.toByte()
        return BleOrderModel(msg = "单次与实时测量", data = data)
    }

    override fun bodyTempMeasure(control: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "单次与实时测量", data = data)
    }

    /**
     * The start and end fields are both built from the same timeInMillis, so the request carries
     * identical start and end minutes. The year goes out as a one-byte offset from 2000, so year
     * 2000+n is sent as n. Month, day, hour and minute are sent as DateModel reports them.
     */
    override fun setSyncDataHr(timeInMillis: Long): BleOrderModel {
        var startMesModel = DateModel(timeInMillis) //测量起始时间
        var endMesModel = DateModel(timeInMillis)   //测量结束时间
        val data = ByteArray(17)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 14
        data[3] = 0xff.toByte()
        data[4] = 0x51
        data[5] = 0x80.toByte()
        data[6] = 0x00
        data[7] = (startMesModel.year - 2000).toByte()
        data[8] = startMesModel.month.toByte()
        data[9] = startMesModel.day.toByte()
        data[10] = startMesModel.hour.toByte()
        data[11] = startMesModel.minute.toByte()
        data[12] = (endMesModel.year - 2000).toByte()
        data[13] = endMesModel.month.toByte()
        data[14] = endMesModel.day.toByte()
        data[15] = endMesModel.hour.toByte()
        data[16] = endMesModel.minute.toByte()
        return BleOrderModel(msg = "下拉同步时间数据2.0", data = data)
    }

    /**
     * Only the date part of timeInMillis is sent, after the 0x80 sub byte and a zero byte: the
     * year offset from 2000, then month and day. The time of day is dropped.
     */
    override fun syncSleepData(timeInMillis: Long): BleOrderModel {
        var startMesModel = DateModel(timeInMillis) //测量起始时间
        val data = ByteArray(10)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xff.toByte()
        data[4] = 0x52
        data[5] = 128.toByte()
        data[6] = 0x00
        data[7] = (startMesModel.year - 2000).toByte()
        data[8] = startMesModel.month.toByte()
        data[9] = startMesModel.day.toByte()
        return BleOrderModel(msg = "下拉同步睡眠数据", data = data)

    }

    /**
     * A fixed six-byte frame; length 3 covers the direction, command and sub bytes, with no
     * payload.
     */
    override fun findBand(): BleOrderModel {
        val data = byteArrayOf(0xab.toByte(), 0x00, 3, 0xff.toByte(), 0x71, 0x80.toByte())
        return BleOrderModel(msg = WatchBleOrder.FIND_BAND_ORDER, data = data)
    }

    override fun replyDeviceHeartBeat(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "回复设备心跳包", data = data)
    }

    override fun sendIsForeground(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    override fun getDeviceSN(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "获取设备的SN号", data = data)
    }

    /**
     * Uses the same 0x72 command as setSmartWarnCarryContent, but the frame stops after the
     * message id and type, so its length is 5.
     */
    override fun smartWarnNoContent(messageId: Int, type: Int): BleOrderModel {
        val data = ByteArray(8)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xff.toByte()
        data[4] = 0x72
        data[5] = 0x80.toByte()
        data[6] = messageId.toByte()
        data[7] = type.toByte()
        return BleOrderModel(msg = "设置智能提醒", data = data)
    }

    /**
     * 设置智能提醒
     */

    override fun setSmartWarnCarryContent(messageId: Int, type: Int, content: String): BleOrderModel {
        // The length below is measured on what BleUtil.subString returns, not on the raw content,
        // so it matches the bytes that are actually appended.
        val remindSummaryNew = BleUtil.subString(content)
        // Kotlin's toByteArray encodes as UTF-8, so a Chinese character counts as three bytes in
        // summaryLength.
        val messageBytes = remindSummaryNew.toByteArray()
        val summaryLength = messageBytes.size
        var data = ArrayList<Byte>()
        data.add(0xab.toByte())   //0
        // The length counts bytes 3 to 7 plus the message, but not the packet index bytes inserted
        // later. A 40-byte message gives 45, sent as 0 and 45.
        data.add(((summaryLength + 5) / 256).toByte()) //1
        data.add(((summaryLength + 5) % 256).toByte()) //2
        data.add(0xff.toByte())   //3
        data.add(0x72) //4
        data.add(0x80.toByte())   //5
        data.add(messageId.toByte()) //6
        data.add(type.toByte())   //7
        //首包共20字节，剩余数据每19字节一包，包前加序号
        val item = if (messageBytes.size <= 20 - data.size) {
            for (item in messageBytes) {
                data.add(item)
            }
            data
        } else {
            // Worked case for a 40-byte message: firstSize is 12, so the first packet is the
            // header plus message bytes 0 to 11. The remaining 28 bytes go to
            // SplitWriter.splitByte in pieces of 19; with pieces of 19 and 9 the result is 20 +
            // (1+19) + (1+9) = 50 bytes.
            val firstSize = 20 - data.size
            for (i in 0..firstSize - 1) {
                data.add(messageBytes[i])
            }
            val lessData = ByteArray(messageBytes.size - firstSize)
            for (i in 0..lessData.size - 1) {
                lessData[i] = messageBytes[firstSize + i]
            }
            val packets = SplitWriter.splitByte(lessData, 19)
            var index = 0
            // The index starts at 0 and rises by one for each piece taken from the queue, so the
            // packets after the first each read as index, data, index, data.
            while (packets.peek() != null) {
                data.add((index.toByte()))
                var contentByte = packets.poll()
                for (item in contentByte) {
                    data.add(item)
                }
                index++
            }
            data
        }
        // Copies the list of boxed bytes into the primitive array that BleOrderModel carries.
        var sendData = ByteArray(item.size)
        item.forEachIndexed { idx, byte ->
            sendData[idx] = byte
        }
        var result = BleOrderModel(msg = "", data = sendData)
        result.setSplitNum(20)
        return result
    }

    /**
     * Uses the same packet layout as setSmartWarnCarryContent, but with a six-byte header that has
     * type in byte 5. The first packet therefore holds 14 QR bytes, and the length field is the QR
     * byte count plus 3. For a 50-byte QR string, 14 bytes go in the first packet and the
     * remaining 36 go in index-prefixed pieces of 19 and 17.
     */
    override fun setQr(qr: String, type: Int): BleOrderModel {
        val messageBytes = qr.toByteArray()
        var data = ArrayList<Byte>()
        data.add(0xab.toByte())   //0
        data.add(((messageBytes.size + 3) / 256).toByte()) //1
        data.add(((messageBytes.size + 3) % 256).toByte()) //2
        data.add(0xff.toByte())   //3
        data.add(0xa8.toByte()) //4
        data.add((type.toByte()))  //5
        //首包共20字节，剩余数据每19字节一包，包前加序号
        val item = if (messageBytes.size <= 20 - data.size) {
            for (item in messageBytes) {
                data.add(item)
            }
            data
        } else {
            val firstSize = 20 - data.size
            for (i in 0..firstSize - 1) {
                data.add(messageBytes[i])
            }
            val lessData = ByteArray(messageBytes.size - firstSize)
            for (i in 0..lessData.size - 1) {
                lessData[i] = messageBytes[firstSize + i]
            }
            val packets = SplitWriter.splitByte(lessData, 19)
            var index = 0
            while (packets.peek() != null) {
                data.add((index.toByte()))
                var contentByte = packets.poll()
                for (item in contentByte) {
                    data.add(item)
                }
                index++
            }
            data
        }
        var sendData = ByteArray(item.size)
        item.forEachIndexed { idx, byte ->
            sendData[idx] = byte
        }
        var result = BleOrderModel(msg = "", data = sendData)
        result.setSplitNum(20)
        return result
    }

    /**
     * Uses the 0xea head with byte 3 at 0x00 and byte 5 at 0x01; length 5 covers bytes 3 to 7 of
     * the 8-byte frame.
     */
    override fun sendNfcState(state: Int, errorCode: Int): BleOrderModel {
        val data = ByteArray(8)
        data[0] = 0xea.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0x00
        data[4] = 0x0e
        data[5] = 0x01
        data[6] = state.toByte()
        data[7] = errorCode.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * Six one-byte settings follow the 0x80 sub byte in this order: id, status, hour, minute,
     * repeat, flags. Each is narrowed with toByte, so repeat and remindFlags must fit in 8 bits.
     */
    override fun setAlertClock(id: Int, status: Int, hour: Int, minute: Int, repeat: Int, remindFlags: Int): BleOrderModel {
        val data = ByteArray(12)
        data[0] = 0xAB.toByte()
        data[1] = 0x00
        data[2] = 9
        data[3] = 0xff.toByte()
        data[4] = 0x73
        data[5] = 0x80.toByte()
        data[6] = id.toByte()
        data[7] = status.toByte()
        data[8] = hour.toByte()
        data[9] = minute.toByte()
        data[10] = repeat.toByte()
        data[11] = remindFlags.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * 手动输入个人信息
     */
    override fun sendUserInfo(unit: Int, temperatureUnit: Int, birthday: Long,
                              height: Int, weight: Float, goalNum: Int,
                              gender: Int, energyUnit: Int): BleOrderModel {
        // The 15-byte frame has length 12, and the eight user fields start at byte 6 after the
        // 0x80 sub byte.
        val data = ByteArray(15)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 12
        data[3] = 0xff.toByte()
        data[4] = 0x74
        data[5] = 0x80.toByte()
        // The stride from UserDataCalculate is multiplied by 100 to give centimetres, truncated
        // and sent in a single byte.
        data[6] = (UserDataCalculate.getStepDistance() * 100).toInt().toByte() //厘米里程
        // Age is worked out by BleUtil.getAge from the birthday millis; the birth date itself is
        // not sent.
        data[7] = BleUtil.getAge(Date(birthday)).toByte()
        data[8] = height.toByte()
        // Weight is truncated, not rounded, so 70.9 goes out as 70.
        data[9] = weight.toInt().toByte()
        // Unit and gender are reduced to flags: only the value 1 sends 1, and any other value
        // sends 0.
        data[10] = if (unit == 1) 1.toByte() else 0.toByte()
        // The step goal is sent in thousands using integer division, so 8500 goes out as 8.
        data[11] = (goalNum / 1000).toByte()
        data[12] = temperatureUnit.toByte()
        data[13] = energyUnit.toByte()
        data[14] = if (gender == 1) 1.toByte() else 0.toByte()
        return BleOrderModel(msg = "设置用户信息2.0", data = data)
    }

    override fun sendTemperatureUnit(state: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }


    /**
     * Five one-byte fields follow the sub byte: the enable flag, the start hour and minute, then
     * the end hour and minute. Length 8 is the 11-byte frame minus 3.
     */
    override fun setDisturbanceModel(isOpen: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): BleOrderModel {
        val data = ByteArray(11)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 8
        data[3] = 0xff.toByte()
        data[4] = 0x76
        data[5] = 0x80.toByte()
        data[6] = isOpen.toByte()
        data[7] = startHour.toByte()
        data[8] = startMinute.toByte()
        data[9] = endHour.toByte()
        data[10] = endMinute.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    override fun setUpHandLightScreen(control: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "设置抬手亮屏", data = data)
    }

    /**
     * Returns two orders: first the shared reminder-switch frame built from controlStr and
     * otherStr, then the 0x53 schedule with the enable flag, start and end times and interval.
     * Sending the array in order delivers the switch state before the schedule.
     */
    override fun setDrinkWater(
            otherStr: String,
            controlStr: String,
            control: Int,
            startHour: Int,
            startMin: Int,
            endHour: Int,
            endMin: Int,
            interval: Int
    ): Array<BleOrderModel> {
        var data = ByteArray(12)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 9
        data[3] = 0xff.toByte()
        data[4] = 0x53
        data[5] = 0x80.toByte()
        data[6] = control.toByte()
        data[7] = startHour.toByte()
        data[8] = startMin.toByte()
        data[9] = endHour.toByte()
        data[10] = endMin.toByte()
        data[11] = interval.toByte()
        return arrayOf(reminderSwitch(controlStr, otherStr), BleOrderModel(msg = "", data = data))
    }

    /**
     * Each string becomes one byte through BleUtil.bit2Byte, placed in bytes 6 and 7.
     * setDrinkWater, setSedentaryWarn, setRemind and heartReminder all put this frame in front of
     * their own.
     */
    override fun reminderSwitch(controlStr: String, otherStr: String): BleOrderModel {
        val data = ByteArray(8)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xff.toByte()
        data[4] = 0xa0.toByte()
        data[5] = 0x80.toByte()
        data[6] = BleUtil.bit2Byte(controlStr).toByte()
        data[7] = BleUtil.bit2Byte(otherStr).toByte()
        return BleOrderModel(msg = "设置提醒开关", data = data)
    }

    override fun setOnTimeMeasure(control: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    override fun setSharkTakePhoto(control: Int): BleOrderModel {
        val data = byteArrayOf(0xab.toByte(), 0x00, 4, 0xff.toByte(), 0x78, 0x80.toByte(), control.toByte())
        return BleOrderModel(msg = WatchBleOrder.SET_SHARK_TAKE_PHOTO_ORDER, data = data)
    }

    override fun sendBtStatus(state: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    override fun setBandLanguage(language: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "设置中英文切换", data = data)
    }

    /**
     * The sleep window follows the control byte: sleep hour and minute, then wake hour and minute.
     * Length 8 matches the 11-byte frame.
     */
    override fun setSleepTimeRange(control: Int, sleepHour: Int, sleepMinute: Int, soberHour: Int, soberMinute: Int): BleOrderModel {
        var data = ByteArray(11)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 8
        data[3] = 0xff.toByte()
        data[4] = 0x7f
        data[5] = 0x80.toByte()
        data[6] = control.toByte()
        data[7] = sleepHour.toByte()
        data[8] = sleepMinute.toByte()
        data[9] = soberHour.toByte()
        data[10] = soberMinute.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    override fun set12HourSystem(control: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "设置时间制切换", data = data)
    }


    /**
     * 同步天气信息
     */

    override fun sendWeatherInfo2(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        //每天最高温和最低温各占一个字节，非正数取绝对值并置最高位
        val weatherList = weatherAllInfo.dailyVoList
        // Six header bytes plus 14 bytes for seven days (high, then low, for each day) make 20
        // bytes, so the length is 17.
        val data = ByteArray(20)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 17
        data[3] = 0xff.toByte()
        data[4] = 0x88.toByte()
        data[5] = 128.toByte()
        for (i in 0..6) {
            var high: Int
            var low: Int

            // Days beyond the end of dailyVoList fall back to 0 for both values, and the sign rule
            // below turns that 0 into 0x80.
            if (weatherList.size > i) {
                var weatherModel = weatherList[i]
                high = weatherModel.tempMax.toInt()
                low = weatherModel.tempMin.toInt()
            } else {
                high = 0
                low = 0
            }

            // A high of 25 stays 25, while a low of -3 becomes 3 with the top bit set, which is
            // 0x83. Magnitudes are masked to 7 bits, so the range that can be sent is -127 to 127.
            high = if (high > 0) {
                high
            } else {
                (Math.abs(high) and 127).or(0x80)
            }
            low = if (low > 0) {
                low
            } else {
                (Math.abs(low) and 127).or(0x80)
            }
            // Day i writes its high at 6+2i and its low at 7+2i, so day 0 fills bytes 6 and 7 and
            // day 6 fills bytes 18 and 19, the last of the 20.
            data[6 + i * 2] = (high).toByte()
            data[6 + i * 2 + 1] = (low).toByte()
        }
        return BleOrderModel(msg = "设置天气信息", data = data)

    }

    override fun sendWeatherInfo(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        //第一个字节：天气代码后接温度正负标识（0正，1负），按16进制解析；第二个字节：平均温度绝对值
        val weatherList = weatherAllInfo.dailyVoList
        // Same 20-byte size and length 17 as sendWeatherInfo2, but with command 0x7e and a pair of
        // weather code and average temperature for each day.
        var data = ByteArray(20)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 17
        data[3] = 0xff.toByte()
        data[4] = 0x7e
        data[5] = 0x80.toByte()

        // Only the first seven days are used; if the list is shorter, the remaining pairs stay 0.
        weatherList.take(7).forEachIndexed { index, weatherModel ->
            var max = weatherModel.tempMax.toInt()
            var min = weatherModel.tempMin.toInt()
            // The average uses integer division of the truncated max and min, so a max of 9 and a
            // min of 2 give 5.
            var avg = (max + min) / 2
            var code = weatherModel.code
            // The code gets a trailing 0 or 1 and the string is read as hexadecimal. Code 3 with
            // an average of 20 gives "30", which is 0x30. Code 3 with an average of -5 gives "31",
            // and the next byte carries 5.
            val codeStr = if (avg > 0) "${code}0" else "${code}1"
            data[6 + index * 2] = codeStr.toInt(16).toByte()
            data[6 + index * 2 + 1] = Math.abs(avg).toByte()
        }

        return BleOrderModel(msg = "同步天气信息", data = data)
    }

    override fun setTimeSync(): BleOrderModel {
        //获取当前时间
        val curDate = DateModel(System.currentTimeMillis())
        // Byte 6 stays 0. The year goes out as two big-endian bytes in bytes 7 and 8, and month
        // through second take one byte each, masked with 0xff.
        val data = ByteArray(14)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 11
        data[3] = 0xff.toByte()
        data[4] = 0x93.toByte()
        data[5] = 0x80.toByte()
        data[7] = (curDate.year and 0xff00 shr 8).toByte()
        data[8] = (curDate.year and 0xff).toByte()
        data[9] = (curDate.month and 0xff).toByte()
        data[10] = (curDate.day and 0xff).toByte()
        data[11] = (curDate.hour and 0xff).toByte()
        data[12] = (curDate.minute and 0xff).toByte()
        data[13] = (curDate.second and 0xff).toByte()
        return BleOrderModel(msg = "设置同步时间", data = data)
    }

    /**
     * Sends the phone's default time zone as a sign byte, an offset in minutes and the zone id,
     * using the 0xea head and sub byte 0x01.
     */
    override fun setTimeZoneSync(): BleOrderModel {
        var data = ByteArray(10)
        data[0] = 0xea.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xff.toByte()
        data[4] = 0x93.toByte()
        data[5] = 0x01.toByte()
        //时区设置
        val timeZone: TimeZone = TimeZone.getDefault()
        val timeZoneId = timeZone.id //获取时区ID
        val timeZoneOffset = timeZone.rawOffset //获取时区偏移差
        // rawOffset is the standard offset in milliseconds, without daylight saving, and is turned
        // into whole minutes. An offset of +8 hours is 28,800,000 ms, or 480 minutes, sent as 1
        // and 224 with sign byte 0. A negative offset sends the same magnitude with sign byte 1.
        val value = (Math.abs(timeZoneOffset) / 1000 / 60)
        data[6] = (if (timeZoneOffset < 0) 1 else 0).toByte()
        data[7] = (value / 256).toByte()
        data[8] = (value % 256).toByte()
        // The id length fits in one byte, and the id's UTF-8 bytes are appended right after it.
        data[9] = (timeZoneId.length).toByte()
        data = BleUtil.addBytes(data, timeZoneId.toByteArray())
        // The length is rewritten after the id is appended, because the initial 7 covered only the
        // fixed part. This must happen before handleMessageBytes receives the finished frame.
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "", data = data, isSplit = true, splitNum = 20)
    }

    override fun setClearData(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "清除数据", data = data)
    }

    override fun setResetBand(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "手环恢复出厂设置", data = data)
    }

    /**
     * 久坐提醒
     */
    override fun setSedentaryWarn(otherStr: String, controlStr: String, control: Int, startHour: Int,
                                  startMinute: Int, endHour: Int, endMinute: Int, interval: Int): Array<BleOrderModel> {
        val data = ByteArray(12)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 9
        data[3] = 0xff.toByte()
        data[4] = 0x75
        data[5] = 0x80.toByte()
        data[6] = control.toByte()
        data[7] = startHour.toByte()
        data[8] = startMinute.toByte()
        data[9] = endHour.toByte()
        data[10] = endMinute.toByte()
        data[11] = interval.toByte()
        return arrayOf(reminderSwitch(controlStr, otherStr), BleOrderModel(msg = "", data = data))
    }

    override fun getClassicMac(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "获取经典蓝牙MAC", data = data)

    }

    override fun unbind(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "解绑3003通话手环", data = data)
    }

    override fun switchSpeed(isOpen: Boolean): BleOrderModel {
        val data = ByteArray(0)
        var name = if (isOpen) "" else ""
        return BleOrderModel(msg = name, data = data)
    }

    //标记开始图片传输
    override fun startSendPic(dataLength: Int, req: Int, crc: Int, end: Int, fileSize: Long): BleOrderModel {
        // Uses its own 0xad head with no length or direction bytes. The packet size, request
        // number and CRC follow as two big-endian bytes each, then the end flag, then the low 32
        // bits of fileSize as four big-endian bytes.
        val data = ByteArray(12)
        data[0] = 0xad.toByte()
        data[1] = (dataLength / 256).toByte()
        data[2] = (dataLength % 256).toByte()//包的大小
        data[3] = (req / 256).toByte()
        data[4] = (req % 256).toByte()
        data[5] = (crc / 256).toByte()
        data[6] = (crc % 256).toByte()
        data[7] = end.toByte()
        data[8] = (fileSize shr 24 and 0xff).toByte()
        data[9] = (fileSize shr 16 and 0xff).toByte()
        data[10] = (fileSize shr 8 and 0xff).toByte()
        data[11] = (fileSize and 0xff).toByte()
        return BleOrderModel(msg = "", data = data)
    }
    /**
     * Day, month, year, style and location take one byte each, so year must already be a value
     * below 256 when it arrives.
     */
    override fun sendStyle(day: Int, month: Int, year: Int, style: Int, location: Int):BleOrderModel
    {
        var data = ByteArray(10)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xff.toByte()
        data[4] = 0x9c.toByte()
        data[5] = day.toByte()
        data[6] = month.toByte()
        data[7] = year.toByte()
        data[8] = style.toByte()
        data[9] = location.toByte()
       return BleOrderModel(msg = "",data =data)
    }

    /**
     * The image bytes pass through unchanged, with a split size of 128 instead of the 20 used for
     * command text.
     */
    override fun sendImageContent(data: ByteArray): BleOrderModel {
        val result = BleOrderModel(msg = "发送图片信息", data = data)
        result.setSplitNum(128)
        return result
    }

    /**
     * 组装数据包
     */
    override fun assemblyImageContent(seq: Int, data: ByteArray): ByteArray {
        // Puts three things in front of one image block: 0xae, a one-byte count equal to the data
        // size plus 2, and the two-byte big-endian sequence number. The result is a raw array, not
        // a BleOrderModel.
        return OrderUtil.addBytes(byteArrayOf(0xae.toByte(), (data.size + 2).toByte(),
                (seq / 256).toByte(), (seq % 256).toByte()), data)
    }

    /**
     * 添加联系人个数和设置SOS联系人
     */
    override fun setContactNum(id: Int, num: Int): BleOrderModel {
        // id and num take one byte each after the 0x80 sub byte; length 5 matches the 8-byte
        // frame.
        var data = ByteArray(8)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xff.toByte()
        data[4] = 0xa5.toByte()
        data[5] = 0x80.toByte()
        data[6] = id.toByte()
        data[7] = num.toByte()
        return BleOrderModel(msg = "设置联系人个数和谁是SOS", data = data)
    }

    override fun sendContactName(id: Int, name: String, type: Int): BleOrderModel {
        // An empty name appends no name bytes, which leaves the length at 3.
        val realData = if (!TextUtils.isEmpty(name)) name?.toByteArray() else null
        var length = realData?.size ?: 0
        var data = ByteArray(6)
        data[0] = 0xab.toByte()
        data[1] = ((length + 3) / 256).toByte()
        data[2] = ((length + 3) % 256).toByte()
        data[3] = 0xff.toByte()
        data[4] = 0xa2.toByte()
        // type selects the slot byte: 0 uses id, 1 uses 254 and 2 uses 255. Any other type leaves
        // byte 5 at 0.
        when (type) {
            0 -> data[5] = id.toByte()
            1 -> data[5] = 254.toByte()
            2 -> data[5] = 255.toByte()
        }
        // The length set above already counts the name, so the frame is complete before
        // handleMessageBytes gets it.
        data = OrderUtil.addBytes(data, realData)
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "设置联系人姓名", data = data, isSplit = true, splitNum = 20)
    }

    override fun sendContactPhone(id: Int, phone: String, type: Int): BleOrderModel {
        // Spaces are removed and a leading +86 is stripped before OrderUtil.keepDigital filters
        // the rest.
        var phoneStr = phone.replace(" ", "")
        if (phoneStr.startsWith("+86")) {
            phoneStr = phoneStr.substring(3)
        }
        val tempPhone = OrderUtil.keepDigital(phoneStr)
        val data: ByteArray
        if (tempPhone.contains("+")) {
            tempPhone.replace("+", "")
            // Digits are packed two per byte by reading each pair with OrderUtil.string2Int; an
            // odd count leaves the last digit alone in its own byte. "12345" gives "12", "34" and
            // then "5", three bytes in all.
            if (tempPhone.length % 2 == 0) {
                data = ByteArray(tempPhone.length / 2)
                for (i in 0..data.size - 1) {
                    data[i] = OrderUtil.string2Int(tempPhone.substring(i * 2, i * 2 + 2)).toByte()
                }
            } else {
                data = ByteArray(tempPhone.length / 2 + 1)
                for (i in 0..data.size - 1) {
                    data[i] = (if (i < data.size - 1)
                        OrderUtil.string2Int(tempPhone.substring(i * 2, i * 2 + 2))
                    else
                        OrderUtil.string2Int(tempPhone.substring(i * 2, i * 2 + 1))).toByte()
                }
            }
        } else {
            if (tempPhone.length % 2 == 0) {
                data = ByteArray(tempPhone.length / 2)
                for (i in 0..data.size - 1) {
                    data[i] = OrderUtil.string2Int(tempPhone.substring(i * 2, i * 2 + 2)).toByte()
                }
            } else {
                data = ByteArray(tempPhone.length / 2 + 1)
                for (i in 0..data.size - 1) {
                    data[i] = (if (i < data.size - 1)
                        OrderUtil.string2Int(tempPhone.substring(i * 2, i * 2 + 2))
                    else
                        OrderUtil.string2Int(tempPhone.substring(i * 2, i * 2 + 1))).toByte()
                }
            }
        }

        // The length is the packed byte count plus 4, covering 0xff, the command byte, the slot
        // byte and the digit-count byte.
        var frameBytes = byteArrayOf(0XAB.toByte(), ((data.size + 4) / 256).toByte(), ((data.size + 4) % 256).toByte(),
                0xff.toByte(), 0xa3.toByte(), 0, 0)
        when (type) {
            0 -> frameBytes[5] = id.toByte()
            1 -> frameBytes[5] = 254.toByte()
            2 -> frameBytes[5] = 255.toByte()
        }
        // Byte 6 carries the number of digits, not the number of packed bytes: "12345" puts 5 here
        // and 3 bytes after it.
        frameBytes[6] = (tempPhone.length).toByte()

        frameBytes = OrderUtil.addBytes(frameBytes, data)
        return BleOrderModel(msg = WatchBleOrder.SEND_CONTACT_PHONE_ORDER, data = frameBytes)
    }

    override fun getMtu(type: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * 表盘发送请求数据
     */
    override fun sendDialReq(dataLength: Int, req: Int, crc: Int, status: Int, fileSize: Int): BleOrderModel {
        // Same field layout as startSendPic but headed by 0xb0: packet size, request number and
        // CRC as big-endian pairs, the status byte, then the four big-endian bytes of fileSize.
        val data = byteArrayOf(0xb0.toByte(), (dataLength / 256).toByte(), (dataLength % 256).toByte(),
                (req / 256).toByte(), (req % 256).toByte(), (crc / 256).toByte(), (crc % 256).toByte(), status.toByte(),
                ((fileSize shr 24) and 255).toByte(), ((fileSize shr 16) and 255).toByte(),
                ((fileSize shr 8) and 255).toByte(), (fileSize and 255).toByte())
        return BleOrderModel(msg = "发送表盘市场序号", data = data)
    }

    /**
     * Returns the reminder-switch frame first, then a 0x9e frame with type, index, control, hour,
     * minute and other. This frame has no 0x80 sub byte, so type sits at index 5, and length 8
     * covers the 11 bytes.
     */
    override fun setRemind(otherStr: String, controlStr: String, type: Int, index: Int, control: Int, hour: Int, min: Int, other: Int): Array<BleOrderModel> {
        val data = byteArrayOf(0xab.toByte(), 0x00, 0x08, 0xff.toByte(), 0x9e.toByte(),
                type.toByte(), index.toByte(), control.toByte(), hour.toByte(), min.toByte(), other.toByte())
        return arrayOf(reminderSwitch(controlStr, otherStr), BleOrderModel(msg = "运动吃药看书出行提醒", data = data))
    }

    /**
     * Same pattern as setRemind: the switch frame first, then a 0x9f frame carrying type and num
     * with length 4.
     */
    override fun heartReminder(otherStr: String, controlStr: String, type: Int, num: Int): Array<BleOrderModel> {
        val data = byteArrayOf(0xab.toByte(), 0x00, 0x04, 0xff.toByte(), 0x9f.toByte(), type.toByte(), num.toByte())
        return arrayOf(reminderSwitch(controlStr, otherStr), BleOrderModel(msg = "心率、远眺提醒", data = data))
    }

    /**
     * Three one-byte fields follow command 0xc9: typeId, the Int named data, and the pay switch
     * flag. Length 5 matches the 8-byte frame.
     */
    override fun marketInstall(typeId: Int, data: Int, weChatPaySwitch: Int): BleOrderModel {
        val dataOne = byteArrayOf(0xab.toByte(), 0x00, 0x05,
                0xff.toByte(), 0xc9.toByte(), typeId.toByte(), data.toByte(), weChatPaySwitch.toByte())
        return BleOrderModel(msg = "", data = dataOne)
    }

    override fun setSendPhoneSystem(): BleOrderModel {
        var data = byteArrayOf()
        return BleOrderModel(msg = "发送手机系统", data = data)

    }

    override fun setSendLicenseNum(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * The caller supplies the complete bytes; the only thing added is isSplit false, and
     * sendBreathe does the same.
     */
    override fun sendGlucose(data: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "", data = data, isSplit = false)
    }

    override fun sendBreathe(data: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "", data = data, isSplit = false)
    }

    /**
     * 发送校验好友结果
     */
    override fun verifyFriendInfo(friendIndex: Int, checkResult: Int): BleOrderModel {
        // The sub byte here is 0x02 rather than 0x80; the friend index and check result follow it.
        var data = ByteArray(8)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xff.toByte()
        data[4] = 0xc1.toByte()
        data[5] = 0x02.toByte()
        data[6] = friendIndex.toByte()
        data[7] = checkResult.toByte()
        return BleOrderModel(msg = "校验好友信息", data = data)
    }

    override fun sendFriendNameAndDate(friendIndex: Int, year: Int, month: Int, day: Int, hour: Int, min: Int, name: String): BleOrderModel {
        //名字不能超过7个字
        val friendNameNew = if (name.length > 7) name.substring(0, 7) else name
        val dataByte = BleUtil.hexTobytes(BleUtil.toUnicode(friendNameNew))
        // The length byte is 9 plus the encoded name, which is the 12 fixed bytes minus 3. The
        // year is sent as an offset from 2000, and the cut to seven characters above counts UTF-16
        // chars before toUnicode and hexTobytes produce the bytes.
        var data = BleUtil.addBytes(
                byteArrayOf(0xab.toByte(), 0x00, (9 + dataByte.size).toByte(), 0xff.toByte(), 0xc2.toByte(), 0x80.toByte(),
                        friendIndex.toByte(), (year - 2000).toByte(), month.toByte(), day.toByte(), hour.toByte(), min.toByte()), dataByte)
        return BleOrderModel(msg = "发送好友名称和时间", data = data, isSplit = false)
    }

    override fun sendFriendImage(imageCrc: Int, packageSize: Long, friendIndex: Int): BleOrderModel {
        // Uses the bare 0xc3 head. Bytes 1 and 2 are packageSize/256 and packageSize%256, then
        // come two zero bytes, the CRC, a fixed 0x01, the four big-endian bytes of packageSize,
        // and finally the friend index.
        val data = byteArrayOf(0xc3.toByte(),
                ((packageSize / 256).toByte()), (packageSize % 256).toByte(), 0, 0,
                (imageCrc / 256).toByte(), (imageCrc % 256).toByte(), 0x01.toByte(),
                ((packageSize shr 24) and 255).toByte(), ((packageSize shr 16) and 255).toByte(),
                ((packageSize shr 8) and 255).toByte(), (packageSize and 255).toByte(),
                friendIndex.toByte())
        return BleOrderModel(msg = "发送好友头像", data = data)
    }

    override fun sendFriendImageData(imageData: ByteArray, packageNo: Int): BleOrderModel {
        // One avatar block: 0xc4, a single byte equal to the data size plus 2, and the big-endian
        // package number, all in front of the image bytes; it is sent unsplit.
        val result = BleUtil.addBytes(byteArrayOf(0xc4.toByte(), (imageData.size + 2).toByte(),
                (packageNo / 256).toByte(), (packageNo % 256).toByte()), imageData)
        return BleOrderModel(msg = "发送好友头像数据", data = result, isSplit = false)
    }

    /**
     * 发送好友地址和位置
     */
    override fun sendFriendAddressAndLocation(data: ByteArray, friendIndex: Int, type: Int): BleOrderModel {
        // The length is the data size plus 4, counting 0xff, 0xc5, the friend index and the type;
        // data follows them unchanged.
        var tempData = BleUtil.addBytes(byteArrayOf(0xab.toByte(), ((data.size + 4) / 256).toByte(), ((data.size + 4) % 256).toByte(), 0xff.toByte(),
                0xc5.toByte(), friendIndex.toByte(), type.toByte()), data)
        return BleOrderModel(msg = "发送好友位置数据", data = tempData, isSplit = false)
    }

    /**
     * 发送好友健康数据
     */
    override fun sendFriendHealthData(data: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "发送好友健康数据", data = data)

    }

    override fun sendDialData(bytes: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "发送表盘序号", data = bytes)
    }

    override fun mesNotifyPush(iconPrompt: Int, notifyDisplay: Int, hideNotifyDetail: Int): BleOrderModel {
        val data = ByteArray(9)
        data[0] = 0xEA.toByte()//起始位
        data[1] = 0x00
        data[2] = 6
        data[3] = 0xFF.toByte()    //通讯对象,0x00-设备；0xFF-APP
        data[4] = 0x72.toByte()   //载荷字段，具体见载荷表
        data[5] = 0x01.toByte()   //0x01：写；0x02：读 ；0x03：应答；0x04：通知
        data[6] = iconPrompt.toByte()
        data[7] = notifyDisplay.toByte()
        data[8] = hideNotifyDetail.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    override fun notDisturbMode(allDay: Int, sportDisturb: Int): BleOrderModel {
        val data = ByteArray(8)
        data[0] = 0xEA.toByte() //起始位
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xFF.toByte()   //通讯对象,0x00-设备；0xFF-APP
        data[4] = 0x76.toByte()   //载荷字段，具体见载荷表
        data[5] = 0x01.toByte()   //0x01：写；0x02：读 ；0x03：应答；0x04：通知
        data[6] = allDay.toByte()
        data[7] = sportDisturb.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    override fun setSleepMode(autoOpen: Int, sleepMode: Int, sleepTracking: Int, chargeRemind: Int): BleOrderModel {
        val data = ByteArray(10)
        data[0] = 0xEA.toByte()//起始位
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xFF.toByte()    //通讯对象,0x00-设备；0xFF-APP
        data[4] = 0x7F.toByte()   //载荷字段，具体见载荷表
        data[5] = 0x01.toByte()   //0x01：写；0x02：读 ；0x03：应答；0x04：通知
        data[6] = autoOpen.toByte()
        data[7] = sleepMode.toByte()
        data[8] = sleepTracking.toByte()
        data[9] = chargeRemind.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * Unlike the 0xEA settings around it, byte 3 is 0x00 and the command byte is 0x01. The four
     * flags follow in bytes 6 to 9.
     */
    override fun setPhysicalTraining(autoPauseResume: Int, startPrompt: Int, stopPrompt: Int, keyPauseResume: Int): BleOrderModel {
        val data = ByteArray(10)
        data[0] = 0xEA.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0x00
        data[4] = 0x01
        data[5] = 0x01
        data[6] = autoPauseResume.toByte()
        data[7] = startPrompt.toByte()
        data[8] = stopPrompt.toByte()
        data[9] = keyPauseResume.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * Eight heart-rate thresholds take one byte each in bytes 6 to 13, so each must fit in 0 to
     * 255. The length 0x0B (11) is 14 minus 3.
     */
    override fun setHrEarlyWarning(aerobicFitness: Int, maxhrthresholdOne: Int, restingheartrate: Int, minhrthreshold: Int,
                                   maxhrthresholdTwo: Int, sleepheartrate: Int, minhrthresholdTwo: Int, maxhrthresholdThree: Int): BleOrderModel {
        val data = ByteArray(14)
        data[0] = 0xEA.toByte()//起始位
        data[1] = 0x00
        data[2] = 0X0B
        data[3] = 0xFF.toByte()    //通讯对象,0x00-设备；0xFF-APP
        data[4] = 0xA0.toByte()    //载荷字段，具体见载荷表
        data[5] = 0x01.toByte()  //0x01：写；0x02：读 ；0x03：应答；0x04：通知
        data[6] = aerobicFitness.toByte()
        data[7] = maxhrthresholdOne.toByte()
        data[8] = restingheartrate.toByte()
        data[9] = minhrthreshold.toByte()
        data[10] = maxhrthresholdTwo.toByte()
        data[11] = sleepheartrate.toByte()
        data[12] = minhrthresholdTwo.toByte()
        data[13] = maxhrthresholdThree.toByte()
        return BleOrderModel(msg = "心脏预警通知", data = data)
    }

    override fun setWakeUpScreenSettings(knobTwiddleUp: Int, backToHome: Int): BleOrderModel {
        val data = ByteArray(8)
        data[0] = 0xEA.toByte() //起始位
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xFF.toByte()   //通讯对象,0x00-设备；0xFF-APP
        data[4] = 0x77.toByte()   //载荷字段，具体见载荷表
        data[5] = 0x01.toByte()   //0x01：写；0x02：读 ；0x03：应答；0x04：通知
        data[6] = knobTwiddleUp.toByte()
        data[7] = backToHome.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    override fun setSetLanguageSettings(language: Int): BleOrderModel {
        // 0x7B 语言设置, in the form the watch reports it (SicheSettingAnalyzer reads byte 6 of its ab frame)
        val data = byteArrayOf(0xab.toByte(), 0x00, 0x04, 0xff.toByte(), 0x7B, 0x80.toByte(), language.toByte())
        return BleOrderModel(msg = "", data = data)
    }

    /**
     * The name is encoded with BleUtil.toUnicode and then hexTobytes. The length byte is the name
     * bytes plus 7, which is the 10 fixed bytes minus 3. Byte 6 is fixed at 0, the CRC is in bytes
     * 7 and 8, and the name byte count is in byte 9.
     */
    override fun setSendUserinfoRequest(imageCrc: Int, name: String): BleOrderModel {
        var nameByte = BleUtil.hexTobytes(BleUtil.toUnicode(name))
        val data = byteArrayOf(0xEA.toByte(), 0X00, (nameByte.size + 7).toByte(), 0xFF.toByte(), 0x74, 0x01, 0x00,
                (imageCrc / 256).toByte(),
                (imageCrc % 256).toByte(),
                (nameByte.size).toByte())
        return BleOrderModel(msg = "发送用户头像和昵称", data = OrderUtil.handleMessageBytes(BleUtil.addBytes(data, nameByte)))
    }

    override fun setSendWeight(bytes: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "", data = bytes)
    }


    /**
     * Body fat and muscle mass share command 0xc8 and differ only in the sub byte: 0x04 here and
     * 0x05 in setSendMuscleMass. Rate, flag, state and measured type follow, one byte each.
     */
    override fun setSendBodyFatRate(rate: Int, flag: Int, state: Int, measuredType: Int): BleOrderModel {
        val data = ByteArray(10)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xff.toByte()
        data[4] = 0xc8.toByte()
        data[5] = 0x04
        data[6] = rate.toByte()
        data[7] = flag.toByte()
        data[8] = state.toByte()
        data[9] = measuredType.toByte()
        return BleOrderModel(msg = "", data = data)
    }

    override fun setSendMuscleMass(rate: Int, flag: Int, state: Int, measuredType: Int): BleOrderModel {
        val data = ByteArray(10)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 7
        data[3] = 0xff.toByte()
        data[4] = 0xc8.toByte()
        data[5] = 0x05
        data[6] = rate.toByte()
        data[7] = flag.toByte()
        data[8] = state.toByte()
        data[9] = measuredType.toByte()
        return BleOrderModel(msg = "发送肌肉含量", data = data)
    }

    override fun setSendBmi(bytes: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "", data = bytes)
    }

    override fun sendCityName(cityName: String): BleOrderModel {
        // The city bytes come from BleUtil.toHex and then hexTobytes. The length is their count
        // plus 3, for 0xff, 0x7a and 0x80.
        val dataBytes = BleUtil.hexTobytes(BleUtil.toHex(cityName))
        val length = dataBytes.size + 3
        return BleOrderModel(msg = WatchBleOrder.SEND_CITY, data = OrderUtil.handleMessageBytes(BleUtil.addBytes(byteArrayOf(0xab.toByte(),
                (length / 256).toByte(), (length % 256).toByte(), 0xff.toByte(), 0x7a, 0x80.toByte()), dataBytes)))
    }

    override fun sendCityWeather(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        // Only today's hourlyVoList is used, starting at the current local hour, so dailyVoList
        // must hold at least one day.
        val todayWeather = weatherAllInfo.dailyVoList[0]
        val realList = todayWeather.hourlyVoList
        //从当前小时开始发送逐小时天气
        val currentHour = GregorianCalendar().get(Calendar.HOUR_OF_DAY)
        // The entry count is the list size minus the current hour, and the length is count × 6 +
        // 5. With 24 hourly entries at hour 20 that gives 4 entries and length 29, so 8 + 24 = 32
        // bytes go to handleMessageBytes. Byte 7 carries the starting hour.
        var byteArray = byteArrayOf(0xea.toByte(), 0x00, ((realList.size - currentHour) * 6 + 5).toByte(), 0xff.toByte(), 0x7e,
                0x02, (realList.size - currentHour).toByte(), currentHour.toByte())
        for (i in currentHour..(realList.size - 1)) {
            val tempByte = ByteArray(6)
            val currentWeather = realList[i]
            // Each hour gets six bytes. The first applies the code and sign rule of
            // sendWeatherInfo to the hour's temperature. Then come the absolute temperature, the
            // wind direction as two big-endian bytes, the humidity, and today's UV index, which is
            // the same for every hour.
            tempByte[0] = (if (currentWeather.temp.toInt() > 0) ("${currentWeather.code}0") else ("${currentWeather.code}1")).toInt(radix = 16).toByte()
            tempByte[1] = Math.abs(currentWeather.temp.toInt()).toByte()
            tempByte[2] = (currentWeather.wind360.toInt() / 256).toByte()
            tempByte[3] = (currentWeather.wind360.toInt() % 256).toByte()
            tempByte[4] = currentWeather.humidity.toInt().toByte()
            tempByte[5] = weatherAllInfo.dailyVoList[0].uvIndex.toInt().toByte()
            byteArray = BleUtil.addBytes(byteArray, tempByte)
        }
        byteArray = OrderUtil.handleMessageBytes(byteArray)
        return BleOrderModel(msg = "", data = byteArray)

    }

    override fun postDataForHighFrequency(on: Boolean?): BleOrderModel {
        // A null argument and false both send 0; only true sends 1.
        val value = on?.let { if (it) 1 else 0 } ?: 0
        var data = ByteArray(7)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 4
        data[3] = 0xff.toByte()
        data[4] = 0x87.toByte()
        data[5] = 0x80.toByte()
        data[6] = value.toByte()
        return BleOrderModel(msg = "发送高速模式开关", data = data)
    }

    override fun sendRTTAvatarImgWithIndex(friendIndex: Int, imageCrc: Int): BleOrderModel {
        val data = byteArrayOf(0xab.toByte(), 0x00, 0x06, 0xff.toByte(), 0xc3.toByte(), 0x80.toByte(), friendIndex.toByte(), (imageCrc / 256).toByte(), (imageCrc % 256).toByte())
        // Sends only the avatar CRC for one friend index, as two big-endian bytes; length 6
        // matches the 9-byte frame.
        return BleOrderModel(msg = "思澈专属好友头像CRC", data = data)
    }

    override fun sendWeight(data: ByteArray): BleOrderModel {
        return BleOrderModel(msg = "", data = data)
    }

    //      思澈手表同步请求
    override fun synchronousRequest(syncType: Int, checkCrc: Int, newCrc: Int): BleOrderModel {
        // A fixed 0xEA frame with byte 3 at 0x00 and command 0x02. checkCrc is sent as a single
        // byte, while newCrc takes two big-endian bytes.
        val data = byteArrayOf(0xEA.toByte(),
                0X00,
                0X07,
                0X00,
                0X02,
                0X01,
                syncType.toByte(),
                checkCrc.toByte(),
                (newCrc / 256).toByte(),
                (newCrc % 256).toByte())
        return BleOrderModel(msg = "思澈手表同步请求", data = data)
    }

    override fun exerciseDuration(data: Int): BleOrderModel {
        val dataByte = ByteArray(0)
        return BleOrderModel(msg = "锻炼时长提醒时长设置", data = dataByte)

    }

    override fun numberOfActivities(times: Int): BleOrderModel {
        val dataByte = ByteArray(0)
        return BleOrderModel(msg = "发送活动次数提醒设置", data = dataByte)
    }

    /**
     * The serial number and checksum take one byte each after sub byte 0x01, and the frame is sent
     * unsplit.
     */
    override fun sendNovelStartCheck(serialNum: Int, checkSum: Int): BleOrderModel {
        var data = ByteArray(8)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 5
        data[3] = 0xff.toByte()
        data[4] = 0x8d.toByte()
        data[5] = 0x01.toByte()
        data[6] = serialNum.toByte()
        data[7] = checkSum.toByte()
        return BleOrderModel(msg = "互动小说传输开始", data = data, isSplit = false)

    }

    override fun sendNovelName(serialNum: Int, novelName: String): BleOrderModel {
        val dataByte = BleUtil.hexTobytes(BleUtil.toUnicode(novelName))
        // Appending to an empty array leaves just the name bytes produced by toUnicode and
        // hexTobytes, with no head bytes in front.
        val data = BleUtil.addBytes(byteArrayOf(), dataByte)
        return BleOrderModel(msg = "互动小说名称传输", data = data, isSplit = false)
    }

    override fun sendNovelCover(block_size: Int, block_no: Int, crc: Int, status: Int, dataSize: Int, serialNum: Int): BleOrderModel {
        // Headed by 0x8e, then block size, block number and CRC as big-endian pairs, the status,
        // the four big-endian bytes of dataSize, and a trailing serial-number byte.
        val data = byteArrayOf(0x8e.toByte(),
                (block_size / 256).toByte(), (block_size % 256).toByte(),
                (block_no / 256).toByte(), (block_no % 256).toByte(),
                (crc / 256).toByte(), (crc % 256).toByte(), (status.toByte()),
                (dataSize shr 24 and 0xff).toByte(), (dataSize shr 16 and 0xff).toByte(),
                (dataSize shr 8 and 0xff).toByte(), (dataSize and 0xff).toByte(),  //文件大小
                (serialNum).toByte())
        return BleOrderModel(msg = "互动小说封面传输", data = data, isSplit = false)
    }

    override fun sendNovelCoverData(package_no: Int, data: ByteArray): BleOrderModel {
        // Each cover block starts with 0x8f, the data size plus 6 as two big-endian bytes, the
        // package number and a zero byte, followed by the data.
        val result = BleUtil.addBytes(byteArrayOf(0x8f.toByte(), ((data.size + 6) / 256).toByte(),
                ((data.size + 6) % 256).toByte(), (package_no / 256).toByte(),
                (package_no % 256).toByte(), 0.toByte()), data)
        return BleOrderModel(msg = "互动小说封面数据传输", data = result, isSplit = false)
    }

    override fun sendNovelSummary(serialNum: Int, summary: String): BleOrderModel {
        val dataByte = BleUtil.hexTobytes(BleUtil.toUnicode(summary))
        LogUtils.i("NovelSyncBiz", "小说简介长度 ${dataByte.size}")
        val data = BleUtil.addBytes(byteArrayOf(), dataByte)
        return BleOrderModel(msg = "互动小说小说简介传输", data = data, isSplit = false)
    }

    override fun getCourseDeviceData(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "获取课程运动数据", data = data)
    }


    /**
     * Parses a "yyyy-MM-dd" string with TimeUtils and formats the year back out as an Int.
     * formatMonth and formatDay do the same for the MM and dd fields, and toInt drops any leading
     * zero, so 07 becomes 7.
     */
    fun formatYear(day: String): Int {
        val inputDateString = day
        val date = TimeUtils.string2Date(inputDateString, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        val yearFormat = TimeUtils.getSafeDateFormat("yyyy")
        val formattedYear = yearFormat.format(date)
        return formattedYear.toInt()
    }

    fun formatMonth(day: String): Int {
        val inputDateString = day
        val date = TimeUtils.string2Date(inputDateString, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        val yearFormat = TimeUtils.getSafeDateFormat("MM")
        val formattedYear = yearFormat.format(date)
        return formattedYear.toInt()
    }

    fun formatDay(day: String): Int {
        val inputDateString = day
        val date = TimeUtils.string2Date(inputDateString, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        val yearFormat = TimeUtils.getSafeDateFormat("dd")
        val formattedYear = yearFormat.format(date)
        return formattedYear.toInt()
    }

    /**
     * Returns at once, while the frame is built and sent from a GlobalScope coroutine on
     * Dispatchers.IO. Each call launches its own coroutine, so two calls made back to back are not
     * guaranteed to reach the device service in the order they were made.
     */
    override fun sendTrainPlanInfo(detailBean: MutableList<PlanDetailBean>, list: MutableList<PlanDetailTitleBean>, remindTime: String) {
        GlobalScope.launch(Dispatchers.IO)  {
            sendTrainPlanInfoSuspend(detailBean, list, this@BleWatchServiceImpl, remindTime)
        }

    }
    /**
     * Uses the same fire-and-forget launch as sendTrainPlanInfo; index becomes the first payload
     * byte.
     */
    override fun sendTrainDetail(detailBean: CourseDetailBean, index: Int) {
        GlobalScope.launch(Dispatchers.IO)  {
            sendTrainDetailSuspend(detailBean, index)
        }
    }


    /**
     * Launches on Dispatchers.IO and returns before the status frame is sent.
     */
    override fun sendTrainPlanStatus(status: Int) {
        GlobalScope.launch(Dispatchers.IO)  {
            sendTrainPlanStatusSuspend(status)
        }
    }

    /**
     * Launches on Dispatchers.IO; the reply carries a single zero payload byte.
     */
    override fun sendTrainResponseStatus() {
        GlobalScope.launch(Dispatchers.IO)  {
            sendTrainResponseStatusSuspend()
        }
    }

    /**
     * Handles a course request from the watch given as a list of ints, so data must hold at least
     * 8 values. data[6] is echoed back in byte 6 of the reply, and data[7] selects the action.
     */
    override fun handCourseStart(data: List<Int>) {
        val reply = ByteArray(8)
        reply[0] = 0xab.toByte()
        reply[1] = 0x00
        reply[2] = 5
        reply[3] = 0xff.toByte()
        reply[4] = 0x8b.toByte()
        reply[5] = 0x05
        reply[6] = data[6].toByte()
        val itemData = data[6]
        when (data[7]) {
            // For value 1, if the app is in the background, the reply ends with 0x01 and is sent
            // at once. If the app is in the foreground, no reply is sent here; the course list
            // screen is started from the top activity with the echoed value and from=1.
            1 -> {
                val isFront = AppUtils.isAppForeground()
                if (!isFront) {
                    //后台
                    reply[7] = 0x01
                    ServiceManager.getDeviceService().sendData(BleOrderModel(msg = "课程APP处于后台", data = reply))
                } else {
                    val activity = ActivityUtils.getTopActivity()
                    val intent = Intent()
                    // The activity is named by a class string, so renaming that class is not
                    // caught at compile time.
                    intent.setClassName(activity, "com.chengzhu.feature.course.activity.CourseTrainListActivity")
                    activity.startActivity(intent.putExtra("", itemData).putExtra("from", 1))
                }
            }

            // Value 0 answers the handshake with 0x00 in byte 7. Any other value of data[7] sends
            // nothing.
            0 -> {
                reply[7] = 0x00

                ServiceManager.getDeviceService().sendData(BleOrderModel(msg = "课程连接握手请求", data = reply))
            }
        }
    }

    /**
     * Launches on Dispatchers.IO and returns before the course status frame is sent.
     */
    override fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            sendCourseAppStatusSuspend(courseId, isFinishDownload)
        }
    }

    override fun getDeviceInfoData(): BleOrderModel {
        val dataByte = ByteArray(0)
        return BleOrderModel(msg = "", data = dataByte)
    }

    override fun sendBusCodeHead(data: ByteArray): BleOrderModel {
        // The split size is the MTU stored under device_mtu in SPUtils, with isSplit false. The
        // bus-code, nucleic-acid and file-transfer builders each repeat this lookup.
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "支付宝乘车码头", data = data, isSplit = false, splitNum = mtuSize)
    }

    override fun sendBusCodeData(data: ByteArray): BleOrderModel {
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "", data = data, isSplit = false, splitNum = mtuSize)
    }

    override fun sendBusCodeHeadRes(responseCode: Int): BleOrderModel {
        // The response to a header is 0xb0, two zero bytes, and then the response code.
        val dataByte = byteArrayOf(0xb0.toByte(),
                0x00, 0x00, responseCode.toByte())
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "", data = dataByte, isSplit = false, splitNum = mtuSize)
    }

    override fun sendBusCodeDataRes(block_no: Int, responseCode: Int): BleOrderModel {
        val dataByte = byteArrayOf(0xb1.toByte(),
                0x00, 0x00, 0X00)
        // Response code 3 replaces the block number with 0xffff. Other codes echo block_no as two
        // big-endian bytes, so block 300 gives 1 and 44.
        if (responseCode == 3) {
            dataByte[1] = 0xff.toByte()
            dataByte[2] = 0xff.toByte()
        } else {
            dataByte[1] = (block_no / 256).toByte()
            dataByte[2] = (block_no % 256).toByte()
        }
        dataByte[3] = responseCode.toByte()
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "", data = dataByte, isSplit = false, splitNum = mtuSize)
    }

    override fun sendNucleicAcidCodeHead(block_size: Int, block_no: Int, crc: Int, status: Int, dataSize: Int): BleOrderModel {
        // Header for a block transfer: block size, block number and CRC as big-endian pairs, the
        // status, then dataSize as four big-endian bytes.
        val data = byteArrayOf(0xe5.toByte(),
                (block_size / 256).toByte(), (block_size % 256).toByte(),
                (block_no / 256).toByte(), (block_no % 256).toByte(),
                (crc / 256).toByte(), (crc % 256).toByte(), (status.toByte()),
                (dataSize shr 24 and 0xff).toByte(), (dataSize shr 16 and 0xff).toByte(),
                (dataSize shr 8 and 0xff).toByte(), (dataSize and 0xff).toByte())  //文件大小
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "", data = data, isSplit = false, splitNum = mtuSize)
    }

    override fun sendNucleicAcidCodeData(package_no: Int, data: ByteArray): BleOrderModel {
        // Each data block starts with 0xe6, the data size plus 5 as two bytes, and the package
        // number, followed by the data.
        val result = BleUtil.addBytes(byteArrayOf(0xe6.toByte(), ((data.size + 5) / 256).toByte(),
                ((data.size + 5) % 256).toByte(), (package_no / 256).toByte(),
                (package_no % 256).toByte()), data)
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "", data = result, isSplit = false, splitNum = mtuSize)
    }

    override fun sendAltitudeAndPressure(altitude: Int, weatherInfo: WeatherAllInfo): BleOrderModel {
        // Eleven fixed bytes plus 48 bytes for 24 hourly pressures make 59, so the length is 56.
        val data = ByteArray(59)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 56
        data[3] = 0xff.toByte()
        data[4] = 0xe4.toByte()
        data[5] = 0x80.toByte()
        val calendar = Calendar.getInstance()
        data[6] = calendar.get(Calendar.HOUR_OF_DAY).toByte()
        data[7] = calendar.get(Calendar.MINUTE).toByte()
        // The sign byte is 1 only for an altitude above 0; zero and negative values both send 0.
        // The magnitude follows as two bytes, so -120 gives 0, then 0 and 120.
        data[8] = if (altitude > 0) 1.toByte() else 0.toByte()
        val abs = if (altitude < 0) -altitude else altitude
        data[9] = (abs / 256).toByte()
        data[10] = (abs % 256).toByte()

        val dailyVoList = weatherInfo.dailyVoList
        var weatherDayModel: WeatherDayModel?
        if (CollectionUtils.isNotEmpty(dailyVoList)) {
            weatherDayModel = dailyVoList[0]

            //获取24小时气压，每小时2字节
            val hourlyVoList = weatherDayModel.hourlyVoList
            // Pressures are written only when today has exactly 24 hourly entries; otherwise bytes
            // 11 to 58 stay 0. Hour i fills bytes 11+2i and 12+2i, with its value read through
            // NumberUtils.parseInt.
            if (hourlyVoList != null && hourlyVoList.size == 24) {
                hourlyVoList.forEachIndexed { i, hour ->
                    val pressureStr = hour.pressure
                    var pressure = NumberUtils.parseInt(pressureStr)
                    data[11 + i * 2] = (pressure / 256).toByte()
                    data[11 + i * 2 + 1] = (pressure % 256).toByte()
                }
            }

        }

        return BleOrderModel(msg = "", data = data, isSplit = false)

    }


    override fun sendMenstrualCheckData(index: Int, status: Int): BleOrderModel {
        // The sub byte is 0x00, followed by the entry index and its check status; length 5 matches
        // the 8 bytes.
        val data = byteArrayOf(0xab.toByte(),
                0x00, 0x05, 0xff.toByte(),
                0xe7.toByte(), 0x00,
                index.toByte(), status.toByte())
        return BleOrderModel(msg = "检查经期结果", data = data)
    }

    override fun sendMenstrualInfo(list: List<MenstrualBean>, crc: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            sendMenstrualInfoSuspend(list, crc)
        }

    }

    /**
     * status is reduced to its getStatus() value, and sportType takes two big-endian bytes. Length
     * 6 matches the 9-byte frame.
     */
    override fun sendSportStatus(status: DeviceSportStatus, sportType: Int): BleOrderModel {
        val data = byteArrayOf(0xab.toByte(), 0x00, 0x06, 0xff.toByte(),
                0xe1.toByte(), 0x80.toByte(), status.getStatus().toByte(),
                (sportType / 256).toByte(), (sportType % 256).toByte())
        return BleOrderModel(msg = "发送运动状态后返回实时心率", data = data)
    }

    /**
     * 运动状态app回传给设备
     */
    override fun sendSwitchResponse(status: Int): BleOrderModel {
        // The answer to the watch's sport status order (0xe9): 2 switched to the sport, 0 not, 1 taken.
        val dataB = byteArrayOf(0xab.toByte(), 0x00, 0x04, 0xff.toByte(), 0xe9.toByte(), 0x80.toByte(), status.toByte())
        return BleOrderModel(msg = "响应接收设备返回的运动状态", data = dataB)
    }

    override fun sendSportData(sportData: SportCacheData): BleOrderModel {
        // The 19 bytes hold the head, then calories, steps, steps per minute, distance, pace and
        // duration. Every field except distance and duration is split into a high and a low byte.
        var data = ByteArray(19)
        data[0] = 0xab.toByte()
        data[1] = 0x00
        data[2] = 16
        data[3] = 0xff.toByte()
        data[4] = 0xea.toByte()
        data[5] = 0x80.toByte()
        data[6] = (sportData.kcal.toInt() / 256).toByte() //卡路里
        data[7] = (sportData.kcal.toInt() % 256).toByte()
        data[8] = (sportData.step / 256).toByte()  //步数
        data[9] = (sportData.step % 256).toByte()
        // Steps per minute divides by the duration in minutes as a float, so 1200 steps over 600 s
        // gives 120.
        val price = (sportData.step / (sportData.duration / 60f)).toInt()
        data[10] = (price / 256).toByte()  //单位步每分钟
        data[11] = (price % 256).toByte()
        // The distance in metres becomes kilometres, rounded by NumberUtils.formatNumber to two
        // places. Byte 12 holds the whole part and byte 13 the hundredths, so 3.5 km gives 3 and
        // 50.
        val km = NumberUtils.formatNumber(sportData.distance / 1000f, 2) //单位千米
        data[12] = km.toInt().toByte()//整数
        data[13] = ((km - km.toInt()) * 100).toInt().toByte() //小数
        data[14] = (sportData.pace / 256).toByte()  //配速
        data[15] = (sportData.pace % 256).toByte()

        // The duration in seconds is split into hours, minutes and seconds, so 3725 gives 1, 2 and
        // 5.
        data[16] = (sportData.duration / 3600).toByte() //hd 时
        data[17] = (sportData.duration % 3600 / 60).toByte()//mm 分
        data[18] = (sportData.duration % 3600 % 60).toByte()//ss 秒

        return BleOrderModel(msg = "发送运动数据", data = data)
    }

    override fun checkSportDisConnectStatus(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "运动互联断连状态", data = data)
    }

    override fun getAudioBleMac(): BleOrderModel {
        return BleOrderModel(msg = "", data = byteArrayOf())
    }

    override fun getScreen(): BleOrderModel {
        return BleOrderModel(msg = "", data = byteArrayOf())
    }

    override fun sendAudioBle(open: Boolean): BleOrderModel {
        return BleOrderModel(msg = "", data = byteArrayOf())
    }

    override fun sendConnectRequestType(connectType: Int, deviceModel: String): BleOrderModel {
        // The length bytes start at 0 and are filled in once the variable parts have been
        // appended.
        var data = byteArrayOf(0xab.toByte(), 0x00, 0x00, 0xff.toByte(), 0xe0.toByte(), 0x80.toByte(), connectType.toByte())

        // The model name bytes are capped at 12: shorter names pass whole, longer ones are cut to
        // their first 12 bytes, and a one-byte count goes in front of them.
        val nameBytesNew = if (deviceModel.toByteArray().size < 12) {
            deviceModel.toByteArray()
        } else {
            deviceModel.toByteArray().slice(0..11).toByteArray();
        }
        data = BleUtil.addBytes(data, byteArrayOf(nameBytesNew.size.toByte()))
        data = BleUtil.addBytes(data, nameBytesNew)
        // The user id comes from UserDao, or 0 when no user is stored. It is sent as its decimal
        // digits with a one-byte count, so uid 1234 adds 4 and then the bytes of "1234".
        var userId = UserDao.getUser()?.uid ?: 0
        var userIdByte = userId.toString().toByteArray()

        data = BleUtil.addBytes(data, byteArrayOf(userIdByte.size.toByte()))
        data = BleUtil.addBytes(data, userIdByte)
        data[1] = ((data.size - 3) / 256).toByte() //长度
        data[2] = ((data.size - 3) % 256).toByte()

        // Only connectType 2 gets a non-empty msg.
        val msg = if (connectType == 2) "断开连接" else ""
        var sendDataNew = OrderUtil.handleMessageBytes(data)
        val result = BleOrderModel(msg = msg, data = sendDataNew)
        result.setSplitNum(20)
        return result
    }

    override fun sendMultipleWatchBitmapNum(watchBgNum: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "自定义表盘-背景图片个数", data = data)
    }

    override fun getSicheLog(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    override fun sendZkOtaFix1(): BleOrderModel {
        val data = byteArrayOf(0x01, 0x01, 0x02, 0x02, 0x03, 0x03)
        return BleOrderModel(msg = "中科OTA修复指令1", data = data)
    }

    override fun sendZkOtaFix2(): BleOrderModel {
        val data = byteArrayOf(
                0x55.toByte(), 0xDF.toByte(), 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        )
        return BleOrderModel(msg = "中科OTA修复指令2", data = data)
    }

    override fun getDeviceThumbInfo(): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    override fun getDeviceThumbResolution(type: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "", data = data)
    }

    override fun getAvailableMemory(type: Int): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "查询可用内存", data = data)
    }

    override  fun sendUserToken(): BleOrderModel {
            // Bytes 1 and 2 start at 0 and are set once the token is appended. The token's UTF-8
            // bytes follow the six-byte header, and the frame goes through
            // BleUtil.handleMessageBytes rather than OrderUtil's.
            var header = ByteArray(6)
            header[0] = 0xea.toByte()
            header[3] = 0x00
            header[4] = 0x1d.toByte() //命令
            header[5] = 0x01.toByte() //0x01：写；0x02：读 ；0x03：应答；0x04：通知
            val token = UserDao.getToken()
            var tokenBytes = token.toByteArray()
            var data = BleUtil.addBytes(header, tokenBytes)
            data[1] = ((data.size - 3) / 256).toByte() //长度
            data[2] = ((data.size - 3) % 256).toByte()
            val sendData = BleUtil.handleMessageBytes(data)
        return BleOrderModel(data=sendData,isSplit=true, splitNum = 20,msg ="")

    }

    override fun sendProjectMessageNotification(content: String, title: String): BleOrderModel {
        // Title and content are joined into one byte string. Byte 7 holds the title's UTF-8 byte
        // length in a single byte, which marks where the title ends within the joined bytes.
        val message = title + content
        val msgBytes = message.toByteArray()
        val titleLength = title.toByteArray().size  //占用一个字节

        // The length counts bytes 3 to 7 plus the joined text, but not the index bytes added when
        // splitting.
        val sendLength = msgBytes.size + 5
        var data = ArrayList<Byte>()

        data.add(0xab.toByte())                      //0 帧头
        data.add((sendLength / 256).toByte())        //1 长度
        data.add((sendLength % 256).toByte())        //2 长度
        data.add(0xff.toByte())                      //3 通讯
        data.add(0xe2.toByte())                      //4 命令
        data.add(0x80.toByte())                      //5 类型读写
        data.add(0x02.toByte())                      //6 项目
        data.add(titleLength.toByte())               //7 标题字节长度
        //首包共20字节，剩余数据每19字节一包，包前加序号
        var bytes = if (msgBytes.size <= 20 - data.size) {
            for (item in msgBytes) {
                data.add(item)
            }
            data
        } else {
            val firstSize = 20 - data.size
            for (i in 0..firstSize - 1) {
                data.add(msgBytes[i])
            }
            val lessData = ByteArray(msgBytes.size - firstSize)
            for (i in 0..lessData.size - 1) {
                lessData[i] = msgBytes[firstSize + i]
            }
            val packets = SplitWriter.splitByte(lessData, 19)
            var index = 0
            while (packets.peek() != null) {
                data.add((index.toByte()))
                var contentByte = packets.poll()
                for (item in contentByte) {
                    data.add(item)
                }
                index++
            }
            data
        }
        var array = ByteArray(bytes.size)
        bytes.forEachIndexed { idx, byte ->
            array[idx] = byte
        }

        var result = BleOrderModel(msg = "", data = array)
        result.setSplitNum(20)
        return result

    }

    override fun startZkOta(): BleOrderModel {
    val data = ByteArray(0)
        return BleOrderModel(msg = "开始中科定制OTA", data = data)
    }

    override  fun sendQuestionSteamResult(type:Int,code:Int,completeCode:Int,overLength:Int,content:String):BleOrderModel
    {
        // Bytes 1 and 2 are placeholders that are set after the text is added. The text is
        // preceded by its own two-byte big-endian length.
        var data = byteArrayOf(0xea.toByte(),0x00,0x00,0x00,0x17,0x08,type.toByte(),code.toByte(),completeCode.toByte(),overLength.toByte(),)
        var textBytes = content.toByteArray()
        data = BleUtil.addBytes(data, byteArrayOf((textBytes.size / 256).toByte(),(textBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, textBytes)
        data[1] = ((data.size-3) / 256).toByte()
        data[2] = ((data.size-3) % 256).toByte()
        data = BleUtil.handleMessageBytes(data)
        return BleOrderModel(msg="", data =data)
    }
    override fun sendPrayTime(times: List<Int>, enables: List<Int>): BleOrderModel {
        val data = ByteArray(0)
        return BleOrderModel(msg = "同步礼拜时间", data = data)
    }
    override fun getTasbih(): BleOrderModel {
        return BleOrderModel(msg = "", data = byteArrayOf())
    }

    override fun sendKaaba(angle: Int, distance: Int): BleOrderModel {

        // The angle takes two big-endian bytes and the distance four; length 9 matches the 12
        // bytes.
        var data = byteArrayOf(0xea.toByte(),0x00,9,0x00,6,0x03,(angle/256).toByte(),(angle%256).toByte(),
                ((distance shr 24) and 0xff).toByte(), ((distance shr 16) and 0xff).toByte(),
                ((distance shr 8) and 0xff).toByte(), ((distance shr 0) and 0xff).toByte())
        return BleOrderModel(msg="", data =data)
    }
    override fun sendKoran(sura: Int, paragraphIndex: Int, position: Int, chapterFlag: Int, lastFlag: Int, koran: String): BleOrderModel {
        // Six fixed header bytes are followed by sura, the paragraph index as two bytes, position,
        // the chapter flag and the last flag. The text comes after its own two-byte length, and
        // the frame length is set last.
        var data = byteArrayOf(0xea.toByte(),0,0,0,6,7)
        data = BleUtil.addBytes(data,byteArrayOf(sura.toByte(),
                (paragraphIndex / 256).toByte(),(paragraphIndex % 256).toByte(),
                position.toByte(),chapterFlag.toByte(),lastFlag.toByte()))
        var textBytes = koran.toByteArray()
        data = BleUtil.addBytes(data, byteArrayOf((textBytes.size / 256).toByte(),(textBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, textBytes)
        data[1] = ((data.size-3) / 256).toByte()
        data[2] = ((data.size-3) % 256).toByte()
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "", data = data,isSplit = true, splitNum=20)
    }
    override fun sendKoranTitle(koranTitle: String): BleOrderModel {
        // The title follows sub byte 8 with a two-byte length prefix, and the frame length is set
        // once it has been appended.
        var data = byteArrayOf(0xea.toByte(),0,0,0,6,8)
        var textBytes = koranTitle.toByteArray()
        data = BleUtil.addBytes(data, byteArrayOf((textBytes.size / 256).toByte(),(textBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, textBytes)
        data[1] = ((data.size-3) / 256).toByte()
        data[2] = ((data.size-3) % 256).toByte()
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "发送古兰经名称", data = data,isSplit = true, splitNum=20)
    }
    override fun sendScene(directoryNum: Int, last:Int, scenes: List<String> ): BleOrderModel {
        // directoryNum and last come first. Each scene string is then added as a two-byte
        // big-endian byte count followed by its UTF-8 bytes, and the frame length is set after the
        // last entry.
        var data = byteArrayOf(0xea.toByte(),0,0,0,6,10,directoryNum.toByte(), last.toByte())
        for (i in 0..<scenes.size) {
            val sceneData = scenes[i]
            val textBytes = sceneData.toByteArray()
            data = BleUtil.addBytes(data, BleUtil.addBytes(byteArrayOf((textBytes.size / 256).toByte(),(textBytes.size % 256).toByte()), textBytes))
        }
        data[1] = ((data.size-3) / 256).toByte()
        data[2] = ((data.size-3) % 256).toByte()
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "发送祈祷场景页", data = data,isSplit = true, splitNum=20)
    }
    override fun sendSceneContent(sceneId: Int, sura: Int, paragraphIndex: Int, position: Int, chapterFlag: Int, lastFlag: Int, content: String): BleOrderModel {
        // Same text layout as sendKoran, with sub byte 12 and sceneId placed before sura.
        var data = byteArrayOf(0xea.toByte(),0,0,0,6,12,sceneId.toByte(), sura.toByte())

        data = BleUtil.addBytes(data,byteArrayOf(
                (paragraphIndex / 256).toByte(),(paragraphIndex % 256).toByte(),
                position.toByte(),chapterFlag.toByte(),lastFlag.toByte()))
        var textBytes = content.toByteArray()

        data = BleUtil.addBytes(data, byteArrayOf((textBytes.size / 256).toByte(),(textBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, textBytes)
        data[1] = ((data.size-3) / 256).toByte()
        data[2] = ((data.size-3) % 256).toByte()
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "", data = data,isSplit = true, splitNum=20)
    }
    override fun sendSceneTitle(sceneTitle: String): BleOrderModel {
        // Same layout as sendKoranTitle, with sub byte 13.
        var data = byteArrayOf(0xea.toByte(),0,0,0,6,13)
        var textBytes = sceneTitle.toByteArray()
        data = BleUtil.addBytes(data, byteArrayOf((textBytes.size / 256).toByte(),(textBytes.size % 256).toByte()))
        data = BleUtil.addBytes(data, textBytes)
        data[1] = ((data.size-3) / 256).toByte()
        data[2] = ((data.size-3) % 256).toByte()
        data = OrderUtil.handleMessageBytes(data)
        return BleOrderModel(msg = "发送祈祷章节名", data = data,isSplit = true, splitNum=20)
    }

    override fun sendKoranPlayState(state: Int): BleOrderModel {
        return BleOrderModel(msg = "", data = byteArrayOf())
    }

    override fun syncGpsData(time: Int): BleOrderModel {
       // The four bytes from BleUtil.intToBytes overwrite bytes 6 to 9, in the order that function
       // returns them.
       val data = byteArrayOf(0xea.toByte(),0x00,0x07,0x0,0x1c,0x01,0x00,0x00,0x00,0x00)
        val timeBytes = BleUtil.intToBytes(time)
        data[6] = timeBytes[0]
        data[7] = timeBytes[1]
        data[8] = timeBytes[2]
        data[9] = timeBytes[3]
        return BleOrderModel(msg = "", data = data)
    }
    override fun sendFileTransHead(data: ByteArray): BleOrderModel {
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
       return BleOrderModel(msg = "文件传输文件头", data = data, isSplit = false, splitNum = mtuSize)
    }
    override fun sendFileTransData(data: ByteArray): BleOrderModel {
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "文件传输文件数据", data = data, isSplit = false, splitNum = mtuSize)
    }
    /**
     * Same response layout as sendBusCodeHeadRes: 0xb0, two zero bytes, then the code.
     */
    override fun sendFileReceiveHeadResp(responseCode: Int):  BleOrderModel{
        val dataByte = byteArrayOf(0xb0.toByte(),
            0x00, 0x00, responseCode.toByte())
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "文件传输文件头响应", data = dataByte, isSplit = false, splitNum = mtuSize)

    }
    /**
     * Same rule as sendBusCodeDataRes: code 3 sends 0xffff in place of the block number, and other
     * codes send blockNo as two big-endian bytes.
     */
    override fun sendFileReceiveDataResp(blockNo: Int, responseCode: Int): BleOrderModel{
        val dataByte = byteArrayOf(0xb1.toByte(),
            0x00, 0x00, 0X00)
        if (responseCode == 3) {
            dataByte[1] = 0xff.toByte()
            dataByte[2] = 0xff.toByte()
        } else {
            dataByte[1] = (blockNo / 256).toByte()
            dataByte[2] = (blockNo % 256).toByte()
        }
        dataByte[3] = responseCode.toByte()
        val mtuSize = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel(msg = "文件传输文件数据响应", data = dataByte, isSplit = false, splitNum = mtuSize)
    }
    override fun sendCameraPreviewState(isResume: Boolean): BleOrderModel {
        val data = byteArrayOf()
        return BleOrderModel(msg = "", data = data)
    }

    override fun sendCameraPhotoState(state: Int, error: Int, num: Int): BleOrderModel {
        // State, error and count are appended to a six-byte header whose length 6 already counts
        // them.
        val data = byteArrayOf(0xea.toByte(),0x00,0x06,0x00,0x15,0x03)
        return BleOrderModel(msg = "实时预览图片传输", data = BleUtil.addBytes(data, byteArrayOf(state.toByte(), error.toByte(), num.toByte())))
    }

    override fun sendAudioSearchSwitch(isOpen: Boolean): BleOrderModel {
        val data = byteArrayOf()
        return BleOrderModel(msg = "", data = data)
    }

    override fun sendTransLangId(deviceType:Int, project:Int, sourceLangId:Int, transLangId:Int):BleOrderModel
    {
        // Length 7 already counts the four language bytes appended on the next line.
        var data = byteArrayOf(0xea.toByte(),0x00,0x07,0x00,0x32,0x01)
        data = BleUtil.addBytes(data, byteArrayOf(deviceType.toByte(), project.toByte(),sourceLangId.toByte(),transLangId.toByte()))
        return BleOrderModel(msg="发送翻译的语种ID", data=data)
    }

    override  fun  sendTransIdState(deviceType:Int, project:Int, state: Int):BleOrderModel{
        var data = byteArrayOf(0xea.toByte(),0x00,0x06,0x00,0x32,0x02)
        data = BleUtil.addBytes(data, byteArrayOf(deviceType.toByte(), project.toByte(), state.toByte()))
        return BleOrderModel(msg="", data=data)
    }

    override fun sendContentPaste(): BleOrderModel {
       var data = byteArrayOf()
        return BleOrderModel(msg = "蓝牙助手粘贴", data = data)
    }

    override fun init(context: Context) {
    }

    /**
     * 一条完整命令：ab 长度(2) ff 命令 子命令 数据，超过 20 字节按首包 20 字节、之后每包序号加 19 字节分包
     */
    private fun frame(cmd: Int, sub: Int, payload: ByteArray): ByteArray {
        // The length counts the 0xff byte, the command and the sub byte plus the payload. A 4-byte
        // payload gives 7, and a 10-byte frame goes to handleMessageBytes.
        val length = payload.size + 3
        val head = byteArrayOf(0xab.toByte(), (length / 256).toByte(), (length % 256).toByte(), 0xff.toByte(),
            cmd.toByte(), sub.toByte())
        return OrderUtil.handleMessageBytes(OrderUtil.addBytes(head, payload))
    }

    private fun send(msg: String, cmd: Int, sub: Int, payload: ByteArray) {
        // Every order built through here is marked for splitting at size 20 and handed straight to
        // the device service; nothing is returned to the caller.
        ServiceManager.getDeviceService().sendData(BleOrderModel(msg, frame(cmd, sub, payload), true, 20))
    }

    /** 训练计划：计划天数、标题数、提醒时、分 */
    private fun sendTrainPlanInfoSuspend(detailBean: List<PlanDetailBean>, list: List<PlanDetailTitleBean>,
                                         service: BleWatchService, remindTime: String) {
        // remindTime is split at ':' and each part is trimmed and parsed, with blanks and
        // non-numbers becoming 0. "07:30" gives 7 and 30, and a missing minute part gives 0.
        val time = remindTime.split(":").map { it.trim().toIntOrNull() ?: 0 }
        // The payload is the number of plan days, the number of titles, the reminder hour and the
        // reminder minute, one byte each.
        send("发送训练计划", 0x8b, 0x06, byteArrayOf(detailBean.size.toByte(), list.size.toByte(),
            time.getOrElse(0) { 0 }.toByte(), time.getOrElse(1) { 0 }.toByte()))
    }

    /** 当前训练动作：序号、课程编码(2)、分钟、卡路里(2)、名称 */
    private fun sendTrainDetailSuspend(detailBean: CourseDetailBean, index: Int) {
        // courseCode and kcal take two big-endian bytes each. A null name appends no name bytes.
        val head = byteArrayOf(index.toByte(), (detailBean.courseCode / 256).toByte(), (detailBean.courseCode % 256).toByte(),
            detailBean.min.toByte(), (detailBean.kcal / 256).toByte(), (detailBean.kcal % 256).toByte())
        send("发送训练详情", 0x8b, 0x03, OrderUtil.addBytes(head, (detailBean.name ?: "").toByteArray()))
    }

    private fun sendTrainPlanStatusSuspend(status: Int) {
        send("发送训练状态", 0x8b, 0x01, byteArrayOf(status.toByte()))
    }

    private fun sendTrainResponseStatusSuspend() {
        send("应答训练状态", 0x8b, 0x02, byteArrayOf(0))
    }

    /** 课程在 App 中的状态：课程编号、是否已下载完成 */
    private fun sendCourseAppStatusSuspend(courseId: Int, isFinishDownload: Boolean) {
        // The course id is narrowed to one byte, followed by 1 if the download has finished and 0
        // otherwise.
        send("发送课程状态", 0x8b, 0x05, byteArrayOf(courseId.toByte(), (if (isFinishDownload) 1 else 0).toByte()))
    }

    /** 经期信息：CRC(2)，每条为类型、年-2000、月、日、天数 */
    private fun sendMenstrualInfoSuspend(list: List<MenstrualBean>, crc: Int) {
        // The CRC leads as two big-endian bytes, and each entry then adds five bytes. it.time is
        // multiplied by 1000, so it is read as seconds and DateModel receives milliseconds.
        var payload = byteArrayOf((crc / 256).toByte(), (crc % 256).toByte())
        list.forEach {
            val date = DateModel(it.time * 1000)
            payload = OrderUtil.addBytes(payload, byteArrayOf(it.type.toByte(), (date.year - 2000).toByte(),
                date.month.toByte(), date.day.toByte(), it.len.toByte()))
        }
        send("发送经期信息", 0xe7, 0x01, payload)
    }
}
