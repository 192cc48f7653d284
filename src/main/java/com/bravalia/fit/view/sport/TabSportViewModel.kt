package com.bravalia.fit.view.sport

import com.bravalia.common.base.BaseViewModel

/**
 * View model of the sport tab; its pages load their own data.
 */
class TabSportViewModel : BaseViewModel()
