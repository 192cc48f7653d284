/*
 * Lets the user set ten EQ band values for the headset named by the "mac" intent extra. When the
 * screen opens, the seek bars are filled from the cached settings for that address. Tapping save
 * copies the bar positions back, switches the mode to custom, writes the settings to the cache,
 * sends them to the headset service, shows a toast and closes the screen.
 */
package com.bravalia.module.bt.headset.activity

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.headset.HeadsetCacheMgr
import com.bravalia.module.bt.headset.R
import com.bravalia.module.bt.headset.databinding.ActivityHeadsetCustomEqBinding

class HeadsetCustomEQActivity : BaseActivity<BaseViewModel, ActivityHeadsetCustomEqBinding>() {

    /**
     * Falls back to an empty string when the extra is missing, and that value is still used as the
     * cache key.
     */
    private var mac: String = ""

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        mBinding.topBar.setCallBack {
            finish()
        }

        initEq()

        mBinding.tvSaveEq.setOnClickListener {
            refreshEQ()
        }
    }

    /**
     * Seek bars 1 to 10 map to eq_up_1 to eq_up_10 in order, and refreshEQ reverses the same
     * mapping. The two lists must stay aligned or bands will be swapped on save. This method reads
     * mac, so it depends on initData having set it first.
     */
    private fun initEq() {
        val eqSettings = HeadsetCacheMgr.getHeadsetSetting(mac).eqSettings
        mBinding.seekbar1.setProgress(eqSettings.eq_up_1)
        mBinding.seekbar2.setProgress(eqSettings.eq_up_2)
        mBinding.seekbar3.setProgress(eqSettings.eq_up_3)
        mBinding.seekbar4.setProgress(eqSettings.eq_up_4)
        mBinding.seekbar5.setProgress(eqSettings.eq_up_5)
        mBinding.seekbar6.setProgress(eqSettings.eq_up_6)
        mBinding.seekbar7.setProgress(eqSettings.eq_up_7)
        mBinding.seekbar8.setProgress(eqSettings.eq_up_8)
        mBinding.seekbar9.setProgress(eqSettings.eq_up_9)
        mBinding.seekbar10.setProgress(eqSettings.eq_up_10)
    }

    /**
     * Rewrites the settings fetched for this address and saves them to the cache before finishing.
     * Because of that, HeadsetEQActivity.onResume re-reads the cache and shows the custom entry as
     * selected when the user returns.
     */
    private fun refreshEQ() {
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        // mode 7 is the custom EQ
        headsetSetting.eqSettings.mode = 7
        // Band values come straight from the seek bar progress with no range check here, so their
        // range is whatever the bars allow.
        headsetSetting.eqSettings.eq_up_1 = mBinding.seekbar1.getProgress()
        headsetSetting.eqSettings.eq_up_2 = mBinding.seekbar2.getProgress()
        headsetSetting.eqSettings.eq_up_3 = mBinding.seekbar3.getProgress()
        headsetSetting.eqSettings.eq_up_4 = mBinding.seekbar4.getProgress()
        headsetSetting.eqSettings.eq_up_5 = mBinding.seekbar5.getProgress()
        headsetSetting.eqSettings.eq_up_6 = mBinding.seekbar6.getProgress()
        headsetSetting.eqSettings.eq_up_7 = mBinding.seekbar7.getProgress()
        headsetSetting.eqSettings.eq_up_8 = mBinding.seekbar8.getProgress()
        headsetSetting.eqSettings.eq_up_9 = mBinding.seekbar9.getProgress()
        headsetSetting.eqSettings.eq_up_10 = mBinding.seekbar10.getProgress()

        HeadsetCacheMgr.saveHeadsetSetting(mac, headsetSetting)

        ServiceManager.getHeadsetService().sendEQSettings(headsetSetting.eqSettings)

        ToastUtils.showToast(getString(R.string.save_success))
        // Closes only after the save, the send and the toast, so all three happen on every save
        // tap.
        finish()
    }

}
