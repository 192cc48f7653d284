/*
 * Configures voice broadcasts during a workout: the mode (by distance or by duration), the
 * interval and an on/off switch. initData builds parallel tables of labels and numeric values,
 * then restores the saved choice from BroadcastManager, falling back to index 0 when a saved value
 * is out of range. initViews shows the current setting and wires the switch and the selection
 * dialog. Each change is saved through BroadcastManager and posted on sportSetLiveData as
 * Triple(mode index, interval value, switch state).
 */
package com.bravalia.feature.sport.activity

import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.h5.KeepAliveUtils
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.databinding.ActivitySportSettingBinding
import com.bravalia.feature.sport.dialog.BroadcastFrequencyDialog
import com.bravalia.feature.sport.manager.BroadcastManager

class SportSettingActivity : BaseActivity<BaseViewModel, ActivitySportSettingBinding>() {

    /**
     * Mode index: 0 is by distance, 1 is by duration. It indexes firstData, secondData and
     * dataList.
     */
    private var firstPosition = 0

    private var secondPosition = 0

    /**
     * secondData[i][j] is the label for the value dataList[i][j], so the two tables must keep the
     * same shape.
     */
    private var firstData = mutableListOf<Any>()
    private var secondData = mutableListOf<MutableList<Any>>()
    private var dataList = mutableListOf<MutableList<Float>>()

    private var broadcastSwitch = true


    override fun initData() {
        super.initData()
        // Only the labels switch between kilometres and miles; dataList holds the same numbers for
        // both units.
        val isMetric = if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) true else false
        firstData = mutableListOf<Any>(
            getString(R.string.broadcast_by_distance),
            getString(R.string.broadcast_by_duration)
        )
        secondData = mutableListOf<MutableList<Any>>(
            mutableListOf<Any>(
                "0.5" + (if (isMetric) getString(R.string.unit_gongli) else getString(R.string.mile)),
                '1'.toString() + (if (isMetric) getString(R.string.unit_gongli) else getString(R.string.mile)),
                '2'.toString() + (if (isMetric) getString(R.string.unit_gongli) else getString(R.string.mile)),
                '3'.toString() + (if (isMetric) getString(R.string.unit_gongli) else getString(R.string.mile)),
                '5'.toString() + (if (isMetric) getString(R.string.unit_gongli) else getString(R.string.mile)),
                "10" + (if (isMetric) getString(R.string.unit_gongli) else getString(R.string.mile))
            ),

            mutableListOf<Any>(
                "5" + getString(R.string.home_fenzhong),
                "10" + getString(R.string.home_fenzhong),
                "15" + getString(R.string.home_fenzhong),
                "20" + getString(R.string.home_fenzhong)
            )
        )
        dataList = mutableListOf<MutableList<Float>>(
            mutableListOf<Float>(0.5f, 1f, 2f, 3f, 5f, 10f),
            mutableListOf<Float>(5f, 10f, 15f, 20f)
        )

        // These locals shadow the fields. Here secondData is the saved numeric interval, not the
        // label table.
        var firstPosition = BroadcastManager.getInstance().broadcastFrequencyType
        var secondData = BroadcastManager.getInstance().broadcastFrequencyData
        broadcastSwitch = BroadcastManager.getInstance().broadcastFrequencySwitch

        // A saved type beyond the known modes falls back to by distance.
        if (firstPosition >= firstData.size) {
            firstPosition = 0
        }
        this.firstPosition = firstPosition
        // The saved value is looked up in its mode's row, so mode 1 with 15f gives index 2 ("15"
        // minutes). A value missing from that row gives 0.
        this.secondPosition = if (dataList.get(firstPosition).indexOf(secondData) >= 0) dataList.get(this.firstPosition).indexOf(secondData) else 0

    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack { finish() }
        mBinding.broadcastLayout.setOnClickListener {
            showBroadcastFrequencyDialog()
        }
        // Shows the restored label through the broadcast_by format string.
        mBinding.broadcastContentTv.text = getString(R.string.broadcast_by, secondData[firstPosition][secondPosition])
        mBinding.broadcastSwitch.isChecked = broadcastSwitch
        mBinding.broadcastSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            broadcastSwitch = isChecked
            BroadcastManager.getInstance().saveBroadcastFrequencySwitch(isChecked)
            // Posts the current mode and interval value together with the new switch state.
            GlobalLiveDataManager.getInstance().sportSetLiveData.postValue(Triple(firstPosition, dataList[firstPosition][secondPosition], broadcastSwitch))
        }

        mBinding.clSportPermission.setOnClickListener {
            KeepAliveUtils.jumpSportPage(context)
        }
    }

    private fun showBroadcastFrequencyDialog() {
        // The dialog receives the label tables and the current indices, and reports back the new
        // pair of indices.
        val dialog = BroadcastFrequencyDialog(context, firstData, firstPosition, secondData, secondPosition, object : BroadcastFrequencyDialog.OnSelectListener {
            override fun onSelect(firstPosition: Int, secondPosition: Int) {
                this@SportSettingActivity.firstPosition = firstPosition
                this@SportSettingActivity.secondPosition = secondPosition
                // Saves the mode index and the numeric value, not the second index; initData later
                // maps that value back to an index.
                BroadcastManager.getInstance().saveBroadcastFrequencyType(this@SportSettingActivity.firstPosition)
                BroadcastManager.getInstance().saveBroadcastFrequencyData(dataList[this@SportSettingActivity.firstPosition][this@SportSettingActivity.secondPosition])
                mBinding.broadcastContentTv.text = getString(R.string.broadcast_by, secondData[this@SportSettingActivity.firstPosition][this@SportSettingActivity.secondPosition])
                // The parameters shadow the fields here, but both hold the same values because
                // they were just assigned.
                GlobalLiveDataManager.getInstance().sportSetLiveData.postValue(Triple(firstPosition, dataList[firstPosition][secondPosition], broadcastSwitch))
            }
        })
        dialog.show()
    }
}
