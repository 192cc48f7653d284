/*
 * Sends how the workout felt, together with its time and sport type, and posts the server's reply
 * string for the screen to observe.
 */
package com.bravalia.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager

/**
 * How the workout felt (1-4), sent with the workout's time and type.
 */
class SportExperienceViewModel : BaseViewModel() {
    val submitResultLiveData = MutableLiveData<String>()

    fun submitSportFeel(feel: Int, appTime: Long, sportTypeId: Int) {
        // The first argument is the current time in whole seconds. A null reply is posted as an
        // empty string, so observers never receive null.
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.submitSportFeel(
                System.currentTimeMillis() / 1000,
                mapOf("feel" to feel, "appTime" to appTime, "sportTypeId" to sportTypeId)
            )
        }, { submitResultLiveData.value = it ?: "" })
    }
}
