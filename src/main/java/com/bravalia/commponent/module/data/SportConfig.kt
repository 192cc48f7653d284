/*
 * Holds the filter for a sport-record query and carries it between Android components as a
 * Parcelable. The Builder takes the type list and time range up front. Chained setters fill in the
 * rest, and build() copies every field into a new instance. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.bravalia.commponent.module.data

import android.os.Parcel
import android.os.Parcelable

class SportConfig() : Parcelable {

    var startTime: Long = 0

    var endTime: Long = 0

    var typeList : List<Int> = ArrayList()

    var mac: String? = ""

    var isDesc: Boolean = false

    var limit: Int = 0

    var isQueryOss: Boolean = true

    var ossPathList: List<String> = ArrayList()

    var synStateList: List<Int> = ArrayList()

    /**
     * Reads follow writeToParcel field for field. Adding or reordering a field on only one side
     * shifts every later read. A null array comes back as an empty list.
     */
    constructor(parcel: Parcel) : this() {
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        typeList = parcel.createIntArray()?.toList() ?: ArrayList()
        mac = parcel.readString()
        // Booleans travel as one byte: 1 for true, 0 for false.
        isDesc = parcel.readByte() != 0.toByte()
        limit = parcel.readInt()
        isQueryOss = parcel.readByte() != 0.toByte()
        ossPathList = parcel.createStringArray()?.toList() ?: ArrayList()
        synStateList = parcel.createIntArray()?.toList() ?: ArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeIntArray(typeList.toIntArray())
        // mac is nullable here and is written as a nullable string, so a null mac survives the
        // round trip as null.
        dest.writeString(mac)
        dest.writeByte(if (isDesc) 1 else 0)
        dest.writeInt(limit)
        dest.writeByte(if (isQueryOss) 1 else 0)
        dest.writeStringArray(ossPathList.toTypedArray())
        dest.writeIntArray(synStateList.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Here isDesc defaults to true, while the class field defaults to false, so a built config and
     * a bare SportConfig() differ on that flag. mac starts as "" and cannot become null through
     * the Builder.
     */
    class Builder(private var typeList : List<Int>, private var startTime: Long, private var endTime: Long) {
        private var mac: String = ""
        private var isDesc: Boolean = true
        private var limit: Int = 0
        private var isQueryOss: Boolean = true
        private var ossPathList: List<String> = ArrayList()
        private var synStateList: List<Int> = ArrayList()

        fun setIsDesc(isDesc: Boolean): Builder {
            this.isDesc = isDesc
            return this
        }

        fun setMac(mac: String): Builder {
            this.mac = mac
            return this
        }

        fun setStartTime(startTime: Long): Builder {
            this.startTime = startTime
            return this
        }

        fun setEndTime(endTime: Long): Builder {
            this.endTime = endTime
            return this
        }

        fun setLimit(limit: Int): Builder {
            this.limit = limit
            return this
        }

        fun setQueryOss(queryOss: Boolean): Builder {
            this.isQueryOss = queryOss
            return this
        }

        fun setOssPathList(ossPathList: List<String>): Builder {
            this.ossPathList = ossPathList
            return this
        }

        fun setSynStateList(synStateList: List<Int>): Builder {
            this.synStateList = synStateList
            return this
        }

        /**
         * Lists are assigned by reference, so a list handed to the Builder is the same object the
         * built config holds.
         */
        fun build(): SportConfig {
            val config = SportConfig()
            config.startTime = this.startTime
            config.endTime = this.endTime
            config.typeList = this.typeList
            config.mac = this.mac
            config.isDesc = this.isDesc
            config.limit = this.limit
            config.isQueryOss = this.isQueryOss
            config.ossPathList = this.ossPathList
            config.synStateList = this.synStateList
            return config
        }
    }

    /**
     * Android's Parcelable contract requires the name CREATOR. createFromParcel delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SportConfig> {
        override fun createFromParcel(parcel: Parcel): SportConfig {
            return SportConfig(parcel)
        }

        override fun newArray(size: Int): Array<SportConfig?> {
            return arrayOfNulls(size)
        }
    }
}
