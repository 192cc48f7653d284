/*
 * A single workout track point: position, time, speed, altitude, GPS accuracy and two milestone
 * flags that only the setters turn on, since the public constructor leaves them false. It crosses
 * process boundaries as a Parcel, where writeToParcel and the protected Parcel constructor share
 * one field order. toJson gives the same values as a JSONObject.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One track point of a workout. isKM and isMile mark the points where a whole kilometre or mile
 * was reached.
 */
public class LocationEntity implements Parcelable {
    private double latitude;
    private double longitude;
    private long timeStamp;
    private float speed;
    private double altitude;
    private float accuracy;
    private boolean isKM;
    private boolean isMile;

    public LocationEntity(double latitude, double longitude, long timeStamp, float speed, double altitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeStamp = timeStamp;
        this.speed = speed;
        this.altitude = altitude;
        this.accuracy = accuracy;
    }

    /**
     * Reads in writeToParcel's order and is what CREATOR calls, so a change to one must be made in
     * the other.
     */
    protected LocationEntity(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        timeStamp = in.readLong();
        speed = in.readFloat();
        altitude = in.readDouble();
        accuracy = in.readFloat();
        // Each flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isKM = in.readByte() != 0;
        isMile = in.readByte() != 0;
    }

    /**
     * Lets Parcel and typed-array reads rebuild points; newArray gives an array of nulls of the
     * asked size.
     */
    public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel in) {
            return new LocationEntity(in);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: two doubles, a long, a float, a double, a
        // float, then the two flag bytes.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(timeStamp);
        dest.writeFloat(speed);
        dest.writeDouble(altitude);
        dest.writeFloat(accuracy);
        dest.writeByte((byte) (isKM ? 1 : 0));
        dest.writeByte((byte) (isMile ? 1 : 0));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isKM() {
        return isKM;
    }

    public void setKM(boolean isKM) {
        this.isKM = isKM;
    }

    public boolean isMile() {
        return isMile;
    }

    public void setMile(boolean isMile) {
        this.isMile = isMile;
    }

    @Override
    public String toString() {
        return "LocationEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", timeStamp=" + timeStamp +
                ", speed=" + speed +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", isKM=" + isKM +
                ", isMile=" + isMile +
                '}';
    }

    /**
     * The keys are the field names.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // org.json's put rejects a NaN or infinite number with JSONException; the catch then logs
        // it and returns the keys put so far, so a NaN altitude yields only latitude, longitude,
        // timeStamp and speed.
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("timeStamp", timeStamp);
            json.put("speed", speed);
            json.put("altitude", altitude);
            json.put("accuracy", accuracy);
            json.put("isKM", isKM);
            json.put("isMile", isMile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
