/*
 * Wraps a list of health records with two integer tags for a multi-type list adapter. The adapter
 * reads type through itemType to pick a row layout, and the companion constants give names to
 * those values. dataType is carried alongside and is not read in this class.
 */
package com.bravalia.fit.view.home.card

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bravalia.commponent.module.data.HealthData
import java.io.Serializable

class HealthMultiItemEntity(var dataType: Int, var type: Int, var entity: MutableList<HealthData> = mutableListOf()) :
    Serializable, MultiItemEntity {
    companion object {
        const val EDIT_LAYOUT = -1
        const val NORMAL_LAYOUT = 0
        const val NONE_LAYOUT = 1
        const val BIG_NONE_LAYOUT = 2
        const val SLEEP_LAYOUT = 3
        const val VALID_LAYOUT = 4
        const val TEMPERATURE_LAYOUT = 5
        const val BLOOD_SUGAR_LAYOUT = 6
        const val COLUMNAR_LAYOUT = 7
        const val MENSTRUAL_LAYOUT = 8
        const val SPORT_LAYOUT = 9
        const val ANNUAL_REPORT = 10
        const val ACTIVE_RAINBOW = 11
    }

    /** The call form the home page uses; the JVM name keeps it apart from entity's getter. */
    @JvmName("entityList")
    fun getEntity(): MutableList<HealthData> = entity

    /**
     * Reads type on every call, so reassigning type changes the layout the adapter picks for this
     * item.
     */
    override val itemType: Int
        get() = type

    /**
     * Logs only the record count, not the records themselves.
     */
    override fun toString(): String {
        return "HealthMultiItemEntity(entity=${entity.size}, dataType=$dataType, type=$type, itemType=$itemType)"
    }


}
