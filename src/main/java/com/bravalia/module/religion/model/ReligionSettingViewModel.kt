/*
 * Builds a single-choice list inside a LinearLayoutCompat, with one include_school row per string
 * resource, and persists the chosen index. initSelectList clears the container, tags each checkbox
 * image with its index and marks defaultS as checked. A click calls settingSelect, which swaps the
 * checked drawable between rows and saves the index as a method or a school. Each initSelectList
 * call resets currentSelect.
 */
package com.bravalia.module.religion.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.module.religion.R

class ReligionSettingViewModel : BaseViewModel() {

    /**
     * settingSelect uses this as a child index into the container, which works because rows are
     * added in list order right after removeAllViews.
     */
    private var currentSelect = 0
    private var defaultSelect = 0
    private var mFlag = true
    fun initSelectList(
        contentContainerLayout: LinearLayoutCompat,
        list: Array<Int>,
        context: Context, flag: Boolean, defaultS: Int
    ) {
        // An empty list returns before the container is cleared, leaving earlier rows and the
        // selection in place.
        if (list.isEmpty()) {
            return
        }
        LogUtils.i(TAG, "initSelectList defaultS ", defaultS)
        defaultSelect = defaultS
        currentSelect = defaultS
        mFlag = flag
        contentContainerLayout.removeAllViews()
        for ((index, nameRes) in list.withIndex()) {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                UIHelper.dp2px(55f)
            )
            val schoolView = LayoutInflater.from(context).inflate(R.layout.include_school, null)
            layoutParams.marginStart = UIHelper.dp2px(24f)
            layoutParams.marginEnd = UIHelper.dp2px(24f)
            layoutParams.topMargin = UIHelper.dp2px(20f)
            schoolView.layoutParams = layoutParams
            val timeSchoolTv: TextView = schoolView.findViewById(R.id.time_school_tv)
            val timeBgIv: ImageView = schoolView.findViewById(R.id.time_school_iv)
            timeBgIv.tag = index
            timeSchoolTv.text = context.getString(nameRes)

            if (defaultSelect != timeBgIv.tag) {
                timeBgIv.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_checkbox_normal)
            } else {
                timeBgIv.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_checkbox_select)
            }

            timeBgIv.setOnClickListener {
                settingSelect(context, it.tag as Int, flag, contentContainerLayout)
            }
            contentContainerLayout.addView(schoolView)
        }
    }

    private fun settingSelect(
        context: Context,
        position: Int,
        flag: Boolean,
        contentContainerLayout: LinearLayoutCompat
    ) {
        // Clicking the already-checked row returns early, so nothing is rewritten to the cache.
        if (position == currentSelect) {
            return
        }
        // Sets the second child of the old row's time_school_layout back to the unchecked
        // drawable.
        contentContainerLayout[currentSelect].findViewById<ConstraintLayout>(R.id.time_school_layout)
            .getChildAt(1).background =
            ContextCompat.getDrawable(context, R.drawable.ic_checkbox_normal)
        currentSelect = position
        LogUtils.i(TAG, "settingSelect flag ", flag, " position ", currentSelect)
        // true: calculation method, false: school
        if (flag) {
            // The index is stored through ReligionViewModel.convertMethodsTag;
            // ReligionSettingFragment passes the stored value through the same function to pick
            // its label.
            ReligionCacheHelper.saveMethodType(ReligionViewModel.convertMethodsTag(currentSelect))
        } else {
            ReligionCacheHelper.saveSchoolType(currentSelect)
        }
        contentContainerLayout[position].findViewById<ConstraintLayout>(R.id.time_school_layout)
            .getChildAt(1).background =
            ContextCompat.getDrawable(context, R.drawable.ic_checkbox_select)
    }

}
