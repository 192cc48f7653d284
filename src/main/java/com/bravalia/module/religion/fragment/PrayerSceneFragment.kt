/*
 * Shows the prayer scene categories in a two-column staggered grid. It also searches every sura
 * title and switches between the grid and a result list. loadData fills mSuraList and mList from
 * the PraySceneHelper config, attaches each scene's suras to its chapters and gives each scene a
 * cover by position. The search button filters mSuraList and labels each match with its scene
 * title through filterTag. Tapping a scene or a search result opens ReligionSceneListActivity with
 * a tag and a title.
 */
package com.bravalia.module.religion.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.NoViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.PraySceneBean
import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.device.qibla.PraySceneHelper
import com.bravalia.module.religion.R
import com.bravalia.module.religion.activity.ReligionSceneListActivity
import com.bravalia.module.religion.adapter.PraySceneAdapter
import com.bravalia.module.religion.adapter.PraySceneSearchAdapter
import com.bravalia.module.religion.databinding.FragmentSceneBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class PrayerSceneFragment : BaseFragment<NoViewModel, FragmentSceneBinding>(){

    /**
     * Set by searchContent and cleared when the field is emptied, so the text watcher swaps the
     * lists back only after a search has run.
     */
    private var isSearch :Boolean = false
    private val mAdapter = PraySceneAdapter()
    private val mSearchAdapter = PraySceneSearchAdapter()
    /**
     * Scene categories. The grid click listener reads it by position, so it must match the grid
     * adapter's data.
     */
    private val mList: MutableList<PraySceneBean> = ArrayList()
    private val mSuraList: MutableList<PraySceneSuraBean> = ArrayList()

    private val praySceneIcon: Array<Int> = arrayOf(
        R.drawable.img_scenes_1,
        R.drawable.img_scenes_2,
        R.drawable.img_scenes_3,
        R.drawable.img_scenes_4,
        R.drawable.img_scenes_5,
        R.drawable.img_scenes_6,
        R.drawable.img_scenes_7,
        R.drawable.img_scenes_8,
        R.drawable.img_scenes_9,
        R.drawable.img_scenes_10,
        R.drawable.img_scenes_11,
        R.drawable.img_scenes_12,
    )

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mBinding.fragmentSceneRv.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mBinding.fragmentSceneRv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt(
                "INTENT_EXTRA_TAG_KEY",
                mList[position].tag
            )
            bundle.putString(
                "INTENT_EXTRA_SUB_TITLE_KEY",
                mList[position].title
            )
            Navigator.start(
                mContext,
                ReligionSceneListActivity::class.java,
                bundle
            )
        }
        // Reads from the search adapter's own data, since result positions don't line up with
        // mList. The tag is the sura's scene tag and the title is the sura's own title.
        mSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt(
                "INTENT_EXTRA_TAG_KEY",
                mSearchAdapter.data[position].tag
            )
            bundle.putString(
                "INTENT_EXTRA_SUB_TITLE_KEY",
                mSearchAdapter.data[position].title
            )
            Navigator.start(
                mContext,
                ReligionSceneListActivity::class.java,
                bundle
            )
        }
        mBinding.sceneSearch.searchTv.setOnClickListener {
            // The empty check runs on untrimmed text. Input of only spaces passes it, and once
            // trimmed it matches every sura title.
            if(TextUtils.isEmpty(mBinding.sceneSearch.searchEt.text.toString())){
                LogUtils.i(TAG,"SearchTv click content is null")
            }else {
                val sceneList = searchContent(mBinding.sceneSearch.searchEt.text.toString().trim())
                mBinding.fragmentSceneSearchRv.visibility = View.VISIBLE
                mBinding.fragmentSceneRv.visibility = View.GONE
                // When no scenes are loaded, searchContent's null result is passed straight to the
                // adapter.
                mSearchAdapter.setNewInstance(sceneList?.toMutableList())
            }
        }

        mBinding.sceneSearch.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only clearing the field returns to the grid. Editing to other text keeps the old
                // results until the button is pressed again.
                if (TextUtils.isEmpty(s.toString())) {
                    if(isSearch) {
                        isSearch = false

                        mBinding.fragmentSceneSearchRv.visibility = View.GONE
                        mBinding.fragmentSceneRv.visibility = View.VISIBLE
                    }
                }
            }
        })
        mBinding.fragmentSceneSearchRv.adapter = mSearchAdapter
    }
    private fun searchContent(search: String): List<PraySceneSuraBean>? {
        // With no scenes loaded it returns null without setting isSearch. Matching is a
        // case-sensitive substring test, so the query Al matches a title containing Al but not one
        // containing only al.
        if (CollectionUtils.isEmpty(mList)) {
            return null
        }
        isSearch = true
        val matches: MutableList<PraySceneSuraBean> = mSuraList.filter {
            it.title.contains(search)
        }.toMutableList()

        for (bean in matches) {
            // Overwrites each match's tagName with its scene's title. A sura with tag 3 gets the
            // title of the scene whose tag is 3, or no text if no scene has that tag.
            bean.tagName = filterTag(bean.tag)
        }
        return matches
    }

    override fun loadData() {
        super.loadData()

        //加载所有的祈福语
        mSuraList.addAll(PraySceneHelper.getPraySceneSuraConfig(mContext))
        mList.addAll(PraySceneHelper.getPraySceneConfig(mContext))


        // Suras are loaded first because filterTagSura picks each scene's entries from mSuraList
        // by tag. A missing chapters list is created first so addAll has a target.
        mList.forEach {
            if(null == it.chapters){
                it.chapters = ArrayList()
            }
            it.chapters?.addAll(PraySceneHelper.filterTagSura(it.tag,mSuraList))
        }

        LogUtils.i(TAG, "mList ",mList.size)
        covertPraySceneList(mList)
        mAdapter.setNewInstance(mList)
    }


    /**
     * Linear scan that returns the title of the first scene whose tag matches.
     */
    private fun filterTag(tag: Int): String {
        if (CollectionUtils.isEmpty(mList)) {
            return ""
        }
        for (bean in mList) {
            if (bean.tag == tag) {
                return bean.title
            }
        }
        return ""
    }

    private fun covertPraySceneList(list: MutableList<PraySceneBean>) {
        for (i in list.indices) {
            // The scene at index 0 gets img_scenes_1, index 1 gets img_scenes_2 and so on. The
            // list must not be longer than the 12 icons.
            list[i].cover = praySceneIcon[i]
        }
    }
}
