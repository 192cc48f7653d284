/*
 * Builds the data behind a training plan screen and sends the chosen plan to TrainPlanModel.
 * getCalendarList fills calendarListData with seven header cells and fourteen dates. The two
 * weekday lists come either from getRunListData and getExerciseListData or from the server through
 * requestTrainPlanInfo, and each entry has type 2 when picked and 3 otherwise. addTrainPlan reads
 * the current values of all three LiveData, turns picked positions into 1-based day numbers and
 * posts the outcome. Those lists must already be delivered before addTrainPlan runs, or it finds
 * nothing picked and shows a toast.
 */
package com.bravalia.feature.course.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.entity.TrainEntityBean
import com.bravalia.common.network.entity.course.TrainPlanCalendarBean
import com.bravalia.feature.course.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrainPlanViewModel : BaseViewModel() {
    /**
     * Shared model instance, fetched on first use.
     */
    val mModel by lazy { TrainPlanModel.getInstance() }

    /**
     * Seven header cells of type 0, followed by fourteen date cells typed 1, 2 or 3 as described
     * on getCalendarList.
     */
    val calendarListData = MutableLiveData<List<TrainPlanCalendarBean>>()
    /**
     * Seven weekday entries. An entry's position plus one is the day number sent to and read from
     * the server, and type 2 marks it picked.
     */
    val runListData = MutableLiveData<List<TrainPlanCalendarBean>>()
    val exerciseListData = MutableLiveData<List<TrainPlanCalendarBean>>()

    /**
     * Posted true or false after a request finishes. Nothing is posted when local validation stops
     * the request.
     */
    val addResult = MutableLiveData<Boolean>()
    val editResult = MutableLiveData<Boolean>()

    // 1：不可选日期、2：选中日期、3：可选日期
    fun getCalendarList(context: Context) {
        val timeList = mutableListOf<TrainPlanCalendarBean>()
        val day = context.getString(R.string.day)
        // Header cells use type 0 and time 0. The R.string.day label comes first here, while
        // getWeek and the weekday lists put it last.
        timeList.add(TrainPlanCalendarBean(0, day, 0, 0L))
        timeList.add(TrainPlanCalendarBean(0, context.getString(R.string.course_tip_104), 0, 0L))
        timeList.add(TrainPlanCalendarBean(0, context.getString(R.string.course_tip_105), 0, 0L))
        timeList.add(TrainPlanCalendarBean(0, context.getString(R.string.course_tip_106), 0, 0L))
        timeList.add(TrainPlanCalendarBean(0, context.getString(R.string.course_tip_107), 0, 0L))
        timeList.add(TrainPlanCalendarBean(0, context.getString(R.string.course_tip_108), 0, 0L))
        timeList.add(TrainPlanCalendarBean(0, context.getString(R.string.course_tip_109), 0, 0L))
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val mCalendar = Calendar.getInstance()
        val mCalendar2 = Calendar.getInstance()
        // 获取当前这一周的第一天
        mCalendar[Calendar.DAY_OF_WEEK] = mCalendar.firstDayOfWeek
        val currentTime = mSimpleDateFormat.parse(mSimpleDateFormat.format(Date()))?.time
        // 获取当前日期是本月的第几天
        val sdf = SimpleDateFormat("dd", Locale.getDefault())
        val today = sdf.format(Date()).toInt()
        // 循环14天
        for (i in 0 until 14) {
            mCalendar2.timeInMillis = mCalendar.time.time
            mCalendar2.add(Calendar.DATE, i)
            val time = mSimpleDateFormat.parse(mSimpleDateFormat.format(mCalendar2.time))?.time

            val sdf2 = SimpleDateFormat("dd", Locale.getDefault())
            val mDay = sdf2.format(mCalendar2.time).toInt()
            // Example: if today is the third cell (i = 2), cells 0 and 1 fall before today and get
            // 1, and cell 2 gets 2. Cells 3 to 8 lie inside the next seven days and get 3, while
            // cells 9 to 13 reach today plus 604,800,000 ms and get 1. Inside that window only
            // today shares today's day of month.
            val calendarType = if (time!! >= currentTime!! && time < currentTime + 7 * 24 * 3600 * 1000) {
                if (mDay == today) {
                    2
                } else {
                    3
                }
            } else {
                1
            }
            // The label is the unpadded day of month. timeStamp holds that midnight in
            // milliseconds, which addTrainPlan converts to seconds.
            timeList.add(TrainPlanCalendarBean(calendarType, mDay.toString(), 0, time))
        }
        calendarListData.postValue(timeList)
    }

    // 跑步日
    fun getRunListData(context: Context) {
        // Default picks are positions 0 and 2. The third argument is 1 for run entries and 2 for
        // exercise entries, as in requestTrainPlanInfo.
        val weekList = mutableListOf(
            TrainPlanCalendarBean(2, context.resources.getString(R.string.course_tip_104), 1, 0L),
            TrainPlanCalendarBean(3, context.resources.getString(R.string.course_tip_105), 1, 0L),
            TrainPlanCalendarBean(2, context.resources.getString(R.string.course_tip_106), 1, 0L),
            TrainPlanCalendarBean(3, context.resources.getString(R.string.course_tip_107), 1, 0L),
            TrainPlanCalendarBean(3, context.getString(R.string.course_tip_108), 1, 0L),
            TrainPlanCalendarBean(3, context.getString(R.string.course_tip_109), 1, 0L),
            TrainPlanCalendarBean(3, context.getString(R.string.day), 1, 0L)
        )
        runListData.postValue(weekList)
    }

    // 循环动作日
    fun getExerciseListData(context: Context) {
        // Default picks are positions 1, 3 and 5, which addTrainPlan sends as days 2, 4 and 6.
        val weekList = mutableListOf(
            TrainPlanCalendarBean(3, context.getString(R.string.course_tip_104), 2, 0L),
            TrainPlanCalendarBean(2, context.getString(R.string.course_tip_105), 2, 0L),
            TrainPlanCalendarBean(3, context.getString(R.string.course_tip_106), 2, 0L),
            TrainPlanCalendarBean(2, context.getString(R.string.course_tip_107), 2, 0L),
            TrainPlanCalendarBean(3, context.getString(R.string.course_tip_108), 2, 0L),
            TrainPlanCalendarBean(2, context.getString(R.string.course_tip_109), 2, 0L),
            TrainPlanCalendarBean(3, context.getString(R.string.day), 2, 0L)
        )
        exerciseListData.postValue(weekList)
    }

    fun addTrainPlan(isEdit: Boolean, remindTime: String) {
        val runDay = mutableListOf<Int>()
        val trainDay = mutableListOf<Int>()
        // Collects the 1-based positions of picked entries. With the default run list this gives
        // [1, 3].
        runListData.value?.let { list ->
            for (l in list.indices) {
                if (list[l].type == 2) {
                    runDay.add(l + 1)
                }
            }
        }
        exerciseListData.value?.let { list ->
            for (l in list.indices) {
                if (list[l].type == 2) {
                    trainDay.add(l + 1)
                }
            }
        }
        // An edit starts now, in seconds. A new plan starts at the first type 2 calendar cell,
        // converted from milliseconds to seconds, or at 0 if no cell is picked.
        val startPlanTime = if (isEdit) {
            System.currentTimeMillis() / 1000
        } else {
            var startTime = 0L
            calendarListData.value?.let { l ->
                for (i in l.indices) {
                    if (l[i].type == 2) {
                        startTime = l[i].timeStamp / 1000
                        break
                    }
                }
            }
            startTime
        }
        // Both lists need at least one picked day. Otherwise a toast is shown and no result
        // LiveData is posted.
        if (runDay.isEmpty() || trainDay.isEmpty()) {
            defUI.toastEvent.postValue(Utils.getApp().getString(R.string.course_tip_50))
            return
        }
        val requestAddTrainPlanBean = TrainEntityBean.RequestAddTrainPlanBean(startPlanTime, runDay, trainDay, remindTime)
        launchOnlyResult(
            block = {
                if (isEdit) {
                    mModel.editTrainPlan(requestAddTrainPlanBean)
                } else {
                    mModel.addTrainPlan(requestAddTrainPlanBean)
                }
            },
            success = {
                if (isEdit) {
                    editResult.postValue(true)
                } else {
                    addResult.postValue(true)
                }
            },
            error = {
                if (it.code == 10001) {
                    defUI.toastEvent.postValue(Utils.getApp().getString(R.string.course_tip_110))
                } else {
                    defUI.toastEvent.postValue(it.errMsg)
                }
                if (isEdit) {
                    editResult.postValue(false)
                } else {
                    addResult.postValue(false)
                }
            },
            complete = {}, isShowDialog = false
        )
    }

    /**
     * Loads the saved plan and rebuilds both weekday lists. On failure it falls back to the
     * default picks, so the screen still has lists.
     */
    fun requestTrainPlanInfo(context: Context) {
        launchOnlyResult(
            block = {
                mModel.requestTrainPlanInfo()
            }, success = {
                val runList = mutableListOf<TrainPlanCalendarBean>()
                val exerciseList = mutableListOf<TrainPlanCalendarBean>()
                for (index in 0 until 7) {
                    it.apply {
                        // runningList and courseList hold 1-based day numbers, as addTrainPlan
                        // sends them, so index 0 checks day 1.
                        runList.add(TrainPlanCalendarBean(if (runningList.contains(index + 1)) 2 else 3, getWeek(index, context), 1, 0L))
                        exerciseList.add(TrainPlanCalendarBean(if (courseList.contains(index + 1)) 2 else 3, getWeek(index, context), 2, 0L))
                    }
                }
                runListData.postValue(runList)
                exerciseListData.postValue(exerciseList)
            }, error = {
                defUI.toastEvent.postValue(it.errMsg)
                getRunListData(context)
                getExerciseListData(context)
            }, complete = {}, isShowDialog = true
        )
    }

    /**
     * Maps positions 0 to 5 to the course_tip_104 to course_tip_109 labels and any other value,
     * here only 6, to the day label. This is the same order as the default weekday lists.
     */
    private fun getWeek(week: Int, context: Context) = when (week) {
        0 -> {
            context.getString(R.string.course_tip_104)
        }

        1 -> {
            context.getString(R.string.course_tip_105)
        }

        2 -> {
            context.getString(R.string.course_tip_106)
        }

        3 -> {
            context.getString(R.string.course_tip_107)
        }

        4 -> {
            context.getString(R.string.course_tip_108)
        }

        5 -> {
            context.getString(R.string.course_tip_109)
        }

        else -> {
            context.getString(R.string.day)
        }
    }
}
