/*
 * Runs the screen for creating or editing a training plan. Three TrainPlanAdapter lists (calendar
 * days, run options and exercise options) show LiveData held by TrainPlanViewModel, and taps
 * change each item's type in place, with type 2 counted as selected. initData loads either the
 * existing plan in edit mode or the three lists, and addObserve pushes each list into its adapter.
 * When editResult or addResult reports true, the activity sets RESULT_OK, stores an "isEdit" flag,
 * opens AddTrainPlanActivity and finishes.
 */
package com.bravalia.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseDialogFragment
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.feature.course.adapter.TrainPlanAdapter
import com.bravalia.feature.course.databinding.ActivityTrainplanBinding
import com.bravalia.feature.course.fragment.TImePickerViewDialogFragment
import com.bravalia.feature.course.model.TrainPlanViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class TrainPlanActivity : BaseActivity<TrainPlanViewModel, ActivityTrainplanBinding>(){
    /**
     * Read from the "isEditPlan" extra and false when the extra is absent; it picks the title, the
     * button text, whether the reminder row and calendar are shown, and which load path initData
     * runs.
     */
    private val isEditPlan by lazy {
        intent.getBooleanExtra("isEditPlan", false)
    }
    private val mCalendarAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(7,3)
    }
    private val mPlanRunAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(5,2)
    }
    private val mExerciseAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(5,2)
    }


    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.mTopBar.setTitle(if (isEditPlan) getString(com.bravalia.feature.course.R.string.course_tip_40) else getString(
            com.bravalia.feature.course.R.string.course_tip_41
        ))
        // Edit mode hides the reminder row, so the reminder time sent on save stays at its default
        // text.
        mBinding.clRemind.setVisibility(if (isEditPlan) View.GONE else View.VISIBLE)
        mBinding.addPlanTv.setText(if (isEditPlan) getString(com.bravalia.feature.course.R.string.course_tip_42) else getString(
            com.bravalia.feature.course.R.string.course_tip_43
        ))

        mBinding.planCalendarLayout.setVisibility(if (isEditPlan) View.GONE else View.VISIBLE)
        mBinding.planCalendarRecyclerView.adapter=mCalendarAdapter
        // The header formats the current time with the pattern from course_tip_102 in English and
        // always appends the "today" label.
        mBinding.weekTitle1.text = String.format(getString(com.bravalia.feature.course.R.string.course_tip_68),SimpleDateFormat(getString(com.bravalia.feature.course.R.string.course_tip_102),
            Locale.ENGLISH).format(System.currentTimeMillis())+getString(
            com.bravalia.feature.course.R.string.course_today))
        mBinding.planRunRecyclerView.adapter=mPlanRunAdapter
        mBinding.planExerciseRecyclerView.adapter=mExerciseAdapter
        // Repeated taps within the debounce window are ignored, so one press sends one add or edit
        // request, passing the edit flag and the reminder text as shown.
        ClickUtils.applySingleDebouncing(mBinding.addPlanTv){
            mViewModel.addTrainPlan(isEditPlan,mBinding.tvRemindTime.text.toString())

            PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_FORMULATE_PLAN)
        }
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mCalendarAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mViewModel.calendarListData.value?.get(position)
            // Days of type 0 or 1 cannot be picked, so the tap is ignored.
            if (bean?.type == 0 || bean?.type == 1) return@setOnItemClickListener
            // Keeps a single selected day. The tapped day goes from 3 to 2 and every other day of
            // type 2 returns to 3. For example, with day 1 at type 2 and day 4 at type 3, tapping
            // day 4 gives day 4 type 2 and day 1 type 3. Tapping a day already at type 2 changes
            // nothing.
            for (index in 0 until mViewModel.calendarListData.value!!.size){
                val dayBean = mViewModel.calendarListData.value?.get(index)
                dayBean?.let {
                    if (index == position){
                        if ( dayBean.type==3){
                            dayBean.type = 2
                            // The header shows the tapped day's date and adds the "today" label
                            // only when that day is today.
                            mBinding.weekTitle1.text =
                                String.format(getString(com.bravalia.feature.course.R.string.course_tip_68),
                                SimpleDateFormat(getString(com.bravalia.feature.course.R.string.course_tip_102),
                                Locale.ENGLISH).format(dayBean.timeStamp)+(if (TimeUtils.isToday(dayBean.timeStamp)) getString(
                                    com.bravalia.feature.course.R.string.course_today
                                ) else ""))
                            mCalendarAdapter.setData(position,dayBean)
                        }
                    }else{
                        if ( dayBean.type==2){
                            dayBean.type = 3
                            mCalendarAdapter.setData(index,dayBean)
                        }
                    }
                }

            }
        }
        mPlanRunAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mViewModel.runListData.value?.get(position)
            // Counts the selected run items before this tap, including the tapped item if it is
            // already selected.
            var selectNum = 0
            for (index in 0 until mViewModel.runListData.value!!.size) {
                val item = mViewModel.runListData.value?.get(index)
                if (item?.type == 2){
                    selectNum ++
                }
            }
            bean?.let {
                // Keeps one or two run items selected. Deselecting is allowed only when more than
                // one is selected, otherwise course_tip_50 is shown. Selecting is allowed only
                // when fewer than two are selected, otherwise course_tip_67 is shown. With two
                // already selected, tapping a third only shows the toast.
                if (it.type==2){
                    if (selectNum>1){
                        it.type = 3
                    }else{
                        ToastUtils.showShort(com.bravalia.feature.course.R.string.course_tip_50)
                        return@setOnItemClickListener
                    }
                }else{
                    if (selectNum<2){
                        it.type = 2
                    }else{
                        ToastUtils.showShort(com.bravalia.feature.course.R.string.course_tip_67)
                        return@setOnItemClickListener
                    }
                }
                // The bean is the object taken from the view model's list, so the change is
                // already in that list and setData only redraws the row.
                mPlanRunAdapter.setData(position,it)
            }

        }
        mExerciseAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mViewModel.exerciseListData.value?.get(position)
            var selectNum = 0
            for (index in 0 until mViewModel.exerciseListData.value!!.size) {
                val item = mViewModel.exerciseListData.value?.get(index)
                if (item?.type == 2){
                    selectNum ++
                }
            }
            bean?.let {
                if (it.type==2){
                    if (selectNum>1){
                        it.type = 3
                    }else{
                        ToastUtils.showShort(com.bravalia.feature.course.R.string.course_tip_50)
                        return@setOnItemClickListener
                    }
                }else{
                    // Exercise items follow the run rule, but up to three may be selected before
                    // course_tip_51 is shown.
                    if (selectNum<3){
                        it.type = 2
                    }else{
                        ToastUtils.showShort(com.bravalia.feature.course.R.string.course_tip_51)
                        return@setOnItemClickListener
                    }
                }
                mExerciseAdapter.setData(position,it)
            }
        }

        mBinding.clRemind.setOnClickListener {
            showTimePickDialog()
        }
        // Sets the default reminder time, which stays in place until the picker confirms another
        // value.
        showTimeView("18:00")
    }

    private fun showTimePickDialog() {
        // The picker opens with the reminder text currently shown.
        val pickDialog = TImePickerViewDialogFragment(
            mBinding.tvRemindTime.text.toString()
        )
        pickDialog.setListener(object : BaseDialogFragment.OnDialogListener {
            override fun onConfirmClickListener(data: Any?) {
                // Whatever the dialog confirms is shown through its toString form.
                showTimeView(data)
            }
        })
        pickDialog.show(supportFragmentManager, "dialog")
    }

    private fun showTimeView(data: Any?) {
        val format = data.toString()
        mBinding.tvRemindTime.text = format
    }

    override fun initData() {
        // Edit mode requests only the stored plan, while create mode requests the calendar, run
        // and exercise lists separately.
        if (isEditPlan){
            mViewModel.requestTrainPlanInfo(this)
        }else{
            mViewModel.getCalendarList(this)
            mViewModel.getRunListData(this)
            mViewModel.getExerciseListData(this)
        }
    }

    override fun addObserve() {
        // Each emission replaces the adapter's whole list.
        mViewModel.calendarListData.observe(this){
            mCalendarAdapter.setList(it)
        }
        mViewModel.runListData.observe(this){
            mPlanRunAdapter.setList(it)
        }
        mViewModel.exerciseListData.observe(this){
            mExerciseAdapter.setList(it)
        }
        // Only a true result moves on; false leaves the screen open.
        mViewModel.editResult.observe(this){
            if (it) callBack()
        }
        mViewModel.addResult.observe(this){
            if (it) callBack()
        }
    }

    private fun callBack() {
        setResult(Activity.RESULT_OK)
        // The "isEdit" flag is stored as true before AddTrainPlanActivity opens, and finish
        // removes this screen from the back stack.
        SPUtils.getInstance().put("isEdit", true)
        startActivity(Intent(this,
            AddTrainPlanActivity::class.java))
        finish()
    }
}
