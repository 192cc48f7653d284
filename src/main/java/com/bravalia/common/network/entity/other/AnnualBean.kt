package com.bravalia.common.network.entity.other

/**
 * mhn920	：0显示，1隐藏
 * luckdraw : 0显示，1隐藏
 * ios_luckdraw 苹果 0显示，1隐藏
 * @param android_chatgpt_zh ：0显示，1隐藏
 * */
data class AnnualBean(
    var mhn920: Int = 0,
    var luckdraw: Int = 0,
    var ios_luckdraw: Int = 0,
    var android_youtube: Int = 0,//1隐藏 ，0展示
    //caizhiwu 财职悟
    var android_caizhiwu: Int = 1,
    var android_find: Int = 1,
    var android_chatgpt_zh: Int = 1,
    var android_chatgpt_en: Int = 1
)
