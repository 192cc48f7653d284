package com.bravalia.common.network.entity

/**
 * One page of the step ranking (ranking/v2/global): the global list and the user's own entry.
 */
class RankingModel {
    var globalRanking: MutableList<ListBean> = mutableListOf()
    var myRanking: MutableList<ListBean> = mutableListOf()

    class ListBean {
        var userId: Int = 0
        var nickname: String? = null
        var avatar: String? = null
        var stepCount: Int = 0
        var ranking: Int = 0

        /** 1 when the user has praised this entry. */
        @get:JvmName("getIsPraise")
        @set:JvmName("setIsPraise")
        var isPraise: Int = 0
        var praiseCount: Int = 0
    }
}
