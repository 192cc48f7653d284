/*
 * Holds one altitude sample with its timestamp, moved between components as a Parcel and exported
 * as a JSON object with the keys timeStamp and altitude.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SportAltitudeEntity implements Parcelable {
    private long timeStamp;
    private double altitude;

    public SportAltitudeEntity(long timeStamp, double altitude) {
        this.timeStamp = timeStamp;
        this.altitude = altitude;
    }

    /**
     * Reads the long and then the double, the same order writeToParcel writes them; changing one
     * order without the other corrupts both values.
     */
    protected SportAltitudeEntity(Parcel in) {
        timeStamp = in.readLong();
        altitude = in.readDouble();
    }

    public static final Creator<SportAltitudeEntity> CREATOR = new Creator<SportAltitudeEntity>() {
        @Override
        public SportAltitudeEntity createFromParcel(Parcel in) {
            return new SportAltitudeEntity(in);
        }

        @Override
        public SportAltitudeEntity[] newArray(int size) {
            return new SportAltitudeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeDouble(altitude);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "SportAltitudeEntity{" +
                "timeStamp=" + timeStamp +
                ", altitude=" + altitude +
                '}';
    }

    /**
     * JSONObject rejects NaN or infinite doubles with JSONException; the catch then logs it and
     * returns an object holding only timeStamp.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("timeStamp", timeStamp);
            json.put("altitude", altitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
