/*
 * Every property starts at zero or an empty string, so a fresh instance stands for a workout with
 * no figures yet. SportData creates one by default, and its create methods fill averageHeartRate
 * and repeated. The Parcel constructor and writeToParcel copy all twenty-seven fields one by one,
 * and the CREATOR companion rebuilds an instance from a parcel.
 */
package com.bravalia.commponent.module.sport

import android.os.Parcel
import android.os.Parcelable

/**
 * The summary figures of one workout beside its samples: speeds, heart rates, altitudes, paces
 * (seconds per km or mile), cadence and the device it was bound to. writeToParcel and the Parcel
 * constructor keep the same field order.
 */
class SportOtherEntity() : Parcelable {
    var name: String = ""
    var sourceType: Int = 0
    var repeated: Int = 0
    var fastSpeed: Float = 0f
    var averageSpeed: Float = 0f
    var slowSpeed: Float = 0f
    var highHeartRate: Int = 0
    var averageHeartRate: Int = 0
    var lowHeartRate: Int = 0
    var highAltitude: Double = 0.0
    var averageAltitude: Double = 0.0
    var lowAltitude: Double = 0.0
    var slowKmPace: Int = 0
    var averageKmPace: Int = 0
    var rapidKmPace: Int = 0
    var slowMilePace: Int = 0
    var averageMilePace: Int = 0
    var rapidMilePace: Int = 0
    var slowPace: Int = 0
    var averagePace: Int = 0
    var rapidPace: Int = 0
    var averageCadence: Int = 0
    var climb: Double = 0.0
    var decline: Double = 0.0
    /** 1 when the record holds abnormal data, else 0. */
    var unusually: Int = 0
    var unBindDeviceTime: Long = 0
    var bindDeviceMac: String = ""

    /**
     * Parcel checks neither names nor types, so reading even one field out of the written order
     * silently shifts the rest, for example a Float read back as an Int.
     */
    constructor(parcel: Parcel) : this() {
        // A null string read back becomes "" so the property stays non-null; bindDeviceMac does
        // the same.
        name = parcel.readString() ?: ""
        sourceType = parcel.readInt()
        repeated = parcel.readInt()
        fastSpeed = parcel.readFloat()
        averageSpeed = parcel.readFloat()
        slowSpeed = parcel.readFloat()
        highHeartRate = parcel.readInt()
        averageHeartRate = parcel.readInt()
        lowHeartRate = parcel.readInt()
        highAltitude = parcel.readDouble()
        averageAltitude = parcel.readDouble()
        lowAltitude = parcel.readDouble()
        slowKmPace = parcel.readInt()
        averageKmPace = parcel.readInt()
        rapidKmPace = parcel.readInt()
        slowMilePace = parcel.readInt()
        averageMilePace = parcel.readInt()
        rapidMilePace = parcel.readInt()
        slowPace = parcel.readInt()
        averagePace = parcel.readInt()
        rapidPace = parcel.readInt()
        averageCadence = parcel.readInt()
        climb = parcel.readDouble()
        decline = parcel.readDouble()
        unusually = parcel.readInt()
        // A long, matching writeLong; reading it with readInt would misalign the field after it.
        unBindDeviceTime = parcel.readLong()
        bindDeviceMac = parcel.readString() ?: ""
    }

    /**
     * SportData writes this object through writeParcelable, so this layout is part of every
     * SportData parcel too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(sourceType)
        dest.writeInt(repeated)
        dest.writeFloat(fastSpeed)
        dest.writeFloat(averageSpeed)
        dest.writeFloat(slowSpeed)
        dest.writeInt(highHeartRate)
        dest.writeInt(averageHeartRate)
        dest.writeInt(lowHeartRate)
        dest.writeDouble(highAltitude)
        dest.writeDouble(averageAltitude)
        dest.writeDouble(lowAltitude)
        dest.writeInt(slowKmPace)
        dest.writeInt(averageKmPace)
        dest.writeInt(rapidKmPace)
        dest.writeInt(slowMilePace)
        dest.writeInt(averageMilePace)
        dest.writeInt(rapidMilePace)
        dest.writeInt(slowPace)
        dest.writeInt(averagePace)
        dest.writeInt(rapidPace)
        dest.writeInt(averageCadence)
        dest.writeDouble(climb)
        dest.writeDouble(decline)
        dest.writeInt(unusually)
        dest.writeLong(unBindDeviceTime)
        dest.writeString(bindDeviceMac)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class has the static CREATOR field Parcelable needs; SportData's Parcel
     * constructor reaches it through readParcelable.
     */
    companion object CREATOR : Parcelable.Creator<SportOtherEntity> {
        override fun createFromParcel(parcel: Parcel): SportOtherEntity {
            return SportOtherEntity(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<SportOtherEntity?> {
            return arrayOfNulls(size)
        }
    }
}
