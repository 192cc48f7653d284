package com.bravalia.feature.sport.viewmodel

import com.bravalia.common.base.BaseViewModel

/**
 * The recording screen's model: the screen talks to the sport service, not to the network.
 */
class SportViewModel : BaseViewModel()
