/*
 * Stand-in for one device on the app's command channel (see DeviceHost): it reads the orders the
 * app writes in the app's own protocol (ab/ea, length, ff, command, data; packets after the first
 * lead with their index) and answers as the app's analyzers read:
 * - notifications on: pairing type 0x20 (no bind needed);
 * - the connect request (0xe0/0x80: new, known or unbind, the phone's model and the user's id),
 *   then the licence request (an order whose builder sends bytes of no frame, known by its place
 *   in the handshake): 0xe0 accept, 0x92 device info, 0x9b its equipment
 *   code (bytes 8-13, when it has one), 0x91 battery, then 0xcb licence when the device has one,
 *   its language (0x7b) and its screen (ea 0x14/0x01: 240x240, round);
 * - 0x51/0x80 health sync: one 0x51/0x20 hourly record (heart rate, blood oxygen, blood pressure)
 *   per hour asked for and the 0x51/0x08 steps of today; 0x52/0x80 sleep sync: 0x52 sleep records
 *   of the night before the day asked for; 0x31 measure: the current heart rate.
 * - 0xb0 dial block request (length, index, CRC-16/CCITT-FALSE, last flag, file size; no frame):
 *   the next length bytes are that block of the dial file; a block whose CRC holds is kept and
 *   the watch asks for the next index (0xb0, 5, index, status), else for the same one again.
 * - the photo dial: 0xad/0x80 announces the images; each chunk comes as an 0xad header (length,
 *   index, CRC16, last flag, file size) and then 0xae packets (length, sequence, data); a whole
 *   chunk whose CRC matches is kept and the next index asked for (0xad reply), else the same again.
 * - 0x71 find: it rings; 0x78 the camera page's state (1 open, 0 closed); 0x7a the city of its
 *   weather (UTF-8), kept.
 * Everything written is kept (frames, time, user info, notifications, the last frame of each
 * other command) for a test to read.
 */
package stubs.device

import java.util.Calendar

class StandInWatch(val mac: String, val name: String, val licensed: Boolean, val equipmentCode: String? = null) {

    var link: DeviceHost.Link? = null

    /** Whole frames, and writes that are no frame, in the order received. */
    val received = ArrayList<ByteArray>()
    val notifications = ArrayList<ByteArray>()
    val settings = LinkedHashMap<Int, ByteArray>()
    var time: ByteArray? = null
    var userInfo: ByteArray? = null
    var battery = 80
    /** The watch's language (its number in the app's language list: 0 simplified Chinese), reported with its settings at connection (0x7b). */
    var language = 0
    /** Times rung by the find order, whether the phone's camera page is open, and the city its weather is for. */
    var rings = 0
    var cameraPageOpen = false
    var city: String? = null
    /** The CRC of the cycle's runs it holds (the last 0xe7/01), sent with its ask. */
    var menstrualCrc = 0

    /** The dial file as far as its blocks have come, and the last dial received whole. */
    val dialBlocks = java.io.ByteArrayOutputStream()
    var installedDial: ByteArray? = null

    /** The photo dial: images announced, and each image's bytes once its last chunk came. */
    var dialImageCount = 0
    val dialImages = ArrayList<ByteArray>()
    private var image = java.io.ByteArrayOutputStream()
    private var chunk = IntArray(4)
    private var content = ByteArray(0)
    private var contentLeft = 0

    private var state = State.IDLE
    private var block = ByteArray(0)
    private var blockLength = 0
    private var blockIndex = 0
    private var blockCrc = 0
    private var blockLast = false
    private var assembling: ByteArray? = null
    private var expected = 0

    private enum class State { IDLE, ANNOUNCED, LICENCE, READY }

    val license: ByteArray
        get() = mac.split(":").map { it.toInt(16).toByte() }.toByteArray() + byteArrayOf(0x5A, 0x3C)

    fun onNotifyEnabled() {
        state = State.ANNOUNCED
        // platform 2, no bind and no audio, no extra features (file transfer when fileTrans), device type 2, ota type 1
        send(0x20, 0x80, 2, 0x00, if (fileTrans) 0x20 else 0x00, 2, 1)
    }

    fun onPacket(packet: ByteArray) {
        if (blockLength > 0) {
            receiveBlock(packet)
            return
        }
        if (contentLeft > 0) {
            content += packet
            contentLeft -= packet.size
            if (contentLeft <= 0) chunkDone()
            return
        }
        val buffer = assembling
        if (buffer != null) {
            append(buffer + packet.copyOfRange(minOf(1, packet.size), packet.size))
            return
        }
        val head = if (packet.isEmpty()) 0 else packet[0].toInt() and 0xff
        if ((head == 0xab || head == 0xea) && packet.size >= 3) {
            expected = ((packet[1].toInt() and 0xff) shl 8 or (packet[2].toInt() and 0xff)) + 3
            append(packet)
        } else if (head == 0xad && packet.size >= 12 && u(packet, 1) or u(packet, 2) != 0) {
            received += packet
            // length, index, crc, last flag; the data follows in 0xae packets of at most 124 bytes
            chunk = intArrayOf(u(packet, 1) shl 8 or u(packet, 2), u(packet, 3) shl 8 or u(packet, 4),
                u(packet, 5) shl 8 or u(packet, 6), u(packet, 7))
            content = ByteArray(0)
            contentLeft = chunk[0] + 4 * ((chunk[0] + 123) / 124)
        } else {
            raw(packet)
        }
    }

    private fun append(bytes: ByteArray) {
        if (bytes.size < expected) {
            assembling = bytes
            return
        }
        assembling = null
        frame(bytes.copyOf(expected))
    }

    private fun raw(packet: ByteArray) {
        received += packet
        if (state == State.READY && packet.size == 12 && u(packet, 0) == 0xb0) {
            blockLength = u(packet, 1) shl 8 or u(packet, 2)
            blockIndex = u(packet, 3) shl 8 or u(packet, 4)
            blockCrc = u(packet, 5) shl 8 or u(packet, 6)
            blockLast = u(packet, 7) == 1
            block = ByteArray(0)
        } else if (state == State.LICENCE && packet.isEmpty()) {
            send(0xcb, *license.map { it.toInt() and 0xff }.toIntArray())
            state = State.READY
        } else if (state == State.READY && fileTrans) {
            logOrder(packet)
        }
    }

    private fun accept() {
        send(0xe0, 0x80, 0x00)
        send(0x92, 0x80, 1, 5, 2, 0, 0, if (licensed) 2 else 0, 0, 0, 0, 0, 0, 0, 0)
        if (equipmentCode != null) send(0x9b, 0x80, 0, 0, *equipmentCode.toByteArray().map { it.toInt() }.toIntArray())
        send(0x91, 0x80, 0x00, battery)
        send(0x7b, 0x80, language)
        sendEa(0x14, 0x01, 0, 240, 0, 240, 0)
        state = if (licensed) State.LICENCE else State.READY
    }

    // The watch's log, sent on the file channel.
    /** Set before connecting: the watch reports file transfer. */
    var fileTrans = false
    /** Set by a test: the next order of no bytes (the log collection's ask has none) is answered with the log, once. */
    var logWanted = false
    val log = "watch log: started, battery $battery%".toByteArray()
    var logDelivered = false
    private var logAsked = false

    /** The ask: ea 34/1 and the 0xa0 head (name, kind, length, CRC); 0xb0 ok: one 0xa1 block; 0xb1 ffff 3: done. */
    private fun logOrder(packet: ByteArray) {
        val c = crc(log)
        if (packet.isEmpty() && logWanted) {
            logWanted = false
            logAsked = true
            sendEa(34, 1, 0)
            val head = byteArrayOf(1, 9) + "watch.log".toByteArray() + byteArrayOf(3) + "log".toByteArray() +
                byteArrayOf(0, 0, (log.size shr 8).toByte(), log.size.toByte(), (c shr 8).toByte(), c.toByte())
            val hc = crc(head)
            link?.notifyFile(byteArrayOf(0xa0.toByte(), 0, 0, 0, 0, 0, head.size.toByte(), (hc shr 8).toByte(), hc.toByte()) + head)
        } else if (logAsked && packet.size == 4 && u(packet, 0) == 0xb0 && u(packet, 3) == 0) {
            logAsked = false
            link?.notifyFile(byteArrayOf(0xa1.toByte(), 0, 0, 0, 0, (log.size shr 8).toByte(), log.size.toByte(), (c shr 8).toByte(), c.toByte()) + log)
        } else if (packet.size == 4 && u(packet, 0) == 0xb1 && u(packet, 3) == 3) {
            logDelivered = true
        }
    }

    private fun receiveBlock(packet: ByteArray) {
        block += packet
        if (block.size < blockLength) return
        val data = block.copyOf(blockLength)
        blockLength = 0
        var next = blockIndex
        if (crc(data) == blockCrc) {
            if (blockIndex == 0) dialBlocks.reset()
            dialBlocks.write(data)
            next = blockIndex + 1
            if (blockLast) installedDial = dialBlocks.toByteArray()
        }
        link?.notifyApp(byteArrayOf(0xb0.toByte(), 5, (next shr 8).toByte(), next.toByte(), 0))
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, start 0xffff. */
    private fun crc(data: ByteArray): Int {
        var crc = 0xffff
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xff) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            crc = crc and 0xffff
        }
        return crc
    }

    private fun u(frame: ByteArray, i: Int) = frame[i].toInt() and 0xff

    private fun frame(frame: ByteArray) {
        received += frame
        if (frame.size < 6) return
        val command = u(frame, 4)
        val sub = u(frame, 5)
        when {
            command == 0xe0 && state == State.ANNOUNCED -> accept()
            command == 0x93 && sub == 0x80 -> time = frame
            command == 0x74 -> userInfo = frame
            command == 0xad && sub == 0x80 && frame.size >= 7 -> {
                dialImageCount = u(frame, 6)
                dialImages.clear()
                image.reset()
            }
            command == 0x72 -> notifications += frame
            command == 0x51 && sub == 0x80 && frame.size >= 17 -> syncHealth(at(frame, 7), at(frame, 12))
            command == 0x52 && sub == 0x80 && frame.size >= 10 -> syncSleep(frame)
            command == 0xa8 && frame.size >= 6 -> qrCode(frame)
            command == 0x71 -> rings++
            command == 0x78 && frame.size >= 7 -> cameraPageOpen = u(frame, 6) == 1
            command == 0x7a -> city = String(frame, 6, frame.size - 6, Charsets.UTF_8)
            command == 0x31 -> send(0x31, 0x0a, *stamp(Calendar.getInstance()), heartRate(Calendar.getInstance()))
            command == 0xe7 && sub == 1 && frame.size >= 8 -> { menstrualCrc = u(frame, 6) shl 8 or u(frame, 7); settings[command] = frame }
            else -> settings[command] = frame
        }
    }

    /** Joins the 0xae packets of a chunk; keeps it and asks for the next when whole and its CRC matches. */
    private fun chunkDone() {
        val data = java.io.ByteArrayOutputStream()
        var i = 0
        while (i + 4 <= content.size && u(content, i) == 0xae) {
            val n = u(content, i + 1) - 2
            data.write(content, i + 4, minOf(n, content.size - i - 4))
            i += 4 + n
        }
        val bytes = data.toByteArray()
        val whole = bytes.size == chunk[0] && crc16(bytes) == chunk[2]
        if (whole) {
            image.write(bytes)
            if (chunk[3] == 1) {
                dialImages += image.toByteArray()
                image.reset()
            }
        }
        val next = if (whole) chunk[1] + 1 else chunk[1]
        link?.notifyApp(byteArrayOf(0xad.toByte(), 3, (next shr 8).toByte(), next.toByte(), if (whole) 0 else 1))
    }

    /** CRC-16 with polynomial 0x1021 from 0xffff. */
    private fun crc16(bytes: ByteArray): Int {
        var crc = 0xffff
        for (b in bytes) {
            crc = crc xor ((b.toInt() and 0xff) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            crc = crc and 0xffff
        }
        return crc
    }

    // The camera remote (CameraControlAnalyzer): the shutter (ea 15/01, state 1) and the camera switch (ea 15/02).
    fun pressShutter() = sendEa(0x15, 0x01, 1)
    fun switchCamera() = sendEa(0x15, 0x02)

    // The white-noise request (WriteNoiseAnalyzer): ea 2e/01, the watch asking for the name of the sound to play.
    fun askWhiteNoise() = sendEa(0x2e, 0x01)

    // The cycle's ask (MenstrualAnalyzer): 0xe7, action 0, the month (0 last, 1 this, 2 next) and the CRC of its copy (none: 0).
    fun askMenstrual(month: Int) = send(0xe7, 0, month, menstrualCrc shr 8, menstrualCrc and 0xff)

    /** ea, length, 00, mid, did, data: one frame, whole. */
    private fun sendEa(mid: Int, did: Int, vararg data: Int) {
        val length = data.size + 3
        link?.notifyApp(byteArrayOf(0xea.toByte(), (length shr 8).toByte(), length.toByte(), 0, mid.toByte(), did.toByte()) +
            data.map { it.toByte() }.toByteArray())
    }

    /** The calendar at 5 bytes year-2000, month, day, hour, minute from index. */
    private fun at(frame: ByteArray, index: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(2000 + u(frame, index), u(frame, index + 1) - 1, u(frame, index + 2), u(frame, index + 3), u(frame, index + 4))
        return calendar
    }

    private fun stamp(c: Calendar) = intArrayOf(c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1,
        c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))

    private fun heartRate(c: Calendar) = 62 + c.get(Calendar.HOUR_OF_DAY) * 7 % 30

    /** One record per whole hour from the start hour to the end, at most a day of them. */
    private fun syncHealth(start: Calendar, end: Calendar) {
        val hour = start.clone() as Calendar
        hour.set(Calendar.MINUTE, 0)
        var count = 0
        while (!hour.after(end) && count < 24) {
            val h = hour.get(Calendar.HOUR_OF_DAY)
            send(0x51, 0x20, *stamp(hour), heartRate(hour), 95 + h % 4, 112 + h % 10, 74 + h % 8)
            hour.add(Calendar.HOUR_OF_DAY, 1)
            count++
        }
        val now = Calendar.getInstance()
        val steps = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) * 6
        send(0x51, 0x08, *stamp(now), steps shr 8, steps and 0xff, (steps / 25) shr 8, (steps / 25) and 0xff)
    }

    /** The night before the day asked for: light, deep, light, then awake. */
    private fun syncSleep(frame: ByteArray) {
        val night = Calendar.getInstance()
        night.clear()
        night.set(2000 + u(frame, 7), u(frame, 8) - 1, u(frame, 9), 23, 0)
        night.add(Calendar.DAY_OF_MONTH, -1)
        var payload = IntArray(0)
        for ((type, minutes) in listOf(1 to 60, 2 to 120, 1 to 180, 3 to 30)) {
            payload += stamp(night) + intArrayOf(type, minutes shr 8, minutes and 0xff)
            night.add(Calendar.MINUTE, minutes)
        }
        send(0x52, *payload)
    }

    /** ab, length, ff, command, data; split into 20-byte packets, each after the first led by its index. */
    fun send(command: Int, vararg data: Int) {
        val length = data.size + 2
        val frame = byteArrayOf(0xab.toByte(), (length shr 8).toByte(), length.toByte(), 0xff.toByte(), command.toByte()) +
            data.map { it.toByte() }.toByteArray()
        val link = link ?: return
        link.notifyApp(frame.copyOf(minOf(20, frame.size)))
        var index = 0
        var offset = 20
        while (offset < frame.size) {
            val end = minOf(offset + 19, frame.size)
            link.notifyApp(byteArrayOf(index.toByte()) + frame.copyOfRange(offset, end))
            offset = end
            index++
        }
    }

    // Wallet and chat codes (0xa8): type, then the code's text; the watch keeps it and answers bound (1).
    /** The codes received, by type. */
    val qrCodes = HashMap<Int, String>()

    private fun qrCode(frame: ByteArray) {
        qrCodes[u(frame, 5)] = String(frame, 6, frame.size - 6)
        send(0xa8, u(frame, 5), 1)
    }
}
