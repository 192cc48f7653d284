package com.bravalia.common.network.entity.sport

import com.bravalia.common.network.entity.MovementModel

/**
 * One month row of the motion record: its title ("yyyy-MM"), whether its list is open, a time in
 * the month (ms) and the month's records once loaded.
 */
class MovementByMonthModel(var title: String, var isShow: Boolean, var timestamp: Long) {
    var item: MutableList<MovementModel>? = null
}
