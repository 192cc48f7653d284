/*
 * Holds one workout: scalar summary fields, a SportOtherEntity of aggregate figures, an optional
 * course and seven lists of samples. The three create methods fill a new or reused instance in
 * place from a device summary, an app course or a device course. Each returns that same instance,
 * so a caller can write SportData().create(...). writeToParcel and the Parcel constructor move
 * every field in one fixed order, and the CREATOR companion rebuilds the record on the reading
 * side.
 */
package com.bravalia.commponent.module.data

import android.os.Parcel
import android.os.Parcelable
import com.bravalia.commponent.module.sport.LocationStatisticsEntity
import com.bravalia.commponent.module.sport.SportAltitudeEntity
import com.bravalia.commponent.module.sport.SportCourseEntity
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.commponent.module.sport.SportPaceEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.commponent.module.sport.SportTypeHelp

/**
 * One workout record as the parts save, read and upload it through HiDataManager. Times are epoch
 * seconds, duration is in seconds, distance in metres. syncState bit 1 means the samples are on
 * OSS and bit 2 that the server has the record; 64 marks a workout that was not finished.
 */
class SportData() : Parcelable {
    var id: Long = 0
    var uid: Int = 0
    var mac: String = ""
    var deviceName: String = ""
    var type: Int = 0
    var startTime: Long = 0
    var duration: Int = 0
    var step: Int = 0
    var kcal: Float = 0f
    var distance: Int = 0
    var heartRate: Int = 0
    var syncState: Int = 0
    var otherEntity: SportOtherEntity = SportOtherEntity()
    /**
     * Stays null unless createCourse sets it or a parcel carried one; createCourseSport leaves it
     * untouched.
     */
    var courseEntity: SportCourseEntity? = null
    var mLocationList: MutableList<LocationStatisticsEntity> = ArrayList()
    var speedList: MutableList<SportSpeedEntity> = ArrayList()
    var heartRateList: MutableList<SportHeartEntity> = ArrayList()
    var paceList: MutableList<SportPaceEntity> = ArrayList()
    /**
     * Has the same element type as paceList, so the two lists are told apart only by their place
     * in the parcel order.
     */
    var milePaceList: MutableList<SportPaceEntity> = ArrayList()
    var stepFrequencyList: MutableList<SportStepFrequencyEntity> = ArrayList()
    var altitudeList: MutableList<SportAltitudeEntity> = ArrayList()

    /**
     * Fills this record with a workout summary from a device and returns it.
     */
    fun create(
        uid: Int, mac: String, type: Int, startTime: Long, duration: Int, step: Int,
        kcal: Float, distance: Int, deviceName: String, heartRate: Int
    ): SportData {
        // Only the passed fields are set; id, syncState, courseEntity and the sample lists keep
        // what they held, so a reused instance carries its old samples.
        this.uid = uid
        this.mac = mac
        this.type = type
        this.startTime = startTime
        this.duration = duration
        this.step = step
        this.kcal = kcal
        this.distance = distance
        this.deviceName = deviceName
        this.heartRate = heartRate
        // Mirrors heartRate into the summary entity so readers of otherEntity see the same
        // average.
        otherEntity.averageHeartRate = heartRate
        return this
    }

    /**
     * A course trained in the app. The course code gives the course sport type (261-272).
     */
    fun createCourse(
        uid: Int, courseId: Int, duration: Int, avgHeartRate: Int, startTime: Long,
        totalKcal: Double, status: Int, courseEntity: SportCourseEntity
    ): SportData {
        this.uid = uid
        this.type = SportTypeHelp.getCourseTypeToSportCourseId(courseId)
        this.duration = duration
        this.heartRate = avgHeartRate
        this.startTime = startTime
        this.kcal = totalKcal.toFloat()
        // Replaces the whole syncState: status 1 gives 0, and any other status, such as 2, gives
        // 64, the value that requestUncompletedData in HiDataManager asks the service for.
        this.syncState = if (status == 1) 0 else 64
        this.courseEntity = courseEntity
        otherEntity.averageHeartRate = avgHeartRate
        // repeated takes the course's action count; createCourseSport fills it from its
        // actionCount argument instead.
        otherEntity.repeated = courseEntity.actionCount
        return this
    }

    /**
     * A course trained on the device; distance comes in kilometres.
     */
    fun createCourseSport(
        mac: String, deviceName: String, step: Int, actionCount: Int, startTime: Long,
        duration: Int, distanceKm: Float, courseId: Int, kcal: Int
    ): SportData {
        // uid, heartRate and syncState are not set here and keep their earlier values.
        this.mac = mac
        this.deviceName = deviceName
        this.step = step
        this.startTime = startTime
        this.duration = duration
        // Converts kilometres to whole metres by truncating: 5.25 km gives 5250, and 1.9999 km
        // gives 1999 rather than 2000.
        this.distance = (distanceKm * 1000).toInt()
        this.type = SportTypeHelp.getCourseTypeToSportCourseId(courseId)
        this.kcal = kcal.toFloat()
        otherEntity.repeated = actionCount
        return this
    }

    /**
     * Reads in exactly the order writeToParcel writes; a Parcel holds no field names or types, so
     * a field added in one place and not the other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        uid = parcel.readInt()
        // A null string from the parcel becomes "" so the non-null property holds.
        mac = parcel.readString() ?: ""
        deviceName = parcel.readString() ?: ""
        type = parcel.readInt()
        startTime = parcel.readLong()
        duration = parcel.readInt()
        step = parcel.readInt()
        kcal = parcel.readFloat()
        distance = parcel.readInt()
        heartRate = parcel.readInt()
        syncState = parcel.readInt()
        // The class loader lets readParcelable find the nested class's CREATOR; a null entry falls
        // back to a fresh SportOtherEntity, while courseEntity may stay null.
        otherEntity = parcel.readParcelable(SportOtherEntity::class.java.classLoader) ?: SportOtherEntity()
        courseEntity = parcel.readParcelable(SportCourseEntity::class.java.classLoader)
        // A null list from the parcel becomes an empty ArrayList, so all seven lists stay non-null
        // after a round trip.
        mLocationList = parcel.createTypedArrayList(LocationStatisticsEntity.CREATOR) ?: ArrayList()
        speedList = parcel.createTypedArrayList(SportSpeedEntity.CREATOR) ?: ArrayList()
        heartRateList = parcel.createTypedArrayList(SportHeartEntity.CREATOR) ?: ArrayList()
        paceList = parcel.createTypedArrayList(SportPaceEntity.CREATOR) ?: ArrayList()
        milePaceList = parcel.createTypedArrayList(SportPaceEntity.CREATOR) ?: ArrayList()
        stepFrequencyList = parcel.createTypedArrayList(SportStepFrequencyEntity.CREATOR) ?: ArrayList()
        altitudeList = parcel.createTypedArrayList(SportAltitudeEntity.CREATOR) ?: ArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(uid)
        dest.writeString(mac)
        dest.writeString(deviceName)
        dest.writeInt(type)
        dest.writeLong(startTime)
        dest.writeInt(duration)
        dest.writeInt(step)
        dest.writeFloat(kcal)
        dest.writeInt(distance)
        dest.writeInt(heartRate)
        dest.writeInt(syncState)
        // writeParcelable records the class name with the contents and accepts null, which is how
        // a missing courseEntity travels.
        dest.writeParcelable(otherEntity, flags)
        dest.writeParcelable(courseEntity, flags)
        dest.writeTypedList(mLocationList)
        dest.writeTypedList(speedList)
        dest.writeTypedList(heartRateList)
        dest.writeTypedList(paceList)
        dest.writeTypedList(milePaceList)
        dest.writeTypedList(stepFrequencyList)
        dest.writeTypedList(altitudeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves out deviceName, heartRate, both entities and the sample lists.
     */
    override fun toString(): String {
        return "SportData(id=$id, uid=$uid, mac='$mac', type=$type, startTime=$startTime, " +
                "duration=$duration, step=$step, kcal=$kcal, distance=$distance, syncState=$syncState)"
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SportData> {
        override fun createFromParcel(parcel: Parcel): SportData {
            return SportData(parcel)
        }

        override fun newArray(size: Int): Array<SportData?> {
            return arrayOfNulls(size)
        }
    }
}
