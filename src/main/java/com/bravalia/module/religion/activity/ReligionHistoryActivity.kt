/*
 * Shows tasbih history one month per tab. loadData asks the view model for the range from three
 * months before the start of today to the end of today. The tasibhHistory observer passes the
 * result to updateView, which adds one tab per month group, labels it with month and year, and
 * tags it with monthIndex. Selecting a tab refills the shared mList with that month's historyList
 * entries and pushes it to the PraiseAdapter built over the same list. A null or empty result
 * hides the content layout and shows the empty-state layout instead.
 */
package com.bravalia.module.religion.activity

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.TasbihBean
import com.bravalia.common.network.entity.qibla.TasbihHistoryData
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.adapter.PraiseAdapter
import com.bravalia.module.religion.databinding.ActivityHistoryBinding
import com.bravalia.module.religion.model.ReligionViewModel
import java.util.Calendar

class ReligionHistoryActivity : BaseReligionActivity<ReligionViewModel, ActivityHistoryBinding>() {

    /**
     * The adapter is constructed over this list, and every tab selection clears and refills it.
     */
    private val mList = arrayListOf<TasbihBean>()

    private var mAdapter: PraiseAdapter? = null
    /**
     * Holds the month groups kept from the latest response, and the tab listener matches tab tags
     * against them.
     */
    private var mData: List<TasbihHistoryData> = arrayListOf()


    override fun initViews() {
        super.initViews()
        mBinding.historyTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.historyTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        mBinding.historyTitle.setCallBack {
            finish()
        }
        if (CommonUtil.isAr()) {
            mBinding.historyTitle.ivBack.rotation = 180f
        }

        mBinding.historyDataTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without a tag leaves the list as it was.
                if (tab?.tag == null) {
                    LogUtils.w(TAG, "addOnTabSelectedListener tab?.tag is null")
                    return
                }
                LogUtils.i(TAG, "addOnTabSelectedListener ", tab.tag.toString())
                if (!CollectionUtils.isEmpty(mList)) {
                    mList.clear()
                }
                mData.forEach {
                    // The tag holds the Int set in updateView, so it equals monthIndex for the
                    // group that created the tab, and every group sharing that index is appended.
                    if (it.monthIndex == tab.tag) {
                        mList.addAll(it.historyList)
                    }
                }
                mAdapter?.setList(mList)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        mAdapter = PraiseAdapter(mList)
        mBinding.historyDataRv.adapter = mAdapter
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.tasibhHistory.observe(this) {
            updateView(it)
        }
    }

    private fun updateView(data: List<TasbihHistoryData>?) {
        if (data == null || CollectionUtils.isEmpty(data)) {
            mBinding.historyContentLayout.visibility = View.GONE
            mBinding.historyNoContentLayout.visibility = View.VISIBLE
            LogUtils.i(TAG, "updateView data isEmpty")
            return
        }

        // With more than three groups the first one is dropped, so four groups give three tabs
        // from indices 1 to 3, while three or fewer are kept whole.
        mData = if (data.size > 3) {
            data.subList(1, data.size)
        } else {
            data
        }

        val calendar = Calendar.getInstance()
        mData.forEach {
            val tab = mBinding.historyDataTitle.newTab()
            val currentYear = DateUtil.getYear(System.currentTimeMillis() / 1000)
            val currentDate = DateUtil.getMonth(System.currentTimeMillis() / 1000) + 1
            // monthIndex is 1-based, as the minus one for Calendar.MONTH below shows, and the plus
            // one puts the current month on that scale. In March (3), a monthIndex of 12 is later
            // in the year, so it is labelled with the previous year.
            if (it.monthIndex > currentDate) {
                calendar.set(Calendar.YEAR, currentYear - 1)
            } else {
                calendar.set(Calendar.YEAR, currentYear)
            }
            calendar.set(Calendar.MONTH, it.monthIndex - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // The label carries only the month and year, with no day.
            tab.text = DateUtils.formatDateTime(this, calendar.timeInMillis, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
            // The tag must be set before addTab and selectTab, because selecting fires
            // onTabSelected, which ignores untagged tabs.
            tab.tag = it.monthIndex
            mBinding.historyDataTitle.addTab(tab)
            // Each new tab is selected in turn, so the last group ends up selected and its entries
            // are shown.
            mBinding.historyDataTitle.selectTab(tab)
        }
    }

    override fun loadData() {
        super.loadData()
        // The start of the day is scaled by 1000 for addMonth and divided back after shifting
        // three months, while the end of the day is passed unscaled.
        mViewModel.getLastThreeMonthDada(DateUtil.addMonth(DateUtil.getDayStartTime() * 1000, -3) / 1000, DateUtil.getDayEndTime())
    }
}
