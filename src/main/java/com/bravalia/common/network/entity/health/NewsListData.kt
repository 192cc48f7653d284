/*
 * Carries one entry's text, source, picture and link fields; only title and weburl accept null.
 */
package com.bravalia.common.network.entity.health

data class NewsListData(
    var title: String?,
    val time: String,
    val src: String,
    val category: String,
    val pic: String,
    val content: String,
    val url: String,
    val weburl: String?
)
