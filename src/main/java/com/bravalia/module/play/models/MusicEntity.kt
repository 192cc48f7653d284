/*
 * Holds a Parcelable music track. The parcel carries only the five constructor fields, written and
 * read in the order musicId, url, name, imgUrl, source.
 */
package com.bravalia.module.play.models

import android.os.Parcel
import android.os.Parcelable

data class MusicEntity(var musicId: Long,
                       var url: String?,
                       var name: String?,
                       var imgUrl: String?,
                       var source: String?,
                ) : Parcelable {

    /**
     * This is declared in the body, so it is left out of equals, copy and the parcel. An
     * unparceled copy always reads false.
     */
    var isLocalFile = false

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(musicId)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicEntity> {
        override fun createFromParcel(parcel: Parcel): MusicEntity {
            return MusicEntity(parcel)
        }

        override fun newArray(size: Int): Array<MusicEntity?> {
            return arrayOfNulls(size)
        }
    }


}
