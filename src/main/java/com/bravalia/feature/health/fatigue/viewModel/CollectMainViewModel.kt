/*
 * Loads the first page of ten favourites through apiBreath and publishes the returned list to
 * collectLiveData for the screen to observe.
 */
package com.bravalia.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicResponse

class CollectMainViewModel : BaseViewModel() {
    val collectLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()

    fun getCollectData(){
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiBreath.userFavorites(1, 10)
            },
            { response ->
                collectLiveData.value = response.data
            }
        )
    }

}
