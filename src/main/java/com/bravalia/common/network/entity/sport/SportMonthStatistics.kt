package com.bravalia.common.network.entity.sport

/**
 * One page of months with records, newest first. Each month has its totals and its totals by
 * sport type; its records are fetched apart (sportRecord/history) when it is opened.
 */
class SportMonthStatistics {
    var pageNum: Int = 1
    var pages: Int = 0
    var list: MutableList<MonthData> = mutableListOf()

    class MonthData {
        /** The month as yyyyMM. */
        var dayNo: Int = 0
        var count: Int = 0
        var distance: Int = 0
        var totalTime: Int = 0
        var kcal: Float = 0f
        var typeList: MutableList<TypeData> = mutableListOf()
        var isExpanded: Boolean = false
        var isTypeExpanded: Boolean = false
        var dataList: MutableList<SportDownloadRecordBean> = mutableListOf()
    }

    class TypeData {
        var sportType: Int = 0
        var count: Int = 0
        var distance: Int = 0
        var totalTime: Int = 0
    }
}
