package com.bravalia.feature.health.info

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.NoViewModel
import com.bravalia.feature.health.R
import com.bravalia.feature.health.databinding.ActivityHealthInfoBinding

/**
 * The explanation of one health type (the "type" int extra: 10000 steps, 10001 heart rate, 10002
 * blood pressure, 10003 blood oxygen, 10006 fatigue, 10011 weight): what its figures mean.
 */
open class HealthInfoActivity : BaseActivity<NoViewModel, ActivityHealthInfoBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
        val (title, text) = info(intent.getIntExtra("type", 10000))
        mBinding.mTopBar.setTitle(getString(R.string.health_info_title, getString(title)))
        mBinding.content.setText(text)
    }

    /** The title and text of the type. */
    protected open fun info(type: Int): Pair<Int, Int> = when (type) {
        10001 -> Pair(R.string.heart_data_total, R.string.health_info_10001)
        10002 -> Pair(R.string.qinyou_xueya, R.string.health_info_10002)
        10003 -> Pair(R.string.qinyou_xueyang, R.string.health_info_10003)
        10006 -> Pair(R.string.home_pilaodu, R.string.health_info_10006)
        10011 -> Pair(R.string.set_tizhong, R.string.health_info_10011)
        else -> Pair(R.string.step, R.string.health_info_10000)
    }
}
