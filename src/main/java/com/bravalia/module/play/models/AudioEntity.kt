/*
 * Holds a Parcelable audio item. The constructor sets url, name and img, while ext and type are
 * set afterward. The parcel is read in the same order it is written: url, name, img, ext, type.
 */
package com.bravalia.module.play.models

import android.os.Parcel
import android.os.Parcelable

data class AudioEntity(val url: String?,
                       val name: String?,
                       val img: String? = "") : Parcelable {

    var ext: String = ""

    /**
     * -1 matches none of the type constants, which run from 1 to 3.
     */
    var type: Int = -1

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
        // The template turns a null read into the text "null".
        ext = "${parcel.readString()}"
        type = parcel.readInt()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(ext)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static creator field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<AudioEntity> {

        /** 本地 */
        const val AI_MUSIC_LOCAL_TYPE = 1

        /** 配置文件 */
        const val AI_MUSIC_CONFIG_TYPE = 2

        /** 识别结果 */
        const val AI_MUSIC_RESULT_TYPE = 3

        override fun createFromParcel(parcel: Parcel): AudioEntity {
            return AudioEntity(parcel)
        }

        override fun newArray(size: Int): Array<AudioEntity?> {
            return arrayOfNulls(size)
        }
    }
}
