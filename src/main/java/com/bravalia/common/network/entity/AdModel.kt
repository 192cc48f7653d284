package com.bravalia.common.network.entity

/**
 * An ad as the server describes it: jumpType 0 opens url in the web page titled name, any other
 * type opens the app page pageId.
 */
class AdModel {
    var jumpType: Int = 0
    var name: String? = null
    var url: String? = null
    var pageId: String? = null
}
