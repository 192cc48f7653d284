/*
 * Mutable holder for one advertisement record, with its ids, platform, language, jump behaviour,
 * status, pop frequency, placement, sort order, name, link, image and online/offline time strings.
 * The numeric fields are nullable and default to 0 or 1, and uuid defaults to an empty string
 * while the other strings default to null.
 */
package com.bravalia.common.storage.model

class AdvEntity {
    var id: Int? = 0
    var advMenuId: Int? = 1
    var platform: Int? =  1
    var languageId: Int? = 1
    var jumpType: Int? = 0//0,不跳转，1跳转webView，2跳转第三方
    var status: Int? = 1
    var popFrequency: Int? = 1
    var areaType: Int? = 1
    var menuId: Int? = 1
    var sort: Int? = 1
    var advName: String? = null
    var name: String? = null
    var url: String? = null
    var img: String? = null
    var onlineTimeStr: String? = null
    var onlineTimeAndOfflineTime: String? = null
    var offlineTimeStr: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    var onlineTime //上线时间
            : String? = null
    var offlineTime //下线时间
            : String? = null
    var title: String? = null
    var showed = false
    var uuid: String? = ""
    /**
     * Builds a debug string from most fields, but sort, title, showed and uuid are left out.
     * String fields are wrapped in single quotes, so a null value prints as 'null'.
     */
    override fun toString(): String {
        return "AdvEntity(id=$id, advMenuId=$advMenuId, platform=$platform, languageId=$languageId, jumpType=$jumpType, status=$status, popFrequency=$popFrequency, areaType=$areaType, menuId=$menuId, advName='$advName', name='$name', url='$url', img='$img', onlineTimeStr='$onlineTimeStr', " +
                "onlineTimeAndOfflineTime='$onlineTimeAndOfflineTime', offlineTimeStr='$offlineTimeStr', createTime='$createTime', updateTime='$updateTime', onlineTime='$onlineTime', offlineTime='$offlineTime')"
    }
}
