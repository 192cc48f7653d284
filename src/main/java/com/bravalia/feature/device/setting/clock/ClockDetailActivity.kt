/*
 * Edits one alarm clock: it fills the time picker, tip and repeat from an incoming "clockModel"
 * when present, and returns the result to the caller. The repeat string is shown and changed
 * through SetRepeatDialog, whose callback writes back into the repeat field.
 */
package com.bravalia.feature.device.setting.clock

import android.app.Activity
import android.content.Intent
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.temp.model.ClockModel
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivityClockDetailBinding
import com.bravalia.feature.device.dialog.SetRepeatDialog

/**
 * 闹钟编辑：position 为 -1 时新建。保存时带回 position 与 clockModel，删除时只带回 position
 */
class ClockDetailActivity : BaseActivity<BaseViewModel, ActivityClockDetailBinding>() {

    private var position = -1
    /**
     * Starts as the once string, only place 0 set, which a new clock keeps unless days are picked.
     */
    private var repeat = "10000000"

    override fun initViews() {
        position = intent.getIntExtra("position", -1)
        val clockModel = intent.getSerializableExtra("clockModel") as ClockModel?
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.mTopBar.setTitle(getString(R.string.device_clock_title))
        mBinding.tpTime.setIs24HourView(true)
        if (clockModel != null) {
            mBinding.tpTime.hour = clockModel.hour
            mBinding.tpTime.minute = clockModel.min
            mBinding.etTip.setText(clockModel.tip)
            repeat = clockModel.repeat
        }
        mBinding.tvRepeat.text = SetRepeatDialog.text(this, repeat)
        mBinding.llRepeat.setOnClickListener {
            SetRepeatDialog.show(this, repeat, object : SetRepeatDialog.OnSetRepeatDialogCallBack {
                override fun onSelect(repeat: String) {
                    this@ClockDetailActivity.repeat = repeat
                    mBinding.tvRepeat.text = SetRepeatDialog.text(this@ClockDetailActivity, repeat)
                }
            })
        }
        mBinding.btnSave.setOnClickListener {
            // Fields this page doesn't edit are carried over from the incoming clock; a new one
            // gets isOpen true and remindFlags 0.
            val model = ClockModel(
                clockModel?.isOpen ?: true, mBinding.tpTime.hour, mBinding.tpTime.minute,
                mBinding.etTip.text.toString(), repeat, clockModel?.remindFlags ?: 0, false
            )
            setResult(Activity.RESULT_OK, Intent().putExtra("position", position).putExtra("clockModel", model))
            finish()
        }
        mBinding.btnDelete.setOnClickListener {
            // Deleting a clock that was never saved, position -1, sets no result, so the caller
            // sees a cancel.
            if (position != -1) setResult(Activity.RESULT_OK, Intent().putExtra("position", position))
            finish()
        }
    }
}
