/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package com.bravalia.commponent.module.device

fun interface OnEventListener {

    /**
     * 处理事件
     */
    fun onEvent(type: EventType, code: Int, data: Any?)

}
