/*
 * Offers the two ways to add a first card, both opening ControlCardActivity with a "from" extra, 0
 * to read an existing card and 1 for a blank one, plus a link to the common problem page.
 */
package com.bravalia.feature.device.nfc

import android.os.Bundle
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.commponent.Navigator
import com.bravalia.feature.device.R
import com.bravalia.feature.device.databinding.ActivityCardBagNoCardBinding

/**
 * 卡包为空：读取已有门禁卡、生成空白卡，或查看常见问题
 */
class CardBagNoCardActivity : BaseActivity<BaseViewModel, ActivityCardBagNoCardBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setTitle(getString(R.string.nfc_card_bag))
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.btnReadCard.setOnClickListener { open(0) }
        mBinding.btnBlankCard.setOnClickListener { open(1) }
        mBinding.tvProblem.setOnClickListener { Navigator.start(this, CommonProblemActivity::class.java) }
    }

    private fun open(from: Int) {
        Navigator.start(this, ControlCardActivity::class.java, Bundle().apply { putInt("from", from) })
        // Closes this page so going back from the card page does not return to the empty-bag
        // screen.
        finish()
    }
}
