/*
 * Holds a traffic config id, a remove-configs flag and a UserInfo.
 */
package com.bravalia.common.network.entity.video

data class ABPost(val trafficConfigId: String, val removeConfigsAtomicKey: Boolean, val user: UserInfo)
