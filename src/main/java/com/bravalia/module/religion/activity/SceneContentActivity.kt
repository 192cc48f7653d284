/*
 * Shows the paged ayah content of one scene sura, with sharing and per-row favorites. loadData
 * requests page 1 for the id from the intent. The sceneList observer hands each result to
 * refreshUi, which either replaces or appends rows and turns load-more on or off. The share menu
 * and favorite clicks call the view model, and their results return through the shareSceneContent
 * and favoriteState observers. mPosition links a favorite click to its later response.
 */
package com.bravalia.module.religion.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.animation.BaseAnimation
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.qibla.SceneContentBean
import com.bravalia.common.network.entity.qibla.SceneContentList
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.CommonUtil
import com.bravalia.commponent.module.device.qibla.KoranHelper
import com.bravalia.module.religion.BaseReligionActivity
import com.bravalia.module.religion.R
import com.bravalia.module.religion.adapter.SceneContentAdapter
import com.bravalia.module.religion.databinding.ActivitySceneBinding
import com.bravalia.module.religion.model.ReligionViewModel

class SceneContentActivity : BaseReligionActivity<ReligionViewModel, ActivitySceneBinding>(),
    MyTitleBar.OnTopBarCallBack, SceneContentAdapter.FavoriteClickCallback {
    companion object {
        const val PARAMS_EXTRA_KEY = "PARAMS_EXTRA_KEY"
        const val PARAMS_EXTRA_KEY_TITLE = "PARAMS_EXTRA_KEY_TITLE"
    }

    /**
     * Created with no data; this activity also serves as its favorite-click callback.
     */
    private val mAdapter = SceneContentAdapter(null, this)
    private var mSuraId: Int = -1
    /**
     * 1-based page index; refreshUi replaces the list on page 1 and appends on later pages.
     */
    private var pageNumber = 1
    private var hasNext = false
    private var title: String = ""
    /**
     * The row whose favorite request is in flight; it stays -1 until a favorite click arrives.
     */
    private var mPosition = -1
    override fun initViews() {
        super.initViews()
        mBinding.sceneTitle.setCallBack(this)

        mBinding.sceneTitle.setIvMenu(R.drawable.ic_share_gray)
        mBinding.sceneTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.sceneTitle.ivBack.rotation = 180f
        }
        mBinding.sceneRv.adapter = mAdapter
        // Pull-to-refresh is off, so new pages arrive only through the adapter's load-more.
        mBinding.sceneSrl.isEnabled = false
        mAdapter.animationEnable = true
        // Each animated row pulses to 1.1 scale and back on both axes.
        mAdapter.adapterAnimation = object : BaseAnimation {
            override fun animators(view: View): Array<Animator> {
                return arrayOf<Animator>(
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
                )
            }
        }
    }

    override fun loadData() {
        super.loadData()

        mSuraId = intent.getIntExtra(PARAMS_EXTRA_KEY, -1)
        // The !! throws if the title extra is absent, so callers must pass PARAMS_EXTRA_KEY_TITLE;
        // the title is shown before the id is checked.
        title = intent.getStringExtra(PARAMS_EXTRA_KEY_TITLE)!!
        mBinding.sceneTitle.tvTitle.text = title
        if (mSuraId <= -1) {
            LogUtils.w(TAG, "id invalid")
            finish()
            return
        }
        mViewModel.getSceneContent(pageNumber, mSuraId)
    }

    override fun addObserve() {
        super.addObserve()
        // Load-more is marked complete before the null and empty checks, so the loading footer
        // stops even when nothing usable arrives. An empty page leaves the rows and the load-more
        // settings unchanged.
        mViewModel.sceneList.observe(this, Observer { sceneList ->
            mAdapter.loadMoreModule.loadMoreComplete()
            if (sceneList == null) {
                LogUtils.w(TAG, "sceneList it is null")
                return@Observer
            }
            if (CollectionUtils.isEmpty(sceneList.list)) {
                LogUtils.i(TAG, "list total ", sceneList.total)
                return@Observer
            }
            refreshUi(sceneList)
        })

        mViewModel.shareSceneContent.observe(this) {
            if (TextUtils.isEmpty(it)) {
                LogUtils.w(TAG, "shareSceneContent it isEmpty")
                return@observe
            }
            ShareUtils.shareTextUrl(context, title, it)
        }
        mViewModel.favoriteState.observe(this) {
            // -1 from the view model signals a failed favorite request.
            if (it == -1) {
                LogUtils.w(TAG, "favorite err it is -1")
                return@observe
            }
            if (mPosition == -1) {
                LogUtils.w(TAG, "favorite err mPosition is -1")
                return@observe
            }
            // Tells other screens to refresh their scene data, then writes the new state into the
            // clicked row and redraws only that row.
            GlobalLiveDataManager.getInstance().refreshMeScene.postValue(true)
            val item: SceneContentBean = mAdapter.data[mPosition]
            item.favorite = it
            mAdapter.notifyItemChanged(mPosition)
        }
    }

    private fun refreshUi(koranList: SceneContentList) {
        // More pages exist while total exceeds the rows fetched so far. For example, if appSizeNum
        // were 20, total 45 on page 2 gives 45 > 40, so hasNext is true; on page 3, 45 > 60 fails.
        hasNext = koranList.total > pageNumber * KoranHelper.appSizeNum
        LogUtils.i(TAG, " koranList total ", koranList.total, " hasNext ", hasNext)
        if (pageNumber == 1) {// 第一页
            mAdapter.setNewInstance(koranList.list)
        } else {
            mAdapter.addData(koranList.list)
        }
        if (!hasNext) {
            mAdapter.loadMoreModule.apply {
                isEnableLoadMore = false
                isAutoLoadMore = false
            }
        } else {
            mAdapter.loadMoreModule.apply {
                isEnableLoadMore = true
                isAutoLoadMore = true
                preLoadNumber = 1
                isEnableLoadMoreIfNotFullPage = false
                // The listener is set again for each page; it bumps pageNumber before requesting,
                // so the response lands in the append branch.
                setOnLoadMoreListener {
                    pageNumber++
                    mViewModel.getSceneContent(pageNumber, mSuraId)
                }
            }
        }
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickMenu() {
        super.onClickMenu()
        // The shareable text comes back through shareSceneContent, which addObserve observes.
        mViewModel.shareScene(mSuraId)
    }

    override fun favorite(position: Int, bean: SceneContentBean) {
        // Remembers the row so the favoriteState observer knows which item to update.
        mPosition = position
        mViewModel.favorite(mSuraId, bean.ayaId)
    }
}
