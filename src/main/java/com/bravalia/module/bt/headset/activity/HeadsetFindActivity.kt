/*
 * Toggles a play-sound command on the headset. Each tap flips isFind, swaps the label and icon,
 * and calls findDevice with the new state. If the sound is still on when the screen is destroyed,
 * findDevice(false) is sent so it does not keep playing after the user leaves.
 */
package com.bravalia.module.bt.headset.activity

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.bt.headset.R
import com.bravalia.module.bt.headset.databinding.ActivityHeadsetFindBinding

class HeadsetFindActivity : BaseActivity<BaseViewModel, ActivityHeadsetFindBinding>() {

    /**
     * Starts false, and the label and icon keep their layout defaults until the first tap, because
     * refreshView runs only from the click.
     */
    private var isFind = false

    override fun initViews() {
        mBinding.topBar.setCallBack {
            finish()
        }

        mBinding.llFind.setOnClickListener {
            isFind = !isFind
            refreshView()
        }
    }

    private fun refreshView() {
        mBinding.tvFind.setText(if (isFind) getString(R.string.hs_stop_sound) else getString(R.string.hs_play_sound))
        mBinding.ivFind.setBackgroundResource(if (isFind) R.drawable.ic_headset_find_stop else R.drawable.ic_headset_find_start)
        ServiceManager.getHeadsetService().findDevice(isFind)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFind) {
            ServiceManager.getHeadsetService().findDevice(false)
        }
    }
}
