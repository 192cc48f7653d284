/*
 * Declares storage for EventData records as an ARouter provider. Only the limited query suspends.
 */
package com.bravalia.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.commponent.module.data.EventData

interface EventDataService : IProvider {
    fun saveEventData(vararg dataArray: EventData)

    fun deleteEventData(vararg dataArray: EventData)

    fun deleteAllEventData()

    suspend fun queryEventData(limit : Int): List<EventData>
}
