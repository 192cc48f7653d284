/*
 * Keeps one Bluetooth RFCOMM (SPP) link to a headset. startConnect opens the socket and starts a
 * background read loop. It then hands control to HeadsetVerify and suspends until the verifier's
 * callback gets a result. Orders pass through a JobQueue, and each one suspends until the read
 * loop sees any reply or a 3-second timeout fires. The read loop and the timeout share
 * orderCallback under a lock on orderHandler. Received bytes go to the verifier first and reach
 * HeadsetAnalyzer only when it returns true.
 */
package com.bravalia.module.device.headset

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.BleUtil
import com.bravalia.common.utils.JobQueue

import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@SuppressLint("MissingPermission")
class HeadsetBtDevice(val device: BluetoothDevice) {
    private val TAG = "HeadsetConnectMgr"
    private val ORDER_TAG = "headset_order"
    private val SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB"
    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private val verify = HeadsetVerify(this)
    /**
     * Continuation of the order now waiting for a reply, or null when none is waiting; read and
     * written only under the orderHandler lock.
     */
    private var orderCallback: Continuation<Boolean>? = null
    /**
     * Main-looper handler used only for order timeouts, so clearing all its posts with a null
     * token removes just the pending timeout.
     */
    private var orderHandler = Handler(Looper.getMainLooper())
    private val analyzer = HeadsetAnalyzer()
    private val orderQueue = JobQueue()
    val bleName by lazy {
        device.name
    }
    val mac by lazy {
        device.address
    }

    /**
     * 连接成功 首先发送密钥给耳机 后续会等待耳机返回认证结果 认证通过后 返回连接成功消息
     */
    suspend fun startConnect(): Int {
        // socket.connect() blocks, so the suspension holds whatever thread the caller's coroutine
        // runs on until the connect finishes or fails.
        return suspendCoroutine { continuation ->
            verify.callback = continuation
            LogUtils.i(TAG, "startConnect deviceName: $bleName, deviceMac: $mac")
            try {
                socket = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID))
                socket?.connect()
                outputStream = socket?.outputStream
                inputStream = socket?.inputStream
                startReceive()
                verify.startVerify()
                LogUtils.i(TAG, "startConnect success")
            } catch (e: Exception) {
                LogUtils.e(TAG, "startConnect error: ", e)
                // Any failure from socket creation up to startVerify resumes the caller with -1.
                verify.callback?.resume(-1)
            }
        }
    }

    /**
     * 发送指令至耳机 通过队列保证发送和接收顺序是唯一的 通过超时来控制连续发送指令的停顿，
     * 如果不管耳机处于忙状态，必须等待3秒才能发送成功
     */
    fun sendOrder(order: HeadsetOrder) {
        orderQueue.submit {
            realSend(order)
        }
    }

    private suspend fun realSend(order: HeadsetOrder): Boolean {
        return suspendCoroutine { continuation ->
            // With no reply in 3000 ms the order counts as done and resumes with true, so the
            // queue still moves on. Posted before the write, and with the continuation under one
            // lock, so a reply removes this order's timeout and never leaves it for the next one.
            synchronized(orderHandler) {
                orderCallback = continuation
                orderHandler.postDelayed({
                    LogUtils.w(ORDER_TAG, "sendOrder ${order.tag} timeout")
                    val callback = synchronized(orderHandler) { orderCallback.also { orderCallback = null } }
                    callback?.resume(true)
                }, 3000)
            }
            // A failed write is only logged, so that order ends through the 3000 ms timeout.
            sendData(order)
        }
    }

    /**
     * Locks this instance so the bytes of two writes cannot interleave on the stream.
     */
    @Synchronized
    private fun sendData(order: HeadsetOrder): Boolean {
        LogUtils.i(ORDER_TAG, "sendOrder ${order.tag}: ${BleUtil.bytesToHexStr(order.data)}")
        try {
            // With no stream, before a connect or after disconnect, nothing is written and true is
            // returned.
            outputStream?.write(order.data)
        } catch (e: Exception) {
            LogUtils.e(ORDER_TAG, "sendData error: ", e)
            return false
        }
        return true
    }

    private fun startReceive() {
        // Any exception escaping the loop, such as a read failing on a closed socket, tells the
        // manager to disconnect this mac.
        ThreadUtils.getIoPool().submit {
            try {
                receiveData()
            } catch (e: Exception) {
                LogUtils.e(ORDER_TAG, "receive error: ", e)
                HeadsetConnectMgr.disconnectDevice(mac)
            }
        }
    }

    private fun receiveData() {
        // The loop stops once disconnect has set socket to null or the socket reports not
        // connected.
        while (socket?.isConnected == true) {
            // Each read gets a new 1024-byte buffer and is handled as one unit; for example a read
            // of 5 bytes yields a 5-byte realBuffer.
            val buffer = ByteArray(1024)
            val len = inputStream?.read(buffer) ?: -1
            if (len > 0) {
                //接收到耳机返回的数据
                val realBuffer = ByteArray(len)
                System.arraycopy(buffer, 0, realBuffer, 0, len)
                val list = BleUtil.bytesToArrayList(realBuffer)
                LogUtils.i(ORDER_TAG, "receiveData: ${BleUtil.bytesToHexStr(realBuffer)}")
                //耳机有回复 代表可以发送下一条指令了
                // Cleared and the timeout removed before it resumes, so the pending continuation
                // is resumed at most once and the next order's own wait is left alone.
                val callback = synchronized(orderHandler) {
                    orderCallback.also {
                        orderCallback = null
                        if (it != null) orderHandler.removeCallbacksAndMessages(null)
                    }
                }
                callback?.resume(true)
                //认证数据 不交给解析器解析
                if (verify.handlerReceive(realBuffer, list) == true) {
                    try {
                        analyzer.analyzeOrder(device.address, realBuffer, list)
                    } catch (e: Exception) {
                        // Analyzer errors are caught here so that one bad packet does not end the
                        // read loop.
                        LogUtils.e(ORDER_TAG, "analyzeOrder error: ", e)
                    }
                }
            }
        }
    }

    fun isConnected(): Boolean {
        // Reports false when no socket exists.
        return socket?.isConnected ?: false
    }

    fun disconnect() {
        LogUtils.i(TAG, "disconnect deviceMac: ${device.address}")
        // After the close, all three fields are cleared, so isConnected reports false and sendData
        // has no stream to write to.
        CloseUtils.closeIO(outputStream, inputStream, socket)
        outputStream = null
        inputStream = null
        socket = null
    }
}
