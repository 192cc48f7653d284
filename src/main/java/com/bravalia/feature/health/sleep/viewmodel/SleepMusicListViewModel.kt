/*
 * Fetches sleep-music and noise lists in pages of 50 through the breath API and publishes each
 * result into one shared LiveData that a screen observes. Both loaders write to the same LiveData,
 * so observers see whichever result arrives last.
 */
package com.bravalia.feature.health.sleep.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse

class SleepMusicListViewModel : BaseViewModel() {

    val musicLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()

    fun getMusicData(pageNum: Int, musicCategoryId: Int, musicType: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiBreath.getMusicList(
                    pageNum,
                    50,
                    if (musicCategoryId != -1) musicCategoryId else null,
                    if (musicType != -1) musicType else null
                )
            }, success = {
                musicLiveData.value = it.data
            }
        )
    }

    /**
     * A category or type of -1 means no filter and is sent as null. On failure this loader posts
     * an empty list, so observers still get an update. getMusicData has no error handler, so its
     * failures publish nothing.
     */
    fun getWriteNoiseData(pageNum: Int, musicCategoryId: Int, musicType: Int, ) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiBreath.getWriteNoiseList(
                    pageNum,
                    50,
                    if (musicCategoryId != -1) musicCategoryId else null,
                    if (musicType != -1) musicType else null
                )
            }, success = {
                musicLiveData.postValue(it.data)
            }, error = {
            musicLiveData.postValue(ArrayList())
        }, complete = {}
        )
    }
}
