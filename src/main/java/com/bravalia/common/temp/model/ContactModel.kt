package com.bravalia.common.temp.model

/**
 * 手表通讯录联系人，isSos为紧急联系人
 */
data class ContactModel(
    var name: String = "",
    var phone: String = "",
    var isSos: Boolean = false
)
