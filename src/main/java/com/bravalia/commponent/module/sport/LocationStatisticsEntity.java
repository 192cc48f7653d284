/*
 * Wraps a list of LocationEntity so it can pass through a Parcel; writeToParcel writes it as a
 * typed list and the Parcel constructor rebuilds it with LocationEntity.CREATOR, so both sides
 * must agree on the LocationEntity format.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LocationStatisticsEntity implements Parcelable {

    private List<LocationEntity> mStatisticsList;

    public LocationStatisticsEntity(List<LocationEntity> statisticsList) {
        mStatisticsList = statisticsList;
    }

    protected LocationStatisticsEntity(Parcel in) {
        // Reads back what writeTypedList wrote; a null list written there comes back as null, and
        // an empty list as an empty list.
        mStatisticsList = in.createTypedArrayList(LocationEntity.CREATOR);
    }

    public static final Creator<LocationStatisticsEntity> CREATOR = new Creator<LocationStatisticsEntity>() {
        @Override
        public LocationStatisticsEntity createFromParcel(Parcel in) {
            return new LocationStatisticsEntity(in);
        }

        @Override
        public LocationStatisticsEntity[] newArray(int size) {
            return new LocationStatisticsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mStatisticsList);
    }

    public List<LocationEntity> getStatisticsList() {
        return mStatisticsList;
    }

    public void setStatisticsList(List<LocationEntity> statisticsList) {
        mStatisticsList = statisticsList;
    }

    @Override
    public String toString() {
        // Needs a non-null list; with a null list this throws NullPointerException.
        return mStatisticsList.toString();
    }
}
