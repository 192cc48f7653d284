package com.bravalia.common.network.entity.other

/**
 * 广告信息表
 */
class AdvertiseModel(
    var id: Int? = 0,
    var advMenuId: Int? = 1,/*广告选择菜单*/
    var platform: Int? = 1,/*广告应用的平台*/
    var languageId: Int? = 1,/*语言ID*/
    var jumpType: Int? = 0,/*跳转方式*/
    var status: Int? = 1,/*状态*/
    var popFrequency: Int? = 1,/*累加浏览次数*/
    var areaType: Int? = 1,/*广告区域*/
    var menuId: Int? = 1,/*菜单ID(目前没有用)*/
    var sort: Int? = 1,/*排序*/
    var advName: String? = null,/*广告名称*/
    var name: String? = null,/*标题名称*/
    var url: String? = null,/*广告链接*/
    var img: String? = null,/*图片*/
    var title: String? = null,/*标题*/
    var onlineTimeStr: String? = null,/*上线 时间(全包含)*/
    var onlineTimeAndOfflineTime: String? = null,/*上线 -  下线 时间*/
    var offlineTimeStr: String? = null,/*下线时间(全包含)*/
    var createTime: String? = null,/*创建时间(全包含)*/
    var updateTime: String? = null,/*修改时间(全包含)*/
    var onlineTime: String? = null, /*上线时间*/
    var offlineTime: String? = null /*下线时间*/
)
