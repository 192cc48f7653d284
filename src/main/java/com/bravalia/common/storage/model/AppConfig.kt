/*
 * Holds app-level flags and a page type, and every field defaults to false or zero.
 */
package com.bravalia.common.storage.model

data class AppConfig(
    var isAgreePrivacy: Boolean = false,
    var pageType: Int = 0, //0代表智能手表，1代表体温检测
    var isGuideChat: Boolean = false, //用于判断Chat Page首次打开
    var isSportGuide: Boolean = false, //用于判断是否要展示速度提示弹窗
)
