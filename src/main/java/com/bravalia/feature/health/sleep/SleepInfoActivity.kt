/*
 * Shows an explanation screen for one sleep metric, chosen by an integer type passed in the
 * launching Intent together with a measured value. initData reads the type and value extras.
 * initViews builds the list and hides the value block for the explanation type. loadData then
 * fills the title, value, status label and list rows for that type, and because it dereferences
 * the adapter created in initViews, initViews must run first. Other screens open it through
 * startSleepInfoActivity, which writes the same two extra keys that initData reads.
 */
package com.bravalia.feature.health.sleep

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.model.SleepInfoModel
import com.bravalia.commonui.MyTitleBar
import com.bravalia.feature.health.R
import com.bravalia.feature.health.adapter.SleepInfoAdapter
import com.bravalia.feature.health.databinding.ActivitySleepinfoBinding

/**
 * 睡眠评估页面
 */
class SleepInfoActivity : BaseActivity<BaseViewModel, ActivitySleepinfoBinding>() {

    /**
     * Created in initViews and filled once in loadData; null until initViews runs.
     */
    private var mAdapter: SleepInfoAdapter? = null
    /**
     * One of the TYPE_ constants; an unknown value matches no branch in loadData, so no title is
     * set and the list is given no rows.
     */
    private var mType = 0
    /**
     * Minutes for TYPE_TOTAL_SLEEP and a whole percentage for the ratio types; not shown for
     * TYPE_EXPLAIN.
     */
    private var value = 0

    override fun initData() {
        super.initData()
        if (intent != null) {
            // A missing extra falls back to the total-sleep type with value 0, which loadData
            // shows as 0 hours 0 minutes with the low status.
            mType = intent.getIntExtra("type", TYPE_TOTAL_SLEEP)
            value = intent.getIntExtra("value", 0)
        }
    }

    override fun initViews() {
        mAdapter = SleepInfoAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        // The explanation type has no single measured value, so the value and status block is
        // hidden.
        mBinding.infoLayout.visibility = if (mType == TYPE_EXPLAIN) View.GONE else View.VISIBLE
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Each branch appends its rows here; the first constructor argument alternates 0 and 1 and
        // is passed to the adapter unchanged.
        val list = ArrayList<SleepInfoModel>()
        when (mType) {
            TYPE_TOTAL_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.night_sleep))
                mBinding.desc.text = getString(R.string.sleep_info_1)
                // The value is in minutes, so 450 gives 7 in the hour field and 30 in the minute
                // field.
                mBinding.hour.text = (value / 60).toString()
                mBinding.hourUnit.text = getString(R.string.hour)
                mBinding.minute.text = (value % 60).toString()
                mBinding.minuteUnit.text = getString(R.string.min)
                // Bands in minutes: 360 to 600 inclusive is normal (0) and below 360 is low (2),
                // so exactly 600 stays normal and 359 is low.
                val status = when {
                    value > 600 -> {
                        //大于10小时
                        1
                    }
                    value >= 360 -> {
                        0
                    }
                    else -> {
                        2
                    }
                }
                setStatusText(status, mBinding.status)
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_2)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_3)))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_4)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_5)))
            }
            TYPE_DEEP_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.deep_sleep_ratio))
                mBinding.desc.text = getString(R.string.sleep_info_7)
                // Ratio types put the percentage in the hour field with a % unit and hide the
                // minute pair.
                mBinding.hour.text = value.toString()
                mBinding.hourUnit.text = "%"
                mBinding.minute.visibility = View.GONE
                mBinding.minuteUnit.visibility = View.GONE
                // Deep sleep is normal from 20 to 60 inclusive, so 65 gives high, 15 gives low and
                // 40 gives normal.
                val status = when {
                    value > 60 -> {
                        //大于60%
                        1
                    }
                    value < 20 -> {
                        //小于20%
                        2
                    }
                    else -> {
                        0
                    }
                }
                setStatusText(status, mBinding.status)
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_8)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_9)))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_10)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_11)))
            }
            TYPE_LIGHT_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.light_sleep_ratio))
                mBinding.desc.text = getString(R.string.sleep_info_12)
                mBinding.hour.text = value.toString()
                mBinding.hourUnit.text = "%"
                mBinding.minute.visibility = View.GONE
                mBinding.minuteUnit.visibility = View.GONE
                // Light sleep has no low band: only values above 55 are flagged, so 56 is high and
                // 10 is normal.
                val status = if (value > 55) {
                    1
                } else {
                    0
                }
                setStatusText(status, mBinding.status)
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_13)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_14)))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_15)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_11)))
            }
            TYPE_AWAKE_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.awake_ratio))
                mBinding.desc.text = getString(R.string.sleep_info_16)
                mBinding.hour.text = value.toString()
                mBinding.hourUnit.text = "%"
                mBinding.minute.visibility = View.GONE
                mBinding.minuteUnit.visibility = View.GONE
                // The awake ratio likewise flags only values above 10 as high; 10 itself is
                // normal.
                val status = if (value > 10) {
                    1
                } else {
                    0
                }
                setStatusText(status, mBinding.status)
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_17)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_18)))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_19)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_20)))
            }
            // Only the title and text rows are set here; the value fields stay untouched because
            // initViews hid their container.
            TYPE_EXPLAIN -> {
                mBinding.mTopBar.setTitle(getString(R.string.explain))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_21)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_22)))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_23)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_24)))
                list.add(SleepInfoModel(0, getString(R.string.sleep_info_25)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_26)))
                list.add(SleepInfoModel(1, getString(R.string.sleep_info_27)))
            }
        }
        // Hands the fully built list to the adapter in one call; the !! throws if initViews has
        // not created the adapter.
        mAdapter!!.setList(list)
    }

    // 1: 偏高, 2: 偏低, 其他: 正常
    private fun setStatusText(status: Int, textView: TextView) {
        // Any code besides 1 and 2, including the 0 that loadData produces for the normal band,
        // takes the normal label and color.
        when (status) {
            1 -> {
                textView.text = getString(R.string.to_high)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_EC6657))
            }
            2 -> {
                textView.text = getString(R.string.to_low)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_4EACFF))
            }
            else -> {
                textView.text = getString(R.string.bp_level_normal)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_75D26D))
            }
        }
    }

    companion object {
        const val TYPE_TOTAL_SLEEP = 0
        const val TYPE_DEEP_SLEEP = 1
        const val TYPE_LIGHT_SLEEP = 2
        const val TYPE_AWAKE_SLEEP = 3
        const val TYPE_EXPLAIN = 4
        /**
         * The extra keys "type" and "value" must match those read in initData.
         */
        fun startSleepInfoActivity(context: Context, type: Int, value: Int) {
            val intent = Intent(context, SleepInfoActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("value", value)
            context.startActivity(intent)
        }
    }
}
