/*
 * Shows the prayer-time settings screen. It styles the title bar white, with a back arrow that is
 * mirrored for Arabic and closes the screen. It then has ReligionSettingViewModel build a
 * selectable list of the two school names into the content container.
 */
package com.bravalia.module.religion.activity

import androidx.core.content.ContextCompat
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ActivityTimeBinding
import com.bravalia.module.religion.model.ReligionSettingViewModel

class ReligionTimeActivity :
    BaseReligionActivity<ReligionSettingViewModel, ActivityTimeBinding>() {
    companion object {

        /**
         * The order of these string ids is the order in which the two options are passed to
         * initSelectList.
         */
        val selectListName: Array<Int> =
            arrayOf(R.string.religion_name_school_shafi, R.string.religion_name_school_hanafi)
    }

    override fun initViews() {
        super.initViews()
        mBinding.timeTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.timeTitle.setTitleText(getString(R.string.religion_pray_time))
        mBinding.timeTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.timeTitle.ivBack.rotation = 180f
        }
        mBinding.timeTitle.setCallBack {
            finish()
        }
        // The current selection comes from the cached school type read through
        // ReligionCacheHelper.
        mViewModel.initSelectList(
            mBinding.contentContainerLayout,
            selectListName,
            this,
            false,
            ReligionCacheHelper.getSchoolType(1)
        )
    }
}
