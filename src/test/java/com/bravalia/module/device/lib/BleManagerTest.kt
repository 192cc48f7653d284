/*
 * Exercises BleManager against devices installed by DeviceHost. It covers a scan with a timeout,
 * connecting to the watch, notifications on the UART channel, a write split into packets, and a
 * write cut short by a disconnection. Before each test, setUp re-initialises the manager and sets
 * both reconnect counts to 0. idle is the test's clock: idle() runs work that is already due, and
 * idle(ms) moves time forward, which is how the scan reaches its timeout.
 */
package com.bravalia.module.device.lib

import android.bluetooth.BluetoothGatt
import android.os.Looper
import com.bravalia.commponent.module.device.BleDevice
import com.bravalia.module.device.lib.callback.BleGattCallback
import com.bravalia.module.device.lib.callback.BleNotifyCallback
import com.bravalia.module.device.lib.callback.BleScanCallback
import com.bravalia.module.device.lib.callback.BleWriteCallback
import com.bravalia.module.device.lib.exception.BleException
import com.bravalia.module.device.lib.scan.BleScanRuleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BleManagerTest {

    private val manager = BleManager.getInstance()

    @Before
    fun setUp() {
        DeviceHost.install(RuntimeEnvironment.getApplication())
        manager.init(RuntimeEnvironment.getApplication())
        manager.setReConnectCount(0, 0)
    }

    /**
     * Runs the main looper's due tasks, after first moving its clock forward by ms milliseconds.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun scanFindsEveryAdvertisedDeviceByNameAndEndsAtItsTimeout() {
        val seen = ArrayList<String>()
        var finished: List<BleDevice>? = null
        // The scan times out after 1000 ms. The first idle() leaves it running with no finish
        // callback, and idle(1000) then carries the clock to the timeout.
        manager.initScanRule(BleScanRuleConfig.Builder().setScanTimeOut(1000).build())
        manager.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) = assertTrue(success)
            override fun onScanning(bleDevice: BleDevice) { seen += bleDevice.name }
            override fun onScanFinished(scanResultList: List<BleDevice>) { finished = scanResultList }
        })
        idle()
        assertEquals(null, finished)
        idle(1000)
        assertTrue(seen.containsAll(listOf("Stand-in Watch", "Stand-in Jacket", "Stand-in Sound")))
        // All three advertised devices are in the final list, and afterwards the manager can give
        // the watch's name for its MAC.
        assertEquals(3, finished!!.size)
        assertEquals("Stand-in Watch", manager.getBleName(DeviceHost.WATCH_MAC))
    }

    @Test
    fun connectedWatchAnnouncesOnTheCommandChannelAndAnswersASplitOrder() {
        var connected = false
        manager.connect(DeviceHost.WATCH_MAC, object : BleGattCallback() {
            override fun onStartConnect(bleDevice: BleDevice) {}
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) = throw AssertionError(exception.toString())
            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) { connected = true }
            override fun onDisConnected(active: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {}
        })
        // The connection completes within this idle(), so connected and the connected state are
        // already set when checked.
        idle()
        assertTrue(connected)
        assertEquals(BleManager.STATE_CONNECTED, manager.autoConnectSate)
        val device = manager.connectedDevice
        val frames = ArrayList<ByteArray>()
        manager.notify(device, DeviceHost.UART_SERVICE.toString(), DeviceHost.UART_NOTIFY.toString(), object : BleNotifyCallback() {
            override fun onNotifySuccess(mac: String) {}
            override fun onNotifyFailure(mac: String, exception: BleException) = throw AssertionError(exception.toString())
            override fun onCharacteristicChanged(data: ByteArray) { frames += data }
        })
        idle()
        // the watch announces its pairing type as soon as notifications are on
        assertEquals(0x20, frames.single()[4].toInt())

        // the current-measure order, 24 bytes: 20, then index 0 and the last 4
        val order = byteArrayOf(0xab.toByte(), 0, 21, 0xff.toByte(), 0x31, 0x09) + ByteArray(18)
        // Each success callback adds current * 10 + total.
        val parts = ArrayList<Int>()
        // A zero byte is inserted after the order's first 20 bytes, 25 bytes in all. With
        // splitting on and 20 as the packet size, this goes out as packet 1 of 2 and packet 2 of
        // 2, which gives 12 and 22.
        manager.write(device, DeviceHost.UART_SERVICE.toString(), DeviceHost.UART_WRITE.toString(),
            order.copyOf(20) + byteArrayOf(0) + order.copyOfRange(20, 24), true, 20, object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) { parts += current * 10 + total }
                override fun onWriteFailure(exception: BleException) = throw AssertionError(exception.toString())
            })
        idle()
        assertEquals(listOf(12, 22), parts)
        // The watch's reply carries 0x31 at index 4, the same byte as index 4 of the order.
        assertEquals(0x31, frames.last()[4].toInt())
        // The watch's last received message is 24 bytes long, not the 25 that were written.
        assertEquals(24, DeviceHost.devices[DeviceHost.WATCH_MAC]!!.received.last().size)

        manager.disconnectDevice(DeviceHost.WATCH_MAC)
        idle()
        // Disconnecting clears connectedDevice.
        assertEquals(null, manager.connectedDevice)
    }

    @Test
    fun aSplitWriteCutByTheLinkDroppingIsReportedFailed() {
        manager.connect(DeviceHost.WATCH_MAC, object : BleGattCallback() {
            override fun onStartConnect(bleDevice: BleDevice) {}
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) = throw AssertionError(exception.toString())
            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {}
            override fun onDisConnected(active: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {}
        })
        idle()
        val device = manager.connectedDevice
        var failed: BleException? = null
        // three packets; the link drops after the first
        manager.write(device, DeviceHost.UART_SERVICE.toString(), DeviceHost.UART_WRITE.toString(), ByteArray(60), true, 20,
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {}
                override fun onWriteFailure(exception: BleException) { failed = exception }
            })
        // The disconnection is raised on the most recent BluetoothGatt opened for the device,
        // before idle() lets the remaining packets of the 60-byte write go out.
        val gatt = shadowOf(device.device).bluetoothGatts.last()
        shadowOf(gatt).notifyDisconnection(DeviceHost.WATCH_MAC)
        idle()
        // the writer hears of it, so a queue waiting on this write moves on
        assertEquals(BleException.ERROR_CODE_GATT, failed?.code)
    }
}
