/*
 * Times each stage of an OkHttp call and reports the result once the call ends, reusing listener
 * instances through a small pool. FACTORY gives every new call an id and a listener, taken from
 * the pool when one is free. Each event callback first checks that the event belongs to the bound
 * call, then stamps the wall-clock time into the shared metrics entity and logs it. A terminal
 * event (callEnd or callFailed) runs onCallFinish once. That method passes the metrics to report
 * together with a callback that resets the listener and returns it to the pool. The pool is a
 * linked stack threaded through next, guarded by sPoolSync and capped at MAX_POOL_SIZE.
 */
package com.bravalia.common.network.watch

import com.bravalia.common.log.LogUtils
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong

/**
 * call and callId are vars because fetch rebinds them on a pooled instance and recycle clears
 * them.
 */
class OkHttpEventListener(private var call: Call?, private var callId: Long) : EventListener() {

    /**
     * Link to the next pooled listener; non-null only while this instance sits in the pool.
     */
    private var next: OkHttpEventListener? = null
    /**
     * One report per listener, kept across reuses and cleared in recycle instead of being
     * reallocated.
     */
    private val httpMetricsReport = OkHttpMetricsReport()

    /**
     * Tags every line with callId and the thread name, so interleaved calls on different threads
     * can be told apart in the log.
     */
    private fun internalLog(log: String) {
        LogUtils.d("OkHttpEventListener", "callID:$callId -$log Thread-${Thread.currentThread().name}")
    }

    /**
     * Events for any other call are ignored. After recycle, call is null, so late events from the
     * previous call match nothing.
     */
    private fun check(inCall: Call): Boolean {
        return inCall == call
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        if (!check(call)) return
        // All timestamps use System.currentTimeMillis, so the difference between two stamps is a
        // duration in milliseconds.
        httpMetricsReport.okHttpMetricsEntity.callStartTimestamp = System.currentTimeMillis()
        internalLog("callStart")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.dnsStartTimestamp = System.currentTimeMillis()
        internalLog("dnsStart")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.dnsEndTimestamp = System.currentTimeMillis()
        internalLog("dnsEnd")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.connectStartTimestamp = System.currentTimeMillis()
        internalLog("connectStart")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.connectEndTimestamp = System.currentTimeMillis()
        internalLog("connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.connectFailedTimestamp = System.currentTimeMillis()
        internalLog("connectFailed")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.requestHeadersStartTimestamp = System.currentTimeMillis()
        internalLog("requestHeadersStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.requestHeadersEndTimestamp = System.currentTimeMillis()
        // Holds the Request object itself until clear, not a copy of its fields.
        httpMetricsReport.okHttpMetricsEntity.request = request
        internalLog("requestHeadersEnd")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.requestBodyStartTimestamp = System.currentTimeMillis()
        internalLog("requestBodyStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.requestBodyEndTimestamp = System.currentTimeMillis()
        httpMetricsReport.okHttpMetricsEntity.requestBodyByteCount = byteCount
        internalLog("requestBodyEnd")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.requestFailedTimestamp = System.currentTimeMillis()
        internalLog("requestFailed")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.responseHeadersStartTimestamp = System.currentTimeMillis()
        internalLog("responseHeadersStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.responseHeadersEndTimestamp = System.currentTimeMillis()
        // The Response is kept by reference until the report is cleared on recycle.
        httpMetricsReport.okHttpMetricsEntity.response = response
        internalLog("responseHeadersEnd")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.responseBodyStartTimestamp = System.currentTimeMillis()
        internalLog("responseBodyStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.responseBodyEndTimestamp = System.currentTimeMillis()
        httpMetricsReport.okHttpMetricsEntity.responseBodyByteCount = byteCount
        // byteCount is the size of the response body as OkHttp read it.
        internalLog("responseBodyEnd byteCount:${byteCount}")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.responseFailedTimestamp = System.currentTimeMillis()
        internalLog("responseFailed")
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.callEndTimestamp = System.currentTimeMillis()
        internalLog("callEnd")
        // onCallFinish is called only after the end timestamp is set, so the report sees it.
        onCallFinish()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.callFailedTimestamp = System.currentTimeMillis()
        internalLog("callFailed")
        // The failure is passed on so the report can tell a failed call from one that completed.
        onCallFinish(ioe)
    }

    /**
     * Cancellation only records a time; the call still gets callEnd or callFailed, which finishes
     * it.
     */
    override fun canceled(call: Call) {
        super.canceled(call)
        if (!check(call)) return
        httpMetricsReport.okHttpMetricsEntity.canceledTimestamp = System.currentTimeMillis()
        internalLog("canceled")
    }

    /**
     * Set by the terminal event, callFailed or callEnd. A failed connect, request or response is
     * not terminal, as OkHttp may retry it on another route or connection.
     */
    private var callFinished = false

    private fun onCallFinish(ioe: IOException? = null) {
        // The guard makes reporting happen at most once per binding, even if both terminal events
        // arrive.
        if (callFinished) return
        callFinished = true
        // Recycling is handed to the report's callback rather than done here, so the listener is
        // not reset while its metrics are still being reported.
        httpMetricsReport.report(ioe) { recycle(this) }
    }

    companion object {
        /**
         * Count of listeners now linked from sPool, kept in step with pushes and pops under
         * sPoolSync.
         */
        private var sPoolSize = 0
        private var sPool: OkHttpEventListener? = null
        private val sPoolSync = Any()
        private const val MAX_POOL_SIZE = 20

        val FACTORY = object : Factory {
            // Shared by every call this factory creates; atomic because calls may be created on
            // several threads.
            val callIdCounter = AtomicLong(0)
            override fun create(call: Call): EventListener {
                // Ids wrap to 1 after Long.MAX_VALUE, so a live call never gets 0, the value
                // recycle leaves behind. For example, n = Long.MAX_VALUE gives 1, and n = 5 gives
                // 6.
                val callId = callIdCounter.updateAndGet { n ->
                    if (n < Long.MAX_VALUE) n + 1 else 1L
                }
                return fetch(call, callId)
            }
        }

        // Takes a listener from the pool if one is available, otherwise creates a new one
        private fun fetch(call: Call, callId: Long): OkHttpEventListener {
            // Pop from the head of the stack under the lock, so two threads can never take the
            // same listener.
            synchronized(sPoolSync) {
                if (sPool != null) {
                    val builder = sPool!!
                    sPool = builder.next
                    // Unlinking stops the handed-out listener from pointing into the remaining
                    // pool.
                    builder.next = null
                    sPoolSize--
                    builder.call = call
                    builder.callId = callId
                    // Without this reset, a reused listener that finished before would skip
                    // reporting for its new call.
                    builder.callFinished = false
                    countReUse++
                    return builder
                }
            }
            // Built outside the lock when the pool is empty; it can later join the pool through
            // recycle.
            return OkHttpEventListener(call, callId)
        }

        private fun recycle(okHttpEventListener: OkHttpEventListener) {
            // State is cleared before the lock is taken. If the pool is full, the listener is not
            // linked and is left for garbage collection.
            okHttpEventListener.call = null
            okHttpEventListener.callId = 0
            okHttpEventListener.callFinished = false
            okHttpEventListener.httpMetricsReport.clear()
            synchronized(sPoolSync) {
                // Keeps at most MAX_POOL_SIZE (20) idle listeners. A twenty-first recycled
                // listener is dropped.
                if (sPoolSize < MAX_POOL_SIZE) {
                    okHttpEventListener.next = sPool
                    sPool = okHttpEventListener
                    sPoolSize++
                }
            }
        }


        private var countReUse = 0
    }
}
