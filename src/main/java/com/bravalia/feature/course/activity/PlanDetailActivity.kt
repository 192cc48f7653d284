/*
 * Shows a training plan as a list of weeks and offers a menu to share, edit, set a reminder for,
 * or delete the plan. Loaded data arrives through the view model's planDetailBeanData LiveData and
 * goes to showView. showView adds rows to the top while a pull-down refresh runs, to the bottom
 * while load-more runs, and otherwise replaces the whole list. Pull-down and pull-up each ask for
 * one week next to the first or last loaded week. A full reload happens after a successful edit
 * and whenever the global courseUpdateLiveData posts, which this screen itself does after changing
 * the reminder time.
 */
package com.bravalia.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseDialogFragment
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.PlanDetailContentBean
import com.bravalia.common.utils.AppPath
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.ImageUtils
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.course.CourseBizManager
import com.bravalia.feature.course.R
import com.bravalia.feature.course.adapter.PlanDetailListAdapter
import com.bravalia.feature.course.databinding.ActivityPlanDetailBinding
import com.bravalia.feature.course.dialog.CommonMenuDialog
import com.bravalia.feature.course.dialog.PlanTipDialog
import com.bravalia.feature.course.fragment.TImePickerViewDialogFragment
import com.bravalia.feature.course.model.PlanDetailViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PlanDetailActivity : BaseActivity<PlanDetailViewModel, ActivityPlanDetailBinding>() {
    /**
     * Set only after TrainPlanActivity returns RESULT_OK, so onBackPressed can report RESULT_OK to
     * whoever opened this screen.
     */
    private var isEditPlan = false

    private val adapter: PlanDetailListAdapter = PlanDetailListAdapter()

    private val editPlanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            isEditPlan = true
            // Calls with no week list; unless a refresh or load-more is running, showView then
            // replaces the whole list with the result.
            mViewModel?.requestPlanDetailList()
        }
    }

    /**
     * Does not call super, so the result is set before the activity finishes.
     */
    override fun onBackPressed() {
        if (isEditPlan) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The menu stays hidden until showView gets the first result, so menu actions that read
        // loaded data cannot run before a load.
        mBinding.mTopBar.ivMenu.setVisibility(View.INVISIBLE)
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                // The labels and icons are matched by index: 0 share, 1 edit, 2 reminder, 3
                // delete, so the when branches below must follow this order.
                CommonMenuDialog(this@PlanDetailActivity, arrayOf(getString(R.string.fenxiang), getString(R.string.course_tip_40), getString(R.string.course_tip_96), getString(R.string.course_tip_69)),
                    intArrayOf(R.drawable.ic_plan_share, R.drawable.ic_plan_edit, R.drawable.ic_course_bell, R.drawable.ic_plan_delete)) {
                    when(it){
                        0 -> {
                            // Draws the list into a bitmap and saves it as a PNG named after the
                            // current time in the image cache. PlanShareActivity reads that path
                            // back from param_1.
                            val bitmap = ImageUtils.getBitmapFromView(mBinding.recyclerview)
                            val savePath: String = AppPath.getAppImageCache() + System.currentTimeMillis() + ".png"
                            com.blankj.utilcode.util.ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG)
                            startActivity(Intent(this@PlanDetailActivity, PlanShareActivity::class.java)
                                .putExtra("param_1", savePath))
                          PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_DETAIL_SHARE)
                        }
                        2 -> {
                            val value = mViewModel.planDetailBeanData.value
                            // Skipped when nothing is loaded; otherwise the picker starts at the
                            // first item's remindTime.
                            if (value != null && CollectionUtils.isNotEmpty(value)) {
                                val timePickerDialog = TImePickerViewDialogFragment(value[0].remindTime)
                                timePickerDialog.setListener(object : BaseDialogFragment.OnDialogListener{
                                    override fun onConfirmClickListener(data: Any?) {
                                        mViewModel?.updateRemindTime(data.toString())
                                    }
                                })
                                timePickerDialog.show(supportFragmentManager, "timePickerDialog")
                            }
                        }
                        3 -> {
                            PlanTipDialog(this@PlanDetailActivity, getString(R.string.course_tip_70), getString(R.string.tip40), getString(R.string.qinyou_queding),
                                object : PlanTipDialog.OnPlanTipCallBack{
                                    override fun onSure() {
                                        // The screen closes later, in the deleteResult observer,
                                        // not here.
                                        mViewModel.deletePlanDetail()
                                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_DETAIL_STOP)
                                    }
                                })
                                .show()
                        }
                        1 -> {
                            val bundle = Bundle()
                            bundle.putBoolean("isEditPlan", true)
                            // Opens TrainPlanActivity with isEditPlan set to true, going through
                            // editPlanResultLauncher so that a RESULT_OK reply reloads the list.
                            editPlanResultLauncher?.launch(Intent(this@PlanDetailActivity, TrainPlanActivity::class.java).putExtras(bundle))
                        }
                    }
                }.showMenuDialog()
            }
        })

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With no rows there is no week to step from, so the spinner is stopped at once.
                if (adapter.data.isNullOrEmpty()) {
                    mBinding.smartRefreshLayout.finishRefresh()
                    return
                }
                val weekNumList = mutableListOf<Int>()
                // Asks for the week before the first row, for example week 2 when the list starts
                // at week 3. showView puts the result at the top.
                weekNumList.add(adapter.data.get(0).weekNum - 1)
                mViewModel?.requestPlanDetailList(weekNumList)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (adapter.data.isNullOrEmpty()) {
                    mBinding.smartRefreshLayout.finishLoadMore()
                    return
                }
                val weekNumList = mutableListOf<Int>()
                // Asks for the week after the last row, for example week 6 when the list ends at
                // week 5. showView adds the result at the bottom.
                weekNumList.add(adapter.data.get(adapter.data.size - 1).weekNum + 1)
                mViewModel?.requestPlanDetailList(weekNumList)
            }

        })

        mBinding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener(object : PlanDetailListAdapter.OnItemClickListener{
            override fun onItemClick(bean: PlanDetailContentBean) {
                clickToDetail(bean)
            }
        })
    }

    override fun initData() {
        mViewModel.requestPlanDetailList()
    }

    override fun addObserve() {
        mViewModel?.planDetailBeanData?.observe(this){
            showView(it)
        }

        mViewModel?.deleteResult?.observe(this){
            // RESULT_OK is set even when the delete fails. The screen closes and sends train-plan
            // status 1 only when the delete succeeded.
            setResult(Activity.RESULT_OK)
            if (it) {
                finish()
                CourseBizManager.getInstance().sendTrainPlanStatus(1)
            }
        }

        // Any post reloads the whole list, including the one this screen makes after a reminder
        // change.
        GlobalLiveDataManager.getInstance().courseUpdateLiveData.observe(this){
            initData()
        }

        mViewModel?.updateRemindTimeData?.observe(this){
            ToastUtils.showShort(R.string.tip8)
            GlobalLiveDataManager.getInstance().courseUpdateLiveData.postValue(true)
        }
    }

    override fun onDestroy() {
        GlobalLiveDataManager.getInstance().courseUpdateLiveData.removeObservers(this)
        super.onDestroy()
    }

    private fun showView(list: List<PlanDetailBean>) {
        mBinding.mTopBar.ivMenu.setVisibility(View.VISIBLE)
        // A refresh result is always put at the top. An empty result adds nothing and just stops
        // the spinner.
        if (mBinding.smartRefreshLayout.isRefreshing) {
            adapter.addData(0, list)
            mBinding.smartRefreshLayout.finishRefresh()
            return
        }
        if(mBinding.smartRefreshLayout.isLoading){
            // An empty load-more result marks the end of the list, so further pull-ups stop asking
            // for weeks.
            if (list.isNullOrEmpty()) {
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
            else {
                adapter.addData(list)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            return
        }
        // Covers the first load and full reloads.
        adapter.setNewInstance(list.toMutableList())
    }

    private fun clickToDetail(planDetailContentBean: PlanDetailContentBean) {
        val type = planDetailContentBean.exerciseType
        // Day offset of the item's date from now: whole days, positive for the future, with any
        // fraction dropped toward zero. For example, a date two days ago seen at noon today gives
        // -60h / 24h = -2.5, which becomes -2.
        val dayNumber = TimeUtils.getTimeSpanByNow(planDetailContentBean.day,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd"),
            1000 * 60 * 60 * 24).toInt()
        // For exercise types 1 and 2, only an item for today with status 0 posts 1 to
        // sportIndexLiveData and closes this screen. Past days show course_tip_36 and future days
        // show course_tip_37.
        if (type == 1 || type == 2) {
            when {
                dayNumber == 0 -> {
                    if (planDetailContentBean.status == 0) {
                        //今日可以直接开始运动
                        GlobalLiveDataManager.getInstance().sportIndexLiveData.postValue(1)
                        finish()
                    }
                    else ToastUtils.showShort(R.string.course_tip_85)
                }
                dayNumber < 0 -> ToastUtils.showShort(R.string.course_tip_36)
                else -> ToastUtils.showShort(R.string.course_tip_37)
            }
        }
        else if (planDetailContentBean.type == -1 || planDetailContentBean.type == 2) {
            //这两种类型没有跳转
        }
        else if (dayNumber > 0) {
            // Any other type with a future date only shows a message.
            ToastUtils.showShort(R.string.course_tip_37)
        }
        else {
            // For today, status 1 is blocked with a message. Past days, or today with any other
            // status, open CourseTrainListActivity with the course id, the status as param_1 and
            // the day offset as param_2.
            if (dayNumber == 0 && planDetailContentBean.status == 1) {
                ToastUtils.showShort(R.string.course_tip_85)
                return
            }
            startActivity(Intent(this@PlanDetailActivity, CourseTrainListActivity::class.java)
                .putExtra("id", planDetailContentBean.courseId)
                .putExtra("param_1", planDetailContentBean.status)
                .putExtra("param_2", dayNumber))
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the page-time event that onPause ends.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_PLAN_DETAIL)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_PLAN_DETAIL)
    }

}
