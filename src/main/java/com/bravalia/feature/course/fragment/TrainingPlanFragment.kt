/*
 * Shows the user's training plan as a horizontal strip of days, the selected day's courses below
 * it, and weekly progress figures. lazyLoadData asks the view model for the day list and the week
 * info, and the observers in addObserve fill the views from those results. Tapping a day rebuilds
 * the course list. Tapping a course checks the day and its status, then either starts training or
 * shows a toast. A RESULT_OK from the plan screens, or any emission of the global course-update
 * LiveData, reloads both requests.
 */
package com.bravalia.feature.course.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.course.PlanDetailContentBean
import com.bravalia.common.network.entity.course.PlanDetailTitleBean
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.feature.course.R
import com.bravalia.feature.course.activity.CourseTrainListActivity
import com.bravalia.feature.course.activity.PlanDetailActivity
import com.bravalia.feature.course.activity.TrainPlanActivity
import com.bravalia.feature.course.adapter.CalendarAdapter
import com.bravalia.feature.course.adapter.CoursePlanMultipleAdapter
import com.bravalia.feature.course.databinding.FragmentTrainingPlanBinding
import com.bravalia.feature.course.model.TrainingPlanViewModel
import java.util.Locale

class TrainingPlanFragment : BaseFragment<TrainingPlanViewModel, FragmentTrainingPlanBinding>() {

    /**
     * The Activity Result API needs registration before the fragment starts, so this is a property
     * initializer.
     */
    private val planChangeActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }
private val mAdapter = CalendarAdapter()

    /**
     * Sends a banner tap to whichever entry is visible: plan creation when there is no plan,
     * otherwise plan detail.
     */
    fun onAdBannerClick() {
        if (mBinding.clNoPlan.visibility == View.VISIBLE) {
            mBinding.clNoPlan.callOnClick()
        } else {
            mBinding.btnLookPlan.callOnClick()
        }
    }

    override fun initViews() {
        mBinding.clNoPlan.setOnClickListener {
            planChangeActivityResultLauncher.launch(
                Intent(context, TrainPlanActivity::class.java)
                    .putExtra("isEditPlan", false)
            )
        }
        mBinding.btnLookPlan.setOnClickListener {
            planChangeActivityResultLauncher.launch(
                Intent(context, PlanDetailActivity::class.java)
            )
        }
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerview.adapter = mAdapter
    }

    override fun onDestroy() {
        GlobalLiveDataManager.getInstance().courseUpdateLiveData.removeObservers(this)
        super.onDestroy()
    }

    override fun addObserve() {
        mViewModel.planDetailData.observe(this) { t ->
            if (t.isNullOrEmpty()) {
                mBinding.clNoPlan.visibility = View.VISIBLE
                mBinding.llPlan.visibility = View.GONE
                return@observe
            } else {
                mBinding.clNoPlan.visibility = View.GONE
                mBinding.llPlan.visibility = View.VISIBLE
            }
            mAdapter.setNewInstance(t.toMutableList())
            // Each day matching today's yyyy-MM-dd date is selected and its courses shown. If
            // several match, the last one wins. If none match, nothing is selected and
            // recyclerview2 keeps its previous adapter.
            mAdapter.data.forEachIndexed { index: Int, planDetailTitleBean: PlanDetailTitleBean ->
                if (TimeUtils.isToday(
                        planDetailTitleBean.day,
                        TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                    )
                ) {
                    mAdapter.setSelected(index)
                    refreshCourseRecycler(index, mAdapter.getItem(index))
                }
            }
            // The click listener is set again on every emission; only the latest one is kept.
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.setSelected(position)
                refreshCourseRecycler(position, mAdapter.getItem(position))
            }
        }

        GlobalLiveDataManager.getInstance().courseUpdateLiveData.observe(this) {
            refresh()
        }
        mViewModel.weekPlanInfoData.observe(this) {
            showViewPlanSchedule(it)
        }
        // A unit change redraws the last week info, switching distance between kilometres and
        // miles without a new request.
        GlobalLiveDataManager.getInstance().unitLivedata.observe(this) {
            val value = mViewModel.weekPlanInfoData.value
            if (value != null) {
                showViewPlanSchedule(value)
            }
        }
    }

    private fun showViewPlanSchedule(bean: BasicResponse.WeekPlanInfo) {
        mBinding.tvTip02.text =
            getString(R.string.course_tip_92, bean.finishCountPlanDay, bean.countPlanDay, bean.percentage)
        mBinding.progressBar.progress = bean.percentage.toInt()
        // In metric units countRunning is shown as is; otherwise it is converted with Km2Mile and
        // given two decimals in the default locale.
        setSpan(
            mBinding.tvRunning,
            if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) bean.countRunning.toString() else String.format(
                Locale.getDefault(),
                "%.2f",
                UnitConvertUtils.Km2Mile(bean.countRunning)
            ),
            getString(if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) R.string.unit_gongli else R.string.mile)
        )
        setSpan(
            mBinding.tvDuration,
            (bean.countTime / 60).toString(),
            getString(R.string.shuimian_fenzhong)
        )
        setSpan(mBinding.tvKcal, bean.countKcal.toString(), getString(R.string.home_qianka))
    }

    /**
     * Shows the value at 18sp followed by the unit at 12sp in grey; the true argument makes the
     * size sp.
     */
    private fun setSpan(textView: TextView, value: String, unit: String) {
        SpanUtils.with(textView)
            .append(value).setFontSize(18, true)
            .append(unit).setForegroundColor(this.resources.getColor(R.color.color_999999))
            .setFontSize(12, true)
            .create()
    }

    fun refresh() {
        lazyLoadData()
    }

    override fun lazyLoadData() {
        mViewModel.requestPlanDetailList()
        mViewModel.requestWeekPlanInfo()
    }

    /**
     * Returns the first day flagged isStartTime == 1. If no day has the flag, it returns a new
     * bean dated today, so the span below is measured from today.
     */
    private fun getStartDay(): PlanDetailTitleBean {
        mAdapter.data.forEach {
            if (it.isStartTime == 1) {
                return it
            }
        }
        return PlanDetailTitleBean().apply {
            day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        }
    }

    private fun refreshCourseRecycler(pos: Int, bean: PlanDetailTitleBean) {
        // A day with no exercises gets one placeholder row with exerciseType -1, which
        // clickToDetail later ignores.
        if (bean.exercisePlanDetailsVOList.isNullOrEmpty()) {
            val bn = PlanDetailContentBean().apply {
                exerciseType = -1
                day = bean.day
                isStartTime = bean.isStartTime
                val startDay = getStartDay()
                // The span is day minus start in whole days, so a day three days before the start
                // gives -3.
                val spanDay = TimeUtils.getTimeSpan(
                    day, startDay.day,
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY
                )
                // Days before the plan starts show the start date hint
                if (spanDay < 0) {
                    // Type 2 marks a row shown before the plan starts; its name is the start date
                    // as MM.dd followed by a hint string.
                    type = 2
                    name = "${
                        TimeUtils.getSafeDateFormat("yyyy-MM-dd").parse(startDay.day)
                            ?.let { TimeUtils.getSafeDateFormat("MM.dd").format(it) }
                    }  ${getString(R.string.course_tip_16)}"
                } else {
                    // Type -1 marks a day inside the plan that has no exercises.
                    type = -1
                    name = "${getString(R.string.course_tip_28)}"
                }
            }
            mBinding.recyclerview2.adapter = CoursePlanMultipleAdapter(mutableListOf(bn))
        } else {
            mBinding.recyclerview2.adapter = CoursePlanMultipleAdapter(bean.exercisePlanDetailsVOList)
        }
        (mBinding.recyclerview2.adapter as CoursePlanMultipleAdapter).setOnItemClickListener { ad, _, it ->
            clickToDetail(ad.getItem(it) as PlanDetailContentBean)
        }
    }

    private fun clickToDetail(bean: PlanDetailContentBean) {
        // The span is the course day minus today in whole days: negative for past days, 0 for
        // today, positive for future days.
        val spanDay = TimeUtils.getTimeSpanByNow(
            bean.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY
        ).toInt()
        // Exercise types 1 and 2 are handled fully here. Today with status 0 posts 1 to
        // sportIndexLiveData. Today with any other status shows tip 85. Past days show tip 36 and
        // future days show tip 37.
        if (bean.exerciseType == 1 || bean.exerciseType == 2) {
            if (spanDay == 0) {
                if (bean.status == 0) {
                    GlobalLiveDataManager.getInstance().sportIndexLiveData.postValue(1)
                } else {
                    ToastUtils.showShort((R.string.course_tip_85))
                }
            } else {
                ToastUtils.showShort(
                    if (spanDay < 0) R.string.course_tip_36 else R.string.course_tip_37
                )
            }
            return
        }
        // Placeholder rows built in refreshCourseRecycler do nothing when tapped.
        if (bean.type == -1 || bean.type == 2) {
            return
        }
        // Future courses are blocked; today's course with status 1 is blocked next.
        if (spanDay > 0) {
            ToastUtils.showShort((R.string.course_tip_37))
            return
        }
        if (spanDay == 0 && bean.status == 1) {
            ToastUtils.showShort((R.string.course_tip_85))
            return
        }
        // Only past days, or today with a status other than 1, get here. spanDay is therefore zero
        // or negative when passed as param_2.
        startActivity(
            Intent(requireContext(), CourseTrainListActivity::class.java)
                .putExtra("id", bean.courseId)
                .putExtra("param_1", bean.status)
                .putExtra("param_2", spanDay)
        )
    }

}
