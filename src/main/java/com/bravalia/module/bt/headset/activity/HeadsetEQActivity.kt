/*
 * Shows six preset EQ choices and a custom entry for one headset, and highlights whichever mode
 * the cache holds. Tapping a preset writes mode 1 to 6 into the cached settings, redraws the
 * highlight and sends the settings to the headset service. The custom entry opens
 * HeadsetCustomEQActivity with the same mac, and that screen sets mode 7 when the user saves.
 * onResume re-reads the cache, so a change made on the custom screen shows here on return.
 */
package com.bravalia.module.bt.headset.activity

import android.graphics.Color
import android.os.Bundle
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.headset.HeadsetCacheMgr
import com.bravalia.commponent.module.device.headset.HeadsetEQ
import com.bravalia.module.bt.headset.databinding.ActivityHeadsetEqBinding

class HeadsetEQActivity : BaseActivity<BaseViewModel, ActivityHeadsetEqBinding>() {

    private var mac: String = ""

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }

        // Passes the address under "mac", the same key that HeadsetCustomEQActivity.initData
        // reads.
        mBinding.clEqCustom.setOnClickListener {
            val bundle = Bundle().apply {
                putString("mac", mac)
            }
            Navigator.start(context, HeadsetCustomEQActivity::class.java, bundle)
        }

        mBinding.tvEq1.setOnClickListener {
            resetModel(1)
        }

        mBinding.tvEq2.setOnClickListener {
            resetModel(2)
        }

        mBinding.tvEq3.setOnClickListener {
            resetModel(3)
        }

        mBinding.tvEq4.setOnClickListener {
            resetModel(4)
        }

        mBinding.tvEq5.setOnClickListener {
            resetModel(5)
        }

        mBinding.tvEq6.setOnClickListener {
            resetModel(6)
        }
    }

    /**
     * Changes only the mode and leaves the band values in eqSettings untouched. The HeadsetEQ that
     * is sent therefore carries the last saved custom bands along with the preset mode.
     * refreshView runs after the save because it reads the mode back from the cache.
     */
    private fun resetModel(model: Int) {
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        headsetSetting.eqSettings.mode = model
        HeadsetCacheMgr.saveHeadsetSetting(mac, headsetSetting)
        refreshView()
        sendOrder(headsetSetting.eqSettings)
    }

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /**
     * Clears every marker first, so at most one is highlighted. A mode outside 1 to 7, for example
     * 0, leaves nothing selected.
     */
    private fun refreshView() {
        clearSelectView()

        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        when(headsetSetting.eqSettings.mode) {
            1 -> {
                mBinding.tvEq1.isSelected = true
            }

            2 -> {
                mBinding.tvEq2.isSelected = true
            }

            3 -> {
                mBinding.tvEq3.isSelected = true
            }

            4 -> {
                mBinding.tvEq4.isSelected = true
            }

            5 -> {
                mBinding.tvEq5.isSelected = true
            }

            6 -> {
                mBinding.tvEq6.isSelected = true
            }

            // The custom entry is marked by its text colours as well as its selected state.
            // clearSelectView sets different colours back, and the two sets of values have to be
            // kept in step.
            7 -> {
                mBinding.clEqCustom.isSelected = true
                mBinding.tvHeadsetCustomEqTitle.setTextColor(Color.parseColor("#FF7300"))
                mBinding.tvHeadsetCustomEqDesc.setTextColor(Color.parseColor("#FF7300"))
            }
        }
    }

    /**
     * Resets all seven selected states and both custom text colours. Without this, the previous
     * highlight would stay lit after the mode changes.
     */
    private fun clearSelectView() {
        mBinding.clEqCustom.isSelected = false
        mBinding.tvHeadsetCustomEqTitle.setTextColor(Color.parseColor("#333333"))
        mBinding.tvHeadsetCustomEqDesc.setTextColor(Color.parseColor("#666666"))
        mBinding.tvEq1.isSelected = false
        mBinding.tvEq2.isSelected = false
        mBinding.tvEq3.isSelected = false
        mBinding.tvEq4.isSelected = false
        mBinding.tvEq5.isSelected = false
        mBinding.tvEq6.isSelected = false
    }

    private fun sendOrder(eq: HeadsetEQ) {
        ServiceManager.getHeadsetService().sendEQSettings(eq)
    }
}
