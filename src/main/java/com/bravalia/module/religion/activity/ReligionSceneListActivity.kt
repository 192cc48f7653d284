/*
 * Lists pray-scene sura chapters for one tag and opens the chosen chapter's content screen.
 * initViews reads the tag and subtitle extras, closes the screen if either is missing, and wires
 * the adapter and click handling. loadData then appends the sura config into the shared mSuraList
 * and gives the tag-filtered result to the adapter. The click handler reads the sura and title
 * from mSuraList at the clicked position.
 */
package com.bravalia.module.religion.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.qibla.PraySceneHelper
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.adapter.SceneSuraChapterAdapter
import com.bravalia.module.religion.databinding.ActivitySceneListBinding

class ReligionSceneListActivity :
    BaseReligionActivity<NoViewModel, ActivitySceneListBinding>() {

    companion object {
        const val INTENT_EXTRA_TAG_KEY = "INTENT_EXTRA_TAG_KEY"
        const val INTENT_EXTRA_SUB_TITLE_KEY = "INTENT_EXTRA_SUB_TITLE_KEY"
    }

    private var mAdapter: SceneSuraChapterAdapter? = null
    private val mSuraList = mutableListOf<PraySceneSuraBean>()
    /**
     * -1 means no tag was passed; filterTagSura treats tag 1 as showing every sura.
     */
    private var tag: Int = -1

    override fun initViews() {
        super.initViews()
        tag = intent.getIntExtra(INTENT_EXTRA_TAG_KEY, -1)
        val subtitle = intent.getStringExtra(INTENT_EXTRA_SUB_TITLE_KEY)
        // A missing tag or an empty subtitle ends the screen; mAdapter then stays null, so the
        // later mAdapter?.setList in loadData does nothing.
        if (tag == -1 || TextUtils.isEmpty(subtitle)) {
            LogUtils.w(TAG, "tag or subtitle invalid")
            finish()
            return
        }
        mBinding.sceneSubtitle.text = subtitle
        mAdapter = SceneSuraChapterAdapter(mSuraList)

        (mBinding.sceneTitle.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            UIHelper.dp2px(20f)
        mBinding.sceneTitle.setCallBack {
            finish()
        }
        mBinding.sceneTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.sceneTitle.ivBack.rotation = 180f
        }

        mBinding.sceneRv.adapter = mAdapter
        // Passes the sura id and title to SceneContentActivity, which finishes itself when the id
        // is -1 or lower.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt(SceneContentActivity.PARAMS_EXTRA_KEY, mSuraList[position].sura)
            bundle.putString(
                SceneContentActivity.PARAMS_EXTRA_KEY_TITLE,
                mSuraList[position].title
            )
            Navigator.start(context, SceneContentActivity::class.java, bundle)
        }
    }

    /**
     * Returns an empty list when nothing is loaded, and mSuraList itself for tag 1; otherwise it
     * builds a new list of beans whose tag equals the argument, e.g. tag 3 over beans tagged 1, 3,
     * 3 yields the two tagged 3.
     */
    private fun filterTagSura(tag: Int): List<PraySceneSuraBean> {
        if (CollectionUtils.isEmpty(mSuraList)) return mutableListOf()
        if (tag == 1) {
            LogUtils.i(TAG, "filterTagSura 1 suraSize ", mSuraList.size)
            return mSuraList
        }
        val list = mutableListOf<PraySceneSuraBean>()
        mSuraList.forEach {
            if (it.tag == tag) {
                list.add(it)
            }
        }
        LogUtils.i(TAG, "filterTagSura suraSize ", list.size)
        return list
    }

    override fun loadData() {
        super.loadData()
        // Appends rather than replaces, so every call to loadData adds the config entries again.
        mSuraList.addAll(PraySceneHelper.getPraySceneSuraConfig(this))
        val list = filterTagSura(tag)
        mAdapter?.setList(list)
    }
}
