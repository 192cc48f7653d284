package com.bravalia.commponent.constant

/**
 * 组件化各个子组件对外提供的IService
 */
// ai服务
const val AI_SERVICE = "/ai/api"

// 阿里物联网相关服务
const val ALIIOT_BUS_CODE_SERVICE = "/aliiot/api"

// 对讲机服务
const val BLE_FRIEND_SERVICE = "/walkietalkie/api"

// 耳机服务
const val BLE_HEADSET_SERVICE = "/ble/headset/api"

// 手表服务
const val BLE_WATCH_SERVICE = "/ble/watch/api"

// 耳机设备服务
const val DEVICE_HEADSET_SERVICE = "/device/headset/api"

// 设备管理服务
const val DEVICE_MANAGER_SERVICE = "/device/manager/api"

// 设备OTA服务
const val DEVICE_OTA_SERVICE = "/device/ota/api"

// 设备主页服务
const val DEVICE_PAGE_SERVICE = "/devicePage/api"

// 设备数据传输服务
const val DEVICE_TRANSFER_SERVICE = "/device/transfer/api"

// 事件数据服务
const val EVENT_DATA_SERVICE = "/data/event/api"

// chatGpt
const val GPT_SERVICE = "/gpt/api"

// h5服务
const val H5_SERVICE = "/h5/api"

// 健康数据服务
const val HEALTH_DATA_SERVICE = "/data/health/api"

// 健康服务
const val HEALTH_SERVICE = "/health/api"

// jacket服务
const val JACKET_SERVICE = "/jacket/api"

// 直播服务
const val LIVE_SERVICE = "/livevideo/api"

// 音乐库服务
const val MUSIC_LIBRARY_SERVICE = "/music/library/api"

// 支付服务
const val PAY_SERVICE = "/pay/api"

// qiwu服务
const val QIWU_SERVICE = "/qiwu/api"

// 声音相关服务
const val SOUND_SERVICE = "/sound/api"

// 运动数据服务
const val SPORT_DATA_SERVICE = "/data/sport/api"

// 翻译模块服务
const val TRANSLATE_SERVICE = "/translate/api"

// 语音合成服务
const val TTS_SERVICE = "/tts/api"
