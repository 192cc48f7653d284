/*
 * Keeps one registry of typed event channels, each created lazily from FlowBus under a fixed
 * string key on first access. Payload types differ per channel: Int codes, pairs, triples, strings
 * or booleans. Several channels also have explicit get functions for callers that use method
 * calls, such as the device link.
 */
package com.bravalia.common

import com.bravalia.common.utils.FlowBus

/**
 * 事件注册
 */
object EventMgr {
    // 社区专题 常用功能模块
    @JvmStatic
    val commonEvent by lazy { FlowBus.`by`<Int>("commonEvent") }
    /**
     * Codes carried as the Int payload of commonEvent, where each value stands for the action
     * noted beside it; for example, 2 is take notes.
     */
    const val COMMON_UNIT = 0 // 单元页跳转
    const val COMMON_TARGET = 1 // 课标页跳转
    const val COMMON_NOTES = 2 // 记笔记
    const val COMMON_KORAN = 3 // 古兰经
    const val COMMON_ANNUAL = 4 // 全年课表
    const val COMMON_COURSE_CLICK = 5 // 点击课程
    const val COMMON_SHOW_HOME_MENU = 6 // 显示主页导航菜单
    @JvmStatic
    val prePageEvent by lazy { FlowBus.`by`<Int>("prePageEvent") }
    @JvmStatic
    val switchEvent by lazy { FlowBus.`by`<Int>("switchEvent") }
    @JvmStatic
    val courseChangeEvent by lazy { FlowBus.`by`<Int>("courseChangeEvent") }
    @JvmStatic
    val sportPlaySetEvent by lazy { FlowBus.`by`<Triple<Int, Float, Boolean>>("sportPlaySetEvent") }

    @JvmStatic
    val tasibhEvent by lazy { FlowBus.`by`<Int>("tasibhEvent") }
    @JvmStatic
    @get:JvmName("aigcStateEventLazy")
    val aigcStateEvent by lazy { FlowBus.`by`<Int>("aigcStateEvent") }
    @JvmStatic
    val trainFinishEvent by lazy { FlowBus.`by`<Pair<Int, Int>>("trainFinishEvent") }

    @JvmStatic
    val sportRecordEvent by lazy { FlowBus.`by`<Int>("sportRecordEvent") }
    @JvmStatic
    @get:JvmName("phoneBroadcastEventLazy")
    val phoneBroadcastEvent by lazy { FlowBus.`by`<Int>("phoneBroadcastEvent") }
    @JvmStatic
    val recordEvent by lazy { FlowBus.`by`<Boolean>("recordEvent") }
    @JvmStatic
    @get:JvmName("aiEnergyArrearsLazy")
    val aiEnergyArrears by lazy { FlowBus.`by`<Pair<Int,Int>>("aiEnergyArrears") }
    @JvmStatic
    val changeTabEvent by lazy { FlowBus.`by`<Boolean>("changeTabEvent") }
    @JvmStatic
    val sleepDeviceId by lazy { FlowBus.`by`<String>("sleepDeviceId") }
    @get:JvmName("deviceUnBindEventLazy")
    val deviceUnBindEvent by lazy { FlowBus.`by`<String>("deviceUnBindEvent") }

    // 链接状态相关
    @get:JvmName("deviceListChangeLazy")
    val deviceListChange by lazy { FlowBus.`by`<Boolean>("deviceLisChangeEvent") }
    @get:JvmName("connectedEventLazy")
    val connectedEvent by lazy { FlowBus.`by`<String>("connectedEvent") }
    /**
     * switchDeviceEvent keeps its default getter name, so it has no matching get function.
     */
    @JvmStatic
    val switchDeviceEvent by lazy { FlowBus.`by`<String>("switchDeviceEvent") }
    @get:JvmName("connectResultEventLazy")
    val connectResultEvent by lazy { FlowBus.`by`<Boolean>("connectResultEvent") }
    @get:JvmName("headsetConnectFailEventLazy")
    val headsetConnectFailEvent by lazy { FlowBus.`by`<Int>("headsetConnectFailEvent") }

    /** The same events in the call form that the device link uses. */
    @JvmStatic
    fun getDeviceUnBindEvent() = deviceUnBindEvent

    /**
     * Each get function returns the same lazy value as its property, so whichever path is read
     * first creates the channel.
     */
    @JvmStatic
    fun getDeviceListChange() = deviceListChange

    @JvmStatic
    fun getConnectResultEvent() = connectResultEvent

    @JvmStatic
    fun getConnectedEvent() = connectedEvent

    @JvmStatic
    fun getHeadsetConnectFailEvent() = headsetConnectFailEvent

    fun getPhoneBroadcastEvent() = phoneBroadcastEvent

    fun getAiEnergyArrears() = aiEnergyArrears

    fun getAigcStateEvent() = aigcStateEvent
}
