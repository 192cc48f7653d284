/*
 * Loads the sport history screen's data and publishes it through three LiveData.
 * requestNetWorkStatistics builds a page of rows: a fresh load gives a totals row followed by
 * month rows, and a load-more gives only the next page of months. pageNum remembers the last page
 * that arrived. requestHistoryList fetches one month's records tagged with the row they belong to,
 * and requestSportTypeList fetches the categories with an extra entry in front.
 */
package com.bravalia.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.sport.SportDownloadRecordBean
import com.bravalia.common.network.entity.sport.SportTypeModel
import com.bravalia.feature.sport.bean.SportMultiItemEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The sport history: totals and months page by page, a month's records, the categories.
 */
class SportListViewModel : BaseViewModel() {
    /** first: a further page to append; second: its rows. */
    val sportStatisticsLiveData = MutableLiveData<Pair<Boolean, List<MultiItemEntity>>>()
    val sportTypeListLiveData = MutableLiveData<List<SportTypeModel>>()
    /** first: the month's row; second: its records. */
    val sportHistoryListLiveData = MutableLiveData<Pair<Int, MutableList<SportDownloadRecordBean>>>()

    /**
     * Moves only after a page's months have arrived, so a failed load-more asks for the same page
     * again next time.
     */
    private var pageNum = 1
    private val pageSize = 12

    /** 0 is every category, sent as no category at all. */
    private fun category(categoryType: Int): Int? = if (categoryType == 0) null else categoryType

    fun requestNetWorkStatistics(isLoadMore: Boolean, categoryType: Int) {
        // After pages 1 and 2 have loaded, a load-more asks for page 3; a refresh always starts
        // again at page 1.
        val page = if (isLoadMore) pageNum + 1 else 1
        // Only a fresh load shows the loading dialog; a load-more runs without it.
        launchGo({
            val api = RetrofitManager.getInstance().apiSport
            val rows = arrayListOf<MultiItemEntity>()
            if (!isLoadMore) {
                val total = api.getSportTotal(category(categoryType))
                rows.add(SportMultiItemEntity(SportMultiItemEntity.TYPE_TOTAL, total = total.data))
            }
            val months = api.getSportTypeList(page, pageSize, category(categoryType), 0)
            // An unsuccessful months reply is turned into the error branch, so no partial rows are
            // posted.
            if (!months.isSuccess) throw IllegalStateException(months.msg)
            months.data?.list?.forEach { rows.add(SportMultiItemEntity(SportMultiItemEntity.TYPE_MONTH, it)) }
            // Updated only after every request in this block has succeeded.
            pageNum = page
            sportStatisticsLiveData.postValue(Pair(isLoadMore, rows))
        }, error = {
            // The indicators still stop, with no new rows.
            sportStatisticsLiveData.postValue(Pair(true, emptyList()))
            defUI.toastEvent.postValue(it.errMsg)
        }, isShowDialog = !isLoadMore)
    }

    /**
     * position comes back unchanged in the pair, so the observer can put the records under the row
     * that asked for them.
     */
    fun requestHistoryList(categoryType: Int, dayNo: Int, position: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getHistoryList(category(categoryType), dayNo)
        }, {
            sportHistoryListLiveData.value = Pair(position, it)
        })
    }

    fun requestSportTypeList() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getSportTypeList()
        }, {
            // "All" comes first.
            sportTypeListLiveData.value = listOf(SportTypeModel()) + it
        })
    }
}
