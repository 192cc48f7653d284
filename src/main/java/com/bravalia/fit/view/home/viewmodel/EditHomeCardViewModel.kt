/*
 * Reads and writes the home-card layout of the last used device on background coroutines: getCard
 * posts the shown and hidden cards to two LiveData lists, and saveData writes a new order back.
 */
package com.bravalia.fit.view.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.HomeCardManager
import com.bravalia.common.storage.model.HomeCardModel

class EditHomeCardViewModel : BaseViewModel() {
    val showData = MutableLiveData<MutableList<HomeCardModel>>()
    val noShowData = MutableLiveData<MutableList<HomeCardModel>>()

    fun getCard() {
        launchIO {
            val lastDeviceMac = DeviceDao.getLastDeviceMac()
            showData.postValue(HomeCardManager.getInstance().getShowCards(lastDeviceMac))
            noShowData.postValue(HomeCardManager.getInstance().getHideCards(lastDeviceMac))
        }
    }

    fun saveData(shownCards: List<HomeCardModel>, hiddenCards: List<HomeCardModel>) {
        launchIO {
            val list = arrayListOf<HomeCardModel>()
            shownCards.forEachIndexed { index, homeCardModel ->
                homeCardModel.position = index + 1
                list.add(homeCardModel)
            }
            // Hidden cards take negative positions after the shown cards' positive ones. For
            // example, two shown and one hidden give 1, 2, -1. The caller's models are changed in
            // place.
            hiddenCards.forEachIndexed { index, homeCardModel ->
                homeCardModel.position = -(index + 1)
                list.add(homeCardModel)
            }

            val lastDeviceMac = DeviceDao.getLastDeviceMac()
            HomeCardManager.getInstance().forceSave(lastDeviceMac, list)
        }
    }
}
