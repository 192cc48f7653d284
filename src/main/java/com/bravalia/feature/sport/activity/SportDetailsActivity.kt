/*
 * Shows the details of one recorded workout as tabbed pages and reacts to the result of uploading
 * it. The launcher stores the SportData in CacheManager and passes only an isFinish flag. initData
 * reads the data back, so that cache write has to happen before the activity starts. When isFinish
 * is true, the view model uploads the data. Its LiveData result drives a record dialog and a watch
 * notification, and it is passed to SportExperienceActivity when the user leaves through the
 * title-bar back button or system back.
 */
package com.bravalia.feature.sport.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import com.bravalia.common.storage.CacheManager
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.dialog.LoadingDialog
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportDetailsBinding
import com.bravalia.feature.sport.dialog.SportInnovationRecordDialog
import com.bravalia.feature.sport.framgent.SportChartFragment
import com.bravalia.feature.sport.framgent.SportInfoFragment
import com.bravalia.feature.sport.framgent.SportPaceFragment
import com.bravalia.feature.sport.framgent.SportTrailFragment
import com.bravalia.feature.sport.manager.SportTrailManager
import com.bravalia.feature.sport.utils.SportUtils
import java.util.Locale
import com.bravalia.feature.sport.viewmodel.SportDetailViewModel

class SportDetailsActivity :
    BaseActivity<SportDetailViewModel, ActivitySportDetailsBinding>() {

    /**
     * True only when the activity was started with the isFinish extra set; it decides whether the
     * workout is uploaded.
     */
    private var isFinish = false
    /**
     * Rebuilt by initPage and handed out by the pager adapter; the info page is always added, so
     * index 0 always exists when onClickMenu reads it.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * Assigned in initData and read by initViews, so initData must run first.
     */
    lateinit var sportData: SportData

    override fun initData() {
        super.initData()
        isFinish = intent.getBooleanExtra("isFinish",false)
        // The !! throws NullPointerException when nothing is cached under this key, for example
        // when the activity is not started through startSportDetailActivity.
        sportData = CacheManager.getData("CACHE_SPORT_DATA", SportData::class.java)!!
        if (isFinish) {
            // Only a just-finished workout is uploaded; the result arrives through the LiveData
            // observed in addObserve.
            mViewModel.uploadSportData(sportData)
        }
    }


    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // The value is null while no upload result exists, for example when isFinish was
                // false; then the activity only finishes.
                val sportUploadRecordResponse = mViewModel.getUploadSportDataLiveData().value
                sportUploadRecordResponse?.let {
                    SportExperienceActivity.startSportExperienceActivity(context, it)
                }
                finish()
            }

            override fun onClickMenu() {
                val bundle = Bundle()
                bundle.putParcelable("sportData", sportData)
                // The trail page is first whenever it exists, and only it supplies a map height;
                // otherwise the bundle carries sportData alone.
                if (fragments[0] is SportTrailFragment) {
                    bundle.putInt("mapHeight", (fragments[0] as SportTrailFragment).getMapHeight())
                }
                Navigator.start(context, SportShareActivity::class.java, bundle)
            }
        })
        mBinding.titleBar.tvTitle.text = getString(SportTypeHelp.getSportIdName(sportData.type))
        mBinding.titleBar.isShowMenu(true)
        // Stretches the menu icon to fill its parent before Glide loads the share drawable into
        // it.
        val layoutParams = mBinding.titleBar.ivMenu.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.titleBar.ivMenu.layoutParams = layoutParams
        Glide.with(context).load(R.drawable.sport_share).into(mBinding.titleBar.ivMenu)

        initPage()

        // Runs after the pages are built; each flag is checked on its own, so both dialogs can
        // appear.
        showExceptionsDuplicatesDialog()
    }

    override fun addObserve() {
        super.addObserve()
        // Each non-null upload result goes to dealRecord, which shows at most one record.
        mViewModel.getUploadSportDataLiveData().observe(this) {
            it?.let {
                dealRecord(it)
            }
        }

    }

    private fun initPage() {
        fragments.clear()
        val titles = ArrayList<String>()
        // 添加轨迹页
        if (sportData.mLocationList.isNotEmpty()&&sportData.type!= 257 &&sportData.type!= 17) {
            val sportTrailFragment = SportTrailFragment()
            val bundle = Bundle()
            bundle.putParcelable("sportData", sportData)
            sportTrailFragment.arguments = bundle
            fragments.add(sportTrailFragment)
            titles.add(getString(R.string.sport_track))
        }
        val isKmUnit: Boolean
        // Thresholds are in metres: 1000 for metric and 1609 (about one mile) otherwise. For
        // example, 1200 m is enough in metric but not in the other unit, so no pace page is added
        // there.
        isKmUnit = when (UnitConvertUtils.getUnit()) {
            UnitConvertUtils.UNIT_METRIC -> {
                sportData.distance >= 1000
            }

            else -> {
                sportData.distance >= 1609
            }
        }
        // 添加配速页
        if ((sportData.paceList.size > 1 || sportData.milePaceList.size > 1) && isKmUnit) {
            val sportPaceFragment = SportPaceFragment()
            val bundle = Bundle()
            bundle.putParcelable("sportData", sportData)
            sportPaceFragment.arguments = bundle
            fragments.add(sportPaceFragment)
            titles.add(getString(if (sportData.type == 258) R.string.sport_speed else R.string.sport_pace))
        }

        var isShow = false
        // The chart page is added when any of the four series has data.
        if (CollectionUtils.isNotEmpty(sportData.heartRateList) || CollectionUtils.isNotEmpty(sportData.altitudeList) ||
            CollectionUtils.isNotEmpty(sportData.stepFrequencyList) || CollectionUtils.isNotEmpty(sportData.speedList)
        ) {
            isShow = true
        }
        if (isShow) {
            val curveFragment = SportChartFragment()
            val bundle = Bundle()
            bundle.putParcelable("sportData", sportData)
            curveFragment.arguments = bundle
            fragments.add(curveFragment)
            titles.add(getString(R.string.sport_chart))
        }

        // 添加花絮页
        val infoFragment = SportInfoFragment()
        // The info page is always added last, so the pager holds one to four pages; an offscreen
        // limit of 4 covers all of them.
        val bundle = Bundle()
        bundle.putParcelable("sportData", sportData)
        infoFragment.arguments = bundle
        fragments.add(infoFragment)
        titles.add(getString(R.string.sport_details))
        // viewpager2管理fragment
        mBinding.viewPage.offscreenPageLimit = 4
        // Swiping is disabled, so pages change only through the tabs.
        mBinding.viewPage.isUserInputEnabled = false
        // Returns the instances built above rather than new ones, so each position gets the
        // fragment whose arguments were set here.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Titles were appended in step with fragments, so titles[position] labels the matching
        // page.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // 没有轨迹页时默认显示最后一页
        mBinding.viewPage.currentItem =
            if (sportData.mLocationList.isEmpty()||sportData.type== 257||sportData.type== 17) {
                // Uses the trail-page condition negated: with no trail page, the pager opens on
                // the last page. For example, with three pages it opens index 2, the info page.
                fragments.size - 1
            } else {
                0
            }
    }

    /**
     * Launches the experience screen the same way onClickBack does, after the default back
     * handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val sportUploadRecordResponse = mViewModel.getUploadSportDataLiveData().value
        sportUploadRecordResponse?.let {
            SportExperienceActivity.startSportExperienceActivity(context, it)
        }
    }

    /**
     * Resets the trail state held by SportTrailManager when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放运动轨迹
        SportTrailManager.resetSportTrail()
    }

    /**
     * 显示异常数据弹窗
     */
    private fun showExceptionsDuplicatesDialog() {
        // Each flag shows its dialog only when it equals 1; the two dialogs are independent.
        if (sportData.otherEntity.unusually == 1) {
            CommonBottomTipDialog(
                context,
                getString(R.string.tip89),
                getString(R.string.abnormal_data_description),
                arrayOf(getString(R.string.know))
            ).show()
        }
        if (sportData.otherEntity.repeated == 1) {
            CommonBottomTipDialog(
                context,
                getString(R.string.tip89),
                getString(R.string.duplicate_data_description),
                arrayOf(getString(R.string.know))
            ).show()
        }
    }

    /**
     * 解析创新纪录数据
     * @param sportUploadRecordResponse 运动纪录实体
     */
    private fun dealRecord(sportUploadRecordResponse: SportUploadRecordResponse) {
        // Ids 258 and 259 get their own name strings, and any other id falls back to sport_paobu.
        // The name is inserted into the record titles below.
        val sportName: String = when (sportUploadRecordResponse.sportTypeId) {
            258 -> {
                getString(R.string.cycling)
            }

            259 -> {
                getString(R.string.sport_buxing)
            }

            else -> {
                getString(R.string.sport_paobu)
            }
        }
        when {
            // Branches are tested in order and the first positive field wins: distance, time,
            // pace, speed, then the 3, 5 and 10 km splits, half and full marathon. Only one dialog
            // is shown per result.
            sportUploadRecordResponse.farthestDistance > 0 -> {
                val left = getString(R.string.max_run_distance, sportName)
                // Divides farthestDistance by 1000 before Km2Mile; 5230 becomes 5.23 before
                // conversion. The label is mile only when getUnit() returns 2.
                val middle = String.format(
                    Locale.ENGLISH,"%.2f", UnitConvertUtils.Km2Mile((sportUploadRecordResponse.farthestDistance / 1000.0f))
                )
                val right = getString(if (UnitConvertUtils.getUnit() == 2) R.string.mile else R.string.unit_gongli)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, right))
            }

            sportUploadRecordResponse.longestTime > 0 -> {
                val left = getString(R.string.max_run_time, sportName)
                val middle =
                    CommonUtil.convertSecond(sportUploadRecordResponse.longestTime)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }

            sportUploadRecordResponse.bestPace > 0 -> {
                val left = getString(R.string.best_run_pace, sportName)
                val middle = SportUtils.formatPace(sportUploadRecordResponse.bestPace)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }

            sportUploadRecordResponse.bestSpeed > 0.0f -> {
                val left = getString(R.string.best_ride_speed, sportName)
                // Multiplying by 3.6 treats bestSpeed as metres per second shown as km/h; 5.0
                // becomes "18.00".
                val middle = String.format(Locale.ENGLISH,"%.2f", (sportUploadRecordResponse.bestSpeed * 3.6))
                val right = getString(R.string.sport_gonglixiaoshi)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, right))
            }

            (sportUploadRecordResponse.shortestTimeThreeKm > 0 && sportUploadRecordResponse.sportTypeId != 257 ) -> {
                // The split and marathon records are skipped for sport type 257.
                val left = getString(R.string.run_time_minimum, 3)
                val middle =
                    CommonUtil.convertSecond(sportUploadRecordResponse.shortestTimeThreeKm)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }

            (sportUploadRecordResponse.shortestTimeFiveKm > 0 && sportUploadRecordResponse.sportTypeId != 257) -> {
                val left = getString(R.string.run_time_minimum, 5)
                val middle =
                    CommonUtil.convertSecond(sportUploadRecordResponse.shortestTimeFiveKm)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }

            (sportUploadRecordResponse.shortestTimeTenKm > 0 && sportUploadRecordResponse.sportTypeId != 257) -> {
                val left = getString(R.string.run_time_minimum, 10)
                val middle =
                    CommonUtil.convertSecond(sportUploadRecordResponse.shortestTimeTenKm)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }

            (sportUploadRecordResponse.shortestTimeHalfMarathon > 0 && sportUploadRecordResponse.sportTypeId != 257) -> {
                val left = getString(R.string.short_of_half_marathon)
                val middle =
                    CommonUtil.convertSecond(sportUploadRecordResponse.shortestTimeHalfMarathon)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }

            (sportUploadRecordResponse.shortestTimeFullMarathon > 0 && sportUploadRecordResponse.sportTypeId != 257) -> {
                val left = getString(R.string.short_of_full_marathon)
                val middle =
                    CommonUtil.convertSecond(sportUploadRecordResponse.shortestTimeFullMarathon)
                showRecordDialog(sportUploadRecordResponse, Triple(left, middle, ""))
            }
        }
    }

    /**
     * 显示创新纪录弹窗
     */
    private fun showRecordDialog(sportUploadRecordResponse: SportUploadRecordResponse, data: Triple<String, String, String>) {
        // Sends the record text to the watch, then shows the dialog; the share listener is
        // attached after show().
        val text = getString(R.string.app_name)
        // The three parts are joined with no separator.
        sendInAppPushMes(text, data.first + data.second + data.third)
        val sportInnovationRecordDialog = SportInnovationRecordDialog(
            context, data.first,
            data.second, data.third
        )
        sportInnovationRecordDialog.show()
        sportInnovationRecordDialog.setOnShareListener(object :
            SportInnovationRecordDialog.OnShareListener {
            // Shares the same three strings shown in the dialog, along with the sport type and
            // start time.
            override fun onShare() {
                // 分享创新纪录
                SportRecordShareActivity.startSportRecordShareActivity(context,sportUploadRecordResponse.sportTypeId,sportUploadRecordResponse.startingTime,data.second,data.first,data.third)

            }
        })
    }

    /**
     * 展示等待对话框
     */
    override fun showLoading() {
        super.showLoading()
        // Adds the shared LoadingDialog on top of the base behaviour; dismissLoading closes it the
        // same way.
        LoadingDialog.showLoading(this)
    }

    /**
     * 关闭等待对话框
     */
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Builds the notification through BleOrderManager and sends it through the device service;
     * note that content comes before title in that call.
     */
    private fun sendInAppPushMes(title: String, content: String) {
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendProjectMessageNotification(content, title)
        )
    }

    companion object {
        /**
         * The SportData goes through CacheManager instead of the intent, under the same key that
         * initData reads.
         */
        fun startSportDetailActivity(context: Context, isFinish: Boolean, sportData: SportData) {
            CacheManager.saveData("CACHE_SPORT_DATA", sportData)
            val intent = Intent(context, SportDetailsActivity::class.java)
            intent.putExtra("isFinish", isFinish)
            context.startActivity(intent)
        }

    }
}
