/*
 * Shows a white-titled method screen whose selectable list is built by the view model into
 * contentContainerLayout from the seven name strings below. The currently cached method type is
 * converted by ReligionViewModel.convertMethodsTag and passed along with the list.
 */
package com.bravalia.module.religion.activity

import androidx.core.content.ContextCompat
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.device.qibla.ReligionCacheHelper
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.databinding.ActivityTimeBinding
import com.bravalia.module.religion.model.ReligionSettingViewModel
import com.bravalia.module.religion.model.ReligionViewModel

class ReligionMethodActivity : BaseReligionActivity<ReligionSettingViewModel, ActivityTimeBinding>() {

    companion object{
        /**
         * The list is handed to initSelectList in this order, so adding, removing or reordering
         * entries changes the list it builds.
         */
        val selectListName = arrayOf(
            R.string.religion_name_method_karachi,
            R.string.religion_name_method_isner,
            R.string.religion_name_method_north_america,
            R.string.religion_name_method_alliance,
            R.string.religion_name_method_maigaum,
            R.string.religion_name_method_bureau,
            R.string.religion_name_method_tehran
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.timeTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.timeTitle.setTitleText(getString(R.string.religion_method))
        if (CommonUtil.isAr()) {
            mBinding.timeTitle.ivBack.rotation = 180f
        }
        mBinding.timeTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        mBinding.timeTitle.setCallBack {
            finish()
        }

        // The current selection comes from the cached method type, converted before it is passed
        // in.
        mViewModel.initSelectList(
            mBinding.contentContainerLayout,
            selectListName,
            this,
            true,ReligionViewModel.convertMethodsTag(ReligionCacheHelper.getMethodType(1)))
    }
}
