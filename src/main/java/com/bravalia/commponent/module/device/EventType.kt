/*
 * Enumerates the event kinds delivered to OnEventListener.onEvent. They cover scanning,
 * connection, battery, camera control, dial and file transfers, navigation, sync, music,
 * recording, logs, audio pairing and Bluetooth state. Each delivery pairs the constant with an Int
 * code and an untyped payload, so both are read according to the constant.
 */
package com.bravalia.commponent.module.device

/**
 * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every later
 * one.
 */
enum class EventType {
    /**
     * 扫描
     */
    TYPE_DEVICE_SCAN,

    /**
     * 连接
     */
    TYPE_DEVICE_STATE,

    TYPE_SICHE_SETTING_CHANGE,

    TYPE_SICHE_LOG,

    /**
     * 更新电量
     */
    TYPE_DEVICE_BATTERY,

    /**
     * 拍照
     */
    TYPE_DEVICE_TAKE,

    /**
     * 设置二维码
     */
    TYPE_DEVICE_SET_QR,

    /**
     * 写设备数据
     */
    TYPE_DEVICE_WRITE,

    /**
     * 写设备数据回调
     */
    TYPE_DEVICE_MTU,

    /**
     * 正在传输表盘
     */
    TYPE_DEVICE_DIAL_TRANSFER,

    /**
     * 正在传输自定义表盘资源
     */
    TYPE_DEVICE_ALBUM_DIAL_TRANSFER,

    /**
     * 地图导航状态
     */
    TYPE_DEVICE_MAP_NAVI_STATUS,

    /**
     * 地图导航结束
     */
    TYPE_DEVICE_MAP_NAVI_END,

    /**
     * 内存信息
     */
    TYPE_AVAILABLE_MEMORY,

    /**
     * 包名信息
     */
    TYPE_APP_PACKAGE_NAME,

    /**
     * 数据同步完成
     */
    TYPE_SYNC_OVER,

    /**
     * 本地音乐操作
     */
    TYPE_LOCAL_MUSIC_LIST,

    /**
     * 摇一摇拍照
     */
    TYPE_WATCH_SHAKE_PHOTO,

    /**
     * 切换前后摄像头
     */
    TYPE_WATCH_SWITCH_CAMERA,

    /**
     * 录音相关操作
     */
    TYPE_RECORDING_OPERATE,

    /**
     * 单个数据上传
     */
    TYPE_SINGLE_DATA,

    /**
     * 接收自定义表盘文件完成
     */
    TYPE_RECEIVE_FILE,

    /**
     * 接收数据响应
     */
    TYPE_PUSH_RESP,

    /**
     * 其他操作
     */
    TYPE_RECEIVE_OPT,

    /**
     * 获取日志文件
     */
    TYPE_RECEIVE_LOG,

    /**
     * 配对耳机
     */
    TYPE_PAIR_AUDIO,

    /**
     * 推送缩略图
     */
    TYPE_DEVICE_THUMB,

    /**
     * 运动命令
     */
    TYPE_DEVICE_SPORT,

    /**
     * 蓝牙类型
     */
    TYPE_BLUETOOTH_ASSISTANT_KEY,

    /**
     * 关闭背景流
     */
    TYPE_STOP_STREAM_TEXT,

    /**
     * AI语言
     */
    TYPE_AI_LANGUAGE,

    /**
     * 写入降噪
     */
    TYPE_WRITE_NOISE,

    /**
     * 蓝牙连接状态
     */
    BT_CONNECT_STATE
}
