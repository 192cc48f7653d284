/*
 * Fetches the user's collected music categories and collected items from the breath API, and
 * publishes each result through its own LiveData.
 */
package com.bravalia.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse

class MyCollectTabViewModel : BaseViewModel() {

    val collectTabLiveData = MutableLiveData<List<BasicResponse.MusicCollectTabType>>()
    val collectLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()


    /**
     * pageId goes unchanged to myCollectMusicType, and the returned category list replaces the
     * value of collectTabLiveData.
     */
    fun collectTab(pageId: Int) {
        launchOnlyResult({
            RetrofitManager.instance.apiBreath.myCollectMusicType(pageId)
        }, {
            collectTabLiveData.value = it
        })
    }

    /**
     * musicCategoryId may be null and is passed through as is; only the data field of the response
     * reaches collectLiveData.
     */
    fun getCollectData(pageNum: Int, musicCategoryId: Int?) {
        launchOnlyResult({
            // third parameter keeps its default value
            RetrofitManager.instance.apiBreath.userFavorites(pageNum, 100, musicCategoryId = musicCategoryId)
        },{
            collectLiveData.value = it.data
        })
    }

}
