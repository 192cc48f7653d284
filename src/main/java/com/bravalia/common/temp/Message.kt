package com.bravalia.common.temp

/**
 * ViewModel发给页面的消息，由BaseActivity.handleEvent接收
 */
class Message @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String = "",
    var obj: Any? = null
)
