package com.bravalia.feature.health.menstrual

import com.bravalia.common.HealthChangeManager
import com.bravalia.common.network.BaseObserver
import com.bravalia.common.network.NetworkScheduler
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.model.MenstrualEntity

/**
 * Ends the cycle setup: saving the settings stores them, sends them to the account, and tells every
 * registered screen, so the setup steps close and the calendar redraws, and the listeners of the
 * menstrual data, so the home cards show the new phase.
 */
class SetMenstrualManager private constructor() {

    fun interface Callback {
        fun finish()
    }

    private val callbacks = ArrayList<Callback>()

    fun registerCallback(callback: Callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun saveMenstrual(entity: MenstrualEntity) {
        // stamped in seconds as a fetched cycle is: the watch's CRC of the cycle is made from it
        entity.updateTime = System.currentTimeMillis() / 1000L
        MenstrualManager.save(entity)
        RetrofitManager.getInstance().apiSystem.menstruation(
            BasicRequest.MenstrualQuery(entity.startTime, entity.cycle, entity.severalDay)
        ).compose(NetworkScheduler.compose()).subscribe(object : BaseObserver<String>() {

        })
        HealthChangeManager.getInstance().sendDataChange(HealthChangeManager.TYPE_MENSTRUAL)
        ArrayList(callbacks).forEach { it.finish() }
    }

    companion object {
        private val instance = SetMenstrualManager()

        @JvmStatic
        fun getInstance(): SetMenstrualManager = instance
    }
}
