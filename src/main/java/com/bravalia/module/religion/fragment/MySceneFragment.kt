/*
 * Shows the user's favorite prayer scenes in a list and opens a scene's content screen when one is
 * tapped. loadData asks the view model for favorites. The favoriteList observer filters the result
 * and gives it to the adapter, keeping mList as the same data. A global refreshMeScene signal
 * repeats the request, so the list reloads when favorites change elsewhere.
 */
package com.bravalia.module.religion.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.commponent.Navigator
import com.bravalia.module.religion.activity.SceneContentActivity
import com.bravalia.module.religion.adapter.MySceneAdapter
import com.bravalia.module.religion.databinding.FragmentMyBinding
import com.bravalia.module.religion.model.ReligionViewModel

class MySceneFragment : BaseFragment<ReligionViewModel, FragmentMyBinding>(){
    private val mAdAdapter = MySceneAdapter()
    /**
     * Must hold exactly what the adapter shows, because the click listener reads it by adapter
     * position.
     */
    private var mList: MutableList<PraySceneSuraBean> = ArrayList()
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.fragmentMyRv.adapter = mAdAdapter
        mAdAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt(
                "PARAMS_EXTRA_KEY",
                mList[position].sura
            )
            bundle.putString(
                "PARAMS_EXTRA_KEY_TITLE",
                mList[position].title
            )
            Navigator.start(
                mContext,
                SceneContentActivity::class.java,
                bundle
            )
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getMyFavorite()
    }

    override fun addObserve() {
        super.addObserve()
        // A null emission is ignored and leaves the list as it was. Missing or empty data clears
        // the list. Otherwise the data is filtered by the local config before it is shown.
        mViewModel.favoriteList.observe(this) { it ->
            it?.let { it ->
                if (null != it && !CollectionUtils.isEmpty(it.data)) {
                    //过滤我收藏的祈福语
                    val filterMyFavoriteByConfig = mViewModel.filterMyFavoriteByConfig(mContext, it.data)
                    // mList is reassigned before the adapter gets it, so a click reads the same
                    // entry that was tapped.
                    mList = filterMyFavoriteByConfig
                    mAdAdapter.setNewInstance(mList)
                } else {
                    mList = ArrayList()
                    mAdAdapter.setNewInstance(mList)
                }
            }
        }
        GlobalLiveDataManager.instance.refreshMeScene.observe(this, Observer {
            LogUtils.i(TAG," refreshMeScene ")
            mViewModel.getMyFavorite()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the refresh listener so a late refreshMeScene signal does not start another
        // favorites request.
        GlobalLiveDataManager.instance.refreshMeScene.removeObservers(this)
    }
}
