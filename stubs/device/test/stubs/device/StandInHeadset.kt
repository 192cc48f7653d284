/*
 * Stand-in for the headset: the app talks to it over classic Bluetooth (an RFCOMM socket on the
 * serial port profile), which no device answers under Robolectric, so this plain headset sits
 * behind Robolectric's Bluetooth socket shadow. install() adds it to the bonded devices and
 * answers every frame the app writes in the app's headset protocol ([0, command, 0, 0, length] +
 * payload, see module/device/headset/Order):
 * - 0x27 queries: the TLVs asked for (0xff mtu, 0xfd device code, 0xfb serial number, 0x01
 *   battery, 0x04 EQ, 0x05 keys as nested TLVs), answered as 0x27;
 * - 0x20 EQ (mode, and the ten bands of a custom EQ) and 0x21 key (slot, function): kept, and the
 *   EQ or all keys reported back as 0x28;
 * - 0x22 find: its find sound on or off, acknowledged with an empty 0x28.
 */
package stubs.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import java.io.ByteArrayOutputStream
import java.util.UUID
import com.bravalia.module.device.headset.HeadsetConnectMgr
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket

class StandInHeadset(val mac: String) {

    var eqMode = 1
    val bands = IntArray(10) { 8 }

    /** Function of each key slot 1..8 (left/right single, double, triple tap, long press). */
    val keys = IntArray(9)
    var finding = false
    val battery = intArrayOf(90, 85)
    val code = 7001
    val sn = "HS" + mac.replace(":", "")

    private fun tlv(type: Int, value: ByteArray) = byteArrayOf(type.toByte(), value.size.toByte()) + value

    private fun eq() = byteArrayOf(10, eqMode.toByte()) + ByteArray(10) { bands[it].toByte() }

    private fun keyTlvs() = (1..8).fold(ByteArray(0)) { all, slot -> all + tlv(slot, byteArrayOf(keys[slot].toByte())) }

    private fun frame(command: Int, payload: ByteArray) =
        byteArrayOf(0, command.toByte(), 0, 0, payload.size.toByte()) + payload

    /** The answer to one frame from the app, or null for a frame it does not know. */
    fun answer(command: Int, payload: ByteArray): ByteArray? = when (command) {
        0x27 -> {
            val out = ByteArrayOutputStream()
            var i = 0
            while (i + 1 < payload.size) {
                when (payload[i].toInt() and 0xff) {
                    0xff -> out.write(tlv(0xff, byteArrayOf(0xf0.toByte())))
                    0xfd -> out.write(tlv(0xfd, byteArrayOf((code shr 8).toByte(), code.toByte())))
                    0xfb -> out.write(tlv(0xfb, sn.toByteArray()))
                    0x01 -> out.write(tlv(0x01, byteArrayOf(battery[0].toByte(), battery[1].toByte())))
                    0x04 -> out.write(tlv(0x04, eq()))
                    0x05 -> out.write(tlv(0x05, keyTlvs()))
                }
                i += 2 + (payload[i + 1].toInt() and 0xff)
            }
            frame(0x27, out.toByteArray())
        }
        0x20 -> {
            eqMode = payload[1].toInt()
            if (payload.size >= 12) for (b in 0 until 10) bands[b] = payload[2 + b].toInt()
            frame(0x28, tlv(0x04, eq()))
        }
        0x21 -> {
            keys[payload[0].toInt()] = payload[2].toInt()
            frame(0x28, tlv(0x05, keyTlvs()))
        }
        0x22 -> {
            finding = payload[0].toInt() == 1
            frame(0x28, ByteArray(0))
        }
        else -> null
    }

    /**
     * Reads the app's frames from the socket and writes each answer back, on one thread, until the
     * app closes the link. It polls, since the app writes without flushing and a blocked pipe read
     * would only see a frame a second later.
     */
    private fun serve(socket: BluetoothSocket) {
        val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
        val input = shadow.outputStreamSink
        val output = shadow.inputStreamFeeder
        var pending = ByteArray(0)
        val buffer = ByteArray(1024)
        var linked = false
        while (true) {
            if (socket.isConnected) linked = true else if (linked) return
            val n = try {
                if (input.available() == 0) { Thread.sleep(5); continue }
                input.read(buffer)
            } catch (e: Exception) { return }
            if (n < 0) return
            pending += buffer.copyOf(n)
            while (pending.size >= 5 && pending.size >= 5 + (pending[4].toInt() and 0xff)) {
                val end = 5 + (pending[4].toInt() and 0xff)
                answer(pending[1].toInt() and 0xff, pending.copyOfRange(5, end))?.let {
                    output.write(it)
                    output.flush()
                }
                pending = pending.copyOfRange(end, pending.size)
            }
        }
    }

    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        /** Bonds the headset at DeviceHost.HEADSET_MAC and starts answering on its socket. */
        fun install(context: Context): StandInHeadset {
            val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            val bt = adapter.getRemoteDevice(DeviceHost.HEADSET_MAC)
            shadowOf(bt).setName("Stand-in Headset")
            shadowOf(bt).setBondState(BluetoothDevice.BOND_BONDED)
            shadowOf(adapter).setBondedDevices(adapter.bondedDevices + bt)
            // A phone has one adapter, but Robolectric gives each test its own, while the app's
            // headset manager keeps the one of the first test that reached it: that one is given
            // this test's state and bonds too.
            val held = HeadsetConnectMgr::class.java.getDeclaredField("bluetoothAdapter")
                .apply { isAccessible = true }.get(null) as BluetoothAdapter
            shadowOf(held).setEnabled(adapter.isEnabled)
            shadowOf(held).setBondedDevices(adapter.bondedDevices)
            val headset = StandInHeadset(DeviceHost.HEADSET_MAC)
            // Robolectric hands every RFCOMM request the same socket: the app will get this one.
            val socket = bt.createRfcommSocketToServiceRecord(SPP_UUID)
            Thread { headset.serve(socket) }.apply { isDaemon = true }.start()
            return headset
        }
    }
}
