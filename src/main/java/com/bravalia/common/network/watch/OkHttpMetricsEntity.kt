/*
 * Mutable record of one HTTP call. It holds wall-clock millisecond timestamps for each event
 * stage, the request and response objects and the body byte counts. Every field starts at 0 or
 * null, and reset restores those values so one instance can be filled again for another call.
 */
package com.bravalia.common.network.watch

import okhttp3.Request
import okhttp3.Response

class OkHttpMetricsEntity {
    /**
     * A value of 0 means the event was not seen for this call, since real stamps are epoch
     * milliseconds.
     */
    var callStartTimestamp = 0L
    var dnsStartTimestamp = 0L
    var dnsEndTimestamp = 0L
    var connectStartTimestamp = 0L
    var connectEndTimestamp = 0L
    var connectFailedTimestamp = 0L
    var requestHeadersStartTimestamp = 0L
    var requestHeadersEndTimestamp = 0L
    var requestBodyStartTimestamp = 0L
    var requestBodyEndTimestamp = 0L
    var requestFailedTimestamp = 0L
    var responseHeadersStartTimestamp = 0L
    var responseHeadersEndTimestamp = 0L
    var responseBodyStartTimestamp = 0L
    var responseBodyEndTimestamp = 0L
    var responseFailedTimestamp = 0L
    var callEndTimestamp = 0L
    var callFailedTimestamp = 0L
    var canceledTimestamp = 0L

    /**
     * Kept by reference, so the request stays reachable until reset or until the instance is
     * dropped.
     */
    var request: Request? = null
    var requestBodyByteCount = 0L
    var response: Response? = null
    var responseBodyByteCount = 0L

    /**
     * Any field added above must also be cleared here, or a reused instance would carry the
     * previous call's value into the next record.
     */
    fun reset() {
        callStartTimestamp = 0L
        dnsStartTimestamp = 0L
        dnsEndTimestamp = 0L
        connectStartTimestamp = 0L
        connectEndTimestamp = 0L
        connectFailedTimestamp = 0L
        requestHeadersStartTimestamp = 0L
        requestHeadersEndTimestamp = 0L
        requestBodyStartTimestamp = 0L
        requestBodyEndTimestamp = 0L
        requestFailedTimestamp = 0L
        responseHeadersStartTimestamp = 0L
        responseHeadersEndTimestamp = 0L
        responseBodyStartTimestamp = 0L
        responseBodyEndTimestamp = 0L
        responseFailedTimestamp = 0L
        callEndTimestamp = 0L
        callFailedTimestamp = 0L
        canceledTimestamp = 0L
        request = null
        requestBodyByteCount = 0L
        response = null
        responseBodyByteCount = 0L
    }
}
