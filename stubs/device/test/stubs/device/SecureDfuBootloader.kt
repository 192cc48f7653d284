/*
 * Stand-in for a stand-in device's Nordic Secure DFU bootloader (see DeviceHost): no nRF bootloader
 * can be had under Robolectric. Once attached, the next GATT connection to the device meets this
 * bootloader instead of the app's protocol: the DFU service (FE59) with its control point
 * (8EC90001, write and notify) and its packet characteristic (8EC90002). It answers the Secure DFU
 * object protocol as the DFU library drives it, each answer 60, the op code, 01 and its values:
 * - 02 packet receipt value: kept;
 * - 06 select (01 command, 02 data): the object's maximum size, the offset and CRC-32 of what that
 *   type holds so far;
 * - 01 create (type, size): a new object; a new data object drops what was not executed;
 * - packets: added to the current object; every PRN-th packet of a data object is answered with
 *   a 03 receipt (offset, CRC-32 of the image so far);
 * - 03 checksum: offset and CRC-32 of the type;
 * - 04 execute: the command object is the init packet (this stand-in's own: image size and CRC-32,
 *   little-endian); the data object that completes that size is checked against the CRC and, when
 *   it holds, becomes the installed image and the bootloader resets (disconnects, and later
 *   connections reach the device again) once the library has taken that answer and waits for the
 *   link to drop; else 05 invalid object.
 * Other op codes are answered 02 (not supported).
 */
package stubs.device

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.util.ReflectionHelpers
import java.util.UUID
import java.util.zip.CRC32

class SecureDfuBootloader(private val device: StandInWatch) {

    /** The init packet last executed, and the image installed by the last whole update. */
    var initPacket: ByteArray? = null
    var installed: ByteArray? = null

    private val command = java.io.ByteArrayOutputStream()
    private var data = ByteArray(0)
    private var executed = 0
    private var receipts = 0
    private var packets = 0
    private lateinit var shadow: ShadowBluetoothDevice
    private var appLink: ShadowBluetoothDevice.BluetoothGattConnectionInterceptor? = null
    @Volatile private var reset: (() -> Unit)? = null

    /** The device's next GATT connection reaches this bootloader. */
    fun attach(context: Context): SecureDfuBootloader {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadow = shadowOf(adapter.getRemoteDevice(device.mac))
        appLink = ReflectionHelpers.getField(shadow, "bluetoothGattConnectionInterceptor")
        shadow.setGattConnectionInterceptor { gatt -> connect(gatt) }
        // the library's disconnecting step tells that it holds the last answer and waits for the link
        // to drop: a reset before it reads as a lost link, and the update fails
        DfuServiceListenerHelper.registerProgressListener(context, object : DfuProgressListenerAdapter() {
            override fun onDeviceDisconnecting(deviceAddress: String) {
                val now = reset ?: return
                reset = null
                DfuServiceListenerHelper.unregisterProgressListener(context, this)
                now()
            }
        }, device.mac)
        return this
    }

    private fun connect(gatt: BluetoothGatt) {
        val gattShadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val control = BluetoothGattCharacteristic(CONTROL_POINT,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        control.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG,
            BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ))
        service.addCharacteristic(control)
        service.addCharacteristic(BluetoothGattCharacteristic(PACKET,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        gattShadow.addDiscoverableService(service)
        gattShadow.allowCharacteristicNotification(control)
        gattShadow.gattCallback = Session(gatt, gattShadow.gattCallback, control)
        Handler(Looper.getMainLooper()).post { gattShadow.notifyConnection(device.mac) }
    }

    /**
     * Between the GATT shadow and the library's callback: hands each event on, answers each write.
     * The shadow calls back at once, inside the library's request; a radio answers later, from its
     * own thread, once the library waits for it: so are the events handed on here, one at a time.
     */
    private inner class Session(
        private val gatt: BluetoothGatt,
        private val app: BluetoothGattCallback,
        private val control: BluetoothGattCharacteristic
    ) : BluetoothGattCallback() {
        private val radio = java.util.concurrent.Executors.newSingleThreadExecutor()

        private fun later(event: () -> Unit) {
            val caller = Thread.currentThread()
            radio.execute {
                val end = System.currentTimeMillis() + 2000
                while (caller.state != Thread.State.WAITING && caller.state != Thread.State.TIMED_WAITING &&
                    caller.isAlive && caller !== Thread.currentThread() && System.currentTimeMillis() < end) Thread.sleep(1)
                event()
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            later { app.onDescriptorWrite(gatt, descriptor, status) }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = later { app.onMtuChanged(gatt, mtu, status) }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value.clone()
            if (characteristic.uuid == PACKET) {
                // kept as written: the library sends the next packet once it hears of this one
                if (objectType == 1) command.write(value) else data += value
                val receipt = objectType == 2 && receipts > 0 && ++packets % receipts == 0
                val sums = sums(data)
                later {
                    app.onCharacteristicWrite(gatt, characteristic, status)
                    if (receipt) answer(0x03, 1, *sums)
                }
                return
            }
            later {
                app.onCharacteristicWrite(gatt, characteristic, status)
                order(value)
            }
        }

        private var objectType = 0

        private fun order(value: ByteArray) {
            val op = value[0].toInt() and 0xff
            when (op) {
                0x02 -> { receipts = u16(value, 1); answer(op, 1) }
                0x06 -> answer(op, 1, *le(if (value[1].toInt() == 1) 256 else MAX_DATA_OBJECT),
                    *sums(if (value[1].toInt() == 1) command.toByteArray() else data))
                0x01 -> {
                    objectType = value[1].toInt()
                    if (objectType == 1) command.reset() else data = data.copyOf(executed)
                    packets = 0
                    answer(op, 1)
                }
                0x03 -> answer(op, 1, *sums(if (objectType == 1) command.toByteArray() else data))
                0x04 -> execute()
                else -> answer(op, 2)
            }
        }

        private fun execute() {
            if (objectType == 1) {
                initPacket = command.toByteArray()
                return answer(0x04, 1)
            }
            executed = data.size
            val init = initPacket ?: return answer(0x04, 5)
            if (executed < u32(init, 0)) return answer(0x04, 1)
            if (executed != u32(init, 0) || crc(data) != u32(init, 4)) return answer(0x04, 5)
            installed = data
            // the bootloader resets into the new image once the library waits for it (see attach): the
            // link drops, and the device answers again
            reset = {
                shadow.setGattConnectionInterceptor(appLink)
                Shadow.extract<ShadowBluetoothGatt>(gatt).notifyDisconnection(device.mac)
            }
            answer(0x04, 1)
        }

        @Suppress("DEPRECATION")
        private fun answer(op: Int, status: Int, vararg values: Byte) {
            val packet = byteArrayOf(0x60, op.toByte(), status.toByte()) + values
            control.value = packet
            app.onCharacteristicChanged(gatt, control, packet)
        }
    }

    private fun sums(bytes: ByteArray) = le(bytes.size) + le(crc(bytes))

    private fun crc(bytes: ByteArray) = CRC32().apply { update(bytes) }.value.toInt()

    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    private fun u16(b: ByteArray, i: Int) = (b[i].toInt() and 0xff) or ((b[i + 1].toInt() and 0xff) shl 8)

    private fun u32(b: ByteArray, i: Int) = u16(b, i) or (u16(b, i + 2) shl 16)

    companion object {
        val SERVICE: UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")
        val CONTROL_POINT: UUID = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50")
        val PACKET: UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50")
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val MAX_DATA_OBJECT = 4096
    }
}
