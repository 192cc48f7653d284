package com.bravalia.feature.health.viewmodel

import com.bravalia.common.base.BaseViewModel

/**
 * The blood pressure screens' view model; the manual entry saves through HiDataManager.
 */
class BloodPressureViewModel : BaseViewModel()
