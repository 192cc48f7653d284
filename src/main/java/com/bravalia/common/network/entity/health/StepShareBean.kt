/*
 * Paged result with counters and a nullable record list, all settable only within the class.
 */
package com.bravalia.common.network.entity.health

class StepShareBean {

    var current = 0
        private set
    var size = 0
        private set
    var total = 0
        private set

    var records: MutableList<StepShareDetailBean>? = null
        private set

    class StepShareDetailBean {
        val alt = ""
        val img = ""
        val thumbnail = ""
        /**
         * The only record field callers can change.
         */
        var select = false
    }
}
