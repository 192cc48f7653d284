package com.bravalia.module.data

import android.content.Context
import com.bravalia.commponent.module.data.EventData
import com.bravalia.commponent.module.data.service.EventDataService
import com.bravalia.module.data.dao.EventDataDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The page and click events (/data/event/api), kept in the local store until they are uploaded.
 * Writes run on a background coroutine and return at once.
 */
class EventDataServiceImpl : EventDataService {

    private val eventDao: EventDataDao by lazy { DatabaseManager.getInstance().getEventDao() }

    override fun init(context: Context?) {
    }

    override fun saveEventData(vararg dataArray: EventData) {
        GlobalScope.launch(Dispatchers.IO) { eventDao.save(*dataArray) }
    }

    override fun deleteEventData(vararg dataArray: EventData) {
        GlobalScope.launch(Dispatchers.IO) { eventDao.delete(*dataArray) }
    }

    override fun deleteAllEventData() {
        GlobalScope.launch(Dispatchers.IO) { eventDao.deleteAll() }
    }

    override suspend fun queryEventData(limit: Int): List<EventData> = eventDao.query(limit)
}
