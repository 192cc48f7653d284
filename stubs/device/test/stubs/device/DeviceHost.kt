/*
 * Stand-in for the devices the app pairs with over LE (watch, jacket, sound speaker): no real
 * device can be had under Robolectric, so each one is a plain device behind Robolectric's
 * Bluetooth shadows. install() switches the adapter on, advertises every device under its name
 * (the names the backend stand-in lists) with the manufacturer data that tells its kind, and
 * answers each GATT connection to one of them with that device's services. What a device answers
 * is in StandInWatch. The headset is reached over classic Bluetooth alone: see StandInHeadset.
 */
package stubs.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

object DeviceHost {

    const val WATCH_MAC = "C0:10:20:30:40:01"
    const val JACKET_MAC = "C0:10:20:30:40:02"
    const val HEADSET_MAC = "C0:10:20:30:40:03"
    const val SOUND_MAC = "C0:10:20:30:40:04"

    val UART_SERVICE: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
    val UART_WRITE: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
    val UART_NOTIFY: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
    val FILE_SERVICE: UUID = UUID.fromString("6e400011-b5a3-f393-e0a9-e50e24dcca9e")
    val FILE_WRITE: UUID = UUID.fromString("6e400012-b5a3-f393-e0a9-e50e24dcca9e")
    val FILE_NOTIFY: UUID = UUID.fromString("6e400013-b5a3-f393-e0a9-e50e24dcca9e")
    private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** The devices of the last install, by mac. */
    val devices = LinkedHashMap<String, StandInWatch>()

    /**
     * Advertises the three LE devices; licensed makes the watch report a licence at connection.
     */
    fun install(context: Context, licensed: Boolean = true): StandInWatch {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        devices.clear()
        val watch = StandInWatch(WATCH_MAC, "Stand-in Watch", licensed, "SW0100")
        add(adapter, watch, null)
        add(adapter, StandInWatch(JACKET_MAC, "Stand-in Jacket", false), byteArrayOf(0xF2.toByte(), 0xFF.toByte()))
        add(adapter, StandInWatch(SOUND_MAC, "Stand-in Sound", false), byteArrayOf(0xF1.toByte(), 0xFF.toByte()))
        return watch
    }

    private fun add(adapter: BluetoothAdapter, device: StandInWatch, kind: ByteArray?) {
        devices[device.mac] = device
        val bt = adapter.getRemoteDevice(device.mac)
        shadowOf(bt).setName(device.name)
        shadowOf(bt).setGattConnectionInterceptor { gatt -> connect(device, gatt) }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(bt, ScanRecord.parseFromBytes(advertising(device.name, kind)), -50, SystemClock.elapsedRealtimeNanos())
        )
    }

    /** Flags, the complete local name and, for a jacket or speaker, its manufacturer data. */
    private fun advertising(name: String, kind: ByteArray?): ByteArray {
        val nameBytes = name.toByteArray()
        var record = byteArrayOf(2, 0x01, 0x06, (nameBytes.size + 1).toByte(), 0x09) + nameBytes
        if (kind != null) record += byteArrayOf((kind.size + 1).toByte(), 0xFF.toByte()) + kind
        return record
    }

    private fun service(uuid: UUID, write: UUID, notify: UUID): BluetoothGattService {
        val service = BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(write,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notifyCharacteristic = BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ)
        notifyCharacteristic.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG,
            BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ))
        service.addCharacteristic(notifyCharacteristic)
        return service
    }

    /**
     * A new GATT connection to a device: its services are offered, the app's callback is wrapped so
     * the device sees what the app writes, and the link comes up on the next main-loop turn.
     */
    private fun connect(device: StandInWatch, gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val uart = service(UART_SERVICE, UART_WRITE, UART_NOTIFY)
        val file = service(FILE_SERVICE, FILE_WRITE, FILE_NOTIFY)
        shadow.addDiscoverableService(uart)
        shadow.addDiscoverableService(file)
        shadow.allowCharacteristicNotification(uart.getCharacteristic(UART_NOTIFY))
        shadow.allowCharacteristicNotification(file.getCharacteristic(FILE_NOTIFY))
        val link = Link(device, gatt, shadow.gattCallback, uart.getCharacteristic(UART_NOTIFY))
        link.file = file.getCharacteristic(FILE_NOTIFY)
        shadow.gattCallback = link
        device.link = link
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(device.mac) }
    }

    /**
     * Sits between the GATT shadow and the app's callback: hands every event on to the app, and
     * tells the device of each written packet and each notification switched on.
     */
    class Link(
        private val device: StandInWatch,
        private val gatt: BluetoothGatt,
        private val app: BluetoothGattCallback,
        private val notify: BluetoothGattCharacteristic
    ) : BluetoothGattCallback() {
        private val handler = Handler(Looper.getMainLooper())
        var connected = false
            private set

        /** Sends one packet to the app on the command channel. */
        fun notifyApp(packet: ByteArray) {
            if (!connected) return
            @Suppress("DEPRECATION")
            notify.value = packet
            app.onCharacteristicChanged(gatt, notify, packet)
        }

        /** The file channel's notify, and whether the app has switched it on. */
        var file: BluetoothGattCharacteristic? = null
        var fileOn = false

        /** Sends one packet to the app on the file channel. */
        fun notifyFile(packet: ByteArray) {
            val file = file ?: return
            @Suppress("DEPRECATION")
            file.value = packet
            app.onCharacteristicChanged(gatt, file, packet)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            connected = newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            app.onDescriptorWrite(gatt, descriptor, status)
            if (descriptor.characteristic.uuid == UART_NOTIFY) handler.post { device.onNotifyEnabled() }
            if (descriptor.characteristic.uuid == FILE_NOTIFY) fileOn = true
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val packet = characteristic.value?.clone() ?: ByteArray(0)
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (characteristic.uuid == UART_WRITE) handler.post { device.onPacket(packet) }
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) =
            app.onPhyUpdate(gatt, txPhy, rxPhy, status)
    }
}
