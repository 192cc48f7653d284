/*
 * Keeps a list of listeners for each event type and delivers events to them on the main thread.
 * register adds a listener under one type. unregister removes a listener from every type. send,
 * and the sendState shortcuts that call it, post one runnable to the main looper, and that
 * runnable calls each listener of the type in list order.
 */
package com.bravalia.module.device.work

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * description: 设备事件管理器
 */
object DeviceEventMgr {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * There is one copy-on-write list per event type, so a delivery loop works on a snapshot even
     * if listeners change while it runs.
     */
    private val listenerMap = HashMap<EventType, CopyOnWriteArrayList<OnEventListener>>()

    @JvmStatic
    fun register(type: EventType, listener: OnEventListener) {
        // The list for a type is created on first register, and a listener already in it is
        // ignored, so registering twice still gives one callback.
        var list = listenerMap[type]
        if (list == null) {
            list = CopyOnWriteArrayList()
            listenerMap[type] = list
        }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    @JvmStatic
    fun unregister(callback: OnEventListener) {
        // Every type's list is scanned, so a listener registered under several types is removed
        // from all of them.
        for ((_, list) in listenerMap.entries) {
            if (list.contains(callback)) {
                list.remove(callback)
            }
        }
    }

    @JvmStatic
    fun sendState(code: Int) {
        send(EventType.TYPE_DEVICE_STATE, code, null)
    }

    @JvmStatic
    fun sendState(code:Int,mac:String) {
        send(EventType.TYPE_DEVICE_STATE, code, mac)
    }

    @JvmStatic
    @JvmOverloads
    fun send(type: EventType, code: Int = 0, data: Any? = null) {
        if (!listenerMap.containsKey(type)) {
            return
        }
        val list = listenerMap[type] ?: return
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        // Listeners run later on the main thread, not inside send, and the list contents are read
        // when the runnable runs.
        handler.post {
            list.forEach {
                it.onEvent(type, code, data)
            }
        }
    }
}
