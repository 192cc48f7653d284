package com.bravalia.feature.health.bean

/**
 * A month of the all-data list (timeStamp: its first day, epoch seconds); its rows are read the
 * first time it is opened.
 */
class HealthTotalTitleBean(
    val timeStamp: Long,
    var isExpanded: Boolean = false,
    var detailList: List<HealthTotalContentBean>? = null
)
