/*
 * Keeps a single weight target in CacheManager under a fixed key, stamped with the current user
 * token and the start of the day, and each save replaces the previous one. getTarget returns null
 * when the stored token differs from the current one.
 */
package com.bravalia.feature.health.weight

import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil

object WeightTargetMgr {

    private val CACHE_KEY = "weight_target"

    fun saveTarget(first: Int, target: Int) {
        val token = UserDao.getToken()
        val weightTarget = WeightTarget(token, first, target, DateUtil.getDayStartTime())
        CacheManager.saveData(CACHE_KEY, weightTarget)
    }

    fun getTarget(): WeightTarget? {
        val token = UserDao.getToken()
        val target = CacheManager.getData(CACHE_KEY, WeightTarget::class.java) ?: return null
        return if (target.token == token) target else null
    }

    data class WeightTarget(
        val token: String,
        var first: Int,
        var target: Int,
        val createTime:Long,
    ) {
        /**
         * Equal start and target values count as not gaining.
         */
        fun isGain(): Boolean {
            return target - first > 0
        }
    }
}
