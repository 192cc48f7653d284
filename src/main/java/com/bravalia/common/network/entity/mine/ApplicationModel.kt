/*
 * Mutable, serializable app-market entry in which every property defaults to 0, null or false, so
 * a newly built entry reads as not installed.
 */
package com.bravalia.common.network.entity.mine

import java.io.Serializable

/**
 * 手表应用市场的一个应用：id、名称、说明、图标、下载次数；isInstall 为本机记录的安装状态
 */
class ApplicationModel : Serializable {
    var id: Int = 0
    var applicationName: String? = null
    var descInfo: String? = null
    var imgUrl: String? = null
    var downNum: Int = 0
    var isInstall: Boolean = false
}
