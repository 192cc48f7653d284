package com.bravalia.common.network.entity

/** One translated segment of a Baidu text translation: the source and its translation. */
class BaiduText(val src: String, val dst: String)
