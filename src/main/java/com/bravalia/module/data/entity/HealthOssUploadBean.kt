/*
 * Turns one stored HealthEntity into a typed upload bean, with one nested class per kind of
 * measurement. Each constructor fills the shared base fields from the entity, then reads its own
 * fields through HealthDataDaoManager helpers, either by key from the value or otherValue JSON or
 * with the key-less overloads. Some beans rewrite a mac of "phone" to "Phone" and others pass the
 * mac through unchanged. The beans share no state; each one is built once from a single entity.
 */
package com.bravalia.module.data.entity

import com.bravalia.module.data.sync.HealthDataDaoManager
import org.json.JSONException

class HealthOssUploadBean {

    /**
     * isUpload is 1 only when bit 0x2 of syncState is set. For example, syncState 3 (binary 11)
     * masks to 2 and gives 1, while syncState 1 masks to 0 and gives 0.
     */
    open class OssHealBaseBean(
        var timestamp: Long,
        var mac: String?,
        val isUpload: Int?,
    )

    /**
     * Only the exact lowercase "phone" becomes "Phone"; any other mac is kept as stored.
     */
    class Step(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = if ("phone" == model.mac) "Phone" else model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var step: Int? = HealthDataDaoManager.getValue(model, "value_step_shallow")
        var stepAll: Int? = HealthDataDaoManager.getValue(model, "value_step_total")
        /**
         * The getValueF result is converted with toFloat here, unlike the Any?-typed fields in
         * BloodGlucose, Temperature and Weight.
         */
        var kacl: Float? =
            HealthDataDaoManager.getValueF(model, "value_step_kcal").toFloat()
        /**
         * This checks the raw entity mac, so both "phone" and "Phone" give 1, whatever the
         * rewritten base mac is.
         */
        var type: Int? =
            if (model.mac == "phone" || model.mac == "Phone") 1 else 0
        var name: String? =
            HealthDataDaoManager.getOtherValueString(model, "device_name")

        /**
         * Each strength figure is read from its own key in the same value payload.
         */
        var runStrength: Int? =
            HealthDataDaoManager.getValue(model, "value_run_strength")
        var walkStrength: Int? =
            HealthDataDaoManager.getValue(model, "value_walk_strength")
        var cycleStrength: Int? =
            HealthDataDaoManager.getValue(model, "value_cycle_strength")
        var trainStrength: Int? =
            HealthDataDaoManager.getValue(model, "value_train_strength")
        var totalStrength: Int? =
            HealthDataDaoManager.getValue(model, "value_total_strength")
        var isActivityFinish: Int? =
            HealthDataDaoManager.getValue(model, "value_is_activity_finish")

    }

    /**
     * Sleep passes the mac through unchanged, so a stored "phone" stays lowercase in this bean.
     */
    class Sleep(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var dataType: Int? =
            HealthDataDaoManager.getValue(model, "value_sleep_type")
        var duration: Int? = HealthDataDaoManager.getValue(model, "value_duration")
        var name: String? =
            HealthDataDaoManager.getOtherValueString(model, "device_name")

    }

    class Heart @Throws(JSONException::class) constructor(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var heart: Int? = HealthDataDaoManager.getValue(model)
        /**
         * This flag is read from otherValue, not from value.
         */
        var sendWarning: Int? =
            HealthDataDaoManager.getOtherValue(model, "other_value_send_warning")

    }

    /**
     * Like Step, this rewrites only an exact "phone" mac to "Phone".
     */
    class BloodPressure(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = if ("phone" == model.mac) "Phone" else model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var systolicPressure: Int? =
            HealthDataDaoManager.getValue(model, "value_systolic")

        var diastolicPressure: Int? =
            HealthDataDaoManager.getValue(model, "value_diastolic")
        var pulse: Int? =
            HealthDataDaoManager.getValue(model, "value_pulse")

    }

    class BloodOxygen(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {

        var bloodOxygen: Int? = HealthDataDaoManager.getValue(model)

    }

    class BloodGlucose(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = if ("phone" == model.mac) "Phone" else model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        /**
         * The getValueF result is stored as Any? without conversion.
         */
        var bloodSugar: Any? = HealthDataDaoManager.getValueF(model)

    }

    class Immunity(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var immunity: Int? = HealthDataDaoManager.getValue(model)
    }

    /**
     * Temperature rewrites a "phone" mac and keeps the getValueF result unconverted.
     */
    class Temperature(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = if ("phone" == model.mac) "Phone" else model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {

        var temperature: Any? = HealthDataDaoManager.getValueF(model)

    }

    class Fatigue(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var fatigue: Int? = HealthDataDaoManager.getValue(model)
    }

    /**
     * Weight follows the same pattern as Temperature: a rewritten mac and an unconverted getValueF
     * result.
     */
    class Weight(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = if ("phone" == model.mac) "Phone" else model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {

        var weight: Any? = HealthDataDaoManager.getValueF(model)

    }

    class HeartWarning(model: HealthEntity) : OssHealBaseBean(
        timestamp = model.time,
        mac = model.mac,
        isUpload = if ((model.syncState and 0x00000002) == 0x00000002) 1 else 0
    ) {
        var heart: Int? = HealthDataDaoManager.getValue(model)
    }
}
