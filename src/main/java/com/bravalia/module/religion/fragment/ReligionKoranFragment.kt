/*
 * Shows five fixed entries from the sura configuration list, each split on its first ':' into two
 * text lines. Tapping an entry opens the reading screen, passing the entry's list index plus one
 * and its full content string. A separate button opens the full list. In Arabic, the all-entries
 * image is rotated 180 degrees.
 */
package com.bravalia.module.religion.fragment

import android.os.Bundle

import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.qibla.KoranHelper
import com.bravalia.module.religion.activity.ReligionKoranActivity
import com.bravalia.module.religion.activity.ReligionKoranListActivity
import com.bravalia.module.religion.databinding.FragmentReligionKoranBinding

class ReligionKoranFragment : BaseFragment<NoViewModel, FragmentReligionKoranBinding>() {

    /**
     * Zero-based indexes into the sura configuration list; that list must have at least 78
     * entries, or the lookups below throw.
     */
    private val oneId = 35
    private val twoId = 66
    private val threeId = 77
    private val fourId = 17
    private val fiveId = 47

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val koranSuraConfig = KoranHelper.getKoranSuraConfig(BaseApplication.getContext())
        // Each content string needs at least one ':', otherwise reading index 1 throws. Text after
        // a second ':' is dropped from the display.
        val one = koranSuraConfig[oneId].content.split(":")
        val two = koranSuraConfig[twoId].content.split(":")
        val three = koranSuraConfig[threeId].content.split(":")
        val four = koranSuraConfig[fourId].content.split(":")
        val five = koranSuraConfig[fiveId].content.split(":")

        mBinding.religionKoranOne.itemKoranTv.text = one[0]
        mBinding.religionKoranOne.itemKoranTv2.text = one[1]
        mBinding.religionKoranTwo.itemKoranTv.text = two[0]
        mBinding.religionKoranTwo.itemKoranTv2.text = two[1]
        mBinding.religionKoranThree.itemKoranTv.text = three[0]
        mBinding.religionKoranThree.itemKoranTv2.text = three[1]
        mBinding.religionKoranFour.itemKoranTv.text = four[0]
        mBinding.religionKoranFour.itemKoranTv2.text = four[1]
        mBinding.religionKoranFive.itemKoranTv.text = five[0]
        mBinding.religionKoranFive.itemKoranTv2.text = five[1]
        if (CommonUtil.isAr()){
            mBinding.itemKoranAllIv.rotation = 180f
        }

        mBinding.itemKoranAll.setOnClickListener {
            Navigator.start(mContext, ReligionKoranListActivity::class.java)
        }

        mBinding.religionKoranOne.itemKoranContent.setOnClickListener {
            // The full, unsplit content string is passed on as the title.
            jump(oneId, koranSuraConfig[oneId].content)
        }
        mBinding.religionKoranTwo.itemKoranContent.setOnClickListener {
            jump(twoId, koranSuraConfig[twoId].content)
        }
        mBinding.religionKoranThree.itemKoranContent.setOnClickListener {
            jump(threeId, koranSuraConfig[threeId].content)
        }
        mBinding.religionKoranFour.itemKoranContent.setOnClickListener {
            jump(fourId, koranSuraConfig[fourId].content)
        }
        mBinding.religionKoranFive.itemKoranContent.setOnClickListener {
            jump(fiveId, koranSuraConfig[fiveId].content)
        }
    }

    private fun jump(id: Int, content: String) {
        val bundle = Bundle()
        // The screen receives one more than the zero-based list index, so index 35 is sent as 36.
        bundle.putInt("PARAMS_EXTRA_KEY", id + 1)
        bundle.putString("PARAMS_EXTRA_KEY_TITLE", content)
        Navigator.start(mContext, ReligionKoranActivity::class.java, bundle)
    }


}
