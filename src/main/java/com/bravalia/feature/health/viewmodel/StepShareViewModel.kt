/*
 * Requests the step-share pictures and posts their records to imagesData; a failed request leaves
 * imagesData untouched and no dialog is shown.
 */
package com.bravalia.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.health.StepShareBean

/**
 * The background pictures offered for a shared step card.
 */
class StepShareViewModel : BaseViewModel() {
    /**
     * Missing records are posted as an empty list, so a successful load never yields null here.
     */
    val imagesData = MutableLiveData<List<StepShareBean.StepShareDetailBean>>()

    fun getImages() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake.requestStepShareImage(1, 20)
        }, { imagesData.value = it.records ?: emptyList() }, error = {}, isShowDialog = false)
    }
}
